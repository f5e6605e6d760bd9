/*
 * Supplies localized text for a message id, looking every id up in the single shared
 * ResourcesTextLocalizer message bundle that getMessage returns.
 */
package com.bea.alsb.flow.resources;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

/**
 * Text loaded from the ResourcesTextLocalizer messages.
 */
public class ResourceText extends BaseText {

	private static final Message MESSAGE = new Message(
			"com.bea.alsb.flow.resources.messages.ResourcesTextLocalizer"); //$NON-NLS-1$

	public ResourceText(String id) {
		super(id);
	}

	protected Message getMessage() {
		return MESSAGE;
	}

}
