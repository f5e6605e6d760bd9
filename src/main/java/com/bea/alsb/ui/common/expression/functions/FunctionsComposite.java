/*
 * Shows the XQuery function tree. It builds a FunctionsTreeViewer that fills the composite, lets
 * its leaf functions be dragged, feeds it a function provider and starts with every category
 * collapsed.
 */
package com.bea.alsb.ui.common.expression.functions;

import com.bea.alsb.ui.common.composite.BaseComposite;
import com.bea.wli.ide.xquery.ui.views.IFunctionsProvider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class FunctionsComposite extends BaseComposite
{
    public FunctionsComposite(Composite parent, int style)
    {
        super(parent, style);

        createControls();
    }

    /**
     * Serves as a hook for another provider. It is called from the constructor through
     * createControls, so an override runs before any subclass field initialisers.
     */
    protected IFunctionsProvider getFunctionsProvider()
    {
        return FunctionsLoader.getLoader();
    }

    private void createControls()
    {
        FunctionsTreeViewer functionsViewer = new FunctionsTreeViewer(this, SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);

        functionsViewer.getTree().setLayout(new GridLayout(1, false));
        functionsViewer.getTree().setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

        FunctionsDragSource.install(functionsViewer);

        // The provider becomes the viewer input, so the top-level rows are its function
        // categories.
        functionsViewer.setFunctionProvider(getFunctionsProvider());
        functionsViewer.refresh(true);
        functionsViewer.collapseAll();
    }
}
