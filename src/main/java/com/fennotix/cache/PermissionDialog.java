/*
 * Shows a native AlertDialog asking for a permission, with its title, message and buttons all
 * taken from string resources. The positive button first records the click through Tracker and
 * then asks PermissionHelper to request the permission. The negative button has no listener, so it
 * only dismisses the dialog.
 */
package com.fennotix.cache;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.tiny.R;
import com.bytedance.applog.tracker.Tracker;

public class PermissionDialog {
    /**
     * 原生权限提示框
     */
    public static void showPermissionDialog(final Context context){
        // The dialog is shown at once, so this must run on the UI thread with a context that can
        // host a dialog, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.tinysdk_dialog_permission_title))//标题
                .setMessage(context.getResources().getString(R.string.tinysdk_msg_1_permission))//内容
                .setPositiveButton(
                        context.getResources().getString(R.string.tinysdk_dialog_permission_positive),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Tracker.onClick(dialog, which);
                                // The captured context is used only after the tap, so it must
                                // still be valid when the user presses the button.
                                PermissionHelper.requestPermission(context);
                            }
                        }).setNegativeButton(
                context.getResources().getString(R.string.tinysdk_dialog_permission_negative)
                ,null).show();
    }
}
