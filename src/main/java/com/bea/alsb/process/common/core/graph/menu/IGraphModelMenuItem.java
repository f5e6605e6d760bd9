package com.bea.alsb.process.common.core.graph.menu;

/**
 * A menu item supported by the process model to be 
 * used by either a menu item or toolbar contribution.
 * 
 * <p>
 * It is possible that a menu representation may not be able
 * to represent all aspects of a toolbar contribution. In order to distinguish between
 * the differences in the representation and support the item 
 * must be instanceof one of the recognized base types including:
 * IGraphModelSeparator
 * IGraphModelAction
 * IGraphModelMenu
 * 
 * 
 *
 */
public interface IGraphModelMenuItem
{

}
