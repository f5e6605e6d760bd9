// Stand-in for the application server's logger registry (weblogic.i18n.logging): every catalog
// logger writes to java.util.logging under its own name unless another logger is registered.
package weblogic.i18n.logging;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MessageLoggerRegistry {
    private static final Map<String, MessageLogger> LOGGERS = new ConcurrentHashMap<String, MessageLogger>();
    private static final List<MessageLoggerRegistryListener> LISTENERS =
            new CopyOnWriteArrayList<MessageLoggerRegistryListener>();

    private MessageLoggerRegistry() {
    }

    public static MessageLogger findMessageLogger(String name) {
        MessageLogger logger = LOGGERS.get(name);
        return logger != null ? logger : new JulMessageLogger(name);
    }

    public static void addMessageLoggerRegistryListener(MessageLoggerRegistryListener listener) {
        LISTENERS.add(listener);
    }

    public static void registerMessageLogger(String name, MessageLogger logger) {
        LOGGERS.put(name, logger);
        for (MessageLoggerRegistryListener listener : LISTENERS) {
            listener.messageLoggerRegistryUpdated();
        }
    }

    private static final class JulMessageLogger implements MessageLogger {
        private final Logger logger;

        JulMessageLogger(String name) {
            this.logger = Logger.getLogger(name);
        }

        public void log(CatalogMessage message) {
            // Every catalog message is written at INFO in this stub, whatever its severity; the
            // server logs each message at the severity its catalog gives.
            if (logger.isLoggable(Level.INFO)) {
                logger.log(Level.INFO, "<BEA-" + message.getId() + "> " + message.getMessageText(),
                        message.getThrowable());
            }
        }
    }
}
