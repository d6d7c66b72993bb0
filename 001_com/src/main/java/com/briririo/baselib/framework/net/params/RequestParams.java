/*
 * Builds the form-encoded string sent to the server. A BaseRequest passed to the constructor is
 * stored in the RequestBody and supplies the opcode. getJsonContext then wraps a new header and
 * that body in a ReqEntity, serializes it with GsonUtil under the payload's root name and
 * URL-encodes it. The result is prefixed with data=, or RSA-encrypted under rsadata= for the
 * login, register and password-change opcodes. Paging and language default to 1,
 * Config.DEF_PAGE_SIZE and zh-CN.
 */
package com.briririo.baselib.framework.net.params;

import com.briririo.baselib.client.Config;
import com.briririo.baselib.client.Session;
import com.briririo.baselib.framework.encrypt.RSAPK8Server;
import com.briririo.baselib.framework.net.json.GsonUtil;
import com.briririo.baselib.framework.util.log.LogUtil;

import java.net.URLEncoder;

/** 接口请求参数 */
public class RequestParams {

    private static final String TAG = RequestParams.class.getSimpleName();
    private RequestBody request_body;

    private String opcode;
    private String beginnum;
    private String endnum;
    private String lang;

    public RequestParams(){
        beginnum = "1";
        endnum = Config.DEF_PAGE_SIZE;
        lang = "zh-CN";
        request_body = new RequestBody();
    }

    /**
     * Null data fails the instanceof test and throws NullPointerException from getClass in the
     * else branch.
     */
    public RequestParams(Object data){
        this();
        if (data instanceof BaseRequest){
            request_body.setBody(data);
            this.opcode = ((BaseRequest) data).getOpcode();
        }else{
            throw new IllegalStateException(data.getClass().getSimpleName() + "not extends BaseRequest");
        }
    }

    public String getOpcode() {
        return opcode;
    }

    public RequestBody getRequest_body() {
        return request_body;
    }

    public String getBeginnum() {
        return beginnum;
    }

    public void setBeginnum(String beginnum) {
        this.beginnum = beginnum;
    }

    public String getEndnum() {
        return endnum;
    }

    public void setEndnum(String endnum) {
        this.endnum = endnum;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    private RequestHeader processHeader() {
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setBipcode(getOpcode());
        requestHeader.setPlatform("android");
        // A null operator id is sent as an empty string.
        requestHeader.setOperator(Session.getOperid() == null ? "" : Session.getOperid());
        requestHeader.setBeginnum(beginnum);
        requestHeader.setEndnum(endnum);
        requestHeader.setTestflag("0");
        requestHeader.setToken("");
        requestHeader.setLang(getLang());

        return requestHeader;
    }

    private String processBody(String lang) {
        ReqEntity reqEntity = new ReqEntity();
        reqEntity.setRequest_header(processHeader());

        String mapName;
        // Without a payload, the root falls back to request, the same value BaseRequest.getRoot
        // returns.
        if (request_body.getBody() == null){
            mapName = "request";
        }else{
            mapName = ((BaseRequest) request_body.getBody()).getRoot();
        }
        reqEntity.setRequest_body(request_body);
        // mapName goes to TojsonNameStrategy, so any field named body, in ReqEntity or in the
        // objects it holds, is written under that root; ReqEntity's own body is never set here, so
        // it stays null and Gson omits it.
        return GsonUtil.toJson(reqEntity, mapName);
    }

    public String getJsonContext() {
        String json = processBody(lang);

        // 登录、注册、改密请求需RSA加密,明文不写入日志
        boolean encrypted = "ifuserlogin".equals(getOpcode())
	    || "ifregister".equals(getOpcode())
	    || "ifuserpwdchange".equals(getOpcode());
        if (!encrypted) {
            LogUtil.w(TAG,"request jsonString ="+json);
        }
        // Encoding happens before encryption, so the RSA input is the URL-encoded text.
        json = URLEncoder.encode(json);
        String mServerReqlContext;

        if (encrypted) {

            mServerReqlContext = "rsadata=" + RSAPK8Server.encriptByPublic(json);
            LogUtil.w(TAG,mServerReqlContext);
        } else {
            mServerReqlContext = "data=" + json;
        }

        return mServerReqlContext;
    }

    /**
     * Public fields mirror the JSON envelope: request_header and request_body become top-level
     * keys.
     */
    public class ReqEntity{
        public Object request_header;
        public Object request_body;
        public Object body;

        public void setRequest_header(Object request_header) {
            this.request_header = request_header;
        }

        public void setRequest_body(Object request_body){
            this.request_body = request_body;
        }

        public Object getRequest_header() {
            return request_header;
        }

        public Object getRequest_body() {
            return request_body;
        }

        public Object getBody() {
            return body;
        }

        public void setBody(Object body) {
            this.body = body;
        }
    }
}
