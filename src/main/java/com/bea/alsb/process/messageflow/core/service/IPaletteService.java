/*
 * Lookup over a three-level palette in which items sit in categories and categories sit in groups.
 * Each level can be fetched by id or listed in full. A category or group can also be found from a
 * member below it, so a caller can walk from an item up to its category and its group.
 */
package com.bea.alsb.process.messageflow.core.service;

import com.bea.workshop.common.ui.palette.model.PaletteCategory;
import com.bea.workshop.common.ui.palette.model.PaletteCategoryGroup;
import com.bea.workshop.common.ui.palette.model.PaletteItem;

import java.util.List;

public interface IPaletteService {

    public PaletteItem getPaletteItem(String id);

    public List<PaletteItem> getPaletteItems();

    public PaletteCategory getPaletteCategory(String id);

    public PaletteCategory getPaletteCategory(PaletteItem item);

    public List<PaletteCategory> getPaletteCategories();

    public PaletteCategoryGroup getPaletteGroup(String id);

    public PaletteCategoryGroup getPaletteGroup(PaletteCategory category);

    public PaletteCategoryGroup getPaletteGroup(PaletteItem item);

    public List<PaletteCategoryGroup> getPaletteGroups();

}
