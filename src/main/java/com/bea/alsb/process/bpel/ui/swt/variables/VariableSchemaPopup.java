/*
 * Shows a resizable, on-top popup shell with a tree of variables and their schema structure, from
 * which a node can be dragged out as variable XPath data. showPopup builds the shell, tree viewer,
 * OK button and drag source, sizes the tree against the monitor and opens the shell, while
 * disposePopupShell tears it down from the OK button, shell close or deactivation. At most one
 * popup per instance is open at a time, held in mPopupShell, which every open and dispose path
 * reads or clears. On drag start the selected node becomes a VariableXPathTransfer.Data stored on
 * the transfer singleton, and dragSetData later hands that same object to the drop.
 */
package com.bea.alsb.process.bpel.ui.swt.variables;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.core.xsd.IQNamePath;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;
import com.bea.wli.ide.xquery.ui.editor.VariableXPathTransfer;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * A popup for the tree.
 *
 */
public class VariableSchemaPopup
{

    /**
     * Owner of the popup shell; its monitor's client area also fixes the popup's size and
     * horizontal limit.
     */
    private Shell mParent = null;
    /**
     * The popup currently open, or null when none is shown; replaced on each showPopup call and
     * nulled after disposal so a shell is never disposed twice.
     */
    private Shell mPopupShell = null;
    private IProject mProject = null;

    public VariableSchemaPopup(Shell parent, final IProject project)
    {
        // Checked only when assertions are enabled; otherwise a null project is stored and passed
        // on to the content provider.
        assert (project != null) : "IProject is null";

        mParent = parent;
        mProject = project;
    }

