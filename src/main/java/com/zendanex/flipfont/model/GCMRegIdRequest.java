package com.zendanex.flipfont.model;

/**
 * GCM registered request entity.
 * 
 */
public class GCMRegIdRequest {

	/**
	 * Both fields stay null when the no-argument constructor is used and no setter is called
	 * afterwards.
	 */
	private String gcmRegId;
	private String language;
	
	public GCMRegIdRequest() {

	}

	/**
	 * The arguments are stored as given, with no null or empty check.
	 */
	public GCMRegIdRequest(String gcmRegId, String language) {
		this.gcmRegId = gcmRegId;
		this.language = language;
	}

	/**
	 * Get the GCM registered Id
	 * 
	 * @return GCM registered Id
	 */
	public String getGcmRegId() {
		return gcmRegId;
	}

	/**
	 * Get the language
	 * 
	 * @return language
	 */
	
	public String getLanguage() {
		return language;
	}

	/**
	 * Set the GCM registered Id
	 * 
	 * @param gcmRegId GCM registered Id
	 */
	public void setGcmRegId(String gcmRegId) {
		this.gcmRegId = gcmRegId;
	}

	/**
	 * Set the language
	 * 
	 * @param language language
	 */
	
	public void setLanguage(String language) {
		this.language = language;
	}
	
}
