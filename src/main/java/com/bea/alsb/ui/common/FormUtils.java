package com.bea.alsb.ui.common;

import java.util.StringTokenizer;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class FormUtils {
	public static final int HORIZONTAL_SPACE = 5;
	public static final int VERTICAL_SPACE = 5;
	public static final int STANDARD_LABEL_WIDTH = 150; 
	public static final int STANDARD_CONTROL_LOCATION = 170;

	/**
	 * Returns the width that a bold label with the given text occupies.
	 * 
	 * @return The width of the label.
	 */
	public static int getStandardLabelWidth(final IAlsbControlFactory aControlFactory, final Composite aCompositeForLabels, final String aLabelText) {
		Point labelExtents = getLabelExtents(aControlFactory, aCompositeForLabels, aLabelText);
		return labelExtents.x;
	}

	/**
	 * Returns the width that the given label occupies.
	 * 
	 * @return The width of the label.
	 */
	public static int getStandardLabelWidth(final Label label) {
		Point labelExtents = getLabelExtents(label.getParent(), label);
		return labelExtents.x;
	}

	public static Control getLowerControl(final Label aLabel, final Control aControl) {
		
		Point labelExtents = getLabelExtents(aLabel.getParent(), aLabel);
		Point controlExtents = aControl.computeSize(SWT.DEFAULT,SWT.DEFAULT);
		
		return (-(labelExtents.y) > controlExtents.y) ? aLabel : aControl;
	}
	
	public static Label createLabelArea(final IAlsbControlFactory ctrls, final Composite aParentComposite, final String aMessageText, final String aToolTipText) {

		// Labels are BOLD.
		Label grpMessage = ctrls.createLabel(aParentComposite,SWT.LEFT | SWT.WRAP);		
		grpMessage.setFont(UIUtils.getBoldFont(aParentComposite));
		grpMessage.setText(aMessageText);
		grpMessage.setToolTipText(aToolTipText);
		return grpMessage;
	}
	
	public static Point getLabelExtents(final IAlsbControlFactory ctrls, final Composite aParentComposite, final String aLabelText) {
		final Label lblTemp = createLabelArea(ctrls, aParentComposite, aLabelText, "");
		try {
			return getLabelExtents(aParentComposite, lblTemp);
		} finally {
			lblTemp.dispose();
		}
	}
	
	public static Point getLabelExtents(final Composite aParentComposite, final Label lblTemp) {

		Point result = new Point(0, 0);

		// Vertical adjustment that centers the label with its control; bold labels need less.
		int constObjLabelVAdjust = (lblTemp.getFont().getFontData()[0].getStyle() == SWT.BOLD) ? 2 : 7;

		if ((lblTemp.getStyle() & SWT.WRAP) == SWT.WRAP)
		{
			GC gc = new GC(aParentComposite);
			gc.setFont(UIUtils.getBoldFont(aParentComposite));
			// Figure out to line-break or not.
			if (gc.textExtent(lblTemp.getText()).x > STANDARD_LABEL_WIDTH)
			{
				String realtext = null;
				String seperator = " ";
				StringTokenizer myst = new StringTokenizer(lblTemp.getText(), seperator);
				// Start.
				realtext = myst.nextToken();
				
				boolean haveSeperator = true;
				while (myst.hasMoreTokens()) {
					String newword = myst.nextToken();
					String testline = (haveSeperator ? realtext + seperator : realtext) + newword;
					if (gc.textExtent(testline).x <= STANDARD_LABEL_WIDTH) {
						realtext += seperator + newword;
						haveSeperator = true;
					}
					else {
						realtext += "\n" + newword; 
						haveSeperator = false;
					}
				}
			
				// calculate extents.
				Point extents = gc.textExtent(realtext);
				result.x = extents.x + 2;
				result.y = -(extents.y + constObjLabelVAdjust);
			}
			else {
				Point extents = lblTemp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				result.x = extents.x + 2;
				result.y = -(extents.y + constObjLabelVAdjust);
			}
			gc.dispose();
		}
		else {
			Point extents = lblTemp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			result.x = extents.x + 2;
			result.y = -(extents.y + constObjLabelVAdjust);
		}
		
		return result;
	}
	
	/**
	 * Creates a label that displays a red asterisk to signify that the following control 
	 * is a required field.
	 * 
	 * @param ctrls
	 * @param parent
	 * @param followingControl
	 * @return the asterisk label
	 */
	public static Label createRequiredLabel(IAlsbControlFactory ctrls, Composite parent, Control followingControl) {
		
		Label labelControl = ctrls.createLabel(parent, SWT.NONE);
		labelControl.setFont(UIUtils.getBoldFont(parent));
		labelControl.setForeground(ColorConstants.red);
		labelControl.setText(Messages.RequiredSymbol);
		labelControl.setToolTipText(Messages.RequiredTooltip);

		FormData requiredFormData = new FormData();
		
		// Place the asterisk just right of the control.
		requiredFormData.left = new FormAttachment(followingControl, 2);
		
		requiredFormData.top = new FormAttachment(followingControl, -(followingControl.computeSize(SWT.DEFAULT,SWT.DEFAULT).y + 7));
		
		// Labels are placed by their computed extents.
		if (followingControl instanceof Label) {
            Point labelExtents = getLabelExtents(parent, (Label) followingControl);
			requiredFormData.left = new FormAttachment(0, labelExtents.x);
            requiredFormData.top = new FormAttachment(followingControl, labelExtents.y);
        }
		
		// Avoid stretching and clipping of the asterisk.
		requiredFormData.height = 10;
		requiredFormData.width = 10;
		labelControl.setLayoutData(requiredFormData);
		
		return labelControl;
	}
}
