package com.zx.edu.aitorganization.entity;

/**
 * Reply to registering or updating a clue; the callers only need the call to succeed.
 */
public class RegisterPostEntity {

}
