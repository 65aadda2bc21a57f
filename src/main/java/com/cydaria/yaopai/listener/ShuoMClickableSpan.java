/*
 * Text span that draws a mention in blue and, when clicked, looks the user up by nickname and
 * opens the selected-course home page for them. The id text must be set with setId before a click.
 * onClick strips the outer characters from that text and posts a User.Get request that asks only
 * for the Id field. On a response with a non-null Id, it starts the activity with that Id as the
 * teacherId extra.
 */
package com.cydaria.yaopai.listener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

/**
 * 功能描述 :点击某人昵称
 */
public class ShuoMClickableSpan extends ClickableSpan {
    Context context;
    String Id;

    public String getIdText() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public ShuoMClickableSpan(Context context) {
        super();
        this.context = context;

    }

    /**
     * Only the colour is set and super is not called, so the default link colour and underline of
     * ClickableSpan are not applied.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        //修改颜色
        ds.setColor(Color.BLUE);
    }

    /**
     * The value is trimmed before the first and last characters are cut off; a trimmed value
     * shorter than two characters throws.
     */
    @Override
    public void onClick(View widget) {
        //去掉昵称首尾的字符后按昵称查询用户
        requestUserGet(getIdText().trim().substring(1, getIdText().trim().length() - 1));
    }

    private void requestUserGet(String nickName) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.Get")
                .addParams("nickname", nickName)
                .addParams("fields", "Id").build().execute(new GenericsCallback<UserBean>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(UserBean bean, int id) {
                String teacherID = bean.Id;
                // A null Id leaves the screen unchanged, so no activity starts.
                if (teacherID != null) {
                    Intent intent = new Intent(context, YPCarefullySelectedHomePageActivity.class);//跳转到精选课首页
                    intent.putExtra("teacherId", teacherID);
                    context.startActivity(intent);
                }
            }
        });
    }
}
