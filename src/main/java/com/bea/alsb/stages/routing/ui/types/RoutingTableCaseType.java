/*
 * Defines the node type for a routing table case by passing true and its RoutingUiMessages label
 * and mnemonic to POType.
 */
package com.bea.alsb.stages.routing.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.routing.ui.RoutingUiMessages;

/**
 * Routing Table Case node type
 */
public class RoutingTableCaseType extends POType {
	
	/**
	 * Constructor
	 */
	public RoutingTableCaseType() {
		super(true,RoutingUiMessages.RoutingTableCaseType_label, RoutingUiMessages.RoutingTableCaseType_mnemonic);
	}
}
