/*
 * Callback fired when the user confirms an action.
 */
package com.zx.edu.aitorganization.organization.inter_face;

public interface AffirmClickCallBack {
    void clickListener();
}
