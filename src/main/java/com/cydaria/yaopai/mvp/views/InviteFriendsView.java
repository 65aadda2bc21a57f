/*
 * Adds to IView one callback that receives the invite card image URLs as a string array.
 */
package com.cydaria.yaopai.mvp.views;

/**
 * description:生成邀请卡回调
 */

public interface InviteFriendsView extends IView {
    void getInviteCard(String[] imgUrls);
}
