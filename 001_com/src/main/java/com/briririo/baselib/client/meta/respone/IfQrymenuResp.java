/*
 * Holds a list of Crset menu entries, each with muid, muname and groupid as Strings. The outer
 * class stores and returns the same list reference, which is null until set.
 */
package com.briririo.baselib.client.meta.respone;

import java.util.List;

public class IfQrymenuResp
{
    private List<Crset> crsets;

    public List<Crset> getCrsets()
    {
        return crsets;
    }

    public void setCrsets(List<Crset> crsets)
    {
        this.crsets = crsets;
    }

    /**
     * A static nested record; its groupid is a plain String with no link to any other object.
     */
    public static class Crset
    {
        private String muid;
        private String muname;
        private String groupid;

        public String getGroupid()
        {
            return groupid;
        }

        public void setGroupid(String groupid)
        {
            this.groupid = groupid;
        }

        public String getMuid()
        {
            return muid;
        }

        public void setMuid(String muid)
        {
            this.muid = muid;
        }

        public String getMuname()
        {
            return muname;
        }

        public void setMuname(String muname)
        {
            this.muname = muname;
        }
    }
}
