package com.zendanex.flipfont.model;

/**
 * More font entity.
 * 
 */
public class MoreFontResponse {
	private String content;
	/**
	 * The id is a String, unlike the int ids in the ad response types.
	 */
	private String id;
	/**
	 * The Google Play url and the plain url are kept apart. Neither one is derived from the other.
	 */
	private String googlePlayUrl;
    /**
     * Priority is held as a String, so any ordering on it compares text unless it is parsed first.
     * For example, "10" sorts before "9".
     */
    private String priority;
	private String url;
	/**
	 * Every field is null until its setter runs.
	 */
	private String packageName;

	/**
	 * Get the content
	 * 
	 * @return content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * Get the google play url
	 * 
	 * @return google play url
	 */
	public String getGooglePlayUrl() {
		return googlePlayUrl;
	}

	/**
	 * Get the font id
	 * 
	 * @return font id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Get package name
	 * 
	 * @return package name
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * Get priority
	 * 
	 * @return priority
	 */
	public String getPriority() {
		return priority;
	}

	/**
	 * Get url
	 * 
	 * @return url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Set content
	 * 
	 * @param content content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Set google play url
	 * 
	 * @param googlePlayUrl google play url
	 */
	public void setGooglePlayUrl(String googlePlayUrl) {
		this.googlePlayUrl = googlePlayUrl;
	}

	/**
	 * Set the font id
	 * 
	 * @param id font id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Set package name
	 * 
	 * @param packageName package name
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Set priority
	 * 
	 * @param priority priority
	 */
	public void setPriority(String priority) {
		this.priority = priority;
	}

	/**
	 * Set url
	 * 
	 * @param url url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

}
