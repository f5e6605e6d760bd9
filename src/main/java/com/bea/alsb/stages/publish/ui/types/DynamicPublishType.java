/*
 * Describes the dynamic publish action type, handing true and its PublishUiMessages label and
 * mnemonic to POType.
 */
package com.bea.alsb.stages.publish.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.publish.ui.PublishUiMessages;

public class DynamicPublishType extends POType {

	public DynamicPublishType() {
		super(true, PublishUiMessages.DynamicPublishType_label, PublishUiMessages.DynamicPublishType_mnemonic);
	}

}
