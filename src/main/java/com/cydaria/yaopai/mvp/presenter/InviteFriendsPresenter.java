/*
 * Fetches invite card data with caller-supplied parameters and passes the split parts to the view.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.InviteFriendsView;

import java.util.Map;

public class InviteFriendsPresenter extends BasePresenter<InviteFriendsView> {

    public InviteFriendsPresenter(InviteFriendsView mvpView) {
        super(mvpView);
    }
    /**
     * 获取邀请卡
     */
    public void getCard(Map<String, Object> map) {
        Model.getObservable(Model.getServer().getInviteCard(map), new CustomObserver<UserBean>(getMvpView()) {
            @Override
            public void onNext(UserBean userBean) {
                // Result is split on commas: "a,b" gives ["a","b"]; a null Result throws
                // NullPointerException.
                String[] results = userBean.Result.split(",");
                getMvpView().getInviteCard(results);
            }
        });
    }

}
