// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written for this project from its callers. No
// Alipay app or payment service can be had here: payV2 answers at once with resultStatus "6001" (not paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return Collections.singletonMap("resultStatus", "6001");
    }
}
