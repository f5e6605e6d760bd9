/*
 * Holds the localized labels that breakpoints use to show their locations. The static initializer
 * has NLS fill each public static String field from the BreakpointMessages properties bundle,
 * matching field names to keys. The private constructor keeps the class from being instantiated.
 */
package com.bea.alsb.process.messageflow.core.debug;

import org.eclipse.osgi.util.NLS;

public class BreakpointMessages extends NLS {
    private static final String BUNDLE_NAME = "com.bea.alsb.process.messageflow.core.debug.BreakpointMessages";//$NON-NLS-1$

    public static String NodeBreakpoint_node_label;

    public static String PipelineRequestBreakpoint_request_label;

    public static String PipelineResponseBreakpoint_response_label;

    public static String PipelineErrorHandlerBreakpoint_errorHandler_label;

    public static String StageNodeBreakpoint_pipe_label;

    public static String StageBreakpoint_stage_label;

    public static String ActionBreakpoint_id_label;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, BreakpointMessages.class);
    }

    private BreakpointMessages() {
    }
}
