/*
 * Defines the node type for a route by passing true and its label and mnemonic from
 * RoutingUiMessages to POType.
 */
package com.bea.alsb.stages.routing.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.routing.ui.RoutingUiMessages;

/**
 * Route node type
 */
public class RoutingType extends POType {
	
	/**
	 * Constructor
	 */
	public RoutingType() {
		super(true,RoutingUiMessages.RoutingType_label, RoutingUiMessages.RoutingType_mnemonic);
	}
}
