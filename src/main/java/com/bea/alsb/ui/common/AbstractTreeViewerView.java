/*
 * Base Eclipse view that shows a tree; subclasses supply the content provider, label provider and
 * input, and may override hooks for double-click, context menu items and toolbar items.
 * createPartControl builds the viewer, then create prepares the double-click listener and register
 * wires the context menu, toolbar and that listener; dispose undoes register through unregister.
 * The viewer is also published as the site's selection provider, so other workbench parts see its
 * selection.
 */
package com.bea.alsb.ui.common;

import com.bea.alsb.ui.common.actions.CollapseAllAction;
import com.bea.alsb.ui.common.actions.ExpandAllAction;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.ViewPart;

public abstract class AbstractTreeViewerView extends ViewPart
{
    protected TreeViewer viewer;
    
    private MenuManager menuManager;
    private IMenuListener fillMenuListener;
    
    private IDoubleClickListener doubleClickListener;
    
    public AbstractTreeViewerView() {
    }
    
    public void createPartControl(Composite parent)
    {
        // Multi-selection tree with both scrollbars; it must exist before any hook runs, since
        // register and the toolbar actions use it.
        viewer = new TreeViewer(parent, 
            SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        viewer.setContentProvider(getViewerContentProvider());
        viewer.setLabelProvider(getViewerLabelProvider());
        // A plain ViewerSorter orders siblings by their label text.
        viewer.setSorter(new ViewerSorter());
        viewer.setInput(getViewerInput());
        viewer.expandAll();
        // expandAll opens what is already loaded; -1 (ALL_LEVELS) makes elements added later
        // expand fully too.
        viewer.setAutoExpandLevel(-1);
        
        getSite().setSelectionProvider(viewer);
        
        // create must precede register, because register adds doubleClickListener, which create
        // assigns.
        create();
        register();
    }
    
    public void setFocus()
    {
        viewer.getControl().setFocus();
    }
    
    public void dispose()
    {
        unregister();
        super.dispose();
    }
    
    /**
     * To be implemented by subclasses.
     */
    protected abstract IContentProvider getViewerContentProvider();
    
    /**
     * To be implemented by subclasses.
     */
    protected abstract IBaseLabelProvider getViewerLabelProvider();
    
    /**
     * To be implemented by subclasses.
     */
    protected abstract Object getViewerInput();
    
    protected void viewerDoubleClick() {
    }

    protected void fillViewerContextMenu(IMenuManager manager) {
    }

    /**
     * Hook for subclasses to add their own items to the view's toolbar.
     * The default implementation does nothing.
     */
    protected void contributeToToolBar(IToolBarManager manager)
    {
    }

    protected void create()
    {
        doubleClickListener = new IDoubleClickListener() {   
            public void doubleClick(DoubleClickEvent event) {
                viewerDoubleClick();
            }
        };
    }

    protected void register()
    {
        hookContextMenu();
        contributeToActionBars();
        viewer.addDoubleClickListener(doubleClickListener);
    }
    
    protected void unregister()
    {
        // Depends on menuManager and fillMenuListener having been set by register through
        // hookContextMenu.
        menuManager.removeMenuListener(fillMenuListener);
        viewer.removeDoubleClickListener(doubleClickListener);
    }

    protected void showErrorMessage(String title, String message) {
        MessageDialog.openError(viewer.getControl().getShell(), title, message);
    }
    
    private void hookContextMenu() 
    {
        menuManager = new MenuManager("#PopupMenu");
        // The menu is emptied before each showing, and the listener below rebuilds it from the
        // current state.
        menuManager.setRemoveAllWhenShown(true);
        fillMenuListener = new IMenuListener() {
            public void menuAboutToShow(IMenuManager manager) {
                fillContextMenu(manager);
            }
        };
        menuManager.addMenuListener(fillMenuListener);
        Menu menu = menuManager.createContextMenu(viewer.getControl());
        viewer.getControl().setMenu(menu);
        // Registering with the site lets other plugins add entries at the additions separator.
        getSite().registerContextMenu(menuManager, viewer);
    }
    
    private void fillContextMenu(IMenuManager manager) {
        fillViewerContextMenu(manager);
        // Added last so contributed entries appear after the subclass's own items.
        manager.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
    }
    
    private void contributeToActionBars()
    {
        IActionBars bars = getViewSite().getActionBars();
        IToolBarManager toolBar = bars.getToolBarManager();
        // Subclass items come first, then expand-all, collapse-all and a trailing separator.
        contributeToToolBar(toolBar);
        toolBar.add(new ExpandAllAction(viewer));
        toolBar.add(new CollapseAllAction(viewer));
        toolBar.add(new Separator());
    }
}
