/*
 * Write-only bean for the request header. It has setters but no getters, so its values can only be
 * read back through direct field access, as a reflective JSON serializer does. Any field that is
 * never set stays null.
 */
package com.briririo.baselib.framework.net.params;

/**
 * 请求报文头: request_header, 字段名即报文中的键名
 */
public class RequestHeader {

    /**
     * Every field is a String, including beginnum and endnum, so numeric values are held as text.
     */
    private String bipcode;
    private String platform;
    private String operator;
    private String beginnum;
    private String endnum;
    private String testflag;
    private String token;
    private String lang;

    public void setBipcode(String bipcode) {
        this.bipcode = bipcode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setBeginnum(String beginnum) {
        this.beginnum = beginnum;
    }

    public void setEndnum(String endnum) {
        this.endnum = endnum;
    }

    public void setTestflag(String testflag) {
        this.testflag = testflag;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
