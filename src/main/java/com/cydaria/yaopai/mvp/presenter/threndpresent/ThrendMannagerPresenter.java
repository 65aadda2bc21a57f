/*
 * Handles trend-list actions that it also passes down to CommentPresenter: following a user,
 * liking or unliking, sharing, and laying out a trend's image grid. Network actions put an "api"
 * key in a map, run the server call through Model.getObservable with a CustomObserver, and hand
 * the outcome and list position to the ThrendMannagerView. addView sizes up to size images as rows
 * of two with equal heights, or as a full-width last image when the count is odd. It writes those
 * sizes back onto the image beans and places ImageViews at fixed positions inside a ViewGroup. Its
 * fields carry state from one image to the next within a single call.
 */
package com.cydaria.yaopai.mvp.presenter.threndpresent;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.CheckBean;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.eventbus.DeleteThrend;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.YpShareUtilsWindow;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.presenter.MorePopuWindowPresent;
import com.cydaria.yaopai.mvp.views.threndview.ThrendMannagerView;
import com.cydaria.yaopai.view.ui.activity.YpLookLagreActionActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ThrendMannagerPresenter<Y extends ThrendMannagerView> extends MorePopuWindowPresent<ThrendMannagerView> {

    /**
     * Gap in pixels between the two images of a row and between rows; it is taken off the row
     * width before scaling and off the container's final height.
     */
    private int lineH = 5;

    /**
     * Running top offset for the next row inside addView; reset at the start of every call and
     * returned as the grid height.
     */
    int totalHeight = 0;
    int meachHeight = 0;
    /**
     * Rebuilt by each addView call; holds the ImageViews placed by explicit layout() calls.
     */
    private ViewGroup mViewGroup ;
    private int multiple = 2;//宽高比超过该倍数时裁剪

    public ThrendMannagerPresenter(Y mvpView) {
        super(mvpView);
    }

    /**
     * Sends User.Follow for the given user and passes the success flag with pos, so the view can
     * update that list row.
     */
    public void attent(String uid, int pos){
        Map<String , Object> map = new HashMap<>();
        map.put("api" , "User.Follow");
        map.put("userId" , uid);
        Model.getObservable(Model.getServer().giveLike(map), new CustomObserver<CheckBean>(getMvpView()) {
            @Override
            public void onNext(CheckBean bean) {
                ThrendMannagerPresenter.this.getMvpView().attentResult(bean.isSuccess() , pos);
            }
        });
    }

    /**
     * 点赞和取消点赞
     */

    public void like(String api, String trendId, int pos){
        Map<String , Object> map = new HashMap<>();
        map.put("api" , api);
        map.put("trendId" , trendId);
        Model.getObservable(Model.getServer().giveLike(map), new CustomObserver<CheckBean>(getMvpView()) {
            @Override
            public void onNext(CheckBean bean) {
                // The api string chosen by the caller decides the callback: exactly "Trend.Like"
                // reports a like with points from the first extras entry, or 0 when extras is
                // empty, and any other value reports an unlike.
                if (api.equals("Trend.Like")) {
                    if (bean.getExtras().size() > 0) {
                        int points = ((CheckBean.ExtrasBean) bean.getExtras().get(0)).getPoints();
                        ThrendMannagerPresenter.this.getMvpView().likeSuccess(bean.isSuccess(), pos ,points);
                    }else {
                        ThrendMannagerPresenter.this.getMvpView().likeSuccess(bean.isSuccess(), pos ,0);
                    }
                }else {
                    ThrendMannagerPresenter.this.getMvpView().unLikeSuccess(bean.isSuccess(), pos);
                }
            }
        });
    }

    /**
     * Narrows the inherited view to ThrendMannagerView, so the view callbacks can be called
     * without a cast at each use.
     */
    @Override
    public ThrendMannagerView getMvpView() {
        return (ThrendMannagerView) super.getMvpView();
    }

    /**
     * @param bean  图片对象
     * @param container 图片父容器
     * @param windowwidth 屏幕宽度
     */
    public int addView(final List<ReleaseResultBean> bean, final LinearLayout container,final int windowwidth, final TrendBaen trendBaen, final Context mContext, int size, final DeleteThrend deleteThrend){

        // Returns the grid height including one trailing lineH gap, or 0 if any exception is
        // thrown, in which case the container keeps whatever views were added before the failure.
        try {
            totalHeight = 0;
            mViewGroup = null;
            // Clearing first means a repeated call on a recycled container replaces the old grid
            // instead of stacking a second one.
            container.removeAllViews();
            // With four or fewer images every image is shown; with more, the caller's size is used
            // as given.
            if (bean.size() <= 4)
                size = bean.size();
            // The empty onLayout never moves its children, so the bounds set by the
            // imageview.layout calls below stay in place.
            mViewGroup = new ViewGroup(mContext ) {
                @Override
                protected void onLayout(boolean changed, int l, int t, int r, int b) {
                }
            };
            for (int i = 0; i < size; i++) {
                final ReleaseResultBean img = bean.get(i);
                ImageView imageview = new ImageView(mContext);
                // A missing dimension becomes 400x400, so the ratio and scale divisions below
                // never divide by zero for this image.
                if (img.getImg_W()==0 || img.getImg_H() == 0){
                    img.setImg_W(400);
                    img.setImg_H(400);
                }
                mViewGroup.addView(imageview);
                int w = 0;
                int h = 0;
                // Scale factors are rounded to two decimals and parsed back; the US symbols keep
                // the decimal point a dot, so Float.parseFloat reads it on any device locale.
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                // With an even count every image has a partner: even indexes size their pair, and
                // odd indexes reuse the sizes stored on them.
                if (size % 2 == 0){
                    if (i%2 == 0){
                        // Example: a 1000x300 image has a ratio of 3.33, so its width becomes
                        // 300/3*4 = 400; a 300x1000 image instead gets height 300/2*3 = 450.
                        if ((float)img.getImg_W() / (float)img.getImg_H() > multiple) {//当宽超过高两倍
                            img.setImg_W((img.getImg_H() / 3 * 4));
                        }else if ((float)img.getImg_H() / (float)img.getImg_W() > multiple){//高超过宽两倍
                            img.setImg_H((img.getImg_W() / 2 * 3));
                        }
                        ReleaseResultBean releaseResultBean = bean.get(i+1);
                        if (releaseResultBean.getImg_W()==0 || releaseResultBean.getImg_H() == 0){
                            releaseResultBean.setImg_W(400);
                            releaseResultBean.setImg_H(400);
                        }
                        if ((float)releaseResultBean.getImg_W()/releaseResultBean.getImg_H() > multiple) {
                            releaseResultBean.setImg_W((releaseResultBean.getImg_H() / 3 * 4));
                        }else if ((float)releaseResultBean.getImg_H() / releaseResultBean.getImg_W() > multiple){//高超过宽两倍
                            releaseResultBean.setImg_H((releaseResultBean.getImg_W() / 2 * 3));
                        }
                        // The taller of the pair is first scaled to the shorter one's height, so
                        // both share a height before the row is fitted to the screen width.
                        if(img.getImg_H()> releaseResultBean.getImg_H()){
                            float s = Float.parseFloat(df.format((float)releaseResultBean.getImg_H() / (float)img.getImg_H()));
                            img.setImg_scalH((int) (img.getImg_H() * s));
                            img.setImg_scalW((int) (img.getImg_W() * s));
                            // Example with windowwidth 1085, an 800x600 image and a 600x600
                            // partner: the else branch below gives s = 1.00, then s1 = 1080/1400 =
                            // 0.77. That yields 616x462 and 462x462.
                            float s1 = Float.parseFloat(df.format((float)(windowwidth-lineH) / ((float)releaseResultBean.getImg_W() + img.getImg_scalW())));
                            h = (int) (img.getImg_scalH() * s1);
                            w = (int) (img.getImg_scalW() * s1);
                            releaseResultBean.setImg_scalW((int) (releaseResultBean.getImg_W() * s1));
                            releaseResultBean.setImg_scalH(h);
                        }else {
                            float s = Float.parseFloat(df.format((float)img.getImg_H() / (float)releaseResultBean.getImg_H()));
                            releaseResultBean.setImg_scalH((int) (releaseResultBean.getImg_H() * s));
                            releaseResultBean.setImg_scalW((int) (releaseResultBean.getImg_W() * s));
                            float s1 = Float.parseFloat(df.format((float)(windowwidth-lineH) / ((float)releaseResultBean.getImg_scalW() + img.getImg_W())));
                            h = (int) (img.getImg_H() * s1);
                            w = (int) (img.getImg_W() * s1);
                            releaseResultBean.setImg_scalW((int) (releaseResultBean.getImg_scalW() * s1));
                            releaseResultBean.setImg_scalH(h);
                        }

                        // Both images of the pair now hold their final sizes; the odd-index
                        // partner reads them on the next pass of the loop.
                        img.setImg_scalW(w);
                        img.setImg_scalH(h);
                    }else {
                        // Takes the size stored while handling the even partner; the heights
                        // match, so the row lines up.
                        w = img.getImg_scalW();
                        h = img.getImg_scalH();
                    }
                }else {
                    // With an odd count the last image spans the full width on its own row, and
                    // earlier images are paired as in the even case.
                    if (i + 1 == size) {
                        int imgW = img.getImg_W();
                        int imgH = img.getImg_H();
                        if ((float) imgW / imgH > multiple) {
                            w = windowwidth;
                            // Very wide or very tall images get a fixed 4:3 or 2:3 box, which
                            // CENTER_CROP then fills.
                            h = w/4*3;
                        }else if ((float) imgH / imgW > multiple){
                            w = windowwidth;
                            h = w/2*3;
                        }else {
                            // Example with windowwidth 1080 and an 800x600 image: s = 1.35, so w =
                            // 1080 and h = 600*1.35 + 50 = 860.
                            float s = Float.parseFloat(df.format((float) windowwidth / (float)img.getImg_W()));
                            h = (int) (img.getImg_H() * s + 50);
                            w = (int) (img.getImg_W() * s);
                        }
                    }else if (i % 2 == 0) {
                        if ((float)img.getImg_W() / (float)img.getImg_H() > multiple) {
                            img.setImg_W((img.getImg_H() / 3 * 4));
                        }else if ((float)img.getImg_H() / (float)img.getImg_W() > multiple){//高超过宽两倍
                            img.setImg_H((img.getImg_W() / 2 * 3));
                        }
                        ReleaseResultBean releaseResultBean = bean.get(i+1);
                        if (releaseResultBean.getImg_W()==0 || releaseResultBean.getImg_H() == 0){
                            releaseResultBean.setImg_W(400);
                            releaseResultBean.setImg_H(400);
                        }
                        if (releaseResultBean.getImg_W()/releaseResultBean.getImg_H() > multiple) {
                            releaseResultBean.setImg_W((releaseResultBean.getImg_H() / 3 * 4));
                        }else if (releaseResultBean.getImg_H() / releaseResultBean.getImg_W() > multiple){//高超过宽两倍
                            releaseResultBean.setImg_H((releaseResultBean.getImg_W() / 2 * 3));
                        }
                        if(img.getImg_H()> releaseResultBean.getImg_H()){
                            float s = Float.parseFloat(df.format((float)releaseResultBean.getImg_H() / (float)img.getImg_H()));
                            img.setImg_scalH((int) (img.getImg_H() * s));
                            img.setImg_scalW((int) (img.getImg_W() * s));
                            float s1 = Float.parseFloat(df.format((float)(windowwidth-lineH) / ((float)releaseResultBean.getImg_W() + img.getImg_scalW())));
                            h = (int) (img.getImg_scalH() * s1);
                            w = (int) (img.getImg_scalW() * s1);
                            img.setImg_scalH(h);
                            img.setImg_scalW(w);
                            releaseResultBean.setImg_scalH(h);
                            releaseResultBean.setImg_scalW((int) (releaseResultBean.getImg_W() * s1));
                        }else {
                            float s = Float.parseFloat(df.format((float)img.getImg_H() / (float)releaseResultBean.getImg_H()));
                            releaseResultBean.setImg_scalH((int) (releaseResultBean.getImg_H() * s));
                            releaseResultBean.setImg_scalW((int) (releaseResultBean.getImg_W() * s));
                            float s1 = Float.parseFloat(df.format((float)(windowwidth-lineH) / ((float)releaseResultBean.getImg_scalW() + img.getImg_W())));
                            h = (int) (img.getImg_H() * s1);
                            w = (int) (img.getImg_W() * s1);
                            img.setImg_scalH(h);
                            img.setImg_scalW(w);
                            releaseResultBean.setImg_scalH(h);
                            releaseResultBean.setImg_scalW((int) (releaseResultBean.getImg_scalW() * s1));
                        }
                    }else {
                        w = img.getImg_scalW();
                        h = img.getImg_scalH();
                    }
                }
                // The click listener captures final copies of the index and width.
                final int finalW = w;
                final int finalI1 = i;
                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the large-image screen with the whole trend, the tapped image's
                        // index and the delete object passed in by the caller.
                        Intent in = new Intent(mContext, YpLookLagreActionActivity.class);
                        in.putExtra("desc", trendBaen);
                        in.putExtra("pos", finalI1); //位置
                        in.putExtra("delete", deleteThrend); //删除帖子
                        mContext.startActivity(in);
                    }
                });
                // The image URL is built from BaseContents.IMAGESLIM with the image URL and its
                // computed width, so the requested image matches the on-screen width.
                String url = String.format(BaseContents.IMAGESLIM, img.getURL() , finalW);
                GlideUtils.show(mContext, imageview, url);
                imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // An even-index image starts at x = 0; the row height is added here only when this
                // is the last image, otherwise its partner adds it.
                if (i%2 == 0){
                    imageview.layout(0, totalHeight, w, totalHeight + h );
                    if (i+1 == size)
                    totalHeight += h ;
                }else {
                    if(bean.get(i-1).getImg_W() == 0) {
                        // The right-hand image starts just after its partner's scaled width plus
                        // the gap and stretches to the screen edge.
                        imageview.layout(bean.get(i - 1).getImg_scalW() + lineH, totalHeight, windowwidth, totalHeight + h);
                    }else {
                        imageview.layout(bean.get(i - 1).getImg_scalW() + lineH, totalHeight, windowwidth, totalHeight + h);
                    }
                    // Continuing the example: the partner sits at 621 to 1085, and totalHeight
                    // becomes 462 + 5 = 467.
                    totalHeight += h + lineH;
                }
            }
            container.addView(mViewGroup);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = windowwidth;
            // The trailing gap is dropped from the container height, giving 462 in the example,
            // while the returned value keeps it.
            layoutParams.height = totalHeight - lineH;
            container.setLayoutParams(layoutParams);
            return totalHeight;
        } catch (Exception e) {
            return 0;
        }

    }

    public void share(Context context, TrendBaen trendBaen, View v) {
        // The share title gets a prefix when the author's role contains "Photographer"; the popup
        // is full-width, wraps its height, and is shown at the bottom of v's window.
        View inflate = LayoutInflater.from(context).inflate(R.layout.popu_threndshare, null);
        String name = "";
        if (trendBaen.getUser().getRole().contains("Photographer")) {
            name = "摄影师" + trendBaen.getUser().getNickname();
        }else {
            name = trendBaen.getUser().getNickname();
        }
        new YpShareUtilsWindow(context, inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .initStance(trendBaen.getId(), name , trendBaen.getCover(), trendBaen.getContentType())
                .showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows a toast for a successful, failed or cancelled share; the start of a share shows
     * nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyToast.show("分享成功");
        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MyToast.show("分享失败");
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            MyToast.show("分享取消");
        }
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

}
