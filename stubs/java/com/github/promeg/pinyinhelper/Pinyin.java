/*
 * Stand-in for TinyPinyin (not served): turns Chinese characters into upper-case pinyin without
 * tones, through pinyin4j (com.belerweb:pinyin4j). pinyin4j lists a character's readings without
 * context, so a few place names whose first listed reading is wrong (重庆, 长沙, 厦门 ...) are
 * looked up as whole words first.
 */
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    /** Words read differently from their characters' first readings, one reading per character. */
    private static final Map<String, String[]> WORDS = new LinkedHashMap<>();

    static {
        WORDS.put("重庆", new String[]{"CHONG", "QING"});
        WORDS.put("长沙", new String[]{"CHANG", "SHA"});
        WORDS.put("长春", new String[]{"CHANG", "CHUN"});
        WORDS.put("长治", new String[]{"CHANG", "ZHI"});
        WORDS.put("厦门", new String[]{"XIA", "MEN"});
        WORDS.put("蚌埠", new String[]{"BENG", "BU"});
        WORDS.put("六安", new String[]{"LU", "AN"});
        WORDS.put("成都", new String[]{"CHENG", "DU"});
        WORDS.put("都江堰", new String[]{"DU", "JIANG", "YAN"});
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    /**
     * Each character of str in turn, joined by separator: a Chinese character as its (first)
     * pinyin reading, anything else as it is. For example ("北京", "") gives "BEIJING".
     */
    public static String toPinyin(String str, String separator) {
        if (str == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            // The fixed word list is always checked here. TinyPinyin itself reads multi-character
            // words only from dictionaries added through Pinyin.init, and without them it converts
            // each character on its own.
            String[] word = wordAt(str, i);
            if (word != null) {
                for (String reading : word) {
                    append(builder, separator, reading);
                }
                i += word.length;
                continue;
            }
            char c = str.charAt(i++);
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format above is a valid combination.
            }
            append(builder, separator, readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return builder.toString();
    }

    private static String[] wordAt(String str, int index) {
        for (Map.Entry<String, String[]> word : WORDS.entrySet()) {
            if (str.startsWith(word.getKey(), index)) {
                return word.getValue();
            }
        }
        return null;
    }

    private static void append(StringBuilder builder, String separator, String part) {
        if (builder.length() > 0 && separator != null) {
            builder.append(separator);
        }
        builder.append(part);
    }
}
