/*
 * Wraps the single alert int from the server, which is 0 in the sample data.
 */
package com.zx.edu.aitorganization.entity.beans;

public class isalertBean {

    /**
     * alert : 0
     */

    private int alert;

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }
}
