package com.bea.wli.sb.resources;

import com.bea.alsb.common.i18n.Text;
import com.bea.wli.config.env.EnvValueMetadata;

import java.util.Locale;

/**
 * An environment value type of the bus's resources, with its category (which values an import may
 * keep), its display name and description.
 */
public class ResourceEnvValueMetadata implements EnvValueMetadata
{
    /** What kind of setting values of a type are. */
    public enum Category { environment, operational, security, credential }

    private final String _envValueType;
    private final Category _category;
    private final boolean _simple;
    private final Text _description;
    private final Text _displayName;
    private final Class<?> _valueClass;

    /**
     * @param simple whether the values are plain text, numbers or booleans
     * @param valueClass class of the values, or null when it is not fixed
     */
    public ResourceEnvValueMetadata(String envValueType, Category category, boolean simple,
                                    Text description, Text displayName, Class<?> valueClass)
    {
        _envValueType = envValueType;
        _category = category;
        _simple = simple;
        _description = description;
        _displayName = displayName;
        _valueClass = valueClass;
    }

    public String getEnvValueType()
    {
        return _envValueType;
    }

    public boolean isSimpleEnvValue()
    {
        return _simple;
    }

    public Category getCategory()
    {
        return _category;
    }

    public Class<?> getValueClass()
    {
        return _valueClass;
    }

    /** The display name in the locale; the type itself when the metadata has no name. */
    public String getDisplayName(Locale locale)
    {
        return _displayName != null ? _displayName.get(locale) : _envValueType;
    }

    public String getDescription(Locale locale)
    {
        return _description != null ? _description.get(locale) : null;
    }
}
