/*
 * Carries one index, set once and not range-checked, so receivers must check it against their
 * list.
 */
package com.cydaria.yaopai.model.eventbus;

/**
 * 描述：删除已选图片/视频，position为被删除项的下标
 */
public class DeltetePic {
    private int position;

    public DeltetePic(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
