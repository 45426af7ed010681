package com.zx.edu.aitorganization.entity;

/**
 * Chat user info of a contact; the callers only pass it on.
 */
public class ConstractsInfoEntity {

}
