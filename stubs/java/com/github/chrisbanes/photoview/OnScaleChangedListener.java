/*
 * Stand-in for PhotoView (not served): told each zoom step of a PhotoView.
 */
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {

    /**
     * @param scaleFactor this step's factor (above 1 zooms in, below 1 out)
     * @param focusX      x of the zoom centre in the view
     * @param focusY      y of the zoom centre in the view
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
