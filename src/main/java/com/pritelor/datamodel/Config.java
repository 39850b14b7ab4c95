/*
 * Gson model for the "config" object: a package name, a version number, a major-update flag, a
 * refresh value and update text.
 */
package com.pritelor.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Config {

    @SerializedName("newpkg")
    @Expose
    private String newpkg = "";

    @SerializedName("version")
    @Expose
    private Integer version = 0;

    @SerializedName("major_update")
    @Expose
    private Boolean majorUpdate = false;

    @SerializedName("refresh")
    @Expose
    private Integer refresh;
    @SerializedName("updateText")
    @Expose
    private String updateText ="";

    /**
     * @return The newpkg
     */
    public String getNewpkg() {
        return newpkg;
    }

    /**
     * @param newpkg The newpkg
     */
    public void setNewpkg(String newpkg) {
        this.newpkg = newpkg;
    }

    /**
     * @return The version
     */
    public Integer getVersion() {
        return version;
    }

    /**
     * @param version The version
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * @return The majorUpdate
     */
    public Boolean getMajorUpdate() {
        return majorUpdate;
    }

    /**
     * @param majorUpdate The major_update
     */
    public void setMajorUpdate(Boolean majorUpdate) {
        this.majorUpdate = majorUpdate;
    }

    /**
     * @return The refresh
     */
    public Integer getRefresh() {
        return refresh;
    }

    /**
     * @param refresh The refresh
     */
    public void setRefresh(Integer refresh) {
        this.refresh = refresh;
    }

    public String getUpdateText() {
        return updateText;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }
}
