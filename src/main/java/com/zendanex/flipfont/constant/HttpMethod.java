/*
 * HTTP request methods, each holding its verb string returned by getValue.
 */
package com.zendanex.flipfont.constant;

/**
 * http method
 * 
 */
public enum HttpMethod {

	GET("GET"), POST("POST");

	private String value;

	private HttpMethod(String s) {
		this.value = s;
	}

	public final String getValue() {
		return value;
	}

}
