/*
 * Builds the url for the cover frame of a video stored on Qiniu and requests that frame's image
 * info. It returns the info to setImageInfo together with the original url and the cover url.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPQiNiuBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPQiNiuImageInfoView;

/*
* 根据图片地址获取图片信息P层
* */
public class YPGetQiNiuImageInfo extends BasePresenter<YPQiNiuImageInfoView>{
    public YPGetQiNiuImageInfo(YPQiNiuImageInfoView mvpView) {
        super(mvpView);
    }

    //获取视频第1秒封面帧的图片信息
    public void getImageInfo(String url){
        // The cover url is built by plain concatenation, so url is expected to carry no query
        // string of its own.
        String urlCover = url+"?vframe/jpg/offset/1";
        // The |imageInfo step makes the reply describe the extracted frame instead of returning
        // the picture.
        String urlImageInfo = url+"?vframe/jpg/offset/1|imageInfo";
        Model.getObservable(Model.getServer().getImageInfo(urlImageInfo), new CustomObserver<YPQiNiuBean>(getMvpView()) {
            @Override
            public void onNext(YPQiNiuBean imageBean) {
                // The view gets the info, the original url and the cover url together, so it does
                // not have to rebuild the cover url.
                getMvpView().setImageInfo(imageBean, url, urlCover);
            }
        });
    }
}
