/*
 * Shows a small tip window with a file's workspace path when the mouse hovers over a file leaf in
 * the tree. The listeners attached by activateTooltipHandler share the shell, the labels and the
 * last-hovered-item fields. They hide the tip on a click or when the mouse leaves, and rebuild it
 * only when the hover moves to a different item.
 */
package com.bea.alsb.ui.explorer.resourcebrowser;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

public final class ResourceBrowserToolTipHandler
{
    private Shell tipShell;
    private Label tipLabelImage, tipLabelText;
    private Widget tipWidget; // widget this tooltip is hovering over
    private Point tipPosition; // the position being hovered over

    public ResourceBrowserToolTipHandler(Shell parent)
    {
        Display display = parent.getDisplay();

        // ON_TOP keeps the tip above its parent window; TOOL requests a tool-window style.
        tipShell = new Shell(parent, SWT.ON_TOP | SWT.TOOL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 2;
        layout.marginHeight = 2;
        tipShell.setLayout(layout);

        tipShell.setBackground(display
                .getSystemColor(SWT.COLOR_INFO_BACKGROUND));

        // The image label is always cleared in mouseHover, so only the text column shows content.
        tipLabelImage = new Label(tipShell, SWT.NONE);
        tipLabelImage.setForeground(display
                .getSystemColor(SWT.COLOR_INFO_FOREGROUND));
        tipLabelImage.setBackground(display
                .getSystemColor(SWT.COLOR_INFO_BACKGROUND));
        tipLabelImage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
                | GridData.VERTICAL_ALIGN_CENTER));

        tipLabelText = new Label(tipShell, SWT.NONE);
        tipLabelText.setForeground(display
                .getSystemColor(SWT.COLOR_INFO_FOREGROUND));
        tipLabelText.setBackground(display
                .getSystemColor(SWT.COLOR_INFO_BACKGROUND));
        tipLabelText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
                | GridData.VERTICAL_ALIGN_CENTER));
    }

    public void activateTooltipHandler(final Control control)
    {
        control.addMouseListener(new MouseAdapter()
        {
            public void mouseDown(MouseEvent e)
            {
                if (tipShell.isVisible())
                {
                    tipShell.setVisible(false);
                }
            }
        });

        control.addMouseTrackListener(new MouseTrackAdapter()
        {
            public void mouseExit(MouseEvent e)
            {
                if (tipShell.isVisible())
                {
                    tipShell.setVisible(false);
                }
                // Forgetting the item lets the tip reappear when the mouse comes back to the same
                // row.
                tipWidget = null;
            }

            public void mouseHover(MouseEvent event)
            {
                Point pt = new Point(event.x, event.y);
                Widget widget = event.widget;
                if (widget instanceof Tree)
                {
                    // Hover coordinates are relative to the tree, which is what getItem expects;
                    // blank space below the last row gives null.
                    widget = ((Tree) widget).getItem(pt);
                }
                if (widget == null)
                {
                    tipShell.setVisible(false);
                    tipWidget = null;
                    return;
                }
                // Repeated hover events over the same row return early and keep the tip as shown.
                if (widget == tipWidget)
                {
                    return;
                }
                tipWidget = widget;

                // remember the display position of the newly hovered item
                tipPosition = control.toDisplay(pt);

                String toolTipText = getToolTipText(widget);
                if (toolTipText == null)
                {
                    // tipWidget stays set here, so hovering again over the same folder row
                    // recomputes nothing until another row is entered.
                    tipShell.setVisible(false);
                    return;
                }

                tipLabelText.setText(toolTipText);
                tipLabelImage.setImage(null);

                // Packing sizes the shell to the new text before setHoverLocation reads its bounds
                // for clamping.
                tipShell.pack();

                setHoverLocation(tipShell, tipPosition);
                tipShell.setVisible(true);
            }
        });
    }

    private String getToolTipText(Widget w)
    {
        Object o = w.getData();

        if (o instanceof AlsbVirtualResource)
        {
            // Full paths start with a slash, which substring(1) removes:
            // /MyProject/folder/file.xml becomes MyProject/folder/file.xml.
            return ((AlsbVirtualResource) o).getFileResource().getFullPath()
                    .toString().substring(1);
        }

        return null;
    }

    private void setHoverLocation(Shell shell, Point position)
    {
        // Places the tip 16 pixels below the pointer, clamped inside the display: with a 1920x1080
        // display, a 200x30 tip and the pointer at (1800, 1060), x becomes min(1800, 1720)=1720
        // and y becomes min(1076, 1050)=1050; the max with 0 stops negative positions.
        Rectangle displayBounds = shell.getDisplay().getBounds();
        Rectangle shellBounds = shell.getBounds();
        shellBounds.x = Math.max(Math.min(position.x, displayBounds.width
                - shellBounds.width), 0);
        shellBounds.y = Math.max(Math.min(position.y + 16, displayBounds.height
                - shellBounds.height), 0);
        shell.setBounds(shellBounds);
    }
}
