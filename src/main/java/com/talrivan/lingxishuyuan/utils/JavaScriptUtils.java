/*
 * Two-way bridge between page JavaScript and native code. Page calls reach handleCommand as JSON,
 * which is split into command, params and commandId and passed to the CommandHandler. Native code
 * answers later through sendWebResponse or notifyFailure with the same commandId, or pushes events
 * with sendWebEvent. Each outgoing call serializes a JSON object and evaluates it on the UI thread
 * as the argument to a function on window.lxsyBridge.
 */
package com.talrivan.lingxishuyuan.utils;

import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptUtils {
    private CommandHandler commandHandler;
    private WebView webView;

    /**
     * 响应H5请求的回调
     */
    public interface CommandHandler {
        void handleCommand(String command, Object params, String commandId);
    }
    public JavaScriptUtils(WebView webView,CommandHandler commandHandler) {
        this.commandHandler = commandHandler;
        this.webView=webView;
    }
    /* ***********
     * H5调用原生
     ************ */

    /**
     * 增加bridge方法供H5调用，此方法为H5 通知原声 此方法固定
     * @param commandString H5 传入的命令 JSON 字符串
     */
    @JavascriptInterface
    public void handleCommand(String commandString) {
        String command = null;
        try {
            // Any missing key leaves its value null. For example, {"command":"share"} calls the
            // handler with params and commandId both null. Malformed JSON is only printed, and the
            // handler is not called.
            JSONObject commandInfo = new JSONObject(commandString);
            if (commandInfo.has("command")) {
                command = commandInfo.getString("command");
            }
            Object params = null;
            if (commandInfo.has("params")) {
                params = commandInfo.get("params");
            }
            String commandId = null;
            if (commandInfo.has("commandId")) {
                commandId = commandInfo.getString("commandId");
            }
            // WebView invokes @JavascriptInterface methods on its own background thread, not the
            // UI thread, and the handler runs synchronously on that thread.
            if (commandHandler != null) {
                //此处回调记得开线程，以免阻塞数据回传H5 造成fail 问题
                commandHandler.handleCommand(command, params, commandId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MLog.d("handleCommand---"+command);
    }

    /**
     * 获取h5 初始化需要的一些Android上下文的环境信息
     * @return 环境信息json串
     */
    @JavascriptInterface
    public String getHostInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", "Android");
            // The reported version is the fixed string 1.0, not a value read from the package.
            json.put("appVersion", "1.0");
            json.put("OSVersion", Build.VERSION.RELEASE); //系统版本
            // BOARD and MODEL are joined with no separator.
            json.put("deviceModel", Build.BOARD+Build.MODEL);//设备型号信息
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();

    }


    /**
     * 通知H5 eventcallback 调用
     * @param eventName eventCallBack 的方法名
     * @param params 调用eventCallBack方法需要传入的参数
     */
    public void sendWebEvent(String eventName, Object params) {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null params yields an object that
            // holds only name.
            json.put("name", eventName);
            json.put("data", params);
            MLog.d("jsutils------sendWebEvent "+json.toString());
            // evaluateJavascript must run on the UI thread, so the script is posted to the view's
            // queue. The JSON text is inlined as an object literal, for example window.lxsyBridge
            // && window.lxsyBridge._postEvent({"name":"ready"}). The && guard makes the call do
            // nothing when the page defines no lxsyBridge.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("window.lxsyBridge" + " && window.lxsyBridge._postEvent(" + json.toString() + ")", null);

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 返回H5调用 请求 的结果
     * @param commandId h5 调用原生 请求id
     * @param response 返回结果数据内容
     */
    public void sendWebResponse(String commandId, Object response) {
        JSONObject json = new JSONObject();
        // response must be non-null, because getClass is called on it before the try.
        MLog.d("jsutils------sendWebResponse "+response.getClass());
        try {
            json.put("commandId", commandId);
            json.put("response", response);
            MLog.d("jsutils------sendWebResponse---- "+json.toString());
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("window.lxsyBridge" + " && window.lxsyBridge._postResponse(" + json.toString() + ")", null);

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * 通知H5 请求失败
     * @param commandId 失败方法id
     * @param reason 失败原因
     */
    public void notifyFailure(String commandId, String reason) {
        JSONObject json = new JSONObject();
        try {
            json.put("commandId", commandId);
            json.put("reason", reason);
            MLog.d("jsutils------notifyFailure "+json.toString());
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("window.lxsyBridge" + " && window.lxsyBridge._notifyFailure(" + json.toString() + ")", null);

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
