/*
 * Serves the current-user screen in two ways: it loads the full profile of the current user, and
 * it checks photographer registration. The profile request asks for many nested account, asset and
 * statistic fields and passes the UserBean to setDataFromNet. The registration check reads only
 * the State of the user's photographer authentication. It reports that state to registerType, and
 * on a 404 error it opens the authentication description screen directly.
 */
package com.cydaria.yaopai.mvp.presenter;

import android.content.Intent;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPCurrentUserView;
import com.cydaria.yaopai.view.ui.activity.YpPhontGraplerAuthDocActivity;

import java.util.HashMap;
import java.util.Map;

/*
* 当前用户获取，注册摄影师验证进入
* */
public class YPCurrentUserPresenter extends BasePresenter<YPCurrentUserView> {

    public YPCurrentUserPresenter(YPCurrentUserView mvpView) {
        super(mvpView);
    }

    //从网络获取数据
    public void getDataFromNet(){
        Map<String, Object> params = new HashMap<>();
        params.put("api", "User.CurrentUser");
        // Every profile value the screens read must be listed here. Gender appears twice, and both
        // copies are sent.
        params.put("fields", "Id,Avatar,Role,Equipment,BirthDate,Gender,CityName,PersonalStatus,PersonalBackground,Nickname,CountryName,ProvinceName,Statistic.FollowingsCount,Statistic.FollowersCount,Gender,Account.RealNameVerified,Account.PhotographerVerified,Account.PhotographerSelected,Account.PhoneNo,Asset.Available,Asset.Points,CountryId,ProvinceId,CityId,Account.VipBeginAt,Account.VipEndAt,Account.LivePhotographerVerified,WeChatNo,IsFullTime,EquipmentLens,ExperienceValue,Email");
        Model.getObservable(Model.getServer().getUserBean(params), new CustomObserver<UserBean>(getMvpView()) {
            @Override
            public void onNext(UserBean userBean) {
                getMvpView().setDataFromNet(userBean);
            }
        });
    }

    /*
    * 注册摄影师判断是否报名
    * */
    public void registerPhotographer(){
        Map<String, Object> params = new HashMap<>();
        params.put("api", "PhotographerAuthentication.Get");
        params.put("fields", "State");
        // Success and failure take different paths. Success goes to the view, while a 404 opens an
        // Activity from the presenter itself.
        Model.getObservable(Model.getServer().registerPhotographer(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean stateBean) {
                getMvpView().registerType(stateBean);
            }

            @Override
            public void onError(int code, String message) {
                // super.onError runs first, so the observer's default error handling still happens
                // before the extra 404 branch.
                super.onError(code, message);
                //尚未报名时进入认证说明页
                if(code == 404){
                    // Any other error code gets only the default handling, and registerType is
                    // called only when the request succeeds.
                    Intent intent = new Intent(UiUtils.getContext(), YpPhontGraplerAuthDocActivity.class);
                    // UiUtils.getContext() may not be an Activity. Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UiUtils.getContext().startActivity(intent);
                }
            }
        });
    }
}
