/*
 * Binds the four views of a take-photo order child fragment's layout onto its fields, then clears
 * them again. The constructor looks up each view by id under the given root and casts it to the
 * field's type. unbind drops the fragment reference first and then nulls every field, so it works
 * once per binding.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPTakePhotoOrderChildrenFragment_ViewBinding implements Unbinder {
  private YPTakePhotoOrderChildrenFragment target;

  @UiThread
  public YPTakePhotoOrderChildrenFragment_ViewBinding(YPTakePhotoOrderChildrenFragment target,
      View source) {
    this.target = target;

    // A lookup throws an exception naming the field if the id is absent or the view is of another
    // type, so the layout must contain all four ids.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPTakePhotoOrderChildrenFragment target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.srlView = null;
    target.rlNodata = null;
    target.nodata = null;
  }
}
