package com.synolia.netspeedmeterpro.Recycl;

import com.synolia.netspeedmeterpro.Adds;

import java.util.ArrayList;
import java.util.List;

/**
 * Promoted-app lists shared by the carousel and the exit dialog.
 */
public class Constants {
    public static List<Adds.AppEntry> listicona = new ArrayList<>();
    public static List<Adds.AppEntry> listiconaback = new ArrayList<>();
}
