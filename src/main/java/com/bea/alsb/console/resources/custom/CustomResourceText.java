/*
 * Provides localized text keys whose lookups use the custom resources message catalog. getMessage
 * returns one shared static Message, so every instance reads the same bundle.
 */
package com.bea.alsb.console.resources.custom;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

public class CustomResourceText extends Text {
    
    private static final Message MESSAGE = new Message(
            "com.bea.alsb.console.messages.CustomResourcesTextLocalizer"
    ); 
    
    public CustomResourceText(String id) {
        super(id);
    }
    
    @Override
    protected Message getMessage() {
        return MESSAGE;
    }
}
