package com.zendanex.flipfont.model;

/**
 * Sliding menu entity.
 * 
 */
public class SlideMenu {
	/**
	 * The function label and the icon are fixed at construction, but the setters still allow later
	 * changes.
	 */
	private String function;
	/**
	 * iconRes holds an int resource id, not a drawable object.
	 */
	private int iconRes;

	/**
	 * Construct sliding menu entity
	 * 
	 * @param function function
	 * @param iconRes icon resource
	 */
	public SlideMenu(String function, int iconRes) {
		this.function = function;
		this.iconRes = iconRes;
	}

	/**
	 * Get the function
	 * 
	 * @return function
	 */
	public String getFunction() {
		return function;
	}

	/**
	 * Get the icon resource
	 * 
	 * @return icon resource
	 */
	public int getIconRes() {
		return iconRes;
	}

	/**
	 * Set the function
	 * 
	 * @param function function
	 */
	public void setFunction(String function) {
		this.function = function;
	}

	/**
	 * Set the icon resource
	 * 
	 * @param iconRes icon resource
	 */
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	
}
