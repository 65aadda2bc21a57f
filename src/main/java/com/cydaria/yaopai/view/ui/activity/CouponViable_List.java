/*
 * Shows the coupons usable for one tutorial and returns the user's choice to the caller. The
 * tutorial id arrives as the "tutorialId" Intent extra. Pages of 10 are fetched by a form POST.
 * Pull-to-refresh resets pageIndex to 1 and passes true to the adapter, while load-more bumps
 * pageIndex and passes false. Both go through the same callback, which updates the header count
 * and the empty view. Tapping a coupon, or the "don't use" label, sets result code 4100 with a
 * double "value" and a String "couponId", then finishes.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.CouponBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.CouponListAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 优惠券页面
 */
public class CouponViable_List extends BaseActivity {
    @BindView(R.id.lv_view)
    ListView mListView;

    @BindView(R.id.tv_nonuse)
    TextView tv_nonuse;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    /**
     * Holds only the last page returned by the server; the adapter holds what is on screen.
     */
    private ArrayList<CouponBean.CouponResultBean> reviewList;

    private CouponListAdapter mAdapter;
    /**
     * Sent with every page request, so it must be read from the Intent before the first request is
     * built.
     */
    private String tutorialId;

    /**
     * One-based page number shared by the refresh, load-more and error paths; it must hold the
     * requested page at the moment the request is built.
     */
    int pageIndex=1;
    
    /**
     * Lives in the list header, so it is looked up by hand in the inflated header instead of being
     * bound by annotation.
     */
    private TextView tv_num;

    @BindView(R.id.rl_none)
    RelativeLayout rl_none;

    @Override
    public int getLayoutId() {
        return R.layout.activity_couponviable_list;
    }

    @Override
    public void initView() {
        setToolbarNoEN(R.id.toolbar, "可用优惠券");
    }

    @Override
    public void initData() {
        View headerView = View.inflate(this,R.layout.layout_viable_header,null);
        tv_num = (TextView) headerView.findViewById(R.id.tv_num);
        
        // The header is added before setAdapter, which older ListView versions require. It is
        // added as non-selectable so it never acts as a coupon, but it still occupies position 0.
        mListView.addHeaderView(headerView, null, false);
        mAdapter = new CouponListAdapter(this);
        mListView.setAdapter(mAdapter);
        tutorialId = getIntent().getStringExtra("tutorialId");
        // The first load goes through the non-refresh path with pageIndex still 1.
        requestTutorialCouponSearchByTutorial(false);
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {

            @Override
            public void loadMore() {
                // The page counter advances before the request; a failed load-more rolls it back
                // in the callback's onError.
                pageIndex ++;
                requestTutorialCouponSearchByTutorial(false);
            }

            @Override
            public void reFresh() {
                pageIndex = 1;
                requestTutorialCouponSearchByTutorial(true);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header; getItemAtPosition accounts for it, so position 1
                // yields the first coupon.
                if(position > 0){
                    CouponBean.CouponResultBean itemAtPosition = (CouponBean.CouponResultBean) parent.getItemAtPosition(position);
                    double money = itemAtPosition.Value;
                    String couponId = itemAtPosition.Id;
                    Intent intent = new Intent();
                    intent.putExtra("value",money);
                    intent.putExtra("couponId",couponId);
                    // The caller tells a chosen coupon from the "none" choice only by the extras,
                    // since both paths use code 4100.
                    setResult(4100,intent);
                    finish();
                }
                
            }
        });
        
        tv_nonuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // 0.00 is a double literal, so the "value" extra has the same type as in the
                // coupon path; an empty couponId marks that no coupon was picked.
                intent.putExtra("value",0.00);
                intent.putExtra("couponId","");
                setResult(4100,intent);
                finish();
            }
        });
    }
    
    /**
     * isrefresh is forwarded to the adapter's addData and also decides whether the adapter is
     * re-attached after the response.
     */
    private void requestTutorialCouponSearchByTutorial(final boolean isrefresh) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "TutorialCoupon.SearchByTutorial")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", String.valueOf(10))
                .addParams("tutorialId", tutorialId)
                .addParams("fields", "AmountLimit,Cover,CreatedAt,Description,Enabled,ExpiresBegin," +
                        "ExpiresEnd,Id,OrderId,RuleId,Scene,SpecificPhotographerId,SpecificTutorialId,"
                        + "Title,Value,State,UpdatedAt,Used,UsedAt,UserId")
                .build()
                .execute(new GenericsCallback<CouponBean>(new JsonGenericsSerializator(), refresh) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Page 1 is never decremented, so a failed refresh leaves the counter at
                        // 1. A load-more that moved the counter from 2 to 3 and then failed goes
                        // back to 2.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(CouponBean bean, int id) {
                        reviewList = bean.Result;
                        mAdapter.addData(reviewList, isrefresh);
                        // The count is the adapter's own getCount, so the header view is not
                        // included in it.
                        tv_num.setText("——"+"\t"+ "可用优惠券("+mAdapter.getCount()+"张)"+"\t"+"——");
                        if (isrefresh) {
                            // Re-attaching the adapter after a refresh makes the ListView rebuild
                            // its rows from the top.
                            mListView.setAdapter(mAdapter);
                        }
                        UiUtils.noMore(reviewList, pageIndex, mListView);
                        // The empty view shows only when the first page is empty. An empty later
                        // page, say page 3, keeps the list visible and leaves rl_none hidden.
                        if (reviewList.size() == 0 && pageIndex == 1) {
                            rl_none.setVisibility(View.VISIBLE);
                        } else {
                            rl_none.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
