/*
 * Plain bean pairing a dictionary id with its name. It does not override equals or hashCode, so
 * two items with equal fields are still distinct keys in sets and maps.
 */
package com.briririo.baselib.framework.util;

/**
 * 字典项: 编号与名称
 */
public class Dictitem {

    private String dictid;
    private String dictname;

    public String getDictid() {
        return dictid;
    }

    public void setDictid(String dictid) {
        this.dictid = dictid;
    }

    public String getDictname() {
        return dictname;
    }

    public void setDictname(String dictname) {
        this.dictname = dictname;
    }
}
