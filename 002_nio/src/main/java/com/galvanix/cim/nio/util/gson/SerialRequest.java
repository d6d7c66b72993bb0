/*
 * Abstract base that reads a subclass's own fields by position, using the name array and class
 * given to the constructor. Its fields and nativeClass members are in SimpleExclusionStrategies'
 * default list, so they stay out of GsonUtil output.
 */
package com.galvanix.cim.nio.util.gson;

import java.lang.reflect.Field;

import org.apache.log4j.Logger;

public abstract class SerialRequest {

	protected final Logger logger = Logger.getLogger(SerialRequest.class);
	
	private String[] fields ;
	private  Class<?> nativeClass ;
	public SerialRequest(Class<?> nativeClass,String[] strings){
		fields = strings;
		this.nativeClass = nativeClass;
	}
	
	public Object getProperty(int index){
		
		try {
			// getDeclaredField finds only fields declared directly on nativeClass, not inherited
			// ones, and an index outside fields throws uncaught.
			Field field = nativeClass.getDeclaredField(fields[index]);
			field.setAccessible(true);
			return field.get(this);
		} catch (SecurityException e) {
			logger.debug(nativeClass.getName()+" SecurityException");
		} catch (NoSuchFieldException e) {
			logger.debug(nativeClass.getName()+" NoSuchFieldException");
		} catch (IllegalArgumentException e) {
			logger.debug(nativeClass.getName()+" IllegalArgumentException");
		} catch (IllegalAccessException e) {
			logger.debug(nativeClass.getName()+" IllegalAccessException");
		}
		
		
		// Every caught failure ends here, so null can mean either a lookup error or a field whose
		// value is null.
		return null;
		
	}
	
	public int getPropertyCount(){
		
		return fields.length;
	}

	public String[] getFields() {
		return fields;
	}
	
}
