/*
 * Stand-in for the VelteLio SDK's ShareHelper (not served). It does not reach the share
 * platforms: share hands the content's title, text and link to the system share sheet, whatever
 * the platform (shareType) chosen.
 */
package cn.veltelio.marketing.share;

import android.app.Activity;
import android.content.Intent;

import cn.veltelio.marketing.share.domain.ShareContent;

public final class ShareHelper {

    /** The platform the user picked for the share under way. */
    public static int shareType;

    private ShareHelper() {
    }

    public static void share(Activity activity, int type, ShareContent content) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{content.text, content.url}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, content.title)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, content.title));
    }
}
