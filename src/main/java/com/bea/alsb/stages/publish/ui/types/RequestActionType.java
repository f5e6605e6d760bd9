/*
 * Describes the request action type, handing true and its PublishUiMessages label and mnemonic to
 * POType.
 */
package com.bea.alsb.stages.publish.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.publish.ui.PublishUiMessages;

public class RequestActionType extends POType {

	public RequestActionType() {
		super(true, PublishUiMessages.RequestActionType_label, PublishUiMessages.RequestActionType_mnemonic);
	}

}
