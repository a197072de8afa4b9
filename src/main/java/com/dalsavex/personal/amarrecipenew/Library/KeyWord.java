/*
 * Groups string key constants into nested classes, so the names shared for screen metrics,
 * preferences and config entries are each spelled in one place.
 */
package com.dalsavex.personal.amarrecipenew.Library;

public class KeyWord {

    public static class Screen {
        public static String WIDTH = "width";
        public static String HEIGHT = "height";
        public static String DENSITY = "density";
    }

    public static class Prefs {
        public static String CONFIG = "config";
    }

    /**
     * These key values are upper-case, unlike those in the other groups.
     */
    public static class Config {
        public static String VERSION = "VERSION";
        public static String MESSAGE = "MESSAGE";
        public static String SHOE_MESSAGE = "SHOE_MESSAGE";
        public static String UPDATE_TYPE = "UPDATE_TYPE";
    }

}
