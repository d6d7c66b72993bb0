/*
 * Wraps one isopen String, compared by callers as text since it isn't a boolean.
 */
package com.briririo.baselib.client.meta.respone;

public class IfOCGListenerResp
{
    private String isopen;

    public String getIsopen()
    {
        return isopen;
    }

    public void setIsopen(String isopen)
    {
        this.isopen = isopen;
    }
}
