/*
 * Screen that only inflates activity_yp_dev; initView and initData do nothing and no presenter
 * type is given.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;

/*
 * 开发。。
 */

public class YPDevActivity extends AbstractBaseActivity {

    /**
     * Launches the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, YPDevActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_dev;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
