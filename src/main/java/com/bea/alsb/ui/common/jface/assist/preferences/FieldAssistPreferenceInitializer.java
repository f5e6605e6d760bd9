/*
 * Registers default values in the common plugin's preference store for the decoration, decorator
 * placement and content assist settings that both preference pages edit. The defaults apply only
 * where no value of the user's own is stored.
 */
package com.bea.alsb.ui.common.jface.assist.preferences;

import com.bea.alsb.ui.common.CommonPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class FieldAssistPreferenceInitializer extends AbstractPreferenceInitializer {
	
	public FieldAssistPreferenceInitializer() {
	}
	
	public void initializeDefaultPreferences() {
		IPreferenceStore store= CommonPlugin.getDefault().getPreferenceStore();

		store.setDefault("prefShowErrorDecoration", true);
		store.setDefault("prefShowErrorMessage", true);
		store.setDefault("prefShowWarningDecoration", true);
		store.setDefault("prefShowRequiredFieldDecoration", false);
		store.setDefault("prefShowRequiredFieldLabelIndicator", true);
		store.setDefault("prefShowContentProposalCue", true);

		// These defaults use the same value strings that the field assist page's radio choices
		// write, so the matching radio button starts selected.
		store.setDefault("prefDecoratorHorizontalLocation", "prefDecoratorHorizontalLeft");
		store.setDefault("prefDecoratorVerticalLocation", "prefDecoratorVerticalCenter");
		store.setDefault("prefDecoratorMarginWidth", 0);

		store.setDefault("prefContentAssistKey", "Ctrl+Space");
		store.setDefault("prefContentAssistKeyPropagate", true);
		store.setDefault("prefShowSecondaryPopup", true);
		store.setDefault("prefContentAssistDelay", 1000);
		store.setDefault("prefContentResult", PreferenceConstants.PREF_CONTENTASSISTRESULT_REPLACE);
		store.setDefault("prefContentAssistFilter", PreferenceConstants.PREF_CONTENTASSISTFILTER_CUMULATIVE);

		// This later call replaces the default of 0 set above, so the effective default margin is
		// 2.
		store.setDefault("prefDecoratorMarginWidth", 2);
	}
}
