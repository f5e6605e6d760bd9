package com.bea.alsb.ui.common.jface.assist.preferences;

/**
 * The stored values of the content-assist preferences that are choices: the trigger key, how a
 * proposal is put in the field and how the proposals are filtered while typing.
 */
public class PreferenceConstants {

	public static final String PREF_CONTENTASSISTKEYAUTO = "Alphanumeric key (auto-activate)"; //$NON-NLS-1$
	public static final String PREF_CONTENTASSISTKEYAUTOSUBSET = "Alphanumeric subset (auto-activate)"; //$NON-NLS-1$

	public static final String PREF_CONTENTASSISTRESULT_REPLACE = "replace"; //$NON-NLS-1$
	public static final String PREF_CONTENTASSISTRESULT_INSERT = "insert"; //$NON-NLS-1$
	public static final String PREF_CONTENTASSISTRESULT_NONE = "none"; //$NON-NLS-1$

	public static final String PREF_CONTENTASSISTFILTER_CHAR = "character"; //$NON-NLS-1$
	public static final String PREF_CONTENTASSISTFILTER_CUMULATIVE = "cumulative"; //$NON-NLS-1$
	public static final String PREF_CONTENTASSISTFILTER_NONE = "none"; //$NON-NLS-1$
}
