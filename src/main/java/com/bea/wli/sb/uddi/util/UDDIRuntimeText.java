package com.bea.wli.sb.uddi.util;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

/**
 * Texts of the UDDI registry runtime: what is wrong with a registry's URLs
 * ({@code com.bea.wli.sb.uddi.util.UDDIRuntimeTextLocalizer}).
 */
public class UDDIRuntimeText extends BaseText
{
    public UDDIRuntimeText(String key)
    {
        super(key);
    }

    @Override
    protected Message getMessage()
    {
        return MESSAGE;
    }

    /** Above the constants, which need it when they are built. */
    private static final Message MESSAGE = new Message("com.bea.wli.sb.uddi.util.UDDIRuntimeTextLocalizer");

    public static final UDDIRuntimeText INVALID_INQUIRY_URL = new UDDIRuntimeText("INVALID_INQUIRY_URL");
    public static final UDDIRuntimeText INVALID_PUBLISH_URL = new UDDIRuntimeText("INVALID_PUBLISH_URL");
    public static final UDDIRuntimeText INVALID_SUBSCRIPTION_URL = new UDDIRuntimeText("INVALID_SUBSCRIPTION_URL");
    public static final UDDIRuntimeText INVALID_SECURITY_URL = new UDDIRuntimeText("INVALID_SECURITY_URL");
}
