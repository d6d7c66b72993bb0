/*
 * Holds account data returned for a login: accountid, registerdate, headerid, nickname, email,
 * telnumber and ismail, all as Strings. It also holds a list of Crset records, each with the same
 * ten fm-prefixed String fields used by IfMsinfolistResp. Every value starts null, and the
 * accessors store or return it unchanged. The list is kept and handed back by reference rather
 * than copied. toString gathers the scalar fields and the list into one line for logging.
 */
package com.briririo.baselib.client.meta.respone;

import java.util.List;

public class IfUserloginResp
{
    private String accountid;
    private String registerdate;

    /**
     * Null until setCrsets runs, so code reading the records must guard against null as well as an
     * empty list.
     */
    private List<Crset> crsets;

    private String headerid;
    private String nickname;
    private String email;
    private String telnumber;
    /**
     * A flag kept as a String, so callers compare it with equals and treat null as unset.
     */
    private String ismail;

    public List<Crset> getCrsets()
    {
        return crsets;
    }

    public void setCrsets(List<Crset> crsets)
    {
        this.crsets = crsets;
    }

    public String getRegisterdate()
    {
        return registerdate;
    }

    public void setRegisterdate(String registerdate)
    {
        this.registerdate = registerdate;
    }

    public String getHeaderid()
    {
        return headerid;
    }

    public void setHeaderid(String headerid)
    {
        this.headerid = headerid;
    }

    public String getAccountid()
    {
        return accountid;
    }

    public void setAccountid(String accountid)
    {
        this.accountid = accountid;
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getTelnumber()
    {
        return telnumber;
    }

    public void setTelnumber(String telnumber)
    {
        this.telnumber = telnumber;
    }

    public String getIsmail()
    {
        return ismail;
    }

    public void setIsmail(String ismail)
    {
        this.ismail = ismail;
    }

    @Override
    public String toString()
    {
        // Crset does not override toString, so each list entry prints as its class name and hash
        // code rather than its fields. For example, two entries give something like
        // crsets=[IfUserloginResp$Crset@1a2b, IfUserloginResp$Crset@3c4d], and a null list prints
        // as crsets=null.
        return "IfUserloginResp [accountid=" + accountid + ", registerdate=" + registerdate + ", headerid=" + headerid
                + ", nickname=" + nickname + ", email=" + email + ", telnumber=" + telnumber + ", ismail=" + ismail + ", crsets="
                + crsets + "]";
    }

    /**
     * A static nested record, distinct from IfMsinfolistResp.Crset despite having identical
     * fields, so the two are not assignable to each other.
     */
    public static class Crset
    {
        private String fmid;

        private String fmname;

        private String fmgender;

        private String fmbirthday;

        private String fmheadid;

        /**
         * Weight and height are text, so callers parse them before arithmetic, and parsing throws
         * on null or non-numeric values.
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
