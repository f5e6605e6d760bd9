// Stand-in for the application server's localizer lookup (weblogic.i18ntools): the localizer class
// name the code gives is the base name of a resource bundle, found through the thread's context
// class loader.
package weblogic.i18ntools;

import java.util.Locale;
import java.util.ResourceBundle;

import weblogic.i18n.Localizer;

public final class L10nLookup {
    private L10nLookup() {
    }

    /** @throws java.util.MissingResourceException when no bundle of that name exists */
    public static Localizer getLocalizer(Locale locale, String localizerClass) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = L10nLookup.class.getClassLoader();
        }
        return new Localizer(ResourceBundle.getBundle(localizerClass, locale, loader));
    }

    /** The formatted text of a catalog message, or the id and arguments when the bundle lacks it. */
    public static String format(String id, Object[] args, String localizerClass, ClassLoader loader) {
        String pattern = null;
        try {
            pattern = ResourceBundle.getBundle(localizerClass, Locale.getDefault(),
                    loader != null ? loader : L10nLookup.class.getClassLoader()).getString(id);
        } catch (java.util.MissingResourceException e) {
            // fall through to the plain form
        }
        if (pattern == null) {
            StringBuilder sb = new StringBuilder(id);
            for (Object arg : args == null ? new Object[0] : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
        return new java.text.MessageFormat(pattern, Locale.getDefault()).format(args);
    }
}
