package com.bea.wli.reporting.jmsprovider;

import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.logging.Loggable;

/**
 * Catalog messages of the reporting provider.
 */
public class JmsReportingProviderLogger
{
    private static final String LOCALIZER_CLASS = "com.bea.wli.reporting.jmsprovider.JmsReportingProviderLogLocalizer";

    /** The text shown for a message reported without labels. */
    public static Loggable NoReportIndexLoggable()
    {
        return new Loggable("473600", new Object[0], LOCALIZER_CLASS,
                            MessageLoggerRegistry.findMessageLogger(JmsReportingProviderLogger.class.getName()),
                            JmsReportingProviderLogger.class.getClassLoader());
    }
}
