/*
 * Task reward dialog. The three-argument constructor shows the task title and a line with the
 * coins gained, and the close icon dismisses it. The one-argument constructor skips
 * setCustomDialog, leaving no content view set here.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;

/*****
 *
 *
 *任务弹框
 * */

public class YaoBiTaskDialog extends Dialog {

    private int points;
    private String type;

    public YaoBiTaskDialog(Context context) {
        super(context);
    }

    public YaoBiTaskDialog(Context context, int points, String type) {
        super(context);
        this.points = points;
        this.type = type;
        setCustomDialog();

    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yp_dialog_yaobi_task_layout, null);
        TextView tv_type = (TextView) mView.findViewById(R.id.tv_title);
        TextView tv_points = (TextView) mView.findViewById(R.id.tv_points);
        ImageView iv_close = mView.findViewById(R.id.iv_close);

        tv_type.setText(type);
        // The count sits between a fixed prefix and suffix; points 10 renders as 获得10邀币.
        tv_points.setText("获得" + points + "邀币");

        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent
        );

        // Close is the only action wired here, and it just dismisses.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        super.setContentView(mView);


    }

}
