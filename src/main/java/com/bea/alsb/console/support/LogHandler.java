/*
 * Log4j appender that sends each logging event to the console debug log as "loggerName: text",
 * with no layout needed.
 */
package com.bea.alsb.console.support;

import com.bea.alsb.console.messages.ConsoleLogLogger;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class LogHandler extends AppenderSkeleton {
    @Override
    public void append(LoggingEvent record) {

        String msg = "";
        msg = record.getLoggerName() + ": ";
        Object msgRecord = record.getMessage();
        // Only String and Throwable messages add text. Any other message type leaves just the
        // logger-name prefix, and a Throwable contributes only its getMessage text.
        if (msgRecord instanceof String) {
            msg = msg + (String) record.getMessage();
        }

        if (msgRecord instanceof Throwable) {
            msg = msg + ((Throwable) record.getMessage()).getMessage();
        }

        ConsoleLogLogger.logConsoleDebug(msg);
    }

    @Override
    public void close() {
        this.closed = true;
    }

    @Override
    public boolean requiresLayout() {
        return false;
    }

    public void flush() {
    }

}
