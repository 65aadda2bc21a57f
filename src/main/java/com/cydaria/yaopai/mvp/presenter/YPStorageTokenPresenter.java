/*
 * Uploads a local file to Qiniu storage after fetching an upload token through Storage.Token. The
 * upload starts inside the token request's onNext, so no upload is attempted unless a token reply
 * arrives. The completion handler runs once the upload ends and reads the url out of the storage
 * reply for upLoadSuccess.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.QiNiuCloud;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPStorageTokenView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YPStorageTokenPresenter extends BasePresenter<YPStorageTokenView> {

    public YPStorageTokenPresenter(YPStorageTokenView mvpView) {
        super(mvpView);
    }

    /**
     * Fetches an upload token, then uploads the file with no key, so the storage names it. A failed
     * upload hides the loading and reaches the view's onError.
     */
    public void getUpLoadFile(final String filePath) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "Storage.Token");

        Model.getObservable(Model.getServer().storageToken(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                // bean.Token is used as received. The outcome of the upload arrives later in
                // complete, not as a return value of put.
                QiNiuCloud.configQiNiu().put(filePath, null, bean.Token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // 上传成功
                        if (info.isOK()) {
                            try {
                                // If the reply has no url string, getString throws and the error
                                // is only printed. In that case neither upLoadSuccess nor onError
                                // reaches the view.
                                String url = res.getString("url");
                                getMvpView().upLoadSuccess(url);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            getMvpView().hideLoading();
                            getMvpView().onError(info.statusCode, info.error);
                        }
                    }

                }, null);
            }
        });
    }
}
