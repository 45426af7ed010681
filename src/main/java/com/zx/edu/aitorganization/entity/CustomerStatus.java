/*
 * Wraps the ParamModel list that is read from a CustomerStatus field.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

public class CustomerStatus {
    public List<ParamModel> CustomerStatus;
}
