/*
 * Labels each combo entry with the name and image its ICComboItem supplies; elements of any other
 * type fail the cast.
 */
package com.bea.alsb.ui.viewer.ccombo;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class CComboLabelProvider extends LabelProvider {

	public String getText(Object element) {
		return ((ICComboItem) element).getName();
	}
	
	public Image getImage(Object element) {
		return ((ICComboItem) element).getImage();
	}

}
