/*
 * Pairs a string flag with a set of strings, both given to the constructor.
 */
package com.privania.yongdatamonitor.Bean;

import java.util.Set;
import java.util.TreeSet;

public class NoticSaveBean {
    private Set<String> noticList = new TreeSet<>();
    private String flag;

    public NoticSaveBean(String flag, Set<String> noticList) {
        this.flag = flag;
        // The initial TreeSet is always replaced here, so ordering, duplicates and null handling
        // follow the caller's Set, and a null argument is stored as is.
        this.noticList = noticList;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Set<String> getNoticList() {
        return noticList;
    }

    public void setNoticList(Set<String> noticList) {
        this.noticList = noticList;
    }
}
