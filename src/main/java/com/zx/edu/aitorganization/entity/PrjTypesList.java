/*
 * Wraps the ParamModel list that is read from a ProjectType field.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

public class PrjTypesList {
    public List<ParamModel> ProjectType;
}
