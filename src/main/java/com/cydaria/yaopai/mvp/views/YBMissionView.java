/*
 * Adds to IView one callback that receives the mission list as MissionBean results.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.MissionBean;

import java.util.List;

/**
 * description:我的任务
 */

public interface YBMissionView extends IView {

    void getMissionList(List<MissionBean.ResultBean> list);
}
