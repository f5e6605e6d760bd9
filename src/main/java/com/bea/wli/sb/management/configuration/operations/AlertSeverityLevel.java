package com.bea.wli.sb.management.configuration.operations;

import com.bea.wli.monitoring.alert.AlertSeverityEnum;

/**
 * The severity from which a service's SLA or pipeline alerts are raised, from the least to the most
 * severe.
 */
public enum AlertSeverityLevel
{
    NORMAL(AlertSeverityEnum.NORMAL),
    WARNING(AlertSeverityEnum.WARNING),
    MINOR(AlertSeverityEnum.MINOR),
    MAJOR(AlertSeverityEnum.MAJOR),
    CRITICAL(AlertSeverityEnum.CRITICAL),
    FATAL(AlertSeverityEnum.FATAL);

    private final transient AlertSeverityEnum.Enum _xml;

    AlertSeverityLevel(AlertSeverityEnum.Enum xml)
    {
        _xml = xml;
    }

    /** The severity as the service definitions write it. */
    public AlertSeverityEnum.Enum getXmlSeverityLevel()
    {
        return _xml;
    }

    /** The level of a severity as the service definitions write it; null for null. */
    public static AlertSeverityLevel valueOf(AlertSeverityEnum.Enum xml)
    {
        if (xml == null)
        {
            return null;
        }
        for (AlertSeverityLevel level : values())
        {
            if (level._xml.intValue() == xml.intValue())
            {
                return level;
            }
        }
        throw new IllegalArgumentException("No alert severity " + xml);
    }
}
