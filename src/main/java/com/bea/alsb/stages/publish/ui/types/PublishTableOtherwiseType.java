/*
 * Describes the otherwise branch of the publish table, handing true and its PublishUiMessages
 * label and mnemonic to POType.
 */
package com.bea.alsb.stages.publish.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.publish.ui.PublishUiMessages;

public class PublishTableOtherwiseType extends POType {

	public PublishTableOtherwiseType() {
		super(true, PublishUiMessages.PublishTableOtherwiseType_label, PublishUiMessages.PublishTableOtherwiseType_mnemonic);
	}

}
