/*
 * Maps each dispatch-layer enum to its transport-layer counterpart and back, with one constant per
 * enum pair. Callers pick the constant for the enum they hold and call toTransportEnum or
 * fromTransportEnum. Every mapping compares by identity and falls back to a default for any value
 * it does not match, so none of them throws and a null or unrelated input yields that default.
 */
package com.bea.wli.sb.services.dispatcher.impl;

import com.bea.wli.sb.services.dispatcher.CommunicationPattern;
import com.bea.wli.sb.services.dispatcher.MessageExchangePattern;
import com.bea.wli.sb.services.dispatcher.QualityOfService;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportOptions;

/**
 * Translates the dispatch layer's enums to the transport layer's and back.
 */
public enum EnumTranslator
{
    MESSAGE_EXCHANGE_PATTERN {
        public Object toTransportEnum(Enum<?> e)
        {
            // Only ONE_WAY becomes REQUEST_ONLY. REQUEST_RESPONSE, null or any other enum becomes
            // REQUEST_RESPONSE.
            return e == MessageExchangePattern.ONE_WAY ? TransportOptions.ModeEnum.REQUEST_ONLY
                                                        : TransportOptions.ModeEnum.REQUEST_RESPONSE;
        }

        public Enum<?> fromTransportEnum(Object e)
        {
            return e == TransportOptions.ModeEnum.REQUEST_ONLY ? MessageExchangePattern.ONE_WAY
                                                                : MessageExchangePattern.REQUEST_RESPONSE;
        }
    },
    QUALITY_OF_SERVICE {
        public Object toTransportEnum(Enum<?> e)
        {
            // Anything but EXACTLY_ONCE, null included, maps to BEST_EFFORT, so an unrecognised
            // value falls back to the weaker guarantee.
            return e == QualityOfService.EXACTLY_ONCE ? TransportOptions.QoSEnum.EXACTLY_ONCE
                                                       : TransportOptions.QoSEnum.BEST_EFFORT;
        }

        public Enum<?> fromTransportEnum(Object e)
        {
            return e == TransportOptions.QoSEnum.EXACTLY_ONCE ? QualityOfService.EXACTLY_ONCE
                                                               : QualityOfService.BEST_EFFORT;
        }
    },
    COMMUNICATION_PATTERN {
        public Object toTransportEnum(Enum<?> e)
        {
            // Three-way mapping: ONE_WAY and ASYNCHRONOUS are tested by identity, and SYNCHRONOUS,
            // null or any other value falls through to SYNCHRONOUS.
            if (e == CommunicationPattern.ONE_WAY)
            {
                return TransportEndPoint.MessagePatternEnum.ONE_WAY;
            }
            return e == CommunicationPattern.ASYNCHRONOUS ? TransportEndPoint.MessagePatternEnum.ASYNCHRONOUS
                                                          : TransportEndPoint.MessagePatternEnum.SYNCHRONOUS;
        }

        public Enum<?> fromTransportEnum(Object e)
        {
            // Mirrors toTransportEnum, so a round trip returns the same constant for each of the
            // three patterns; for example, ASYNCHRONOUS goes out and comes back as ASYNCHRONOUS.
            if (e == TransportEndPoint.MessagePatternEnum.ONE_WAY)
            {
                return CommunicationPattern.ONE_WAY;
            }
            return e == TransportEndPoint.MessagePatternEnum.ASYNCHRONOUS ? CommunicationPattern.ASYNCHRONOUS
                                                                          : CommunicationPattern.SYNCHRONOUS;
        }
    };

    public abstract Object toTransportEnum(Enum<?> e);

    public abstract Enum<?> fromTransportEnum(Object e);
}
