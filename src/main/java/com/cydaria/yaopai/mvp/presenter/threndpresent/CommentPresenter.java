/*
 * Sends a comment on a trend and deletes comments, then reports each server result back to the
 * CommentView. Each request is a map keyed by "api", run through Model.getObservable with a
 * CustomObserver bound to the current view. After a comment succeeds it reports any awarded points
 * and posts an UpCommData event on the default EventBus, so other subscribers can refresh.
 */
package com.cydaria.yaopai.mvp.presenter.threndpresent;

import android.text.TextUtils;
import android.widget.EditText;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.eventbus.UpCommData;
import com.cydaria.yaopai.model.utils.MySnackbar;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.threndview.CommentView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommentPresenter<Y extends CommentView> extends ThrendMannagerPresenter<CommentView> {

    public CommentPresenter(CommentView mvpView) {
        super(mvpView);
    }

    /**
     * A null EditText or empty text returns at once and sends no request; the trend id is sent as
     * a decimal string.
     */
    public void sendComment(long threndId, EditText commentview){
        if(commentview == null) return;
        String comment = commentview.getText().toString();
        if(TextUtils.isEmpty(comment)){
            return;
        }
        Map<String , Object> map = new HashMap<>();
        map.put("api" , "TrendComment.Insert");
        map.put("trendId" , String.valueOf(threndId));
        map.put("content" , comment);
        Model.getObservable(Model.getServer().submitComm(map), new CustomObserver<BaseBean>(getMvpView()) {
            @Override
            public void onNext(BaseBean bean) {
                MySnackbar.show("评论成功", commentview);
                // Points come from the first extras entry when there is one, otherwise 0; the view
                // is always told the comment succeeded once onNext runs.
                if (bean.getExtras().size() > 0) {
                    int points = ((BaseBean.ExtrasBean) bean.getExtras().get(0)).getPoints();
                    CommentPresenter.this.getMvpView().commResult(true, points);
                }else {
                    CommentPresenter.this.getMvpView().commResult(true, 0);
                }
                // The event is posted after the view callback and carries the id from the response
                // bean.
                EventBus.getDefault().post(new UpCommData(bean.getId()));
            }
        });
    }

    /**
     * Narrows the inherited view to CommentView, so commResult and deleteComment can be called on
     * it directly.
     */
    @Override
    public CommentView getMvpView() {
        return (CommentView) super.getMvpView();
    }

    /**
     * 删除评论
     */
    public void deleteComment(Map<String, Object> map) {
        // The caller builds the whole request map; the view's deleteComment runs only when the
        // response's Success is true, and otherwise nothing happens.
        Model.getObservable(Model.getServer().deleteComment(map), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                if (bean.Success)
                    CommentPresenter.this.getMvpView().deleteComment();
            }
        });
    }

}
