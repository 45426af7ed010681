/*
 * Reports a click on a child item at a position.
 */
package com.zx.edu.aitorganization.organization.inter_face;

public interface IClickChildPosition {
    void onClickChildPosition(int position);
}
