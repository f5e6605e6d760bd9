/*
 * Localized text keys for the codec. Each constant is a BaseText built from its id, and all of
 * them share the single Message bound to the CodecTextLocalizer resource, which getMessage
 * returns.
 */
package com.bea.alsb.ws.codec.internal;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

public class Messages extends BaseText
{
    /**
     * The id is passed unchanged to BaseText; nothing in this class checks it against the
     * localizer resource.
     */
    public Messages(String id)
    {
        super(id);
    }
    
    /**
     * Declared above the constants, so under Java's textual order of static initialization it is
     * already assigned if getMessage is called while the constants are being created.
     */
    private static final Message MESSAGE =
        new Message("com.bea.alsb.ws.codec.internal.messages.CodecTextLocalizer");
    /**
     * Overrides the BaseText hook with the shared instance, so no constant creates a Message of
     * its own.
     */
    @Override
    protected Message getMessage()
    {
        return MESSAGE;
    }
    
    /**
     * Feature labels, kept apart from the parser and runtime texts below.
     */
    public static final Messages LABEL_FEATURES_MTOM                     = new Messages("LABEL_FEATURES_MTOM");
    public static final Messages LABEL_FEATURES_WS_SECURITY              = new Messages("LABEL_FEATURES_WS_SECURITY");
    public static final Messages LABEL_FEATURES_RM_POLICY                = new Messages("LABEL_FEATURES_RM_POLICY");
    
    // parser messages
    public static final Messages PARSER_ERROR_LOADING_WSDL_BINDING       = new Messages("PARSER_ERROR_LOADING_WSDL_BINDING");
    /**
     * In every constant here the id string equals the field name, and new constants should keep
     * that so field and key stay in step.
     */
    public static final Messages PARSER_UNSUPPORTED_SVC_FEATURE          = new Messages("PARSER_UNSUPPORTED_SVC_FEATURE");
    public static final Messages PARSER_UNKNOWN_BINDING_TYPE             = new Messages("PARSER_UNKNOWN_BINDING_TYPE");
    public static final Messages PARSER_MISSING_OP_BINDING               = new Messages("PARSER_MISSING_OP_BINDING");
    public static final Messages PARSER_FAULT_MULTI_PARTS                = new Messages("PARSER_FAULT_MULTI_PARTS");
    public static final Messages PARSER_FAULT_PART_NOT_ELEMENT           = new Messages("PARSER_FAULT_PART_NOT_ELEMENT");
    public static final Messages PARSER_ATTACHMENTS_MISSING_MIME_PARTS   = new Messages("PARSER_ATTACHMENTS_MISSING_MIME_PARTS");
    public static final Messages PARSER_XML_MESSAGE_PART_NOT_ELEMENT     = new Messages("PARSER_XML_MESSAGE_PART_NOT_ELEMENT");
    public static final Messages PARSER_XML_MESSAGE_MULTI_PARTS          = new Messages("PARSER_XML_MESSAGE_MULTI_PARTS");
    public static final Messages PARSER_XML_MESSAGE_MULTIPART_NO_ROOT    = new Messages("PARSER_XML_MESSAGE_MULTIPART_NO_ROOT");
    /**
     * The entries from here to the end of this group start with PARSER_SOAP, which sets them apart
     * from the XML checks above.
     */
    public static final Messages PARSER_SOAP_HEADER_MISSING              = new Messages("PARSER_SOAP_HEADER_MISSING");
    public static final Messages PARSER_SOAP_NO_PARTS_FOR_ATTACHMENTS    = new Messages("PARSER_SOAP_NO_PARTS_FOR_ATTACHMENTS");
    public static final Messages PARSER_SOAP_UNBOUND_PARTS                = new Messages("PARSER_SOAP_UNBOUND_PARTS");
    public static final Messages PARSER_SOAP_DUPLICATE_HEADER_TYPE       = new Messages("PARSER_SOAP_DUPLICATE_HEADER_TYPE");
    public static final Messages PARSER_SOAP_DUPLICATE_BODY_TYPE         = new Messages("PARSER_SOAP_DUPLICATE_BODY_TYPE");
    public static final Messages PARSER_SOAP_DOC_WITH_BODY_TYPE          = new Messages("PARSER_SOAP_DOC_WITH_BODY_TYPE");
    public static final Messages PARSER_SOAP_EXT_HEADER_NO_MSG           = new Messages("PARSER_SOAP_EXT_HEADER_NO_MSG");
    public static final Messages PARSER_SOAP_EXT_HEADER_NO_PART          = new Messages("PARSER_SOAP_EXT_HEADER_NO_PART");
    public static final Messages PARSER_SOAP_EXT_HEADER_NOT_ELEMENT      = new Messages("PARSER_SOAP_EXT_HEADER_NOT_ELEMENT");
    
    // runtime messages
    public static final Messages CODEC_OPERATION_NOT_FOUND               = new Messages("CODEC_OPERATION_NOT_FOUND");
    /**
     * Runtime messages, grouped by the CODEC_DOC, CODEC_RPC and CODEC_XML prefixes.
     */
    public static final Messages CODEC_DUPLICATE_HEADER_ELTS             = new Messages("CODEC_DUPLICATE_HEADER_ELTS");
    public static final Messages CODEC_FAULT_DESCRIPTION                 = new Messages("CODEC_FAULT_DESCRIPTION");
    public static final Messages CODEC_DOC_NON_EMPTY_BODY                = new Messages("CODEC_DOC_NON_EMPTY_BODY");
    public static final Messages CODEC_DOC_DUPLICATE_BODY_ELTS           = new Messages("CODEC_DOC_DUPLICATE_BODY_ELTS");
    public static final Messages CODEC_DOC_UNMAPPED_BODY_ELTS            = new Messages("CODEC_DOC_UNMAPPED_BODY_ELTS");
    public static final Messages CODEC_RPC_INVALID_WRAPPER               = new Messages("CODEC_RPC_INVALID_WRAPPER");
    public static final Messages CODEC_RPC_DUPLICATE_PARAM_ELTS          = new Messages("CODEC_RPC_DUPLICATE_PARAM_ELTS");
    public static final Messages CODEC_RPC_INVALID_ELT_PARAM             = new Messages("CODEC_RPC_INVALID_ELT_PARAM");
    public static final Messages CODEC_RPC_UNMAPPED_PARAM_ELTS           = new Messages("CODEC_RPC_UNMAPPED_PARAM_ELTS");
    /**
     * Last runtime entry. Constants added after it are created in declaration order like the rest,
     * after MESSAGE.
     */
    public static final Messages CODEC_XML_NON_EMPTY_PAYLOAD             = new Messages("CODEC_XML_NON_EMPTY_PAYLOAD");
}
