/*
 * Static settings for the authorization server: a base address, endpoint paths used with it, an
 * HTTP timeout, a default page size and a logging switch. The private constructor prevents
 * instances.
 */
package com.zenmerel.sdk.common;

public class Config {
    
	
    public static final String SERVER_HOST="auth-server.example";
    public static final String SERVER_PORT=":9080";
    
    public static final String ADRRESS = "http://auth-server.example:9080/AuthorizationServer";
    
    
    public static String URL_AUTH = "/deviceinfo/authdev";
	
	public static String URL_INFOCOLLECT = "/infocollect/insertinfo";
	
	
	/**
	 * Evaluates to 20000; the field is not final, so it can be changed at runtime.
	 */
	public static int HTTP_TIMEOUT=10*2*1000;
    
    public static String DEF_PAGE_SIZE = "20";
    
    public static boolean IS_LOG_OUT = true;
    
    public static String URL = Config.ADRRESS;
    

    private Config() {
    }
}
