/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (not served): gives a CommonNavigator its
 * titles, one per page, and its indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Unlike MagicIndicator's adapter, this stub has no getTitleWeight and no
 * notifyDataSetInvalidated.
 */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /** The title view for page index; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn under the titles, a View, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** Makes the navigator ask again for its titles and indicator. */
    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
