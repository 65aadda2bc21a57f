/*
 * Lists interest tags with a logo, a name and a check mark, and keeps the picked ones in tagList,
 * which lasts across binds and can be read or replaced from outside. Picks are matched by tag
 * name, not by object or id. Each tap adds or removes the tapped tag and posts a LeadEvent on the
 * default EventBus. It posts true whenever the count goes above three, and false whenever it drops
 * below four.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.InterestTagBean;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.eventbus.LeadEvent;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPinterestLeadAdapter extends BaseRecyclerAdapter<TrendTagBean.ResultBean, BasePresenter, IView> {
    /**
     * Holds the current picks. getTags returns this same list, so later taps keep changing the
     * list a caller received.
     */
    ArrayList<InterestTagBean> tagList = new ArrayList<>();

    public ArrayList<InterestTagBean> getTags() {
        return tagList;
    }

    public void setTags(ArrayList<InterestTagBean> tagList) {
        this.tagList = tagList;
    }


    public YPinterestLeadAdapter(Context context, List<TrendTagBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, TrendTagBean.ResultBean data, int position) {
        ImageView iv_logo = (ImageView) holder.getView(R.id.iv_logo);
        ImageView iv_check = (ImageView) holder.getView(R.id.iv_check);

        PicassoUtils.RoundView(mContext, data.getLogo(), iv_logo, 6);
        holder.setText(R.id.tv_tagname, data.getName());

        // The check state is rebuilt from tagList on every bind, so a recycled holder shows the
        // right mark.
        boolean chosen = false;
        for (InterestTagBean tag : tagList) {
            if (data.getName().equals(tag.Name)) {
                chosen = true;
                break;
            }
        }
        iv_check.setSelected(chosen);
        iv_check.setImageResource(chosen ? R.mipmap.yp_icon_interest_check : R.mipmap.yp_icon_interest_uncheck);

        holder.setOnClickListener(R.id.rl_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the removal path: the first entry with the same name is removed.
                // Example: with four picked, removing one leaves three and posts LeadEvent(false).
                if (tagList.size() > 0) {
                    for (int i = 0; i < tagList.size(); i++) {
                        if (data.getName().equals(tagList.get(i).Name)) {
                            iv_check.setImageResource(R.mipmap.yp_icon_interest_uncheck);
                            iv_check.setSelected(false);
                            tagList.remove(i);
                            if (tagList.size() < 4) {
                                EventBus.getDefault().post(new LeadEvent(false));
                            }
                            return;
                        }
                    }
                }
                // Reaching here means the name was not in tagList, so the check shows as unselected
                // and the tag is added.
                if (iv_check.isSelected()) {
                    iv_check.setSelected(false);
                    iv_check.setImageResource(R.mipmap.yp_icon_interest_uncheck);
                } else {
                    iv_check.setSelected(true);
                    iv_check.setImageResource(R.mipmap.yp_icon_interest_check);
                }
                // The new entry keeps both the name and the id. Example: adding a fourth pick
                // gives a size of 4 and posts LeadEvent(true), and a fifth posts it again.
                InterestTagBean bean = new InterestTagBean(data.getName(), data.getId());
                tagList.add(bean);
                if (tagList.size() > 3) {
                    EventBus.getDefault().post(new LeadEvent(true));
                }
            }
        });
    }


}
