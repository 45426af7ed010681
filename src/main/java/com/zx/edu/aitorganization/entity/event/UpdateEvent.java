/*
 * Has no fields; only its type sets it apart from other signals.
 */
package com.zx.edu.aitorganization.entity.event;

public class UpdateEvent {
    public UpdateEvent() {
    }
}
