/*
 * Loads menu items contributed to the stages UI extension point and serves them by id or as an
 * ordered list. A lazily created singleton is reached through getInstance. The first call to
 * getMenuItem or getMenuItems reads the Eclipse extension registry into a static id map and list,
 * then reorders the list so that each parent precedes its direct children. The map and list are
 * static, so every instance shares them and the registry is read only once.
 */
package com.bea.alsb.process.messageflow.core.internal.service;

import com.bea.alsb.process.messageflow.core.service.IMenuItem;
import com.bea.alsb.process.messageflow.core.service.IMenuService;
import com.bea.alsb.process.messageflow.core.service.MenuItem;
import com.bea.alsb.ui.common.CommonPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Implementation of service to manipulate with menu items in flow designer / additional plugins.
 */
public class MenuService implements IMenuService {

    /**
     * Extension point contributing the stage menus
     */
    private static final String    STAGES_UI_EXT = "com.bea.alsb.core.stages.ui";

    private static final String    ELT_MENUS     = "menus";
    private static final String    ELT_MENU      = "menu";
    private static final String    ATTR_ID       = "id";

    /**
     * Null until the first lookup. Because loadMenu assigns it before reading the registry, it
     * stays non-null even if loading fails, so a failed load is not retried.
     */
    private static HashMap<String, IMenuItem> map;
    /**
     * Filled in registry order by loadMenu and then reordered in place; getMenuItems hands out
     * this same list object.
     */
    private static List<IMenuItem>            list = new ArrayList<IMenuItem>();
    private static IMenuService      INSTANCE;

    private MenuService() {
    }

    /**
     * Start the menu service
     */
    public static void start() {
        if (INSTANCE == null) {
            INSTANCE = new MenuService();
        }
    }

    /**
     * Retrieve the singleton instance of {@link IMenuService}
     */
    public static IMenuService getInstance() {
        if (INSTANCE == null) {
            start();
        }
        return INSTANCE;
    }

    /**
     * {@inheritDoc}
     */
    public IMenuItem getMenuItem(String id) {
        if (map == null) {
            loadMenu();
        }
        // Unknown ids return null.
        return map.get(id);
    }

    /**
     * {@inheritDoc}
     */
    public List<IMenuItem> getMenuItems() {
        if (map == null) {
            loadMenu();
        }
        return list;
    }

    private static void loadMenu() {
        try {
            map = new HashMap<String, IMenuItem>();
            IExtensionRegistry registry = Platform.getExtensionRegistry();
            IExtensionPoint extPoint = registry.getExtensionPoint(STAGES_UI_EXT);

            IConfigurationElement[] infList =
                extPoint.getConfigurationElements();

            IConfigurationElement[] iConfigurationElements = infList;

            for (int i = 0, n = iConfigurationElements.length; i < n; i++) {
                IConfigurationElement config = iConfigurationElements[i];
                // Menu items sit two levels below each contribution: a menus element that holds
                // the menu elements.
                IConfigurationElement[] menus = config.getChildren(ELT_MENUS);

                for (int j = 0, m = menus.length; j < m; j++) {
                    IConfigurationElement[] menuList =
                        menus[j].getChildren(ELT_MENU);

                    for (int k = 0, l = menuList.length; k < l; k++) {
                        IConfigurationElement e = menuList[k];

                        MenuItem mi = new MenuItem();
                        mi.setConfigurationElement(e);
                        String id = e.getAttribute(ATTR_ID);
                        // For a duplicate id, the map keeps the item read last while the list
                        // keeps both.
                        map.put(id, mi);
                        list.add(mi);
                    }
                }
            }

            // Items are taken in registry order, but an item waits until its parent in the list
            // has been placed, so a parent comes ahead of its direct children.
            orderParentsFirst(list, new MenuComparator());
        } catch (Exception e) {
            CommonPlugin.logError(
                "com.bea.alsb.process.messageflow.core",
                "Unable to load extension " + STAGES_UI_EXT, e);
            e.printStackTrace();
        }
    }

    /**
     * Repeatedly moves to the output the first remaining item that no other remaining item must
     * precede, which keeps registry order among unrelated items. Example: rest [C (parent A), A,
     * B]. C is skipped because A compares below it, so A is picked, then C, then B, giving [A, C,
     * B]. If every remaining item has something ahead of it, pick stays 0 and the first item is
     * taken, so the loop always ends.
     */
    private static void orderParentsFirst(List<IMenuItem> items, Comparator<IMenuItem> cmp) {
        List<IMenuItem> rest = new ArrayList<IMenuItem>(items);
        items.clear();
        while (!rest.isEmpty()) {
            int pick = 0;
            search:
            for (int i = 0; i < rest.size(); i++) {
                for (IMenuItem r : rest) {
                    if (r != rest.get(i) && cmp.compare(r, rest.get(i)) < 0) {
                        continue search;
                    }
                }
                pick = i;
                break;
            }
            items.add(rest.remove(pick));
        }
    }

    /**
     * Returns -1 when o1 is o2's parent, 1 when o2 is o1's parent and 0 otherwise. It relates only
     * a direct parent and child, so orderParentsFirst uses it as a must-come-first test rather
     * than as a sort order.
     */
    private static class MenuComparator implements Comparator<IMenuItem> {
        public int compare(IMenuItem o1, IMenuItem o2) {
            if (o1.getId().equals(o2.getParentId())) {
                return -1;
            }
            
            if (o2.getId().equals(o1.getParentId())) {
                return 1;
            }
            return 0;
        }
    }
}
