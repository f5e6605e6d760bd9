/*
 * Renders the XQuery function palette as one HTML page, built from templates in xquery.properties.
 * The first call that finds the static category cache empty fills it. Custom categories from
 * CustomXPathFunctionManager come first, sorted by localized name, followed by categories parsed
 * from bundled XML resources. Each call then walks the cache and emits category, group and
 * function fragments, appending every function to a shared list whose positions become the
 * function IDs. buildTemplates turns that list into a quoted array, and buildAllCategory adds a
 * final alphabetical listing that reuses the same IDs.
 */
package com.bea.alsb.console.xquery.functions;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.wli.sb.stages.functions.CustomXPathFunctionManager;
import com.bea.wli.sb.xquery.config.CategoryType;
import com.bea.wli.sb.xquery.config.FunctionType;
import com.bea.wli.sb.xquery.config.GroupType;
import com.bea.wli.sb.xquery.config.XqueryFunctionsDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the HTML page of the XQuery functions palette.
 */
public class XQueryFunctionsHelper {

  /**
   * Classpath resources resolved relative to this class; a resource that fails to load or parse is
   * skipped without error.
   */
  private static final String [] XML = {"xquery-functions.xml"};
  
  /**
   * Pairs a category with the flag that chooses how its names are localized: true through
   * CustomXPathFunctionManager, false through XQueryText.
   */
  private static class CategoryTypeHolder
  {
  	CategoryType category;
  	boolean isCustom;

  	public CategoryTypeHolder(CategoryType t, boolean c)
    {
  		category = t;
  		isCustom = c;
    }
  }
  
  /**
   * Shared by all requests and never cleared; its index gives each category its HTML ID suffix.
   */
  private static List<CategoryTypeHolder> categoryList = new ArrayList<CategoryTypeHolder>();

  /**
   * Keys of HTML templates in xquery.properties whose placeholders are filled by
   * HtmlProperties.insertValue.
   */
  private static final String HTML_PAGE               = "com.bea.wli.sb.internal.xquery.palette.xfn.page";
  private static final String HTML_CAT_HEADER         = "com.bea.wli.sb.internal.xquery.palette.xfn.category";
  private static final String HTML_SUBCAT_HEADER      = "com.bea.wli.sb.internal.xquery.palette.xfn.subcategory";
  private static final String HTML_SUBCAT_START       = "com.bea.wli.sb.internal.xquery.palette.xfn.subcategory.start";
  private static final String HTML_SUBCAT_END         = "com.bea.wli.sb.internal.xquery.palette.xfn.subcategory.end";
  private static final String HTML_FUNCTION_START     = "com.bea.wli.sb.internal.xquery.palette.xfn.function.start";
  private static final String HTML_FUNCTION_END       = "com.bea.wli.sb.internal.xquery.palette.xfn.function.end";
  private static final String HTML_FUNCTION           = "com.bea.wli.sb.internal.xquery.palette.xfn.function";

	/**
	 * Placeholder names substituted into those templates.
	 */
	private static final String ATTR_ID       = "ID";
	private static final String ATTR_TITLE    = "TITLE";
	private static final String ATTR_DESC     = "DESC";
	private static final String ATTR_DISPLAY  = "DISPLAY";
	private static final String ATTR_TEMPLATES= "TEMPLATES";
	private static final String ATTR_CONTENT  = "CONTENT";

	public static String getXQueryFunctionHtml(final HttpServletRequest request) {
    return buildHtml(request);
  }

