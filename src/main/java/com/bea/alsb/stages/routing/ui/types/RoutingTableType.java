/*
 * Defines the node type for a routing table by passing true and its RoutingUiMessages label and
 * mnemonic to POType.
 */
package com.bea.alsb.stages.routing.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.routing.ui.RoutingUiMessages;

/**
 * Routing Table node type
 */
public class RoutingTableType extends POType {
	
	/**
	 * Constructor
	 */
	public RoutingTableType() {
		super(true,RoutingUiMessages.RoutingTableType_label, RoutingUiMessages.RoutingTableType_mnemonic);
	}
}
