/*
 * Holds a list of Crset entries, each pairing a temptime with a tempvalue, both as Strings. The
 * list reference is stored and returned as given.
 */
package com.briririo.baselib.client.meta.respone;

import java.util.List;

public class IfTemplistResp
{
    private List<Crset> crsets;

    /**
     * Accessors named getCrset/setCrset over the field crsets make the JavaBean property crset
     * rather than crsets.
     */
    public List<Crset> getCrset()
    {
        return crsets;
    }

    public void setCrset(List<Crset> crsets)
    {
        this.crsets = crsets;
    }

    public static class Crset
    {
        private String temptime;
        private String tempvalue;

        public String getTempvalue()
        {
            return tempvalue;
        }

        public void setTempvalue(String tempvalue)
        {
            this.tempvalue = tempvalue;
        }

        public String getTemptime()
        {
            return temptime;
        }

        public void setTemptime(String temptime)
        {
            this.temptime = temptime;
        }

    }
}
