/*
 * Holds a list of Crset entries, each a flat record of eight String values: examid, examcontent,
 * askid, asknick, repid, repnick, repcontent and examtime. The outer object keeps the very list
 * reference passed to the setter and returns that same reference. Changes made through the
 * returned list are therefore seen by every holder of it.
 */
package com.briririo.baselib.client.meta.respone;

import java.util.List;

public class IfFeedexamResp
{
    private List<Crset> crsets;

    /**
     * The accessors are named getCrset and setCrset while the field is crsets. Tools that bind by
     * JavaBean property see a property called crset, and tools that bind by field see crsets.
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
     * This is a static nested type, so entries can be built without an outer instance. It is a
     * different type from the Crset classes nested in the other response classes, even where the
     * fields match.
     */
    public static class Crset
    {
        private String examid;
        private String examcontent;
        private String askid;
        private String asknick;
        private String repid;
        private String repnick;
        private String repcontent;
        private String examtime;

        public String getExamid()
        {
            return examid;
        }

        public void setExamid(String examid)
        {
            this.examid = examid;
        }

        public String getExamcontent()
        {
            return examcontent;
        }

        public void setExamcontent(String examcontent)
        {
            this.examcontent = examcontent;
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

        public String getRepid()
        {
            return repid;
        }

        public void setRepid(String repid)
        {
            this.repid = repid;
        }

        public String getRepnick()
        {
            return repnick;
        }

        public void setRepnick(String repnick)
        {
            this.repnick = repnick;
        }

        public String getRepcontent()
        {
            return repcontent;
        }

        public void setRepcontent(String repcontent)
        {
            this.repcontent = repcontent;
        }

        public String getExamtime()
        {
            return examtime;
        }

        public void setExamtime(String examtime)
        {
            this.examtime = examtime;
        }
    }
}
