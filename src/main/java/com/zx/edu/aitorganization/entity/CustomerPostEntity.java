package com.zx.edu.aitorganization.entity;

/**
 * Reply to registering or updating a customer; the callers only need the call to succeed.
 */
public class CustomerPostEntity {

}
