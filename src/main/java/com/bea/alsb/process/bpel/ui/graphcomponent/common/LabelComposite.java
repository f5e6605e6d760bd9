package com.bea.alsb.process.bpel.ui.graphcomponent.common;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A composite showing a single label in the center of its layout.
 * 
 */
public class LabelComposite extends Composite {
	private Label mLabel = null;

	/**
	 * Class constructor.
	 * 
	 * @param c -
	 *            Parent composite.
	 * @param style -
	 *            Style of the composite.
	 */
	public LabelComposite(Composite c, int style) {
		super(c, style);

		initGUI();
	}


	/**
	 * The label wraps, so long text breaks onto several lines.
	 */
	public void setText(String s){
		mLabel.setText(s);
	}
	
	/**
	 * Create the GUI elements structure.
	 */
	private void initGUI() {
		GridLayout mainLayout = new GridLayout(1, false);
		setLayout(mainLayout);

		mLabel = new Label(this, SWT.CENTER | SWT.WRAP);
		
		// Centered and grabbing space in both directions, so the label stays in the middle as the
		// composite resizes.
		GridData gridData = new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1);
		mLabel.setLayoutData(gridData);
	}

	/**
	 * Set the background color for the label.
	 * 
	 * @param color -
	 *            The color that has to be set.
	 */
	public void setLabelBackground(Color color) {
		// Only the label's background changes; the composite keeps its own.
		mLabel.setBackground(color);
	}
}
