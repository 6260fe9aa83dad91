/*
 * Groups a user's phone brand, phone model and user ID as three strings, all given at
 * construction.
 */
package com.privania.yongdatamonitor.Bean;

public class UserZxingBean {
    private String userBrand;
    private String userModel;
    private String userID;

    /**
     * Argument order is brand, model, then ID; as all three are String, a mix-up still compiles.
     */
    public UserZxingBean(String userBrand, String userModel, String userID) {
        this.userBrand = userBrand;
        this.userModel = userModel;
        this.userID = userID;
    }

    public String getUserBrand() {
        return userBrand;
    }

    public void setUserBrand(String userBrand) {
        this.userBrand = userBrand;
    }

    public String getUserModel() {
        return userModel;
    }

    public void setUserModel(String userModel) {
        this.userModel = userModel;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
