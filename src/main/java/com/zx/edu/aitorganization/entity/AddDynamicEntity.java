package com.zx.edu.aitorganization.entity;

/**
 * Reply to adding or updating a work dynamic; the callers only need the call to succeed.
 */
public class AddDynamicEntity {

}
