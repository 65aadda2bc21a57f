/*
 * Stand-in for MagicIndicator's IPagerTitleView (not served): one tab title of a
 * CommonNavigator, told when its page becomes the current one or stops being it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Lacks MagicIndicator's onEnter and onLeave scroll callbacks.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
