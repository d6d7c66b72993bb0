/*
 * Holds a btid, a total, isopen and grgtime as Strings, plus a list of Crset member records. Each
 * record carries memheadid, memid, memname and intime. Two accessor pairs, getCrsets/setCrsets and
 * getCrset/setCrset, read and write the one crsets field.
 */
package com.briririo.baselib.client.meta.respone;

import java.util.List;

public class IfGlistenerlistResp
{
    private String btid;

    /**
     * This is text, and nothing keeps it equal to the size of crsets.
     */
    private String total;

    private List<Crset> crsets;

    private String isopen;

    private String grgtime;

    public String getBtid()
    {
        return btid;
    }

    public void setBtid(String btid)
    {
        this.btid = btid;
    }

    public String getTotal()
    {
        return total;
    }

    public void setTotal(String total)
    {
        this.total = total;
    }

    public List<Crset> getCrsets()
    {
        return crsets;
    }

    public void setCrsets(List<Crset> crsets)
    {
        this.crsets = crsets;
    }

    public String getIsopen()
    {
        return isopen;
    }

    public void setIsopen(String isopen)
    {
        this.isopen = isopen;
    }

    public String getGrgtime()
    {
        return grgtime;
    }

    public void setGrgtime(String grgtime)
    {
        this.grgtime = grgtime;
    }

    /**
     * This pair aliases getCrsets/setCrsets on the same field. Whichever setter runs last
     * determines the list both getters return.
     */
    public List<Crset> getCrset()
    {
        return crsets;
    }

    public void setCrset(List<Crset> crsets)
    {
        this.crsets = crsets;
    }

    /**
     * A static nested member record, separate from the other Crset classes, with every field
     * starting null.
     */
    public static class Crset
    {
        private String memheadid;

        private String memid;

        private String memname;

        private String intime;

        public String getMemid()
        {
            return memid;
        }

        public void setMemid(String memid)
        {
            this.memid = memid;
        }

        public String getMemname()
        {
            return memname;
        }

        public void setMemname(String memname)
        {
            this.memname = memname;
        }

        public String getMemheadid()
        {
            return memheadid;
        }

        public void setMemheadid(String memheadid)
        {
            this.memheadid = memheadid;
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

}
