package com.zx.edu.aitorganization.entity.beans;

/**
 * Reply to placing an order.
 */
public class getOrderBean {

}
