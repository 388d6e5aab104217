package com.branedor.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text to the app's beans, on fastjson.
 */
public class JsonUtils {

	public static <T> T jsonToEntity(String json, Class<T> type) {
		return JSON.parseObject(json, type);
	}

	/** the list under "data" of {"data":[...]}; empty when "data" is null or missing */
	public static <T> List<T> jsonToEntityArray(String json, Class<T> type) {
		// The input must be a JSON object text, such as {"data":[...]}.
		JSONArray data = JSON.parseObject(json).getJSONArray("data");
		return data == null ? new ArrayList<T>() : data.toJavaList(type);
	}
}
