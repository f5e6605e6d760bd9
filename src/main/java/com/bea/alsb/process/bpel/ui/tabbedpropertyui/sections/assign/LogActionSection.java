/*
 * Shows and edits a logging action in a tabbed property sheet: an XQuery expression opened through
 * a hyperlink, a free-text message, and a severity chosen from a read-only combo. setInput casts
 * the selected activity to ILoggingAction. createControls builds and lays out the widgets,
 * initControls copies the model's expression, message and level into them, and enableListeners
 * attaches the three listeners. Each listener calls commitLogAction with a code naming the one
 * property to write, so an edit in one widget never rewrites the other two. initControls and
 * commitLogAction dereference logAction, so setInput must have run first.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.assign;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.ILoggingAction;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowExpressionContext;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXQueryExpressionDialog;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.wli.sb.stages.config.DataExprType;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class LogActionSection extends BaseActionSection {
  /**
   * Codes passed to commitLogAction; each selects exactly one model property to write.
   */
  static int COMMIT_XQUERY=0;
  static int COMMIT_MSG=1;
  static int COMMIT_LEVEL=2;
  
  /**
   * Severity labels shown in the combo, in the order debug, info, warning, error.
   */
  public static String items[] = new String[]{Messages.getString("LogSection_debug_severity_label"), //$NON-NLS-1$       
      Messages.getString("LogSection_info_severity_label"), //$NON-NLS-1$
      Messages.getString("LogSection_waning_severity_label"), //$NON-NLS-1$
      Messages.getString("LogSection_error_severity_label") //$NON-NLS-1$
  };
  
  /**
   * Maps a combo label to the lowercase level stored in the model, for example "Warning" to
   * "warning". Lookups in both directions compare these keys with the combo's text, so they only
   * match when the localized labels equal the keys.
   */
  static Map<String, String> logMap = new HashMap<String, String>();
  
  static {
    logMap.put("Debug", "debug");
    logMap.put("Info", "info");
    logMap.put("Warning", "warning");
    logMap.put("Error", "error");
  }
  
  CCombo severityCombo;
  Text annotationText;
  Hyperlink link;
  /**
   * Working copy of the XQuery expression: it is passed into the dialog as its starting point and
   * replaced only when the dialog returns OK.
   */
  private DataExprType xqueryExprDataType = null;
  private ILoggingAction logAction = null;
  
  // Listener for Annotation Text Control
  private ModifyListener annotationTextListener = new ModifyListener() {
    // ModifyEvent fires on every change to the text, so each character typed is written to the
    // model as its own change.
    public void modifyText(ModifyEvent e) {
     commitLogAction(COMMIT_MSG);
    }
  };
  
  // Listener for Severity Combo Control
  private DefaultSelectionListener severityComboListener = new DefaultSelectionListener() {
    public void widgetSelected(final SelectionEvent e) {
      commitLogAction(COMMIT_LEVEL);
    }
  };
  
  // Listener for the Hyperlink to launch the Expression Builder for the XQuery expression.
  private IHyperlinkListener xqueryBtnListener = new IHyperlinkListener() {
    public void linkActivated(final HyperlinkEvent e) {
      final FlowExpressionContext exprContext = getExprContext();

      FlowXQueryExpressionDialog xqueryExprDialog = new FlowXQueryExpressionDialog(e.widget.getDisplay()
              .getActiveShell(), exprContext, BPMUi.getEditorFile(), xqueryExprDataType, mAssign);

      // Cancel leaves the field, the link text and the model untouched. On OK, the link text is
      // refreshed before the commit.
      if (xqueryExprDialog.open() == IDialogConstants.OK_ID) {
        xqueryExprDataType = xqueryExprDialog.getXQueryExpression();

        String xqueryText = getExpressionText(xqueryExprDataType);
        link.setText(xqueryText);
                
        commitLogAction(COMMIT_XQUERY);
      }
    }

    public void linkEntered(final HyperlinkEvent e) {
    }

    public void linkExited(final HyperlinkEvent e) {
    }
  };
  
  @Override
  public void setInput(IWorkbenchPart part, ISelection selection) {
    super.setInput(part, selection);
    // Throws ClassCastException if the selected activity is not an ILoggingAction.
    this.logAction = (ILoggingAction) mActivity;
  }
  
  @Override
  public void createControls(final Composite parent, final TabbedPropertySheetPage tabbedPropertySheetPage) {
    super.createControls(parent, tabbedPropertySheetPage);
    //Set Layout Manager
    Composite formComposite = getWidgetFactory().createFlatFormComposite(parent);
    
    // Create Labels and Controls
    CLabel exprLabel = getWidgetFactory().createCLabel(formComposite, Messages
        .getString("LogSection_expression_label"), SWT.NONE);

    link = getWidgetFactory().createHyperlink(formComposite, "", SWT.WRAP); //$NON-NLS-1$
    
    CLabel annotationLabel = getWidgetFactory().createCLabel(formComposite, Messages
        .getString("LogSection_annotation_label"), SWT.NONE);
       
    annotationText = getWidgetFactory().createText(formComposite, "", SWT.V_SCROLL | SWT.MULTI); //$NON-NLS-1$
    
    CLabel severityLabel = getWidgetFactory().createCLabel(formComposite, Messages
        .getString("LogSection_severity_label"), SWT.NONE);
    createRequiredLabel(formComposite, severityLabel, getWidgetFactory());
    
    //Create Severity Combo
    severityCombo = getWidgetFactory().createCCombo(formComposite, SWT.READ_ONLY | SWT.FLAT);
        
    FormData data = new FormData();
    data.left = new FormAttachment(0, 0);
    data.top = new FormAttachment(0, 0);
    exprLabel.setLayoutData(data);
    
    data = new FormData();
    // Value controls start STANDARD_LABEL_WIDTH pixels from the left edge, leaving room for the
    // labels, and end at the middle of the form.
    data.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
    data.right = new FormAttachment(50, 0);
    data.top = new FormAttachment(0, 0);
    data.bottom = new FormAttachment(link, getHyperlinkHeight());
    link.setLayoutData(data);
        
    // Annotation Label
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    // Rows are chained: each row's top sits 4 pixels below the row above it.
    data.top = new FormAttachment(exprLabel, 4);
    annotationLabel.setLayoutData(data);
    
    // Annotation Text 
    data = new FormData();
    data.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
    data.right = new FormAttachment(50, 0);
    data.top = new FormAttachment(exprLabel, 4);
    // A fixed 50-pixel height gives the multi-line text several visible lines, with a vertical
    // scroll bar beyond that.
    data.height = 50;
    annotationText.setLayoutData(data);
    
    // Severity Label
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    // Anchored below the annotation text rather than its label, because the text is the taller of
    // the two.
    data.top = new FormAttachment(annotationText, 4);
    severityLabel.setLayoutData(data);
    
    // Severity Combo 
    data = new FormData();
    data.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
    data.right = new FormAttachment(50, 0);
    data.top = new FormAttachment(annotationText, 4);
    severityCombo.setLayoutData(data);
    
  }
  
  @Override
  protected void disableListeners() {
    // Each removal checks for null and disposal, so this can run before createControls or after
    // the widgets are gone; enableListeners has no such checks and needs the widgets created.
    if (link != null && !link.isDisposed()) {
      link.removeHyperlinkListener(xqueryBtnListener);
    }
    
    if (annotationText != null && !annotationText.isDisposed()) {
      annotationText.removeModifyListener(annotationTextListener);
    }
    
    if (severityCombo != null && !severityCombo.isDisposed()) {
      severityCombo.removeSelectionListener(severityComboListener);
    }
    
  }

  @Override
  protected void enableListeners() {
    link.addHyperlinkListener(xqueryBtnListener);
    annotationText.addModifyListener(annotationTextListener);
    severityCombo.addSelectionListener(severityComboListener);
  }

  @Override
  protected void initControls() {
    
    // Initialize the Xquery Text
    xqueryExprDataType = convertDesignModelToDataExprType(logAction);

    // Initialize the hyperlink text
    if (xqueryExprDataType == null) {
      // A missing expression becomes an empty DataExprType, so the link has something to render
      // and the dialog gets a non-null starting expression.
      xqueryExprDataType = DataExprType.Factory.newInstance();
    }
    link.setText(getExpressionText(xqueryExprDataType));

    // Initialize the Annotation Text.
    String logMessage = logAction.getLogMessage();
    // SWT Text.setText rejects null, so an absent message is shown as empty text.
    if (logMessage != null) {
      annotationText.setText(logMessage);
    } else {
      annotationText.setText("");
    }

    // Select the severity matching the stored log level, the first item otherwise.
    severityCombo.setItems(items);
    int defaultIndex = 0;
    String logLevel = logAction.getLogLevel();
    if (logLevel != null) {
      // The label is found by reverse lookup. Values are distinct, so the HashMap's unspecified
      // iteration order does not change the result. Example: the level "warning" matches the entry
      // "Warning", and indexOf returns 2 when the third combo item is "Warning".
      for (Map.Entry<String, String> entry : logMap.entrySet()) {
        if (entry.getValue().equals(logLevel)) {
          defaultIndex = severityCombo.indexOf(entry.getKey());
          break;          
        }
      }
    }
    
    severityCombo.select(defaultIndex);   
    
  }
  

  /**
   * Commit changes if the log action generic controls have been modified.
   * 
   */
  private void commitLogAction(int control) {
   
    // The single property write is wrapped in one change named "edit log action", opened here and
    // closed by commitChanges.
    mAssign.getChangeManager().beginChanges("edit log action");

    if (control == COMMIT_XQUERY) {
      exprContext.apply();
      // A null working expression removes the model's XQuery expression instead of writing one.
      if (xqueryExprDataType != null) {
        convertDataExprTypeToDesignModel(logAction, xqueryExprDataType);
      } else {
        logAction.removeXQueryExpression();
      }
    }
    else if (control == COMMIT_MSG) {
      String logMessage = annotationText.getText();
      logAction.setLogMessage(logMessage);
    }
    else if (control == COMMIT_LEVEL) {
      // Maps the displayed label back to a level. A label that is not a logMap key gives null, and
      // that null is passed on to setLogLevel.
      String logLevel=logMap.get(severityCombo.getText());
      logAction.setLogLevel(logLevel);
    }
    
    mAssign.getChangeManager().commitChanges();

  }
  
}
