/*
 * Single callback method that receives one String value when invoked.
 */
package com.example.easylibrary.inter;

public interface IOnConfirmClick {
    void onClick(String data);
}
