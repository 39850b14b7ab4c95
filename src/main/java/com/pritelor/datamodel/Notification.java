/*
 * Gson reads one promoted app from the JSON keys name and pkg; a key the JSON lacks leaves its
 * field empty, not null.
 */
package com.pritelor.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One app promoted by the remote settings (app_settings.notification).
 */
public class Notification {

    @SerializedName("name")
    @Expose
    private String name = "";

    @SerializedName("pkg")
    @Expose
    private String pkg = "";

    public String getName() {
        return name;
    }

    public String getPkg() {
        return pkg;
    }
}
