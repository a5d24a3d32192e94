/*
 * Hosts the app's web pages in a WebView and answers the commands those pages send through a
 * JavaScript bridge. initViews wires the bridge, the WebView settings and a chrome client, then
 * hands control to the subclass hooks. handleCommand records each command name in currentCommand
 * and dispatches it; replies go back through jsBridge keyed by that shared field, so a late reply
 * such as a login code lands on whichever command was recorded last. File inputs on the page open
 * a gallery-or-camera dialog, and onActivityResult turns the picked or captured images into Uris
 * for the page's stored callback.
 */
package com.talrivan.lingxishuyuan.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.talrivan.lingxishuyuan.activity.OtherActivity;
import com.talrivan.lingxishuyuan.adapter.RvHeaderIconAdapter;
import com.talrivan.lingxishuyuan.entity.HeaderIconEntity;
import com.talrivan.lingxishuyuan.entity.HeaderIconInfo;
import com.talrivan.lingxishuyuan.entity.OpenNewWebEntity;
import com.talrivan.lingxishuyuan.entity.OpenUrlBrowserEntity;
import com.talrivan.lingxishuyuan.entity.SaveImageEntity;
import com.talrivan.lingxishuyuan.entity.SetNavBarVisibilityEntity;
import com.talrivan.lingxishuyuan.entity.ShareDataToWxEntity;
import com.talrivan.lingxishuyuan.utils.ClearCacheUtils;
import com.talrivan.lingxishuyuan.utils.CustomWebViewSettings;
import com.talrivan.lingxishuyuan.utils.ImageAndFileUtil;
import com.talrivan.lingxishuyuan.utils.JavaScriptUtils;
import com.talrivan.lingxishuyuan.utils.JsonUtils;
import com.talrivan.lingxishuyuan.utils.MLog;
import com.talrivan.lingxishuyuan.utils.MyPermissionCheck;
import com.talrivan.lingxishuyuan.utils.MySaveImgFromWebview;
import com.talrivan.lingxishuyuan.utils.MyWebChomeClient;
import com.talrivan.lingxishuyuan.utils.WxUtils;
import com.talrivan.lingxishuyuan.widget.RlBackNotice;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the layout through the four abstract hooks and must assign webView before
 * initViews reaches the bridge setup, because addJavascriptInterface dereferences it.
 */
