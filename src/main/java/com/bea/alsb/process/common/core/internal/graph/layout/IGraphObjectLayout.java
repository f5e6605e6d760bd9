/*
 * Contract for arranging a list of child graph objects and returning the total size they take,
 * with alignment constants. The shown layouts test only CENTER.
 */
package com.bea.alsb.process.common.core.internal.graph.layout;

import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;

import java.awt.Dimension;
import java.util.List;

public interface IGraphObjectLayout {
	 
 	int TOP = 0;
	int CENTER = 1;
	int LEFT = 3;
	
	public Dimension layout(List<? extends IMutableGraphObject> children, ILayoutContext context);
}
