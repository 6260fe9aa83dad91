/*
 * Record of an int ID and two strings, timer and detail, all set by the one constructor; the
 * fields are package-private.
 */
package com.privania.yongdatamonitor.Bean;

public class NoteBean {
    /**
     * No uniqueness is enforced here; whoever builds the bean chooses the ID.
     */
    int ID;
    String timer;
    String detail;

    public NoteBean(int ID, String timer, String detail) {
        this.ID = ID;
        this.timer = timer;
        this.detail = detail;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
