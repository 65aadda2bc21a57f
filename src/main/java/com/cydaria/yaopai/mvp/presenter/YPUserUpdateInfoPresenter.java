/*
 * Sends "User.UpdateInfo" requests built three ways: avatar only, a profile update that skips
 * empty fields, and a photographer profile update that sends every field. All three end in the
 * same updateInfoSuccess callback on the YPUserUpdateInfoView, so the callback alone does not show
 * which variant answered.
 */
package com.cydaria.yaopai.mvp.presenter;

import android.text.TextUtils;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPUserUpdateInfoView;

import java.util.HashMap;
import java.util.Map;

public class YPUserUpdateInfoPresenter extends BasePresenter<YPUserUpdateInfoView>{
    public YPUserUpdateInfoPresenter(YPUserUpdateInfoView mvpView) {
        super(mvpView);
    }

    /**
     * Only the operation name and avatar are sent, so no other profile field is part of this
     * request.
     */
    public void getUpdateInfo(String avatar) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", "User.UpdateInfo");
        params.put("avatar",avatar);
        Model.getObservable(Model.getServer().userUpdateInfo(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                getMvpView().updateInfoSuccess(bean);
            }
        });

    }

    /**
     * Each argument is added only when TextUtils.isEmpty is false, meaning it is neither null nor
     * zero length. A null or empty value leaves that key out of the request instead of sending it
     * blank. For example, passing nickname "Ann" with every other argument null sends only api and
     * nickname.
     */
    public void getUpdateInfos(String avatar,String nickname,String gender,String birthDate,String locationId,String equipment,String personalStatus,String identityClassification) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", "User.UpdateInfo");
       // These if statements have no braces, so each guards only the single put beneath it. A
       // second statement added under one of them would run unconditionally.
       if (!TextUtils.isEmpty(avatar))
        params.put("avatar",avatar);
         if (!TextUtils.isEmpty(nickname))
        params.put("nickname",nickname);
        if (!TextUtils.isEmpty(gender))
        params.put("gender",gender);
        if (!TextUtils.isEmpty(birthDate))
        params.put("birthDate",birthDate);
       if (!TextUtils.isEmpty(locationId))
        params.put("locationId",locationId);
        if (!TextUtils.isEmpty(equipment))
        params.put("equipment",equipment);
       if (!TextUtils.isEmpty(personalStatus))
        params.put("personalStatus",personalStatus);
       if (!TextUtils.isEmpty(identityClassification))
        params.put("identityClassification",identityClassification);
        Model.getObservable(Model.getServer().userUpdateInfo(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                getMvpView().updateInfoSuccess(bean);
            }
        });
    }
    /**
     * Unlike getUpdateInfos, every argument is put into the map unconditionally, including null
     * and empty values. isFullTime is sent as a Boolean. Several keys differ from the argument
     * names: sex becomes gender, date becomes birthDate, provinceCityID becomes locationId, and
     * contactMailbox becomes email.
     */
    public void getUpdatePhotographerInfos(String avatar, String nickName, String sex, String date, String provinceCityID, String weChart, String contactMailbox,
                                           String experienceValue, String equipment, String equipmentLens, boolean isFullTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", "User.UpdateInfo");
        params.put("avatar", avatar);
        params.put("nickname", nickName);
        params.put("gender", sex);
        params.put("birthDate", date);
        params.put("locationId", provinceCityID);
        params.put("weChatNo", weChart);
        params.put("email", contactMailbox);
        params.put("experienceValue",experienceValue);
        params.put("equipment", equipment);
        params.put("equipmentLens", equipmentLens);
        params.put("isFullTime", isFullTime);
        Model.getObservable(Model.getServer().userUpdateInfo(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                getMvpView().updateInfoSuccess(bean);
            }
        });

    }


}
