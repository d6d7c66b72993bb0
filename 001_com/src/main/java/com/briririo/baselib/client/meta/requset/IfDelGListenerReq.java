/*
 * BaseRequest subclass adding two string identifiers, btid and memid, each null until its setter
 * runs. Any other fields come from BaseRequest.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

public class IfDelGListenerReq extends BaseRequest {
    private String btid;
    private String memid;

    public String getBtid() {
        return btid;
    }

    public void setBtid(String btid) {
        this.btid = btid;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }
}
