/*
 * Puts a port at the top edge, centred over xComponent.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

import java.awt.Point;

public class TopCenterPortDecoration extends PortDecoration {

	public TopCenterPortDecoration(DefaultGraphNode parent,
			                       AbstractGraphObject xComponent,
			                       AbstractGraphObject yComponent) {
		super(parent, xComponent, yComponent);
	}
	
	public Point getRelativeLocation() {
		// For example, if xComponent is at x 10 and is 80 wide, an 8-wide port gets x = 10 + 40 -
		// 4 = 46. y stays 0.
		return new Point(xComponent.getLocation().x + xComponent.getSize().width/2 - getSize().width/2, 0); 
	}
}