  /**
   * Synchronized so the lazy fill of the static cache and each render run one at a time.
   */
  private static synchronized String buildHtml(HttpServletRequest request) 
  { 
    // If both sources yield no categories, the list stays empty and loading is retried on the next
    // call.
    if(categoryList.size() == 0)
      {
      XqueryFunctionsDocument fnDoc =
              CustomXPathFunctionManager.get().getXqueryFunctionsDocument();
      XqueryFunctionsDocument.XqueryFunctions fns = fnDoc.getXqueryFunctions();
      CategoryType[] categories = fns.getCategoryArray();
      
      // Sorting uses this first request's locale, and the resulting order stays in the cache for
      // later requests whatever their locale.
      Arrays.sort(categories, new Comparator<CategoryType>() {
				public int compare(CategoryType o1, CategoryType o2) {
          String name1 = getName(o1, true, request);
          String name2 = getName(o2, true, request);
          return name1.toLowerCase().compareTo(name2.toLowerCase());
        }
      });
      

      for(CategoryType cat : categories)
      {
        categoryList.add(new CategoryTypeHolder(cat, true));
      }
    	
      // File categories keep their file order and are flagged false, so their IDs are looked up
      // through XQueryText.
      for(String xmlres : XML)
      {
        try
        {
      		fnDoc = XqueryFunctionsDocument.Factory.parse(XQueryFunctionsHelper.class.getResource(xmlres));
      		fns = fnDoc.getXqueryFunctions();
          for(CategoryType cat : fns.getCategoryArray())
          	categoryList.add(new CategoryTypeHolder(cat, false));
        }
        catch(Exception ignore)
        {
        }
      }
    }
    
    // Grows in render order; position i is both the HTML ID of a function and its index in the
    // templates array.
    ArrayList<FunctionType> functionList = new ArrayList<FunctionType>(256);
    StringBuffer html = new StringBuffer(128*1024);
    for(int i = 0; i < categoryList.size(); i++)
    {
    	CategoryTypeHolder holder = categoryList.get(i);
      // For example, the third category gets "_2" and its groups get "_2_0", "_2_1".
      buildCategory(holder.category, "_"+i, functionList, html, request, holder.isCustom);
    }
    
    // Built before the alphabetical listing, which only reads functionList and adds nothing to it.
    String templates = buildTemplates(functionList);
    // Takes the next free category ID, e.g. "_5" after five categories.
    buildAllCategory(functionList, "_"+categoryList.size(), html, request);
    
    String page = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_PAGE);
    page = HtmlProperties.insertValue(page, "LANGUAGE_CODE", Utils.getLanguageCode(request));
    page = HtmlProperties.insertValue(page, ATTR_TEMPLATES, templates);
    page = HtmlProperties.insertValue(page, ATTR_CONTENT, html.toString());
    return page;
  }
  
  private static void buildCategory(CategoryType category, String id, List<FunctionType> functionList, StringBuffer html, final HttpServletRequest request, boolean isCustom)
  {
    String h = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_CAT_HEADER);
    h = HtmlProperties.insertValue(h, ATTR_ID, id);
    String name = getName(category, isCustom, request);
    h = HtmlProperties.insertValue(h, ATTR_TITLE, name);
    html.append(h).append('\n');
    
    // A category with any direct functions renders only those, and any groups it has are left out.
    if(category.sizeOfFunctionArray() > 0)
      buildFunctions(category.getFunctionArray(), functionList, false, id, html);
    else
      buildGroups(category.getGroupArray(), functionList, id, html, request, isCustom);
  }
  
  private static void buildGroups(GroupType[] groups, List<FunctionType> functionList, String parentId, StringBuffer html, final HttpServletRequest request, final boolean isCustom)
  {
    // Orders groups case-insensitively by localized name before they are numbered.
    Arrays.sort(groups, new Comparator<GroupType>() {
			public int compare(GroupType o1, GroupType o2) {
        String name1 = getName(o1, isCustom, request);
        String name2 = getName(o2, isCustom, request);
        return name1.toLowerCase().compareTo(name2.toLowerCase());
      }
    });
    
    String h = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_SUBCAT_START);
    h = HtmlProperties.insertValue(h, ATTR_ID, parentId);
    html.append(h).append('\n');

    h = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_SUBCAT_HEADER);
    for(int i = 0; i < groups.length; i++)
    {
      String h1 = h;
      // IDs follow the sorted order, and the group's function block uses the same ID as its
      // header.
      String id = parentId+"_"+i;
      h1 = HtmlProperties.insertValue(h1, ATTR_ID, id);
      String name = getName(groups[i], isCustom, request);
      h1 = HtmlProperties.insertValue(h1, ATTR_TITLE, name);
      html.append(h1).append('\n');
      
      // Passing true makes the block start "Hidden"; top-level blocks in buildCategory start
      // "Visible".
      buildFunctions(groups[i].getFunctionArray(), functionList, true, id, html);
    }

    h = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_SUBCAT_END);
    html.append(h).append('\n');
  }
  
  private static void buildFunctions(FunctionType[] functions, List<FunctionType> functionList, boolean hasGroup, String parentId, StringBuffer html)
  {
    // Compares local names case-insensitively, so "fn:concat" sorts as "concat".
    Arrays.sort(functions, new Comparator<FunctionType>() {
			public int compare(FunctionType o1, FunctionType o2) {
        String name1 = getName(o1);
        String name2 = getName(o2);
        return name1.toLowerCase().compareTo(name2.toLowerCase());
      }
    });
    String h = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_FUNCTION_START);
    h = HtmlProperties.insertValue(h, ATTR_ID, parentId);
    h = HtmlProperties.insertValue(h, ATTR_DISPLAY, (hasGroup ? "Hidden" : "Visible"));
    html.append(h).append('\n');
    
    // Numbering continues from the list size, keeping IDs unique across the whole page; after 12
    // earlier functions, the first here gets ID 12.
    int index = functionList.size();
    h = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_FUNCTION);
    for(FunctionType f : functions)
    {
      String h1 = h;
      h1 = HtmlProperties.insertValue(h1, ATTR_ID, Integer.toString(index));
      h1 = HtmlProperties.insertValue(h1, ATTR_TITLE, f.getName());
      h1 = HtmlProperties.insertValue(h1, ATTR_DESC, f.getSignature());
      html.append(h1).append('\n');

      index++;
      functionList.add(f);
    }
    
    h = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_FUNCTION_END);
    html.append(h).append('\n');
  }

  /**
   * Wraps each template in double quotes, one per line with a trailing comma, and ends with an
   * empty "" entry so the last comma is followed by a value; two functions give "t1",, "t2",, ""
   * on separate lines.
   */
  private static String buildTemplates(ArrayList<FunctionType> functionList)
  {
    StringBuffer strBuf = new StringBuffer(16*1024);
    strBuf.append("\n");
    for(FunctionType f : functionList)
    {
      strBuf.append("\"");
      strBuf.append(f.getTemplate());
      strBuf.append("\",\n");
    }
    strBuf.append("\"\"\n");
    return strBuf.toString();
  }
  
  private static void buildAllCategory(final ArrayList<FunctionType> functions, String id, StringBuffer html, final HttpServletRequest request)
  {
    // Sorts positions rather than functions, so each row keeps its original index as its ID and
    // points to the same template as in its own category.
    Integer[] indexes = new Integer[functions.size()];
    for(int i = 0; i < indexes.length; i++)
      {
      indexes[i] = new Integer(i);
      }
    
    Comparator<Integer> c = new Comparator() {
			public int compare(Object o1, Object o2) {
          int i1 = (Integer)o1;
          int i2 = (Integer)o2;
          FunctionType f1 = functions.get(i1);
          FunctionType f2 = functions.get(i2);
          String n1 = getName(f1);
          String n2 = getName(f2);
          return n1.compareToIgnoreCase(n2);
        }
    };
    Arrays.sort(indexes, c);
    
    // Title comes from XQueryText.ALPHA_LISTING rather than a category ID.
    String h = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_CAT_HEADER);
    h = HtmlProperties.insertValue(h, ATTR_ID, id);
    h = HtmlProperties.insertValue(h, ATTR_TITLE, XQueryText.ALPHA_LISTING.get(request));
    html.append(h).append('\n');

    h = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_FUNCTION_START);
    h = HtmlProperties.insertValue(h, ATTR_ID, id);
    h = HtmlProperties.insertValue(h, ATTR_DISPLAY, "Visible");
    html.append(h).append('\n');
    
    h = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_FUNCTION);
    for(int i = 0; i < indexes.length; i++)
    {
      String h1 = h;
      h1 = HtmlProperties.insertValue(h1, ATTR_ID, indexes[i].toString());
      h1 = HtmlProperties.insertValue(h1, ATTR_TITLE, functions.get(indexes[i]).getName());
      h1 = HtmlProperties.insertValue(h1, ATTR_DESC, functions.get(indexes[i]).getSignature());
      html.append(h1).append('\n');
    }
    
    h = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_FUNCTION_END);
    html.append(h).append('\n');
  }

  /**
   * Custom category IDs are resolved for the request's locale by CustomXPathFunctionManager; other
   * IDs are looked up through XQueryText.
   */
  private static String getName(CategoryType category, boolean isCustom, final HttpServletRequest request)
  {
    String name = category.getId();
    if(isCustom)
    {
      name = CustomXPathFunctionManager.get().getCategoryName(name, request.getLocale());
    }
    else
    {
      name = new XQueryText(name).get(request);
    }
    return name;
  }
  
  /**
   * Custom group IDs go through the same getCategoryName lookup as categories.
   */
  private static String getName(GroupType group, boolean isCustom, final HttpServletRequest request)
  {
    String name = group.getId();
    if(isCustom)
    {
      name = CustomXPathFunctionManager.get().getCategoryName(name, request.getLocale());
    }
    else
    {
      name = new XQueryText(name).get(request);
    }
    return name;
  }
  
  private static String getName(FunctionType function)
  {
    String name = function.getName();
    // Drops everything up to the first colon; a name without a colon is returned whole, because
    // indexOf gives -1 and the substring starts at 0.
    return name.substring(name.indexOf(':') + 1);
  }
}
