/*
 * Root of request payloads, holding an optional opcode. getOpcode falls back to a name built from
 * the class, and getRoot gives the default JSON key for the payload.
 */
package com.briririo.baselib.framework.net.params;

import com.briririo.baselib.framework.util.StringUtil;

/**
 * 接口请求字段封装类
 */
public abstract class BaseRequest {

    private String opcode;

    public BaseRequest setOpcode(String opcode){
        this.opcode = opcode;
        return this;
    }

    /**
     * 获取接口OPCODE,未设置时由类名生成
     * @return 接口OPCODE
     */
    public String getOpcode() {
        if (!StringUtil.isEmpty(opcode)){
            return opcode;
        }else{
            // For example, AlertListQryReq becomes alertlistqryreq, then alertlistqry; replace
            // removes every occurrence of req.
            return getClass().getSimpleName().toLowerCase().replace("req", "");
        }
    }

    public String getRoot() {
        return "request";
    }

    public static void main(String[] args){
        new BaseRequest() {}.getOpcode();
    }

}
