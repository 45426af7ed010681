/*
 * Carries an event type, source and target classes, and a Bundle payload.
 */
package com.zx.edu.aitorganization.entity;

import android.os.Bundle;

public class EventModel {

    public int type;
    public Class fromClass;
    public Class toClass;
    public Bundle bundle;

}
