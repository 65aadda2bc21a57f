/*
 * Displays a panoramic video in a GVR view, from either a SurfaceTexture (RGBA format) or a native
 * YUV frame pointer uploaded through VRWarpper, and turns horizontal touch drags into a yaw
 * offset. init installs the EGL config, the inner ViewStereoRenderer and a LeTouchHelper. On
 * surface creation the renderer builds LeProgram and, for RGBA, a SurfaceTexture whose Surface
 * goes to the registered IPanoListener. Each frame updates that texture, draws each eye and passes
 * on any new drag. The touch callback writes deltaX while the renderer reads it. displayFormat and
 * the listener must be set before the surface is created to take effect there.
 */
package com.letv.pano;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.google.vr.ndk.base.GvrApi;
import com.google.vr.sdk.base.Eye;
import com.google.vr.sdk.base.GvrView;
import com.google.vr.sdk.base.HeadTransform;
import com.google.vr.sdk.base.Viewport;
import com.letv.pano.util.FPSHelper;
import com.letv.pano.vrlib.DefaultSurfaceHolder;
import com.letv.pano.vrlib.LeProgram;
import com.letv.pano.vrlib.gesture.IAdvanceGestureListener;
import com.letv.pano.vrlib.gesture.IGestureListener;
import com.letv.pano.vrlib.gesture.LeTouchHelper;

import javax.microedition.khronos.egl.EGLConfig;

@TargetApi(14)
public class LvrGLView extends GvrView {
	private static final String TAG = "LvrGLView";
    private GvrApi gvrApi;

	public static final int CONTROLL_MODE_MOTION = 1;
    /** touch */
    public static final int CONTROLL_MODE_TOUCH = 2;

    /**
     * Touch is the default, so drags rotate the view until another mode is switched in.
     */
    private int controllMode = CONTROLL_MODE_TOUCH;
    /** 普通 **/
    public static final int FORMAT_TEXTURE_RGBA = 0;
    /** yuv420 **/
    public static final int FORMAT_TEXTURE_YUV420 = 1;
    public static final int FORMAT_FRAME_FORMAT_NUM = 2;
    /**
     * Read once in onSurfaceCreated to decide whether a SurfaceTexture is made; a later setFormat
     * reaches mProgram but never creates or releases one.
     */
    private int displayFormat = FORMAT_TEXTURE_RGBA;
    /** 普通 **/
    public static final int DISPLAY_MODE_NORMAL = 101;
    /** 眼镜 **/
    public static final int DISPLAY_MODE_GLASS = DISPLAY_MODE_NORMAL + 1;

    private float mAngle;

    private IPanoListener panoListener;
    private VRWarpper vrWarpper;
    private SurfaceTexture mSurfaceTexture;
    private LeProgram mProgram;
    private LeTouchHelper touchHelper;
    /**
     * Converts drag pixels to density-independent units before damping.
     */
    private final float sDensity = Resources.getSystem().getDisplayMetrics().density;
    public int decoder;
    /**
     * Example: a drag value of 300 px at density 3.0 gives 300 / 3 * 0.002 = 0.2 in deltaX.
     */
    private final float sDamping = 0.002f; /* 阻尼 */
    private float deltaX;
    private FPSHelper fpsHelper = new FPSHelper(30);
    public int cmffps = 0;
    private int width;
    private int height;
    /**
     * -1 means no YUV frame pointer; any other value turns on the YUV draw path in onDrawEye.
     */
    private long yuvData = -1;
    /**
     * Last deltaX passed to the program, so each new drag value is applied once rather than every
     * frame.
     */
    private float tmpDeltaX;

    public LvrGLView(Context context) {
        super(context);
        init();
    }

    public LvrGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private GvrApi getGvrApi() {
        return gvrApi;
    }

    /** 初始化 */
    private void init() {
        vrWarpper = new VRWarpper();
        // Initialize GL.
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        // Set the renderer.
        setTransitionViewEnabled(false);
        setRenderer(new ViewStereoRenderer());
        // Starts in normal (non-stereo) display; mProgram is still null here, so no yaw reset
        // happens.
        setStereoModeEnabled(false);

        touchHelper = new LeTouchHelper(getContext());
        touchHelper.setGestureListener(new IGestureListener() {
            @Override
            public void onClick(MotionEvent event) {
                if (panoListener != null) {
                    panoListener.onSingleTapUp(event);
                }
            }
        });
        touchHelper.setAdvanceGestureListener(new IAdvanceGestureListener() {

            @Override
            public void onPinch(float scaleFactor) {

            }

            @Override
            public void onDrag(float x, float y) {
                if (controllMode == CONTROLL_MODE_TOUCH) {
                    // Replaces deltaX instead of adding to it, and is ignored in any mode other
                    // than touch.
                    deltaX = (x / sDensity) * sDamping;
                }
            }
        });

    }
    /**
     * Hands out a new DefaultSurfaceHolder on each call instead of the view's own holder.
     */
    public SurfaceHolder getHolder() {
        return new DefaultSurfaceHolder();
    }

    public void registerPanolistener(IPanoListener panoListener) {
        this.panoListener = panoListener;
    }

