/*
 * Shows a custom hover tip for a control. The constructor builds a hidden, always-on-top shell
 * with an image label and a text label in two columns. activateHoverHelp attaches mouse listeners
 * that fill, place and show that shell. For tool bars, tables and trees the tip follows the item
 * under the pointer, and tipWidget remembers which widget the tip belongs to. As written here
 * getToolTipText returns empty text, so no tip appears unless it returns text.
 */
package com.bea.alsb.process.bpel.ui.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

public class ToolTipHandler {
    private Shell parentShell;
    private Shell tipShell;
    /**
     * The image label takes the first column of the tip shell's grid and the text label the
     * second.
     */
    private Label tipLabelImage, tipLabelText;
    private Widget tipWidget;
    private Point tipPosition;

    public ToolTipHandler(Shell parent) {
        Display display = parent.getDisplay();
        this.parentShell = parent;

        // The tip shell is created once and reused: the listeners only hide and show it, and
        // nothing here disposes it.
        tipShell = new Shell(parentShell, SWT.ON_TOP);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginWidth = 2;
        gridLayout.marginHeight = 2;

        tipShell.setLayout(gridLayout);
        // The system info colours give the tip the platform's tooltip look, and each label is
        // given the same colours as well.
        tipShell.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
        tipLabelImage = new Label(tipShell, SWT.NONE);
        tipLabelImage.setForeground(display.getSystemColor(SWT.COLOR_INFO_FOREGROUND));
        tipLabelImage.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
        tipLabelImage.setLayoutData(gridData);

        // set text
        tipLabelText = new Label(tipShell, SWT.NONE);
        tipLabelText.setForeground(display.getSystemColor(SWT.COLOR_INFO_FOREGROUND));
        tipLabelText.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));

        gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
        tipLabelText.setLayoutData(gridData);
    }

    /**
     * Set the specified location of the shell.
     * 
     * @param shell
     *            Shell to set location for.
     * @param mousePosition
     *            Position of mouse in displays coordinates.
     */
    private void setHoverLocation(Shell shell, Point mousePosition) {
        Rectangle displayBounds = shell.getDisplay().getBounds();
        Rectangle shellBounds = shell.getBounds();
        // Places the tip at the mouse x and 16 pixels below the mouse y, clamped so it stays on
        // the display. With a 1920x1080 display, a 200x30 tip and the mouse at (1850, 1070), x
        // becomes min(1850, 1720) = 1720 and y becomes min(1086, 1050) = 1050. A negative result
        // is raised to 0.
        shellBounds.x = Math.max(Math.min(mousePosition.x, displayBounds.width - shellBounds.width), 0);
        shellBounds.y = Math.max(Math.min(mousePosition.y + 16, displayBounds.height - shellBounds.height), 0);
        shell.setBounds(shellBounds);
    }

    public void activateHoverHelp(final Control control) {

        control.addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent e) {
                // Any click on the control hides a tip that is showing.
                if (tipShell.isVisible())
                    tipShell.setVisible(false);
            }
        });

        // for tool bars, tables and trees the item under the mouse is used
        control.addMouseTrackListener(new MouseTrackAdapter() {
            public void mouseExit(MouseEvent e) {
                if (tipShell.isVisible())
                    tipShell.setVisible(false);
                // Clearing tipWidget lets the tip appear again when the pointer comes back to the
                // same item.
                tipWidget = null;
            }

            public void mouseHover(MouseEvent event) {
                Point pt = new Point(event.x, event.y);
                Widget widget = event.widget;
                // On a container the hover point is mapped to the item under it. If no item lies
                // there, widget becomes null and the tip is hidden below.
                if (widget instanceof ToolBar) {
                    widget = ((ToolBar) widget).getItem(pt);
                }
                if (widget instanceof Table) {
                    widget = ((Table) widget).getItem(pt);
                }
                if (widget instanceof Tree) {
                    widget = ((Tree) widget).getItem(pt);
                }
                if (widget == null) {
                    tipShell.setVisible(false);
                    tipWidget = null;
                    return;
                }
                // A repeat hover on the widget the tip already belongs to skips the repack and the
                // relocation.
                if (widget == tipWidget)
                    return;
                // tipWidget is recorded before the text check. So a widget with empty text is
                // still remembered, and later hovers on it return early until the mouse exits or
                // another widget is hovered.
                tipWidget = widget;
                // Event coordinates are relative to the control, so they are converted to display
                // coordinates, which is what setHoverLocation compares against the display bounds.
                tipPosition = control.toDisplay(pt);
                String tooltip = getToolTipText(widget);
                Image image = getToolTipImage(widget);
                if (tooltip == null || tooltip.length() == 0)
                    return;
                // Update the text and/or image of the tip label
                tipLabelText.setText(tooltip != null ? tooltip : "");
                // A null image clears any image left over from an earlier tip.
                tipLabelImage.setImage(image);
                // Packing before positioning makes the clamp in setHoverLocation use the tip's new
                // size.
                tipShell.pack();
                setHoverLocation(tipShell, tipPosition);
                tipShell.setVisible(true);
            }
        });
    }

    /**
     * Returns an empty string for every widget, which makes mouseHover return before showing the
     * tip.
     */
    public String getToolTipText(Widget widget) {
        return "";
    }

    public Image getToolTipImage(Widget widget) {
        return null;
    }
}
