/*
 * Holds a list of Crset records, each with eight String values: btid, groupname, instatus,
 * cstatus, devaddr, isremote, conntime and intime. The outer class only stores and returns the
 * list reference, so the list may be null, and edits made through the getter change the shared
 * list. No field is converted or checked, so every value reaches the caller as the text that was
 * set.
 */
package com.briririo.baselib.client.meta.respone;

import java.util.List;

public class IfGinfolistResp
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
     * This is a static nested type, so instances exist on their own, and it is distinct from the
     * Crset types in the other response classes.
     */
    public static class Crset
    {
        private String btid;
        private String groupname;
        /**
         * Status fields are Strings rather than booleans or enums, so compare them with equals,
         * and treat null as unset.
         */
        private String instatus;
        private String cstatus;
        private String devaddr;
        /**
         * Like the status fields, this flag is plain text with no defined default beyond null.
         */
        private String isremote;
        private String conntime;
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
        
        public String getInstatus()
        {
            return instatus;
        }
        
        public void setInstatus(String instatus)
        {
            this.instatus = instatus;
        }
        
        public String getCstatus()
        {
            return cstatus;
        }
        
        public void setCstatus(String cstatus)
        {
            this.cstatus = cstatus;
        }
        
        public String getDevaddr()
        {
            return devaddr;
        }
        
        public void setDevaddr(String devaddr)
        {
            this.devaddr = devaddr;
        }
        
        public String getIsremote()
        {
            return isremote;
        }
        
        public void setIsremote(String isremote)
        {
            this.isremote = isremote;
        }
        
        public String getConntime()
        {
            return conntime;
        }
        
        public void setConntime(String conntime)
        {
            this.conntime = conntime;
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
