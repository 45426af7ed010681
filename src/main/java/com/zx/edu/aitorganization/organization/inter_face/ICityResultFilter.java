/*
 * Callback delivering the chosen city's display name and id.
 */
package com.zx.edu.aitorganization.organization.inter_face;

/**
 * 描述:筛选城市结果回调
 */
public interface ICityResultFilter {
    void onCityFilter(String cityName, String cityID);
}
