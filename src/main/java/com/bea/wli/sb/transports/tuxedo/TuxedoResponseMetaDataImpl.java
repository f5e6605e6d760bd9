package com.bea.wli.sb.transports.tuxedo;

import com.bea.wli.sb.transports.DefaultResponseMetaData;
import com.bea.wli.sb.transports.TransportException;

/**
 * The metadata of a Tuxedo reply: the Tuxedo error of a failed call (tperrno), the return code
 * the service's application gave (tpurcode), and the correlation id of a queued request.
 */
public class TuxedoResponseMetaDataImpl extends DefaultResponseMetaData<TuxedoResponseMetaData>
{
    private String _qCorrID;
    private int _tpErrno;
    private int _tpURCode;

    public TuxedoResponseMetaDataImpl(String encoding) throws TransportException
    {
        super(TuxedoTransportProvider.getInstance(), null, encoding);
    }

    public String getQCorrID()
    {
        return _qCorrID;
    }

    public void setQCorrID(String corrId)
    {
        _qCorrID = corrId;
    }

    public int getTPErrno()
    {
        return _tpErrno;
    }

    public void setTPErrno(int tperrno)
    {
        _tpErrno = tperrno;
    }

    public int getTPURCode()
    {
        return _tpURCode;
    }

    public void setTPURCode(int tpurcode)
    {
        _tpURCode = tpurcode;
    }

    public TuxedoResponseMetaData toXML() throws TransportException
    {
        TuxedoResponseMetaData xml = super.toXML();
        if (_qCorrID != null)
        {
            xml.setQCorrID(_qCorrID);
        }
        xml.setTPErrno(_tpErrno);
        xml.setTPURCode(_tpURCode);
        return xml;
    }
}
