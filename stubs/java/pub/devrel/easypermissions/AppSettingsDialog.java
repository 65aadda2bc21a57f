/*
 * Stand-in for EasyPermissions' AppSettingsDialog (not served): a dialog that explains a
 * permission was turned off and opens this app's page in the system settings, for a result with
 * DEFAULT_SETTINGS_REQ_CODE.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    /** Request code of the settings screen, seen again in the activity's onActivityResult. */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 30001;

    private final Activity activity;

    private AppSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // The title and message are fixed here and the Builder sets nothing, whereas the library's
        // Builder takes a title, rationale and button texts and its show opens a holder activity.
        new AlertDialog.Builder(activity)
                .setTitle("需要权限")
                .setMessage("此功能需要的权限已被拒绝，请在设置中开启。")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        try {
                            activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                        } catch (ActivityNotFoundException e) {
                            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS),
                                    DEFAULT_SETTINGS_REQ_CODE);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {

        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }
}
