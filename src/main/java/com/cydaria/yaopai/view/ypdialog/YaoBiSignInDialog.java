/*
 * Sign-in reward dialog that plays a two-step animation. The coin image animates first; when that
 * animation ends, the flower image is made visible and starts its own animation. The texts are
 * filled in only when a type was given.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;

/**
 * Both constructors build the view. With the one-argument one, points and type stay at 0 and null
 * and the layout's own texts show.
 */
public class YaoBiSignInDialog extends Dialog {

    private int points;
    private String type;
    /**
     * Used to load both animation resources.
     */
    private Context mContext;

    public YaoBiSignInDialog(Context context) {
        super(context);
        mContext = context;
        setCustomDialog();
    }

    public YaoBiSignInDialog(Context context, int points, String type) {
        super(context);
        mContext = context;
        this.points = points;
        this.type = type;
        setCustomDialog();

    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_signin_dialog, null);
        TextView tv_type = (TextView) mView.findViewById(R.id.tv_num);
        TextView tv_points = (TextView) mView.findViewById(R.id.tv_coins);
        ImageView iv_hua = (ImageView) mView.findViewById(R.id.iv_hua);
        ImageView iv_jinbi = (ImageView) mView.findViewById(R.id.iv_jinbi);
        // type alone decides: a non-null type writes both texts, while a null type leaves both
        // untouched even if points was given.
        if (type != null) {
            tv_type.setText(type);
            tv_points.setText("邀币+" + points);
        }

        final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_signin_dialog_jinbi);
        // The end listener below is what chains the second animation, so the flower's sequence
        // depends on this one finishing.
        iv_jinbi.startAnimation(animation);

        // 金币动画结束后再显示并播放花的动画
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Made visible only here, so whatever visibility the layout gives the flower holds
                // until the coin animation ends.
                iv_hua.setVisibility(View.VISIBLE);
                // A fresh animation is loaded each time the end callback fires.
                final Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.anim_signin_dialog_jinbi_hua);
                iv_hua.startAnimation(animation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent
        );
        super.setContentView(mView);


    }

}
