/*
 * Delivers a picker's chosen text plus a caller-defined type code.
 */
package com.zx.edu.aitorganization.organization.inter_face;

public interface IPickerResultListener {
    void onResult(String result, int type);
}
