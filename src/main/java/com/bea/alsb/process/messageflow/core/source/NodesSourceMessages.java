/*
 * Holds the localized strings for the source nodes. The static block has Eclipse NLS fill each
 * public static String field from the message bundle named by BUNDLE_NAME, matching each field
 * name to a bundle key.
 */
package com.bea.alsb.process.messageflow.core.source;

import org.eclipse.osgi.util.NLS;

public class NodesSourceMessages extends NLS {

	
	/**
	 * NLS resolves this base name to properties files through the class loader, so every field
	 * below must have a key of the same name there.
	 */
	private static final String BUNDLE_NAME = "com.bea.alsb.process.messageflow.core.source.NodesSourceMessages";

	public static String PipelineBranchSourceNode_stage_type;
	public static String SourceDiagnostics_unknown_error_msg;
	public static String StageAction_move_node_error_msg;
	public static String NodeToggleBreakpoint_Dialog_title;
	public static String NodeToggleBreakpoint_Dialog_message;
	public static String NodeToggleBreakpoint_Branch_title;
	public static String NodeToggleBreakpoint_Pipeline_title;
	public static String NodeToggleBreakpoint_Stage_title;
	public static String NodeToggleBreakpoint_Route_title;
	public static String NodeToggleBreakpoint_message;
	public static String VALIDATE_UNNAMED_STAGE_NODE;


	static {
	    
	    NLS.initializeMessages(BUNDLE_NAME, NodesSourceMessages.class);
	}

	private NodesSourceMessages() {
	    // Do not instantiate
	}
}
