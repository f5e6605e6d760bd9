/*
 * Shows a function palette provider as a tree of categories and functions. setFunctionProvider
 * makes the provider the viewer input, and the content provider then rebuilds a child-to-parent
 * map by walking every category. The viewer asks for top-level categories, children and parents,
 * and the label provider gives each element an icon and a name.
 */
package com.bea.alsb.bpel.xpath10.ui.palettes.function;

import com.bea.alsb.bpel.xpath10.ui.XPath10UI;
import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Function;
import com.bea.alsb.bpel.xpath10.ui.palettes.function.IFunctionPaletteProvider.IFunctionCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class FunctionsTreeViewer extends TreeViewer
{
    public FunctionsTreeViewer(Composite parent, int style)
    {
        super(parent, style);
        setContentProvider(new FunctionsContentProvider());
        setLabelProvider(new FunctionsLabelProvider());
    }

    public void setFunctionProvider(IFunctionPaletteProvider provider)
    {
        setInput(provider);
    }

    protected class FunctionsContentProvider
        implements IStructuredContentProvider, ITreeContentProvider
    {
        /**
         * Maps each subcategory and function to the category that holds it; top-level categories
         * are not keys, so their parent is null.
         */
        protected Map<Object, Object>   _parents;

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
            // A fresh map on each input change drops the previous provider's entries, and an input
            // that is not a provider leaves the map empty.
            _parents = new HashMap<Object, Object>();

            if (newInput instanceof IFunctionPaletteProvider)
                for (IFunctionCategory category : ((IFunctionPaletteProvider) newInput).getCategories())
                    addCategory(category);
        }

        /**
         * Recurses depth first, so categories nested at any depth are mapped. An object listed in
         * two categories keeps only the last parent written.
         */
        protected void addCategory(IFunctionCategory category)
        {
            for (IFunctionCategory subCategory : category.getCategories())
            {
                _parents.put(subCategory, category);
                addCategory(subCategory);
            }

            for (IXPath10Function function : category.getFunctions())
                _parents.put(function, category);
        }

        public Object[] getElements(Object inputElement)
        {
            if (inputElement instanceof IFunctionPaletteProvider)
                return ((IFunctionPaletteProvider) inputElement).getCategories().toArray();
            else
                return new Object[0];
        }

        public Object[] getChildren(Object parentElement)
        {
            if (parentElement instanceof IFunctionCategory)
            {
                // Subcategories come before functions, each group in the order the category holds
                // it.
                List list = new ArrayList();
                list.addAll(((IFunctionCategory)parentElement).getCategories());
                list.addAll(((IFunctionCategory)parentElement).getFunctions());
                return list.toArray();
            }
            else
            {
                return new Object[0];
            }
        }

        public Object getParent(Object element)
        {
            return _parents.get(element);
        }

        public boolean hasChildren(Object element)
        {
            // Every category reports children, so even one with empty lists looks expandable.
            return element instanceof IFunctionCategory;
        }

        public void dispose()
        {
        }
    }

    protected class FunctionsLabelProvider extends LabelProvider
    {
        /**
         * Both icons are fetched by key from XPath10UI once per label provider.
         */
        private Image _functionImage = XPath10UI.getImage(
            "com.bea.alsb.bpel.xpath10.ui.images.functions.function"
        );

        private Image _categoryImage = XPath10UI.getImage(
            "com.bea.alsb.bpel.xpath10.ui.images.functions.category"
        );

        public Image getImage(Object element)
        {
            if (element instanceof IFunctionCategory)
               return _categoryImage;
            else if (element instanceof IXPath10Function)
                return _functionImage;
            else
                return null;
        }

        /**
         * A function shows only the local part of its name, so overloads such as the two
         * local-name entries get the same label.
         */
        public String getText(Object element)
        {
            if (element instanceof IFunctionCategory)
               return ((IFunctionCategory) element).getName();
            else if (element instanceof IXPath10Function)
                return ((IXPath10Function) element).getName().getLocalPart();
            else
                return super.getText(element);
        }
    }
}
