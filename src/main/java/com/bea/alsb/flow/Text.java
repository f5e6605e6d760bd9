/*
 * Holds the message keys for flow errors as shared Text constants, whose localized wording comes
 * from one resource bundle and whose locale is taken from the current call context's console
 * settings.
 */
package com.bea.alsb.flow;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;
import com.bea.wli.config.CallContext;

import java.util.Locale;

/**
 * Localized text messages for the flow subsystem.
 */
public class Text extends BaseText {

    /**
     * One Message shared by every Text instance; getMessage hands it to BaseText so each key
     * resolves against this bundle.
     */
    private static final Message MESSAGE = new Message("com.bea.alsb.flow.messages.KernelTextLocalizer");

    public Text(String id) {
        super(id);
    }

    @Override
    protected Message getMessage() {
        return MESSAGE;
    }


    /**
     * Reads the console locale of the current call context, which the compiler factories pass to
     * get when formatting their error text.
     */
    public static Locale getLocale() {
        return CallContext.getCurrentCallContext().getConsoleLocale();
    }

    /**
     * Each constant's id string is the key looked up in the bundle, so the field can be renamed
     * but the string must keep matching the bundle entry.
     */
    public static Text SVCREF_SESSION_ALREADY_ACTIVE = new Text("SVCREF_SESSION_ALREADY_ACTIVE");
    public static Text SVCREF_SESSION_CLOSED = new Text("SVCREF_SESSION_CLOSED");
    public static Text SVCREF_INVALID_XML = new Text("SVCREF_INVALID_XML");
    public static Text SVCREF_INVALID_EPR = new Text("SVCREF_INVALID_EPR");

    public static Text CONT_SESSION_ALREADY_ACTIVE = new Text("CONT_SESSION_ALREADY_ACTIVE");
    public static Text CONT_SESSION_CLOSED = new Text("CONT_SESSION_CLOSED");

    public static Text DISPATCH_UNKNOWN_REF_SCHEME = new Text("DISPATCH_UNKNOWN_REF_SCHEME");
    public static Text DISPATCH_UNKNOWN_NAMESPACE = new Text("DISPATCH_UNKNOWN_NAMESPACE");
    public static Text DISPATCH_UNKNOWN_QNAME = new Text("DISPATCH_UNKNOWN_QNAME");
    public static Text DISPATCH_NO_TP_ENDPOINT = new Text("DISPATCH_NO_TP_ENDPOINT");


    public static Text DISPATCH_ERROR_CREATING_METADATA = new Text("DISPATCH_ERROR_CREATING_METADATA");
    public static Text DISPATCH_ERROR_UNEXPECTED_SECURITY_CONTEXT = new Text("DISPATCH_ERROR_UNEXPECTED_SECURITY_CONTEXT");
    public static Text DISPATCH_ERROR_FLOW_INFO = new Text("DISPATCH_ERROR_FLOW_INFO");
    public static Text DISPATCH_ERROR_RESPONSE_MESSAGE = new Text("DISPATCH_ERROR_RESPONSE_MESSAGE");
    public static Text DISPATCH_ERROR_RESPONSE_FAULT = new Text("DISPATCH_ERROR_RESPONSE_FAULT");    
    /**
     * Formatted by ProcessMetaDataFactory and ProcessStepListenerFactory with the flow's full name
     * as its one argument.
     */
    public static Text COMPILER_UNEXPECTED_ERROR = new Text("COMPILER_UNEXPECTED_ERROR");
}
