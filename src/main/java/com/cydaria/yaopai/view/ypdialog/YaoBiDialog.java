/*
 * Dialog announcing coins earned. The three-argument constructor puts type in the title and the
 * point count in the second line. The one-argument constructor never calls setCustomDialog, so
 * that form has no content view set here.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;

public class YaoBiDialog extends Dialog {

    private int points;
    private String type;

    public YaoBiDialog(Context context) {
        super(context);
    }

    public YaoBiDialog(Context context, int points, String type) {
        super(context);
        this.points = points;
        this.type = type;
        setCustomDialog();

    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yaobi_layout, null);
        TextView tv_type = (TextView) mView.findViewById(R.id.tv_title);
        TextView tv_points = (TextView) mView.findViewById(R.id.tv_points);

        tv_type.setText(type);
        // Points are appended to a fixed prefix; points 5 renders as 邀币+5.
        tv_points.setText("邀币+" + points);

        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent
        );
        super.setContentView(mView);


    }

}
