/*
 * Wraps a single btid String, which stays null until setBtid stores it unchanged.
 */
package com.briririo.baselib.client.meta.respone;

public class IfBtregisterResp
{
    private String btid;

    public String getBtid()
    {
        return btid;
    }

    public void setBtid(String btid)
    {
        this.btid = btid;
    }
    
    
}
