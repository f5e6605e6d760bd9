/*
 * Adapts the generic XQuery expression dialog to a BPEL process. It installs a
 * FlowXQueryContextProvider bound to the process model object and adds a variables tab built from
 * FlowVariablesComposite, from which variable paths are dragged into the editor.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.FlowXQueryContextProvider;
import com.bea.alsb.ui.common.dialog.EditComponent;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.expression.builders.XQueryExpressionDialog;
import com.bea.wli.sb.stages.config.DataExprType;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class FlowXQueryExpressionDialog extends XQueryExpressionDialog {

    private IBPELProcessModelObject fProcessModelObject;

    public FlowXQueryExpressionDialog(Shell parent, IExpressionContext context, IFile resource, DataExprType expr, IBPELProcessModelObject processModelObject) {
        super(parent, context, resource, expr);
        fProcessModelObject = processModelObject;
    }

    @Override
    protected void initDialog() {
        // Replaces the inherited context provider so the editor resolves variables through the
        // process model object passed to the constructor.
        _contextProvider = new FlowXQueryContextProvider(_context, fProcessModelObject);
    }

    protected EditComponent getVariableComponent() {
        // The tab only serves as a drag source, so applyChanges does nothing and isEmpty always
        // returns true.
        EditComponent component = new EditComponent() {

            public Composite createComponentArea(Composite composite) {
                return new FlowVariablesComposite(composite, SWT.NONE, fProcessModelObject);
            }

            public void applyChanges() {

            }

            public String getDescription() {
                // Description and label come from the Messages bundle.
                return Messages.FlowXQueryExpressionDialog_0;
            }

            public String getLabel() {
                return Messages.FlowXQueryExpressionDialog_1;
            }

            public boolean isEmpty() {
                return true;
            }


        };
        return component;
    }

}
