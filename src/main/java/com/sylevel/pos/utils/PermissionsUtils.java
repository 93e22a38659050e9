package com.sylevel.pos.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. Each check returns true when the permission is already granted;
 * otherwise it asks for it and returns false, so the caller acts on a later attempt.
 */
public class PermissionsUtils {

    private static final int REQUEST_CODE_CAMERA = 1001;
    private static final int REQUEST_CODE_WRITE_STORAGE = 1002;

    public static boolean checkCameraPermission(Activity activity) {
        return checkPermissions(activity, REQUEST_CODE_CAMERA, Manifest.permission.CAMERA);
    }

    public static boolean checkWriteStoragePermission(Activity activity) {
        return checkPermissions(activity, REQUEST_CODE_WRITE_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static boolean checkPermissions(Activity activity, int requestCode, String... permissions) {
        // A dialog whose activity is already gone cannot ask; it is treated as not granted.
        if (activity == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
