/*
 * Holds the JSON reply that Gson parses for ApiService.getIcons: a list of entries, each with an
 * icon string, a link string and a name string.
 */
package com.synolia.netspeedmeterpro;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Adds {

    private List<AppEntry> cars;


    public List<AppEntry> getData() {
        return cars;
    }

    public void setData(List<AppEntry> cars) {
        this.cars = cars;
    }

    public class AppEntry {

        /**
         * The annotated keys equal the field names. A key missing from the JSON leaves its field
         * null.
         */
        @SerializedName("appicon")
        private String appicon;

        @SerializedName("appurl")
        private String appurl;

        @SerializedName("appname")
        private String appname;

        public String getAppicon() {
            return appicon;
        }

        public void setAppicon(String appicon) {
            this.appicon = appicon;
        }

        public String getAppurl() {
            return appurl;
        }

        public void setAppurl(String appurl) {
            this.appurl = appurl;
        }

        public String getAppname() {
            return appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }
    }
}
