package com.bea.wli.sb.codec;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.internal.spi.IService;
import com.bea.wli.config.Ref;

/**
 * Gives the codec service the WSDL binding of the services of one resource type (proxy services,
 * business services, flows).
 */
public interface ICodecServiceProvider
{
    /** The resource type of the services. */
    String getTypeID();

    IService getService(Ref serviceRef) throws CodecException;
}
