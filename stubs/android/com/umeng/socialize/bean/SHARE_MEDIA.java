// Stand-in for the UMeng social SDK's platform list (com.umeng.socialize.bean.SHARE_MEDIA), written for this
// project from its callers: only the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
