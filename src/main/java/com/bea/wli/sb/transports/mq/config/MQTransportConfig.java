package com.bea.wli.sb.transports.mq.config;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The settings of the MQ transport: the MQ reason codes on which the pooled connections to a queue
 * manager are dropped (the connection is gone), and those on which an endpoint URI is taken
 * offline (the queue manager cannot be reached). Each list is read once from its system property
 * (reason codes separated by commas), else it is the codes of a lost or refused connection.
 */
public final class MQTransportConfig
{
    /** The system property listing the connection error codes. */
    public static final String CONNECTION_ERROR_CODES = "com.bea.wli.sb.transports.mq.connectionErrorCodes";
    /** The system property listing the codes that take a URI offline. */
    public static final String OFFLINE_ERROR_CODES = "com.bea.wli.sb.transports.mq.offlineErrorCodes";

    // 2009 connection broken, 2059 queue manager not available, 2161 queue manager quiescing, 2162 queue manager
    // stopping, 2202 connection quiescing, 2203 connection stopping, 2537 channel not available, 2538 host not
    // available, 2539 channel configuration error
    private static final String CONNECTION_DEFAULTS = "2009,2059,2161,2162,2202,2203,2537,2538,2539";
    private static final String OFFLINE_DEFAULTS = "2059,2161,2162,2537,2538,2539";

    private static final Set<Integer> _connectionErrorCodes = codes(System.getProperty(CONNECTION_ERROR_CODES, CONNECTION_DEFAULTS));
    private static final Set<Integer> _offlineErrorCodes = codes(System.getProperty(OFFLINE_ERROR_CODES, OFFLINE_DEFAULTS));

    private MQTransportConfig()
    {
    }

    private static Set<Integer> codes(String list)
    {
        Set<Integer> s = new LinkedHashSet<Integer>();
        for (String c : list.split(","))
        {
            if (c.trim().length() > 0)
            {
                s.add(Integer.valueOf(c.trim()));
            }
        }
        return Collections.unmodifiableSet(s);
    }

    public static Set<Integer> getConnectionErrorCodes()
    {
        return _connectionErrorCodes;
    }

    public static Set<Integer> getOfflineErrorCodes()
    {
        return _offlineErrorCodes;
    }
}
