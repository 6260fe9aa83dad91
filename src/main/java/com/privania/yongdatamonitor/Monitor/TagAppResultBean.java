/*
 * Holds the results for one package: its name, a DataUseBean and a list of AppResultBean. It does
 * no work of its own beyond storing and handing back these three values.
 */
package com.privania.yongdatamonitor.Monitor;

import java.util.List;

public class TagAppResultBean {
    private String packName;
    private DataUseBean mDataUseBean;
    private List<AppResultBean> appResultBeanList;

    /**
     * Stores the list reference as given, so later changes to that list show through this bean.
     */
    public TagAppResultBean(String packName, DataUseBean mDataUseBean, List<AppResultBean> appResultBeanList) {
        this.packName = packName;
        this.mDataUseBean = mDataUseBean;
        this.appResultBeanList = appResultBeanList;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public DataUseBean getDataUseBean() {
        return mDataUseBean;
    }

    public void setDataUseBean(DataUseBean mDataUseBean) {
        this.mDataUseBean = mDataUseBean;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this bean's contents.
     */
    public List<AppResultBean> getAppResultBeanList() {
        return appResultBeanList;
    }

    public void setAppResultBeanList(List<AppResultBean> appResultBeanList) {
        this.appResultBeanList = appResultBeanList;
    }
}
