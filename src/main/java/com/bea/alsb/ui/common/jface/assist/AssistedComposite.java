package com.bea.alsb.ui.common.jface.assist;

import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.internal.FieldAssistMessages;
import com.bea.alsb.ui.common.jface.assist.preferences.PreferenceConstants;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import org.eclipse.core.resources.IResource;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.bindings.keys.ParseException;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldAssistColors;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.ResourceListSelectionDialog;

/**
 * A composite that supports the display of error/warning messages
 * (through ControlFieldAssist decorators) and message symbols next to
 * each control. If a control's content is invalid, the background of the
 * control becomes red and a small error image is displayed to
 * indicate the error condition.
 */
public abstract class AssistedComposite extends Composite implements
		PropertyChangeListener, Listener {

	/**
	 * Registry ids for the two decorations built here from the JFace standard ones; each is
	 * registered once per registry, on first request.
	 */
	static final String DEC_CONTENTASSIST	= "com.bea.alsb.ui.common.jface.assist.assistedcomposite.contentAssistDecoration"; //$NON-NLS-1$
	static final String DEC_ERRORCONTENTASSIST = "com.bea.alsb.ui.common.jface.assist.assistedcomposite.errorContentAssistDecoration"; //$NON-NLS-1$
	
	// marginWidth between RequiredFieldLabel or error message and
    // the decoration symbol that indicated error or required field indicator.
	public static int marginWidth = CommonPlugin.getDefault()
			.getPreferenceStore().getInt("prefDecoratorMarginWidth"); //$NON-NLS-1$

	// preference values
	protected IPreferenceStore store;
	/**
	 * These flags are static and shared by every instance; each constructor reloads them, so a
	 * preference change reaches all composites only when the next one is built.
	 */
	protected static boolean showErrorDecoration; // show decoration on error
	protected static boolean showErrorMessage; // show message on error
	protected static boolean showWarningDecoration; // show decoration on warning
	protected static boolean showRequiredFieldDecoration; // show decoration for required field
	protected static boolean showRequiredFieldLabelIndicator; // show star in label for required fields
	protected static boolean showSecondaryPopup; // show secondary popup
	protected static boolean showContentAssist; // show Content Assist decoration when control has Content Assist

	/**
	 * Null until the first AssistedComposite is constructed; installContentProposalAdapter calls
	 * equals on it, so a composite must exist first.
	 */
	protected static String triggerKey = null; // Key used to trigger content Assist
    
	protected static Color disabledTextColor;
	protected static Color defaultTextColor;
	
	/**
	 * Shared by all instances, created lazily by getErrorColor and released by dispose.
	 */
	protected static Color errorColor;

	private static int instanceCount = 0;

	public AssistedComposite(Composite parent, int style) {
		super(parent, style);
		instanceCount++;
		getPreferenceValues();
	}

	/*
	 * Helper method to merge the two supplied titles.
	 */
	protected String mergeTitles(String primaryTitle, String secondaryTitle) {
		// Find the configuration parameters
		int leftBrace = primaryTitle.indexOf("("); //$NON-NLS-1$
		// primaryTitle must contain "(", otherwise indexOf gives -1 and substring throws. Example:
		// "Title (a=1)" with "Sub" becomes "Title - Sub (a=1)".
		String baseTitle = primaryTitle.substring(0,leftBrace); 
		String configurationParameters = primaryTitle.substring(leftBrace);
		StringBuilder sb = new StringBuilder(baseTitle);
		sb.append("- ").append(secondaryTitle).append(" ").append(configurationParameters); //$NON-NLS-1$ //$NON-NLS-2$
		return sb.toString();
	}

	/*
	 * Get the Field Assist preferences
	 */
	private void getPreferenceValues() {
		// Reads the plugin store directly; the protected store field is not assigned here.
		IPreferenceStore store = CommonPlugin.getDefault().getPreferenceStore();
		showErrorMessage = store.getBoolean("prefShowErrorMessage"); //$NON-NLS-1$
		showErrorDecoration = store.getBoolean("prefShowErrorDecoration"); //$NON-NLS-1$
		showWarningDecoration = store.getBoolean("prefShowWarningDecoration"); //$NON-NLS-1$
		showRequiredFieldDecoration = store
				.getBoolean("prefShowRequiredFieldDecoration"); //$NON-NLS-1$
		showRequiredFieldLabelIndicator = store
				.getBoolean("prefShowRequiredFieldLabelIndicator"); //$NON-NLS-1$
		showSecondaryPopup = store.getBoolean("prefShowSecondaryPopup"); //$NON-NLS-1$
		showContentAssist = store	.getBoolean("prefShowContentProposalCue"); //$NON-NLS-1$
		triggerKey = store.getString("prefContentAssistKey"); //$NON-NLS-1$
		marginWidth = store.getInt("prefDecoratorMarginWidth"); //$NON-NLS-1$
	}
	

	/*
	 * Get the decoration location bits from the Field Assist preferences
	 */
	public static int getDecorationLocationBits() {
		IPreferenceStore store = CommonPlugin.getDefault().getPreferenceStore();

		// Unknown vertical values fall back to SWT.TOP and unknown horizontal values to SWT.LEFT.
		// Example: bottom and right give SWT.BOTTOM | SWT.RIGHT.
		int locationBits = 0;
		String textLocation = store.getString("prefDecoratorVerticalLocation"); //$NON-NLS-1$
		if (textLocation.equals("prefDecoratorVerticalBottom")) //$NON-NLS-1$
			locationBits = SWT.BOTTOM ;
		else if (textLocation.equals("prefDecoratorVerticalCenter")) //$NON-NLS-1$
			locationBits = SWT.CENTER ;
		else locationBits = SWT.TOP ;
			
		textLocation = store.getString("prefDecoratorHorizontalLocation"); //$NON-NLS-1$
		if (textLocation.equals("prefDecoratorHorizontalRight")) //$NON-NLS-1$
			locationBits |= SWT.RIGHT ;
		else locationBits |= SWT.LEFT ;
			
		return locationBits;
	}

	static FieldDecoration getErrorQuickfixDecoration () {
		FieldDecorationRegistry registry = FieldDecorationRegistry.getDefault();
		FieldDecoration decoration = registry.getFieldDecoration(DEC_ERRORCONTENTASSIST); 
		// The description embeds triggerKey as it stands on the first call; once registered, a
		// later trigger key change does not update the text.
		if (decoration == null) {
			FieldDecoration desciptorDecoration = registry.getFieldDecoration(FieldDecorationRegistry.DEC_ERROR_QUICKFIX); 
			String binding = triggerKey;
			registry.registerFieldDecoration(DEC_ERRORCONTENTASSIST,NLS.bind(FieldAssistMessages.Decorator_ErrorQuickfix, desciptorDecoration.getDescription(), binding),desciptorDecoration.getImage()); 
			decoration = registry.getFieldDecoration(DEC_ERRORCONTENTASSIST); 
		}
		
		return decoration;
	}
	
	static FieldDecoration getCueDecoration () {
		FieldDecorationRegistry registry = FieldDecorationRegistry.getDefault();
		FieldDecoration decoration = registry.getFieldDecoration(DEC_CONTENTASSIST); 
		// Same lazy registration as the error quick fix decoration, and the key text is fixed by
		// the first call in the same way.
		if (decoration == null) {
			FieldDecoration desciptorDecoration = registry.getFieldDecoration(FieldDecorationRegistry.DEC_CONTENT_PROPOSAL); 
			String binding = triggerKey;
			registry.registerFieldDecoration(DEC_CONTENTASSIST,NLS.bind(FieldAssistMessages.Decorator_ContentAssist, desciptorDecoration.getDescription(), binding),desciptorDecoration.getImage()); 
			decoration = registry.getFieldDecoration(DEC_CONTENTASSIST);
		}
		
		return decoration;
	}
	
	static FieldDecoration getErrorDecoration () {
		FieldDecorationRegistry registry = FieldDecorationRegistry.getDefault();
		return registry.getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);
	}
	
	static FieldDecoration getWarningDecoration () {
		FieldDecorationRegistry registry = FieldDecorationRegistry.getDefault();
		return registry.getFieldDecoration(FieldDecorationRegistry.DEC_WARNING);
	}
	
	/**
	 * Every decoration uses the field's single ControlDecoration, so each show replaces the
	 * previous image and each hide clears whichever one is showing. Errors are checked first,
	 * warnings only for valid content.
	 */
	static public void handleModify (AssistedField field) {
		if (!field.isValid()) {
			if (showContentAssist && field.hasContentAssist())
				showErrorQuickfix(field);
			else
				showError(field);
		} else {
			// Clears the error tint and image before any warning or cue is set up on the shared
			// decoration.
			hideError(field);
			if (field.isWarning()) {
				showWarning(field);
			} else {
				hideWarning(field);
				if (showContentAssist && field.hasContentAssist()) {
					showContentAssistDecoration(field, true) ;
				} else {
					// This hide must come before the required field call, otherwise it would clear
					// the required field decoration just shown.
					showContentAssistDecoration(field, false) ;
					showRequiredFieldDecoration(field,showRequiredFieldDecoration);
				}
			}
		}
	}

	abstract protected void setErrorMessage(String msg);

	static FieldDecoration getRequiredFieldDecoration () {
		FieldDecorationRegistry registry = FieldDecorationRegistry.getDefault();
		return registry.getFieldDecoration(FieldDecorationRegistry.DEC_REQUIRED);
	}
	
	static void showErrorDecoration (AssistedField field, boolean show) {
		showErrorDecoration(field,getErrorDecoration(),show);
	}
	
	static void showErrorQuickfixDecoration (AssistedField field, boolean show) {
		showErrorDecoration(field,getErrorQuickfixDecoration(),show);
	}
		
	/**
	 * Unlike the other decorations, errors stay visible without focus and also tint the control's
	 * background.
	 */
	static void showErrorDecoration (AssistedField field, FieldDecoration decoration, boolean show) {
		ControlDecoration errorDecoration = field.getControlDecoration();

		if (show) {
			errorDecoration.setImage(decoration.getImage());
			errorDecoration.setDescriptionText(decoration.getDescription());
			errorDecoration.setShowOnlyOnFocus(false);
			errorDecoration.show();
			field.getControl().setBackground(getErrorColor(field.getControl()));
		} else {
			errorDecoration.hide();
			Control c = field.getControl();
			// CCombo is reset to white explicitly; other controls go back to their default
			// background through null.
			if (c instanceof CCombo) {
				c.setBackground(ColorConstants.white);
			} else {
				c.setBackground(null);
			}
		}
	}
	
	static void showWarningDecoration (AssistedField field, boolean show) {
		showDecoration(field,getWarningDecoration(),show);
	}
	
	static void showRequiredFieldDecoration (AssistedField field, boolean show) {
		showDecoration(field,getRequiredFieldDecoration(),show);
	}
	
	static void showContentAssistDecoration (AssistedField field, boolean show) {
		showDecoration(field,getCueDecoration(),show);
	}
	
	
	/**
	 * Warning, required and content assist decorations appear only while the control has focus.
	 */
	static void showDecoration (AssistedField field, FieldDecoration decoration, boolean show) {
		ControlDecoration d = field.getControlDecoration();

		if (show) {
			d.setImage(decoration.getImage());
			d.setDescriptionText(decoration.getDescription());
			d.setShowOnlyOnFocus(true);
			d.show();
		} else {
			d.hide();
		}
	}
	
	/**
	 * Built from the first control that needs it, and the same Color is then used on every
	 * display.
	 */
	protected static Color getErrorColor(Control control) {
		if (errorColor == null) {
			RGB rgb = FieldAssistColors.computeErrorFieldBackgroundRGB(control);
			errorColor = new Color(control.getDisplay(), rgb);
		}
		return errorColor;		
	}
	
	/**
	 * The show and hide helpers below do nothing when the matching preference is off, so a
	 * decoration shown earlier stays until the preference is on again.
	 */
	static void showError (AssistedField field) {
		if (showErrorDecoration) 
			showErrorDecoration(field,true);
	}
	
	static void showErrorQuickfix (AssistedField field) {
		if (showErrorDecoration) 
			showErrorQuickfixDecoration(field,true);
	}

	static void hideErrorQuickfix (AssistedField field) {
		if (showErrorDecoration) 
			showErrorQuickfixDecoration(field,false);
	}

	static void hideError (AssistedField field) {
		if (showErrorDecoration) 
			showErrorDecoration(field,false);
	}
	
	static void showWarning (AssistedField field) {
		if (showWarningDecoration) 
			showWarningDecoration(field,true);
	}

	static void hideWarning (AssistedField field) {
		if (showWarningDecoration) 
			showWarningDecoration(field,false);
	}
	
	/**
	 * Relies on triggerKey being loaded by a constructor. The stored key is matched against the
	 * automatic modes first and only parsed as a key stroke when neither matches.
	 */
	static public void installContentProposalAdapter (Control control, AssistedField field, IControlContentAdapter contentAdapter) {
		IPreferenceStore store = CommonPlugin.getDefault().getPreferenceStore();
		
		char[] charsTriggeringAutoActivation = (char[])null;
		KeyStroke keyStroke;

		final boolean keyPropagate = store.getBoolean("prefContentAssistKeyPropagate"); //$NON-NLS-1$
		int assistDelay = store.getInt("prefContentAssistDelay"); //$NON-NLS-1$
		
		// Get the key stroke that activates the Content Assist menu.
		if (triggerKey.equals(PreferenceConstants.PREF_CONTENTASSISTKEYAUTO))
			keyStroke = null; 	// Content Assist is automatically activated
		else if (triggerKey.equals(PreferenceConstants.PREF_CONTENTASSISTKEYAUTOSUBSET)) {
        	keyStroke = null; // Content Assist is triggered by the characters 't' and 'd'
        	charsTriggeringAutoActivation = new char[] {'t', 'd'};
        }
		else {
			try {
				keyStroke =  KeyStroke.getInstance(triggerKey);
			} catch (ParseException ex) {
				keyStroke = KeyStroke.getInstance(SWT.F10); // fall back to F10 if the key cannot be parsed
			} 
		}

		ContentProposalAdapter adapter = new ContentProposalAdapter(control, contentAdapter, field.getContentProposalProvider(), keyStroke, charsTriggeringAutoActivation);  
		// JFace takes this delay in milliseconds.
		adapter.setAutoActivationDelay(assistDelay);
		// When true, the trigger key is also passed on to the control.
		adapter.setPropagateKeys(keyPropagate);			// Ensure that the stroke is seen also by the control as well
		adapter.setFilterStyle(getContentAssistFilterStyle());
		adapter.setProposalAcceptanceStyle(getContentAssistAcceptance());
	}

	/**
	 * Unknown or empty preference values map to PROPOSAL_IGNORE.
	 */
	public static int getContentAssistAcceptance() {
		IPreferenceStore store = CommonPlugin.getDefault().getPreferenceStore();
		String cr = store.getString("prefContentResult"); //$NON-NLS-1$
		if (cr.equals(PreferenceConstants.PREF_CONTENTASSISTRESULT_INSERT))
			return ContentProposalAdapter.PROPOSAL_INSERT ; 
		else if (cr.equals(PreferenceConstants.PREF_CONTENTASSISTRESULT_REPLACE))
			return ContentProposalAdapter.PROPOSAL_REPLACE ;
		else return ContentProposalAdapter.PROPOSAL_IGNORE;
	}
	
	/**
	 * Unknown or empty preference values map to FILTER_NONE.
	 */
	public static int getContentAssistFilterStyle() {
		IPreferenceStore store = CommonPlugin.getDefault().getPreferenceStore();
		String filter = store.getString("prefContentAssistFilter"); //$NON-NLS-1$

		int filterStyle = ContentProposalAdapter.FILTER_NONE;
		if (filter.equals(PreferenceConstants.PREF_CONTENTASSISTFILTER_CHAR)) {
			filterStyle = ContentProposalAdapter.FILTER_CHARACTER;
		} else if (filter.equals(PreferenceConstants.PREF_CONTENTASSISTFILTER_CUMULATIVE)) {
			filterStyle = ContentProposalAdapter.FILTER_CUMULATIVE;
		} else {
			filterStyle = ContentProposalAdapter.FILTER_NONE;
		}
		return filterStyle;
	}

	/**
	 * Default for wizard use; subclasses override to block completion.
	 */
	public boolean isPageComplete() {
		return true;
	}
	
   /**
     * Return <code>true</code> if the user should be allowed to move to the
     * next page or back to the previous page in the wizard. The basic
     * <code>IWizardPage</code> implementation always returns
     * <code>true</code>. Subclasses should override to adjust this behavior.
     * 
     * @return <code>true</code> if the user can flip the page, and
     *         <code>false</code> if the next/back button is disabled
     */
    public boolean canFlipToNextPage() {
        return true;
    }
    
    /**
     * Return <code>true</code> if the user should be allowed to finish the
     * wizard. The basic <code>IWizardPage</code> implementation always
     * returns <code>true</code>. Subclasses should override to adjust this
     * behavior.
     * 
     * @return <code>true</code> if the user can finish, and
     *         <code>false</code> if the finish button is disabled
     */
    public boolean canFinish() {
        return true;
    }
    
	/**
	 * errorColor is static, so it is released only when the last composite is disposed. Setting it
	 * to null makes the next getErrorColor build a new one instead of handing out a disposed
	 * color.
	 */
	@Override
	public void dispose() {
		if (!isDisposed()) {
			instanceCount--;
		}
		super.dispose();
		if (instanceCount <= 0) {
			if (errorColor != null && !errorColor.isDisposed()) {
				errorColor.dispose();
			}
			errorColor = null;
		}
	}
	
	/*
	 * Generic method to used to open a Resource Selected Dialog
	 * so that a resource can be selected form the displayed list.
	 */
	protected IResource openResourceDialog(ArrayList<IResource> resources, String title, String message) {
		
		// Returns the first selected resource, or null when the dialog is not closed with OK.
		IResource[] allDDs = resources.toArray(new IResource[resources.size()]);
		
		// Setup and open the resource selection dialog
		ResourceListSelectionDialog dd = new ResourceListSelectionDialog(getShell(), allDDs);
		dd.setTitle(title);
		dd.setMessage(message);			
		
		if (dd.open() == Window.OK) {
			return (IResource)(dd.getResult()[0]);
		} else
			return null;
		
	}

}
