// Stand-in for the unserved XUI library (com.xuexiang.xui): one banner page, an image url and a title.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    private String imgUrl;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
