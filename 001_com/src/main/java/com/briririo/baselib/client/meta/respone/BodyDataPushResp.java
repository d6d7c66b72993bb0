/*
 * Holds one pushed record of body measurements. The values are weight, bmi, fat, visfat, moisture,
 * bone, cal and muscle, and they sit alongside the accountid, fmid and ctime they belong to. Every
 * field is a String that starts null, and each getter and setter pair stores or returns it exactly
 * as given, with no parsing, trimming or range checks. The class is Serializable, so an instance
 * can be written to and read back from a Java object stream, and toString joins all eleven fields
 * into one line.
 */
package com.briririo.baselib.client.meta.respone;

import java.io.Serializable;

public class BodyDataPushResp implements Serializable
{
    /**
     * Java serialization compares this value when reading. Keeping it at 1L lets streams written
     * before a field was added still load, while changing it makes older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Numbers are kept as text here, so a caller doing arithmetic must parse them itself, and a
     * null or non-numeric value makes Double.parseDouble throw.
     */
    private String            accountid;
    private String            fmid;
    private String            weight;
    private String            bmi;
    private String            fat;
    private String            visfat;
    private String            moisture;
    private String            bone;
    private String            cal;
    private String            muscle;
    private String            ctime;
    
    public String getWeight()
    {
        return weight;
    }
    
    public void setWeight(String weight)
    {
        this.weight = weight;
    }
    
    public String getBmi()
    {
        return bmi;
    }
    
    public void setBmi(String bmi)
    {
        this.bmi = bmi;
    }
    
    public String getFat()
    {
        return fat;
    }
    
    public void setFat(String fat)
    {
        this.fat = fat;
    }
    
    public String getVisfat()
    {
        return visfat;
    }
    
    public void setVisfat(String visfat)
    {
        this.visfat = visfat;
    }
    
    public String getMoisture()
    {
        return moisture;
    }
    
    public void setMoisture(String moisture)
    {
        this.moisture = moisture;
    }
    
    public String getBone()
    {
        return bone;
    }
    
    public void setBone(String bone)
    {
        this.bone = bone;
    }
    
    public String getCal()
    {
        return cal;
    }
    
    public void setCal(String cal)
    {
        this.cal = cal;
    }
    
    public String getMuscle()
    {
        return muscle;
    }
    
    public void setMuscle(String muscle)
    {
        this.muscle = muscle;
    }
    
    public String getCtime()
    {
        return ctime;
    }
    
    public void setCtime(String ctime)
    {
        this.ctime = ctime;
    }
    
    public String getAccountid()
    {
        return accountid;
    }
    
    public void setAccountid(String accountid)
    {
        this.accountid = accountid;
    }
    
    public String getFmid()
    {
        return fmid;
    }
    
    public void setFmid(String fmid)
    {
        this.fmid = fmid;
    }
    
    @Override
    public String toString()
    {
        // String concatenation turns a null reference into the text null, so unset fields still
        // print. For example, weight set to 62.5 with bmi unset gives weight=62.5, bmi=null.
        return "BodyDataPushResp [accountid=" + accountid + ", fmid=" + fmid + ", weight=" + weight + ", bmi=" + bmi + ", fat="
                + fat + ", visfat=" + visfat + ", moisture=" + moisture + ", bone=" + bone + ", cal=" + cal + ", muscle=" + muscle
                + ", ctime=" + ctime + "]";
    }
    
}
