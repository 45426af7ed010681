/*
 * Callback delivering the chosen time option's name and id.
 */
package com.zx.edu.aitorganization.organization.inter_face;

public interface ITimeResultFilter {
    void ontimeFilter(String timeName, String timeID);
}
