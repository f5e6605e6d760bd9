/*
 * Text subclass pairing a message id with one static Message for the ResourcesTextLocalizer
 * bundle, which getMessage returns.
 */
package com.bea.alsb.console.resources;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

public class ResourceText extends Text {
	private final static Message MESSAGE = new Message( "com.bea.alsb.console.messages.ResourcesTextLocalizer" );
	public ResourceText(String id) {
		super(id);
	}
	@Override
    protected Message getMessage() {
		return MESSAGE;
	}
}
