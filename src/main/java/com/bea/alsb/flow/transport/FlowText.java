/*
 * Declares the localized message keys for the split-join transport's validation errors and for the
 * timeout field's label and tip. Each constant is a FlowText built from its key. Every instance
 * resolves its text through one shared Message tied to a single localizer bundle name, which
 * getMessage hands to BaseText.
 */
package com.bea.alsb.flow.transport;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

public class FlowText extends BaseText {

    /**
     * One Message is shared by all instances, so every key is looked up in the same localizer
     * bundle.
     */
    private static final Message MESSAGE = new Message(
            "com.bea.alsb.flow.transport.TransportTextLocalizer");

    public static final FlowText ERROR_URI_NONE
            = new FlowText("ERROR_URI_NONE");
    public static final FlowText ERROR_URI_MORE
            = new FlowText("ERROR_URI_MORE");
    public static final FlowText ERROR_URI_EMPTY
            = new FlowText("ERROR_URI_EMPTY");
    public static final FlowText ERROR_URI_INVALID_FORMAT
            = new FlowText("ERROR_URI_INVALID_FORMAT");
    public static final FlowText ERROR_URI_FLOW_NOT_EXIST
	        = new FlowText("ERROR_URI_FLOW_NOT_EXIST");
    public static final FlowText ERROR_INVALID_TIMEOUT
            = new FlowText("ERROR_INVALID_TIMEOUT");
    public static final FlowText ERROR_FLOW_NOT_FOUND
    		= new FlowText("ERROR_FLOW_NOT_FOUND");
    public static final FlowText ERROR_FLOW_INVALID
    		= new FlowText("ERROR_FLOW_INVALID");
    public static final FlowText ERROR_WSDL_NOT_SPECIFIED
    		= new FlowText("ERROR_WSDL_NOT_SPECIFIED");
    public static final FlowText ERROR_BINDING_NOT_SPECIFIED
    		= new FlowText("ERROR_BINDING_NOT_SPECIFIED");
    public static final FlowText ERROR_BINDING_NO_ENDPOINT
    		= new FlowText("ERROR_BINDING_NO_ENDPOINT");
    public static final FlowText ERROR_RUNTIME_URI_MISMATCH = new FlowText("ERROR_RUNTIME_URI_MISMATCH");
    public static final FlowText ERROR_RUNTIME_OPERATION_MISMATCH = new FlowText("ERROR_RUNTIME_OPERATION_MISMATCH");

    /**
     * These are the label and tip shown beside the timeout field on the edit page.
     */
    public static final FlowText LABEL_TIMEOUT 
    		= new FlowText("LABEL_TIMEOUT");
    public static final FlowText TIP_TIMEOUT 
    		= new FlowText("TIP_TIMEOUT");
    
    /**
     * The id is handed to BaseText as the key that is looked up through getMessage.
     */
    public FlowText(String id) {
        super(id);
    }

    @Override
    protected Message getMessage() {
        return MESSAGE;
    }
}
