/*
 * Carries btid, groupname and intime as Strings. Each starts null, and its accessor pair stores or
 * returns it with no checks.
 */
package com.briririo.baselib.client.meta.respone;

public class IfJoingroupResp
{
    private String btid;
    private String groupname;
    private String intime;
    public String getBtid()
    {
        return btid;
    }
    public void setBtid(String btid)
    {
        this.btid = btid;
    }
    public String getGroupname()
    {
        return groupname;
    }
    public void setGroupname(String groupname)
    {
        this.groupname = groupname;
    }
    public String getIntime()
    {
        return intime;
    }
    public void setIntime(String intime)
    {
        this.intime = intime;
    }
    
    
}
