package com.bea.wli.sb.context;

import com.bea.wli.sb.pipeline.PipelineException;

import java.util.Set;

/**
 * The state of one message in a message flow: the message ($header, $body, $attachments), the
 * inbound and outbound endpoints ($inbound, $outbound), the operation, the fault and the
 * variables the flow declares.
 */
public interface MessageContext
{
    String VAR_BODY = "body";
    String VAR_HEADER = "header";
    String VAR_ATTACHMENTS = "attachments";
    String VAR_INBOUND = "inbound";
    String VAR_OUTBOUND = "outbound";
    String VAR_OPERATION = "operation";
    String VAR_FAULT = "fault";
    String VAR_MESSAGE_ID = "messageID";

    String getMessageId();

    SOAPMessage getMessage();

    boolean isSoap12();

    InboundEndpoint getInbound();

    OutboundEndpoint getOutbound();

    void setOutbound(OutboundEndpoint endpoint);

    /** The fault ($fault), or null when there is none. */
    FaultType getFault();

    void setFault(FaultType fault);

    /** The operation of the request (the selector's choice), or null. */
    String getOperation() throws PipelineException;

    void setOperation(String operation);

    /**
     * The value of a variable: an XmlObject for the XML variables, the text of $operation and
     * $messageID, or the value a user variable was assigned.
     * @throws PipelineException when no variable of that name exists
     */
    Object getVariableValue(String name) throws PipelineException;

    /** Whether a variable of that name exists (a built-in one or a user one assigned before). */
    boolean hasVariable(String name);

    void setVariableValue(String name, Object value) throws PipelineException;

    /** Removes a user variable. */
    void deleteVariable(String name) throws PipelineException;

    Set<String> getVariableNames();

    /** Whether the variable's value is read as a stream (content streaming), so it can be read only once. */
    boolean isVariableStreamed(String name);

    SourceRepository getSourceRepository();

    ObjectRepository getObjectRepository();
}
