/*
 * Describes a palette as top-level categories, each with a name and holding nested categories and
 * XPath functions.
 */
package com.bea.alsb.bpel.xpath10.ui.palettes.function;

import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Function;

import java.util.List;

public interface IFunctionPaletteProvider
{
    public List<IFunctionCategory> getCategories();

    public interface IFunctionCategory
    {
        public String               getName();

        public List<IFunctionCategory>  getCategories();

        public List<IXPath10Function>   getFunctions();
    }
}
