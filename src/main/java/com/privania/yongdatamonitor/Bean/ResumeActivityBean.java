/*
 * Holds a single boolean, judgeSetting, set by the constructor and read or changed through its
 * accessors.
 */
package com.privania.yongdatamonitor.Bean;

public class ResumeActivityBean {
    private boolean judgeSetting;

    public ResumeActivityBean(boolean judgeSetting) {
        this.judgeSetting = judgeSetting;
    }

    public boolean isJudgeSetting() {
        return judgeSetting;
    }

    public void setJudgeSetting(boolean judgeSetting) {
        this.judgeSetting = judgeSetting;
    }
}
