/*
 * Collects log messages from the metadata framework in memory. Every severity method funnels into
 * the private log method, which records an entry and notifies listeners registered for
 * LOG_ENTRY_ADDED. It also forwards a message to the plugin's Eclipse log, but only when a
 * Throwable is attached. Debug and info always report enabled, so no message is filtered out.
 * Logging with a throwable needs HarvesterCore.getPlugin() to return the active plugin.
 */
package com.bea.alsb.harvester.connector.core;

import com.oracle.oer.sync.framework.MetadataLogger;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Status;

public class HarvesterLogger implements MetadataLogger
{
    public enum HarvesterLogSeverity
    {
        DEBUG, INFO, WARNING, ERROR, FATAL
    };

    public static final String LOG_ENTRY_ADDED = "LOG_ENTRY_ADDED";

    // ==============================================================
    
    public class HarvesterLogEntry
    {
        /**
         * Entries are handed to listeners as the new value of a LOG_ENTRY_ADDED event and returned
         * through getLogEntries. Being an inner class, each entry keeps a reference to the logger
         * that created it.
         */
        public HarvesterLogEntry(HarvesterLogSeverity severity, String message, Throwable throwable)
        {
            this.severity = severity;
            this.message = message;
            this.throwable = throwable;
        }
        
        public HarvesterLogSeverity getSeverity() { return severity; }
        public String getMessage() { return message; }
        public Throwable getThrowable() { return throwable; }

        private HarvesterLogSeverity severity;
        private String message;
        private Throwable throwable;
    }

    // --------------------------------------------------------------

    public HarvesterLogger()
    {
    }

    public boolean isDebugEnabled()
    {
        return true;
    }

    public boolean isInfoEnabled()
    {
        return true;
    }

    public void debug(Object message)
    {
        debug(message, null);
    }

    public void debug(Object message, Throwable t)
    {
        if (isDebugEnabled())
        {
            log(HarvesterLogSeverity.DEBUG, message, t);
        }
    }

    public void info(Object message)
    {
        info(message, null);
    }

    public void info(Object message, Throwable t)
    {
        if (isInfoEnabled())
        {
            log(HarvesterLogSeverity.INFO, message, t);
        }
    }

    public void warn(Object message)
    {
        warn(message, null);
    }

    public void warn(Object message, Throwable t)
    {
        log(HarvesterLogSeverity.WARNING, message, t);
    }

    public void error(Object message)
    {
        error(message, null);
    }

    public void error(Object message, Throwable t)
    {
        log(HarvesterLogSeverity.ERROR, message, t);
    }

    public void fatal(Object message)
    {
        fatal(message, null);
    }

    public void fatal(Object message, Throwable t)
    {
        log(HarvesterLogSeverity.FATAL, message, t);
    }

    public List<HarvesterLogEntry> getLogEntries()
    {
        // This returns a read-only view over the live list, not a copy, so entries logged later
        // also appear in a view obtained earlier.
        return Collections.unmodifiableList(_logEntries);
    }
    
    public void addPropertyChangeListener(String property, PropertyChangeListener listener)
    {
        _listeners.addPropertyChangeListener(property, listener);
    }
    
    public void removePropertyChangeListener(String property, PropertyChangeListener listener)
    {
        _listeners.removePropertyChangeListener(property, listener);
    }
    
    private HarvesterLogEntry log(HarvesterLogSeverity severity, Object message, Throwable t)
    {
        // String.valueOf turns a null message into the text "null" rather than failing.
        String sMessage = String.valueOf(message);
        
        if (t != null)
        {
            // Only calls carrying a throwable reach the platform log. For example, message
            // "Harvest failed" with t.getMessage() "timeout" is logged as "Harvest failed:
            // timeout".
            Status status = new Status(getStatusSeverity(severity), HarvesterCore.getPlugin().getBundle().getSymbolicName(), 0, sMessage + ": " + t.getMessage(), t);
            HarvesterCore.getPlugin().getLog().log(status);
        }
        HarvesterLogEntry entry = new HarvesterLogEntry(severity, sMessage, t);
        _logEntries.add(entry);
        // The old value is null, so PropertyChangeSupport fires for every entry. Listeners run
        // synchronously on the logging thread before log returns.
        _listeners.firePropertyChange(LOG_ENTRY_ADDED, null, entry);
        
        return entry;
    }
    
    /**
     * FATAL collapses to ERROR, DEBUG maps to OK, and a null severity falls through to OK.
     */
    private int getStatusSeverity(HarvesterLogSeverity sev)
    {
        if (sev == HarvesterLogSeverity.DEBUG)   { return Status.OK; }
        if (sev == HarvesterLogSeverity.INFO)    { return Status.INFO; }
        if (sev == HarvesterLogSeverity.WARNING) { return Status.WARNING; }
        if (sev == HarvesterLogSeverity.ERROR)   { return Status.ERROR; }
        if (sev == HarvesterLogSeverity.FATAL)   { return Status.ERROR; }
        return Status.OK;
    }
    
    
    /**
     * The list only grows for the logger's lifetime, since nothing in this class removes entries.
     */
    private ArrayList<HarvesterLogEntry> _logEntries = new ArrayList<HarvesterLogEntry>();
    private PropertyChangeSupport _listeners = new PropertyChangeSupport(this);
}
