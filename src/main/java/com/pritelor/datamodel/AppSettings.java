/*
 * Gson model for the "app_settings" object: a notification list and a config.
 */
package com.pritelor.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {

    @SerializedName("notification")
    @Expose
    private List<Notification> notification = new ArrayList<Notification>();

    @SerializedName("config")
    @Expose
    private Config config = new Config();


    /**
     * @return The notification
     */
    public List<Notification> getNotification() {
        return notification;
    }

    /**
     * @param notification The notification
     */
    public void setNotification(List<Notification> notification) {
        this.notification = notification;
    }

    /**
     * Inserts at the given index, which must be between 0 and the current size, or the list throws
     * IndexOutOfBoundsException.
     */
    public void addNotification(Notification notification, int position) {
        this.notification.add(position, notification);
    }


    /**
     * @return The config
     */
    public Config getConfig() {
        return config;
    }

    /**
     * @param config The config
     */
    public void setConfig(Config config) {
        this.config = config;
    }

}
