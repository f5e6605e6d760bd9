package stages.routing;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

/**
 * Texts of the routing actions ({@code stages.routing.RoutingTextLocalizer}).
 */
public class RoutingText extends BaseText
{
    public RoutingText(String key)
    {
        super(key);
    }

    @Override
    protected Message getMessage()
    {
        return MESSAGE;
    }

    /** Above the constants, which need it when they are built. */
    private static final Message MESSAGE = new Message("stages.routing.RoutingTextLocalizer");

    public static final RoutingText VAL_NO_CASE_OPERATOR = new RoutingText("VAL_NO_CASE_OPERATOR");
    public static final RoutingText VAL_NO_CASE_VALUE = new RoutingText("VAL_NO_CASE_VALUE");
}
