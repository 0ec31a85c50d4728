/*
 * Each getInstance call makes a new helper bound to one activity, and both public request methods
 * go through one private request path. That path asks through PermissionUtils. On refusal it
 * builds a CommonDialog whose positive button opens this app's system settings page.
 * isGrantedManagePermission only checks the state and never asks.
 */
package com.braredor.common.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.braredor.common.R;
import com.braredor.common.dialog.CommonDialog;

/**
 * Asks for permissions before a tool opens. Granted: onSuccess at once; refused: a dialog that
 * leads to the app's settings.
 */
public class RequestPermissionDialogUtils {
    /**
     * Read and write storage, reused by every check and request here.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final AppCompatActivity activity;

    private RequestPermissionDialogUtils(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static RequestPermissionDialogUtils getInstance(AppCompatActivity activity) {
        return new RequestPermissionDialogUtils(activity);
    }

    public void requestCameraAndStoragePermissionDialog(OnResultListener listener) {
        request(listener, Manifest.permission.CAMERA, STORAGE[0], STORAGE[1]);
    }

    public void requestStoragePermissionDialog(OnResultListener listener) {
        // The array is passed directly as the varargs list.
        request(listener, STORAGE);
    }

    /** All-files access from Android 11 on, storage permission before it. */
    public boolean isGrantedManagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return PermissionUtils.isGranted(STORAGE);
    }

    private void request(OnResultListener listener, String... permissions) {
        PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // Reached only when every requested permission is granted; a refusal never calls
                // the listener.
                listener.onSuccess();
            }

            @Override
            public void onDenied() {
                CommonDialog dialog = new CommonDialog(activity, activity.getString(R.string.str_request_permissions_fail_title), (d, confirm) -> {
                    // Only the positive button opens settings; the negative one just closes the
                    // dialog.
                    if (confirm) {
                        // The package: URI points the settings page at this app.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName())));
                    }
                });
                dialog.setNegativeButton(activity.getString(R.string.str_request_permissions_fail_kf));
                dialog.setPositiveButton(activity.getString(R.string.str_request_permissions_fail_setting));
                // The labels are set before show() because CommonDialog reads them when it is
                // first created.
                dialog.show();
            }
        }).request();
    }

    public interface OnResultListener {
        void onSuccess();
    }
}
