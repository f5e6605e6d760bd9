package com.bea.wli.sb.resources.custom;

import java.util.Locale;

/**
 * What the console shows of a registered custom resource type: its type id and its name in the
 * user's language (the type id: providers give no other name).
 */
public final class CustomResourceMetadata
{
    private final String _providerId;
    private final Locale _locale;

    public CustomResourceMetadata(String providerId, Locale locale)
    {
        _providerId = providerId;
        _locale = locale;
    }

    public String getProviderId()
    {
        return _providerId;
    }

    public String getProviderNameLocalized()
    {
        return _providerId;
    }

    public Locale getLocale()
    {
        return _locale;
    }
}
