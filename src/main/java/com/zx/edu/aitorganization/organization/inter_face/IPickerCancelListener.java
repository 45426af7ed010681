/*
 * Notifies that the user dismissed a picker without choosing.
 */
package com.zx.edu.aitorganization.organization.inter_face;

public interface IPickerCancelListener {
    void onCancel();
}
