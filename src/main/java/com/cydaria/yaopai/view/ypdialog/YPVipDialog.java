/*
 * Promotional dialog with three actions. The go button posts a YPSpendYBViewMoreEvent on the
 * default EventBus, the equity text opens YPVipEquityActivity, and the close icon only dismisses.
 * Each action dismisses the dialog afterwards. Constructing the dialog saves showVip=false, so the
 * flag is written even if it is never shown.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.eventbus.YPSpendYBViewMoreEvent;
import com.cydaria.yaopai.view.ui.activity.YPVipEquityActivity;

import org.greenrobot.eventbus.EventBus;

public class YPVipDialog extends Dialog {
    /**
     * Used to start the equity activity.
     */
    Context context;

    public static YPVipDialog getInstance(Context context) {
        return new YPVipDialog(context);
    }

    public YPVipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setCustomDialog();
    }


    private void setCustomDialog() {
        //保存参数，首页提示购买VIP弹窗不再显示
        SPUtils.save("showVip", false);

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yp_dialog_vip_layout, null);
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent
        );

        ImageView ivClose = mView.findViewById(R.id.iv_close);
        TextView tvEquity = mView.findViewById(R.id.tv_equity);
        ImageView ivGO =mView.findViewById(R.id.iv_go);

        ivGO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event goes to whatever subscribers are registered on the default bus before
                // the dialog closes.
                EventBus.getDefault().post(new YPSpendYBViewMoreEvent(1));
                dismiss();
            }
        });
        tvEquity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started first, and the dialog is then dismissed on the same tap.
                YPVipEquityActivity.start(context);
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        super.setContentView(mView);

    }

}
