// Stand-in for the JSON library's entry class (obfuscated com.a.a.e_2); hands on to fastjson
// (com.alibaba:fastjson). a(json) parses an object whose b(key) gives a member as text;
// a(json, Class) binds an object, b(json, Class) a list.
package com.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public final class e_2 {
	private final JSONObject object;

	private e_2(JSONObject object) {
		this.object = object;
	}

	public static e_2 a(String json) {
		return new e_2(JSON.parseObject(json));
	}

	public String b(String key) {
		return object.getString(key);
	}

	public static <T> T a(String json, Class<T> type) {
		return JSON.parseObject(json, type);
	}

	public static <T> List<T> b(String json, Class<T> type) {
		return JSON.parseArray(json, type);
	}
}
