/*
 * Stand-in for lcw ImagePicker (not served): the type of the loader handed to
 * ImagePicker.setImageLoader. The stand-in uses the system picker, which draws its own
 * thumbnails, so it never asks the loader for anything and the interface has no methods.
 */
package com.lcw.library.imagepicker.utils;

public interface ImageLoader {
}
