// Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk.openapi), written for this project from
// its callers: gives the stand-in IWXAPI.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI();
    }
}
