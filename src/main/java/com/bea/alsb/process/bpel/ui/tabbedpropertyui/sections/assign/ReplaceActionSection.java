/*
 * Shows and edits a replace action in a tabbed property sheet. An XPath location and an XQuery
 * expression are each edited in a dialog opened from a hyperlink, the target variable comes from a
 * read-only combo, two radio buttons choose between all and contents-only, and QoS controls from
 * the base class set transaction propagation. setInput casts the selected activity to
 * IReplaceAction, createControls builds the widgets, initControls loads them from the model, and
 * enableListeners wires each widget to its listener. Every listener, and commitQOS for the QoS
 * combo, calls commitReplaceAction with a code naming the single property to write inside one
 * change.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.assign;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IReplaceAction;
import com.bea.alsb.process.bpel.core.design.common.ITransactionPropogation;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowExpressionContext;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXPathExpressionDialog;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXQueryExpressionDialog;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ReplaceActionSection extends BaseActionSection {
  
  /**
   * Codes for commitReplaceAction; each picks the one property written in a change.
   */
  private static int COMMIT_XPATH = 0;
  private static int COMMIT_XQUERY = 1;
  private static int COMMIT_VAR = 2;
  private static int COMMIT_CONTENT = 3;
  private static int COMMIT_QOS = 4;
  
  Hyperlink xpathLink;
  Hyperlink xqueryLink;
  private Combo variableCombo;
  private Button allButton;
  private Button contentsButton;
  
  /**
   * Working copies of the action's values. The two expressions are handed to their dialogs as
   * starting points and replaced only on OK, variableName follows the combo, and contentsOnly
   * mirrors the contents radio button.
   */
  private DataExprType xqueryExprDataType = null;
  private XpathExprType xpathExprType = null;
  private String variableName = null;
  private boolean contentsOnly;
  private IReplaceAction replaceAction;
 
  // Listener for the Hyperlink to launch the Expression Builder for the XQuery expression.
  private IHyperlinkListener xqueryLinkListener = new IHyperlinkListener() {
    public void linkActivated(final HyperlinkEvent e) {
      final FlowExpressionContext exprContext = getExprContext();

      FlowXQueryExpressionDialog xqueryExprDialog = new FlowXQueryExpressionDialog(e.widget.getDisplay()
          .getActiveShell(), exprContext, BPMUi.getEditorFile(), xqueryExprDataType, mAssign);

      // On OK the link text is updated before the commit; on cancel nothing changes.
      if (xqueryExprDialog.open() == IDialogConstants.OK_ID) {
        xqueryExprDataType = xqueryExprDialog.getXQueryExpression();

        String xqueryText = getExpressionText(xqueryExprDataType);
        xqueryLink.setText(xqueryText);
                
        commitReplaceAction(COMMIT_XQUERY);
      }
    }

    public void linkEntered(final HyperlinkEvent e) {
    }

    public void linkExited(final HyperlinkEvent e) {
    }
  };
  
  // Listener for the Hyperlink to launch the Expression Builder for the XPath Expression.
  private IHyperlinkListener xpathLinkListener = new IHyperlinkListener() {
    public void linkActivated(final HyperlinkEvent e) {
      final FlowExpressionContext exprContext = getExprContext();

      // Gets variableName, the variable of the shown action or the one picked since.
      FlowXPathExpressionDialog xpathExpressionBuilder = new FlowXPathExpressionDialog(e.widget.getDisplay()
          .getActiveShell(), exprContext, BPMUi.getEditorFile(), xpathExprType, variableName, mAssign);

      // The returned expression may carry no text; commitReplaceAction then removes the XPath
      // location instead of setting an empty one.
      if (xpathExpressionBuilder.open() == IDialogConstants.OK_ID) {
        xpathExprType = xpathExpressionBuilder.getXPathExpression();

        String xpathText = getXpathText(xpathExprType);
        xpathLink.setText(xpathText);

        commitReplaceAction(COMMIT_XPATH);

      }
    }

    public void linkEntered(final HyperlinkEvent e) {
    }

    public void linkExited(final HyperlinkEvent e) {
    }
  };
  
  private SelectionListener variableListener = new SelectionListener() {
    public void widgetDefaultSelected(final SelectionEvent e) {
     
    }

    public void widgetSelected(final SelectionEvent e) {
      
      // An index of -1 means nothing is selected, so there is nothing to commit. The loop picks
      // items[selectionIndex]: for items {"a","b"}, index 1 sets variableName to "b". An index
      // past the end matches nothing and commits nothing.
      int selectionIndex = variableCombo.getSelectionIndex();
      String[] items = variableCombo.getItems();
      if (selectionIndex == -1 || items == null) {
        return;
      }
      for (int i = 0; i < items.length; i++) {
        if (selectionIndex == i) {
          variableName = items[i];
          commitReplaceAction(COMMIT_VAR);
          return;
        }
      }
      
    }
  };
  
  /**
   * Shared by both radio buttons. Whichever one fires, the state is read from the contents button,
   * so choosing all stores false. SWT also sends a selection event to the radio button being
   * deselected, so one click can reach this listener twice with the same value.
   */
  private SelectionListener buttonListener = new SelectionListener() {   
    
    public void widgetSelected(final SelectionEvent e) {
      
      contentsOnly = contentsButton.getSelection();
      commitReplaceAction(COMMIT_CONTENT);
    
    }

    public void widgetDefaultSelected(final SelectionEvent e) {
     
    }
  };
  
  @Override
  public void setInput(IWorkbenchPart part, ISelection selection) {
    super.setInput(part, selection);
    // Throws ClassCastException if the selected activity is not an IReplaceAction.
    this.replaceAction = (IReplaceAction) mActivity;
  }
  
  @Override
  public void createControls(final Composite parent, final TabbedPropertySheetPage tabbedPropertySheetPage) {
    super.createControls(parent, tabbedPropertySheetPage);
    parent.setBackground(parent.getParent().getDisplay().getSystemColor(
                                                                        SWT.COLOR_WHITE));
    //Set Layout Manager
    Composite formComposite = new Composite(parent, SWT.NONE);
    // The composite is built with plain SWT rather than the widget factory, so its white
    // background and its FormLayout margins are set here: 7 pixels wide, 4 high, and 7 between
    // attached controls.
    formComposite.setBackground(parent.getDisplay().getSystemColor(
      SWT.COLOR_WHITE));
    FormLayout formLayout = new FormLayout();
    formLayout.marginWidth = 7;
    formLayout.marginHeight = 4;
    formLayout.spacing = 7;
    formComposite.setLayout(formLayout);
    
    // Create Labels and Controls
    CLabel xpathLabel = getWidgetFactory()
                                                         .createCLabel(
                                                                       formComposite,
                                                                       com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages
                                                                           .getString("ReplaceActionDialog.4"), //$NON-NLS-1$
                                                                       SWT.NONE);
    xpathLink = getWidgetFactory().createHyperlink(
                                                  formComposite,
                                                  "", //$NON-NLS-1$
                                                  SWT.NONE);
       
    CLabel variableLabel = getWidgetFactory()
                                                          .createCLabel(
                                                                        formComposite,
                                                                        com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages
                                                                            .getString("ReplaceActionDialog.6"), //$NON-NLS-1$
                                                                        SWT.NONE);
    createRequiredLabel(formComposite,variableLabel,getWidgetFactory());
    
    // A plain read-only SWT Combo, so only list entries can be chosen; fillAndSelectVariableCombo
    // fills it later.
    variableCombo = new Combo(formComposite, SWT.FLAT | SWT.BORDER
        | SWT.READ_ONLY);
    
    CLabel xQueryLabel = getWidgetFactory().createCLabel(
                                                                  formComposite,
                                                                  com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages
                                                                      .getString("ReplaceActionDialog.7"), //$NON-NLS-1$
                                                                  SWT.NONE);
    createRequiredLabel(formComposite, xQueryLabel, getWidgetFactory());
      
    xqueryLink = getWidgetFactory().createHyperlink(
                                                formComposite,
                                                "", //$NON-NLS-1$
                                                SWT.NONE);
    // Both radio buttons have formComposite as their parent, so a user click on one clears the
    // other.
    allButton = getWidgetFactory().createButton(formComposite, com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages.getString("ReplaceActionDialog.9"),SWT.RADIO);
    contentsButton = getWidgetFactory().createButton(formComposite, com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.Messages.getString("ReplaceActionDialog.10"),SWT.RADIO);
    
    
    // Base-class QoS controls; qosLabel and qosCombo are placed in the last layout row below.
    createQOSControls(formComposite);
    
    FormData data = new FormData();
    data.left = new FormAttachment(0, 0);
    data.top = new FormAttachment(0, 0);
    xpathLabel.setLayoutData(data);
    
    data = new FormData();
    data.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
    // The XPath link stretches to the right edge, while the variable combo stops at the middle.
    data.right = new FormAttachment(100, 0);
    data.top = new FormAttachment(0, 0);
    data.bottom = new FormAttachment(xpathLink, getHyperlinkHeight());
    xpathLink.setLayoutData(data);
        
    // Variable Label
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    data.top = new FormAttachment(xpathLabel, 4);
    variableLabel.setLayoutData(data);
    
    // Variable Combo 
    data = new FormData();
    data.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
    data.right = new FormAttachment(50, 0);
    data.top = new FormAttachment(xpathLabel, 4);
    variableCombo.setLayoutData(data);
    
    // XQuery Label
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    data.top = new FormAttachment(variableLabel, 4);
    xQueryLabel.setLayoutData(data);
    
    // XQuery Link 
    data = new FormData();
    data.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
    data.right = new FormAttachment(100, 0);
    data.top = new FormAttachment(variableLabel, 4);
    data.bottom = new FormAttachment(xqueryLink, getHyperlinkHeight());
    xqueryLink.setLayoutData(data);
    
    // All 
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    // The radio buttons sit at the left margin, stacked under the XQuery row, with the QoS row
    // after them.
    data.top = new FormAttachment(xQueryLabel, 4);
    allButton.setLayoutData(data);
    
    // Contents   
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    data.top = new FormAttachment(allButton, 4);
    contentsButton.setLayoutData(data);
    
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    data.top = new FormAttachment(contentsButton, 4);
    qosLabel.setLayoutData(data);
    
    data = new FormData();
    data.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
    data.right = new FormAttachment(50, 0);
    data.top = new FormAttachment(contentsButton, 4);
    qosCombo.setLayoutData(data);
    
  }
  
  @Override
  protected void disableListeners() {
    // Null and disposal checks let this run before createControls or after disposal. The same
    // listener object is removed from both radio buttons.
    if (xqueryLink != null && !xqueryLink.isDisposed()) {
      xqueryLink.removeHyperlinkListener(xqueryLinkListener);
    }
    
    if (xpathLink != null && !xpathLink.isDisposed()) {
      xpathLink.removeHyperlinkListener(xpathLinkListener);
    }
    
    if (variableCombo != null && !variableCombo.isDisposed()) {
      variableCombo.removeSelectionListener(variableListener);
    }
    
    if (contentsButton != null && !contentsButton.isDisposed()) {
      contentsButton.removeSelectionListener(buttonListener);
    }
    if (allButton != null && !allButton.isDisposed()) {
      allButton.removeSelectionListener(buttonListener);
    }
    
    if (qosCombo!=null && !qosCombo.isDisposed()){
      qosCombo.removeSelectionListener(qosComboListener);
    }
    
  }

  @Override
  protected void enableListeners() {
    // Needs every widget already created, including the base class's qosCombo, because nothing
    // here is null-checked.
    xqueryLink.addHyperlinkListener(xqueryLinkListener);
    xpathLink.addHyperlinkListener(xpathLinkListener);
    variableCombo.addSelectionListener(variableListener);
    contentsButton.addSelectionListener(buttonListener);
    allButton.addSelectionListener(buttonListener);
    qosCombo.addSelectionListener(qosComboListener);
  }

  @Override
  protected void initControls() {
    
    // Initialize the Xquery Text
    xqueryExprDataType = convertDesignModelToDataExprType(replaceAction);

    // Initialize the hyperlink text
    if (xqueryExprDataType == null) {
      // A missing expression becomes an empty placeholder, so the link has text to render and the
      // dialog gets a non-null start.
      xqueryExprDataType = DataExprType.Factory.newInstance();
    }
    
    xqueryLink.setText(getExpressionText(xqueryExprDataType));
    
    // Initialize the xpath expression
    xpathExprType = getXPathExprType(replaceAction);
    // The same applies to the XPath location: a missing one becomes an empty XpathExprType.
    if (xpathExprType==null){
      xpathExprType = XpathExprType.Factory.newInstance();
    }
    xpathLink.setText(getXpathText(xpathExprType));
    
    contentsOnly = replaceAction.isReplaceContentsOnly();
    // SWT setSelection on a radio button does not clear its siblings, so both buttons are set
    // explicitly.
    if (contentsOnly){
      contentsButton.setSelection(true);
      allButton.setSelection(false);
    }
    else {
      contentsButton.setSelection(false);
      allButton.setSelection(true);
    }
     
    // variableName starts from the model, so the XPath dialog receives the stored variable before
    // any pick in the combo.
    fillAndSelectVariableCombo(mAssign,variableCombo,replaceAction.getVariable());
    variableName = replaceAction.getVariable();
    
    IProcessModelObject parent = replaceAction.getParent();
    // The QoS controls are initialized only when the parent supports transaction propagation;
    // otherwise they keep the state they were created with.
    if (parent instanceof ITransactionPropogation) {
      ITransactionPropogation propogation = (ITransactionPropogation) parent;
      initQOSControls(propogation.isTransactionPropogated());
    }
    
  }

  @Override
  protected void variablesChanged() {
    // Refills the combo when the variable list changes and reselects the variable stored in the
    // model.
    fillAndSelectVariableCombo(mAssign,variableCombo,replaceAction.getVariable());
  }

  @Override
  protected void commitQOS() {
    // Routes the base class's QoS change into the shared commit path.
    commitReplaceAction(COMMIT_QOS);
  }
  
  private void commitReplaceAction(int s) {
    
    mAssign.getChangeManager().beginChanges("edit replace action");

    // Applied before every branch, including the variable, content and QoS commits.
    exprContext.apply();
    
    if (s==COMMIT_XQUERY){
      if (xqueryExprDataType != null)
        convertDataExprTypeToDesignModel(replaceAction, xqueryExprDataType);
      else {
        replaceAction.removeXQueryExpression();
      }
    }
    else if (s==COMMIT_CONTENT) {
      replaceAction.setReplaceContentsOnly(contentsOnly);
    }
    else if (s==COMMIT_XPATH) {
      // Example: a dialog result with text is written through setXPathLocation; a null expression
      // or a null text removes the location.
      if (xpathExprType != null) {  
        String xpathText = xpathExprType.getXpathText();
        if (xpathText != null) {
          replaceAction.setXPathLocation(xpathText);
        } 
        else {
          replaceAction.removeXPathLocation();
        }
      } 
      else {
        replaceAction.removeXPathLocation();
      }
    }
    else if (s == COMMIT_VAR) {
     // A null variable name leaves the model's variable as it is; this path never clears it.
     if (variableName!=null) {
       replaceAction.setVariable(variableName);
     }
    }
    else if (s == COMMIT_QOS) {
      // Writes the base class's qosValue to the parent only when the parent supports transaction
      // propagation; otherwise the change is empty.
      IProcessModelObject parent = replaceAction.getParent();
      if ((parent instanceof ITransactionPropogation)) {
        ITransactionPropogation propogation = (ITransactionPropogation) parent;
        propogation.setTransactionPropogated(qosValue);
      }
    }

    // Closes the change opened above; every code, including an unknown one, passes through both
    // calls.
    mAssign.getChangeManager().commitChanges();
    
  }
  
}
