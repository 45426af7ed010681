/*
 * Callback delivering the chosen salary option's name and id.
 */
package com.zx.edu.aitorganization.organization.inter_face;

public interface ISalaryResultFilter {
    void onSalaryFilter(String salaryName, String salaryID);
}
