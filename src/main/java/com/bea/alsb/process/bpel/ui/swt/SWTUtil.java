package com.bea.alsb.process.bpel.ui.swt;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TreeItem;

public class SWTUtil {

    
    
    /**
     * Sets tip's tooltip to the text of whichever of the first two columns of item contains the
     * event point. If no column matches, it clears the tooltip to "".
     */
    public static void setToolTipText( Item item, Control tip, Event event ) {
        boolean set = false;

        if( item != null ) {
            // only the first two columns are checked
            int columnCount = 2;
            
            for( int columnIndex = 0; columnIndex < columnCount; columnIndex++ ) {
                // Items other than TableItem or TreeItem get null bounds and are skipped.
                Rectangle itemBounds = item instanceof TableItem ? ((TableItem)item).getBounds( columnIndex ) :
                    item instanceof TreeItem ? ((TreeItem)item).getBounds( columnIndex ) : null;

                if( itemBounds != null && itemBounds.contains(event.x, event.y) ) {
                    String text = item instanceof TableItem ? ((TableItem)item).getText( columnIndex ) :
                        item instanceof TreeItem ? ((TreeItem)item).getText(columnIndex ) : "";
                    String toolTipText = tip.getToolTipText();
                    // The tooltip is replaced only when the current one is non-null. A null
                    // tooltip therefore ends up cleared to "".
                    if( text != null && toolTipText != null && !text.equals( toolTipText ) ) {
                        tip.setToolTipText(text);
                        set = true;
                    }
                    // Text that already matches counts as set, so the tooltip is not reset.
                    if( text != null && toolTipText != null && text.equals( toolTipText ) ) {
                        set = true;
                    }
                }
            }
        }
        if( !set ) {
            tip.setToolTipText("");
        }
        
        
    }

    

    /**
     * Algorithm to compute table height hint.
     * We need to provide a height hint on a Table in order to arrive at a prefered height
     * on a GridLayout.
     * This currently doesn't take in account the fact that some rows in a multi-select Table
     * might wrap onto second lines due to long content.
     */
    public static int getTableHeightHint( Table table, int rows ) {
        // The font is switched first so that getItemHeight measures rows in the dialog font.
        if (table.getFont().equals(JFaceResources.getDefaultFont()))
            table.setFont(JFaceResources.getDialogFont());
        
        // Example: item height 18, 5 rows, header 20, grid lines 1 wide and visible gives 90 + 20
        // + 4 = 114.
        int height = table.getItemHeight() * rows;
        
        // TODO add room for horizontal scrollbar if it is present
        height += table.getHeaderHeight();
        if (table.getLinesVisible()) {
            // Lines fall only between rows, hence rows - 1. With rows of 0 this subtracts one line
            // width.
            height += table.getGridLineWidth() * (rows - 1);
        }
        return height;
    }
    
}
