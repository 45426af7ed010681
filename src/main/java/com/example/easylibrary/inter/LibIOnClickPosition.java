/*
 * Single callback method that receives an int position when invoked.
 */
package com.example.easylibrary.inter;

public interface LibIOnClickPosition {
    void onClickPosition(int position);
}
