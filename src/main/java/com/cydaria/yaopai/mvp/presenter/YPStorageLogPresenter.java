/*
 * Uploads a local file to Qiniu storage in two steps. First it asks the server for an upload token
 * through Storage.Android. Then, inside that reply's onNext, it hands the file and the token to
 * the uploader from QiNiuCloud.configQiNiu(). The view hears only about an upload that finished
 * with a url, and it receives that url together with the original path.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.QiNiuCloud;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPStorageLogView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YPStorageLogPresenter extends BasePresenter<YPStorageLogView> {

    public YPStorageLogPresenter(YPStorageLogView mvpView) {
        super(mvpView);
    }

    public void getUpLoadFile(final String filePath) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "Storage.Android");

        Model.getObservable(Model.getServer().storageToken(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                // The storage key is the file path with .txt appended, so the path /a/b.log is
                // stored under /a/b.log.txt.
                QiNiuCloud.configQiNiu().put(filePath, filePath + ".txt", bean.Token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // 上传成功
                        if (info.isOK()) {
                            try {
                                // When the upload is not OK, nothing reaches the view. If the
                                // reply holds no url string, the JSONException is only printed and
                                // upLoadSuccess is not called.
                                String urlString = res.getString("url");
                                getMvpView().upLoadSuccess(urlString, filePath);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }, null);
            }
        });
    }
}
