/*
 * Read-only contract for anything shared: share way, text, title, link, and a picture as a
 * drawable id, a local path or a remote URL.
 */
package com.briririo.justfit.client.business.share;

/**
 * 定义分享接口，需要分享的内容类需要实现这个接口
 *
 */
public interface ShareContent {
    int getShareWay();

    String getContent();

    String getTitle();

    String getURL();

    int getPicResource();

    String getPicPath();

    String getImageUrl();
}
