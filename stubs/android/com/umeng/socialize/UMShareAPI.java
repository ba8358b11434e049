// Stand-in for the UMeng social SDK's UMShareAPI (com.umeng.socialize), written for this project from its
// callers. No QQ or WeChat sign-in can be reached here: getPlatformInfo answers on the main looper with one
// fixed stand-in account per platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        boolean qq = platform == SHARE_MEDIA.QQ;
        String prefix = qq ? "qq" : "wx";
        String name = qq ? "QQ用户" : "微信用户";
        final Map<String, String> data = new HashMap<String, String>();
        data.put("openid", prefix + "-standin-openid");
        data.put("unionid", qq ? "" : "wx-standin-unionid");
        data.put("uid", data.get(qq ? "openid" : "unionid"));
        data.put("access_token", prefix + "-standin-access-token");
        data.put("refresh_token", prefix + "-standin-refresh-token");
        data.put("expires_in", "7200");
        data.put("name", name);
        data.put("screen_name", name);
        data.put("gender", "男");
        data.put("iconurl", "");
        data.put("profile_image_url", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
