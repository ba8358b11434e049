// Stand-in for the UMeng social SDK's WeChat mini-program media (com.umeng.socialize.media.UMMin), written for
// this project from its callers: a mini-program page to share, with a web page for older clients.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private final String webpageUrl;
    private String path;
    private String userName;

    public UMMin(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
