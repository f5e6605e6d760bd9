package com.bea.wli.sb.context;

import com.bea.wli.sb.sources.Transformer;

/**
 * The message of a message context.
 */
public interface Message
{
    /** What a message is given by its context. */
    interface Properties
    {
        /** Whether the message is a SOAP 1.2 message (else SOAP 1.1 or none). */
        boolean isSoap12();

        Transformer getTransformer();

        SourceRepository getSourceRepository();

        ObjectRepository getObjectRepository();
    }
}
