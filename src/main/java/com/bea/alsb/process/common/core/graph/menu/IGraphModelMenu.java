package com.bea.alsb.process.common.core.graph.menu;

import java.util.List;

/**
 * A menu to be displayed and used where appropriate
 * in the process model.
 * 
 * <p>
 * Where the possible number of menu items are not known at design
 * time it is perfectly acceptable to have an empty list of 
 * children.
 * 
 *
 */
public interface IGraphModelMenu extends IGraphModelMenuItem
{
    /**
     * Query if the menu item should be enabled or not.
     * 
     * @return True if the menu should be enabled otherwise false.
     */
    boolean isEnabled();

    /**
     * Get the associated image files.
     * 
     * @return The image files to be used to represent the menu item.
     */
    String getImageResource();

    /**
     * Get the label of the menu item to be displayed in the node.
     * 
     * @return The label of the menu item.
     */
    String getLabel();

    /**
     * Get the list of child menu items for this menu.
     * 
     * @return The list of child menu items.
     */
    List<IGraphModelMenuItem> getItems();
}
