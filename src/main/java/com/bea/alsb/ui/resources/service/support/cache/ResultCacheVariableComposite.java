/*
 * Shows the variables of an IVariableContext as a tree that the user can drag from to copy a
 * variable's XPath. The tree is built in the constructor, so setContext can be called any time
 * after construction to replace what it shows.
 */
package com.bea.alsb.ui.resources.service.support.cache;

import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.ui.common.composite.BaseComposite;
import com.bea.alsb.ui.common.variable.VariableDragSourceListener;
import com.bea.alsb.ui.common.variable.typesystem.ui.VariableContentProvider;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;
import com.bea.wli.ide.xquery.ui.editor.VariableXPathTransfer;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * <P>Internal Composite component to display XPQuery Variables. </P>
 *
 *
 */
public class ResultCacheVariableComposite extends BaseComposite {

    private TreeViewer _treeViewer;

    public ResultCacheVariableComposite(Composite parent, int style)
    {
      super(parent, style);
      createTree();
    }

    public void setContext(IVariableContext context) {
      // The whole variable context is the input; VariableContentProvider derives the tree from it.
      _treeViewer.setInput(context);
    }

    private void createTree() {
      // SWT.MULTI allows several variables to be selected at once.
      _treeViewer = new TreeViewer(this,SWT.MULTI);
      _treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
      _treeViewer.setContentProvider(new VariableContentProvider());
      _treeViewer.setLabelProvider(new TypeSystemLabelProvider());
      // Only copy drops are offered, and the dragged data uses VariableXPathTransfer.
      _treeViewer.addDragSupport(
        DND.DROP_COPY,
        new Transfer[] {VariableXPathTransfer.getInstance()},
        new VariableDragSourceListener(_treeViewer));
    }

}
