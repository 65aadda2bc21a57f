package com.cydaria.yaopai.model.utils;

import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * 交给 ImagePicker 的图片加载器（setImageLoader(new GlideLoader())）。
 * 现在的选图界面用系统相册，自己画缩略图，不向加载器要图，所以这里没有别的方法。
 */
public class GlideLoader implements ImageLoader {
}
