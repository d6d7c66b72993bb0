/*
 * Holds a total kept as a String beside a list of Crset records. Each record has nine String
 * values: quid, askid, asknick, qucontent, qutime, isreply, oppoid, qutype and slefid. Nothing
 * links total to the list, so the number of entries actually held comes only from the list itself.
 */
package com.briririo.baselib.client.meta.respone;

import java.util.List;

public class IfFeedhistoryResp
{
    /**
     * The count is stored as text, so callers parse it themselves, and Integer.parseInt throws on
     * null or non-numeric input.
     */
    private String total;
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
     * A flat record of Strings, all null until set, with no checks in any setter.
     */
    public static class Crset
    {
        private String quid;
        private String askid;
        private String asknick;
        private String qucontent;
        private String qutime;
        /**
         * This flag is a String rather than a boolean, so callers compare it with equals against
         * whatever values the source sends, never with ==.
         */
        private String isreply;
        private String oppoid;
        private String qutype;
        /**
         * The field and both accessors are spelled slefid, so any mapping by name must use that
         * exact spelling.
         */
        private String slefid;

        public String getQuid()
        {
            return quid;
        }

        public void setQuid(String quid)
        {
            this.quid = quid;
        }

        public String getSlefid()
        {
            return slefid;
        }

        public void setSlefid(String slefid)
        {
            this.slefid = slefid;
        }

        public String getAskid()
        {
            return askid;
        }

        public void setAskid(String askid)
        {
            this.askid = askid;
        }

        public String getAsknick()
        {
            return asknick;
        }

        public void setAsknick(String asknick)
        {
            this.asknick = asknick;
        }

        public String getQucontent()
        {
            return qucontent;
        }

        public void setQucontent(String qucontent)
        {
            this.qucontent = qucontent;
        }

        public String getQutime()
        {
            return qutime;
        }

        public void setQutime(String qutime)
        {
            this.qutime = qutime;
        }

        public String getIsreply()
        {
            return isreply;
        }

        public void setIsreply(String isreply)
        {
            this.isreply = isreply;
        }

        public String getOppoid()
        {
            return oppoid;
        }

        public void setOppoid(String oppoid)
        {
            this.oppoid = oppoid;
        }

        public String getQutype()
        {
            return qutype;
        }

        public void setQutype(String qutype)
        {
            this.qutype = qutype;
        }
    }
}
