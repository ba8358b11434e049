// Stand-in for the UMeng social SDK's web page media (com.umeng.socialize.media.UMWeb), written for this project
// from its callers: a link to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
