/*
 * Supplies localized strings for synchronization errors. When the class loads, NLS fills each
 * public static String field from the bundle named by BUNDLE_NAME, matching bundle keys to field
 * names. format then substitutes arguments into one of those strings.
 */
package com.bea.alsb.core.internal.messages;

import java.text.MessageFormat;

import org.eclipse.osgi.util.NLS;

public class SynchronizerMessages extends NLS {
    private static final String BUNDLE_NAME = "com.bea.alsb.core.internal.messages.SynchronizerMessages"; //$NON-NLS-1$

    public static String Sync_unexpected_error;

    public static String Sync_orphan_project;

    public static String Sync_invalid_project_name;

    public static String Sync_invalid_folder_name;

    public static String Sync_invalid_resource_name;

    public static String Sync_invalid_resource_location;

    public static String Sync_invalid_system_resource_location;

    public static String Sync_invalid_system_resource_root_location;

    public static String Sync_invalid_not_recognized;

    public static String Sync_invalid_duplicate;

    public static String Sync_eclipse_update_error;

    public static String Synch_clone_error;

    public static String Synch_Task_file_read_error;

    static {
        // Runs once at class load, so every field is set before any caller can read it.
        NLS.initializeMessages(BUNDLE_NAME, SynchronizerMessages.class);

    }

    /**
     * Placeholders are filled by position; for example, format("{0} in {1}", "a", "b") yields "a
     * in b". The cast passes the String array itself as MessageFormat's argument list.
     */
    public static String format(String pattern, String... arguments) {
        return MessageFormat.format(pattern, (Object[]) arguments);
    }
}
