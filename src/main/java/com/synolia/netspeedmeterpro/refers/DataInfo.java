/*
 * Plain holder of usage strings and a Context, filled field by field.
 */
package com.synolia.netspeedmeterpro.refers;

import android.content.Context;

public class DataInfo {
    public String total, mobile, wifi,date;
    public Context context;

    public DataInfo() {
        //constructor of class
    }


}
