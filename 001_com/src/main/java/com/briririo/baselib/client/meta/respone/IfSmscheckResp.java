/*
 * Wraps one tempw String, stored and returned unchanged.
 */
package com.briririo.baselib.client.meta.respone;

public class IfSmscheckResp
{
    private String tempw;

    public String getTempw()
    {
        return tempw;
    }

    public void setTempw(String tempw)
    {
        this.tempw = tempw;
    }
}
