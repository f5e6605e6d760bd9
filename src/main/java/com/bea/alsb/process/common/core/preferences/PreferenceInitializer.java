/*
 * Registers default values for the core plug-in's preference keys in its preference store. A
 * default applies only while no explicit value is set, so changing a number here affects only
 * stores that never overrode that key.
 */
package com.bea.alsb.process.common.core.preferences;

import com.bea.alsb.process.common.core.CorePlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class PreferenceInitializer extends AbstractPreferenceInitializer {
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
     */
    @Override
    public void initializeDefaultPreferences() {
        // Both icon sizes default to their small variants, "16x16" for group corners and "11x11"
        // for breakpoints.
        IPreferenceStore store = CorePlugin.getDefault().getPreferenceStore();
	    store.setDefault(PreferenceConstants.GROUP_CORNER_ICON_SIZE, PreferenceConstants.SMALL_ICON_SIZE);
	    store.setDefault(PreferenceConstants.BREAKPOINT_ICON_SIZE, PreferenceConstants.SMALL_BREAKPOINT_ICON_SIZE);
	    // The boolean and int defaults are stored with their types, so readers should use
	    // getBoolean or getInt for these keys. The padding defaults give the left side 20 and the
	    // right side 15.
	    store.setDefault(PreferenceConstants.GROUP_RIGHT_BREAKPOINT_SYMMETRY, true);
	    store.setDefault(PreferenceConstants.GROUP_LEFT_BORDER_PADDING, 20);
	    store.setDefault(PreferenceConstants.GROUP_RIGHT_BORDER_PADDING, 15);
	    store.setDefault(PreferenceConstants.GROUP_SPACE_BETWEEN_BRANCHES, 4);
	    store.setDefault(PreferenceConstants.TITLE_TEXT_WRAP_WIDTH, 200);
	    store.setDefault(PreferenceConstants.TITLE_TEXT_MAX_LINES, 4);
	    store.setDefault(PreferenceConstants.FLYOUT_PADDING, 5);
    }

}
