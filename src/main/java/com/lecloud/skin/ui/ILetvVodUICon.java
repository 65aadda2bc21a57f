package com.lecloud.skin.ui;

/**
 * 点播UI接口
 */
public interface ILetvVodUICon extends ILetvUICon {


    //设置点播ui监听器
    void setLetvVodUIListener(LetvVodUIListener letvvoduilistener);


    // 设置时长
    void setDuration(long mDurtaion);

    // 缓冲百分比
    void setBufferPercentage(long percent);

    // 设置当前播放位置
    void setCurrentPosition(long currentPosition);

    //分享回调
    void setLetvShareListener(LetvShareListener mLetvShareListener);
}
