package com.zx.edu.aitorganization.entity;

/**
 * Reply to changing a contact's remark; the callers only need the call to succeed.
 */
public class RemarkEntity {

}
