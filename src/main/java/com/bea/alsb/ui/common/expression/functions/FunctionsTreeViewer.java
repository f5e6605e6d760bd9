/*
 * Shows an IFunctionsProvider as a tree. The content provider takes the top-level rows from the
 * provider's categories and the children from each XQueryFunctionNode. The label provider picks a
 * leaf or category icon and shows leaf functions as "prefix:name". A mouse-move listener sets the
 * tree's tooltip to the description of the leaf under the pointer.
 */
package com.bea.alsb.ui.common.expression.functions;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.wli.ide.xquery.ui.views.IFunctionsProvider;
import com.bea.wli.ide.xquery.ui.views.XQueryFunctionNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;

public class FunctionsTreeViewer extends TreeViewer
{
    public FunctionsTreeViewer(Composite parent, int style)
    {
        super(parent, style);
        setContentProvider(new FunctionsContentProvider());
        setLabelProvider(new FunctionsLabelProvider());
        // Starts from the empty text that getToolTip returns for everything except described leaf
        // functions, so the first hover compares against a known value.
        getTree().setToolTipText("");
        getTree().addListener(SWT.MouseMove, new TooltipManager());
    }

    public void setFunctionProvider(IFunctionsProvider functionsProvider)
    {
        setInput(functionsProvider);
    }

    protected class FunctionsContentProvider implements IStructuredContentProvider, ITreeContentProvider
    {
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
        }

        public Object[] getElements(Object inputElement)
        {
            // Any input other than a function provider gives an empty tree.
            if (inputElement instanceof IFunctionsProvider)
            {
                IFunctionsProvider functionsProvider = (IFunctionsProvider) inputElement;
                return functionsProvider.getFunctionCategories();
            }
            return new Object[0];
        }

        public Object[] getChildren(Object parentElement)
        {
            if (parentElement instanceof XQueryFunctionNode)
            {
                XQueryFunctionNode node = (XQueryFunctionNode) parentElement;
                // Copies the node's child enumeration into an array. A node with no children
                // returns an empty array.
                if (node.getChildCount() > 0)
                {
                    List<Object> children = new ArrayList<Object>();
                    Enumeration<?> enumeration = node.children();
                    while (enumeration.hasMoreElements())
                        children.add(enumeration.nextElement());
                    return children.toArray();
                }
            }
            return new Object[0];
        }

        public Object getParent(Object element)
        {
            if (element instanceof XQueryFunctionNode)
            {
                return ((XQueryFunctionNode) element).getParent();
            }
            return null;
        }

        public boolean hasChildren(Object element)
        {
            if (element instanceof XQueryFunctionNode)
            {
                // The expand arrow depends only on the child count, so a category left empty (such
                // as the standard category after a failed load) shows none.
                return ((XQueryFunctionNode) element).getChildCount() > 0;
            }
            return false;
        }

        public void dispose()
        {
        }
    }

    protected class FunctionsLabelProvider extends LabelProvider
    {
        /**
         * Both images are looked up once per label provider from the shared registry.
         */
        private Image _functionImage = ImagesRegistry.getImage(ImagesRegistry.FUNCTION_LEAF);
        private Image _categoryImage = ImagesRegistry.getImage(ImagesRegistry.FUNCTION_CATEGORY);

        public Image getImage(Object element)
        {
            if (element instanceof XQueryFunctionNode)
            {
                return ((XQueryFunctionNode) element).isLeaf() ? _functionImage : _categoryImage;
            }
            return null;
        }

        public String getText(Object element)
        {
            if (element instanceof XQueryFunctionNode)
            {
                XQueryFunctionNode node = (XQueryFunctionNode) element;

                if (node.isLeaf())
                {
                    String prefix = node.getPrefix();

                    // A blank or null prefix shows the bare name; prefix "fn" with name "concat"
                    // shows "fn:concat".
                    if (prefix == null || prefix.trim().length() == 0)
                    {
                        return node.getName();
                    }

                    return new StringBuilder(prefix).append(':').append(node.getName()).toString();
                }
                else
                {
                    return node.getName();
                }
            }
            return super.getText(element);
        }
    }

    protected class TooltipManager implements Listener
    {
        public void handleEvent(Event event)
        {
            // getItem returns null when the pointer is over no item, which gives an empty tooltip.
            TreeItem item = getTree().getItem(new Point(event.x, event.y));
            String tooltipText = getToolTip(item);
            // The text is set only when it changes, so moving within one item leaves the current
            // tooltip as it is.
            if (!tooltipText.equals(getTree().getToolTipText()))
                getTree().setToolTipText(tooltipText);
        }

        private String getToolTip(TreeItem item)
        {
            if (item == null)
                return "";

            Object data = item.getData();
            if (!(data instanceof XQueryFunctionNode))
                return "";

            XQueryFunctionNode node = (XQueryFunctionNode) data;
            // Category nodes get no tooltip, and a leaf with a null description gets an empty one.
            if (!node.isLeaf())
                return "";

            String description = node.getDescription();

            return description == null ? "" : description;
        }
    }
}
