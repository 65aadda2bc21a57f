/*
 * Hosts a VRView as the presentation view of a GVR layout and exposes the IVRcontrol operations by
 * forwarding them to it, reusing LvrGLView's constants. init binds the VRView to the layout's
 * native GVR context before presenting it, then hides the settings button, back-button handling
 * and alignment marker. Switching control mode also toggles head tracking, and pause, resume and
 * destroy call the layout first and then the VRView.
 */
package com.letv.pano;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.google.vr.ndk.base.GvrLayout;

/**
 * LvrView: VR 显示控制类
 */
public class LvrView extends GvrLayout implements IVRcontrol{
    private VRView mVRView;
    /**
     * Static, so one value is shared by every instance.
     */
    public static int cmffps;
    /** 体感 */
    public static final int CONTROLL_MODE_MOTION = LvrGLView.CONTROLL_MODE_MOTION;
    /** 体感 + touch*/
    public static final int CONTROLL_MODE_MOTION_WITH_TOUCH = 3;
    /** touch */
    public static final int CONTROLL_MODE_TOUCH = LvrGLView.CONTROLL_MODE_TOUCH;
    /** 普通 **/
    public static final int FORMAT_TEXTURE_RGBA = LvrGLView.FORMAT_TEXTURE_RGBA;
    /** yuv420 **/
    public static final int FORMAT_TEXTURE_YUV420 = LvrGLView.FORMAT_TEXTURE_YUV420;
    /** 普通 **/
    public static final int DISPLAY_MODE_NORMAL = LvrGLView.DISPLAY_MODE_NORMAL;
    /** 眼镜 **/
    public static final int DISPLAY_MODE_GLASS = LvrGLView.DISPLAY_MODE_GLASS;



    public LvrView(Context context) {
        super(context);
        init();
    }

    public LvrView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mVRView = new VRView(getContext());
        // The VRView gets the native GVR context before it is set as the presentation view.
        mVRView.init(getGvrApi().getNativeGvrContext());
        setPresentationView(mVRView);

        getUiLayout().getUiLayer().setSettingsButtonEnabled(false);
        getUiLayout().getUiLayer().setBackButtonListener(null);
        getUiLayout().getUiLayer().setAlignmentMarkerEnabled(false);
    }

    @Override
    public void setFormat(int format) {
        mVRView.setFormat(format);
    }

    /**
     * 设置视频大小
     *
     * @param width  视频宽
     * @param height 视频高
     */
    @Override
    public void setVideoSize(int width, int height) {
        mVRView.setVideoSize(width, height);
    }

    /**
     * 注册回调
     *
     * @param listener
     */
    @Override
    public void registerPanolistener(IPanoListener listener) {
        mVRView.registerPanolistener(listener);
    }

    /**
     * 设置yuv数据
     *
     * @param yuvData yuv数据指针
     */
    @Override
    public void setYUVData(long yuvData){
        mVRView.setYUVData(yuvData);
    }

    /**
     * 切换体感、触摸模式，支持体感；触摸；体感+触摸三种模式
     *
     * @param mode {@link #CONTROLL_MODE_MOTION, #CONTROLL_MODE_TOUCH}
     * @return {@link #CONTROLL_MODE_MOTION, #CONTROLL_MODE_TOUCH}
     */
    @Override
    public int switchControllMode(int mode) {
        // Only touch mode turns head tracking off; motion (1), motion with touch (3) and any other
        // value turn it on before the mode is forwarded.
        if (mode == CONTROLL_MODE_TOUCH){
            mVRView.setHeadTransformOn(false);
        } else {
            mVRView.setHeadTransformOn(true);
        }
        mVRView.switchControllMode(mode);
        return getControllMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVRView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVRView.onResume();
    }

    public void onDestory() {
        // Shuts the layout down before destroying the VRView.
        super.shutdown();
        mVRView.onDestory();
    }

    /**
     * 改变显示模式，支持普通和眼镜式两种模式
     */
    @Override
    public int switchDisplayMode(int mode) {
        return mVRView.switchDisplayMode(mode);
    }

    /**
     * 获取目前的显示模式
     */
    public int getDisplayMode() {
        // Maps the VRView's stereo flag to the glasses or normal display constant.
        return mVRView.getStereoModeEnable() ? DISPLAY_MODE_GLASS : DISPLAY_MODE_NORMAL;
    }

    /**
     * 获取目前的控制模式
     */
    public int getControllMode() {
        return mVRView.getControllMode();
    }

    /**
     * 点击事件处理
     */
    @Override
    public boolean onPanoTouch(View v, MotionEvent event) {
        return mVRView.onPanoTouch(v, event);
    }

    /**
     * 获取一个自定义的SurfaceHolder
     */
    public SurfaceHolder getHolder() {
        return mVRView.getHolder();
    }
    @Override
    public Object getTag() {
        // Returns a fixed string whatever was passed to setTag.
        return "panoview";
    }

}
