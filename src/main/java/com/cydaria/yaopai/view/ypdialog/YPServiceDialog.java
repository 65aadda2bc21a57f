/*
 * Static dialog that inflates the service layout on a transparent window and attaches no
 * listeners. Building it also saves showVip=false through SPUtils. The flag is therefore written
 * as soon as the dialog is constructed, whether or not it is ever shown.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;

public class YPServiceDialog extends Dialog {
    Context context;

    public static YPServiceDialog getInstance(Context context) {
        return new YPServiceDialog(context);
    }

    public YPServiceDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setCustomDialog();
    }


    private void setCustomDialog() {
        //保存参数，首页提示购买VIP弹窗不再显示
        SPUtils.save("showVip", false);

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yp_dialog_service_layout, null);
        // A transparent window background lets the inflated layout's own shape define the visible
        // edges.
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent
        );

        super.setContentView(mView);

    }

    /**
     * 点击弹出层外面
     *
     * @param flag
     */
    @Override
    public void setCanceledOnTouchOutside(boolean flag) {
        super.setCanceledOnTouchOutside(flag);
    }
}
