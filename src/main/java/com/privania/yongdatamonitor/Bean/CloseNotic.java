/*
 * Wraps one string value given at construction, with a getter and setter and no check on null.
 */
package com.privania.yongdatamonitor.Bean;

public class CloseNotic {
    private String closeNotic;

    public CloseNotic(String closeNotic) {
        this.closeNotic = closeNotic;
    }

    public String getCloseNotic() {
        return closeNotic;
    }

    public void setCloseNotic(String closeNotic) {
        this.closeNotic = closeNotic;
    }
}
