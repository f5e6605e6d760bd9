package com.bea.wli.sb.resources.alertdestination;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

/**
 * Texts of the alert destinations: the labels of their destination fields
 * ({@code com.bea.wli.sb.resources.alertdestination.AlertDestinationTextLocalizer}).
 */
public class AlertDestinationText extends BaseText
{
    public AlertDestinationText(String key)
    {
        super(key);
    }

    @Override
    protected Message getMessage()
    {
        return MESSAGE;
    }

    /** Above the constants, which need it when they are built. */
    private static final Message MESSAGE = new Message("com.bea.wli.sb.resources.alertdestination.AlertDestinationTextLocalizer");

    public static final AlertDestinationText EMAIL_RECIPIENTS = new AlertDestinationText("EMAIL_RECIPIENTS");
    public static final AlertDestinationText EMAIL_RECIPIENTS_INFO = new AlertDestinationText("EMAIL_RECIPIENTS_INFO");
    public static final AlertDestinationText DESTINATION = new AlertDestinationText("DESTINATION");
    public static final AlertDestinationText DESTINATION_INFO = new AlertDestinationText("DESTINATION_INFO");
}
