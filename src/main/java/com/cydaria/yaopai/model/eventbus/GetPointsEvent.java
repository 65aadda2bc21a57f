/*
 * Immutable event payload for claiming a mission reward: the id, description and points are set
 * once by the constructor and then only read back through the three getters.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：领取邀币任务奖励，携带任务id、任务描述和奖励积分
 */
public class GetPointsEvent {
    private String missionId;
    private String desc;
    /**
     * Reward amount exactly as the sender passed it; the class applies no range check.
     */
    private int points;

    public GetPointsEvent(String missionId, String desc, int points) {
        this.missionId = missionId;
        this.desc = desc;
        this.points = points;
    }

    public String getMissionId() {
        return missionId;
    }

    public String getDesc() {
        return desc;
    }

    public int getPoints() {
        return points;
    }
}
