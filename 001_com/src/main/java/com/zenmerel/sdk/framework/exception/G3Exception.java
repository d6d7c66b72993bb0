/*
 * Exception that carries class, method and message and can link to a previous G3Exception, letting
 * traceBack print the chain from this one downwards; static helpers render any throwable's stack
 * trace as text.
 */
package com.zenmerel.sdk.framework.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class G3Exception extends Exception {
	private static final long serialVersionUID = 1L;

	private String classname;
	private String method;
	private String message;
	private G3Exception previous = null;
	private String separator = "\n";

	public G3Exception() {
		// Delegates with an empty message, so class and method are empty and previous is null.
		this("");
	}

	public G3Exception(String message) {
		this("", "", message, null);
	}

	public G3Exception(String classname, String method, String message,
			G3Exception e) {
		super(message);
		this.classname = classname;
		this.method = method;
		this.message = message;
		this.previous = e;
	}

	public String traceBack() {
		return traceBack("\n");
	}

	/**
	 * @return String
	 */
	public String traceBack(String sep) {
		// Stores the chosen separator in the instance; levels count from 1 at this exception and
		// follow previous until it is null.
		this.separator = sep;
		G3Exception e = this;
		int level = 0;
		StringBuffer buf = new StringBuffer();
		buf.append("Calling sequence (top to bottom)").append(sep);
		while (e != null) {
			level++;
			buf.append("--level ").append(level).append("----");
			buf.append(sep);
			buf.append("Class/Method: ").append(e.classname);
			buf.append("/").append(e.method);
			buf.append(sep);
			buf.append("Message : ").append(e.message);
			buf.append(sep);
			e = e.previous;
		}
		return buf.toString();
	}

	public static String getErrorStack(Exception e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();
	}

	/**
	 * Prints e's full trace, then each cause's own trace in turn by walking getCause until null,
	 * all into one string.
	 */
	public static String getExceptionMsg(Throwable e) {
		StringWriter sw = new StringWriter(); // 可替换为ByteArrayOutputStream
		PrintWriter pw = new PrintWriter(sw); // 可替换为PrintStream
		e.printStackTrace(pw);
		Throwable ne = e.getCause();
		while (ne != null) {
			ne.printStackTrace(pw);
			ne = ne.getCause();
		}
		pw.close();
		return sw.toString();
	}
}
