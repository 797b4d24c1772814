package com.zendanex.flipfont.model;

/**
 * Font preview response entity.
 * 
 */
public class FontPreviewResponse {
	/**
	 * Snake_case field names are kept as they stand, so renaming a field also changes the name its
	 * getter and setter expose.
	 */
	private String app_package_name;
	private String title;
	private String main_content;
	private String icon_image_url;
	private String main_image_url;
	/**
	 * The int fields read 0 until set, so callers cannot tell a missing value from a real 0. The
	 * String fields stay null instead.
	 */
	private int width;
	private int height;
	private int slot_type;
	private int creative_type;
	private String html_snippet;
	/**
	 * Ad id is an int here but a String id in MoreFontResponse, so ids from the two types do not
	 * compare directly.
	 */
	private int ad_id;
	/**
	 * Click track url and click record url are separate fields with separate accessors, so set
	 * each one on its own.
	 */
	private String click_track_url;
	private String click_record_url;

	/**
	 * Get the ad Id
	 * 
	 * @return ad Id
	 */
	public int getAd_id() {
		return ad_id;
	}

	/**
	 * Get the app package name
	 * 
	 * @return app package name
	 */
	public String getApp_package_name() {
		return app_package_name;
	}

	/**
	 * Get the click records url
	 * 
	 * @return click records url
	 */
	public String getClick_record_url() {
		return click_record_url;
	}

	/**
	 * Get the click track url
	 * 
	 * @return click track url
	 */
	public String getClick_track_url() {
		return click_track_url;
	}

	/**
	 * Get the creative type
	 * 
	 * @return creative type
	 */
	public int getCreative_type() {
		return creative_type;
	}

	/**
	 * Get the height
	 * 
	 * @return height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Get the html snippet
	 * 
	 * @return html snippet
	 */
	public String getHtml_snippet() {
		return html_snippet;
	}

	/**
	 * Get the icon image url
	 * 
	 * @return icon image url
	 */
	public String getIcon_image_url() {
		return icon_image_url;
	}

	/**
	 * Get the main content
	 * 
	 * @return main content
	 */
	public String getMain_content() {
		return main_content;
	}

	/**
	 * Get the main image url
	 * 
	 * @return main image url
	 */
	public String getMain_image_url() {
		return main_image_url;
	}

	/**
	 * Get the slot type
	 * 
	 * @return slot type
	 */
	public int getSlot_type() {
		return slot_type;
	}

	/**
	 * Get the title
	 * 
	 * @return title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Get the width
	 * 
	 * @return width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Set the ad Id
	 * 
	 * @param adId Ad Id
	 */
	public void setAd_id(int adId) {
		// The setter parameters use camelCase while the fields are snake_case. Only the accessor
		// names carry the underscores.
		this.ad_id = adId;
	}

	/**
	 * Set the app package name
	 * 
	 * @param packageName app package name
	 */
	public void setApp_package_name(String packageName) {
		this.app_package_name = packageName;
	}

	/**
	 * Set the click records url
	 * 
	 * @param clickRecordUrl click records url
	 */
	public void setClick_record_url(String clickRecordUrl) {
		this.click_record_url = clickRecordUrl;
	}

	/**
	 * Set the click track url
	 * 
	 * @param clickTrackUrl click track url
	 */
	public void setClick_track_url(String clickTrackUrl) {
		this.click_track_url = clickTrackUrl;
	}

	/**
	 * Set the creative type
	 * 
	 * @param creativeType creative type
	 */
	public void setCreative_type(int creativeType) {
		this.creative_type = creativeType;
	}

	/**
	 * Set the height
	 * 
	 * @param height height
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Set the html snippet
	 * 
	 * @param htmlSnippet html snippet
	 */
	public void setHtml_snippet(String htmlSnippet) {
		this.html_snippet = htmlSnippet;
	}

	/**
	 * Set the icon image url
	 * 
	 * @param iconImage icon image url
	 */
	public void setIcon_image_url(String iconImage) {
		this.icon_image_url = iconImage;
	}

	/**
	 * Set the main content
	 * 
	 * @param mainContent main content
	 */
	public void setMain_content(String mainContent) {
		this.main_content = mainContent;
	}

	/**
	 * Set the main image url
	 * 
	 * @param mainImage main image url
	 */
	public void setMain_image_url(String mainImage) {
		this.main_image_url = mainImage;
	}

	/**
	 * Set the slot type
	 * 
	 * @param slotType slot type
	 */
	public void setSlot_type(int slotType) {
		this.slot_type = slotType;
	}

	/**
	 * Set the title
	 * 
	 * @param title title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Set the width
	 * 
	 * @param width width
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	
}
