/*
 * Passes a message id to the Text base class and returns, from getMessage, one Message shared by
 * every instance, built from the pipelines localizer name.
 */
package com.bea.alsb.console.pipelines;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

public class PipelinesText extends Text
{
    private static final Message MESSAGE = new Message(
                      "com.bea.alsb.console.messages.PipelinesTextLocalizer");

    public PipelinesText(String id)
    {
        super(id);
    }

    protected Message getMessage()
    {
        return MESSAGE;
    }
}
