/*
 * Defines the node type for response actions by passing true and its label and mnemonic from
 * RoutingUiMessages to POType.
 */
package com.bea.alsb.stages.routing.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.routing.ui.RoutingUiMessages;

/**
 * Response Action node type
 */
public class ResponseActionType extends POType {
	
	/**
	 * Constructor
	 */
	public ResponseActionType() {
		super(true,RoutingUiMessages.ResponseActionType_label, RoutingUiMessages.ResponseActionType_mnemonic);
	}
}
