/*
 * Compile-time constants for the WeChat app, merchant and live-stream licence, read statically
 * wherever needed.
 */
package config;

/**
 * 第三方平台的账号配置。这里只是占位值：没有真实的微信appId/商户号，直播SDK的licence也无效。
 */
public class AppKeys {
    public static final String appId = "wx_app_id_placeholder";
    public static final String partnerId = "partner_id_placeholder";
    public static final String licenceUrl = "";
    public static final String licenceKey = "";
}
