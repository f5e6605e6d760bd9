package com.bea.alsb.common.catalog;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A message of a catalog: its code (prefix and id), severity and parameters, its text the
 * MessageFormat pattern the catalog's bundle holds under the code. Without the text, the code and
 * the parameters stand for it. The first Throwable among the parameters is the message's cause.
 */
public class CatalogMessage implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String _bundleName;
    private final String _prefix;
    private final String _id;
    private final String _severity;
    private final Object[] _params;
    private final transient ClassLoader _loader;

    public CatalogMessage(String bundleName, String prefix, String id, String severity, Object[] params,
                          ClassLoader loader)
    {
        _bundleName = bundleName;
        _prefix = prefix;
        _id = id;
        _severity = severity;
        _params = params == null ? new Object[0] : params.clone();
        _loader = loader;
    }

    /** The code, e.g. "OSB-382000". */
    public String getMessageId()
    {
        return MessageId.format(_prefix, _id);
    }

    public String getId()
    {
        return _id;
    }

    public String getSeverity()
    {
        return _severity;
    }

    public Object[] getParameters()
    {
        return _params.clone();
    }

    public Throwable getThrowable()
    {
        for (Object p : _params)
        {
            if (p instanceof Throwable)
            {
                return (Throwable) p;
            }
        }
        return null;
    }

    /** The text in the default locale. */
    public String getText()
    {
        return getText(Locale.getDefault());
    }

    public String getText(Locale locale)
    {
        Locale l = locale == null ? Locale.getDefault() : locale;
        try
        {
            ResourceBundle b = ResourceBundle.getBundle(_bundleName, l,
                _loader != null ? _loader : CatalogMessage.class.getClassLoader());
            return new MessageFormat(b.getString(getMessageId()), l).format(_params);
        }
        catch (MissingResourceException e)
        {
            StringBuilder sb = new StringBuilder();
            for (Object p : _params)
            {
                sb.append(sb.length() == 0 ? "" : ", ").append(p);
            }
            return sb.toString();
        }
    }

    /** The code and the text, e.g. "[OSB-382000] ...". */
    public String getMessage()
    {
        return "[" + getMessageId() + "] " + getText();
    }

    /** The message followed by the stack trace of its cause, when it has one. */
    public String getMessageWithStackTrace()
    {
        Throwable t = getThrowable();
        if (t == null)
        {
            return getMessage();
        }
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return getMessage() + "\n" + sw;
    }

    /** The same, with the text in the language of the locale where the bundle has it. */
    public String getMessageWithStackTrace(Locale locale)
    {
        String message = "[" + getMessageId() + "] " + getText(locale);
        Throwable t = getThrowable();
        if (t == null)
        {
            return message;
        }
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return message + "\n" + sw;
    }

    public String toString()
    {
        return getMessage();
    }
}
