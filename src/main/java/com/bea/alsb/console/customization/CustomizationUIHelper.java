/*
 * Builds the console views for configuration customizations and resource references. Two
 * table-column delegates render a customization's operation label and an HTML list of its target
 * resources. The static helpers turn a set of references into a flat list of CustomizationRefInfo
 * rows, each project row followed by that project's resources. They then keep every row's checked
 * and expanded flags in step with what the browser submits. Project rows are recognised by the
 * type string "Project", and their children by a parentName equal to the project's name, so the
 * list builder, the filters and the update methods all depend on that pairing. Rows are mutable
 * and shared with the caller, so the update methods change them in place.
 */
package com.bea.alsb.console.customization;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.deployment.ImportExportHelper;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.customization.Customization;
import com.bea.wli.config.customization.EnvValueCustomization;
import com.bea.wli.config.customization.FindAndReplaceCustomization;
import com.bea.wli.config.customization.ReferenceCustomization;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class CustomizationUIHelper
{

  /**
   * Column showing a localized label for the kind of customization in each row; rows are cast to
   * Customization, so any other row object throws ClassCastException.
   */
  public static class OperationDelegate extends SimpleTableColumn.Delegate
  {
    public OperationDelegate(int rows)
    {
      super(CustomizationText.COL_HEADER_OPERATION, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row)
    {
      HttpServletRequest request = this.getRequest();
      String operation = "";
      Customization obj = (Customization)row;
      // The first matching type wins; any other customization class gets the literal error marker
      // rather than an exception.
      if(obj instanceof EnvValueCustomization)
      {
        operation = CustomizationText.LABEL_ENV_VALUE_CUSTOMIZATION.get(request);
      }
      else if(obj instanceof FindAndReplaceCustomization)
      {
        operation = CustomizationText.LABEL_FIND_AND_REPLACE_CUSTOMIZATION.get(request);
      }
      else if(obj instanceof ReferenceCustomization)
      {
        operation = CustomizationText.LABEL_REFERENCE_MAP_CUSTOMIZATION.get(request);
      }
      else
      {
        // unknown customization type
        operation = "--error--";
      }
      return new ColumnValueComponents.Simple(operation);
    }
    
  }  
  
  /**
   * Column listing each target resource of a customization as a type icon, a link and a line
   * break.
   */
  public static class ApplyToDelegate extends SimpleTableColumn.Delegate
  {
    public ApplyToDelegate(int rows)
    {
      super(CustomizationText.COL_HEADER_APPLY_TO, rows);
    }
    
    @Override
    public ColumnValueComponents getColumnValueComponents(Object row)
    {
      Customization obj = (Customization)row;
      return new ApplyToColumnValueComponents(obj, this.getPageContext());
    }
    
    /**
     * Keeps the page context from construction because every link needs it, while the request only
     * arrives when the HTML is rendered.
     */
    public static class ApplyToColumnValueComponents extends ColumnValueComponents
    {
      private PageContext     _pageContext = null;
      private final Customization _customization;
      
      public ApplyToColumnValueComponents(Customization customization, PageContext pageContext)
      {
        super(customization);
        this._customization = customization;
        this._pageContext = pageContext;
      }
      
      public String getHtmlValue(HttpServletRequest req)
      {
        Ref value = null;
        HRef href = null;
        // Targets are rendered in the collection's iteration order.
        Collection<Ref> refs = this._customization.getTargets();
        String imgSrc = null;
        String resType = null;
        StringBuffer buffer = new StringBuffer();
        for(Ref ref : refs)
        {
          value = ref;
          // The image path is prefixed with the context path so it resolves under the web
          // application's root rather than the server root.
          imgSrc = req.getContextPath() + ResourceHelper.getResourceImage(value.getTypeId());
          resType = ProjectsUIHelper.getResourceTypeName(value.getTypeId(), req);
          buffer.append("<img src=\"");
          buffer.append(imgSrc);
          buffer.append("\" title=\"");
          buffer.append(resType);
          buffer.append("\" align=\"absmiddle\" />");
          buffer.append(" ");
          boolean bShowFullPath = true;
          // Resources under the system project are passed to makeHref with the show-full-path flag
          // off; all other resources keep it on.
          if(value.isDescendantOf(Refs.SYSTEM_PROJECT_REF))
          {
            bShowFullPath = false;
          }
          href = CustomizationHelper.makeHref(this._pageContext, value, bShowFullPath);
          buffer.append(href.toString(req));
          buffer.append("<br/>");
        }
        // An empty buffer means the customization has no targets, so the localized "none" text is
        // returned instead of an empty cell.
        if(buffer.length() > 0)
        {
          return buffer.toString();
        }
        return Text.NONE.get(req);
      }
    };
  };
    
  /**
   * One row of the project/resource tree; parentName is null for project rows and holds the
   * project name for resource rows, which is how the helpers tell the two apart.
   */
  public static class CustomizationRefInfo
  {
    private String  _name;
    private String  _type;
    private String  _parentName;
    private boolean _isExpanded = false;
    private boolean _isChecked  = true;
    
    /**
     * 
     * @param name
     *          the reference name
     * @param type
     *          the reference type
     * @param parentName
     *          the fully qualified name of the parent. this is null for project
     *          reference
     * @param isExpanded
     *          the reference expanded state
     * @param isChecked
     *          the reference checked state
     */
    public CustomizationRefInfo(String name, String type, String parentName,
                                boolean isExpanded, boolean isChecked)
    {
      this._name = name;
      this._type = type;
      this._parentName = parentName;
      this._isExpanded = isExpanded;
      this._isChecked = isChecked;
    }

    public String getName()
    {
      return this._name;
    }
    
    public String getType()
    {
      return this._type;
    }
    
    public String getParentName()
    {
      return this._parentName;
    }
    
    public boolean isExpanded()
    {
      return this._isExpanded;
    }
    
    public boolean isChecked()
    {
      return this._isChecked;
    }
    
    public void setExpanded(boolean expanded)
    {
      this._isExpanded = expanded;
    }
    
    public void setChecked(boolean checked)
    {
      this._isChecked = checked;
    }
  }
  
  /**
   * Function that creates CustomizationRecInfo objects for the given set of
   * references and returns them in a list.
   * 
   * @param req
   *          A request object containing the locals
   * @param refs
   *          A set of resource references
   * @return A list of CustomizationRefInfo
   */
  public static List<CustomizationRefInfo> getConsoleRefInfo(HttpServletRequest req,
                                                             Set<Ref> refs)
  {
    // Rows are added project by project, each project row directly before its resources, so the
    // list is already grouped; project order follows the set returned by getProjectNames.
    List<CustomizationRefInfo> result = new ArrayList<CustomizationRefInfo>();
    // Null or empty input gives a new empty list, never null.
    if(refs == null || refs.size() == 0)
    {
      // the result list is empty already, no need to assign anything to it.
      return result;
    }

    // Add project ref to result first
    Set<String> projectNames = ImportExportHelper.getProjectNames(refs);
    Ref ref;
    for(String pname : projectNames)
    {
      // Project rows start collapsed and checked, with a null parent.
      CustomizationRefInfo pInfo = new CustomizationRefInfo(pname,
                                                            "Project",
                                                            null, false, true);
      result.add(pInfo);

      // add resource refs to result now
      Collection<Ref> subItems = getProjectItems(refs, pname);
      for(Iterator<Ref> it = subItems.iterator(); it.hasNext();)
      {
        ref = it.next();
        // Resource rows use the full name as their name and the type id as their type, which is
        // the form updateItemsCheckedFlag later matches against.
        CustomizationRefInfo rInfo = new CustomizationRefInfo(ref.getFullName(),
                                                              ref.getTypeId(),
                                                              pname, false,
                                                              true);
        result.add(rInfo);
      }
    }
    return result;
  }

  // returns the refs that belong to the given project
  public static Collection<Ref> getProjectItems(Collection<Ref> refs, String project)
  {
    Collection<Ref> result = new ArrayList<Ref>();
    for(Iterator<Ref> it = refs.iterator(); it.hasNext();)
    {
      Ref ref = it.next();
      // A reference whose project name is null throws NullPointerException here.
      if(ref.getProjectName().equals(project))
      {
        result.add(ref);
      }
    }
    return result;
  }

  public static List<CustomizationRefInfo> getProjectList(Collection<CustomizationRefInfo> items)
  {
    List<CustomizationRefInfo> result = new ArrayList<CustomizationRefInfo>();

    for(Iterator<CustomizationRefInfo> it = items.iterator(); it.hasNext();)
    {
      CustomizationRefInfo item = it.next();
      // Only rows whose type is exactly "Project", as assigned by getConsoleRefInfo, count as
      // projects.
      if("Project".equals(item.getType()))
      {
        result.add(item);
      }
    }
    return result;
  }

  public static void sortItemsByName(List<CustomizationRefInfo> aList)
  {
    Comparator<CustomizationRefInfo> c = new Comparator<CustomizationRefInfo>() {
      public int compare(CustomizationRefInfo item1, CustomizationRefInfo item2)
      {
        String s1 = item1.getName();
        String s2 = item2.getName();
        // Compares lowercased names, so "beta" sorts after "Alpha" regardless of case; the list is
        // sorted in place and a null name throws.
        return s1.toLowerCase().compareTo(s2.toLowerCase());
      }
    };
    Collections.sort(aList, c);
  }

  /**
   * Function that takes a list of CustomizationRefInfo objects and returns a
   * subset of them in a list. The subset is comprised of the
   * CustomizationRefInfo objects whose parentName field matches the parameter
   * pname.
   * 
   * @param items
   *          list of CustomizationRefInfo objects
   * @param pname
   *          project name (a reference name)
   * @return A list of CustomizationRefInfo
   */
  public static synchronized List<CustomizationRefInfo> getProjectSubItemList(Collection<CustomizationRefInfo> items,
                                                                              String pname) throws Exception
  {
    List<CustomizationRefInfo> result = new ArrayList<CustomizationRefInfo>();
    for(Iterator<CustomizationRefInfo> it = items.iterator(); it.hasNext();)
    {
      CustomizationRefInfo item = it.next();
      // Matches on parentName, so project rows (null parent) are never returned; pname must not be
      // null.
      if(pname.equals(item.getParentName()))
      {
        result.add(item);
      }
    }
    return result;
  }

  public static void updateAllItemsCheckedFlag(Collection items,
                                               String[] checkedItemNames) throws Exception
  {
    // Each project is handled in turn and decides, from its old state and the submitted names,
    // whether its children follow the project or their own boxes.
    List<CustomizationRefInfo> projs = CustomizationUIHelper.getProjectList(items);
    for(Iterator<CustomizationRefInfo> it = projs.iterator(); it.hasNext();)
    {
      CustomizationRefInfo proj = it.next();
      Collection subItems = CustomizationUIHelper.getProjectSubItemList(items,
                                                                        proj.getName());
      // The project key is "type:name", HTML-encoded before the lookup; child keys in
      // updateItemsCheckedFlag are built without encoding.
      String formattedName = Utils.encodeHTML(proj.getType() + ":"
          + proj.getName());
      if(ImportExportHelper.containsItem(checkedItemNames, formattedName))
      {
        // if the project is checked, than all the children are checked.
        if(proj.isChecked())
        {
          continue;
        }
        else
        {
          proj.setChecked(true);
          updateItemsCheckedFlag(subItems, true);
          continue;
        }
      }
      else
      {
        // A project unchecked in this submission: if expanded, each child's own box was visible
        // and is read from the submission; if collapsed, all its children become unchecked.
        if(proj.isChecked())
        {
          proj.setChecked(false);
          if(proj.isExpanded())
          {
            // need to update children's check box
            updateItemsCheckedFlag(subItems, checkedItemNames);
            continue;
          }
          else
          {
            // update children's unchecked boxes
            updateItemsCheckedFlag(subItems, false);
            continue;
          }
        }

        // Reached only when the project was unchecked before and after; only an expanded project's
        // children are re-read, collapsed children keep their flags.
        if(proj.isExpanded())
        {
          // update children's check box
          updateItemsCheckedFlag(subItems, checkedItemNames);
        }
      }
    }
  }

  public static void updateItemsCheckedFlag(Collection<CustomizationRefInfo> items,
                                            String[] checkedItemNames) throws Exception
  {
    for(Iterator<CustomizationRefInfo> it = items.iterator(); it.hasNext();)
    {
      CustomizationRefInfo item = it.next();
      // Key is type, colon, full name, e.g. type "T" and name "p/a" give "T:p/a"; any item not in
      // the array becomes unchecked.
      String formattedName = item.getType() + ":" + item.getName();
      if(ImportExportHelper.containsItem(checkedItemNames, formattedName))
      {
        item.setChecked(true);
      }
      else
      {
        item.setChecked(false);
      }
    }
  }

  public static void updateItemsCheckedFlag(Collection<CustomizationRefInfo> items,
                                            boolean flag) throws Exception
  {
    for(Iterator<CustomizationRefInfo> it = items.iterator(); it.hasNext();)
    {
      CustomizationRefInfo item = it.next();
      // Sets every item to the same checked value, whatever its previous state.
      item.setChecked(flag);
    }
  }

  // update items for expand/collapse
  public static void updateAllItemsExpandedFlag(Collection<CustomizationRefInfo> items,
                                                String projectName) throws Exception
  {
    for(Iterator<CustomizationRefInfo> it = items.iterator(); it.hasNext();)
    {
      CustomizationRefInfo item = it.next();
      // Flips rather than sets: the named project row and each of its child rows invert their own
      // flag, so children stay in step with the project only if they matched it beforehand.
      if(projectName.equals(item.getName()))
      {
        item.setExpanded(!item.isExpanded());
      }
      if(projectName.equals(item.getParentName()))
      {
        item.setExpanded(!item.isExpanded());
      }
    }
  }

  public static void updateAllItemsExpandedFlag(Collection<CustomizationRefInfo> items,
                                                boolean toExpand)
      throws Exception
  {
    for(Iterator<CustomizationRefInfo> it = items.iterator(); it.hasNext();)
    {
      CustomizationRefInfo item = it.next();
      // Sets every row, projects and resources alike, to one expanded state.
      item.setExpanded(toExpand);
    }
  }
}
