/*
 * Describes the publish action type, handing true and its PublishUiMessages label and mnemonic to
 * POType.
 */
package com.bea.alsb.stages.publish.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.publish.ui.PublishUiMessages;

public class PublishType extends POType {

	public PublishType() {
		super(true, PublishUiMessages.PublishType_label, PublishUiMessages.PublishType_mnemonic);
	}

}
