/*
 * Adapts the generic XPath expression dialog to a BPEL process by replacing its context provider
 * with one bound to the process model object and supplying a variables tab. That tab is a
 * FlowVariablesComposite used only as a drag source for variable paths.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowXQueryContextProvider;
import com.bea.alsb.ui.common.dialog.EditComponent;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.expression.builders.XPathExpressionDialog;
import com.bea.wli.sb.stages.config.XpathExprType;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class FlowXPathExpressionDialog extends XPathExpressionDialog {

    private IBPELProcessModelObject fProcessModelObject;

    public FlowXPathExpressionDialog(Shell parent, IExpressionContext context, IFile resource, XpathExprType expr, String errorMessage, IBPELProcessModelObject processModelObject) {
        super(parent, context, resource, expr, errorMessage);
        fProcessModelObject = processModelObject;
    }

    @Override
    protected void initDialog() {
        // Replaces the inherited context provider so variable resolution uses the process model
        // object passed to the constructor.
        _contextProvider = new FlowXQueryContextProvider(_context, fProcessModelObject);
    }


    @Override
    protected EditComponent getVariableComponent() {
        // The tab holds no edits of its own: applyChanges does nothing and isEmpty always reports
        // true.
        EditComponent component = new EditComponent() {

            public Composite createComponentArea(Composite composite) {
                return new FlowVariablesComposite(composite, SWT.NONE, fProcessModelObject);
            }

            public void applyChanges() {

            }

            public String getDescription() {
                // Description and label come from the Messages bundle.
                return Messages.FlowXPathExpressionDialog_0;
            }

            public String getLabel() {
                return Messages.FlowXPathExpressionDialog_1;
            }

            public boolean isEmpty() {
                return true;
            }


        };
        return component;
    }
}
