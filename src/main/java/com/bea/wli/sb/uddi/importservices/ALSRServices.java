/*
 * Chooses one text from a registry entity's names or descriptions by language. getName and
 * getDescription copy each entry's value and language tag into two parallel arrays, and pick
 * searches those arrays in fixed order: the user's language, then the default language, then an
 * entry with no tag, then the first entry. A null or empty input array yields null, without
 * calling pick.
 */
package com.bea.wli.sb.uddi.importservices;

import uddi_org_api_v3.Description;
import uddi_org_api_v3.Name;

/**
 * Picks the text of a registry entity in the user's language: the one in that language, else the
 * one in the default language, else one without a language, else the first.
 */
public final class ALSRServices
{
    private ALSRServices()
    {
    }

    public static String getName(String language, String defaultLanguage, Name[] names)
    {
        if (names == null || names.length == 0)
        {
            return null;
        }
        String[] values = new String[names.length];
        String[] langs = new String[names.length];
        for (int i = 0; i < names.length; i++)
        {
            values[i] = names[i].get_value();
            langs[i] = names[i].getLang();
        }
        return pick(language, defaultLanguage, values, langs);
    }

    public static String getDescription(String language, String defaultLanguage, Description[] descriptions)
    {
        if (descriptions == null || descriptions.length == 0)
        {
            return null;
        }
        String[] values = new String[descriptions.length];
        String[] langs = new String[descriptions.length];
        for (int i = 0; i < descriptions.length; i++)
        {
            values[i] = descriptions[i].get_value();
            langs[i] = descriptions[i].getLang();
        }
        return pick(language, defaultLanguage, values, langs);
    }

    private static String pick(String language, String defaultLanguage, String[] values, String[] langs)
    {
        for (String want : new String[] { language, defaultLanguage })
        {
            for (int i = 0; i < values.length; i++)
            {
                // The match is a case-insensitive prefix test, so language "en" matches tag
                // "en-US": with tags ["fr", "EN-us"], the second value is returned. A null wanted
                // language or a null tag never matches here.
                if (want != null && langs[i] != null && langs[i].toLowerCase().startsWith(want.toLowerCase()))
                {
                    return values[i];
                }
            }
        }
        for (int i = 0; i < values.length; i++)
        {
            if (langs[i] == null || langs[i].length() == 0)
            {
                return values[i];
            }
        }
        // The arrays hold at least one entry, because the callers return null for empty input, so
        // index 0 exists.
        return values[0];
    }
}
