// Stand-in for the live streaming SDK's definitions (no served package holds them): only the types the app names.
package com.tencent.live2;

public class V2TXLiveDef {

    public enum V2TXLiveMode {
        TXLiveMode_RTC
    }

    public static class V2TXLiveVideoFrame {
    }

    public static class V2TXLivePushStatus {
    }

    public static class V2TXLivePusherStatistics {
    }

    public static class V2TXLivePlayerStatistics {
    }
}
