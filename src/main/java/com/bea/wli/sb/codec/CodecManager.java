package com.bea.wli.sb.codec;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.CodecService;
import com.bea.alsb.ws.codec.ICodecFactory;
import com.bea.wli.config.Ref;

/**
 * The codecs of the services of this process: the codec factory of a service's WSDL binding, from
 * the codec service the kernel installed.
 */
public final class CodecManager
{
    private static final CodecManager INSTANCE = new CodecManager();

    private CodecManager()
    {
    }

    public static CodecManager get()
    {
        return INSTANCE;
    }

    public ICodecFactory getCodecFactory(Ref service) throws CodecException
    {
        return CodecService.get().getCodecFactory(service);
    }
}
