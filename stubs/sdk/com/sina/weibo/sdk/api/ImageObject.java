/*
 * Stand-in for the Sina Weibo SDK's picture content (com.sina.weibo.sdk.api.ImageObject): the
 * picture is kept as PNG bytes (none for a null picture).
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        imageData = BaseMediaObject.toPng(bitmap);
    }
}
