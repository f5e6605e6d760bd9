/*
 * Builds one collapsible section inside a PaletteContainer: a header row holding a toggle button
 * and a bold italic label, followed by a bordered composite into which the caller's control is
 * moved. Clicking the button calls toggleExpand, which zeroes or restores the content composite's
 * height hint and lays out the palette again. That composite's layout data is assigned by
 * PaletteContainer.addPaletteEntry, so that call must come after construction and before any
 * toggle.
 */
package com.bea.alsb.process.bpel.ui.views.palette;

import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.common.core.swt.SWTImages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.osgi.framework.Bundle;

/**
 * This class acts as a drop down for palette entries in the palette.
 */
public class PaletteEntry {

	private Composite contentComposite;

	private String label;

	private Control content;

	/**
	 * The height requested at init; toggling never changes it, and getDataControlHeight returns
	 * it.
	 */
	private int contentHeight;

	/**
	 * Starts true, which matches the collapse image set on the button when the header is created.
	 */
	private boolean expanded = true;

	private PaletteContainer palette;

	private Button expandCollapse;

	private static Color headerBackGroundColor;

	private static Font font;
	
	private Bundle bundle = BPMUi.getDefault().getBundle();

	static {
		FontData fontData = new FontData();
		fontData.setHeight(10);
		fontData.setStyle(SWT.ITALIC | SWT.BOLD);
		font = new Font(Display.getCurrent(), fontData);
		headerBackGroundColor = new Color(Display.getCurrent(), 175, 175, 200);
	}

	/**
	 * Creates a palette entry with the given label and content control in the
	 * given palette.
	 * 
	 * @param palette
	 * @param label
	 * @param content
	 * @param contentHeight
	 */
	public PaletteEntry(PaletteContainer palette, String label, Control content, int contentHeight) {
		init(palette, label, content, contentHeight);
	}

	/**
	 * Initializes the palette entry
	 * 
	 * @param palette
	 * @param label
	 * @param content
	 * @param contentHeight
	 */
	public void init(PaletteContainer palette, String label, Control content, int contentHeight) {
		// Only label and content are checked; palette is used as a parent without a null check.
		if (label == null || content == null)
			throw new IllegalArgumentException(new String(
					"Toolbar's label or palette content Control cannot be null"));

		this.palette = palette;

		this.label = label;
		// The header is created before the content composite, so in the palette's single column it
		// sits directly above the content.
		createPaletteEntryHeader(label);

		this.contentComposite = new Composite(palette, SWT.BORDER);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.horizontalSpacing = 0;
		layout.makeColumnsEqualWidth = true;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		this.contentComposite.setLayout(layout);

		// setParent moves the caller's control into the bordered composite, and its fixed height
		// hint keeps it at contentHeight while expanded.
		content.setParent(this.contentComposite);
		GridData data = new GridData(GridData.FILL, GridData.FILL, true, false,
				5, 1);
		data.heightHint = contentHeight;
		content.setLayoutData(data);
		this.content = content;
		this.contentHeight = contentHeight;
	}

	public Composite getContentComposite() {
		return this.contentComposite;
	}

	/**
	 * Creates the header with the expand/collapse button and the label.
	 * 
	 * @param label
	 * @return the header composite
	 */
	private Composite createPaletteEntryHeader(String label) {
		// Two columns that do not share width equally: the button keeps its natural size and the
		// label grabs the rest of the row.
		final Composite toolBar = new Composite(palette, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.horizontalSpacing = 0;
		layout.makeColumnsEqualWidth = false;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;

		toolBar.setLayout(layout);

		GridData data = new GridData(GridData.FILL, GridData.FILL, true, false,
				1, 1);
		toolBar.setLayoutData(data);

		this.expandCollapse = new Button(toolBar, SWT.TOGGLE | SWT.FLAT);
		
		this.expandCollapse.setImage(SWTImages.get().getImage("resources/images/views/palette/palette-collapse.gif", true,bundle));
		this.expandCollapse.setBackground(headerBackGroundColor);
		this.expandCollapse.setForeground(headerBackGroundColor);
		data = new GridData(SWT.LEFT, GridData.FILL, false, false, 1,
				1);
		this.expandCollapse.setLayoutData(data);

		Label palLabel = new Label(toolBar, SWT.LEFT);
		palLabel.setText(label);
		palLabel.setFont(PaletteEntry.font);
		data = new GridData(GridData.FILL, GridData.FILL, true, false, 1, 1);
		palLabel.setLayoutData(data);
		palLabel.setBackground(headerBackGroundColor);

		// Toggling runs on mouse-up over the button rather than on a selection event.
		this.expandCollapse.addListener(SWT.MouseUp, new Listener() {
			public void handleEvent(Event event) {
				toggleExpand();
			}
		});
		return toolBar;
	}

	
	/**
	 * Reads the GridData set by addPaletteEntry; a height hint of 0 collapses the content, and -1
	 * (SWT.DEFAULT) restores its preferred height. The image swaps to match the new state.
	 */
	public void toggleExpand() {
		if(expanded){
			((GridData)contentComposite.getLayoutData()).heightHint = 0;
			this.expandCollapse.setImage(SWTImages.get().getImage("resources/images/views/palette/palette-expand.gif", true,bundle));
			
		} else {
			((GridData)contentComposite.getLayoutData()).heightHint = -1;
			this.expandCollapse.setImage(SWTImages.get().getImage("resources/images/views/palette/palette-collapse.gif", true,bundle));
		}
		
		expanded = ! expanded;
		// Re-lays out the palette so that the sections below move up or down.
		contentComposite.getParent().layout();
	}

	/**
	 * @return Returns the label shown in the header
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * @return Returns the content height
	 */
	public int getDataControlHeight() {
		return this.contentHeight;
	}

	/**
	 * @return whether the content is expanded
	 */
	public boolean isExpanded() {
		return expanded;
	}

}