public abstract class BaseWebActivity<T extends ViewBinding> extends BaseActivity<T>
        implements WxUtils.LoginCodeCallback, JavaScriptUtils.CommandHandler, MyWebChomeClient.OpenFileChooserCallBack,
        MyWebChomeClient.SetTittle, RlBackNotice{
    public WebView webView; //webView.
    public JavaScriptUtils jsBridge;//js与native的交互类
    public String currentCommand; ///当前处理的command.
    public boolean navBarHidden = false;
    public boolean shareButtonShown=true;
    public ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Starts with an empty left list and an empty right list, created in initViews.
     */
    public HeaderIconEntity headerIconEntity;
    public RvHeaderIconAdapter leftIconAdapter;
    public RvHeaderIconAdapter rightIconAdapter;
    /**
     * Request 1 is separate and is answered through filePathCallback; 3 and 4 are answered through
     * fileChooserCallback.
     */
    private static final int REQUEST_PICK_IMAGE = 3; // 启动intent 选择图片。
    private static final int REQUEST_TAKE_PHOTO = 4; // 打开intent 拍照。
    /**
     * 分享到微信的内容数据对象
     */
    private ShareDataToWxEntity shareData;
    /**
     * 最近一次用于选择图片或拍照的intent
     */
    private Intent pendingIntent;

    /**
     * requestCode 1 的结果回调
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Parsed as a Uri only when a request-1 result comes back OK with no data intent.
     */
    private String cameraFilePath;



    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void requestStoragePermission() {
        MyPermissionCheck.requestExternalStorage(this, "");
    }

    @Override
    public void isCanBack(boolean isCanBack) {
    }
    public abstract void setupHeaderIcons();

    public abstract void setupViews();

    public abstract void setNavBarHidden(boolean hidden);

    public abstract void setTitleText(String title);

    /**
     * Expects JSON such as {"style":"dark"}; only "light" and "dark" are accepted, and any other
     * value or a missing key is reported as "invalid style".
     */
    public void setStatusBarStyle(Object params){
        try {
            JSONObject jsonObject = new JSONObject(params.toString());
            if (jsonObject.has("style")) {
                String style = jsonObject.getString("style");
                switch (style) {
                    case "light":
                        // "light" writes 0, which clears every system UI flag on the decor view,
                        // not just the light-status-bar flag, so the status bar icons go back to
                        // their default light colour.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                window.getDecorView().setSystemUiVisibility(0);
                            }
                        });
                        break;
                    // "dark" sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark status bar
                    // icons over a light bar.
                    case "dark":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        });
                        break;
                    default:
                        jsBridge.notifyFailure(currentCommand, "invalid style");
                        return;
                }
                // The success reply is sent as soon as the runnable is posted, possibly before the
                // UI thread has applied the flag.
                jsBridge.sendWebResponse(currentCommand, "");
            } else {
                jsBridge.notifyFailure(currentCommand, "invalid style");
            }
        }catch (JSONException e){
            e.printStackTrace();
            jsBridge.notifyFailure(currentCommand,"解析出错");
        }




    }

    public  void closeWebView(){
        finish();
    }

    @Override
    public void webviewLoadFinished() {
    }

    /**
     * webview init after callback.
     * 界面初始化之后的回调
     */
    public void onWebViewReady() {
    }

    /**
     * show an alertdialog to choose photo or take photo .
     * 显示相册相机之间选择
     */
    public void showImageSourceDialog() {
        // Because the dialog is not cancelable, back and outside taps do not dismiss it, so the
        // third item is the usual way to decline and the cancel listener rarely fires.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                resetFileCallback();
            }
        });
        alertDialog.setTitle("请选择操作");
        String[] items = {
                "相册","拍照","取消"
        };
        alertDialog.setItems(items,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which){
                // which is the item index: 0 is the gallery, 1 the camera, and anything else
                // cancels and answers the page with null.
                if(which==0){
                    // If permission is not already held, the callback stays pending here; it is
                    // answered later by onStoragePermissionGranted, onPermissionGranted or
                    // onPermissionDenied if the permission flow calls them.
                    if (requestPermission("card") == MyPermissionCheck.HASPERMISSION) {
                        try {
                            pendingIntent = ImageAndFileUtil.choosePicture();
                            startActivityForResult(pendingIntent, REQUEST_PICK_IMAGE);
                        } catch (Exception e) {//没有声明读取权限
                            e.printStackTrace();
                            Toast.makeText(BaseWebActivity.this, "请检查本应用是否有图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            resetFileCallback();
                        }
                    } else {
                        Toast.makeText(BaseWebActivity.this, "请允许本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                    }
                }else if(which==1){
                    if (requestPermission("camera") == MyPermissionCheck.HASPERMISSION) {
                        try {
                            // The camera launch reuses the permission-granted callback, so a
                            // granted or pending camera request ends in the same
                            // REQUEST_TAKE_PHOTO flow.
                            onPermissionGranted();
                        } catch (Exception e) {//没有声明读取权限
                            e.printStackTrace();
                            Toast.makeText(BaseWebActivity.this, "请检查本应用是否有相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            resetFileCallback();
                        }
                    } else {
                        Toast.makeText(BaseWebActivity.this, "请允许本应用的相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    resetFileCallback();
                }
            }
        });

        alertDialog.show();
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        // The picture Uri must exist before the capture intent is built, because onActivityResult
        // reads it back through getPictureUri on API 24 and above.
        createPictureUri();
        pendingIntent = ImageAndFileUtil.takeBigPicture(getPictureUri());
        startActivityForResult(pendingIntent,REQUEST_TAKE_PHOTO);
    }

    @Override
    public void sendLoginCode(String code) {
        // Answers whatever command is in currentCommand when the code arrives, not necessarily
        // "wxLogin" if another command came in meanwhile.
        jsBridge.sendWebResponse(currentCommand, code);
    }

    @Override
    public void sendLoginError(String errorMsg) {
        jsBridge.notifyFailure(currentCommand, errorMsg);
    }

    @Override
    public void setTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void onStoragePermissionGranted() {
        super.onStoragePermissionGranted();
        // Storage permission was granted after a prompt, so this starts the gallery pick that the
        // dialog could not start earlier.
        pendingIntent = ImageAndFileUtil.choosePicture();
        startActivityForResult(pendingIntent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onPermissionDenied() {
        // A denial answers the pending file callback with null so the page's file input can be
        // used again.
        super.onPermissionDenied();
        resetFileCallback();
    }

    @Override
    public T createBinding() {
        return null;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // setupHeaderIcons runs before anything else here, which gives a subclass the chance to
        // assign webView before the bridge is built.
        setupHeaderIcons();
        ArrayList<HeaderIconInfo> leftData = new ArrayList<>();
        ArrayList<HeaderIconInfo> rightData = new ArrayList<>();
        headerIconEntity = new HeaderIconEntity();
        headerIconEntity.setLeft(leftData);
        headerIconEntity.setRight(rightData);
        leftIconAdapter = new RvHeaderIconAdapter(this);
        rightIconAdapter = new RvHeaderIconAdapter(this);
        // The bridge gets this activity as its command handler, so every page call lands in
        // handleCommand.
        jsBridge = new JavaScriptUtils(webView, this);
        new CustomWebViewSettings(this).webViewSettings(webView);
        // Pages reach the bridge as window.lxsyBridgeAndroid; renaming this string breaks every
        // page that calls it.
        webView.addJavascriptInterface(jsBridge, "lxsyBridgeAndroid");
        // This activity is passed twice, once as the file-chooser callback and once as the title
        // setter.
        webView.setWebChromeClient(new MyWebChomeClient(this,this));
        // onWebViewReady runs once the WebView is fully wired and before setupViews, so overrides
        // can already load pages or call the bridge.
        onWebViewReady();
        setupViews();
        MLog.d("isNavigationBarExist---"+BaseActivity.hasNavigationBar(BaseWebActivity.this));

    }

    @Override
    public void handleCommand(String command, Object params, String callbackId) {
        // Stored before dispatch so that every helper below and later async callbacks can address
        // their reply without being handed the command.
        currentCommand = command;
        MLog.d("command------" + command);
        // Not every branch replies: gotoAppSettings, purgeCache, closeWebView, setNavBarVisibility
        // and wxPay send nothing from here, and wxLogin replies later through sendLoginCode or
        // sendLoginError.
        switch (command) {
            case "gotoAppSettings":
                openAppSettings();
                break;
            case "openNewWebView":
                openNewWebView(params);
                break;
            case "purgeCache":
                restartApp();
                break;
            case "openUrl":
                MLog.d("openurl---"+params);
                openUrlInBrowser(params);
                break;
            case "saveImage":
                saveImage(params);
                break;
            case "setStatusBarStyle":
                MLog.d("setStatusBarStyle---"+params);
                setStatusBarStyle(params);
                break;
            case "closeWebView":
                closeWebView();
                break;
            case "setNavBarVisibility":
                MLog.d("setNavBarVisibility---"+params);
                applyNavBarVisibility(params);
                break;
            case "wxLogin":
                startWxLogin();
                break;
            case "shareToWx":
                shareToWx(params);
                break;
            case "wxPay":
                if (params != null) {
                    wxPay(params.toString());
                } else {
                    jsBridge.notifyFailure(currentCommand, "params为空");
                }
                break;
            default:
                // The unknown-command failure is addressed by callbackId, while every other branch
                // replies under currentCommand.
                jsBridge.notifyFailure(callbackId, "not supported");
                break;
        }
    }

    private void applyNavBarVisibility(Object params) {
        // A null parse result is ignored silently, and no reply is sent in either case.
        SetNavBarVisibilityEntity  entity = JsonUtils.parse(params,SetNavBarVisibilityEntity.class);
        if (entity!=null){
            setNavBarHidden(entity.isHidden());
        }
    }

    private void startWxLogin(){
        // The callback must be registered before the login starts, so that the result can reach
        // sendLoginCode or sendLoginError.
        WxUtils.getInstance().setLoginCodeCallback(this);
        WxUtils.getInstance().wxLogin();
    }

    private void restartApp(){
        //clear webview's cache.
        WebStorage.getInstance().deleteAllData();
        // The cache size is read before clearCacheDir runs, so the toast shows the amount about to
        // be removed rather than what is left.
        Toast.makeText(this,"已清除"+ClearCacheUtils.getTotalCacheSize(BaseApplication.getAppContext())+"缓存",Toast.LENGTH_SHORT).show();
        ClearCacheUtils.clearCacheDir(BaseApplication.getAppContext());
        // Relaunches the app's launcher activity with CLEAR_TOP and then finishes this one, so the
        // app starts again with the cleared cache.
        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    private void openNewWebView(Object params){
        MLog.d("OPENNEWWEBVIEW"+params);
        // A null result, from missing or unparsable params, is reported as "params为空" and nothing
        // is launched.
        OpenNewWebEntity openNewWebEntity = JsonUtils.parse(params,OpenNewWebEntity.class);
        if (openNewWebEntity == null) {
            jsBridge.notifyFailure(currentCommand, "params为空");
            return;
        }
        MLog.d("OPENNEWWEBVIEW"+openNewWebEntity.getUrl());
        Intent openIntent = new Intent(this, OtherActivity.class);
        // The whole entity travels as an extra under "openNewWebView", so OtherActivity has to
        // read it back with that same key.
        openIntent.putExtra("openNewWebView", openNewWebEntity);
        startActivity(openIntent);
        // Success is reported right after startActivity, without waiting for the new page to load.
        jsBridge.sendWebResponse(currentCommand, "");
    }

    private void openAppSettings(){
        // Opens this app's own system details page, from which the user can grant permissions by
        // hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    private void openUrlInBrowser(Object params){
        OpenUrlBrowserEntity openUrlBrowserEntity = JsonUtils.parse(params,OpenUrlBrowserEntity.class);
        MLog.d("openurl----"+params);
        if (openUrlBrowserEntity == null) {
            jsBridge.notifyFailure(currentCommand, "params为空");
            return;
        }
        MLog.d("openurl----getUrl---"+openUrlBrowserEntity.getUrl());
        // The url is handed to any app that handles ACTION_VIEW, normally a browser for http
        // links.
        Uri url = Uri.parse(openUrlBrowserEntity.getUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        startActivity(intent);
        jsBridge.sendWebResponse(currentCommand, "app已经处理了该command");

    }
    /**
     * 取消当前的callback
     */
    private void resetFileCallback() {
        answerFileCallback(null);
    }

    /**
     * 把结果交给网页，每个callback只回答一次
     */
    private void answerFileCallback(Uri[] uris) {
        // The null check and the reset that follows mean each callback is answered at most once,
        // and later results are dropped once it has been answered.
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(uris);
            // Clearing the field keeps a second result, such as a cancel after a success, from
            // reaching the same page callback.
            fileChooserCallback = null;
        }
    }

    private void saveImage(Object params) {
        SaveImageEntity saveImageEntity = JsonUtils.parse(params,SaveImageEntity.class);
        if (saveImageEntity != null){
            // The reply is sent as soon as execute() returns, so it does not report whether the
            // image was actually saved.
            new MySaveImgFromWebview(this, saveImageEntity.getUrl()).execute();
            jsBridge.sendWebResponse(currentCommand, "app已经处理了该command");
        }else {
            jsBridge.notifyFailure(currentCommand, "params为空");
        }
    }

    /**
     * 分享到微信
     */
    public void shareToWx(Object params) {
        // Kept in a field because shareToTarget reads it, so shareToTarget relies on shareToWx
        // having stored the data first.
        shareData = JsonUtils.parse(params, ShareDataToWxEntity.class);
        if (shareData != null){
            shareToTarget(shareData.getTarget());
        }else {
            jsBridge.notifyFailure(currentCommand, "params为空");
        }
    }

    /**
     * 分享到微信的目标
     */
    public void shareToTarget(String target) {
        try {
            WxUtils.getInstance().share(target, shareData, this);
            jsBridge.sendWebResponse(currentCommand, "app已经处理了该command");
        }catch (NullPointerException e){
            // A NullPointerException from the share call is taken to mean a required share field
            // was empty and is reported to the page as such.
            jsBridge.notifyFailure(currentCommand,"有必填字段为空");
        }

    }

    /**
     * 微信支付
     */
    public void wxPay(String params) {
        // The raw params string is passed through unparsed, and no reply is sent from here.
        WxUtils.getInstance().wxPayReq(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MLog.d("拍照onActivityResult data is ----"+data);
        MLog.d("拍照onActivityResult resultCode is  ----"+resultCode);
        // Request 1 is handled on its own and answered through filePathCallback; it does not touch
        // fileChooserCallback.
        if (requestCode == 1 && filePathCallback != null) {
            Uri result = null;
            Uri[] uris = null;
            if (resultCode == RESULT_OK) {   //返回时，要先根据结果码判断 Activity 是否处理成功。Activity 如果处理成功，返回 RESULT_OK，否则返回 RESULT_CANCELED。如果不判断返回的结果码，不论 Activity 做了什么返回用户都会去获取 uri，导致当用户取消相机时出现一片空白。
                //返回有数据时，说明照片拍成功了
                if (data == null) {
                    //没有照片数据返回
                    if (cameraFilePath != null) {
                        // With no data intent, the stored camera path becomes the single result,
                        // for example one Uri parsed from that path.
                        result = Uri.parse(cameraFilePath);
                        uris = new Uri[]{result};
                    }
                } else {//拿到返回uri
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        result = Uri.parse(dataString);
                        uris = new Uri[]{result};
                    }
                }
            }
            // Runs even when the result is not OK, with uris still null, so the page learns that
            // nothing was picked.
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
        }
        // Any result other than RESULT_OK, such as the user backing out of the gallery or the
        // camera, answers the pending chooser with null and stops.
        if (resultCode != RESULT_OK) {
            // 如果用户关闭了摄像头之类的，也要返回一个null给webView，免得出现第二次仍然无法使用input File
            resetFileCallback();// 不把数据传给网页
            return;
        } else if (requestCode == REQUEST_PICK_IMAGE) { // 返回选择结果
            // Any exception in this block, including one from a null data intent, ends in
            // resetFileCallback, so the page is never left waiting after a failure.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // Nothing is pending if the callback was already answered or never set, so the
                    // result is dropped.
                    if (fileChooserCallback == null) {
                        return;
                    }
                    Uri[] paths;
                    String path;
                    //  B、选择图片后返回  选择一张图片 data.getData()
                    if (data.getData() != null) {
                        //获取到的图片路径
                        path = ImageAndFileUtil.retrievePath(BaseWebActivity.this,pendingIntent,data);
                        // The picked content is resolved to a file path, and that path is wrapped
                        // again as a Uri for the page.
                        MLog.d("相册sourcePath is"+path);
                        File imageSource = new File(path);
                        MLog.d("相册getmUri is"+getPictureUri());
                        //7.0通过fileProvider创建一个content类型的Uri
                        Uri uri ;
                        // From API 24 a file Uri given to another app raises
                        // FileUriExposedException, so a FileProvider content Uri is used instead;
                        // the authority string must match the provider declared in the manifest.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(BaseApplication.getAppContext(),
                                    "com.talrivan.lingxishuyuan.fileprovider", imageSource);
                            MLog.d("相册sourcePath uri is"+uri);
                        } else {
                            uri = Uri.fromFile(imageSource);
                        }
                        paths = new Uri[]{uri};
                        answerFileCallback(paths);
                        //选择多张图片后返回
                    } else if(data.getClipData()!=null){
                        // Multi-select results arrive as ClipData; each path becomes one Uri at
                        // the same index, so three picked images give a three-element array.
                        String[] clipSourcePath = ImageAndFileUtil.retrievePaths(BaseWebActivity.this,pendingIntent,data);
                        paths = new Uri[clipSourcePath.length];
                        for (int i = 0; i < clipSourcePath.length; i++) {
                            File imageSource = new File(clipSourcePath[i]);
                            Uri uri;
                            //7.0通过fileProvider创建一个content类型的Uri
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(BaseApplication.getAppContext(),
                                        "com.talrivan.lingxishuyuan.fileprovider", imageSource);
                                MLog.d("相册sourcePath uri is"+uri);
                            } else {
                                uri = Uri.fromFile(imageSource);
                            }
                            paths[i] = uri;
                        }
                        // The whole array is answered in one call, because the callback can be
                        // answered only once.
                        answerFileCallback(paths);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                resetFileCallback();
            }

        } else if(requestCode == REQUEST_TAKE_PHOTO) {
            try {
                // Below API 21 nothing in this block runs, so the callback is not answered here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    if (fileChooserCallback == null) {
                        return;
                    }
                    Uri[] paths;
                    Uri uri;
                    String path;
                    // From API 24 the Uri created by createPictureUri before launch is used; older
                    // versions resolve the file path from the returned intent instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = getPictureUri();
                        MLog.d("拍照-----大于 24 uri is "+getPictureUri());
                    }
                    else{
                        path = ImageAndFileUtil.retrievePath(BaseWebActivity.this,pendingIntent,data);
                        uri = Uri.fromFile(new File(path));
                        MLog.d("拍照uri is 小于24 "+uri);
                    }
                    paths = new Uri[]{uri};
                    answerFileCallback(paths);
                }

            } catch (Exception e) {
                e.printStackTrace();
                resetFileCallback();
            }
        }
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback is kept until the dialog flow ends in answerFileCallback or
        // resetFileCallback.
        fileChooserCallback = filePathCallback;
        showImageSourceDialog();
        // Returning true takes charge of the callback, which this class later answers exactly
        // once.
        return true;
    }



}
