package com.bea.wli.sb.services.metadata;

import com.bea.wli.sb.services.ServiceEntry;

/**
 * How the messages of a service are handled: transactions, streaming of large messages and paging
 * of attachments, as the service's configuration sets them.
 */
public class MessageHandlingOptions
{
    private final boolean _txRequired;
    private final boolean _sameTxForResponse;
    private final boolean _streaming;
    private final boolean _persistToFile;
    private final boolean _compression;
    private final boolean _pageAttachments;

    public MessageHandlingOptions(boolean txRequired, boolean sameTxForResponse, boolean streaming,
                                  boolean persistToFile, boolean compression, boolean pageAttachments)
    {
        _txRequired = txRequired;
        _sameTxForResponse = sameTxForResponse;
        _streaming = streaming;
        _persistToFile = persistToFile;
        _compression = compression;
        _pageAttachments = pageAttachments;
    }

    /** The options the core entry of a service configures. */
    public static MessageHandlingOptions of(ServiceEntry entry)
    {
        boolean tx = entry.isSetTransactions() && entry.getTransactions().isSetIsRequired()
            && entry.getTransactions().getIsRequired();
        boolean same = entry.isSetTransactions() && entry.getTransactions().isSetSameTxForResponse()
            && entry.getTransactions().getSameTxForResponse();
        boolean streaming = entry.isSetLargeMessageSupport() && entry.getLargeMessageSupport().isSetIsEnabled()
            && entry.getLargeMessageSupport().getIsEnabled();
        boolean persist = streaming && entry.getLargeMessageSupport().isSetPersistToFile()
            && entry.getLargeMessageSupport().getPersistToFile();
        boolean compress = streaming && entry.getLargeMessageSupport().isSetEnableCompression()
            && entry.getLargeMessageSupport().getEnableCompression();
        boolean page = entry.isSetPageAttachments() && entry.getPageAttachments().isSetIsEnabled()
            && entry.getPageAttachments().getIsEnabled();
        return new MessageHandlingOptions(tx, same, streaming, persist, compress, page);
    }

    public boolean isTxRequired()
    {
        return _txRequired;
    }

    public boolean useSameTxForResponse()
    {
        return _sameTxForResponse;
    }

    public boolean isStreamingEnabled()
    {
        return _streaming;
    }

    public boolean persistToFile()
    {
        return _persistToFile;
    }

    public boolean isCompressionEnabled()
    {
        return _compression;
    }

    /**
     * Whether XML translated for the service is put in the order of its schema; a service's
     * configuration has no such option, so the translators' own order is kept.
     */
    public boolean enforceSchemaOrder()
    {
        return false;
    }

    public boolean pageAttachmentsToDisk()
    {
        return _pageAttachments;
    }
}
