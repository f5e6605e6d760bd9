/*
 * Edits one assign action, made of an expression held as a DataExprType and the name of the
 * variable that receives its result. The constructors seed both values, using an empty expression
 * when none is given. createDialogArea builds a two-row form, fills the controls from those
 * values, then attaches listeners. Clicking the expression hyperlink opens a nested XQuery editor,
 * and its accepted result replaces the held expression; picking a combo item replaces the held
 * variable name. Callers read the outcome through getXQueryExpression and getVariableName.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms;

import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IAssignAction;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowExpressionContext;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.FlowXQueryExpressionDialog;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.wli.sb.stages.config.DataExprType;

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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Dialog class for assigning action
 * Provides input fields for
 * - XQuery Expression
 * - Assign Variable
 *
 */
public class AssignActionDialog extends BaseActionDialog
{
   private static final String TITLE_IMAGE = "resources/images/assign/ext/assign_75x66.gif";

   /**
    * The activity whose in-scope variables fill the combo and which is handed to the nested
    * expression editor.
    */
   private IAssign assign = null;
   private DataExprType xqueryExprDataType = null;
   private String variableName = null;
   /**
    * Existing action being edited; when non-null its diagnostics are shown in the title area once
    * the dialog area is built, while the two-argument constructor leaves it null.
    */
   private IAssignAction assignAction = null;

   private Hyperlink xqueryLink;
   private Combo variableCombo;

   public AssignActionDialog (final Shell parentShell, final IAssign assign)
   {
      super(parentShell, assign);
      // bundle is already set by the BaseActionDialog constructor, so the image can be loaded
      // here.
      setTitleImage(SWTImages.get().getImage(TITLE_IMAGE, true, bundle));
      this.assign = assign;
      // Starts from an empty expression so the link text and nested editor begin with an object
      // rather than null.
      xqueryExprDataType = DataExprType.Factory.newInstance();
   }

   public AssignActionDialog (Shell parentShell, IAssign assign, DataExprType existingExpression, String variableName,
         IAssignAction assignAction)
   {
      this(parentShell, assign);
      this.xqueryExprDataType = existingExpression;
      // A null existing expression falls back to a fresh empty one, matching the two-argument
      // constructor.
      if (xqueryExprDataType == null)
      {
         xqueryExprDataType = DataExprType.Factory.newInstance();
      }
      this.variableName = variableName;
      this.assignAction = assignAction;
   }

   @Override
   protected Control createDialogArea (Composite parent)
   {
      Composite composite = (Composite) super.createDialogArea(parent);
      setTitle(Messages.getString("AssignActionDialog.1"));
      setMessage(Messages.getString("AssignActionDialog.2"));
      final Composite container = new Composite(composite, SWT.NONE);
      container.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
      composite.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
      FormLayout layout = new FormLayout();
      layout.marginWidth = 7;
      layout.marginHeight = 4;
      layout.spacing = 7;
      container.setLayout(layout);
      final CLabel expressionLabel = this.widgetFactory.createCLabel(container, "Expression:");
      createRequiredLabel(container, expressionLabel);
      xqueryLink = this.widgetFactory.createHyperlink(container, "", SWT.NONE);
      final CLabel variableLabel = this.widgetFactory.createCLabel(container, Messages
            .getString("AssignActionDialog.0"));
      createRequiredLabel(container, variableLabel);
      // Read-only, so a variable can only be chosen from the listed items, not typed.
      variableCombo = new Combo(container, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
      {
         FormData formData = new FormData();
         formData.left = new FormAttachment(0, 0);
         formData.top = new FormAttachment(0, 0);
         expressionLabel.setLayoutData(formData);
      }
      {
         FormData formData = new FormData();
         // Both input controls start STANDARD_LABEL_WIDTH pixels from the left, leaving that
         // column for the labels; the link spans to the right edge and the combo to the middle.
         formData.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
         formData.right = new FormAttachment(100, 0);
         formData.top = new FormAttachment(0, 0);
         // The bottom attachment uses the shared text height plus padding from getHyperlinkHeight
         // as its offset.
         formData.bottom = new FormAttachment(xqueryLink, getHyperlinkHeight());
         xqueryLink.setLayoutData(formData);
      }
      {
         FormData formData = new FormData();
         formData.left = new FormAttachment(0, 0);
         // The variable row sits 4 pixels under the expression label.
         formData.top = new FormAttachment(expressionLabel, 4);
         variableLabel.setLayoutData(formData);
      }
      {
         FormData formData = new FormData();
         formData.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
         formData.right = new FormAttachment(50, 0);
         formData.top = new FormAttachment(expressionLabel, 4);
         variableCombo.setLayoutData(formData);
      }
      // Controls are filled before listeners are attached, and both steps need the widgets created
      // above.
      initControls();
      enableListeners();
      // Only an existing action has diagnostics to show; a new one keeps the message set above.
      if (assignAction != null)
      {
         setDiagnostics(assignAction);
      }
      return composite;
   }

   /**
    * Returns the expression object held by the dialog, which is replaced whenever the nested
    * editor is accepted.
    */
   public DataExprType getXQueryExpression ()
   {
      return xqueryExprDataType;
   }

   /**
    * The combo item last picked, or the constructor value when nothing was picked; it can be the
    * empty trailing item.
    */
   public String getVariableName ()
   {
      return variableName;
   }

   protected void initControls ()
   {
      xqueryLink.setText(getExpressionText(xqueryExprDataType));
      // Resolves to the inherited BaseActionDialog helper, which selects variableName and adds it
      // to the list when it is not in scope.
      fillAndSelectVariableCombo(assign, variableCombo, variableName);
   }

   private void enableListeners ()
   {
      xqueryLink.addHyperlinkListener(xqueryBtnListener);
      variableCombo.addSelectionListener(variableListener);
   }

   private IHyperlinkListener xqueryBtnListener = new IHyperlinkListener()
   {
      public void linkActivated (HyperlinkEvent evt)
      {
         FlowExpressionContext exprContext = getExprContext();
         Shell shell = evt.widget.getDisplay().getActiveShell();
         FlowXQueryExpressionDialog xqDialog = new FlowXQueryExpressionDialog(shell, exprContext, BPMUi.getEditorFile(),
               xqueryExprDataType, assign);
         // Only OK replaces the held expression; cancelling leaves both the expression and the
         // link text unchanged.
         if (xqDialog.open() == Window.OK)
         {
            xqueryExprDataType = xqDialog.getXQueryExpression();
            String expressionText = getExpressionText(xqueryExprDataType);
            xqueryLink.setText(expressionText);
         }
      }

      public void linkEntered (HyperlinkEvent e)
      {
      }

      public void linkExited (HyperlinkEvent e)
      {
      }
   };

   private SelectionListener variableListener = new SelectionListener()
   {
      public void widgetDefaultSelected (SelectionEvent e)
      {
      }

      public void widgetSelected (SelectionEvent e)
      {
         int selIndex = variableCombo.getSelectionIndex();
         String[] allItems = variableCombo.getItems();
         // -1 means nothing is selected, so the current name is kept.
         if (selIndex == -1 || allItems == null)
         {
            return;
         }
         // The loop ends with variableName equal to allItems[selIndex]; e.g. items {"a","b",""}
         // with index 2 set it to the empty string.
         for (int i = 0; i < allItems.length; i++)
         {
            if (selIndex == i)
            {
               variableName = allItems[i];
               break;
            }
         }
      }
   };
}
