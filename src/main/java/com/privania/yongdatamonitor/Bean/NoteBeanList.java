/*
 * Holds a mutable list of NoteBean that starts empty.
 */
package com.privania.yongdatamonitor.Bean;

import java.util.ArrayList;
import java.util.List;

public class NoteBeanList {
    List<NoteBean> noteBeanList = new ArrayList<NoteBean>();

    /**
     * Returns the live list, so changes made by the caller show up here; after setnoteBeanList
     * with null, add fails.
     */
    public List<NoteBean> getNoteBeanList() {
        return noteBeanList;
    }

    public void add(NoteBean noteBean) {
        noteBeanList.add(noteBean);
    }

    public void setnoteBeanList(List<NoteBean> noteBeanList) {
        this.noteBeanList = noteBeanList;
    }
}
