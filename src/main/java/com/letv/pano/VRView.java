/*
 * Hosts a panorama renderer on a GLSurfaceView. init wires up a native wrapper, the EGL setup,
 * touch handling and the direction sensor. The GL thread then builds the native GL state in
 * onSurfaceCreated and draws in onDrawFrame. Frames come either from a SurfaceTexture whose
 * Surface goes to the registered listener (format 0) or from a YUV pointer pushed through
 * setYUVData (format 1). Drag gestures on the UI thread leave pending angles that the next frame
 * consumes. The format, stereo and control-mode setters store their value and forward it to the
 * native side only once isNativeCreate is set.
 */
package com.letv.pano;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import com.letv.pano.util.FPSHelper;
import com.letv.pano.vrlib.gesture.IAdvanceGestureListener;
import com.letv.pano.vrlib.gesture.IGestureListener;
import com.letv.pano.vrlib.gesture.LeTouchHelper;
import com.letv.pano.vrlib.sensor.SensorDirection;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class VRView extends GLSurfaceView implements GLSurfaceView.Renderer,IVRcontrol{
    private static final String TAG = "VRView";
    private int displayFormat = 0;
    private boolean stereoModeEnabled = false;
    private VRWarpper mVR;
    /**
     * Set by initGL on the GL thread and read by setters on other threads. It is created in init,
     * so every setter that reads it requires init to have run first.
     */
    private AtomicBoolean isNativeCreate;
    private SurfaceTexture mSurfaceTexture;
    private long nativeGvrContext;
    private IPanoListener panoListener;
    private int width, height;
    private SensorDirection sensorDirection;
    private LeTouchHelper touchHelper;

    private final float sDensity = Resources.getSystem().getDisplayMetrics().density;
    private final float sDamping = 0.0018f;
    /**
     * Pending drag rotation. Each drag overwrites it, and doTouch resets it to zero once it has
     * handed it to the native side.
     */
    private float angleY;
    private float angelX;
    // controll
    public static final int CONTROLL_MODE_MOTION = 0x01; // 陀螺仪控制图像移动
    public static final int CONTROLL_MODE_TOUCH = 0x02; // 触摸控制图像移动
    public static final int CONTROLL_MODE_MOTION_WITH_TOUCH = 0x03; // 陀螺仪 + 触摸共同控制图像移动
    private int controllMode = CONTROLL_MODE_TOUCH;

    /**
     * Native frame pointer for format 1. Zero means no data yet, so onDrawFrame draws nothing in
     * that format until it is set.
     */
    private long yuvData = 0;
    private FPSHelper fpsHelper = new FPSHelper(30);
    private Handler handler;
    private Toast toast;

    /**
     * Builds a main-thread handler. Each message replaces any visible toast with one naming the
     * current format (1 soft, 0 hard, anything else auto), the message's obj and LvrView.cmffps.
     */
    private void createHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (toast != null) {
                    toast.cancel();
                }
                String format = "auto";
                if (displayFormat == 1) {
                    format = "soft";
                } else if (displayFormat == 0) {
                    format = "hard";
                }
                toast = Toast.makeText(VRView.this.getContext().getApplicationContext(), "format:" + format + " vr:" + msg.obj + " cmf:" + LvrView.cmffps, Toast.LENGTH_SHORT);
                toast.show();
            }
        };
    }

    public VRView(Context context) {
        super(context);
    }

    public VRView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called once before the view is used, because it creates the objects that the GL
     * callbacks, setters and lifecycle methods dereference. setupTouch creates sensorDirection, so
     * the sensor resume has to come after it.
     */
    public void init(long nativeGvrContext) {
        this.nativeGvrContext = nativeGvrContext;
        isNativeCreate = new AtomicBoolean(false);
        createHandler();
        mVR = new VRWarpper();
        createNative();
        setEGLContextClientVersion(2);
        // RGB at 8 bits per channel, with no alpha, depth or stencil buffer.
        setEGLConfigChooser(8, 8, 8, 0, 0, 0);
        setPreserveEGLContextOnPause(true);
        setRenderer(this);
        setupTouch();
        sensorDirection.onResume();
    }

    private void createNative() {
        mVR.createRender(this.getClass().getClassLoader(), this.getContext(), nativeGvrContext);
        mVR.setFrameFormat(displayFormat);
        mVR.setStereoModeEnabled(stereoModeEnabled);
    }

    /**
     * Runs on the GL thread. The format and stereo flags are pushed again because they may have
     * changed since createNative. isNativeCreate is set before the texture check, so if getTexture
     * fails, mSurfaceTexture stays null and format 0 draws nothing.
     */
    private void initGL() {
        mVR.initializeGL();
        mVR.setFrameFormat(displayFormat);
        mVR.setStereoModeEnabled(stereoModeEnabled);
        isNativeCreate.set(true);
        if (displayFormat == 0) {
            int texture = mVR.getTexture();
            if (texture < 0) {
                Log.e("get texture", "error");
                return;
            }
            mSurfaceTexture = new SurfaceTexture(texture);
            mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                }
            });
            // The Surface is handed over only if a listener was registered before the GL surface
            // was created.
            if (panoListener != null) {
                panoListener.setSurface(new Surface(mSurfaceTexture));
            }
        }
    }

    private void setupTouch() {
        sensorDirection = new SensorDirection(this.getContext());
        touchHelper = new LeTouchHelper(this.getContext());
        touchHelper.setGestureListener(new IGestureListener() {
            @Override
            public void onClick(MotionEvent e) {
                if (panoListener != null) {
                    panoListener.onSingleTapUp(e);
                }
            }
        });
        touchHelper.setAdvanceGestureListener(new IAdvanceGestureListener() {
            @Override
            public void onDrag(float dx, float dy) {
                if (controllMode == CONTROLL_MODE_TOUCH || controllMode == CONTROLL_MODE_MOTION_WITH_TOUCH) {
                    // Each drag replaces the pending angles rather than adding to them. For
                    // example, a mapped distance of 300 on a density-3 screen gives 300 / 3 *
                    // 0.0018 = 0.18.
                    angelX = sensorDirection.getDistanceXByDirection(dx, dy) / sDensity * sDamping;
                    angleY = sensorDirection.getDistanceYByDirection(dx, dy) / sDensity * sDamping;
                }
            }

            @Override
            public void onPinch(float scaleFactor) {

            }
        });
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        Log.i(TAG,"surface created");
        initGL();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {

    }


    private void countDebug() {
        float fps = fpsHelper.testFPS();
        if (fps > 0) {
            Log.i(TAG, "onDrawFrame fps = " + fps);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // Nothing is drawn until initGL has run.
        if (isNativeCreate.get()) {
            doTouch();
            if (displayFormat == 0) {
                if (mSurfaceTexture != null) {
                    // Latches the newest decoded frame into the external texture before the native
                    // draw reads it.
                    mSurfaceTexture.updateTexImage();
                    mVR.drawFrame();
                }
            } else if (displayFormat == 1 && yuvData != 0) {
                mVR.drawFrame();
                mVR.updateTextureFromPointer(yuvData, width, height);
            }
        }
    }

    /**
     * Hands the pending drag angles to the native side and clears them, so each drag delta is
     * applied on one frame only. In stereo mode the angles are neither sent nor cleared.
     */
    private void doTouch() {
        if ((controllMode == CONTROLL_MODE_TOUCH || controllMode == CONTROLL_MODE_MOTION_WITH_TOUCH) && !stereoModeEnabled) {
            mVR.setTouchYawRadian(angelX, angleY);
            angelX = 0;
            angleY = 0;
        }
    }

    @Override
    public void registerPanolistener(IPanoListener panolistener) {
        panoListener = panolistener;
    }

    @Override
    public void setFormat(int format) {
        displayFormat = format;
        if (isNativeCreate.get()) {
            mVR.setFrameFormat(displayFormat);
        }
    }

    @Override
    public int switchDisplayMode(int mode) {
        if (mode > 0) {
            stereoModeEnabled = mode == 102;
            if (isNativeCreate.get()) {
                mVR.setStereoModeEnabled(stereoModeEnabled);
                if (stereoModeEnabled) {
                    mVR.resetTouchYawRadian();
                }
            }
        }
        // 102: stereo, 101: normal
        return stereoModeEnabled ? 102 : 101;
    }

    public boolean getStereoModeEnable(){
        return this.stereoModeEnabled;
    }

    @Override
    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onResume() {
        super.onResume();
        mVR.onResume();
    }

    @Override
    public void onPause() {
        // The native pause is queued so that it runs on the GL thread rather than the caller's.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mVR.onPause();
            }
        });
        super.onPause();
    }

    public void onDestory() {
        sensorDirection.destory();
        mVR.destoryRender();
    }

    @Override
    public void setYUVData(long data){
        this.yuvData = data;
    }

    @Override
    public int switchControllMode(int mode) {
        if (mode > 0) {
            controllMode = mode;
        }
        return controllMode;
    }

    public int getControllMode() {
        return this.controllMode;
    }

    @Override
    public boolean onPanoTouch(View view, MotionEvent event) {
        return touchHelper.handleTouchEvent(event);
    }

    public void setHeadTransformOn(boolean headTransformOn){
        mVR.setHeadTransformOn(headTransformOn);
    }
}
