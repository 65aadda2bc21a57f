/*
 * Single callback that receives a boolean flag from a share action.
 */
package com.lecloud.skin.ui;

public interface LetvShareListener {

    /**
     * 分享回调
     */
    void OnChilkShare(boolean flag);
}
