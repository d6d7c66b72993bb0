/*
 * Share content for a picture stored at a local file path, with title, text, link and share way;
 * it has no drawable id and no remote image URL.
 */
package com.briririo.justfit.client.business.share;

public class SharePic implements ShareContent {
    private int shareWay;
    private String content;
    private String title;
    private String picPath;
    private String url;

    /**
     * Argument order differs from ShareLink: the path comes first, then share way, title, content
     * and URL.
     */
    public SharePic(String picPath, int shareWay, String title, String content, String url) {
        this.picPath = picPath;
        this.shareWay = shareWay;
        this.title = title;
        this.content = content;
        this.url = url;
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
        return 0;
    }

    @Override
    public String getPicPath() {
        return picPath;
    }

    @Override
    public String getImageUrl() {
        return null;
    }
}
