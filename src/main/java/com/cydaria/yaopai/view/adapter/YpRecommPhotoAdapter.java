/*
 * A ViewPager adapter that shows recommended users as cards, with three cards across the pager
 * width. instantiateItem inflates a fresh page each time. It cycles the background through three
 * images, picks the follow icon from Followed and MutualFollowed, and shows tv_date instead of
 * tv_sign for photographers. getItemPosition returns POSITION_NONE, so notifyDataSetChanged
 * rebuilds every page. attent relies on this after a follow change, then puts the pager back on
 * the item it showed.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.CheckBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

import java.util.List;

import okhttp3.Call;

public class YpRecommPhotoAdapter extends PagerAdapter {

    protected List<UserBean> dataList;
    protected LayoutInflater layoutInflater;
    protected Context mContext;
    protected int layoutId;
    private int currCenterPos = 1;
    private ViewPager mViewPager;
    private int scrollX;

    /**
     * Keeps a reference to the caller's list rather than a copy. The ViewPager is kept so attent
     * can read and restore its current item.
     */
    public YpRecommPhotoAdapter(Context context, List<UserBean> data, ViewPager mViewPager) {
        dataList = data;
        mContext = context;
        this.mViewPager = mViewPager;

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Indexed by position % 3, so positions 0, 1, 2, 3 get backgrounds 1, 2, 3 and then 1 again.
     */
    private int[] image_bg = new int[]{R.mipmap.icon_home_recommuserbg1, R.mipmap.icon_home_recommuserbg2, R.mipmap.icon_home_recommuserbg3};

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated with a null parent; it is attached to the container further down.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_recomm_photo, null);
        final ViewHolder holder = new ViewHolder(view);
        holder.iv_backage.setImageResource(image_bg[position % 3]);
        holder.rl_root.setGravity(Gravity.CENTER_VERTICAL);
        holder.rl_root.setVerticalGravity(Gravity.CENTER_VERTICAL);

        UserBean data = null;
        if (dataList.size() != 0) {
            // getCount equals the list size, so the modulo leaves position unchanged. For example,
            // position 4 of 5 users maps to index 4.
            data = dataList.get(position % dataList.size());
        }
        GlideUtils.showHeadQiniu(mContext, holder.iv_head, data.Avatar);
        holder.tv_nickname.setText(data.Nickname);
        holder.tv_sign.setText(data.PersonalStatus);

        // Mutual follow gets its own icon, a plain follow gets the followed icon, and no follow
        // gets the follow icon.
        if (data.Followed) {
            if (data.MutualFollowed) {
                holder.iv_att.setImageResource(R.mipmap.button_mutual_follow);
            } else {
                holder.iv_att.setImageResource(R.mipmap.yp_icon_new_followed);
            }
        } else {
            holder.iv_att.setImageResource(R.mipmap.yp_icon_new_follow);
        }
        // A substring check, so any role text containing "Photographer" shows tv_date.
        if (data.Role.contains("Photographer")) {
            holder.tv_date.setVisibility(View.VISIBLE);
            holder.tv_sign.setVisibility(View.GONE);
        } else {
            holder.tv_sign.setVisibility(View.VISIBLE);
            holder.tv_date.setVisibility(View.GONE);
        }
        // A final copy so the click listeners below can capture the bean.
        final UserBean finalData = data;
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
                intent.putExtra("teacherId", finalData.Id);
                mContext.startActivity(intent);
            }
        });
        holder.iv_att.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads Followed at click time to choose User.Unfollow or User.Follow.
                if (finalData.Followed) {
                    attent("User.Unfollow", finalData.Id, position, holder.iv_att);
                } else {
                    attent("User.Follow", finalData.Id, position, holder.iv_att);
                }
            }
        });
        // The inflated view itself is returned as the page key, which isViewFromObject compares by
        // identity and destroyItem casts back to View.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    // 每次刷新都重建页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    /**
     * 关注 / 取消关注
     */
    private void attent(final String api, final String userId, final int pos, final View view) {
        // On a successful CheckBean, sets Followed on the bean and leaves MutualFollowed as it
        // was. An unsuccessful result shows a toast that depends on the api. Either way, all pages
        // are rebuilt and the pager is returned to its previous item. onError shows the
        // follow-failure toast for both apis.
        NetUtils.getPostFormBuilder()
                .addParams("api", api)
                .addParams("userId", userId)
                .build()
                .execute(new GenericsCallback<CheckBean>(new JsonGenericsSerializator(), view) {
                    @Override
                    public void onResponse(CheckBean response, int id) {
                        if (response.isSuccess() == true) {
                            UserBean data = dataList.get(pos % dataList.size());
                            if (api.equals("User.Unfollow")) {
                                //取消关注
                                data.Followed = false;
                            } else {
                                //关注
                                data.Followed = true;
                            }
                        } else {
                            if (api.equals("User.Unfollow")) {
                                MyToast.show("取消关注失败");
                            } else {
                                MyToast.show("关注失败");
                            }
                        }
                        // Read before notifyDataSetChanged so it can be restored afterwards.
                        int currentItem = mViewPager.getCurrentItem();
                        notifyDataSetChanged();
                        // Rebuilding the pages can move the pager, so it is set back to the page
                        // it showed before.
                        mViewPager.setCurrentItem(currentItem, false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        MyToast.show("关注失败");
                        notifyDataSetChanged();
                    }
                });
    }

    // 每页占 ViewPager 宽度的三分之一
    @Override
    public float getPageWidth(int position) {
        // Returning one third lets three pages share the ViewPager's width.
        return 0.33333334f;
    }

    /**
     * Looks up each child view of the page once, so instantiateItem can set them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public CircleImageView iv_head;
        public TextView tv_nickname;
        public TextView tv_sign;
        public TextView tv_date;
        public ImageView iv_att;
        public RelativeLayout rl_root;
        public ImageView iv_backage;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.iv_head = (CircleImageView) rootView.findViewById(R.id.iv_head);
            this.tv_nickname = (TextView) rootView.findViewById(R.id.tv_nickname);
            this.tv_sign = (TextView) rootView.findViewById(R.id.tv_sign);
            this.tv_date = (TextView) rootView.findViewById(R.id.tv_date);
            this.iv_att = (ImageView) rootView.findViewById(R.id.iv_att);
            this.rl_root = (RelativeLayout) rootView.findViewById(R.id.rl_root);
            this.iv_backage = (ImageView) rootView.findViewById(R.id.iv_backage);
        }
    }
}
