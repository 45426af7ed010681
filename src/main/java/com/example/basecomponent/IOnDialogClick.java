/*
 * Receives a dialog's result, with one callback for each of its two buttons.
 */
package com.example.basecomponent;

public interface IOnDialogClick {
    void onPositiveClick();
    void onNegativeClick();
}
