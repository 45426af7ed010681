package com.zx.edu.aitorganization.entity.beans;

/**
 * A teacher card; the callers only pass it on.
 */
public class TeachCardBean {

}
