/*
 * Describes a case of the publish table, handing true and its PublishUiMessages label and mnemonic
 * to POType.
 */
package com.bea.alsb.stages.publish.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.publish.ui.PublishUiMessages;

public class PublishTableCaseType extends POType {

	public PublishTableCaseType() {
		super(true, PublishUiMessages.PublishTableCaseType_label, PublishUiMessages.PublishTableCaseType_mnemonic);
	}

}
