/*
 * Adds to IView one callback that receives the uploaded key with its tutorial type.
 */
package com.cydaria.yaopai.mvp.views;

/**
 * description: 七牛上传成功视图回调
 */

public interface YPStorageLogView extends IView{
    void upLoadSuccess(String key,String tutorialType);
}
