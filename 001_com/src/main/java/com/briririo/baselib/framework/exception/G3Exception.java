/*
 * Builds a chain of exceptions, each holding a class name, method and message plus a link to an
 * earlier G3Exception, and renders that chain or any Throwable's stack traces as text. traceBack
 * starts at this instance and follows each previous link until it reaches null, numbering the
 * levels as it goes. The two static helpers print stack traces into a StringWriter and return the
 * collected string.
 */
package com.briririo.baselib.framework.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class G3Exception extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Link to the exception this one wraps; null ends the chain that traceBack walks.
     */
    private G3Exception previous = null;
    private String classname;
    private String method;
    private String message;
    private String separator = "\n";

    public G3Exception(String classname, String method, String message, G3Exception previous) {
        super(message);
        this.classname = classname;
        this.method = method;
        this.message = message;
        this.previous = previous;
    }

    public G3Exception() {
        this("");
    }

    public G3Exception(String message) {
        this("", "", message, null);
    }

    public String traceBack() {
        return traceBack("\n");
    }

    /**
     * Each instance in the chain produces one numbered block, and lineBreak is also stored in
     * separator. For example, a chain of two produces the header line, then "--level 1----" and
     * "--level 2----". Each of those blocks is followed by its Class/Method line and its Message
     * line, and every line ends with lineBreak.
     */
    public String traceBack(String lineBreak) {
        G3Exception currentException = this;
        this.separator = lineBreak;
        int level = 0;
        StringBuffer buf = new StringBuffer();
        buf.append("Calling sequence (top to bottom)").append(lineBreak);
        while (currentException != null) {
            level++;
            buf.append("--level ").append(level).append("----");
            buf.append(lineBreak);
            buf.append("Class/Method: ").append(currentException.classname).append("/").append(currentException.method);
            buf.append(lineBreak);
            buf.append("Message : ").append(currentException.message);
            buf.append(lineBreak);
            currentException = currentException.previous;
        }
        return buf.toString();
    }

    /**
     * Prints the full stack trace of e into an in-memory writer and returns that text.
     */
    public static String getErrorStack(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);

        return sw.toString();
    }


    /**
     * After t's own trace, prints each cause's trace in turn, following getCause until it returns
     * null. An exception with one cause therefore yields two full traces in the output.
     */
    public static String getExceptionMsg(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        Throwable cause = t.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        return sw.toString();
    }

}
