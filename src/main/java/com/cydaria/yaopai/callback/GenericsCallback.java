/*
 * Base okhttp-utils callback that turns a response into the subclass's type argument: the raw
 * string for String, otherwise an object built by the injected serializer. On a 400 it keeps the
 * server's Message in a field, which onError later shows as a toast. A 401 opens the login screen,
 * and unknown-host or 404 errors show fixed toasts.
 */
package com.cydaria.yaopai.callback;

import android.content.Intent;
import android.view.View;

import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文件名：GenericsCallback
 * 描述：如果项目中使用到了别的方式json解析，重新实现IGenericsSerializator接口即可
 **/
public abstract class GenericsCallback<T> extends Callback<T> {


    /**
     * Used by parseNetworkResponse for every type argument other than String, so a null serializer
     * fails there.
     */
    IGenericsSerializator mGenericsSerializator;

   /**
    * The view is only checked for null: onError shows toasts only when a view was passed to the
    * two-argument constructor.
    */
   View mview;


    public GenericsCallback(IGenericsSerializator genericsSerializator, View view) {
        mGenericsSerializator = genericsSerializator;
        mview = view;
    }

    public GenericsCallback(IGenericsSerializator genericsSerializator) {
        mGenericsSerializator = genericsSerializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {

        String string = response.body().string();
        // Reads T from the concrete subclass's generic superclass, so a subclass must directly
        // extend this class with a plain class argument, e.g. GenericsCallback<StateBean>;
        // otherwise the casts throw.
        Class type = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T bean;
        if (type == String.class) {
            bean = (T) string;
        } else {
            bean = (T) mGenericsSerializator.transform(string, type);
        }

        return bean;
    }

    //处理400请求
    private String message;
    private int code;
    @Override
    public boolean validateReponse(Response response, int id) {
        try {
            // The 400 body is read here to capture the server's Message for onError; the field is
            // never reset, so it keeps the last non-null value across calls.
            if (response.code() == 400){
                //获得对象
                String jsons2 = response.body().string();
                Gson gson = new Gson();
                StateBean stateBean = gson.fromJson(jsons2, StateBean.class);
                if (stateBean.Message != null) {
                    //获得信息
                    message = stateBean.Message;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result comes only from the base class; the 400 branch just records the message.
        return super.validateReponse(response,id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Picks a branch by searching the exception's text for a status code or an exception name;
        // any other error is ignored.
        if (e.toString().contains("400")){
            if (mview != null && message != null){
                //错误码是400 时走的onError方法,把昵称不合法的改为自定义的提示
                if ("Nickname 不合法".equals(message.trim())){
                    MyToast.show(("无法使用微信昵称,请修改"));
                }else {
                    MyToast.show((message.trim()));
                }

            }
        }else  if (e.toString().contains("401")) {

            //token验证失败,跳转登录界面
            Intent intent = new Intent(UiUtils.getContext(), YPLoginSeleterActivity.class);
            // NEW_TASK lets startActivity run from a context that may not be an Activity; this
            // branch runs even when no view was given.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            );
            UiUtils.getContext().startActivity(intent);

        }else if (e.toString().contains("UnknownHostException")) {
            if (mview != null){
                MyToast.show("网络异常,请检查网络");
            }
        } else if (e.toString().contains("404")) {
            if (mview != null) {
                MyToast.show("资源未找到");
            }
        }
    }


}
