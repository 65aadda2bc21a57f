/*
 * Dialog with a single close icon on a transparent window. showVip=false is saved only when that
 * icon is tapped. Closing the dialog by back or by an outside touch leaves the stored flag
 * untouched.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;

public class YPVipJoinDialog extends Dialog {
    Context context;

    public static YPVipJoinDialog getInstance(Context context) {
        return new YPVipJoinDialog(context);
    }


    public YPVipJoinDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setCustomDialog();
    }



    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yp_dialog_vip_join_layout, null);
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent
        );

        ImageView ivClose = mView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存参数，首页提示购买VIP弹窗不再显示
                SPUtils.save("showVip", false);

                // Dismissed only after the flag is saved, so a tap on close always records it.
                dismiss();
            }
        });
        super.setContentView(mView);

    }

}
