/*
 * Sends a User.BindPhoneNo request with a phone number, its prefix and a captcha validation
 * string, then tells the view whether it succeeded. Only the reply's Success flag reaches the view
 * through getPhoneNo.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPReBindPhoneNumView;

import java.util.HashMap;
import java.util.Map;

public class YPReBindPhoneNumPresenter extends BasePresenter<YPReBindPhoneNumView> {

    public YPReBindPhoneNumPresenter(YPReBindPhoneNumView mvpView) {
        super(mvpView);
    }

    public void sendUserBindPhoneNo(String phoneNo, String phinePrefix, String necaptcheValidate) {

        Map<String, Object> map = new HashMap<>();
        map.put("api", "User.BindPhoneNo");
        map.put("phoneNo", phoneNo);
        map.put("phonePrefix", phinePrefix);
        // The validation string is sent as received, under the key NECaptchaValidate, which is
        // capitalised unlike the other keys.
        map.put("NECaptchaValidate", necaptcheValidate);

        Model.getObservable(Model.getServer().userBindPhoneNo(map), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean stateBean) {
                boolean success = stateBean.Success;
                getMvpView().getPhoneNo(success);
            }
        });

    }
}
