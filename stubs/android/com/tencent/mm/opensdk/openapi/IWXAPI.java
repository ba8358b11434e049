// Stand-in for the WeChat OpenSDK's IWXAPI (com.tencent.mm.opensdk.openapi), written for this project from its
// callers. No WeChat app or payment service can be had here: sendReq hands the request to no one and answers
// false, so a WeChat payment never completes.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    public boolean registerApp(String appId) {
        return false;
    }

    public boolean sendReq(PayReq req) {
        return false;
    }
}
