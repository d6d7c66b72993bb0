/*
 * Static Gson helpers that build a new Gson on each call. Serialization applies
 * SimpleExclusionStrategies to drop its default field names. The second overload also renames
 * "body" fields, and deserialization uses a plain Gson.
 */
package com.galvanix.cim.nio.util.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

	
	public static String toJson(Object req) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		SimpleExclusionStrategies strategy = new SimpleExclusionStrategies();
		gsonBuilder.setExclusionStrategies(new ExclusionStrategy[]{strategy});
		Gson gson = gsonBuilder.create();
		return gson.toJson(req);
	}
	
	public static String toJson(Object req,String fieldNaming) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		SimpleExclusionStrategies strategy = new SimpleExclusionStrategies();
		gsonBuilder.setExclusionStrategies(new ExclusionStrategy[]{strategy});
		// Any field named "body" is written under fieldNaming, and other names stay unchanged.
		gsonBuilder.setFieldNamingStrategy(new TojsonNameStrategy(fieldNaming));
		Gson gson = gsonBuilder.create();
		return gson.toJson(req);
	}

	public static <T> T fromJson(String jsonString,Class<T> claz) {
		// No exclusion strategy is set here, so fields skipped on output are still filled when the
		// JSON has them.
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		return gson.fromJson(jsonString, claz);
	}

}
