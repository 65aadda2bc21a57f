/*
 * Connects a player to a panoramic surface view and forwards view lifecycle calls to it.
 * getPanoVideoView creates the view and applies the stored control and display modes. init, the
 * lifecycle methods and setPlayerPropertyListener then act on that view. The player callbacks pass
 * the video size, a software-decode format and per-frame YUV values to the view. Mode switches
 * made before the view exists are cached and replayed when it is created, and most methods do
 * nothing while the view is null.
 */
package com.lecloud.sdk.pano.impl;

import android.app.Activity;
import android.content.Context;

import com.google.vr.ndk.base.AndroidCompat;
import com.lecloud.sdk.pano.IPanoEventProcess;
import com.lecloud.sdk.pano.base.BasePanoSurfaceView;
import com.lecloud.sdk.player.IPlayer;
import com.lecloud.sdk.surfaceview.ISurfaceView;
import com.letv.pano.IPanoListener;
import com.letvcloud.cmf.MediaPlayer;

public class PanoEventProcessImp implements IPanoEventProcess {

    private static final String TAG = PanoEventProcessImp.class.getSimpleName();
    private IPlayer mPlayer;
    private Context mContext;
    private IPanoListener mPanoListener;
    private ISurfaceView surfaceView;

    //控制模式、展现模式
    private int controllMode = 2;
    /**
     * These hold the last requested modes; getPanoVideoView replays them onto a new view and keeps
     * the values the view returns.
     */
    private int displayMode = 101;

    public PanoEventProcessImp(Context context,IPanoListener panoListener,IPlayer player){
        this.mContext = context;
        this.mPlayer = player;
        this.mPanoListener = panoListener;
    }

    @Override
    public ISurfaceView getPanoVideoView() {
        // Each call builds a fresh view and replaces the field, so later lifecycle and listener
        // calls reach only the most recent view.
        surfaceView = new BasePanoSurfaceView(mContext);
        controllMode = ((BasePanoSurfaceView)surfaceView).switchControllMode(controllMode);
        displayMode = ((BasePanoSurfaceView)surfaceView).switchDisplayMode(displayMode);
        return surfaceView;
    }

    public void init() {
        // Sustained performance is requested only when the view reports async reprojection was
        // enabled; VR mode is enabled either way. The context must be an Activity, and
        // getPanoVideoView must have run first, because surfaceView is cast here without a null
        // check.
        if(((BasePanoSurfaceView)surfaceView).setAsyncReprojectionEnabled(true)){
            AndroidCompat.setSustainedPerformanceMode((Activity) mContext, true);
        }
        AndroidCompat.setVrModeEnabled((Activity) mContext, true);
        ((BasePanoSurfaceView)surfaceView).registerPanolistener(mPanoListener);
    }

    @Override
    public void onPanoDestroy() {
        // Clears the three player callbacks installed by setPlayerPropertyListener so they stop
        // reaching the view being destroyed.
        if(mPlayer!=null){
            mPlayer.setOnVideoSizeChangedListener(null);
            mPlayer.setVideoRenderCallback(null);
            mPlayer.setOnTrySoftDecoderListener(null);
        }
        if(surfaceView!=null){
            ((BasePanoSurfaceView) surfaceView).onDestory();
        }
    }

    @Override
    public void onPanoPause() {
        if(surfaceView!=null){
            ((BasePanoSurfaceView) surfaceView).onPause();
        }
    }

    @Override
    public void onPanoResume() {
        if(surfaceView!=null){
            ((BasePanoSurfaceView) surfaceView).onResume();
        }
    }

    @Override
    public void prepareSoft(int codecType) {
        if(surfaceView==null){
            return;
        }
        // Codec type 1 selects format 1; any other value, such as 0 or 2, selects format 0.
        if(codecType == 1){
            ((BasePanoSurfaceView) surfaceView).setFormat(1);
        }
        else{
            ((BasePanoSurfaceView) surfaceView).setFormat(0);
        }
    }

    @Override
    public void setPlayerPropertyListener() {
        // Listeners are installed only when both player and view exist, so this must follow
        // getPanoVideoView.
        if(mPlayer!=null && surfaceView!=null){
            mPlayer.setOnTrySoftDecoderListener(new MediaPlayer.OnTrySoftDecoderListener() {

                @Override
                public void onTrySoftDecoder(int codecType) {
                    // Turning on auto-change decode also lets the render callback below start
                    // passing frames to the view.
                    mPlayer.setAutoChangeDecode(true);
                    prepareSoft(codecType);
                }
            });

            mPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    if(surfaceView!=null){
                        ((BasePanoSurfaceView) surfaceView).setVideoSize(width,height);
                    }
                }
            });

            mPlayer.setVideoRenderCallback(new MediaPlayer.VideoRenderCallback(){

                @Override
                public void videoRenderCallback(int type, long y, long u, long v,
                        long a)
                {
                    // A frame reaches the view only when its type is 1 and either auto-change
                    // decode is on or the decoder type is 1; only the y value is handed over.
                    if((mPlayer.isAutoChangeDecode() || mPlayer.getDecoderType() == 1) && type == 1){
                        if(surfaceView!=null){
                            ((BasePanoSurfaceView) surfaceView).setYUVData(y);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int switchControllMode(int mode) {
        // Without a view, the requested mode is stored as given and applied later by
        // getPanoVideoView; with a view, whatever the view returns is stored and returned.
        if(surfaceView!=null){
            controllMode = ((BasePanoSurfaceView)surfaceView).switchControllMode(mode);
        }
        else{
            controllMode = mode;
        }
        return controllMode;
    }

    @Override
    public int switchDisplayMode(int mode) {
        if(surfaceView!=null){
            // Same caching rule as switchControllMode, applied to the display mode.
            displayMode = ((BasePanoSurfaceView)surfaceView).switchDisplayMode(mode);
        }else{
            displayMode = mode;
        }

        return displayMode;
    }
}
