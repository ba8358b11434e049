// Stand-in for the UMeng social SDK's shared media base (com.umeng.socialize.media), written for this project
// from its callers: the title, description and thumbnail a shared item carries.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
