/*
 * Stand-in for MagicIndicator's IPagerIndicator (not served): the view a CommonNavigator draws
 * under its titles to mark the current page. It gets the titles' places and the pager's page
 * changes.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The places of the titles, one per page, in the navigator's coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
