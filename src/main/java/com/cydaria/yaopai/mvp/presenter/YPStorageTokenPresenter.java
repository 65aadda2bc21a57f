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
     * Fetches an upload token, then uploads the file under the fixed key "key", so every upload
     * uses the same key.
     */
    public void getUpLoadFile(final String filePath) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "Storage.Token");

        Model.getObservable(Model.getServer().storageToken(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                QiNiuCloud.configQiNiu().put(filePath, "key", bean.Token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // 上传成功
                        if (info.isOK()) {
                            try {
                                String url = res.getString("url");
                                getMvpView().upLoadSuccess(url);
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
