package com.zendanex.flipfont.constant;

/**
 * The kinds of resource that are looked up by name.
 */
public enum ResourceType {

	/**
	 * Each value is the type name as it appears in resource references: ARRAY gives "array".
	 */
	DRAWABLE("drawable"), RAW("raw"), STRING("string"), LAYOUT("layout"), ID("id"), ANIM("anim"), STYLE(
			"style"), ARRAY("array"), COLOR("color"), XML("xml");

	private String value;

	private ResourceType(String s) {
		this.value = s;
	}

	/** the resource type's name, as Resources.getIdentifier takes it */
	public final String getValue() {
		return value;
	}
}
