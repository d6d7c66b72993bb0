package com.briririo.baselib.framework.net.observer;

import com.briririo.baselib.framework.net.params.HttpResponse;

/** 网络引擎观察者 */
public interface DataEngineObserver {

    /** 请求成功时更新 */
    void updateSuccess(String operation, HttpResponse response, Object object);

    /** 网络异常错误 */
    void updateHttpFail(String opcode);

    /** 服务器返回的错误信息 */
    void updateResponseError(String opcode, HttpResponse response, String operation);

}
