/*
 * Holds a single AppManager that carries the Gson-mapped app settings; the instance is created on
 * the first getInstance call.
 */
package com.pritelor.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppManager {

    private static AppManager INSTANCE;


    @SerializedName("app_settings")
    @Expose
    private AppSettings appSettings = new AppSettings();

    /**
     * @return The appSettings
     */
    public AppSettings getAppSettings() {
        return appSettings;
    }

    /**
     * @param appSettings The app_settings
     */
    public void setAppSettings(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    public static AppManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppManager();
        }
        return INSTANCE;
    }


    /**
     * Replaces the shared instance, for example with one parsed from JSON; passing null makes the
     * next getInstance build a fresh default.
     */
    public static void setInstance(AppManager INSTANCE) {
        AppManager.INSTANCE = INSTANCE;
    }
}
