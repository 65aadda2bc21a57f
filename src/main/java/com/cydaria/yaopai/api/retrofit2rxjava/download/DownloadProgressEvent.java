/*
 * Holds a download's progress count and its total as two public ints.
 */
package com.cydaria.yaopai.api.retrofit2rxjava.download;

public class DownloadProgressEvent {
    public int progress;
    public int total;
}
