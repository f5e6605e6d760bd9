/*
 * Holds the message keys of the bus's resource types as constants, each of which looks up its
 * localized text through the one shared message bundle that getMessage returns.
 */
package com.bea.wli.sb.resources;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

/**
 * Texts of the bus's resource types.
 */
public class ResourceText extends BaseText
{
    public ResourceText(String key)
    {
        super(key);
    }

    @Override
    protected Message getMessage()
    {
        return MESSAGE;
    }

    /** Above the constants, which need it when they are built. */
    private static final Message MESSAGE = new Message("com.bea.wli.sb.resources.ResourceTextLocalizer");

    public static final ResourceText SERVICE_OPERATIONAL_VALUE_NAME = new ResourceText("SERVICE_OPERATIONAL_VALUE_NAME");
    public static final ResourceText SERVICE_OPERATIONAL_VALUE_DESC = new ResourceText("SERVICE_OPERATIONAL_VALUE_DESC");

    /**
     * These keys fill diagnostics with arguments: INVALID_RESOURCE_NAME takes the name and the
     * reason, UNEXPECTED_VALUE takes the type id, the expected value and what was found, and
     * INVALID_ARCHIVE takes the full name and the error message.
     */
    public static final ResourceText INVALID_RESOURCE_NAME = new ResourceText("INVALID_RESOURCE_NAME");
    public static final ResourceText INVALID_XML = new ResourceText("INVALID_XML");
    public static final ResourceText UNEXPECTED_VALUE = new ResourceText("UNEXPECTED_VALUE");
    public static final ResourceText INVALID_ARCHIVE = new ResourceText("INVALID_ARCHIVE");
}
