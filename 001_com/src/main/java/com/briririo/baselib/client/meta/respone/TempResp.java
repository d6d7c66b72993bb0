/*
 * Carries mid, mheadid, mname, ttm and temvalue as Strings, each null until its setter stores it
 * unchanged.
 */
package com.briririo.baselib.client.meta.respone;

public class TempResp
{
    private String mid;
    private String mheadid;
    private String mname;
    private String temvalue;

    public String getMid()
    {
        return mid;
    }

    public void setMid(String mid)
    {
        this.mid = mid;
    }

    public String getMheadid()
    {
        return mheadid;
    }

    public void setMheadid(String mheadid)
    {
        this.mheadid = mheadid;
    }

    public String getMname()
    {
        return mname;
    }

    public void setMname(String mname)
    {
        this.mname = mname;
    }

    public String getTtm()
    {
        return ttm;
    }

    public void setTtm(String ttm)
    {
        this.ttm = ttm;
    }

    /**
     * This field is declared after its accessors, which Java allows because field order inside a
     * class doesn't affect how methods reach it. The accessors are getTtm and setTtm.
     */
    private String ttm;

    public String getTemvalue()
    {
        return temvalue;
    }

    public void setTemvalue(String temvalue)
    {
        this.temvalue = temvalue;
    }
}
