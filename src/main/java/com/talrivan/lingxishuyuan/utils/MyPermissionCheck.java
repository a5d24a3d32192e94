/*
 * Static helpers that check Android runtime permissions for a BaseActivity. When a permission is
 * missing, they start the system request dialog and return NOPERMISSION at once. The user's answer
 * arrives later in the activity's onRequestPermissionsResult, under the request code each helper
 * passes: 1000 for camera, 1002 or 1003 for storage, 1002 for phone state and 1005 for location.
 * Callers should read NOPERMISSION as "asked, not yet granted" and retry after that callback.
 */
package com.talrivan.lingxishuyuan.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talrivan.lingxishuyuan.base.BaseActivity;

import java.lang.ref.WeakReference;

public class MyPermissionCheck {
    private WeakReference<BaseActivity> mContext;
    /**
     * These are the return values of every request method: NOPERMISSION means a permission request
     * was just started, and HASPERMISSION means the feature can be used now.
     */
    public final static int NOPERMISSION =0;
    public final static int HASPERMISSION =1;

    public static MyPermissionCheck myPermissionCheckInstance=null;

    private MyPermissionCheck() {

    }
    /**
     * Creates the instance on the first call and returns the same object afterwards; the static
     * request methods do not need it.
     */
    public  static MyPermissionCheck getMyPermissionCheckInstance() {
        if (myPermissionCheckInstance == null) {
            myPermissionCheckInstance = new MyPermissionCheck();
        }
        return myPermissionCheckInstance;
    }

    /**
     * Below API 23 permissions are granted at install time, so HASPERMISSION is returned without a
     * check. From API 23 on, only CAMERA decides the result, but the request also asks for both
     * storage permissions under code 1000.
     */
    public static int requestCamera(BaseActivity context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context,new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA, }, 1000  );
                    return NOPERMISSION;
                } else {
                    return MyPermissionCheck.HASPERMISSION;
                }
            }
            else {
                return MyPermissionCheck.HASPERMISSION;
            }
    }


    /**
     * The flag only picks the request code: "getui" uses 1003 and any other value uses 1002. Both
     * branches request read storage, write storage and phone state whenever read or write storage
     * is not granted.
     */
    public static int requestExternalStorage(BaseActivity context,String flag) {

        boolean isReadGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean isWriteGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        int  readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        switch (flag){
            case "getui":
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isReadGranted ) || readPermission==PackageManager.PERMISSION_DENIED || !isWriteGranted) {
                    // 如果没有写sd卡权限
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1003);
                    return NOPERMISSION;
                } else {
                    return HASPERMISSION;
                }
            default:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isReadGranted) || readPermission==PackageManager.PERMISSION_DENIED|| !isWriteGranted ) {
                    // 如果没有写sd卡权限
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1002);
                    return NOPERMISSION;
                } else {
                    return MyPermissionCheck.HASPERMISSION;
                }
        }
    }
    /**
     * This is checked on every API level and uses request code 1002, the same code as the default
     * branch of requestExternalStorage.
     */
    public static int requestReadPhoneState(BaseActivity context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[] { Manifest.permission.READ_PHONE_STATE }, 1002);
            return NOPERMISSION;
        } else {
            return HASPERMISSION;
        }

    }


    /**
     * Returns HASPERMISSION only when both fine and coarse location are granted; otherwise both
     * are requested together under code 1005.
     */
    public static int requestLocation(BaseActivity context) {
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED&&ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            return HASPERMISSION;
        }else {
            ActivityCompat.requestPermissions(context,new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}, 1005);
            return NOPERMISSION;
        }
    }

}
