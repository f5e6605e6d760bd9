/*
 * Supplies the built-in XPath 1.0 function palette as one static tree. A root category named XPath
 * Functions holds node set, string, boolean and number categories, each with its function entries.
 * The tree is built once when the class loads, and every provider instance hands out the same
 * list.
 */
package com.bea.alsb.bpel.xpath10.ui.palettes.function;

import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Function;
import com.bea.alsb.bpel.xpath10.ui.context.XPath10Function;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class DefaultFunctionPaletteProvider implements IFunctionPaletteProvider
{
    /**
     * Shared and mutable, so anything added through one provider's getCategories shows up for all
     * of them.
     */
    public static final List<IFunctionCategory> CATEGORIES = new ArrayList<IFunctionCategory>();

    static
    {
        // Runs once at class load, so CATEGORIES holds exactly one root category.
        CATEGORIES.add(createRootCategory());
    }

    public List<IFunctionCategory> getCategories()
    {
        return CATEGORIES;
    }

    /**
     * Builds each subcategory, fills it and attaches it to the root. The order of addCategory
     * calls is the order in which the viewer lists them.
     */
    protected static IFunctionCategory createRootCategory()
    {
    	FunctionCategory category = null;
    	FunctionCategory rootCategory = null;

    	// The node set category is filled before the root exists and is attached right after the
    	// root is created, so it still comes first.
    	category = new FunctionCategory("Node Set Functions");
    	category.addFunction(createFunction("last", "last()"));
    	category.addFunction(createFunction("position", "position()"));
    	category.addFunction(createFunction("count", "count($arg-nodeset)"));
    	category.addFunction(createFunction("id", "id($arg-object)"));
    	category.addFunction(createFunction("local-name", "local-name()"));
    	// A name may repeat with a different template, giving one entry per argument form.
    	category.addFunction(createFunction("local-name", "local-name($arg-nodeset)"));
    	category.addFunction(createFunction("namespace-uri", "namespace-uri()"));
    	category.addFunction(createFunction("namespace-uri", "namespace-uri($arg-nodeset)"));
    	category.addFunction(createFunction("name", "name()"));
    	category.addFunction(createFunction("name", "name($arg-nodeset)"));

    	rootCategory = new FunctionCategory("XPath Functions");

    	rootCategory.addCategory(category);

    	category = new FunctionCategory("String Functions");
    	category.addFunction(createFunction("string", "string()"));
    	category.addFunction(createFunction("string", "string($arg-object)"));
    	// The template is the text dropped into the editor, so placeholders such as $arg-string
    	// stay in the inserted text as written.
    	category.addFunction(createFunction("concat", "concat($arg-string, $arg-string)"));
    	category.addFunction(createFunction("concat", "concat($arg-string, $arg-string, $arg-string)"));
    	category.addFunction(createFunction("lower-case", "lower-case($arg-string)"));
    	category.addFunction(createFunction("lower-case", "lower-case($arg-string, $arg-locale)"));
    	category.addFunction(createFunction("upper-case", "upper-case($arg-string)"));
    	category.addFunction(createFunction("upper-case", "upper-case($arg-string, $arg-locale)"));
    	category.addFunction(createFunction("contains", "contains($arg-string, $arg-string)"));
    	category.addFunction(createFunction("starts-with", "starts-with($arg-string, $arg-string)"));
    	category.addFunction(createFunction("ends-with", "ends-with($arg-string, $arg-string)"));
    	category.addFunction(createFunction("substring", "substring($arg-string, $arg-number)"));
    	category.addFunction(createFunction("substring", "substring($arg-string, $arg-number, $arg-number)"));
    	category.addFunction(createFunction("substring-before", "substring-before($arg-string, $arg-string)"));
    	category.addFunction(createFunction("substring-after", "substring-after($arg-string, $arg-string)"));
    	category.addFunction(createFunction("string-length", "string-length()"));
    	category.addFunction(createFunction("string-length", "string-length($arg-string)"));
    	category.addFunction(createFunction("normalize-space", "normalize-space()"));
    	category.addFunction(createFunction("normalize-space", "normalize-space($arg-string)"));
    	category.addFunction(createFunction("translate", "translate($arg-string, $arg-string, $arg-string)"));
    	rootCategory.addCategory(category);

    	category = new FunctionCategory("Boolean Functions");
    	category.addFunction(createFunction("boolean", "boolean($arg-object)"));
    	category.addFunction(createFunction("not", "not($arg-boolean)"));
    	category.addFunction(createFunction("true", "true()"));
    	category.addFunction(createFunction("false", "false()"));
    	category.addFunction(createFunction("lang", "lang($arg-string)"));
    	rootCategory.addCategory(category);

    	category = new FunctionCategory("Number Functions");
    	category.addFunction(createFunction("number", "number()"));
    	category.addFunction(createFunction("number", "number($arg-object)"));
    	category.addFunction(createFunction("sum", "sum($arg-nodeset)"));
    	category.addFunction(createFunction("floor", "floor($arg-number)"));
    	category.addFunction(createFunction("ceiling", "ceiling($arg-number)"));
    	category.addFunction(createFunction("round", "round($arg-number)"));
    	rootCategory.addCategory(category);

    	// Only the root is returned; the four subcategories are reached through its getCategories.
    	return rootCategory;
    }

    /**
     * The QName has no namespace URI, so the drag source inserts these templates without a prefix.
     */
    protected static IXPath10Function createFunction(String name, String template)
    {
        return new XPath10Function(new QName(name), template);
    }
}
