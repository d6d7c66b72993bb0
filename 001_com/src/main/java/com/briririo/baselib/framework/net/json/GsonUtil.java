/*
 * Serializes request objects to JSON with Gson, always applying SimpleExclusionStrategies so
 * BaseRequest's fields and the bookkeeping fields named in that strategy are dropped. toJson with
 * a map name also renames any field called body. toJsonLink walks a SerialRequest through
 * getLinkedMap, building nested LinkedHashMaps whose key order follows each object's field-name
 * array. fromJson uses a plain Gson with no custom rules, and each method builds a new Gson per
 * call.
 */
package com.briririo.baselib.framework.net.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GsonUtil {

    public static String toJson(Object src) {

        GsonBuilder builder = new GsonBuilder();
        builder.setExclusionStrategies(new SimpleExclusionStrategies());

        Gson gson = builder.create();

        return gson.toJson(src);
    }

    public static String toJson(Object src, String mapname) {

        GsonBuilder builder = new GsonBuilder();
        builder.setExclusionStrategies(new SimpleExclusionStrategies());
        // For example, a map name of request makes a field named body come out under the key
        // request.
        builder.setFieldNamingStrategy(new TojsonNameStrategy(mapname));

        Gson gson = builder.create();
        return gson.toJson(src);
    }

    public static String toJsonLink(Object src) {

        GsonBuilder builder = new GsonBuilder();
        builder.setExclusionStrategies(new SimpleExclusionStrategies());
        // Only affects maps with non-String keys; getLinkedMap produces String keys, so its maps
        // are written as ordinary JSON objects.
        builder.enableComplexMapKeySerialization();

        Gson gson = builder.create();

        // src must be a SerialRequest, because getLinkedMap casts it before reading any property.
        return gson.toJson(getLinkedMap(src));
    }

    public static Object fromJson(String json, Class<?> clazz) {

        // Returns Object, so the caller must cast to the requested class.
        Gson gson = new GsonBuilder().create();

        return gson.fromJson(json, clazz);
    }

    /**
     * 递归生成Map
     *
     * @param serialRequest SerialRequest
     * @return 生成的Map
     */
    private static Map<String, Object> getLinkedMap(Object serialRequest) {

        Map<String, Object> map = new LinkedHashMap<>();
        // A null property is kept as a null entry, which Gson leaves out of the output.
        for (int i = 0; i < ((SerialRequest) serialRequest).getPropertyCount(); i++) {
            Object value = ((SerialRequest) serialRequest).getProperty(i);
            String key = ((SerialRequest) serialRequest).getFields()[i];

            // Only exact String classes or List values are matched; any other value, Integer
            // included, is cast to SerialRequest and fails if it is not one.
            if (value == null) {
                map.put(key, null);
            } else if (value.getClass().equals(String.class)) {
                map.put(key, value);
            } else if (value instanceof List) {
                List<Object> list = new ArrayList<>();
                for (int j = 0; j < ((List) value).size(); j++) {
                    // Each element is recursed into, so list elements must be SerialRequest
                    // objects; for example, a list of ListData becomes a list of maps each holding
                    // testlist.
                    list.add(getLinkedMap(((List) value).get(j)));
                }
                map.put(key, list);
            } else {
                map.put(key, getLinkedMap((SerialRequest) value));
            }

        }
        return map;
    }

}
