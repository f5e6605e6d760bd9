/*
 * Provides a popup with a single-selection tree for browsing type-system resources, meant to be
 * specialized by subclasses. createPopupArea builds the tree, and callers then configure it
 * through setContentProvider, setLabelProvider, setFilter and setInput. Those setters all use the
 * tree viewer field, so they work only once the area exists. Each selection change in the tree is
 * forwarded to the overridable onResourceSelection hook. showPopUp positions the shell next to a
 * control before opening it.
 */
package com.bea.alsb.process.bpel.ui.swt.popups;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.process.bpel.ui.swt.PopupPanel;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.util.Collection;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

public class TypeSystemResourceSelectionPopUp extends PopupPanel {

    /**
     * Created in createPopupArea and null until then.
     */
    private TreeViewer mTreeViewer;

    public TypeSystemResourceSelectionPopUp(Shell parentShell) {
        super(parentShell);
    }

    protected void createPopupArea(Composite parent) {
        super.createPopupArea(parent);
        Composite client =
            new Composite(parent, SWT.BORDER);
        client.setLayout(new GridLayout(2, false));
        client.setLayoutData(new GridData(SWT.FILL,
                                          SWT.FILL, true,
                                          true, 1, 1));

        mTreeViewer = new TreeViewer(client, SWT.SINGLE);
        int itemHeight = ((Tree)mTreeViewer.getControl()).getItemHeight();
        // Sizes the tree to show about ten rows. Its width is a seventh of the monitor's client
        // area, for example 274 pixels on a 1920-pixel-wide area, by integer division.
        int controlHeight = 10 * itemHeight;
        int controlWidth =
            getShell().getMonitor().getClientArea().width / 7;
        GridData viewerListData =
            new GridData(SWT.FILL,
                         SWT.FILL, true, true, 2, 1);
        viewerListData.heightHint = controlHeight;
        viewerListData.widthHint = controlWidth;
        mTreeViewer.getControl().setLayoutData(viewerListData);

        mTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {                      
                    public void selectionChanged(SelectionChangedEvent event) {
                        ISelection selection = event.getSelection();
                        if (selection instanceof StructuredSelection) {
                            // getFirstElement gives null for an empty selection, so the hook may
                            // receive null.
                            Object element =
                                ((StructuredSelection)selection).getFirstElement();
                            onResourceSelection(element);
                        }
                    }
                });
        mTreeViewer.expandAll();
    }

    public void showPopUp(Control control) {
        // Converts the control's location from its parent's coordinates to display coordinates,
        // then places the shell at the control's bottom-right corner.
        Point point = control.getParent().toDisplay(control.getLocation());
        mShell.setBounds(point.x + control.getSize().x, point.y + control.getSize().y,
                         10, 8);
        super.open();
    }

    public void setInput(Object object) {
        if (object != null) {
            // Any other input type is silently ignored, leaving the previous tree input in place.
            if (object instanceof IWSDLTypeSystem ||
                object instanceof IXSDTypeSystem ||
                object instanceof Collection) {
                mTreeViewer.setInput(object);
            }
        }
    }
    
    public void setInitialSelection(Object element) {
        if (element != null) {
            mTreeViewer.setSelection(new StructuredSelection(element));
        }
    }

    /**
     * Adds to the viewer's filters rather than replacing them, so repeated calls stack filters.
     */
    public void setFilter(ViewerFilter filter) {
        mTreeViewer.addFilter(filter);
    }

    public void setContentProvider(IContentProvider contentProvider) {
        mTreeViewer.setContentProvider(contentProvider);
    }

    public void setLabelProvider(ILabelProvider labelProvider) {
        mTreeViewer.setLabelProvider(labelProvider);
    }

    /**
     * Empty by default; subclasses override it to receive the first selected tree element.
     */
    protected void onResourceSelection(Object object) {
    }

}
