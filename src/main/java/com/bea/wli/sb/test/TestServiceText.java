package com.bea.wli.sb.test;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

import java.util.Locale;

/**
 * Texts of the test service (the messages of its errors).
 */
public class TestServiceText extends BaseText
{
    public TestServiceText(String key)
    {
        super(key);
    }

    @Override
    protected Message getMessage()
    {
        return MESSAGE;
    }

    /** The locale the test service's messages are given in: the server's. */
    public static Locale getLocale()
    {
        return Locale.getDefault();
    }

    /** Above the constants, which need it when they are built. */
    private static final Message MESSAGE = new Message("com.bea.wli.sb.test.TestServiceTextLocalizer");

    public static final TestServiceText SVC_INV_CFG_XML_ERROR = new TestServiceText("SVC_INV_CFG_XML_ERROR");
    public static final TestServiceText ERROR_SESSION_NOT_EXIST = new TestServiceText("ERROR_SESSION_NOT_EXIST");
}
