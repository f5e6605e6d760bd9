/*
 * Shared identifiers; the perspective ID resolves to com.bea.alsb.ui.perspectives.aqualogic.
 */
package com.bea.alsb.ui;

public interface Constants 
{
    public static final String PLUGIN_ID = "com.bea.alsb.ui";
    
    public static final String PERSPECTIVE_ID = PLUGIN_ID + ".perspectives.aqualogic";
}
