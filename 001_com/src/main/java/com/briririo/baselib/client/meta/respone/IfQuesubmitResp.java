/*
 * Wraps one qtime String, which is null until set.
 */
package com.briririo.baselib.client.meta.respone;

public class IfQuesubmitResp
{
    private String qtime;

    public String getQtime()
    {
        return qtime;
    }

    public void setQtime(String qtime)
    {
        this.qtime = qtime;
    }
}
