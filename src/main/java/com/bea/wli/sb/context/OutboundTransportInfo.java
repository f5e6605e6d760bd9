package com.bea.wli.sb.context;

import com.bea.wli.sb.services.dispatcher.QualityOfService;

/**
 * The transport settings of an outbound call (the routing options of the message flow): each
 * null or negative when the flow does not set it.
 */
public interface OutboundTransportInfo extends TransportInfo
{
    QualityOfService getQualityOfService();

    int getRetryCount();

    int getRetryInterval();

    Integer getPriority();
}
