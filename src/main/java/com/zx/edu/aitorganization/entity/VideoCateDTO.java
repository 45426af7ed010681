/*
 * One video category option; Gson fills cateId from the JSON key value.
 */
package com.zx.edu.aitorganization.entity;

import com.google.gson.annotations.SerializedName;

public class VideoCateDTO {

    public String label;
    @SerializedName("value")
    public Integer cateId;
}
