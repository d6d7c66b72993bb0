/*
 * Gson naming strategy that writes a field named "body" under the name given to the constructor
 * and leaves every other field name as declared.
 */
package com.galvanix.cim.nio.util.gson;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

public class TojsonNameStrategy implements FieldNamingStrategy {

    String mapName ;
    
	public TojsonNameStrategy(String mapName){
		this.mapName = mapName;
	}
	
	// 将 "body" 属性改名为 mapName
	@Override
	public String translateName(Field f) {
		
		if(f.getName().equals("body")){
			return mapName;
		}
		
		return f.getName();
	}

	
}
