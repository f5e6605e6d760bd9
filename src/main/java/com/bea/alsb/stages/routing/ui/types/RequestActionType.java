/*
 * Defines the node type for request actions by passing true and its RoutingUiMessages label and
 * mnemonic to POType.
 */
package com.bea.alsb.stages.routing.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.routing.ui.RoutingUiMessages;

/**
 * Request Action node type
 */
public class RequestActionType extends POType {
	
	/**
	 * Constructor
	 */
	public RequestActionType() {
		super(true,RoutingUiMessages.RequestActionType_label, RoutingUiMessages.RequestActionType_mnemonic);
	}
}
