package com.zenmerel.sdk.ble.client;

/**
 * The app's search bean, ordered so that the strongest average signal comes first.
 */
public class SearListBean extends com.briririo.justfit.client.business.connmanager.bean.SearListBean
		implements Comparable<SearListBean> {

	@Override
	public int compareTo(SearListBean another) {
		return Math.abs(getAvgValue()) - Math.abs(another.getAvgValue());
	}
}
