/*
 * Shows a flow process's WSDL imports and schema imports in two single-selection tables, and lets
 * the user delete an entry from each table's context menu. setInput registers the section as a
 * listener on the activity's first IImportInfo child. When an import child is inserted or removed,
 * refreshAsNeeded forces refresh, which points both viewers at the activity again so their content
 * providers re-read the import lists. Deletion goes through TableMenuListener, which asks for
 * confirmation and wraps the removal in one change-manager transaction. refresh only touches the
 * viewers once createControls has built them.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.Messages;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.common.core.props.IChangeManager;
import com.bea.alsb.process.flow.core.design.activities.IFlowProcess;
import com.bea.alsb.process.flow.core.design.activities.process.IImportInfo;
import com.bea.alsb.process.flow.core.design.activities.process.ISchemaImport;
import com.bea.alsb.process.flow.core.design.activities.process.IWSDLImport;

import java.util.Collection;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ImportsSection extends ActivityPropertySection {
  protected TableViewer mWSDLImportsViewer = null;
  protected TableViewer mSchemaImportsViewer = null;

  /**
   * Cached so that each viewer gets one menu listener and dispose can detach it from the matching
   * menu item.
   */
  private SelectionListener mWSDLMenuSelectionListener = null;
  private SelectionListener mSchemaMenuSelectionListener = null;
  private MenuItem delItem;
  private MenuItem delItem2;
  
  /**
   * The import-info child being observed, kept so that the listener can be removed from it on a
   * new input or on dispose.
   */
  private IImportInfo mImportInfo = null;
  
  @Override
  public void setInput(IWorkbenchPart part, ISelection selection) {
    super.setInput(part, selection);
    // Detach from the previous child first, so a section reused for another selection stops
    // getting events from the old model.
    if (mImportInfo != null) {
      mImportInfo.removeProcessModelObjectListener(this);
      mImportInfo = null;
    }
    if (mActivity != null) {
      // Only the first IImportInfo child is observed; if the activity has none, no listener is
      // registered here.
      mImportInfo = mActivity.getFirstChild(IImportInfo.class);
      if (mImportInfo != null) {
        mImportInfo.addProcessModelObjectListener(this);
      }
    }
  }

  @Override
  public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
    super.createControls(parent, aTabbedPropertySheetPage);
    
    
    Composite topComposite = getWidgetFactory().createFlatFormComposite(parent);
    // Two columns: each label sits to the left of its table.
    topComposite.setLayout(new GridLayout(2, false));
    
    CLabel label1 = getWidgetFactory().createCLabel(topComposite, Messages.getString("Imports.wsdl_imports"));
    label1.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1,1));
    
    mWSDLImportsViewer = new TableViewer(topComposite, SWT.BORDER|SWT.SINGLE|SWT.V_SCROLL|SWT.H_SCROLL);
    GridData data1 = new GridData(SWT.FILL, SWT.FILL, false, false, 1,1); 
    // The size hints make each table 400 by 70 pixels, and with grabbing turned off the grid does
    // not stretch it.
    data1.widthHint = 400;
    data1.heightHint = 70;        
    mWSDLImportsViewer.getControl().setLayoutData(data1);
      
    // The flag picks which list the provider returns: true for WSDL imports, false for schema
    // imports. Both providers ignore the viewer input and read the current activity.
    IStructuredContentProvider importsContentProvider = new ImportsContentProvider(true);
    mWSDLImportsViewer.setContentProvider(importsContentProvider);
    mWSDLImportsViewer.setLabelProvider(new ImportsLabelProvider());


      
    CLabel label = getWidgetFactory().createCLabel(topComposite, Messages.getString("Imports.schema_imports"));
    label.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1,1));

    mSchemaImportsViewer = new TableViewer(topComposite, SWT.BORDER|SWT.SINGLE|SWT.V_SCROLL|SWT.H_SCROLL);      
    GridData data2 = new GridData(SWT.FILL, SWT.FILL, false, false, 1,1);
    data2.widthHint = 400;
    data2.heightHint = 70;              
    mSchemaImportsViewer.getControl().setLayoutData(data2);


    importsContentProvider = new ImportsContentProvider(false);
    mSchemaImportsViewer.setContentProvider(importsContentProvider);
    mSchemaImportsViewer.setLabelProvider(new ImportsLabelProvider());

    // context menu  
    Menu m1 = new Menu(mWSDLImportsViewer.getTable());        
    // Each table gets its own menu with a single delete item. The listener is bound to that
    // table's viewer, so a delete acts on that table's selection.
    delItem = new MenuItem(m1, SWT.PUSH);
    delItem.setText(Messages.getString("Imports.del_action"));
    delItem.addSelectionListener(getTableMenuSelectionListener(mWSDLImportsViewer));
    mWSDLImportsViewer.getTable().setMenu(m1);
    
    Menu m2 = new Menu(mSchemaImportsViewer.getTable());
    delItem2 = new MenuItem(m2, SWT.PUSH);
    delItem2.setText(Messages.getString("Imports.del_action"));   
    delItem2.addSelectionListener(getTableMenuSelectionListener(mSchemaImportsViewer));
    mSchemaImportsViewer.getTable().setMenu(m2);      
  }
  
  @Override
  public void refresh() {
    
    // The inherited refresh flag gates all the work. It is cleared at the end, so later calls do
    // nothing until something sets it again, as refreshAsNeeded does.
    if (!getRefresh()) return;
    
    if (mWSDLImportsViewer != null && mWSDLImportsViewer.getContentProvider() != null &&
        mSchemaImportsViewer != null && mSchemaImportsViewer.getContentProvider() != null) {

        // The input is cleared and then set back to the activity, followed by an explicit refresh,
        // so the rows are rebuilt from the providers' fresh reads of the import lists.
        mWSDLImportsViewer.setInput(null);
        mSchemaImportsViewer.setInput(null);        

        mWSDLImportsViewer.setInput(mActivity);
        mWSDLImportsViewer.refresh();        
        mSchemaImportsViewer.setInput(mActivity);
        mSchemaImportsViewer.refresh();
    }
    setRefresh(false);
  }

  @Override
  public void dispose() {
    super.dispose();

    // Listeners are detached only while their menu items are still alive, because SWT throws when
    // a listener is removed from a disposed widget.
    if (mSchemaMenuSelectionListener != null && !delItem2.isDisposed()) {
      delItem2.removeSelectionListener(mSchemaMenuSelectionListener);
      mSchemaMenuSelectionListener = null;
    }
    if (mWSDLMenuSelectionListener != null && !delItem.isDisposed()) {
        delItem.removeSelectionListener(mWSDLMenuSelectionListener);
        mWSDLMenuSelectionListener = null;
    }    
    // Stop observing the model so it no longer calls back into a disposed section.
    if (mImportInfo != null) {
      mImportInfo.removeProcessModelObjectListener(this);
    }    
  }

  /**
   * Creates and caches one listener per viewer on the first request. A repeat request for the same
   * viewer, or a viewer that is neither table, returns null.
   */
  private SelectionListener getTableMenuSelectionListener(TableViewer aViewer) {
    
    if (mSchemaMenuSelectionListener == null && aViewer == mSchemaImportsViewer) {
      mSchemaMenuSelectionListener = new TableMenuListener(aViewer);
      return mSchemaMenuSelectionListener;
      
    } else if (mWSDLMenuSelectionListener == null && aViewer == mWSDLImportsViewer) {
      mWSDLMenuSelectionListener = new TableMenuListener(aViewer);
      return mWSDLMenuSelectionListener;
    }
    return null;
  }

	@Override
	public void childInserted(IProcessModelObject parent, IProcessModelObject newTransparantParent, IProcessModelObject child) {
	  // The child is cast to the BPEL model type, and only import children lead to a refresh.
	  refreshAsNeeded((IBPELProcessModelObject) child);
	}

  @Override
  public void childRemoved(IProcessModelObject transparentParent, IProcessModelObject child) {
    refreshAsNeeded((IBPELProcessModelObject) child);
  }

  /**
   * The flag must be set before calling refresh, since refresh returns at once when it is clear.
   * Other kinds of child leave the tables unchanged.
   */
  private void refreshAsNeeded(IBPELProcessModelObject anObject) {
    if (anObject instanceof ISchemaImport || anObject instanceof IWSDLImport) {
      setRefresh(true);
      refresh();
    }
  }
	
  // --------------------------------------------------------------------------
  // inner classes
  // --------------------------------------------------------------------------
  private class TableMenuListener implements SelectionListener {
    private TableViewer mTableViewer;

    public TableMenuListener(TableViewer aViewer) {
      mTableViewer = aViewer;
    }

    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /**
     * Deletes the table's first selected element once the user answers yes, and does the removal
     * inside a single change-manager transaction.
     */
    public void widgetSelected(SelectionEvent event) {

      IStructuredSelection selection = (IStructuredSelection)mTableViewer.getSelection();
      if (selection != null) {
        Object selectedElement = selection.getFirstElement();
        if (!isConfirmed(mTableViewer)) {
          return;
        }

        // The casts below assume the activity is a flow process; the content providers only show
        // rows when it is one.
        IChangeManager changeManager = mActivity.getProcessModel().getChangeManager();
        changeManager.beginChanges("delete import");
        // The element's type, not the table it came from, decides which removal method runs. For
        // any other element nothing is removed, but the transaction is still begun and committed.
        if (selectedElement instanceof IWSDLImport) {          
          ((IFlowProcess) mActivity).removeWSDLImport((IWSDLImport)selectedElement);
          mTableViewer.refresh();

        } else if (selectedElement instanceof ISchemaImport) {
          ((IFlowProcess) mActivity).removeSchemaImport((ISchemaImport)selectedElement);
          mTableViewer.refresh();          
        }
        changeManager.commitChanges();
      }
    }

    private boolean isConfirmed(TableViewer aTableViewer) {

      // openQuestion blocks until the user answers, and returns true only for Yes.
      boolean isConfirmed = MessageDialog.openQuestion(aTableViewer.getControl().getShell(), Messages
          .getString("Imports.confirm_title"), Messages.getString("Imports.cofirm_body"));

      if (isConfirmed) {
        return true;
      }
      return false;
    }
  }

  protected class ImportsContentProvider implements
      IStructuredContentProvider {

    /**
     * The lists most recently read from the activity; they are fetched again on every getElements
     * call.
     */
    private Collection<? extends IWSDLImport> mWSDLImports = null;
    private Collection<? extends ISchemaImport> mSchemaImports = null;
    private boolean mIsForWSDL;
    
    public ImportsContentProvider(boolean isForWSDL) {
      mIsForWSDL = isForWSDL;
    }

    /**
     * Ignores inputElement and reads the activity directly. It returns an empty array, so the
     * table shows no rows, when the activity is not a flow process or the list is null.
     */
    public Object[] getElements(Object inputElement) {      
      if ( mActivity instanceof IFlowProcess) {        
        if (mIsForWSDL) {
          mWSDLImports = ((IFlowProcess)mActivity).getWSDLImports();
          if (mWSDLImports != null) {
            return mWSDLImports.toArray();
          }
          return new Object[0];
        } 
        mSchemaImports = ((IFlowProcess)mActivity).getSchemaImports();
        if (mSchemaImports != null) {
          return mSchemaImports.toArray();
        }
        return new Object[0];        
      }
      return new Object[0];
    }

    public void dispose() {}

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
  }
 
  protected class ImportsLabelProvider extends LabelProvider {
    
    public Image getImage(Object element) {
      return null;
    }
    
    /**
     * Imports show their ref string; any other element falls back to toString.
     */
    public String getText(Object element) {
      if (element instanceof IWSDLImport) {
        return ((IWSDLImport)element).getRef();
        
      } else if (element instanceof ISchemaImport) {
        return ((ISchemaImport)element).getRef();
      }
      return element.toString();
    }
  }
}
