/*
 * Presenter for a trend's more-options popup: toggles favorite state and deletes a trend,
 * reporting the success flag and the row position passed in back to the view.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.CheckBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.MorePopuWindowView;

import java.util.HashMap;
import java.util.Map;

/**
 * Y only constrains the constructor argument; the base is typed to MorePopuWindowView, which
 * getMvpView returns.
 */
public class MorePopuWindowPresent<Y extends MorePopuWindowView> extends BasePresenter<MorePopuWindowView> {
    public MorePopuWindowPresent(Y mvpView) {
        super(mvpView);
    }

    /**
     * 收藏
     *
     * @param id     id
     * @param collect collect
     */
    public void collect(String id, int position, boolean collect) {
        Map<String, Object> map = new HashMap<>();
        // collect is the current state: true sends Trend.UnFavorite, false sends Trend.Favorite.
        if (collect) {
            map.put("api", "Trend.UnFavorite");

        } else {
            map.put("api", "Trend.Favorite");
        }
        map.put("trendId", id);
        Model.getObservable(Model.getServer().getCollect(map), new CustomObserver<CheckBean>(getMvpView()) {
            @Override
            public void onNext(CheckBean checkBean) {
                // The success toast is shown on every response, and the view receives isSuccess()
                // to check.
                if (collect) {
                    MyToast.show("取消收藏成功");
                    getMvpView().uncollectResult(checkBean.isSuccess(), position);
                } else {
                    MyToast.show("收藏成功");
                    getMvpView().collectResult(checkBean.isSuccess(), position);
                }
            }
        });
    }

    public void copyLink() {

    }

    /**
     * 删除
     *
     * @param id
     */
    public void delete(String id, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Trend.Delete");
        map.put("id", id);
        // Deletion uses the same getCollect endpoint, with api Trend.Delete and key id instead of
        // trendId.
        Model.getObservable(Model.getServer().getCollect(map), new CustomObserver<CheckBean>(getMvpView()) {
            @Override
            public void onNext(CheckBean checkBean) {
                getMvpView().deleteResult(checkBean.isSuccess(), position);
            }
        });
    }


    @Override
    public MorePopuWindowView getMvpView() {
        return super.getMvpView();
    }
}
