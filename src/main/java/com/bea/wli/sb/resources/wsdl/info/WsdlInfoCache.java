package com.bea.wli.sb.resources.wsdl.info;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.wsdl.WsdlRepository;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The {@link WsdlInfo} of the WSDL resources as the calling thread sees them (its session, or the
 * core configuration); each is computed once per value of the resource.
 */
public final class WsdlInfoCache
{
    private static final Map<WsdlEntryDocument, WsdlInfo> CACHE = new WeakHashMap<WsdlEntryDocument, WsdlInfo>();

    private WsdlInfoCache()
    {
    }

    public static WsdlInfo getWsdlInfo(Ref wsdlRef) throws Exception
    {
        WsdlEntryDocument entry = WsdlRepository.get().getEntry(wsdlRef);
        synchronized (CACHE)
        {
            WsdlInfo info = CACHE.get(entry);
            if (info == null)
            {
                info = new WsdlInfo(entry.getWsdlEntry().getWsdl());
                CACHE.put(entry, info);
            }
            return info;
        }
    }
}
