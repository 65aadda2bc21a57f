/*
 * Runs work posted back from share tasks on the handler's thread, holding only a weak reference to
 * the screen. The progress indicator is dismissed first; what 0 then opens sharing through
 * ShareHelper with its static shareType, and what 1 shows a network-failure toast.
 */
package cn.veltelio.marketing.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.veltelio.common.util.ProgressUtil;
import cn.veltelio.marketing.share.domain.ShareContent;

import java.lang.ref.WeakReference;

class ShareMessageHandler extends Handler {

	/**
	 * Weak, so a queued message does not keep the activity alive; once it is collected, later
	 * messages are dropped.
	 */
	private WeakReference<Context> contextRef;

	public ShareMessageHandler(Context context) {
		this.contextRef = new WeakReference<Context>(context);
	}

	@Override
	public void handleMessage(Message msg) {
		// The context given to the constructor must be an Activity, or this cast throws.
		final Activity activity = (Activity) contextRef.get();
		if (activity != null) {
			// This runs for every what value, unknown ones included, as long as the activity still
			// exists.
			ProgressUtil.dismiss();
			switch (msg.what) {
				case 0:
					// For what 0, msg.obj must hold a ShareContent.
					final ShareContent obj=(ShareContent)msg.obj;
					ShareHelper.share(activity, ShareHelper.shareType, obj);
					break;
				case 1:
					Toast.makeText(activity.getApplicationContext(), "Failed to connect network...", Toast.LENGTH_SHORT).show();
					break;
			}

		}
	}



}
