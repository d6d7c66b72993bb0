/*
 * Gson exclusion strategy that decides by field name alone and never skips a class. By default it
 * drops serialVersionUID, attributes, fields and nativeClass, and with reverse set it keeps only
 * the listed fields.
 */
package com.galvanix.cim.nio.util.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class SimpleExclusionStrategies implements ExclusionStrategy {

	// 默认要排除的属性
	private String [] exclusionFields ={"serialVersionUID","attributes","fields","nativeClass"};
	
	// 是否与要排除的属性进行比较，如果否，将排除除了目标以外的属性
	private boolean reverse = false;
	

	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}

	public boolean shouldSkipField(FieldAttributes fieldAttributes) {
		String name = fieldAttributes.getName();
		boolean isSkip = false;
		fieldAttributes.getDeclaringClass();
		if(contains(exclusionFields,name)){
			isSkip = true;
		}
		// 当为 true 时，取反
		if(reverse){
			// Example with reverse true: "account" is not listed, so false becomes true and it is
			// skipped, while "fields" is kept.
			isSkip = !isSkip;
		}
		return isSkip;
	}

	/**
	 * The match is exact and case-sensitive against exclusionFields.
	 */
	private boolean contains(String fields[],String name){
		for(int i=0; i<exclusionFields.length;i++){
			if(exclusionFields[i].equals(name)){
				return true;
			}
		}
		return false;
	}
	
	public void setExclusionFields(String[] exclusionFields) {
		this.exclusionFields = exclusionFields;
	}

	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}
}
