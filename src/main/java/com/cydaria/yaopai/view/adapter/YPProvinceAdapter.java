/*
 * Lists provinces for region selection and highlights the row whose position equals mPosition. A
 * tap on a province name only reports its position to the OnSelectProvince listener. mPosition
 * changes only through setonSelectPosition, and the highlight moves when rows are bound again.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.LocationBean;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

/**
 * @Description 选择地区
 */
public class YPProvinceAdapter extends BaseRecyclerAdapter<LocationBean.CountryBean.ProvincesBean, BasePresenter, IView> {


    public YPProvinceAdapter(Context context, List<LocationBean.CountryBean.ProvincesBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    /**
     * Index of the highlighted province. It starts at 0, so the first row is highlighted before
     * any selection is set.
     */
    private int mPosition;

    public interface OnSelectProvince {
        void selectProvince(int position);
    }

    private OnSelectProvince onSelectProvince;

    @Override
    protected void bindData(CommonViewHolder holder, LocationBean.CountryBean.ProvincesBean bean, final int position) {
        // The selected row gets color_2 and fake bold, other rows color_cc and normal weight; both
        // branches set both so recycled rows reset.
        TextView tv_province = (TextView) holder.getView(R.id.tv_province);
        if (mPosition == position){
            tv_province.setTextColor(mContext.getResources().getColor(R.color.color_2));
            tv_province.getPaint().setFakeBoldText(true);//加粗字体
        }else {
            tv_province.setTextColor(mContext.getResources().getColor(R.color.color_cc));
            tv_province.getPaint().setFakeBoldText(false);
        }
        tv_province.setText(bean.getCn());
        // The listener is read at click time, so one set after binding still receives clicks; with
        // none set, taps do nothing.
        tv_province.setOnClickListener(v -> {
            if (onSelectProvince != null) {
                onSelectProvince.selectProvince(position);
            }
        });
    }


    public void setonSelectPosition(int position) {
        this.mPosition = position;
    }

    public void setOnSelectProvince(OnSelectProvince onSelectProvince) {
        this.onSelectProvince = onSelectProvince;
    }


}
