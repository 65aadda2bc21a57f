/*
 * Adds to IView five callbacks for the phone flow: boolean outcomes for the phone check and for
 * login and register codes, plus a phone number string for login and for register.
 */
package com.cydaria.yaopai.mvp.views;

/**
 * Describe:手机号登录,绑定，注册
 */
public interface YPLoginWithPhoneNoView extends IView {

    void setCheckPhoneNo(boolean phoneNo);
    void setLoginCode(boolean login);
    void setLogin(String phoneNo);
    void setRegisterCode(boolean register);
    void setRegister(String phoneNo);
}
