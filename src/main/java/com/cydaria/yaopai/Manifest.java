/*
 * Holds the name of the app's push message permission.
 */
package com.cydaria.yaopai;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.cydaria.yaopai.permission.JPUSH_MESSAGE";
    }
}
