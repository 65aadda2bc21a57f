/*
 * Stand-in for Youzan's YouzanClient (not served): what a store page host lets the app subscribe to.
 */
package com.youzan.sdk.web.plugin;

import com.youzan.sdk.event.AbsAuthEvent;
import com.youzan.sdk.event.AbsChooserEvent;
import com.youzan.sdk.event.AbsShareEvent;

public interface YouzanClient {
    void subscribe(AbsAuthEvent event);

    void subscribe(AbsChooserEvent event);

    void subscribe(AbsShareEvent event);
}
