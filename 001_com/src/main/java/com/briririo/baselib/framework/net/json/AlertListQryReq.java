/*
 * Request payload carrying a staff number, region, begin and end dates, a nested Step object and a
 * list of ListData items. Each class here passes its own Class and an ordered array of field names
 * to SerialRequest, which reads the fields by index through reflection. That array order is the
 * key order GsonUtil.toJsonLink writes, so enddate comes first. Every name must match a field
 * declared in that same class, or getProperty logs NoSuchFieldException and yields null.
 */
package com.briririo.baselib.framework.net.json;

import java.util.ArrayList;
import java.util.List;

public class AlertListQryReq extends SerialRequest{

    /**
     * Starts as an empty list so toJsonLink writes an empty JSON array; a null list becomes a null
     * map entry, which Gson leaves out.
     */
    private List<ListData> list=new ArrayList<>();
    private String staffno;
    private String region;
    private String begindate;
    private String enddate;
    /**
     * Not a String or List, so getLinkedMap recurses into it and writes it as a nested object.
     */
    private Step step;

    public AlertListQryReq() {
        // getDeclaredField is called on AlertListQryReq.class, so only fields declared here can be
        // listed, not inherited ones.
        super(AlertListQryReq.class, new String[] {"enddate","staffno","step","region","begindate","list"});
    }

    public static class Step extends SerialRequest{
        public Step() {
            // The index order of Step's properties is zzz, mmmm, aaaa, and its nested JSON keys
            // follow that order.
            super(Step.class, new String[] {"zzz","mmmm","aaaa"});
        }

        private String zzz;
        private String mmmm;
        private String aaaa;

        public String getZzz() {
            return zzz;
        }

        public void setZzz(String zzz) {
            this.zzz = zzz;
        }

        public String getMmmm() {
            return mmmm;
        }

        public void setMmmm(String mmmm) {
            this.mmmm = mmmm;
        }

        public String getAaaa() {
            return aaaa;
        }

        public void setAaaa(String aaaa) {
            this.aaaa = aaaa;
        }
    }

    public static class ListData extends SerialRequest{
        public ListData() {
            super(ListData.class, new String[] {"testlist"});
        }
        private String testlist;

        public String getTestlist() {
            return testlist;
        }

        public void setTestlist(String testlist) {
            this.testlist = testlist;
        }
    }

    public List<ListData> getList() {
        return list;
    }

    public void setList(List<ListData> list) {
        this.list = list;
    }

    public String getStaffno() {
        return staffno;
    }

    public void setStaffno(String staffno) {
        this.staffno = staffno;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public Step getStep() {
        return step;
    }

    public void setStep(Step step) {
        this.step = step;
    }
}
