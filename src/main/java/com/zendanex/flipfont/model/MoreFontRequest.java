package com.zendanex.flipfont.model;

/**
 * More font request entity.
 * 
 */
public class MoreFontRequest {
	/**
	 * packAge and packageName are two separate fields with distinct values. Do not merge them on
	 * account of the similar spelling.
	 */
	private String packAge;
	private String packageName;
	
	public MoreFontRequest() {

	}

	/**
	 * The arguments are stored in order, with no checks.
	 */
	public MoreFontRequest(String packAge, String packageName) {
		this.packAge = packAge;
		this.packageName = packageName;
	}

	public String getPackAge() {
		return packAge;
	}

	/**
	 * Get the package name
	 * 
	 * @return package name
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * Set the package
	 * 
	 * @param pack package
	 */
	public void setPackAge(String pack) {
		this.packAge = pack;
	}

	/**
	 * Set the package name
	 * 
	 * @param packageName package name
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	
}
