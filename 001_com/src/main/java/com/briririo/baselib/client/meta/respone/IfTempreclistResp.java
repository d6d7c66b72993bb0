/*
 * Holds a list of Crset entries, each pairing a temptime with a temptotal as Strings. The list is
 * stored and returned by reference.
 */
package com.briririo.baselib.client.meta.respone;

import java.util.List;

public class IfTempreclistResp
{
    private List<Crset> crsets;

    /**
     * Singular accessor names over the plural field give a JavaBean property named crset.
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
        private String temptotal;

        public String getTemptime()
        {
            return temptime;
        }

        public void setTemptime(String temptime)
        {
            this.temptime = temptime;
        }

        public String getTemptotal()
        {
            return temptotal;
        }

        public void setTemptotal(String temptotal)
        {
            this.temptotal = temptotal;
        }
    }
}
