/*
 * Callback delivering the chosen field's display name and id.
 */
package com.zx.edu.aitorganization.organization.inter_face;

/**
 * 描述:领域筛选结果回调
 */
public interface IFieldResultFilter {
    void onFieldFilter(String fieldName, String fieldID);
}
