/*
 * Measures frame rate by counting calls: the first call only starts the clock, and each later call
 * counts one frame.
 */
package com.letv.pano.util;

public class FPSHelper {

  private static final String TAG = "FPSHelper";
  private long mFrameCount = 0;
  private long mStartTime = -1;
  private int mFrequency = 10;

  public FPSHelper() {
  }

  public FPSHelper(int frequency) {
    this.mFrequency = frequency;
  }

  /**
   * Returns -1 until mFrequency frames are counted, then returns frames per second and restarts.
   * With 30, 30 frames in 0.5 s give 60.
   */
  public float testFPS() {
    float fps = -1f;
    long nowTime = System.nanoTime();
    if (mStartTime < 0) {
      mStartTime = nowTime;
    } else {
      mFrameCount++;
    }
    if (mFrameCount >= mFrequency) {
      fps = mFrameCount * 1000000000f / (nowTime - mStartTime);
      mFrameCount = 0;
      mStartTime = nowTime;
    }
    return fps;
  }
}
