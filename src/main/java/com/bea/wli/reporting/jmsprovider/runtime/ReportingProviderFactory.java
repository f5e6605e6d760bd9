package com.bea.wli.reporting.jmsprovider.runtime;

import com.bea.wli.sb.ALSBConfigService;

import java.io.File;
import java.io.IOException;

/**
 * The reporting store of this server (the directory "reporting" of the configuration directory)
 * and its purger.
 */
public final class ReportingProviderFactory
{
    private static ReportingDataAccess _store;

    private ReportingProviderFactory()
    {
    }

    public static synchronized ReportingDataAccess getReportingDataAccess() throws IOException
    {
        if (_store == null)
        {
            _store = new ReportingDataAccess(new File(ALSBConfigService.get().getConfigService().getConfigDir(), "reporting"));
        }
        return _store;
    }

    public static ReportingMessagePurger getMessagePurger() throws IOException
    {
        return new ReportingMessagePurger(getReportingDataAccess());
    }
}
