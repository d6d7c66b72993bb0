/*
 * Shared constants: the server base path, the long-connection host and port, and the string codes
 * for sex, message status and message type. The sex codes match the keys of Dict.MAP_GENDER.
 */
package com.briririo.justfit.client.business;

public interface Constant {
    String SERVER_URL = "http://203.0.113.10:9080/HealthStewardServer/";

    String CIM_SERVER_HOST = "203.0.113.10";
    int CIM_SERVER_PORT = 56789;

    //性别
    String SEX_GIRL = "1";  //女
    String SEX_BOY = "0";   //男
    String SEX_CHILD_BOY = "4"; //男孩
    String SEX_CHILD_GIRL = "5"; //女孩
    String SEX_PREGNANT = "6"; //孕妇
    String UPDATE_MODLE_NAME = "DfuTarg";

    //消息状态
    interface MessageStatus {
        String STATUS_0 = "0";
        String STATUS_1 = "1";
    }

    //消息类型
    interface MessageType {
        String TYPE_0 = "0";
        String TYPE_999 = "999";
    }

}
