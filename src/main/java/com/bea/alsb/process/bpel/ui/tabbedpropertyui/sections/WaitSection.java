/*
 * Shows and edits the duration expression of a BPEL wait activity in a tabbed property sheet.
 * createControls builds a required label and an XPath boolean expression editor, and setInput
 * finds the selected wait through the selection's first element. refresh loads the wait's "for"
 * text into the editor. A document listener then writes each edit back through setDuration inside
 * one change-manager transaction.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IWait;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10BooleanExpressionComposite;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10ExpressionComposite;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;

import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class WaitSection extends ActivityPropertySection {
  private IWait mWait = null;
  private XPath10ExpressionComposite mEditor = null;

  public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
    super.createControls(parent, tabbedPropertySheetPage);
    parent.setLayout(new GridLayout(1, false));
    Composite labelComposite = ActivityPropertySection.createRequiredLabel(parent, Messages.WaitSection_0, Messages.WaitSection_label_tooltip, getWidgetFactory());
    GridData labelGridData = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
    labelComposite.setLayoutData(labelGridData);
    labelGridData.horizontalIndent = 3;
    // The editor is built with whatever wait is current at this point; setInput later rebinds it
    // to the selected wait through setProcessModel.
    mEditor = createExpressionComposite(parent, mWait);
    mEditor.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
    GridData gridData = new GridData(SWT.TOP, SWT.CENTER, true, true, 1, 1);
    gridData.widthHint = 400;
    gridData.heightHint = 200;
    mEditor.setLayoutData(gridData);
  }

  private XPath10ExpressionComposite createExpressionComposite(Composite parent, IBPELProcessModelObject input) {
    return new XPath10BooleanExpressionComposite(parent, input);
  }

  public void setInput(IWorkbenchPart part, ISelection selection) {
    super.setInput(part, selection);
    Object object = ((IStructuredSelection) selection).getFirstElement();
    IDefaultGraphNode node = null;
    if (object instanceof IDefaultGraphNode) {
      node = (IDefaultGraphNode) object;
    } else if (object instanceof AbstractTreeEditPart) {
      // A tree edit part's model is cast to a graph node, so both outline-tree and diagram
      // selections reach the same wait model.
      node = (IDefaultGraphNode) ((AbstractTreeEditPart) object).getModel();
    }
    if (node != null) {
      Object obj = node.getModel();
      // Rebinding only when a different wait is selected keeps the editor untouched if the same
      // activity is selected again.
      if (obj instanceof IWait && obj != mWait) {
        mWait = (IWait) obj;
        mEditor.setProcessModel(mWait);
      }
    }

  }

  public void refresh() {
    // Runs only while the refresh flag is set, and clears it at the end, so repeated refresh calls
    // reload the text once.
    if (!getRefresh()) {
      return;
    }
    
    if (documentListener != null) {
      // The listener is detached before the text is replaced so that loading the stored duration
      // does not trigger documentChanged and write it straight back.
      mEditor.getEditor().removeDocumentListener(documentListener);
      mEditor.setProcessModel(null);
    }

    // Clearing first means that with no wait selected the editor shows empty text and no listener
    // is reattached.
    mEditor.setText(""); //$NON-NLS-1$
    if (mWait != null) {
      String duration = mWait.getFor();
      mEditor.setText(duration == null ? "" : duration);
      mEditor.getEditor().addDocumentListener(documentListener);
      mEditor.setProcessModel(mWait);
    }

    setRefresh(false);
  }

  
  private IDocumentListener documentListener = new DurationDocumentListener();
  private class DurationDocumentListener implements IDocumentListener {

    public void documentAboutToBeChanged(DocumentEvent e) {
    }

    public void documentChanged(DocumentEvent e) {
      setDuration();
    }
  }

  private void setDuration() {
    mWait.getChangeManager().beginChanges("set duration"); //$NON-NLS-1$
    String oldValue = mWait.getFor();
    // Writes only when the text differs; a null stored value is always replaced, so with a null
    // duration even empty editor text stores "".
    if(oldValue==null || !oldValue.equals(mEditor.getText())) {
      mWait.setFor(mEditor.getText());
    }
    mWait.getChangeManager().commitChanges();
  }
}
