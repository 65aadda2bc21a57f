/*
 * Immutable triple of a position, a collected flag and an int type code, all set in the
 * constructor. The field and getter keep the spelling postion, so callers use getPostion.
 */
package com.cydaria.yaopai.model.eventbus;

public class UpThrendCollect {

    private int postion;
    private boolean collect;
    private int type ;//0 收藏点击  1我的动态收藏点击 2 首页收藏点击

    public UpThrendCollect(int postion, boolean collect, int type) {
        this.postion = postion;
        this.collect = collect;
        this.type = type;
    }

    public int getPostion() {
        return postion;
    }

    public boolean isCollect() {
        return collect;
    }

    public int getType() {
        return type;
    }




}
