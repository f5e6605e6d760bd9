/*
 * Looks up contributed menu items by id, or returns all of them as a list.
 */
package com.bea.alsb.process.messageflow.core.service;

import java.util.List;

public interface IMenuService {

    public IMenuItem getMenuItem(String id);

    public List<IMenuItem> getMenuItems();
}
