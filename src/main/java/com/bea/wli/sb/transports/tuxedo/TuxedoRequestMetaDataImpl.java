/*
 * Adds the queue correlation id of a Tuxedo request to the default request metadata, reading it
 * from the XML form on construction and writing it back in toXML.
 */
package com.bea.wli.sb.transports.tuxedo;

import com.bea.wli.sb.transports.DefaultRequestMetaData;
import com.bea.wli.sb.transports.TransportException;

/**
 * The metadata of a Tuxedo request: the correlation id a queued request is put with.
 */
public class TuxedoRequestMetaDataImpl extends DefaultRequestMetaData<TuxedoRequestMetaData>
{
    private String _qCorrID;

    public TuxedoRequestMetaDataImpl(TuxedoRequestMetaData xml) throws TransportException
    {
        super(TuxedoTransportProvider.getInstance(), xml);
        // Taken only when the XML sets it; otherwise it stays null.
        if (xml != null && xml.isSetQCorrID())
        {
            _qCorrID = xml.getQCorrID();
        }
    }

    public String getQCorrID()
    {
        return _qCorrID;
    }

    public void setQCorrID(String corrId)
    {
        _qCorrID = corrId;
    }

    public TuxedoRequestMetaData toXML() throws TransportException
    {
        TuxedoRequestMetaData xml = super.toXML();
        // A null id leaves the element out of the XML.
        if (_qCorrID != null)
        {
            xml.setQCorrID(_qCorrID);
        }
        return xml;
    }
}
