/* Stand-in for the Huawei Audio Editor Kit class com.huawei.hms.audioeditor.common.agc.HAEApplication:
 * the kit's global settings. The stand-in kit works offline, so the API key is only kept. */
package com.huawei.hms.audioeditor.common.agc;

public class HAEApplication {
    private static final HAEApplication INSTANCE = new HAEApplication();
    private volatile String apiKey;

    private HAEApplication() {}

    public static HAEApplication getInstance() { return INSTANCE; }

    public void setApiKey(String apiKey) { this.apiKey = apiKey; }
}
