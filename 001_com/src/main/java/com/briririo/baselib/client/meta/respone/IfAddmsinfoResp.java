/*
 * Carries two String values, fmid and msregdate, which start null and are stored and returned
 * unchanged by their accessors.
 */
package com.briririo.baselib.client.meta.respone;

public class IfAddmsinfoResp
{
    private String fmid;
    private String msregdate;

    public String getFmid()
    {
        return fmid;
    }

    public void setFmid(String fmid)
    {
        this.fmid = fmid;
    }

    public String getMsregdate()
    {
        return msregdate;
    }

    public void setMsregdate(String msregdate)
    {
        this.msregdate = msregdate;
    }
}
