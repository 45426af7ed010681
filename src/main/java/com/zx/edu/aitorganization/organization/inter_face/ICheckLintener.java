/*
 * Reports a checkbox state change for the item at a position.
 */
package com.zx.edu.aitorganization.organization.inter_face;

public interface ICheckLintener {
    void checked(boolean isCheck, int Position);
}
