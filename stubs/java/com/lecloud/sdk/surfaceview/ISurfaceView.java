/*
 * Stand-in for LeCloud's ISurfaceView (the LeCloud player SDK is not served): the view a player
 * renders into. The app only tests its type.
 */
package com.lecloud.sdk.surfaceview;

public interface ISurfaceView {
}
