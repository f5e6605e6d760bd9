/*
 * Defines the node type for dynamic routing by passing true and its label and mnemonic from
 * RoutingUiMessages to POType.
 */
package com.bea.alsb.stages.routing.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.routing.ui.RoutingUiMessages;

/**
 * Dynamic Routing node type
 */
public class DynamicRoutingType extends POType {
	
	/**
	 * Constructor
	 */
	public DynamicRoutingType() {
		super(true, RoutingUiMessages.DynamicRoutingType_label, RoutingUiMessages.DynamicRoutingType_mnemonic);
	}
}
