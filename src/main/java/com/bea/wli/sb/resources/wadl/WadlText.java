package com.bea.wli.sb.resources.wadl;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A text of the WADL support (a validation message), read in the user's language from the bundle
 * {@value #BUNDLE} by its key; {0}, {1}... are its arguments.
 */
public final class WadlText
{
    static final String BUNDLE = "com.bea.wli.sb.resources.wadl.WadlTextLocalizer";

    private final String _key;

    WadlText(String key)
    {
        _key = key;
    }

    public String getKey()
    {
        return _key;
    }

    public String get(Locale locale, Object... args)
    {
        String pattern;
        try
        {
            pattern = ResourceBundle.getBundle(BUNDLE, locale == null ? Locale.getDefault() : locale,
                WadlText.class.getClassLoader()).getString(_key);
        }
        catch (MissingResourceException e)
        {
            pattern = _key;
        }
        return args == null || args.length == 0 ? pattern : MessageFormat.format(pattern, args);
    }

    public String toString()
    {
        return _key;
    }
}
