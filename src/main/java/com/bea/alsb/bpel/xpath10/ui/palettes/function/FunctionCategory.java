/*
 * A named node of the function palette tree that keeps its child categories and its functions in
 * insertion order.
 */
package com.bea.alsb.bpel.xpath10.ui.palettes.function;

import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Function;
import com.bea.alsb.bpel.xpath10.ui.palettes.function.IFunctionPaletteProvider.IFunctionCategory;

import java.util.ArrayList;
import java.util.List;

public class FunctionCategory implements IFunctionCategory
{
    protected String                            _name;
    protected List<IFunctionPaletteProvider.IFunctionCategory>   _categories;
    protected List<IXPath10Function>            _functions;

    /**
     * Both lists start empty, so a category with no children reports empty lists and never null.
     */
    public FunctionCategory(String name)
    {
        _name = name;
        _categories = new ArrayList<IFunctionPaletteProvider.IFunctionCategory>();
        _functions  = new ArrayList<IXPath10Function>();
    }

    public String getName()
    {
        return _name;
    }

    public List<IFunctionCategory> getCategories()
    {
        // Returns the live list, not a copy, so changes made through it alter this category.
        return _categories;
    }

    public void addCategory(IFunctionCategory category)
    {
        _categories.add(category);
    }

    public List<IXPath10Function> getFunctions()
    {
        return _functions;
    }

    public void addFunction(IXPath10Function function)
    {
        _functions.add(function);
    }
}
