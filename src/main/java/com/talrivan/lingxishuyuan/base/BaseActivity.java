/*
 * Base for activities that are generic over a view binding. onCreate creates the binding through
 * createBinding and sets it as the content view. It then clears the translucent status flag, lays
 * content out under a light status bar, and finally calls initViews, so subclasses can rely on
 * binding, window and context there. Permission results go to hooks. Code 1000 goes to
 * onPermissionGranted and code 1002 goes to onStoragePermissionGranted. A denial, an empty result
 * or any other code goes to onPermissionDenied.
 */
package com.talrivan.lingxishuyuan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.viewbinding.ViewBinding;

import com.talrivan.lingxishuyuan.utils.ImageAndFileUtil;
import com.talrivan.lingxishuyuan.utils.MyPermissionCheck;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Resource entry name that hasNavigationBar looks for among the decor view's children.
     */
    private static final String NAV_BAR_BACKGROUND_NAME = "navigationBarBackground";

    public Window window;
    public Context context;
    public T binding;
    /**
     * Null until createPictureUri runs; getPictureUri returns whatever was last stored here.
     */
    public Uri pictureUri;
    
    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        // Subtracts the bottom of the visible frame from the real display height. For example, a
        // real height of 2400 with a visible bottom of 2274 gives 126. When nothing covers the
        // bottom of the screen, the result is 0.
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        Rect visibleFrame = new Rect();
        decorView.getWindowVisibleDisplayFrame(visibleFrame);
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels - visibleFrame.bottom;
    }

    /**
     * Only the first grant result is checked, so with several permissions a later denial is
     * ignored. An empty array, as when the request is cancelled, gives false.
     */
    private boolean isPermissionGranted(@NonNull int[] grantResults, int requestCode) {
        if (requestCode == 1000
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else if (requestCode == 1002
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 判断底部是否存在导航栏
     */
    public static boolean hasNavigationBar(@NonNull Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView != null) {
            for (int i = 0; i < decorView.getChildCount(); i++) {
                final View child = decorView.getChildAt(i);
                // Children without an id are skipped because getResourceEntryName throws for an id
                // that is not a resource.
                if (child.getId() != View.NO_ID) {
                    final String resourceEntryName = activity.getResources().getResourceEntryName(child.getId());
                    if (NAV_BAR_BACKGROUND_NAME.equals(resourceEntryName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断消息通知权限
     */
    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * 获取之前相机构建的图片地址
     */
    public Uri getPictureUri() {
        return pictureUri;
    }

    /**
     * 请求对应类型的权限
     * @param type 请求权限的功能类型
     */
    public int requestPermission(String type) {
        // A null type throws NullPointerException. Any type other than "camera" or "card" returns
        // NOPERMISSION without requesting anything.
        switch(type) {
            case "camera": {
                return MyPermissionCheck.requestCamera(this);
            }
            case "card": {
                return MyPermissionCheck.requestExternalStorage(this, "");
            }
            default: {
                break;
            }
        }
        return MyPermissionCheck.NOPERMISSION;
    }

    public void onPermissionGranted() {}

    public void onPermissionDenied() {}

    public void onStoragePermissionGranted() {}

    /**
     * Must run before getPictureUri if the caller needs a non-null Uri.
     */
    public void createPictureUri() {
        pictureUri = ImageAndFileUtil.newPictureUri(this);
    }

    public abstract T createBinding();

    public abstract void initViews();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set first so that createBinding and initViews can use it.
        context = this;

        // The content view has to exist before window and decor view settings are applied below.
        binding = createBinding();
        setContentView(binding.getRoot());

        window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View decor = getWindow().getDecorView();
        // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LIGHT_STATUS_BAR switches
        // the status bar icons to a dark colour.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // initViews is called last, so binding, window and context are all set before it runs.
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // isPermissionGranted already rejects any code other than 1000 or 1002, so every other
        // code reaches onPermissionDenied.
        if(isPermissionGranted(grantResults, requestCode)) {
            switch(requestCode) {
                case 1000: {
                    onPermissionGranted();
                    break;
                }
                case 1002: {
                    onStoragePermissionGranted();
                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            onPermissionDenied();
        }
    }
}
