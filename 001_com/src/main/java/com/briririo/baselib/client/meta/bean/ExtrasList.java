/*
 * Serializable generic wrapper: the setter stores the given list reference, and the getter returns
 * that same reference, which is null until set.
 */
package com.briririo.baselib.client.meta.bean;

import java.io.Serializable;
import java.util.List;

public class ExtrasList<T> implements Serializable {

    private static final long serialVersionUID=1L;
    private List<T> extrasList;

    public List<T> getExtrasList() {
        return extrasList;
    }

    public void setExtrasList(List<T> extrasList) {
        this.extrasList = extrasList;
    }
}
