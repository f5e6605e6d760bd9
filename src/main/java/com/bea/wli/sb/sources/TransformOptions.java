package com.bea.wli.sb.sources;

import java.util.HashMap;
import java.util.Map;

/**
 * Options of reading and transforming a source: a character encoding and named options (flags
 * or values).
 */
public class TransformOptions
{
    private String _characterEncoding;
    private final Map<String, Object> _options = new HashMap<String, Object>();

    public TransformOptions()
    {
    }

    /** A copy of the given options (none when null). */
    public TransformOptions(TransformOptions options)
    {
        if (options != null)
        {
            _characterEncoding = options._characterEncoding;
            _options.putAll(options._options);
        }
    }

    public String getCharacterEncoding()
    {
        return _characterEncoding;
    }

    public TransformOptions setCharacterEncoding(String characterEncoding)
    {
        _characterEncoding = characterEncoding;
        return this;
    }

    /** Sets a flag. */
    public TransformOptions put(String option)
    {
        _options.put(option, Boolean.TRUE);
        return this;
    }

    public TransformOptions put(String option, Object value)
    {
        _options.put(option, value);
        return this;
    }

    public Object get(String option)
    {
        return _options.get(option);
    }

    public Object remove(String option)
    {
        return _options.remove(option);
    }

    public boolean hasOption(String option)
    {
        return _options.containsKey(option);
    }

    public String toString()
    {
        return "[TransformOptions encoding=" + _characterEncoding + " options=" + _options + "]";
    }
}
