/*
 * Gathers device facts for the stats code: CPU features and the maximum CPU clock, read by running
 * shell commands through runCmd, a playback support level derived from that clock, and a MAC
 * address. The MAC comes from a system property, then the eth0 sysfs address file, then busybox
 * ifconfig output filtered by callCmd. CPU features and clock cache any non-empty result in public
 * static fields, failure messages included. The MAC is cached even when empty, so later calls
 * return the stored value without rereading. Small string checks (equalsNull, isBlank) and fixed
 * answers such as isSupportM3u8 sit alongside.
 */
package com.lecloud.sdk.api.stats.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class SystemUtils {
    private static final String TAG = "NativeInfos";
    public static String CPUFeatures = null;
    public static String CPUClock = null;
    private static final String IFCONFIG = "busybox ifconfig";
    private static final String ETH0 = "eth0";
    private static final String HWADDR = "HWaddr";
    public static boolean mIsLive = false;
    public static boolean mOffLinePlay = false;

    /**
     * Levels returned by getSupportLevel; the clock thresholds there yield only 0, 1 or 2.
     */
    public static final int SUPPORT_MP4_LEVEL = 0;
    public static final int SUPPORT_TS350K_LEVEL = 1;
    public static final int SUPPORT_TS800K_LEVEL = 2;
    public static final int SUPPORT_TS1000K_LEVEL = 3;

    private static String sMac;
    /**
     * wired / wifi
     */
    private static final String WIRED = "wired";
    private static final String WIFI = "wifi";

    private static final String WLAN0 = "wlan0";
    private static final String SYSADDRESS = "/sys/class/net/" + ETH0 + "/address";

    /**
     * if native supports neon
     */
    public static boolean ifSupportNeon() {
        boolean ret = false;
        String feature = getCPUFeatures();
        if (feature.indexOf("neon") != -1) {
            ret = true;
        }

        return ret;
    }

    /**
     * if native support neon or vfp
     */
    public static boolean ifSupportVfpOrNeon() {
        boolean ret = false;
        String feature = getCPUFeatures();
        if (feature.indexOf("neon") != -1 || feature.indexOf("vfp") != -1) {
            ret = true;
        }

        return ret;
    }

    public static boolean mIfNative3gpOrMp4;

    /**
     * The clock string comes from cpuinfo_max_freq, in kHz. For example "1000000" gives level 1,
     * while "1500000" exceeds 1200000 and gives level 2. A failure message or empty string makes
     * parseInt throw, which is caught, leaving cpuClock at 0 and the result at SUPPORT_MP4_LEVEL.
     */
    public static int getSupportLevel() {
        int returnVal = SUPPORT_MP4_LEVEL;

        int cpuClock = 0;
        try {
            cpuClock = Integer.parseInt(getCPUClock());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cpuClock >= 900000) { // 900M up,can support ts
            if (cpuClock >= 900000 && cpuClock <= 1200000) {// 900M-1.2G -> SUPPORT_TS350K_LEVEL
                returnVal = SUPPORT_TS350K_LEVEL;
            } else {
                returnVal = SUPPORT_TS800K_LEVEL;
            }
        }
        return returnVal;
    }

    /**
     * get CPU clock frequence
     * 
     * @throws Exception
     */
    public static String getCPUClock() throws Exception {
        // Cache check uses isEmpty, so an empty command output is not cached and the command runs
        // again next time.
        if (!TextUtils.isEmpty(CPUClock)) {
            return CPUClock;
        }
        String ret = "";
        Map<String, Object> map0 = runCmd("cat /sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        if (map0 != null) {
            is = (InputStream) map0.get("input");
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);

            String line = null;
            StringBuilder builder = new StringBuilder();
            try {
                // All output lines are joined without separators; the file normally holds a single
                // number.
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                }

                ret = builder.toString();
            } catch (Exception e) {
                // This message is cached like a real value and makes getSupportLevel fall back to
                // level 0.
                ret = "Read InputStream Failure !!!";
            }  finally {
                // Streams are closed reader first, then the underlying stream, each close failure
                // ignored so the others still run.
                if (br != null)
                    try {
                        br.close();
                    } catch (IOException e) {
                    }
                if (isr != null)
                    try {
                        isr.close();
                    } catch (IOException e) {
                    }
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
            }
        } else {
            ret = "Sorry, Run Cmd Failure !!!";
        }

        CPUClock = ret;
        return ret;
    }

    /**
     * get CPU features
     */
    public static String getCPUFeatures() {
        if (!TextUtils.isEmpty(CPUFeatures)) {
            return CPUFeatures;
        }
        String ret = "";
        Map<String, Object> map = runCmd("cat /proc/cpuinfo");
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        if (map != null) {
            is = (InputStream) map.get("input");
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);

            String line = null;
            StringBuilder builder = new StringBuilder();
            try {
                while ((line = br.readLine()) != null) {
                    // Matching is by substring on each line of /proc/cpuinfo. Matching lines are
                    // concatenated with no separator.
                    if (line.indexOf("Features") != -1) {
                        builder.append(line);
                    }
                }

                ret = builder.toString();
            } catch (Exception e) {
                ret = "Read InputStream Failure !!!";
            } finally {
                if (br != null)
                    try {
                        br.close();
                    } catch (IOException e) {
                    }
                if (isr != null)
                    try {
                        isr.close();
                    } catch (IOException e) {
                    }
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
            }
        } else {
            ret = "Sorry, Run Cmd Failure !!!";
        }

        CPUFeatures = ret;
        return ret;
    }

    /**
     * run command
     */
    public static Map<String, Object> runCmd(String cmd) {
        Process process = null;
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            process = Runtime.getRuntime().exec(cmd);
            map.put("input", process.getInputStream());
            map.put("error", process.getErrorStream());
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isSupportM3u8() {
        return true;
    }

    /**
     * True for null, an empty string, "null" in any letter case, or a string made only of
     * whitespace. For example " \t" returns true and " a" returns false.
     */
    public static boolean equalsNull(String str) {
        if (str == null)
            return true;

        int length = str.length();
        if (length == 0 || str.equalsIgnoreCase("null")) {
            return true;
        }

        int i;
        for (i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Tries three sources in order, each only if the previous gave an empty result.
     * getSystemProperty returns "", so the sysfs file is always tried. The ifconfig branch takes
     * the text after "HWaddr", drops the line's last character, removes spaces and colons: "HWaddr
     * aa:bb:cc:dd:ee:ff " becomes "aabbccddeeff", then "AABBCCDDEEFF".
     */
    public static String getMacAddress() {
        if (sMac != null) {
            return sMac;
        }
        String mac = getSystemProperty(LOCALMAC);
        if (TextUtils.isEmpty(mac)) {
            mac = newGetMacAddress();
            if (TextUtils.isEmpty(mac)) {
                mac = callCmd(IFCONFIG, HWADDR);
                // callCmd returns null when no line matched, and equalsNull covers that case
                // before substring is used.
                if (!equalsNull(mac) && mac.length() > 0) {
                    String mac0 = mac.substring(mac.indexOf(HWADDR) + HWADDR.length(), mac.length() - 1);
                    if (mac0.length() > 1) {
                        String[] _mac = mac0.replaceAll(" ", "").split(":");
                        mac = "";
                        for (int i = 0; i < _mac.length; i++) {
                            mac += _mac[i];
                        }
                    }
                }
            }
        }
        // A blank result is cached as "". Because sMac is then non-null, later calls return ""
        // without trying the sources again.
        if (isBlank(mac)) {
            sMac = "";
            return "";
        } else {
            mac = mac.toUpperCase();
            sMac = mac;
            return mac;
        }
    }

    private static String newGetMacAddress() {
        String str = "";
        String macSerial = "";
        FileReader fr = null;
        BufferedReader localBufferedReader = null;
        try {
            fr = new FileReader(SYSADDRESS);
            localBufferedReader = new BufferedReader(fr, 8192);
            // Keeps only the last line read. A missing file throws IOException, which is caught
            // and leaves macSerial empty.
            while ((str = localBufferedReader.readLine()) != null) {
                macSerial = str;
            }
        } catch (IOException localIOException) {
            localIOException.toString();
        } finally {
            try {
                if (localBufferedReader != null) {
                    localBufferedReader.close();
                }

                if (fr != null) {
                    fr.close();
                }
            } catch (IOException localIOException) {
                localIOException.printStackTrace();
            }
        }

        // Blank content yields null; otherwise colons are removed, so "aa:bb:cc:dd:ee:ff" becomes
        // "aabbccddeeff". A single-character value yields "", which getMacAddress treats as empty.
        if (isBlank(macSerial)) {
            return null;
        } else {
            String mac = "";
            if (macSerial.length() > 1) {
                String[] _mac = macSerial.split(":");
                for (int i = 0; i < _mac.length; i++) {
                    mac += _mac[i];
                }

                return mac;
            } else {
                return mac;
            }
        }
    }

    public static boolean isBlank(String mac) {
        return mac == null || "".equals(mac.trim());
    }

    private static final String LOCALMAC = "net.local.mac";

    public static String getSystemProperty(String property) {
        return "";
    }

    /**
     * Returns the first stdout line containing filter, or null if output ends with no match.
     * Returns "" if exec or reading throws. The reader and process are left open.
     */
    public static String callCmd(String cmd, String filter) {
        String result = "";
        String line = "";
        try {
            Process proc = Runtime.getRuntime().exec(cmd);
            InputStreamReader is = new InputStreamReader(proc.getInputStream());
            BufferedReader br = new BufferedReader(is);
            // skip lines until one contains the filter
            while ((line = br.readLine()) != null && line.contains(filter) == false) {
            }

            result = line;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

}
