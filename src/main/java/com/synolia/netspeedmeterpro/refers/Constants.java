/*
 * Holds mutable static fields with fixed starting values and no methods, so every read and write
 * happens in other code and affects one copy per process.
 */
package com.synolia.netspeedmeterpro.refers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Constants {
    public static int pos = 5;

    public static ArrayList pre = new ArrayList();
    public static ArrayList next = new ArrayList();
    public static ArrayList list = new ArrayList();

    public static int scroolwile = 0;
    public static List<Package> packageList,todaylist,last7dayslist,last30dayslist,thismonthlist,last2monthslist,last3monthslist;

    public static Date date=null;
    public static int a = 0;
    public static int sub=1;
}
