/*
 * Plain record of twelve string fields describing a stored object and its owner, with a getter and
 * setter for each and one constructor that fills them all. No field is validated or converted, so
 * a numeric-looking value such as downnum stays text, and null is stored as given. The fields have
 * package-private access, so code in the same package can read or write them without going through
 * the accessors.
 */
package com.privania.yongdatamonitor.Bean;

public class DataBean {
    String userid;
    String objid;
    String objname;
    String objtype;
    String objdetail;
    String objapp;
    String appversion;
    String ispublic;
    String parentuser;
    /**
     * A count kept as text; callers have to parse it themselves before doing arithmetic.
     */
    String downnum;
    String other01;
    String other02;

    //userid(用户ID),
    //objid(对象ID),
    //objname(备注信息),
    //objtype(对象分组),
    //objdetail(对象内容),
    //objapp(APPID),
    //appversion(APP版本),
    //ispublic(是否共享),
    //parentuser(上传用户),
    //downnum(被下载的量),
    //other01(..),
    //other02(..)


    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getObjname() {
        return objname;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }

    public String getObjtype() {
        return objtype;
    }

    public void setObjtype(String objtype) {
        this.objtype = objtype;
    }

    public String getObjdetail() {
        return objdetail;
    }

    public void setObjdetail(String objdetail) {
        this.objdetail = objdetail;
    }

    public String getObjapp() {
        return objapp;
    }

    public void setObjapp(String objapp) {
        this.objapp = objapp;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getIspublic() {
        return ispublic;
    }

    public void setIspublic(String ispublic) {
        this.ispublic = ispublic;
    }

    public String getParentuser() {
        return parentuser;
    }

    public void setParentuser(String parentuser) {
        this.parentuser = parentuser;
    }

    public String getDownnum() {
        return downnum;
    }

    public void setDownnum(String downnum) {
        this.downnum = downnum;
    }

    public String getOther01() {
        return other01;
    }

    public void setOther01(String other01) {
        this.other01 = other01;
    }

    public String getOther02() {
        return other02;
    }

    public void setOther02(String other02) {
        this.other02 = other02;
    }

    /**
     * Arguments follow field declaration order; all twelve are String, so two swapped arguments
     * still compile and land in the wrong fields.
     */
    public DataBean(String userid, String objid, String objname, String objtype, String objdetail, String objapp, String appversion, String ispublic, String parentuser, String downnum, String other01, String other02) {
        this.userid = userid;
        this.objid = objid;
        this.objname = objname;
        this.objtype = objtype;
        this.objdetail = objdetail;
        this.objapp = objapp;
        this.appversion = appversion;
        this.ispublic = ispublic;
        this.parentuser = parentuser;
        this.downnum = downnum;
        this.other01 = other01;
        this.other02 = other02;
    }
}
