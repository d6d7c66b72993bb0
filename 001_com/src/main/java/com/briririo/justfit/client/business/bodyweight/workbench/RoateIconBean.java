/*
 * Holds one body measurement for ProgressView.setMeasureResult, which reads its value, state
 * label, info text, item flag and model flag to build the display.
 */
package com.briririo.justfit.client.business.bodyweight.workbench;

public class RoateIconBean {

    private String whatText;
    private String whatTextUrl;
    /**
     * ProgressView formats it only when above 0; otherwise it shows a placeholder or nothing.
     */
    private float bodyValue;
    private String stateValue;
    private int flag;
    /**
     * Read through getModleFlag; ProgressView recognizes "4", "5" and "6".
     */
    private String modelFlag;
    
    public String getWhatText() {
        return whatText;
    }
    public void setWhatText(String whatText) {
        this.whatText = whatText;
    }
    public float getBodyValue() {
        return bodyValue;
    }
    public void setBodyValue(float bodyValue) {
        this.bodyValue = bodyValue;
    }
    public String getStateValue() {
        return stateValue;
    }
    public void setStateValue(String stateValue) {
        this.stateValue = stateValue;
    }
    public int getFlag() {
        return flag;
    }
    public void setFlag(int flag) {
        this.flag = flag;
    }
	public String getModleFlag() {
		return modelFlag;
	}

	public void setModleFlag(String modelFlag) {
		this.modelFlag = modelFlag;
	}
	public String getWhatTextUrl() {
		return whatTextUrl;
	}
	public void setWhatTextUrl(String whatTextUrl) {
		this.whatTextUrl = whatTextUrl;
	}
}
