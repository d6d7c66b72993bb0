/*
 * Share content for a web link: title, text, target URL, a drawable resource id and a remote image
 * URL, all fixed at construction.
 */
package com.briririo.justfit.client.business.share;

public class ShareLink implements ShareContent {
    private int shareWay;
    private String content;
    private String title;
    private String url;
    private int picResource;
    private String imageUrl;


    /**
     * Arguments run title, content, URL, drawable id, share way, image URL; with four strings and
     * two ints, a swapped argument still compiles.
     */
    public ShareLink(String title, String content, String url,
                     int picResource, int shareWay, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.picResource = picResource;
        this.shareWay = shareWay;
        this.imageUrl = imageUrl;
    }

    @Override
    public int getShareWay() {
        return shareWay;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getURL() {
        return url;
    }

    @Override
    public int getPicResource() {
        return picResource;
    }

    @Override
    public String getPicPath() {
        // No local file path here: a link's picture comes only from the resource id or imageUrl.
        return null;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

}
