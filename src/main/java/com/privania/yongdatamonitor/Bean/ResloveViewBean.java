/*
 * Carries one boolean, fixed at construction and changeable through its setter.
 */
package com.privania.yongdatamonitor.Bean;

public class ResloveViewBean {
    private boolean resulve;

    public ResloveViewBean(boolean resulve) {
        this.resulve = resulve;
    }

    public boolean isResulve() {
        return resulve;
    }

    public void setResulve(boolean resulve) {
        this.resulve = resulve;
    }
}
