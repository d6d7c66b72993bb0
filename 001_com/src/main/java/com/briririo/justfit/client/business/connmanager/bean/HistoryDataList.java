/*
 * Serializable holder pairing a return message with a list of TbTemp records for the history list.
 * It has only plain getters and setters, with no validation, and the setter stores the given list
 * reference as is.
 */
package com.briririo.justfit.client.business.connmanager.bean;

import com.briririo.justfit.client.business.entities.TbTemp;

import java.io.Serializable;
import java.util.List;

/**
 * 获取历史列表数据的列表
 */

public class HistoryDataList implements Serializable {
    private static final long serialVersionUID = 1L;
    private String returnMessage;
    private List<TbTemp> tempList;

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public List<TbTemp> getTempList() {
        return tempList;
    }

    public void setTempList(List<TbTemp> tempList) {
        this.tempList = tempList;
    }
}
