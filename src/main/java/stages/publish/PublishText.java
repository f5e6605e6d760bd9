package stages.publish;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

/**
 * Texts of the publish actions ({@code stages.publish.PublishTextLocalizer}).
 */
public class PublishText extends BaseText
{
    public PublishText(String key)
    {
        super(key);
    }

    @Override
    protected Message getMessage()
    {
        return MESSAGE;
    }

    /** Above the constants, which need it when they are built. */
    private static final Message MESSAGE = new Message("stages.publish.PublishTextLocalizer");

    public static final PublishText VAL_NO_CASE_OPERATOR = new PublishText("VAL_NO_CASE_OPERATOR");
    public static final PublishText VAL_NO_CASE_VALUE = new PublishText("VAL_NO_CASE_VALUE");
}