    /**
     * Only the height of tableChooserBounds is used, as a downward offset; position is changed in
     * place, so the caller's Point ends up holding the popup's final location.
     */
    public void showPopup(final Rectangle tableChooserBounds,
                          Point position,
                          final Collection<IVariable> variables)
    {
        // Closes any popup left from an earlier call so this instance never has two open at once.
        disposePopupShell();

        mPopupShell = new Shell(mParent, SWT.ON_TOP | SWT.RESIZE | SWT.SINGLE);
        mPopupShell.setLayout(new GridLayout());

        final TreeViewer viewer = new TreeViewer(mPopupShell);
        viewer.setContentProvider(
                new BPMVariableSchemaTreeContentProvider(mProject));
        viewer.setLabelProvider(
                new TypeSystemLabelProvider());
        viewer.setInput(variables);

        // Captures this particular shell so the deactivation handler can tell whether mPopupShell
        // has since been replaced by a newer popup.
        final Shell popupShell = mPopupShell;
        mPopupShell.addShellListener(new ShellAdapter()
        {
            public void shellClosed(ShellEvent shellEvent)
            {
                Display d = PlatformUI.getWorkbench().getDisplay();
                // Disposal is deferred to the display's event loop instead of running inside the
                // shell's own event dispatch.
                d.asyncExec(new Runnable()
                {
                    public void run()
                    {
                        disposePopupShell();
                    }
                });
            }

            @Override
            public void shellDeactivated(ShellEvent shellEvent)
            {
                Display d = PlatformUI.getWorkbench().getDisplay();
                d.asyncExec(new Runnable()
                {
                    public void run()
                    {
                        // Skips disposal if another popup was opened between the deactivation and
                        // this runnable, so the replacement is not closed by its predecessor's
                        // event.
                        if (popupShell == mPopupShell)
                        {
                            disposePopupShell();
                        }
                    }
                });
            }
        });

        // 1/7 of the size is a good size
        Rectangle pSize = mParent.getMonitor().getClientArea();

        // On a 1400x1050 client area this gives a 200x150 tree; these become size hints that pack
        // applies later.
        int width = pSize.width / 7;
        int height = pSize.height / 7;

        GridData layout =
                new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        layout.widthHint = width;
        layout.heightHint = height;
        viewer.getControl().setLayoutData(layout);

        // keep the popup inside the monitor and place it below the given bounds

        if (position.x + width + 50 > pSize.width)
        {
            // Example: client width 1400, tree width 200, position.x 1200 gives 1200 + 200 + 50 =
            // 1450, more than 1400, so x becomes 1150, keeping a 50-pixel margin.
            position.x = pSize.width - width - 50;
        }
        // Shifts the popup down by the chooser's height so it opens just below it.
        position.y += tableChooserBounds.height;
        mPopupShell.setLocation(position);

        Button button = new Button(mPopupShell, 131080);
        button.setText("OK");
        button.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false,
                false,
                1, 1));
        button.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(SelectionEvent selectionEvent)
            {
            }

            public void widgetSelected(SelectionEvent selectionEvent)
            {
                // Pressing OK only closes the popup; the tree selection is not read here.
                disposePopupShell();
            }
        });

        // drag support (from variables to anywhere)
        DragSource source = new DragSource(viewer.getControl(),
                DND.DROP_COPY);
        // The drag offers a single transfer type and only the copy operation.
        source.setTransfer(new Transfer[]
        { VariableXPathTransfer.getInstance() });
        source.addDragListener(new DragSourceAdapter()
        {
            @Override
            public void dragStart(DragSourceEvent event)
            {
                // Only the first selected element is used; any other kind of selection or a non
                // type-system node falls through to refusing the drag.
                ISelection selection = viewer.getSelection();
                if (selection instanceof StructuredSelection)
                {
                    Object elem =
                            ((StructuredSelection) selection).getFirstElement();
                    if (elem instanceof ITypeSystemNode)
                    {
                        // With a null or empty variable collection the drag is refused.
                        if (variables != null && variables.size() > 0)
                        {
                            // The XPath comes from the node actually selected, while the name and
                            // component below may come from its ancestors.
                            IQNamePath qnamePath =
                                    ((ITypeSystemNode) elem).getQNamePath();

                            boolean isAny = false;
                            INode x = (INode) elem;
                            if ((((ITypeSystemNode) x).getObject() instanceof IWSDLMessage) ||
                                    (((ITypeSystemNode) x).getObject() instanceof IWSDLPart))
                            {
                                // messages and parts themselves cannot be dragged
                                event.doit = false;
                                return;
                            }
                            else if (((ITypeSystemNode) x).getObject() instanceof IXSDParticle &&
                                    ((IXSDParticle) ((ITypeSystemNode) x).getObject()).getType()
                                            == 6)
                            {
                                // A particle of type 6 is marked as an any particle, and the drop
                                // receives that through the isAny flag of the transfer data.
                                isAny = true;
                            }
                            // select the top-most parent, so we have all particles under it
                            while (x.getParent() instanceof ITypeSystemNode)
                            {
                                // Climbs while the parent is still a type-system node, leaving x
                                // on the root schema node that sits directly under its variable's
                                // node.
                                x = x.getParent();
                            }

                            // the top-most parent hangs under its variable's node: that variable is
                            // the one referenced
                            IVariable variable = (IVariable)
                                    ((BPMTreeNodes.BPMTreeNode) x.getParent()).getObject();
                            // The cast just above needs that parent to be a BPMTreeNode holding an
                            // IVariable or it throws ClassCastException; name and obj default to
                            // the variable name and the root object unless the root is a message.
                            String name = null;
                            Object obj = ((ITypeSystemNode) x).getObject();
                            if (obj instanceof IWSDLMessage)
                            {
                                // For a message root the walk restarts from the dragged node and
                                // stops at the first ancestor holding a part, so obj becomes the
                                // node just beneath that part; for variable order and part payload
                                // the name is order.payload, and with no part ancestor name stays
                                // null.
                                x = (INode) elem;
                                while (x.getParent() instanceof ITypeSystemNode)
                                {
                                    INode p = x.getParent();
                                    if (((ITypeSystemNode) p).getObject() instanceof IWSDLPart)
                                    {
                                        // Insert with $var.part
                                        name = variable.getName() + "." +
                                                ((IWSDLPart) ((ITypeSystemNode) p).getObject()).
                                                        getName();
                                        obj = ((ITypeSystemNode) x).getObject();
                                        break;
                                    }
                                    x = p;
                                }
                            }
                            else
                            {
                                name = variable.getName();
                            }

                            // obj is cast to IXSDComponent, so the chosen root or the node under
                            // the part has to hold one, or the drag throws.
                            VariableXPathTransfer.Data transferData =
                                    new VariableXPathTransfer.Data(name,
                                            (IXSDComponent) obj,
                                            qnamePath, isAny);
                            // Stored on the transfer singleton so that dragSetData, called later
                            // in the same drag, can return it.
                            VariableXPathTransfer.getInstance().setObject(transferData);
                            event.doit = true;
                            return;
                        }
                    }
                }
                // Reached in every case that built no transfer data, cancelling the drag.
                event.doit = false;
            }

            @Override
            public void dragSetData(DragSourceEvent event)
            {
                // Returns whatever dragStart last stored, so it depends on dragStart having run
                // first for this drag.
                event.data =
                        VariableXPathTransfer.getInstance().getObject();
            }
        });


        // Packing applies the tree's width and height hints before the shell is shown.
        mPopupShell.pack();
        mPopupShell.open();
    }


    private void disposePopupShell()
    {
        // The null check makes repeated calls harmless, since OK, close and deactivation can each
        // ask for disposal.
        if (null != mPopupShell)
        {
            mPopupShell.dispose();
            mPopupShell = null;
        }
    }
}
