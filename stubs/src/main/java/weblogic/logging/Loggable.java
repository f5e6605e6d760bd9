// Stand-in for the application server's loggable catalog message (weblogic.logging): the message
// built by a generated catalog logger, logged only when log() is called.
package weblogic.logging;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;

public class Loggable {
    private final CatalogMessage message;
    private final MessageLogger logger;

    public Loggable(String id, Object[] args, String localizerClass, MessageLogger logger, ClassLoader loader) {
        this.message = new CatalogMessage(id, args, localizerClass, loader);
        this.logger = logger;
    }

    public String getId() {
        return message.getId();
    }

    public Object[] getArguments() {
        return message.getArguments();
    }

    /** The formatted text of the message. */
    public String getMessageText() {
        return message.getMessageText();
    }

    /** The formatted text of the message in the language of the locale. */
    public String getMessageText(java.util.Locale locale) {
        return message.getMessageText(locale);
    }

    /** The text with its catalog code, as it stands in the log. */
    public String getMessage() {
        return "<BEA-" + getId() + "> " + getMessageText();
    }

    /** The text with its catalog code, for the locale (the catalogs have one language). */
    public String getMessage(java.util.Locale locale) {
        return getMessage();
    }

    /** The formatted text of the message (without its catalog code). */
    public String getMessageBody() {
        return getMessageText();
    }

    public void log() {
        logger.log(message);
    }

    public String toString() {
        return getMessage();
    }
}
