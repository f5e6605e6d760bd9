/*
 * Describes the publish table action type, handing true and its PublishUiMessages label and
 * mnemonic to POType.
 */
package com.bea.alsb.stages.publish.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.publish.ui.PublishUiMessages;

public class PublishTableType extends POType {

	public PublishTableType() {
		super(true, PublishUiMessages.PublishTableType_label, PublishUiMessages.PublishTableType_mnemonic);
	}

}
