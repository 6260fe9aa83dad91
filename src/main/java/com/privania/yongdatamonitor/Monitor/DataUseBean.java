/*
 * Holds one app's traffic figures for a time range: its package name and UID, then received, sent
 * and combined byte counts overall, over Wi-Fi and over mobile. Values come in through the
 * eleven-argument constructor. The monitor screen's totals, list rows and chart read them back
 * through the getters. The fields are public and also have setters, so any holder can change them,
 * and nothing here checks that the combined figures match their parts.
 */
package com.privania.yongdatamonitor.Monitor;

public class DataUseBean {
    public String packName;
    public int uid;
    public long totalBytes;
    public long totalRxBytes;
    public long totalTxBytes;

    public long wifiTotalData;
    public long wifiRxBytes;
    public long wifiTxBytes;

    public long mobileTotalData;
    public long mobileRxBytes;
    public long mobileTxBytes;


    /**
     * Arguments follow the field order: package name and UID first, then total, received and sent
     * for all networks, for Wi-Fi and for mobile in turn. Swapping two long arguments still
     * compiles without warning.
     */
    public DataUseBean(String packName, int uid, long totalBytes, long totalRxBytes, long totalTxBytes, long wifiTotalData, long wifiRxBytes, long wifiTxBytes, long mobileTotalData, long mobileRxBytes, long mobileTxBytes) {
        this.packName = packName;
        this.uid = uid;
        this.totalBytes = totalBytes;
        this.totalRxBytes = totalRxBytes;
        this.totalTxBytes = totalTxBytes;
        this.wifiTotalData = wifiTotalData;
        this.wifiRxBytes = wifiRxBytes;
        this.wifiTxBytes = wifiTxBytes;
        this.mobileTotalData = mobileTotalData;
        this.mobileRxBytes = mobileRxBytes;
        this.mobileTxBytes = mobileTxBytes;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getTotalRxBytes() {
        return totalRxBytes;
    }

    public void setTotalRxBytes(long totalRxBytes) {
        this.totalRxBytes = totalRxBytes;
    }

    public long getTotalTxBytes() {
        return totalTxBytes;
    }

    public void setTotalTxBytes(long totalTxBytes) {
        this.totalTxBytes = totalTxBytes;
    }


    public long getWifiTotalData() {
        return wifiTotalData;
    }

    public void setWifiTotalData(long wifiTotalData) {
        this.wifiTotalData = wifiTotalData;
    }

    public long getWifiRxBytes() {
        return wifiRxBytes;
    }

    public void setWifiRxBytes(long wifiRxBytes) {
        this.wifiRxBytes = wifiRxBytes;
    }

    public long getWifiTxBytes() {
        return wifiTxBytes;
    }

    public void setWifiTxBytes(long wifiTxBytes) {
        this.wifiTxBytes = wifiTxBytes;
    }

    public long getMobileTotalData() {
        return mobileTotalData;
    }

    public void setMobileTotalData(long mobileTotalData) {
        this.mobileTotalData = mobileTotalData;
    }

    public long getMobileRxBytes() {
        return mobileRxBytes;
    }

    public void setMobileRxBytes(long mobileRxBytes) {
        this.mobileRxBytes = mobileRxBytes;
    }

    public long getMobileTxBytes() {
        return mobileTxBytes;
    }

    public void setMobileTxBytes(long mobileTxBytes) {
        this.mobileTxBytes = mobileTxBytes;
    }
}
