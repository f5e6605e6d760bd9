package com.bea.wli.sb.management.configuration.operations;

import com.bea.wli.sb.services.LogLevelEnum;

/**
 * The severity from which a proxy service's log actions write to the log, from the most detailed.
 */
public enum LogSeverityLevel
{
    DEBUG(LogLevelEnum.DEBUG),
    INFO(LogLevelEnum.INFO),
    WARNING(LogLevelEnum.WARNING),
    ERROR(LogLevelEnum.ERROR);

    private final transient LogLevelEnum.Enum _xml;

    LogSeverityLevel(LogLevelEnum.Enum xml)
    {
        _xml = xml;
    }

    /** The level's name, which {@link #valueOf(String)} reads back. */
    public String getValue()
    {
        return name();
    }

    LogLevelEnum.Enum getXmlLevel()
    {
        return _xml;
    }

    static LogSeverityLevel valueOf(LogLevelEnum.Enum xml)
    {
        if (xml == null)
        {
            return null;
        }
        for (LogSeverityLevel level : values())
        {
            if (level._xml.intValue() == xml.intValue())
            {
                return level;
            }
        }
        throw new IllegalArgumentException("No log level " + xml);
    }
}
