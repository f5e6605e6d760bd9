/*
 * Holds a legend label and the name of a color style, both set once in the constructor and read
 * through two getters.
 */
package com.bea.alsb.console.dashboard.test;

public class LegendData {

	protected String labelName;
	protected String colorStyleName;
	
	public LegendData(String labelName, String colorStyleName) {
		this.labelName=labelName;
		this.colorStyleName=colorStyleName;
	}

	/**
	 * @return Returns the labelName.
	 */
	public String getLabelName() {
		return labelName;
	}
	
	public String getColorSyleName() {
		return colorStyleName;
	}

}
