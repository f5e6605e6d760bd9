package com.bea.alsb.process.flow.ui.tabbedpropertyui.fault;

import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.fault.ICatchComponentHelper;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;
import com.bea.alsb.process.bpel.ui.swt.dialogs.AbstractResourceSelectionDialog;
import com.bea.alsb.process.flow.ui.swt.WSDLFaultParentNode;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * Dialog to select the name of the fault that is used by the Catch activity.
 */
public class FaultNamesDialog extends AbstractResourceSelectionDialog {

  private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.fault.catchgraphcomponent");

  /**
   * The Catch activity whose fault name will be set.
   */
  private IBPELCatch mCatch = null;

  /** To set the new fault name
   */
  private ICatchComponentHelper mCatchComponentHelper = null;

  // ////////////////////////////////////////////////////////////////////////
  // Constructors and destructors
  // ////////////////////////////////////////////////////////////////////////

  /**
   * Create a dialog to enter the fault name.
   * 
   * @param parentShell
   *        our parent as far as UI modality and SWT are concerned
   * @param aCatch
   *        the Catch activity whose fault name will be set
   * @param helper
   *        receives the selected fault
   */
  public FaultNamesDialog(
      Shell parentShell, IBPELCatch aCatch, ICatchComponentHelper helper) {

    // With these providers, tree elements are INode instances, labelled through BPMTreeNode.
    super(parentShell, new FaultNamesLabelProvider(),
        new FaultNamesContentProvider());

    this.mCatch = aCatch;
    this.mCatchComponentHelper = helper;

    // Set the title of the dialog
    setTitle("Select a Predefined Fault Name");
    // The validator accepts only a selection whose first element wraps an ICatchFault.
    setValidator(new FaultnameValidator());
  }

  // ////////////////////////////////////////////////////////////////////////
  // Business methods
  // ///////////////////////////////////////////////////////////////////////

  /**
   * Rebuild the input of the fault tree.
   */
  protected void refreshResourceTree() {
    // This must stay in step with the three roots CatchComposite passes to setInput: WSDL,
    // application and standard faults.
    List input = new ArrayList();
    input.add(new WSDLFaultParentNode(null, mCatch));
    input.add(BPMTreeNodes.createCatchApplicationParentNode(null, mCatch));
    input.add(BPMTreeNodes.createCatchStandardParentNode(null, mCatch));
    
    getTreeViewer().setInput(input);
    getTreeViewer().refresh();
  }

  @Override
  protected TreeViewer createTreeViewer(Composite parent) {
    // The viewer is built by the superclass. Its return value is ignored, and getTreeViewer()
    // supplies the instance used here.
    super.createTreeViewer(parent);
    final Tree tree = getTreeViewer().getTree();
    
    // Show the fault's namespace as tooltip of the item under the mouse.
    tree.addListener(SWT.MouseMove, new Listener() {
      @Override
      public void handleEvent(Event event) {
        switch (event.type) {
          case SWT.MouseMove:
            TreeItem item = tree.getItem(new Point(event.x, event.y));
            setToolTipText(item, tree, event);
            break;
          default:
                
        };
      }
    });
    return getTreeViewer();
  }
  
  /**
   * Sets the tooltip to the namespace of the fault under the pointer, testing the bounds of
   * columns 0 and 1. No item, or a point outside both columns, clears the tooltip to "". A node
   * that is not a fault returns early and leaves the tooltip unchanged.
   */
  private void setToolTipText(TreeItem item, Control control, Event event) {
    boolean isNamespacePresent = false;
    if (item != null) {
      for (int index = 0, n = 2; index < n; index++)
        {
          Rectangle rect = item.getBounds(index);
          if (rect != null && rect.contains(event.x, event.y)) {
            Object obj = item.getData();
            if (obj==null || !(obj instanceof BPMTreeNodes.BPMTreeNode)) {
              return;
            }
            Object innerObj = ((BPMTreeNodes.BPMTreeNode)obj).getObject();
            if (innerObj==null || !(innerObj instanceof IBPELCatch.ICatchFault)) {
              return;
            }
            String namespace = ""; //$NON-NLS-1$
            QName aQName = ((IBPELCatch.ICatchFault) innerObj).getFaultQName();
            if (aQName != null) {
              namespace = aQName.getNamespaceURI();
            }
            String toolTip = control.getToolTipText();
            // A control's tooltip starts as null, so the first move only sets it to "" below. From
            // the next move on, the namespace is shown, and it is replaced only when it differs.
            if (namespace != null && toolTip != null) {
              if (!namespace.equals(toolTip)) {
                control.setToolTipText(namespace);
                isNamespacePresent = true;
              }
              if (namespace.equals(toolTip)) {
                isNamespacePresent = true;
              }
            }
          }
        }
    }
    if (!isNamespacePresent) {
      control.setToolTipText(""); //$NON-NLS-1$
    }
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#okPressed()
   */
  @Override
  protected void okPressed() {
    // User made a choice for predefined fault name
    ISelection selection = getTreeViewer().getSelection();

    // Only the first selected element counts. A non-fault node, such as a root, notifies nothing,
    // and the dialog still closes.
    if (selection instanceof IStructuredSelection) {
      IStructuredSelection sel = (IStructuredSelection) selection;
      Object obj = sel.getFirstElement();

      if (obj instanceof BPMTreeNodes.BPMTreeNode) {
        obj = ((BPMTreeNodes.BPMTreeNode)obj).getObject();
        if (obj instanceof IBPELCatch.ICatchFault) {
          mCatchComponentHelper
              .newFaultNameSelected((IBPELCatch.ICatchFault) obj);
        }
      }
    }
    
    super.okPressed();
  }

  // ////////////////////////////////////////////////////////////////////////
  // Innerclasses
  // ////////////////////////////////////////////////////////////////////////

  /**
   * Validation of Fault Name dialog.
   */
  public class FaultnameValidator
      implements ISelectionStatusValidator {

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.dialogs.ISelectionValidator#validate(java.lang.Object[])
     */
    public IStatus validate(Object[] selection) {
      IStatus status;
      // The status is OK only when the first element is a BPMTreeNode wrapping an ICatchFault. A
      // null or empty selection reports "empty_faultname". Any other selection reports
      // "invalidfaultname". Both errors use code 120.
      if ((selection != null) && (selection.length > 0)) {
        Object selectedObj = selection[0];
        if (selectedObj instanceof BPMTreeNodes.BPMTreeNode) {
          Object theObj = ((BPMTreeNodes.BPMTreeNode)selectedObj).getObject();
          if (theObj instanceof IBPELCatch.ICatchFault) {
          // If the selection is a Catch fault then the selection is valid
            status = new Status(IStatus.OK, BPMUi.id(), IStatus.OK, "", null);
            return status;
          }
        }
        // The selection is invalid
        status = new Status(IStatus.ERROR, BPMUi.id(), 120,
            PROPS.getString("invalidfaultname"), null);
        return status;
      }
      // Nothing is selected
      status = new Status(IStatus.ERROR, BPMUi.id(), 120,
          PROPS.getString("empty_faultname"), null);
      return status;
    }
  }

}
