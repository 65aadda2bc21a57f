/*
 * Receives broadcasts and ignores them, because onReceive has an empty body.
 */
package com.cydaria.yaopai.view.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdataInfoReceiver extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
  }
}
