package com.zx.edu.aitorganization.entity;

/**
 * 空实体类,用于表示不用提交参数的情况
 */
public class EmptyEntity {
}
