/*
 * Text-only share content holding just the message and the share way.
 */
package com.briririo.justfit.client.business.share;

public class ShareText implements ShareContent{
	
	private int shareWay;
	private String content;
	
	public ShareText(String content, int shareWay){
		this.content=content;
		this.shareWay = shareWay;
	}

	@Override
	public int getShareWay() {
		return shareWay;
	}

	@Override
	public String getContent() {
		return content;
	}

	/**
	 * Title, URL, file path and image URL are all null and the drawable id is 0, so receivers get
	 * nothing but the text.
	 */
	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getURL() {
		return null;
	}

	@Override
	public int getPicResource() {
		return 0;
	}

	@Override
	public String getPicPath() {
		return null;
	}


    @Override
    public String getImageUrl() {
        return null;
    }
}
