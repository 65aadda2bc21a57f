/*
 * Dialog that lists the refund reasons from a string-array resource in a vertical RecyclerView
 * with dividers between rows. Everything is built in the constructor through setCustomDialog, on a
 * transparent window. No item listener is attached in this class, so any per-row behaviour comes
 * from the adapter and its row layout.
 */
package com.cydaria.yaopai.view.ypdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.adapter.YPRefundReasonAdapter;
import com.cydaria.yaopai.view.myview.RecycleViewDivider;

import java.util.Arrays;
import java.util.List;

public class YPRefundReasonDialog extends Dialog {
    /**
     * Supplies resources, the layout manager and the adapter during setup.
     */
    Context context;

    public static YPRefundReasonDialog getInstance(Context context) {
        return new YPRefundReasonDialog(context);
    }

    public YPRefundReasonDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setCustomDialog();

    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yp_dialog_fund_reason_layout, null);

        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent
        );

        RecyclerView rvReason = mView.findViewById(R.id.rv_reason);
        rvReason.setLayoutManager(new LinearLayoutManager(context));
        // Arrays.asList wraps the resource array in a fixed-size list, and the order in the
        // resource is the display order.
        List<String> stringList = Arrays.asList(context.getResources().getStringArray(R.array
                .yp_refund_reason));
        //adapter
        YPRefundReasonAdapter adapter = new YPRefundReasonAdapter(context, stringList, R
                .layout.yp_recycle_refund_reason_layout);
        rvReason.addItemDecoration(new RecycleViewDivider(context, 0));
        rvReason.setAdapter(adapter);
        super.setContentView(mView);

    }

    /**
     * 点击弹出层外面
     *
     * @param flag
     */
    @Override
    public void setCanceledOnTouchOutside(boolean flag) {
        // Delegates unchanged, so outside-touch behaviour is exactly Dialog's own.
        super.setCanceledOnTouchOutside(flag);
    }


}
