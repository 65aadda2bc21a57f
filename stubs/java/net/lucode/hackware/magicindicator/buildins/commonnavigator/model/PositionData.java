/*
 * Stand-in for MagicIndicator's PositionData (not served): where one title sits in its
 * navigator: the whole view, and the left and right of its text.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {

    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    /**
     * MagicIndicator's PositionData also has mContentTop, mContentBottom and size helpers, which
     * this stub does not have.
     */
    public int mContentLeft;
    public int mContentRight;

    public int horizontalCenter() {
        return (mLeft + mRight) / 2;
    }
}
