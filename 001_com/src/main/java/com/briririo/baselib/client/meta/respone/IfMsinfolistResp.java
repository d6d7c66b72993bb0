/*
 * Holds a total as a String and a list of Crset records. Each record has ten String values: fmid,
 * fmname, fmgender, fmbirthday, fmheadid, fmweight, fmheight, fmregtime, fmexpdate and
 * fmpreweight. The outer class stores the list reference it receives and returns it as is. It
 * neither copies the list nor derives total from it.
 */
package com.briririo.baselib.client.meta.respone;

import java.util.List;

public class IfMsinfolistResp
{
    /**
     * Because this is text, callers parse it themselves, and it may disagree with crsets.size()
     * since nothing syncs the two.
     */
    private String total;

    /**
     * Null until setCrsets is called, so callers iterating the list must check for null first.
     */
    private List<Crset> crsets;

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

    /**
     * This record has the same ten fields as IfUserloginResp.Crset but is a separate static type.
     * A List of one can't be assigned to the other, and values must be copied field by field.
     */
    public static class Crset
    {
        private String fmid;
        private String fmname;
        private String fmgender;
        private String fmbirthday;
        private String fmheadid;
        /**
         * Weight and height are kept as text, so arithmetic needs parsing first, and
         * Double.parseDouble throws on null or non-numeric values.
         */
        private String fmweight;
        private String fmheight;
        private String fmregtime;
        private String fmexpdate;
        private String fmpreweight;

        public String getFmid()
        {
            return fmid;
        }

        public void setFmid(String fmid)
        {
            this.fmid = fmid;
        }

        public String getFmname()
        {
            return fmname;
        }

        public void setFmname(String fmname)
        {
            this.fmname = fmname;
        }

        public String getFmgender()
        {
            return fmgender;
        }

        public void setFmgender(String fmgender)
        {
            this.fmgender = fmgender;
        }

        public String getFmbirthday()
        {
            return fmbirthday;
        }

        public void setFmbirthday(String fmbirthday)
        {
            this.fmbirthday = fmbirthday;
        }

        public String getFmheadid()
        {
            return fmheadid;
        }

        public void setFmheadid(String fmheadid)
        {
            this.fmheadid = fmheadid;
        }

        public String getFmweight()
        {
            return fmweight;
        }

        public void setFmweight(String fmweight)
        {
            this.fmweight = fmweight;
        }

        public String getFmheight()
        {
            return fmheight;
        }

        public void setFmheight(String fmheight)
        {
            this.fmheight = fmheight;
        }

        public String getFmregtime()
        {
            return fmregtime;
        }

        public void setFmregtime(String fmregtime)
        {
            this.fmregtime = fmregtime;
        }

        public String getFmexpdate()
        {
            return fmexpdate;
        }

        public void setFmexpdate(String fmexpdate)
        {
            this.fmexpdate = fmexpdate;
        }

        public String getFmpreweight()
        {
            return fmpreweight;
        }

        public void setFmpreweight(String fmpreweight)
        {
            this.fmpreweight = fmpreweight;
        }
    }
}
