/*
 * Holds one chart legend entry as a label and a color style name. setLabelName can replace the
 * label later, but the style stays fixed after construction.
 */
package com.bea.alsb.console.dashboard.ui;

public class ChartLabelData {

	protected String labelName;
	protected String colorStyleName;

	public ChartLabelData(String labelName, String colorStyleName) {
		this.labelName = labelName;
		this.colorStyleName = colorStyleName;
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

	/**
	 * @param labelName
	 *            The labelName to set.
	 */
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

}