    public boolean onPanoTouch(View v, MotionEvent event) {
        // Returns false so the caller's touch listener does not consume the event.
        touchHelper.handleTouchEvent(event);
        return false;
    }

    @Override
    public void setStereoModeEnabled(boolean enabled) {
        super.setStereoModeEnabled(enabled);
        if (mProgram != null) {
            // Clears the touch yaw offset whenever the display mode changes, once the GL program
            // exists.
            mProgram.resetTouchYawRadian();
        }
    }

    /**
     * Any positive value is stored as is, with no check against the defined modes; zero or
     * negative leaves the mode unchanged. Returns the mode in effect.
     */
    public int switchControllMode(int displayMode) {
        if (displayMode > 0) {
            controllMode = displayMode;
        }
        return getControllMode();
    }

    /**
     * A positive value other than DISPLAY_MODE_GLASS turns stereo off; zero or negative changes
     * nothing.
     */
    public int switchDisplayMode(int displayMode) {
        if (displayMode > 0) {
            if (displayMode == DISPLAY_MODE_GLASS) {
                setStereoModeEnabled(true);
            } else {
                setStereoModeEnabled(false);
            }
        }
        return getDisplayMode();
    }

    /**
     * 获取显示模式
     */
    public int getDisplayMode() {
        return getStereoModeEnabled() ? DISPLAY_MODE_GLASS : DISPLAY_MODE_NORMAL;
    }

    public int getControllMode() {
        return controllMode;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // Pauses rendering while hidden and resumes when visible again.
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        shutdown();
    }

    @Override
    public void shutdown() {
        super.shutdown();
        if (mSurfaceTexture != null) {
            // Set to null after release so the renderer stops updating or drawing from it.
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setYUVData(long yuvData) {
        this.yuvData = yuvData;
    }

    public void setFormat(int format) {
        this.displayFormat = format;
        // Before surface creation mProgram is null and the format is applied in onSurfaceCreated
        // instead.
        if (mProgram != null) {
            mProgram.setFrameFormat(format);
        }
    }

    @Override
    public Object getTag() {
        return "panoview";
    }

    /**
     * 立体渲染类
     *
     */
    private class ViewStereoRenderer implements StereoRenderer {

        public ViewStereoRenderer() {
        }

        @Override
        public void onNewFrame(HeadTransform headTransform) {
            float[] eulerAnges = headTransform.getHeadView();
            // atan2 of elements 8+12 over 10+14 of the head-view matrix, in degrees. Example: 1
            // and 0 give atan2(1, 0) = π/2, so mAngle is 90.
            float tempX = (float) Math.atan2(eulerAnges[8] + eulerAnges[12], eulerAnges[10] + eulerAnges[14]);
            mAngle = (float) Math.toDegrees(tempX);
            // only the RGBA format creates a SurfaceTexture
            if (mSurfaceTexture != null) {
                // Latches the newest decoded frame into the external texture; this runs on the GL
                // thread, which owns the texture.
                mSurfaceTexture.updateTexImage();
            }
        }

        @Override
        public void onDrawEye(Eye eye) {
            if (mSurfaceTexture != null) {
                // In the RGBA path the eye is drawn before this call's yaw offset is set; in the
                // YUV path below it is drawn after.
                mProgram.drawFrame(eye);
            }
            //NOTE 传入deltax,deltax在view的onPanoTouch方法里面被设置
            float x = 0;
            // Sends a drag once: with deltaX 0.2 the first call passes -0.2 and stores 0.2, and
            // later calls pass 0 until deltaX changes. In stereo the second eye of a frame
            // therefore gets 0, and a repeated identical drag value is skipped.
            if (tmpDeltaX != deltaX) {
                x = -deltaX;
                tmpDeltaX = deltaX;
            }
            mProgram.setTouchYawRadian(x);

            if (yuvData != -1) {
                mProgram.drawFrame(eye);
                // Uploads the YUV frame into the program's three textures, after the draw call for
                // this eye.
                vrWarpper.pointerToTexture(yuvData, width, height, mProgram.getTexture()[0], mProgram.getTexture()[1], mProgram.getTexture()[2]);
            }
        }

        @Override
        public void onFinishFrame(Viewport viewport) {

        }

        @Override
        /**
         * 改变surface大小，横竖屏切换等
         */
        public void onSurfaceChanged(int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            // Glasses mode is dropped when the screen is not landscape.
            if (getStereoModeEnabled()
                    && getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                setStereoModeEnabled(false);
            }
        }

        @Override
        public void onSurfaceCreated(EGLConfig eglConfig) {
            // A new program and textures are built for each created surface.
            mProgram = new LeProgram();
            mProgram.initGL();
            mProgram.setFrameFormat(displayFormat);
            // Only RGBA gets a SurfaceTexture, bound to texture 0; frames are pulled in
            // onNewFrame, so the availability callback is left empty.
            if (displayFormat == FORMAT_TEXTURE_RGBA) {
                mSurfaceTexture = new SurfaceTexture(mProgram.getTexture()[0]);
                mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    }
                });
                // A listener registered after this point does not receive the Surface.
                if (panoListener != null) {
                    panoListener.setSurface(new Surface(mSurfaceTexture));
                }
            }
        }

        @Override public void onRendererShutdown() {
        }
    }

}
