/*
 * Single callback method with no arguments, invoked on a cancel action.
 */
package com.example.easylibrary.inter;

public interface IOnCancelClick {
    void onCancelClick();
}
