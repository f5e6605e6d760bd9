package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.common.IHasDocument;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.Utils;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/*
 * General properties for an activity.  Responsible for setting and retrieving
 * activity name and documentation.
 *  
 * This class has a tabbedPropertySheetPage field.  The field is used to update
 * both the displayed label in the model explorer tree and the Properties view 
 * tab label.
 */
public class ActivityGeneralSection extends ActivityPropertySection {

	Text mNameText,mDocText;
	Composite mNameComposite,mNoneComposite;
	Composite mStackComposite;
	StackLayout mStackLayout;
	MouseTrackListener mMouseListener;
	FocusListener mFocusListener;
	/**
	 * Set only in createControls and read by handleEvent, so handleEvent must not run before
	 * createControls. This field hides the superclass's private field of the same name.
	 */
	protected TabbedPropertySheetPage tabbedPropertySheetPage = null;

	public ActivityGeneralSection()
	{
		super();
	}

	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage){
		super.createControls(parent, aTabbedPropertySheetPage);
		//This is needed to update the properties view tab name.
		tabbedPropertySheetPage = aTabbedPropertySheetPage;
		
		// A single column lets the stack composite below take the whole section, because its
		// GridData fills and grabs in both directions.
		parent.setLayout(new GridLayout(1, false));
		
		mStackComposite = getWidgetFactory().createFlatFormComposite(parent);
		mStackComposite.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true,1,1));
		
		// StackLayout shows only topControl, so the name composite and the "no properties"
		// composite take turns in the same area.
		mStackLayout = new StackLayout();
		mStackComposite.setLayout(mStackLayout);
		
		// the 'has display name' composite
		mNameComposite = getWidgetFactory().createFlatFormComposite(mStackComposite);
		CLabel nameLabel = getWidgetFactory().createCLabel(mNameComposite, "Label");
		mNameText = getWidgetFactory().createText(mNameComposite, "");
		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(0, 0);
		nameLabel.setLayoutData(data);
		CLabel docLabel = getWidgetFactory().createCLabel(mNameComposite, "Documentation");
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(nameLabel, 4);
		docLabel.setLayoutData(data);
		
		data = new FormData();
		// Both text fields start at the right edge of docLabel, the longer label, so they line up
		// in one column. Their right edge is pinned at 50% of the composite's width.
		data.left = new FormAttachment(docLabel);
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(0, 0);
		mNameText.setLayoutData(data);
		
		mDocText = getWidgetFactory().createText(mNameComposite, "", SWT.MULTI|SWT.WRAP|SWT.H_SCROLL|SWT.V_SCROLL);
		
		data = new FormData();
		data.left = new FormAttachment(docLabel);
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(nameLabel, 4);
		// These are preferred sizes. The 50% right attachment still bounds the width.
		data.width = 300;
		data.height = 100;
		mDocText.setLayoutData(data);
		
		// the 'no display name' composite
		mNoneComposite = getWidgetFactory().createFlatFormComposite(mStackComposite);
		GridLayout layout = new GridLayout();
		layout.marginTop = 0;
		layout.marginBottom = 0;
		layout.numColumns = 3;
		mNoneComposite.setLayout(layout);
		getWidgetFactory().createCLabel(mNoneComposite, "No properties. ");
		
		// The name composite starts on top, and init() picks the top control again on every
		// refresh.
		mStackLayout.topControl = mNameComposite;
		mStackComposite.layout();
	}

	/*
	 * Updates all section values from the current activity.
	 */
	public void refresh()
	{
		// turn off listeners
		removeListeners();

		// set the initial values to empty, which if this method exits w/o resetting them will have the effect
		// of clearing the section when nothing is selected in the Project Explorer.
		mNameText.setText("");
		mDocText.setText("");
		// Listeners were removed above and are added back only when there is an activity. Repeated
		// refreshes therefore never register them twice, and an empty selection leaves the fields
		// inert. Any listener calls caused by the setText calls above happen while the listeners
		// are detached.
		if (mActivity != null) {
			// initialize the UI controls w/ the selected activity's values
			init();

			// turn on listeners
			mNameText.addMouseTrackListener(getMouseTrackListener());
			mDocText.addMouseTrackListener(getMouseTrackListener());
			mNameText.addFocusListener(getFocusListener());
			mDocText.addFocusListener(getFocusListener());
		}
	}


	private void init()
	{
		// The top control is reset before layout() so the name composite is shown only for an
		// activity with a display name or documentation.
		if ( mActivity instanceof IHasDisplayName || mActivity instanceof IHasDocument )
			mStackLayout.topControl = mNameComposite;
		else
			mStackLayout.topControl = mNoneComposite;
		mNameText.setText(getDisplayNameText());
		mDocText.setText(getDocumentString());
		mStackComposite.layout();
	}


	/*
	 * Gets the documentation text out of the activity (this field can be null)
	 */
	protected String getDocumentString()
	{
		// instanceof is false for null, so a null or non-document activity gives "", never null.
		if ( mActivity instanceof IHasDocument ) {
			final String description = ((IHasDocument)mActivity).getDescription();
			if ( description != null )
				return description;
		}
		return "";
	}


	/*
	 * Gets the display name out of the activity (this field can be null)
	 */
	protected String getDisplayNameText()
	{
		if ( mActivity != null && mActivity instanceof IHasDisplayName ) {			
			if ( ((IHasDisplayName)mActivity).getDisplayName() != null) {
				return ((IHasDisplayName)mActivity).getDisplayName();
			}
		}
		return "";
	}


	/**
	 * One lazily created instance is shared by both fields, so removeListeners can remove exactly
	 * what refresh added.
	 */
	private MouseTrackListener getMouseTrackListener()
	{
		if (mMouseListener == null)
		{
			mMouseListener = new MouseTrackListener() {
				public void mouseEnter(MouseEvent aEv) {}
				// Moving the pointer out of a field commits its text without the field losing
				// focus, so edits can reach the model before focus changes.
				public void mouseExit(MouseEvent aEv)
				{
					if ( aEv.getSource() == mNameText ) {
						setName();
						// update the label on the Process Explorer
						handleEvent(null);						
					}
					else if ( aEv.getSource() == mDocText )
						setDocument();
				}
				public void mouseHover(MouseEvent aEv) {}
			};
		}

		return mMouseListener;
	}

	private FocusListener getFocusListener() {
		if (mFocusListener == null) {
			mFocusListener = new FocusListener() {

				public void focusGained(FocusEvent e) {}

				public void focusLost(FocusEvent e) {
					if ( e.getSource() == mNameText ) {
						setName();
						// update the label on the Process Explorer
						handleEvent(null);						
					}
					else if ( e.getSource() == mDocText )
						setDocument();					
				}
			};
		}
		return mFocusListener;
	}

	/*
	 * Updates the activity model based on the name field control values.
	 * Called when the mouse pointer or the focus leaves this field.
	 */
	protected void setName()
	{
		final String s = mNameText.getText();
		if ( mActivity instanceof IHasDisplayName ) {			
			// The model is written only when Utils.needToPersistToModel returns true for the field
			// text and the current model value. An empty field is stored as null, so clearing it
			// clears the display name. The write is wrapped in one change named "setName".
			if (Utils.needToPersistToModel(s, ((IHasDisplayName)mActivity).getDisplayName())) {
				mActivity.getChangeManager().beginChanges("setName");
				if (s.length() == 0)
					((IHasDisplayName)mActivity).setDisplayName(null);
				else
					((IHasDisplayName)mActivity).setDisplayName(s);
				mActivity.getChangeManager().commitChanges();
			}			
		}
	}


	/*
	 * Updates the activity model based on the document field control values.
	 * Called when the mouse pointer or the focus leaves this field.
	 */
	protected void setDocument()
	{
		if ( mActivity instanceof IHasDocument ) {
			final String s = mDocText.getText();
			// The same rules as setName apply: an empty field is stored as null, and the write is
			// one change named "setDocument".
			if (Utils.needToPersistToModel(s, ((IHasDocument)mActivity).getDescription())) {
				mActivity.getChangeManager().beginChanges("setDocument");
				if (s.length() == 0)
					((IHasDocument)mActivity).setDescription(null);
				else
					((IHasDocument)mActivity).setDescription(s);
				mActivity.getChangeManager().commitChanges();
			}
		}
	}



	private void removeListeners() {
		if (mMouseListener != null) {
			mNameText.removeMouseTrackListener(mMouseListener);
			mDocText.removeMouseTrackListener(mMouseListener);
		}
		if (mFocusListener != null) {
			mNameText.removeFocusListener(mFocusListener);
			mDocText.removeFocusListener(mFocusListener);
		}
	}



	/*
	 * Listens for displayName and documentation property changes on the selected 
	 * activity and refreshes the UI appropriately.
	 */
	@Override
	public void propertyChanged(ProcessObjectPropertyChangeEvent aEv)
	{
		// DISPLAY_NAME is handled here and not passed to the superclass. The tab label is then
		// refreshed through handleEvent whenever the name text changes, without the superclass
		// check that the event source is the selected node's model.
		if ( aEv.getPropType() == ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME )
			refreshName();
		else if ( aEv.getPropType() == ProcessObjectPropertyChangeEvent.PropType.TEXT_CONTENT)
			refreshDocument();
		else
			super.propertyChanged(aEv);
	}

	/*
	 * Updates the document field on the UI when the corresponding model property
	 * changes. 
	 */
	protected void refreshDocument()
	{
		// Model events can arrive after the widgets are disposed, so disposed fields are skipped.
		// Text is replaced only when it differs from the model, so a refresh caused by this
		// section's own setDocument leaves the typed text alone.
		if ( mActivity != null && !mDocText.isDisposed() ) {
			if (   getDocumentString() == null
					&& mDocText.getText() != null 
					&& mDocText.getText().length() > 0
			)
				mDocText.setText("");
			else
				if (  ! getDocumentString().equals(mDocText.getText()))
					mDocText.setText(getDocumentString());
		}
	}


	/*
	 * Updates the name field on the UI when the corresponding model property
	 * changes. 
	 */
	protected void refreshName()
	{
		// Same rules as refreshDocument. Replacing the name also refreshes the tab label through
		// setNameText.
		if ( mActivity != null && !mNameText.isDisposed() ) {
			if (   getDisplayNameText() == null
					&& mNameText.getText() != null 
					&& mNameText.getText().length() > 0
			)			
				setNameText("");
			else
				if (  ! getDisplayNameText().equals(mNameText.getText()))
					setNameText(getDisplayNameText());
		}
	}

	// Set the text in the name text area and handle the event.
	private void setNameText(String aSetting)
	{
		mNameText.setText(aSetting);
		// update the label on the Process Explorer
		handleEvent(null);			
	}

	/*
	 * This is needed to update the name label in the model explorer.
	 */
	public void handleEvent(Event event) {
		// Update the Properties View tab w/ the activity name.
		tabbedPropertySheetPage.labelProviderChanged(null);
	}
}
