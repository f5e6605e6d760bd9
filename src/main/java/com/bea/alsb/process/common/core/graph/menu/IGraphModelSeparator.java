package com.bea.alsb.process.common.core.graph.menu;

/**
 * A separator that can be used for either the 
 * toolbar representation of this object or the menu
 * representation.
 * 
 *
 */
public interface IGraphModelSeparator extends IGraphModelMenuItem
{

}
