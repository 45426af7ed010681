/*
 * Plain fields for one entry shown in the home icon strip.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.viewmodel;

public class IconsModel {
    public int id;
    public String icon;
    public String name;
}
