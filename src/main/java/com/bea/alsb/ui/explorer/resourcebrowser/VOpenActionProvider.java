/*
 * Adds Open and Open With entries to a Common Navigator viewer's context menu, and registers the
 * global Open handler. Before doing so it replaces selected AlsbVirtualResource elements with
 * their file resources through VUtils.transformSelection. init must run first, because both the
 * OpenFileAction and the Open With submenu need the workbench page of an
 * ICommonViewerWorkbenchSite. fillContextMenu and fillActionBars each re-read the current
 * selection from the context and feed it to the one shared OpenFileAction.
 */
package com.bea.alsb.ui.explorer.resourcebrowser;

import com.bea.alsb.ui.internal.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.mapping.ResourceMapping;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionConstants;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

public class VOpenActionProvider extends CommonActionProvider {
  
  /**
   * Set only by init; its page is later passed to OpenWithMenu when the submenu is built.
   */
  private ICommonViewerWorkbenchSite  _viewSite      = null;
  private OpenFileAction        _openFileAction;
  /**
   * Stays false unless init finds a workbench view site, so both fill methods do nothing rather
   * than touch an unset action or site.
   */
  private boolean               _contribute          = false;
  
  public VOpenActionProvider() {
    super();
  }
  public void init(final ICommonActionExtensionSite aSite) {
    if (aSite.getViewSite() instanceof ICommonViewerWorkbenchSite) {
        _viewSite = (ICommonViewerWorkbenchSite) aSite.getViewSite();
        // One action bound to the page and reused for every menu fill; its enabled state is
        // refreshed through selectionChanged each time.
        _openFileAction = new OpenFileAction(_viewSite.getPage()); 
        _contribute = true;
    }
  }
  public void fillContextMenu(IMenuManager menu) {
    if (_contribute) {
      final ISelection selection = getContext().getSelection();
      if (!selection.isEmpty()) {
        IStructuredSelection sSelection = (IStructuredSelection) selection;    
        // The action receives the backing file resources, not the virtual wrappers shown in the
        // tree.
        sSelection = VUtils.transformSelection(sSelection); 
        
        _openFileAction.selectionChanged(sSelection); 
        
        // The Open entry is inserted after the open group only when the action accepts the
        // transformed selection.
        if (_openFileAction.isEnabled()) {
          menu.insertAfter(ICommonMenuConstants.GROUP_OPEN, _openFileAction);
        }
        
        // For Open With menu support
        addOpenWithMenu(menu);
      }
    }
  }
  
  
  
  public void fillActionBars(final IActionBars actionBars) {
   if (!_contribute) {
     return;
   }
   
   IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
   selection = VUtils.transformSelection(selection);
   
   // The global Open handler is set only for exactly one IFile; with two files or a folder
   // selected, this call leaves the action bars unchanged.
   if (selection.size() == 1 && selection.getFirstElement() instanceof IFile) {
     _openFileAction.selectionChanged(selection); 
     actionBars.setGlobalActionHandler(ICommonActionConstants.OPEN, _openFileAction);
   }
  }
  
  private void addOpenWithMenu(IMenuManager menu) {
    final IStructuredSelection selection = 
      VUtils.transformSelection((IStructuredSelection)getContext().getSelection());
    // Open With is offered only for a single-element selection.
    if (selection != null && selection.size() == 1) {
      final Object first = selection.getFirstElement();
      // An IResource that is not a file, such as a folder, is dropped on the else branch. An
      // element with no IResource adapter is tried as a ResourceMapping instead, so it can still
      // get a submenu.
      IAdaptable element = (IAdaptable)Adapters.adapt(first, IResource.class);
      if (element == null) {
        element = (IAdaptable)Adapters.adapt(first, ResourceMapping.class);
      } else if (((IResource)element).getType() != IResource.FILE) {
        element = null;
      }
      
      if (element != null) {
        // The submenu label comes from Messages.VOpenWithMenuItemText, and its id is the Open With
        // group constant.
        MenuManager submenu = new MenuManager(Messages.VOpenWithMenuItemText, ICommonMenuConstants.GROUP_OPEN_WITH); 
        submenu.add(new GroupMarker(ICommonMenuConstants.GROUP_TOP));
        submenu.add(new OpenWithMenu(_viewSite.getPage(), element));
        submenu.add(new GroupMarker(ICommonMenuConstants.GROUP_ADDITIONS));   
        // The two group markers plus the OpenWithMenu make three items, so the count test passes
        // and the submenu's own enabled state decides whether it is appended.
        if (submenu.getItems().length > 2 && submenu.isEnabled()) {
          menu.appendToGroup(ICommonMenuConstants.GROUP_OPEN_WITH, submenu);        
        }
      }
    }
    
  }
}
