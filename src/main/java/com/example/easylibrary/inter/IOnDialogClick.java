/*
 * Callback with two no-argument methods, one per dialog outcome.
 */
package com.example.easylibrary.inter;

public interface IOnDialogClick {
    void onPositiveClick();

    void onNegativeClick();
}
