/*
 * Supplies a list whose rows all use one holder that inflates interest_lead_layout. The holder
 * binds the layout through ButterKnife and leaves it as inflated. getTags returns the adapter's
 * own tag list, not a copy.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.InterestTagBean;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

import java.util.ArrayList;

public class InterestLeadAdapter extends DefaultAdapter {
  Context context;
  ArrayList<InterestTagBean> tagList =new ArrayList<>();
  public InterestLeadAdapter(Context mContext) {
    super(mContext);
    context=mContext;
  }

  @Override
  protected BaseHolder getHolder(int position) {
    // Every position gets the same holder type, whatever its data.
    return new ViewHolder();
  }
  public ArrayList<InterestTagBean> getTags() {
    return tagList;
  }
  /**
   * The holder is typed for TrendTagBean.ResultBean, while tagList holds InterestTagBean, so the
   * two are separate.
   */
  public class ViewHolder extends BaseHolder<TrendTagBean.ResultBean> {
    @Override
    protected View initView() {
      View view=View.inflate(context, R.layout.interest_lead_layout,null);
      ButterKnife.bind(this,view);
      return view;
    }

    @Override
    protected void refreshView(TrendTagBean.ResultBean bean, int position) {
    }
  }
}
