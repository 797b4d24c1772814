package com.zendanex.flipfont.model;

/**
 * Leave font response entity
 * 
 */
public class LeaveResponse {
	/**
	 * The field name has a capital L in "DownLoad", and its getter and setter follow that spelling
	 * exactly.
	 */
	private String adDownLoadUrl;
	/**
	 * Ad id defaults to 0 when never set.
	 */
	private int adId;
	private String adUrl;

	/**
	 * Get download url
	 * 
	 * @return download url
	 */
	public String getAdDownLoadUrl() {
		return adDownLoadUrl;
	}

	/**
	 * Get ad id
	 * 
	 * @return ad id
	 */
	public int getAdId() {
		return adId;
	}

	/**
	 * Get ad url
	 * 
	 * @return ad url
	 */
	public String getAdUrl() {
		return adUrl;
	}

	/**
	 * Set download url
	 * 
	 * @param adDownLoadUrl download url
	 */
	public void setAdDownLoadUrl(String adDownLoadUrl) {
		this.adDownLoadUrl = adDownLoadUrl;
	}

	/**
	 * Set ad id
	 * 
	 * @param adId ad id
	 */
	public void setAdId(int adId) {
		this.adId = adId;
	}

	/**
	 * Set ad url
	 * 
	 * @param adUrl ad url
	 */
	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}
}
