/*
 * Shows the process variables in scope as a schema tree and lets the user drag one selected node
 * out as variable XPath data. The constructor stores the process model object and lays out the
 * panel, then builds the controls, which need that object for both the content provider and the
 * tree input. On drag start the selection is turned into VariableTransferData and parked on the
 * shared VariableXPathTransfer instance, and dragSetData hands that same object to the drop.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context.VariableTransferData;
import com.bea.alsb.process.bpel.ui.swt.variables.BPMVariableSchemaTreeContentProvider;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;
import com.bea.wli.ide.xquery.ui.editor.VariableXPathTransfer;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class FlowVariablesComposite extends Composite {
    private TreeViewer fVariableTreeViewer = null;
    private IBPELProcessModelObject fProcessModelObject = null;

    public FlowVariablesComposite(Composite parent, int style, IBPELProcessModelObject processModelObject) {
        super(parent, style);

        // Has to be set before createControls, which reads it for the content provider and the
        // tree input.
        fProcessModelObject = processModelObject;

        // Assumes the parent uses a GridLayout, since GridData is only read by that layout.
        setLayoutData(new GridData(GridData.FILL_BOTH));
        setLayout(new GridLayout(1, false));

        createControls();
    }

    private void createControls() {
        Group variablesGroup = new Group(this, SWT.NONE);
        variablesGroup.setLayout(new GridLayout());
        variablesGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
        variablesGroup.setText("Available variables");

        fVariableTreeViewer = new TreeViewer(variablesGroup, SWT.NONE);
        GridData treeGridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        // Size hints give the tree a starting size of 250 by 250 pixels.
        treeGridData.widthHint = 250;
        treeGridData.heightHint = 250;
        fVariableTreeViewer.getTree().setLayoutData(treeGridData);


        fVariableTreeViewer.setContentProvider(new BPMVariableSchemaTreeContentProvider(fProcessModelObject.getProcessModel().getProject()));
        fVariableTreeViewer.setLabelProvider(new TypeSystemLabelProvider());

        // Only copy drops are offered, so the tree is never changed by a drag.
        DragSource tableDragSource = new DragSource(fVariableTreeViewer.getControl(), DND.DROP_COPY);
        tableDragSource.setTransfer(new Transfer[] { VariableXPathTransfer.getInstance() });

        tableDragSource.addDragListener(new DragSourceAdapter() {
            @Override
            public void dragStart(DragSourceEvent event) {
                final ISelection selection = fVariableTreeViewer.getSelection();

                if (selection instanceof ITreeSelection) {
                    final TreePath[] paths = ((ITreeSelection) selection).getPaths();

                    // An empty selection or one with more than one node falls through and cancels
                    // the drag.
                    if(paths != null && paths.length == 1) {
                        VariableTransferData data = VariableTransferData.create(paths[0]);
                        if(data != null) {
                            // The data stays on the shared transfer instance, so dragSetData
                            // returns whatever the latest successful dragStart stored there.
                            VariableXPathTransfer.getInstance().setObject(data);
                            event.doit = true;
                            return;
                        }
                    }
                }

                // Reached by every rejected case: no tree selection, several paths, or a path that
                // create turns into null.
                event.doit = false;
            }

            @Override
            public void dragSetData(DragSourceEvent event) {
                event.data = VariableXPathTransfer.getInstance().getObject();
            }
        });

        // Input is set after the providers and drag source are in place; refresh(true) also
        // updates the labels of existing items.
        fVariableTreeViewer.setInput(fProcessModelObject.getVariablesInScope(true));
        fVariableTreeViewer.refresh(true);
    }

}
