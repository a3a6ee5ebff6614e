/*
 * Holds one app's name, package name, version and usage strings as public fields, filled through
 * setters; only packageName has a getter.
 */
package com.synolia.netspeedmeterpro.refers;

/**
 * An installed app with its data use, as Myservicebackground lists it.
 */
public class Package {
    /**
     * All values are kept as text, including the usage figures.
     */
    public String name, packageName, version, datausage, datafitler;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDatausage(String datausage) {
        this.datausage = datausage;
    }

    public void setDatafitler(String datafitler) {
        this.datafitler = datafitler;
    }
}
