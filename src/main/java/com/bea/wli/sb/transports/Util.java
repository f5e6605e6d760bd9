package com.bea.wli.sb.transports;

/**
 * Helpers of the transport layer.
 */
public final class Util
{
    private Util()
    {
    }

    /** Metadata that stands for other metadata (e.g. a read-only view). */
    public interface ResponseMetaDataWrapper
    {
        ResponseMetaData getWrappedMetaData();
    }

    /** The metadata a wrapper stands for (through any number of wrappers), or the metadata itself. */
    public static ResponseMetaData unwrapResponseMetaData(ResponseMetaData rmd)
    {
        while (rmd instanceof ResponseMetaDataWrapper)
        {
            ResponseMetaData inner = ((ResponseMetaDataWrapper) rmd).getWrappedMetaData();
            if (inner == null || inner == rmd)
            {
                break;
            }
            rmd = inner;
        }
        return rmd;
    }
}
