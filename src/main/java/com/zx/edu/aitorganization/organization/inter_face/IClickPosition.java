/*
 * Reports a click on the item at a position.
 */
package com.zx.edu.aitorganization.organization.inter_face;

public interface IClickPosition {
    void onClickPosition(int position);
}
