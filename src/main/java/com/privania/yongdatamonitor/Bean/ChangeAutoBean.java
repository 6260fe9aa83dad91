/*
 * Carries one boolean flag, set at construction and readable or changeable through its accessor
 * pair.
 */
package com.privania.yongdatamonitor.Bean;

public class ChangeAutoBean {
    private boolean isChange;

    public ChangeAutoBean(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }
}
