/*
 * Gson naming rule that writes a field named body under the key given at construction, and every
 * other field under its own Java name.
 */
package com.briririo.baselib.framework.net.json;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

/**
 * 根节点名替换策略
 */
public class TojsonNameStrategy implements FieldNamingStrategy {

    String mapName;

    public TojsonNameStrategy(String mapName) {
        this.mapName = mapName;
    }

    @Override
    public String translateName(Field field) {
        String type = field.getName();
        if(type.equals("body")){
            type = mapName;
        }
        return type;
    }
}
