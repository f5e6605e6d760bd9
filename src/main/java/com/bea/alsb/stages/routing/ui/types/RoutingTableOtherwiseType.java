/*
 * Defines the node type for a routing table's otherwise case by passing true and its label and
 * mnemonic from RoutingUiMessages to POType.
 */
package com.bea.alsb.stages.routing.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.routing.ui.RoutingUiMessages;

/**
 * Routing Table Otherwise node type
 */
public class RoutingTableOtherwiseType extends POType {
	
	/**
	 * Constructor
	 */
	public RoutingTableOtherwiseType() {
		super(true,RoutingUiMessages.RoutingTableOtherwiseType_label, RoutingUiMessages.RoutingTableOtherwiseType_mnemonic);
	}
}
