/*
 * Edits an assign action inside an assign activity: its XQuery expression, its target variable and
 * the transaction propagation flag of its parent. createControls lays out three label/control
 * rows. initControls fills them from the model, and enableListeners and disableListeners attach
 * and detach their handlers. Each handler funnels into commitAssignAction, which wraps exactly one
 * kind of change, chosen by a COMMIT_ code, in a change-manager transaction on the enclosing
 * assign.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.assign;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IAssignAction;
import com.bea.alsb.process.bpel.core.design.common.ITransactionPropogation;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowExpressionContext;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXQueryExpressionDialog;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.wli.sb.stages.config.DataExprType;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class AssignActionSection extends BaseActionSection {
  /**
   * Codes passed to commitAssignAction to pick which part of the action is written: expression,
   * variable or quality of service.
   */
  private static int COMMIT_EXP = 0;
  private static int COMMIT_VAR = 1;
  private static int COMMIT_QOS = 2;
  
  private Hyperlink xqueryLink;
  private Combo variableCombo;
  
  /**
   * Working copy of the expression, shared by the link text, the edit dialog and the expression
   * commit.
   */
  private DataExprType xqueryExprDataType = null;
  /**
   * Last variable picked in the combo; stays null until a selection is made, and a null value is
   * never committed.
   */
  private String variableName = null; 

  private IAssignAction assignAction = null;

  public void setInput(IWorkbenchPart part, ISelection selection) {
    super.setInput(part, selection);
    // mActivity, set by the superclass's setInput, is taken to be the assign action edited here.
    assignAction = (IAssignAction) mActivity;
  }

  public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
    super.createControls(parent, tabbedPropertySheetPage);
    
    Composite formComposite = new Composite(parent, SWT.NONE);
    formComposite.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
    parent.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));

    FormLayout formLayout = new FormLayout();
    formLayout.marginWidth = 7;
    formLayout.marginHeight = 4;
    formLayout.spacing = 7;
    formComposite.setLayout(formLayout);

    CLabel xqueryCLabel = getWidgetFactory().createCLabel(formComposite, "Expression:"); //$NON-NLS-1$
    createRequiredLabel(formComposite, xqueryCLabel, getWidgetFactory());
    // The hyperlink shows the current expression text, and clicking it opens the expression
    // dialog.
    xqueryLink = getWidgetFactory().createHyperlink(formComposite, "", SWT.NONE);

    CLabel variableCLabel = getWidgetFactory().createCLabel(formComposite,
      com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages.getString("AssignActionDialog.0")); //$NON-NLS-1$
    createRequiredLabel(formComposite, variableCLabel, getWidgetFactory());
    variableCombo = new Combo(formComposite, SWT.FLAT | SWT.READ_ONLY
      | SWT.BORDER);

    // Create the controls for Quality of Service.
    createQOSControls(formComposite);

    FormData xqueryCLabelData = new FormData();
    xqueryCLabelData.left = new FormAttachment(0, 0);
    xqueryCLabelData.top = new FormAttachment(0, 0);
    xqueryCLabel.setLayoutData(xqueryCLabelData);

    FormData xqueryLinkData = new FormData();
    // Controls start 85 pixels from the left edge so they line up in a column beside the labels.
    xqueryLinkData.left = new FormAttachment(0, 85);
    xqueryLinkData.right = new FormAttachment(100, 0);
    xqueryLinkData.top = new FormAttachment(0, 0);
    xqueryLinkData.bottom = new FormAttachment(xqueryLink,
      getHyperlinkHeight());
    xqueryLink.setLayoutData(xqueryLinkData);

    FormData variableCLabelData = new FormData();
    variableCLabelData.left = new FormAttachment(0, 0);
    // Each row sits 4 pixels below the label of the row above: expression first, then variable,
    // then quality of service.
    variableCLabelData.top = new FormAttachment(xqueryCLabel, 4);
    variableCLabel.setLayoutData(variableCLabelData);

    FormData variableComboData = new FormData();
    variableComboData.left = new FormAttachment(0, 85);
    // The variable and QoS combos stretch only to the middle of the form, while the expression
    // link reaches the right edge.
    variableComboData.right = new FormAttachment(50, 0);
    variableComboData.top = new FormAttachment(xqueryCLabel, 4);
    variableCombo.setLayoutData(variableComboData);
    
    FormData qosLabelData = new FormData();
    qosLabelData.left = new FormAttachment(0, 0);
    qosLabelData.top = new FormAttachment(variableCLabel, 4);
    qosLabel.setLayoutData(qosLabelData);
    
    FormData qosComboData = new FormData();
    qosComboData.left = new FormAttachment(0, 85);
    qosComboData.right = new FormAttachment(50, 0);
    qosComboData.top = new FormAttachment(variableCLabel, 4);
    qosCombo.setLayoutData(qosComboData);
  }

  protected void variablesChanged() {
    // Refills the combo from the assign's variables while keeping the action's current variable
    // selected.
    fillAndSelectVariableCombo(mAssign, variableCombo, assignAction.getVariable());
  }

  protected void initControls() {

    xqueryExprDataType = convertDesignModelToDataExprType(assignAction);
    if (xqueryExprDataType == null) {
      // Falls back to an empty expression so the link, tooltip and dialog always get a non-null
      // object.
      xqueryExprDataType = DataExprType.Factory.newInstance();
    }
    xqueryLink.setText(getExpressionText(xqueryExprDataType));
    xqueryLink.setToolTipText(getRawExpressionText(xqueryExprDataType));
    fillAndSelectVariableCombo(mAssign, variableCombo, assignAction.getVariable());

    IProcessModelObject parent = assignAction.getParent();
    // The QoS combo is filled only when the parent supports transaction propagation; otherwise it
    // keeps its prior state.
    if (parent instanceof ITransactionPropogation) {
      initQOSControls(((ITransactionPropogation)parent).isTransactionPropogated());
    }
  }

  protected void enableListeners() {
    xqueryLink.addHyperlinkListener(xqueryBtnListener);
    variableCombo.addSelectionListener(variableListener);
    qosCombo.addSelectionListener(qosComboListener);
  }

  protected void disableListeners() {
    // Each control is checked for null and disposal, so this can run before the controls exist or
    // after they are gone.
    if (xqueryLink != null && !xqueryLink.isDisposed()) {
      xqueryLink.removeHyperlinkListener(xqueryBtnListener);
    }
    if (variableCombo != null && !variableCombo.isDisposed()) {
      variableCombo.removeSelectionListener(variableListener);
    }
    if (qosCombo != null && !qosCombo.isDisposed()) {
      qosCombo.removeSelectionListener(qosComboListener);
    }
    
  }

  
  protected void commitQOS() {
    commitAssignAction(COMMIT_QOS);
  }
  
  private void commitAssignAction(int type) {
    mAssign.getChangeManager().beginChanges("edit assign action"); //$NON-NLS-1$
    if (type == COMMIT_EXP) {
      // The expression context is applied before the expression is converted into the design
      // model; a null expression instead removes it from the action.
      exprContext.apply();
      if (xqueryExprDataType != null) {
        convertDataExprTypeToDesignModel(assignAction, xqueryExprDataType);
      } else {
        assignAction.removeXQueryExpression();
      }
    } else if (type == COMMIT_VAR) {
      if (variableName != null) {
        assignAction.setVariable(variableName);
      }
    } else if(type == COMMIT_QOS) {
      // QoS is stored on the parent, not the action, and only when the parent supports transaction
      // propagation.
      IProcessModelObject parent = assignAction.getParent();
      if (parent instanceof ITransactionPropogation) {
        ((ITransactionPropogation)parent).setTransactionPropogated(qosValue);
      }
    }
    // Commits run even when no branch changed anything, so every call closes the transaction it
    // opened.
    mAssign.getChangeManager().commitChanges();
  }

  private IHyperlinkListener xqueryBtnListener = new IHyperlinkListener() {
    public void linkActivated(HyperlinkEvent e) {
      FlowExpressionContext context = getExprContext();
      FlowXQueryExpressionDialog dialog = new FlowXQueryExpressionDialog(
        e.widget.getDisplay().getActiveShell(),
        context,
        BPMUi.getEditorFile(),
        xqueryExprDataType,
        mAssign); 
      // Only OK updates the working copy, the link text and tooltip, and the model; a cancelled
      // dialog leaves all three unchanged.
      if(dialog.open() == Window.OK) {
        xqueryExprDataType = dialog.getXQueryExpression();
        String text = getExpressionText(xqueryExprDataType);
        xqueryLink.setText(text);
        xqueryLink.setToolTipText(getRawExpressionText(xqueryExprDataType));
        commitAssignAction(COMMIT_EXP);
      }
    }

    public void linkEntered(HyperlinkEvent e) {
    }

    public void linkExited(HyperlinkEvent e) {
    }
  };

  private SelectionListener variableListener = new SelectionListener() {
    public void widgetDefaultSelected(SelectionEvent e) {
    }

    public void widgetSelected(SelectionEvent e) {
      int index = variableCombo.getSelectionIndex();
      String[] items = variableCombo.getItems();
      // The loop finds the item at the selected index, so picking the third entry sets
      // variableName to items[2] and commits; an index of -1, meaning no selection, commits
      // nothing.
      if(index!=-1 && items!=null) {
        for(int i=0; i<items.length; i++) {
          if(index==i) {
            variableName = items[i];
            commitAssignAction(COMMIT_VAR);
            break;
          }
        }
      }
    }
  };
}
