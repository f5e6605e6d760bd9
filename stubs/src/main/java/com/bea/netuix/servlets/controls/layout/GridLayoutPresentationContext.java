// Stand-in for the portal framework (com.bea.netuix): a layout putting its places in a grid of a
// given number of columns (or rows), filled row by row (or column by column).
package com.bea.netuix.servlets.controls.layout;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class GridLayoutPresentationContext extends LayoutPresentationContext {
    public GridLayoutPresentationContext() {
        super("layout");
    }

    public static GridLayoutPresentationContext getGridLayoutPresentationContext(HttpServletRequest request) {
        return current(request, GridLayoutPresentationContext.class);
    }

    /** The places as rows of cells; a cell with no place is null. */
    public PlaceholderPresentationContext[][] getPlaceholderGrid() {
        List<PlaceholderPresentationContext> places = getPlaceholders();
        int n = places.size();
        int rows = Integer.parseInt(getProperty("rows", "0"));
        int columns = Integer.parseInt(getProperty("columns", "0"));
        if (columns <= 0 && rows <= 0) {
            columns = Math.max(1, n);
        }
        boolean byColumn = columns <= 0;
        if (byColumn) {
            columns = (n + rows - 1) / rows;
        } else {
            rows = Math.max(1, (n + columns - 1) / columns);
        }
        PlaceholderPresentationContext[][] grid = new PlaceholderPresentationContext[rows][columns];
        for (int k = 0; k < n; k++) {
            if (byColumn) {
                grid[k % rows][k / rows] = places.get(k);
            } else {
                grid[k / columns][k % columns] = places.get(k);
            }
        }
        return grid;
    }
}
