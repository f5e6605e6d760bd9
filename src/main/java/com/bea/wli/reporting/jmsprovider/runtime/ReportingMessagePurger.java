package com.bea.wli.reporting.jmsprovider.runtime;

/**
 * Purges reported messages from the store.
 */
public class ReportingMessagePurger
{
    private final ReportingDataAccess _store;

    public ReportingMessagePurger(ReportingDataAccess store)
    {
        _store = store;
    }

    /** Purges the messages stored between the times (0 for no start bound). */
    public void sendPurgeMessage(long startTime, long endTime)
    {
        _store.purgeMessages(startTime, endTime);
    }
}
