package com.bea.wli.sb.transports;

import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.Transformer;

/**
 * The sending side of an outbound message: what is sent (metadata and payload), the transformer
 * to give the payload in the form the transport needs, and the credentials.
 */
public interface TransportSender
{
    RequestMetaData getMetaData() throws TransportException;

    Source getPayload();

    Transformer getTransformer() throws TransportException;

    CredentialCallback getCredentialCallback();
}
