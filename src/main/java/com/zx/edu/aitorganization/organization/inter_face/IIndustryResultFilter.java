/*
 * Callback delivering the chosen industry's display name and id.
 */
package com.zx.edu.aitorganization.organization.inter_face;

public interface IIndustryResultFilter {
    void onIndustryFilter(String industryName, String industryID);
}
