/*
 * Shared base for the action dialogs: a title-area dialog holding a widget factory, the plug-in
 * bundle for images, and an expression context built from the model object given to the
 * constructor. Subclasses build their forms with its helpers, which add red required markers, size
 * hyperlinks, turn expressions into link text with placeholders, and fill a variable combo from an
 * activity's scope. setDiagnostics pushes the model object's validation result into the title
 * area, preferring an error over warnings. The hyperlink height is cached in a static field, so it
 * is measured once and shared by every dialog.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;
import com.bea.alsb.process.bpel.core.design.DesignModelUtilities;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowExpressionContext;
import com.bea.alsb.process.bpel.ui.util.ParseUtils;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.ui.common.expression.ExpressionFormatHelper;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.osgi.framework.Bundle;

public class BaseActionDialog extends TitleAreaDialog
{
    /**
     * One factory per dialog, which subclasses use to create their labels and hyperlinks.
     */
    protected TabbedPropertySheetWidgetFactory widgetFactory = new TabbedPropertySheetWidgetFactory();
    /**
     * -1 means not yet measured; getHyperlinkHeight fills it in on first use.
     */
    protected static int hyperlinkHeight = -1;
    /**
     * Left offset in pixels at which input controls start, so the labels fit in front of them.
     */
    protected static final int STANDARD_LABEL_WIDTH = 115;
    /**
     * Built from the model object at construction and handed by getExprContext to nested
     * expression editors.
     */
    protected FlowExpressionContext exprContext;
    protected Bundle bundle;
    
    public BaseActionDialog (Shell parentShell, IBPELProcessModelObject bpelBase)
    {
       super(parentShell);
       // Set before subclass constructor bodies run, so they can load images from it.
       this.bundle = BPMUi.getDefault().getBundle();
       exprContext = new FlowExpressionContext(bpelBase);
    }

    /**
     * Creates a 10x10 red marker attached to control c, with its text and tooltip taken from
     * Messages, and returns it.
     */
    protected CLabel createRequiredLabel (Composite composite, Control c)
    {
       final CLabel infoLabelControl = widgetFactory.createCLabel(composite, "");
       infoLabelControl.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
       infoLabelControl.setText(Messages.getString("BaseActionDialog.1"));
       infoLabelControl.setToolTipText(Messages.getString("BaseActionDialog.2"));
       FormData fData = new FormData();
       // With a control attachment, left follows c's right edge, so -10 puts the marker over c's
       // last 10 pixels; bottom sits 15 pixels below c's top edge.
       fData.left = new FormAttachment(c, -10);
       fData.bottom = new FormAttachment(c, 15);
       fData.height = 10;
       fData.width = 10;
       infoLabelControl.setLayoutData(fData);
       return infoLabelControl;
    }

    /**
     * Measures only once, using the default font of a throwaway shell: the height of an empty
     * string's extent plus 10 pixels of padding.
     */
    protected int getHyperlinkHeight ()
    {
       if (hyperlinkHeight == -1)
       {
          Shell tempShell = new Shell();
          GC gc = new GC(tempShell);
          gc.setFont(tempShell.getFont());
          Point pt = gc.textExtent("");
          hyperlinkHeight = pt.y + 10;
          // The GC and the temporary shell hold native resources, so they are disposed right after
          // measuring.
          gc.dispose();
          tempShell.dispose();
       }
       return hyperlinkHeight;
    }

    /**
     * When the formatter returns null, placeholder text is used so the link still has something to
     * click.
     */
    protected String getExpressionText (DataExprType dType)
    {
       String text = ExpressionFormatHelper.getFormattedXQueryExpr(dType);
       if (text == null)
       {
          text = "<Expression>";
       }
       return text;
    }

    /**
     * Same fallback for XPath expressions, with its own placeholder.
     */
    protected String getXpathText (XpathExprType xType)
    {
       String text = ExpressionFormatHelper.getFormattedXpathExpr(xType);
       if (text == null)
       {
          text = "<XPath>";
       }
       return text;
    }

    /**
     * Behaves exactly like AssignTransformUtilities.fillAndSelectVariableCombo but is typed for
     * IAssign; AssignActionDialog calls this version.
     */
    protected static void fillAndSelectVariableCombo (IAssign assignActivity, Combo varCombo, String selVariable)
    {
       List<IVariable> vars = assignActivity.getVariablesInScope(true);
       varCombo.removeAll();
       IProcessMetadata procMetaData = BPMUi.getProcessMetadata();
       int sel = -1;
       if (vars != null && procMetaData != null)
       {
          int comboIndex = 0;
          for (int varIndex = 0; varIndex < vars.size(); varIndex++)
          {
             IVariable var = vars.get(varIndex);
             if (var.getMetaType() == IVariable.MetaType.MESSAGE_TYPE)
             {
                IWSDLMessage msg = procMetaData.findMessage(var.getTypeQName());
                if (msg == null)
                {
                   continue;
                }
                Collection<? extends IWSDLPart> parts = msg.getParts();
                if (parts == null)
                {
                   continue;
                }
                for (IWSDLPart part : parts)
                {
                   String name = part.getName();
                   String m_name = var.getName() + "." + name;
                   varCombo.add(m_name);
                   if (selVariable != null && m_name.equals(selVariable))
                   {
                      sel = comboIndex;
                   }
                   comboIndex++;
                }
             }
             else
             {
                String name = var.getName();
                varCombo.add(name);
                if (selVariable != null && name.equals(selVariable))
                {
                   sel = comboIndex;
                }
                ++comboIndex;
             }
          }
       }
       if (sel == -1 && selVariable != null)
       {
          varCombo.add(selVariable);
          sel = varCombo.getItemCount() - 1;
          varCombo.add("");
       }
       if (sel != -1)
       {
          varCombo.select(sel);
       }
    }

    public FlowExpressionContext getExprContext ()
    {
       return exprContext;
    }

    /**
     * Makes two passes over the collected diagnostics; the first error description found becomes
     * the error message and ends the method, so warnings are shown only when no error text exists.
     */
    protected void setDiagnostics (IBPELProcessModelObject bpelActionModel)
    {
       List<IDiagnostics> diagList = new ArrayList<IDiagnostics>();
       DesignModelUtilities.fillDiagnosticsList(bpelActionModel, diagList);
       for (IDiagnostics iDiag : diagList)
       {
          IDiagnostics.DiagnosticType diagType = iDiag != null ? iDiag.getType() : null;
          // Both the group and the individual entry must have type ERROR.
          if (diagType != null && diagType == IDiagnostics.DiagnosticType.ERROR)
          {
             List<? extends IDiagnostics.IDiagnostic> diags = iDiag.getDiagnostics();
             if (diags == null)
             {
                continue;
             }
             for (IDiagnostics.IDiagnostic diag : diags)
             {
                if (diag.getType() == IDiagnostics.DiagnosticType.ERROR)
                {
                   String desc = diag.getDescription();
                   if (desc != null)
                   {
                      // Descriptions are formatted with a width of 150 before they are displayed.
                      this.setErrorMessage(ParseUtils.getFormattedDescription(desc, 150));
                      return;
                   }
                }

             }
          }
       }
       // The break leaves only the inner loop, so each later warning group overwrites the message;
       // e.g. groups {w1, w2} then {w3} end with w3 shown.
       for (IDiagnostics iDiag : diagList)
       {
          IDiagnostics.DiagnosticType diagType = iDiag != null ? iDiag.getType() : null;
          if (diagType != null && diagType == IDiagnostics.DiagnosticType.WARNING)
          {
             List<? extends IDiagnostics.IDiagnostic> diags = iDiag.getDiagnostics();
             if (diags == null)
             {
                continue;
             }
             for (IDiagnostics.IDiagnostic diag : diags)
             {
                if (diag.getType() == IDiagnostics.DiagnosticType.WARNING)
                {
                   String desc = diag.getDescription();
                   if (desc != null)
                   {
                      this.setMessage(ParseUtils.getFormattedDescription(desc, 150), IMessageProvider.WARNING);
                      break;
                   }
                }

             }
          }
       }
    }
}
