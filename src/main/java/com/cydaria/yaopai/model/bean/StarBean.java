/*
 * Holds one public ImageView reference that callers set and read directly.
 */
package com.cydaria.yaopai.model.bean;

import android.widget.ImageView;

/**
 * 星级类
 */
public class StarBean {
    public ImageView image;
}
