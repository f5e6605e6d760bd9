/*
 * A one-column grid composite with zero margins and spacing that stacks palette entries top to
 * bottom. PaletteEntry creates its header and content composites as children of this container,
 * and addPaletteEntry then gives the content composite its layout data.
 */
package com.bea.alsb.process.bpel.ui.views.palette;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class PaletteContainer extends Composite {

	private static Color headerBackGroundColor;

	private static Font font;

	static {
		// Font and color are built once at class load from Display.getCurrent, so the class must
		// first be loaded on the UI thread, where a current display exists.
		FontData fontData = new FontData();
		fontData.setHeight(11);
		fontData.setStyle(SWT.BOLD);
		font = new Font(Display.getCurrent(), fontData);
		headerBackGroundColor = new Color(Display.getCurrent(), 175, 175, 200);
	}

	public PaletteContainer(Composite parent, int style) {
		super(parent, style);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.horizontalSpacing = 0;
		layout.makeColumnsEqualWidth = true;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;

		setLayout(layout);
	}

	/**
	 * Adds the given paletteEntry to the palette
	 * 
	 * @param paletteEntry
	 * @return the given paletteEntry
	 */
	public PaletteEntry addPaletteEntry(PaletteEntry paletteEntry) {
		// Fills and grabs horizontal space but not vertical space, so each entry's height comes
		// from its content's height hint; toggleExpand later edits this same GridData.
		GridData data = new GridData(GridData.FILL, GridData.FILL, true, false);
		paletteEntry.getContentComposite().setLayoutData(data);
		return paletteEntry;
	}

}
