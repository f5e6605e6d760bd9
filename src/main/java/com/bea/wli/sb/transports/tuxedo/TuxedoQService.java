package com.bea.wli.sb.transports.tuxedo;

/**
 * The queues a Tuxedo queue URI names: the queue space and queue the request is put on, and the
 * queue space and queue the reply is taken from (and the queue a failure goes to).
 */
public class TuxedoQService
{
    private String _sendQSpace;
    private String _sendQName;
    private String _receiveQSpace;
    private String _receiveQName;
    private String _failureQName;

    public String getSendQSpace()
    {
        return _sendQSpace;
    }

    public void setSendQSpace(String qspace)
    {
        _sendQSpace = qspace;
    }

    public String getSendQName()
    {
        return _sendQName;
    }

    public void setSendQName(String qname)
    {
        _sendQName = qname;
    }

    public String getReceiveQSpace()
    {
        return _receiveQSpace;
    }

    public void setReceiveQSpace(String qspace)
    {
        _receiveQSpace = qspace;
    }

    public String getReceiveQName()
    {
        return _receiveQName;
    }

    public void setReceiveQName(String qname)
    {
        _receiveQName = qname;
    }

    public String getFailureQName()
    {
        return _failureQName;
    }

    public void setFailureQName(String qname)
    {
        _failureQName = qname;
    }
}
