// Stand-in for the application server's catalog message (weblogic.i18n.logging): a message id with
// its arguments, its text looked up in the named localizer bundle.
package weblogic.i18n.logging;

import weblogic.i18ntools.L10nLookup;

public class CatalogMessage {
    private final String id;
    private final Object[] args;
    private final String localizerClass;
    private final ClassLoader loader;

    public CatalogMessage(String id, Object[] args, String localizerClass, ClassLoader loader) {
        this.id = id;
        this.args = args;
        this.localizerClass = localizerClass;
        this.loader = loader;
    }

    public String getId() {
        return id;
    }

    public Object[] getArguments() {
        return args;
    }

    /** The first Throwable among the arguments, logged with the message. */
    public Throwable getThrowable() {
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    return (Throwable) arg;
                }
            }
        }
        return null;
    }

    public String getMessageText() {
        return L10nLookup.format(id, args, localizerClass, loader);
    }

    /** The text in the language of the locale, or the default text when the bundle lacks it. */
    public String getMessageText(java.util.Locale locale) {
        try {
            String pattern = java.util.ResourceBundle.getBundle(localizerClass, locale,
                    loader != null ? loader : CatalogMessage.class.getClassLoader()).getString(id);
            return new java.text.MessageFormat(pattern, locale).format(args);
        } catch (java.util.MissingResourceException e) {
            return getMessageText();
        }
    }
}
