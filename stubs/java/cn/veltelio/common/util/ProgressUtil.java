/*
 * Stand-in for the VelteLio SDK's ProgressUtil (not served): the progress dialog the SDK shows
 * while it prepares a share. Nothing here shows one, so dismiss has nothing to close.
 */
package cn.veltelio.common.util;

public final class ProgressUtil {

    private ProgressUtil() {
    }

    public static void dismiss() {
    }
}
