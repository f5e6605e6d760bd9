/*
 * Builds the console's tree of project rows and resource rows for the import and export pages,
 * keeps the rows' checked and expanded flags in step with submitted form values, and turns import
 * results into table columns and a status banner. Import rows come from an uploaded jar's default
 * import plan, and export rows come from exportable resource infos grouped by project name. Each
 * builder returns one flat list in which a project row comes before its children, and each child
 * links back through its parent name. After the flag helpers run, updateImportPlan removes
 * unchecked resources from the plan and applies the preservation options. Import outcomes are
 * wrapped as ImportResultItemInfo objects, each with a precomputed aggregate severity that the
 * column delegates and getImportStatus read.
 */
package com.bea.alsb.console.deployment;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.importexport.ExportInfo;
import com.bea.wli.config.importexport.ExportableResourceInfo;
import com.bea.wli.config.importexport.ImportOperation;
import com.bea.wli.config.importexport.ImportOperation.Operation;
import com.bea.wli.config.importexport.ImportPlan;
import com.bea.wli.config.importexport.ImportResult;
import com.bea.wli.config.importexport.UploadedJarInfo;
import com.bea.wli.config.importexport.UploadedResourceInfo;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostic.UserSeverity;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.util.ImportExportUtils;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Static-only helper class. The builders and lookups marked static synchronized serialize on the
 * class object, while the flag-updating methods take no lock.
 */
public final class ImportExportHelper {

  /**
   * Separator in checkbox values of the form type:name. parseNames splits on it, and
   * updateItemsCheckedFlag builds the same format with a literal colon.
   */
  public static final String TYPE_NAME_DELIM = ":";

  /**
   * One row of the tree. A project row has type "Project", a null parent name and a null
   * operation. A resource row has its project as parent name. Rows are mutable, and the update
   * helpers change their flags in place.
   */
  public static class ConsoleProjectItemInfo {
    /**
     * Full resource name, or the project name on a project row. Both the checked-name matching and
     * the parent-name links compare against this value.
     */
    private String _name;
    /**
     * Set only for items under the system project. sortItems uses it in place of the full name for
     * those rows.
     */
    private String _localname;
    private String _type;
    /**
     * The parent ref's full name, or "" for system items and for refs without a parent. It is set
     * only on resource rows and stays null on project rows.
     */
    private String _path;
    private String _parentName;
    /**
     * The import operation taken from the plan. It is null on project rows and on every export
     * row.
     */
    private Operation _op;
    private boolean _hasSensitiveInformation;
    private boolean _dependsOnSensitiveResource;
    private Date _lastModifiedTime;
    private boolean _isExpanded;
    private boolean _isChecked;
    /**
     * Number of external references of the resource. It stays 0 when the uploaded resource info is
     * missing.
     */
    private int _refNum;
    /**
     * Set on a project row when any of its children carries a Delete operation.
     */
    private boolean _projectHasDeleteOp = false;
    /**
     * True on resource rows under the system project and on the project row that holds them.
     */
    private boolean _isSystemItem = false;

    /**
     * Starts with refNum 0 and no modified time. Path, local name, the system flag and the
     * depends-on-sensitive flag stay at their defaults until the builder sets them.
     */
    public ConsoleProjectItemInfo(String name, String type, String parentName, Operation op, 
                                  boolean hasSensitiveInformation, boolean isExpanded, boolean isChecked) {
      _name = name;
      _type = type;
      _parentName = parentName;
      _op = op;
      _hasSensitiveInformation = hasSensitiveInformation;
      _isExpanded = isExpanded;
      _isChecked = isChecked;
      _refNum = 0;
      _lastModifiedTime = null;
    }

    public String getName() {
      return _name;
    }

    public String getType() {
      return _type;
    }

    public String getPath() {
      return _path;
    }

    public String getParentName() {
      return _parentName;
    }

    public Operation getOperation() {
      return _op;
    }

    public Date getLastModifiedTime() {
      return _lastModifiedTime;
    }

    public int getRefNum() {
      return _refNum;
    }

    public boolean hasSensitiveInformation() {
      return _hasSensitiveInformation;
    }

    public boolean dependsOnSensitiveResource() {
      return _dependsOnSensitiveResource;
    }

    public boolean isExpanded() {
      return _isExpanded;
    }

    public boolean isChecked() {
      return _isChecked;
    }

    public boolean isSystemItem() {
      return _isSystemItem;
    }

    public String getLocalName() {
      return _localname;
    }

    public void setName(String name) {
      _name = name;
    }

    public void setExpanded(boolean expanded) {
      _isExpanded = expanded;
    }

    public void setChecked(boolean checked) {
      _isChecked = checked;
    }

    public void setRefNum(int refNum) {
      _refNum = refNum;
    }

    public void setOperation(Operation op) {
      _op = op;
    }

    public void setLastModifiedTime(Date time) {
      _lastModifiedTime = time;
    }

    public void setHasSensitiveInformation(boolean hasSensitiveInformation) {
      _hasSensitiveInformation = hasSensitiveInformation;
    }

    public void setDependsOnSensitiveResource(boolean dependsOnSensitiveResource) {
      _dependsOnSensitiveResource = dependsOnSensitiveResource;
    }

    public boolean projectHasDeleteOperation() {
      return _projectHasDeleteOp;
    }

    public void setProjectHasDeleteOperation(boolean projectHasDeleteOp) {
      _projectHasDeleteOp = projectHasDeleteOp;
    }

    public void setPath(String path) {
      _path = path;
    }

    public void setSystemItem(boolean isSystemItem) {
      _isSystemItem = isSystemItem;
    }

    public void setLocalName(String localname) {
      _localname = localname;
    }
  }

  /**
   * Import view. Project names come from every ref in the default plan. For each project, the
   * method emits the project row and then one row per non-folder, non-skipped operation. The
   * project row collects the sensitive, system and delete flags of its children. The result is a
   * raw List of ConsoleProjectItemInfo.
   */
  public static synchronized List getConsoleProjectItemInfo(UploadedJarInfo jarInfo) throws Exception {
    Map<Ref,UploadedResourceInfo> infos = jarInfo.getResourceInfos();
    ImportPlan plan = jarInfo.getDefaultImportPlan();
    Map<Ref,ImportOperation> opInfos = plan.getOperations();
    // A HashSet, so the order in which projects appear in the result is unspecified.
    Set<String> projectNames = ImportExportHelper.getProjectNames(opInfos.keySet());
    List<ConsoleProjectItemInfo> result = new ArrayList<ConsoleProjectItemInfo>();

    for (String pname : projectNames) {
      // The project row is added first, checked and collapsed, so its children follow it in the
      // list. It is taken out again below if no child qualifies.
      ConsoleProjectItemInfo pInfo = new ConsoleProjectItemInfo(pname, "Project", null, null, false, false, true);
      result.add(pInfo);
      int itemCount = 0;
      // Scans all operations once per project, so the cost grows with projects times operations.
      Collection<ImportOperation> projectItems = getProjectItems(opInfos.values(), pname);
      for (ImportOperation projectItem : projectItems) {
        Ref ref = projectItem.getRef();
        UploadedResourceInfo rInfo = infos.get(ref);
        // Folders and skipped operations get no row, but they remain in the plan itself.
        if (!"Folder".equals(ref.getTypeId())
          && Operation.Skip != projectItem.getOperation()) {
          ConsoleProjectItemInfo cInfo = new ConsoleProjectItemInfo(ref.getFullName(), ref.getTypeId(), pname,
                                                                    projectItem.getOperation(), false, false, true);
          // System items show their local name and an empty path, which groups them together when
          // sorted. Their project row is flagged as system too.
          if (Refs.isUnderSystemProject(ref)) {
            cInfo.setLocalName(ref.getLocalName());
            cInfo.setPath("");
            cInfo.setSystemItem(true);
            pInfo.setSystemItem(true);
          } else {
            cInfo.setPath(ref.getParentRef() != null ? ref.getParentRef().getFullName() : "");
          }
          // The plan can hold a ref with no uploaded info. In that case refNum stays 0 and both
          // sensitive flags stay false.
          if (rInfo != null) {
            if (rInfo.getExternalRefs() != null) {
              cInfo.setRefNum(rInfo.getExternalRefs().size());
            }
            cInfo.setHasSensitiveInformation(rInfo.isEncrypted());
            // The singleton set limits the jar's encryption check to this one ref. The answer
            // becomes the row's depends-on-sensitive flag.
            cInfo.setDependsOnSensitiveResource(jarInfo.isEncrypted(Collections.singleton(rInfo.getRef()), true));
          }
          result.add(cInfo);
          itemCount++;
          // The project's sensitive flag ends up as an OR over its children's own encryption
          // flags.
          if (cInfo.hasSensitiveInformation()) {
            pInfo.setHasSensitiveInformation(true);
          }
          // A single Delete child is enough to mark the project row.
          if ((cInfo.getOperation() != null) && (cInfo.getOperation() == Operation.Delete)) {
            pInfo.setProjectHasDeleteOperation(true);
          }
        }
      }
      // Example: a project whose plan entries are only folders or Skip operations ends with
      // itemCount 0, and its row is dropped. remove matches by identity here, since the row class
      // has no equals.
      if (itemCount == 0) {
        result.remove(pInfo);
      }
    }
    return result;
  }

  /**
   * Export view. Every exportable resource becomes a row with a null operation, its last-modified
   * date and its external reference count. The request parameter is not read.
   */
  public static synchronized List<ConsoleProjectItemInfo> getConsoleExportProjectItemInfo(HttpServletRequest req, ExportInfo info) throws Exception {
    Map<String, List<ExportableResourceInfo>> resources = groupByProject(info);
    // HashMap keys, so the project order is unspecified.
    Set<String> names = resources.keySet();
    List<ConsoleProjectItemInfo> result = new ArrayList<ConsoleProjectItemInfo>();

    for (String pname : names) {
      ConsoleProjectItemInfo pInfo = new ConsoleProjectItemInfo(pname, "Project", null, null, false, false, true);
      result.add(pInfo);
      int itemCount = 0;
      for (ExportableResourceInfo resourceInfo : resources.get(pname)) {
        Ref ref = resourceInfo.getRef();
        ConsoleProjectItemInfo rInfo = new ConsoleProjectItemInfo(ref.getFullName(), ref.getTypeId(), pname,
                                                                  null, resourceInfo.hasSensitiveData(), false, true);
        // Same system-project handling as the import view: local name, empty path and a flagged
        // project row.
        if (Refs.isUnderSystemProject(ref)) {
          rInfo.setLocalName(ref.getLocalName());
          rInfo.setPath("");
          rInfo.setSystemItem(true);
          pInfo.setSystemItem(true);
        } else {
          rInfo.setPath(ref.getParentRef() != null ? ref.getParentRef().getFullName() : "");
        }
        rInfo.setRefNum(resourceInfo.getExternalRefs().size());
        rInfo.setLastModifiedTime(resourceInfo.getLastModifiedDate());
        result.add(rInfo);
        itemCount++;
        // The project row is marked sensitive if any of its resources has sensitive data.
        if (resourceInfo.hasSensitiveData()) {
          pInfo.setHasSensitiveInformation(true);
        }
      }
      if (itemCount == 0) {
        result.remove(pInfo);
      }
    }
    return result;
  }

  /**
   * Buckets exportable resources by the project name of their ref. Within a bucket, entries keep
   * the iteration order of the info map's values. Every bucket holds at least one entry, because a
   * list is created only just before an add.
   */
  public static Map<String, List<ExportableResourceInfo>> groupByProject(ExportInfo exportInfo) {
    Map<String, List<ExportableResourceInfo>> _exportableResourcesInProject = new HashMap<String, List<ExportableResourceInfo>>();

    for (ExportableResourceInfo resourceInfo : exportInfo.getExportableResourceInfos().values()) {
      // group resources using project name
      String project = resourceInfo.getRef().getProjectName();
      // Creates the bucket the first time a project name is seen.
      if (!_exportableResourcesInProject.containsKey(project))
        _exportableResourcesInProject.put(project, new ArrayList<ExportableResourceInfo>());

      _exportableResourcesInProject.get(project).add(resourceInfo);
    }
    return _exportableResourcesInProject;
  }

  /**
   * Changes nothing on the item. It returns true only when the item's bare name equals one of the
   * names, so it fits the output of parseNames rather than type:name values. A null array throws.
   */
  public static boolean updateCheckedFlag(ConsoleProjectItemInfo item, String[] names) {
    for (String name : names) {
      if (name.equals(item.getName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the first row whose name equals pname, or null if none does. A null pname throws.
   */
  public static ConsoleProjectItemInfo getConsoleItem(Collection<ConsoleProjectItemInfo> items, String pname) {
    for (ConsoleProjectItemInfo item : items) {
      if (pname.equals(item.getName())) {
        return item;
      }
    }
    return null;
  }

  /**
   * Returns the first project row flagged as system, or null when no system items were found.
   */
  public static synchronized ConsoleProjectItemInfo getSystemProject(Collection<ConsoleProjectItemInfo> consoleItems) throws Exception {
    for (ConsoleProjectItemInfo item : consoleItems) {
      if ("Project".equals(item.getType()) && item.isSystemItem())
        return item;
    }
    return null;
  }

  /**
   * Project rows only, in their input order.
   */
  public static synchronized List<ConsoleProjectItemInfo> getProjectList(Collection<ConsoleProjectItemInfo> consoleItems) throws Exception {
    List<ConsoleProjectItemInfo> result = new ArrayList<ConsoleProjectItemInfo>();
    for (ConsoleProjectItemInfo item : consoleItems) {
      if ("Project".equals(item.getType())) {
        result.add(item);
      }
    }
    return result;
  }

  /**
   * Rows whose parent name equals pname. Project rows have a null parent name, so they are never
   * included.
   */
  public static synchronized List getProjectSubItemList(Collection<ConsoleProjectItemInfo> consoleItems, String pname) throws Exception {
    List<ConsoleProjectItemInfo> result = new ArrayList<ConsoleProjectItemInfo>();
    for (ConsoleProjectItemInfo item : consoleItems) {
      if (pname.equals(item.getParentName())) {
        result.add(item);
      }
    }
    return result;
  }

  public static void updateAllItemsExpandedFlag(Collection<ConsoleProjectItemInfo> items, boolean toExpand) throws Exception {
    for (ConsoleProjectItemInfo item : items) {
      item.setExpanded(toExpand);
    }
  }

  /**
   * Sets each row's checked flag to whether its unencoded "type:name" appears in the array. A null
   * array clears every row, because containsItem returns false for null.
   */
  public static void updateItemsCheckedFlag(Collection items, String[] checkedItemNames) throws Exception {
    Iterator j = items.iterator();
    while (j.hasNext()) {
      ConsoleProjectItemInfo item = (ConsoleProjectItemInfo) j.next();
      String formattedName = item.getType() + ":" + item.getName();
      if (containsItem(checkedItemNames, formattedName)) {
        item.setChecked(true);
      } else {
        item.setChecked(false);
      }
    }
  }

  /**
   * Sets the same checked value on every row.
   */
  public static void updateItemsCheckedFlag(Collection items, boolean flag) throws Exception {
    Iterator j = items.iterator();
    while (j.hasNext()) {
      ConsoleProjectItemInfo item = (ConsoleProjectItemInfo) j.next();
      item.setChecked(flag);
    }
  }

  /**
   * Toggles the expanded flag of the named project row and of each of its children. Each flag
   * flips on its own, so children stay in step with the project only if they started with the same
   * value. Example: a collapsed project with two collapsed children becomes three expanded rows.
   */
  public static void updateAllItemsExpandedFlag(Collection items, String projectName) throws Exception {
    for (Iterator i = items.iterator(); i.hasNext();) {
      ConsoleProjectItemInfo item = (ConsoleProjectItemInfo) i.next();
      if (projectName.equals(item.getName())) {
        item.setExpanded(!item.isExpanded());
      }
      if (projectName.equals(item.getParentName())) {
        item.setExpanded(!item.isExpanded());
      }
    }
  }

  /**
   * Reconciles checkboxes per project. A project that becomes checked checks all its children. A
   * project that stays checked leaves its children alone. A project that becomes unchecked either
   * takes each child's state from the names when expanded, or clears all children when collapsed.
   * A project that stays unchecked updates its children from the names only when it is expanded.
   */
  public static void updateAllItemsCheckedFlag(Collection<ConsoleProjectItemInfo> items, String[] checkedItemNames) throws Exception {
    List<ConsoleProjectItemInfo> projs = getProjectList(items);
    for (ConsoleProjectItemInfo proj : projs) {
      Collection subItems = getProjectSubItemList(items, proj.getName());
      // The project's value is HTML-encoded before matching, while child values are matched as
      // they are.
      String formattedName = Utils.encodeHTML(proj.getType() + ":" + proj.getName());
      if (containsItem(checkedItemNames, formattedName)) {
        // Already checked and still submitted: the children keep whatever states they had.
        if (proj.isChecked()) {
          continue;
        } else {
          proj.setChecked(true);
          updateItemsCheckedFlag(subItems, true);
        }
      } else {
        if (proj.isChecked()) {
          proj.setChecked(false);
          // When expanded, each child takes its own submitted state. When collapsed, every child
          // is unchecked along with its project.
          if (proj.isExpanded()) {
            updateItemsCheckedFlag(subItems, checkedItemNames);
          } else {
            updateItemsCheckedFlag(subItems, false);
          }
        } else {
          if (proj.isExpanded()) {
            updateItemsCheckedFlag(subItems, checkedItemNames);
          }
        }
      }
    }
  }

  /**
   * Exact string match. A null array gives false, and a null entry in the array throws.
   */
  public static boolean containsItem(String[] names, String name) throws Exception {
    if (names == null) {
      return false;
    }
    for (String tName : names) {
      if (tName.equals(name)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Case-insensitive sort on the full name, done by lowercasing in the default locale.
   * Collections.sort is stable, so equal names keep their order.
   */
  public static void sortItemsByName(List<ConsoleProjectItemInfo> aList) {
    Comparator<ConsoleProjectItemInfo> c = new Comparator<ConsoleProjectItemInfo>() {
      public int compare(ConsoleProjectItemInfo item1,
                         ConsoleProjectItemInfo item2) {
        String s1 = item1.getName();
        String s2 = item2.getName();
        return s1.toLowerCase().compareTo(s2.toLowerCase());
      }
    };
    Collections.sort(aList, c);
  }

  /**
   * Orders by path, then type id, then name, all ignoring case. System items have an empty path
   * and so sort first among themselves, ordered by local name. All three keys must be non-null for
   * every row passed in.
   */
  public static void sortItems(List<ConsoleProjectItemInfo> aList) {
    Comparator<ConsoleProjectItemInfo> c = new Comparator<ConsoleProjectItemInfo>() {
      public int compare(ConsoleProjectItemInfo item1,
                         ConsoleProjectItemInfo item2) {
        String p1 = item1.getPath();
        String p2 = item2.getPath();
        int result = p1.compareToIgnoreCase(p2);
        if (result == 0) {
          String s1 = item1.getType();
          String s2 = item2.getType();
          result = s1.compareToIgnoreCase(s2);
          if (result == 0) {
            String n1, n2;
            // System rows compare by local name, because their full names all share the system
            // project prefix.
            if (item1.isSystemItem()) n1 = item1.getLocalName();
              else n1 = item1.getName();
            if (item2.isSystemItem()) n2 = item2.getLocalName();
              else n2 = item2.getName();
            return n1.compareToIgnoreCase(n2);
          } else {
            return result;
          }
        } else {
          return result;
        }
      }
    };
    Collections.sort(aList, c);
  }

  /**
   * Keeps the part after the first colon of each type:name value. Example: "T:proj/a" becomes
   * "proj/a". Anything after a second colon is lost, and a value with no colon throws
   * ArrayIndexOutOfBoundsException. A null array comes back as null.
   */
  public static String[] parseNames(String[] names) {
    if (names == null) {
      return null;
    }
    String[] newNames = new String[names.length];
    for (int i = 0; i < names.length; i++) {
      String[] ss = names[i].split(TYPE_NAME_DELIM);
      newNames[i] = ss[1];
    }
    return newNames;
  }

  /**
   * Immutable row of the import results table. The status flag is false for failed refs and true
   * for imported and deleted refs.
   */
  public static class ImportResultItemInfo {
    private final Ref _ref;
    private final Diagnostics _diags;
    private final Diagnostic.UserSeverity _aggregateUserSeverity;
    private final String _statusMsg;
    private final boolean _status;

    /**
     * The message is used only when diags is null; StatusMessageDelegate shows it in that case.
     */
    public ImportResultItemInfo(Ref ref, boolean status, Diagnostics diags, String msg) {

      _ref = ref;
      _status = status;
      _diags = diags;
      _statusMsg = msg;

      // Folds all severities, starting from Info. Error beats everything, and Warning beats Info
      // and Upgrade. Example: [Warning, Info, Error] steps through Warning, Warning, Error. Null
      // diagnostics, or Upgrade alone, leave Info.
      UserSeverity _us = UserSeverity.Info;
      if (diags != null) {
        for (Diagnostic d : _diags.getDiagnostics()) {
          UserSeverity _us2 = d.getUserSeverity();
          if ((_us == UserSeverity.Error) || (_us2 == UserSeverity.Error)) {
            _us = UserSeverity.Error;
          } else if ((_us == UserSeverity.Warning) || (_us2 == UserSeverity.Warning)) {
            _us = UserSeverity.Warning;
          }
        }
      }
      _aggregateUserSeverity = _us;
    }

    public Ref getRef() {
      return _ref;
    }

    public Diagnostic.UserSeverity getAggregateUserSeverity() {
      return _aggregateUserSeverity;
    }

    public Diagnostics getDiags() {
      return _diags;
    }

    /**
     * System-project descendants get their path from ProjectsUIHelper. Any other ref must have a
     * parent.
     */
    public String getPath() {
      if (_ref.isDescendantOf(Refs.SYSTEM_PROJECT_REF)) {
        return ProjectsUIHelper.getSystemProject(_ref);
      }
      return _ref.getParentRef().getFullName();
    }

    public String getStatusMessage() {
      return _statusMsg;
    }

    public boolean getStatus() {
      return _status;
    }
  }

  /**
   * Collects failed, then imported, then deleted refs, keeping only public resource types. Failed
   * rows carry their diagnostics and a false status. Imported rows carry their import diagnostics.
   * Deleted rows carry only a fixed red message.
   */
  public static Collection<ImportResultItemInfo> getImportResultItems(HttpServletRequest request, ImportResult result) {
    Collection<ImportResultItemInfo> items = new ArrayList<ImportResultItemInfo>();

    //failed items
    Map<Ref, Diagnostics> failedRefs = result.getFailed();
    if (failedRefs != null && failedRefs.size() > 0) {
      Set<Ref> refs = failedRefs.keySet();
      for (Ref ref : refs) {
        if (Refs.PUBLIC_RESOURCE_TYPE_IDS.contains(ref.getTypeId())) {
          Diagnostics diags = failedRefs.get(ref);
          ImportResultItemInfo item = new ImportResultItemInfo(ref, false, diags, null);
          items.add(item);
        }
      }
    }
    //imported items
    Collection<Ref> importedRefs = result.getImported();
    if (importedRefs != null && importedRefs.size() > 0) {
      for (Ref ref : importedRefs) {
        if (Refs.PUBLIC_RESOURCE_TYPE_IDS.contains(ref.getTypeId())) {
          // The diagnostics map may have no entry for this ref. The null diagnostics then give an
          // Info aggregate, and the message column stays blank.
          ImportResultItemInfo item = new ImportResultItemInfo(ref, true, (result.getImportDiagnostics().get(ref)), null);
          items.add(item);
        }
      }
    }
    //deleted items
    Collection<Ref> deletedRefs = result.getDeleted();
    if (deletedRefs != null && deletedRefs.size() > 0) {
      for (Ref ref : deletedRefs) {
        if (Refs.PUBLIC_RESOURCE_TYPE_IDS.contains(ref.getTypeId())) {
          // Prebuilt HTML. StatusMessageDelegate appends it without encoding.
          String msg = "<font color=#CC0000>" + "! " + DeploymentText.DELETED_MESSAGE.get(request) + " !" + "</font>";
          ImportResultItemInfo item = new ImportResultItemInfo(ref, true, null, msg);
          items.add(item);
        }
      }
    }
    return items;
  }

  /**
   * Name column. The resource icon is enabled or disabled by status. The local name is clipped to
   * 40 characters and encoded, and failed rows are wrapped in a red span.
   */
  public static class ImportResultItemInfoDelegateName extends SimpleTableColumn.Delegate {
    public static final String sortValueGetter = "getName";

    public ImportResultItemInfoDelegateName(int rows) {
      super(DeploymentText.COL_NAME, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ImportResultItemInfo item = (ImportResultItemInfo) row;
      String name = item.getRef().getLocalName();
      String type = item.getRef().getTypeId();
      // The context path is prepended because the image helpers return paths relative to the web
      // application.
      String img = getRequest().getContextPath() + ((item.getStatus() == true)? ResourceHelper.getResourceImage(type) : ResourceHelper.getResourceDisabledImage(type));

      StringBuffer buf = new StringBuffer();
      buf.append("<img src='" + img + "' align='absmiddle'></img>&nbsp;");
      if (item.getStatus() == true) {
        buf.append(Utils.clipAndEncodeHTML(name, 40));
      } else {
        buf.append("<span class=\"red\">" + Utils.clipAndEncodeHTML(name, 40) + "</span>");   //special handling for import status: failed.        
      }
      return new ColumnValueComponents(name, buf.toString(), name);
    }
  }

  /**
   * Path column, rendered the same way: clipped, encoded, and red for failed rows.
   */
  public static class ImportResultItemInfoDelegatePath extends SimpleTableColumn.Delegate {
    public static final String sortValueGetter = "getPath";

    public ImportResultItemInfoDelegatePath(int rows) {
      super(DeploymentText.COL_PATH, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ImportResultItemInfo item = (ImportResultItemInfo) row;
      String path = item.getPath();
      StringBuffer buf = new StringBuffer();
      if (item.getStatus() == true) {
        buf.append(Utils.clipAndEncodeHTML(path, 40));
      } else {
        buf.append("<span class=\"red\">" + Utils.clipAndEncodeHTML(path, 40) + "</span>");
      }
      return new ColumnValueComponents(path, buf.toString(), path);
    }
  }

  /**
   * Status icon column. Sort values run 0 for Info or Upgrade, 1 for Warning, 2 for Error on an
   * imported row, and 3 for Error on a failed row. A failed row whose diagnostics hold no Error
   * gets the success icon with value 0.
   */
  public static class ImportResultItemInfoDelegateStatusImage extends SimpleTableColumn.Delegate {
    public ImportResultItemInfoDelegateStatusImage(int rows) {
      super(DeploymentText.COL_STATUS, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ImportResultItemInfo item = (ImportResultItemInfo) row;
      Diagnostic.UserSeverity aggreUserSeverity = item.getAggregateUserSeverity();
      int sortvalue = 0;
      String img = null;
      switch (aggreUserSeverity) {
        case Info:
        case Upgrade:
          sortvalue = 0;
          img = getRequest().getContextPath() + "/images/sb/message_success.gif";
          break;
        case Warning:
          sortvalue = 1;
          img = getRequest().getContextPath() + "/images/sb/message_warning.gif";
          break;
        case Error:
          if (item.getStatus() == true) {
            sortvalue = 2;
            img = getRequest().getContextPath() + "/images/sb/message_error.gif";
          } else {
            sortvalue = 3;
            img = getRequest().getContextPath() + "/images/sb/icon_import_failed.gif";
          }
          break;
        default:
          // Reached only by a UserSeverity constant that none of the cases above names.
          throw new IllegalStateException();
      }
      StringBuffer buf = new StringBuffer();
      buf.append("<img src='" + img + "\' align='absmiddle'></img>");
      // No plain text is passed, and the sort value is an Integer, so ordering follows the numbers
      // above.
      return new ColumnValueComponents("", buf.toString(), Integer.valueOf(sortvalue));
    }
  }

  /**
   * Type column. It shows the localized type name for the ref's type id, clipped, encoded, and red
   * for failed rows.
   */
  public static class ImportResultItemInfoDelegateType extends SimpleTableColumn.Delegate {
    public ImportResultItemInfoDelegateType(int rows) {
      super(DeploymentText.COL_TYPE, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ImportResultItemInfo item = (ImportResultItemInfo) row;
      String typeName = ProjectsUIHelper.getResourceTypeNameText(item.getRef().getTypeId(), getRequest()).get(getRequest());
      StringBuffer buf = new StringBuffer();
      if (item.getStatus() == true) {
        buf.append(Utils.clipAndEncodeHTML(typeName, 40));
      } else {
        buf.append("<span class=\"red\">" + Utils.clipAndEncodeHTML(typeName, 40) + "</span>");
      }
      return new ColumnValueComponents(typeName, buf.toString(), typeName);
    }
  }

  /**
   * Message column. Rendering is left to the nested component, which builds the HTML per request.
   */
  public static class StatusMessageDelegate extends SimpleTableColumn.Delegate {

    public StatusMessageDelegate(int rows) {
      super(Text.DIAGNOSTIC_MESSAGE, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      final ImportResultItemInfo info = (ImportResultItemInfo) row;
      return new CustomColumnValueComponents(info);
    }

    public static class CustomColumnValueComponents extends ColumnValueComponents {

      private final ImportResultItemInfo info;

      /**
       * Hands the row object to the superclass as its value and keeps it for rendering.
       */
      public CustomColumnValueComponents(ImportResultItemInfo info) {
        super(info);
        this.info = info;
      }

      /**
       * Blank when the row has neither diagnostics nor a message. Failed rows get a red span that
       * opens with the IMPORT_FAILED text. Diagnostics become sorted, encoded list items;
       * otherwise the prebuilt status message goes in as one item.
       */
      public String getHtmlValue(HttpServletRequest req) {
        if (info.getDiags() == null && info.getStatusMessage() == null) {
          return "";
        }

        StringBuffer html = new StringBuffer();
        if (info.getStatus() == false) {
          html.append("<span class=\"red\">" + DeploymentText.IMPORT_FAILED.get(req) + "\n");
        }

        html.append("<ul class=\"diagnostic\">");

        if (info.getDiags() != null) {
          // Copied into a new list so that sorting leaves the Diagnostics object untouched.
          List<Diagnostic> diaglist = new ArrayList<Diagnostic>(info.getDiags().getDiagnostics());

          // sort by severity and then by message
          Comparator<Diagnostic> diagComparator = new Comparator<Diagnostic>() {
            public int compare(Diagnostic diagnostic, Diagnostic diagnostic1) {
              // Negating reverses the natural order of getSeverity, so later-ordered severities
              // come first. Ties fall back to message text in ascending order.
              int severityCompare = diagnostic.getSeverity().compareTo(diagnostic1.getSeverity());
              if (severityCompare != 0)
                return -1 * severityCompare;

              return diagnostic.getMessage().compareTo(diagnostic1.getMessage());
            }
          };

          Collections.sort(diaglist, diagComparator);

          for (Iterator<Diagnostic> i = diaglist.iterator(); i.hasNext();) {
            Diagnostic diag = i.next();
            html.append("<li class=\"diagnostic\">").append(Utils.encodeHTML(diag.getMessage()));
            // Blank lines go only between items, not after the last one.
            if (i.hasNext()) {
              html.append("<br/><br/>");
            }
            html.append("</li>");
          }
        } else {
          html.append("<li class=\"diagnostic\">").append(info.getStatusMessage());
        }

        html.append("</ul>");

        if (info.getStatus() == false) {
          html.append("</span>");
        }

        return html.toString();
      }
    }
  }

  /**
   * Returns a generic failure when the result is null or nothing was imported, regardless of
   * deletions. Otherwise it folds the severities of imported public-type diagnostics and combines
   * that with whether anything failed. Info with no failures gives Success, and Warning with no
   * failures gives an informational Warning. Any failure gives partially failed, with the text
   * that adds "with error" when the fold reached Error.
   */
  public static StatusMessage getImportStatus(HttpServletRequest request, ImportResult result) {

    StatusMessage status = null;
    if (result != null) {
      if (result.getImported() != null && result.getImported().size() != 0) {
        Map<Ref, Diagnostics> diagsMap = result.getImportDiagnostics();
        UserSeverity totalUserSeverity = UserSeverity.Info;
        // Each key's value is read without a null check, so every key in the map must have
        // diagnostics.
        for (Ref ref : diagsMap.keySet()) {
          if (Refs.PUBLIC_RESOURCE_TYPE_IDS.contains(ref.getTypeId())) {                                  
            Diagnostics diags = diagsMap.get(ref);
            for (Diagnostic diag : diags.getDiagnostics()) {
              // Uses the same fold as ImportResultItemInfo. The inner break and the outer one
              // below stop at the first Error, since nothing can outrank it.
              if ((totalUserSeverity == UserSeverity.Error) || (diag.getUserSeverity() == UserSeverity.Error)) {
                totalUserSeverity = UserSeverity.Error;
                break;
              } else if ((totalUserSeverity == UserSeverity.Warning) || (diag.getUserSeverity() == UserSeverity.Warning)) {
                totalUserSeverity = UserSeverity.Warning;
              }
            }
            if (totalUserSeverity == UserSeverity.Error) {
              break;
            }
          }
        }

        Map<Ref, Diagnostics> failedRefs = result.getFailed();

        // Example: one Warning diagnostic plus one failed ref gives Warning with failures, which
        // produces an Error status with the partially failed text.
        switch (totalUserSeverity) {
          case Info:
            if (failedRefs != null && failedRefs.size() > 0) {
              status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.IMPORT_STATUS_PARTIALLY_FAILED.get(request));
              return status;
            } else {
              status = new StatusMessage(StatusMessage.StatusCode.Success, DeploymentText.IMPORT_STATUS_SUCCESS.get(request));
              return status;
            }
          case Warning:
            if (failedRefs != null && failedRefs.size() > 0) {
              status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.IMPORT_STATUS_PARTIALLY_FAILED.get(request));
              return status;
            } else {
              status = new StatusMessage(StatusMessage.StatusCode.Warning, DeploymentText.IMPORT_STATUS_INFORMATIONAL.get(request));
              return status;
            }
          case Error:
            if (failedRefs != null && failedRefs.size() > 0) {
              status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.IMPORT_STATUS_PARTIALLY_FAILED_AND_WITH_ERROR.get(request));
              return status;
            } else {
              status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.IMPORT_STATUS_WITH_ERROR.get(request));
              return status;
            }
          default:
            throw new IllegalStateException();
        }
      } else {
        status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.IMPORT_STATUS_FAILED.get(request));
      }
    } else {
      status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.IMPORT_STATUS_FAILED.get(request));
    }
    return status;
  }

  /**
   * The set of distinct project names; refs from the same project collapse to one entry.
   */
  public static Set<String> getProjectNames(Set<Ref> refs) {
    Set<String> projects = new HashSet<String>();
    for (Ref ref : refs) {
      projects.add(ref.getProjectName());
    }
    return projects;
  }

  /**
   * Keeps the operations whose ref belongs to exactly this project name, in input order.
   */
  public static Collection<ImportOperation> getProjectItems(Collection<ImportOperation> infos, String project) {
    Collection<ImportOperation> result = new ArrayList<ImportOperation>();
    for (ImportOperation info : infos) {
      if (info.getRef().getProjectName().equals(project)) {
        result.add(info);
      }
    }
    return result;
  }
  // helper function used to update the default import plan with specified operation info
  public static ImportPlan updateImportPlan(ImportPlan plan, ImportExportInfo consoleInfo) {
    // Mutates and returns the same plan. A row whose operation is still in the plan is removed
    // when unchecked, so this step can only shrink the plan. Project rows are skipped, so a
    // project's checkbox affects the plan only through its children's flags.
    for (ConsoleProjectItemInfo item : consoleInfo.getItems()) {
      if (!"Project".equals(item.getType())) {
        // Rebuilds the Ref from the row's type id and its full name split into segments.
        Ref ref = Ref.makeRef(item.getType(), Ref.getNames(item.getName()));
        if ((item.isChecked() == false) && (plan.getImportOperation(ref) != null)) {
          plan.removeOperation(ref);
        }
      }
    }

    // The five preservation options become one set of preserved environment values. The plan also
    // records whether dependencies are included.
    Set<String> envValuesToPreserve = ImportExportUtils.getEnvValuesToPreserve(
        consoleInfo.preserveEnvVars(),
        consoleInfo.preserveOperationalValues(),
        consoleInfo.preserveSecurityAndPolicyConfig(),
        consoleInfo.preserveCredentials(),
        consoleInfo.preserveAccessControlPolicies());
    plan.setEnvValuesToBePreserved(envValuesToPreserve);
    plan.setIncludeDependencies(consoleInfo.isIncludeDependencies());
    return plan;
  }

  /**
   * Maps an operation to its localized label. Null shows "---", and any value other than the four
   * named ones shows the unknown text.
   */
  public static String getOperationText(HttpServletRequest request, Operation op) {
    if (op == null) {
      return "---";
    }
    if (op.equals(Operation.Create)) {
      return DeploymentText.OPERATION_CREATE.get(request);
    }
    if (op.equals(Operation.Update)) {
      return DeploymentText.OPERATION_UPDATE.get(request);
    }
    if (op.equals(Operation.Delete)) {
      return DeploymentText.OPERATION_DELETE.get(request);
    }
    if (op.equals(Operation.Skip)) {
      return DeploymentText.OPERATION_SKIP.get(request);
    } else {
      return DeploymentText.TEXT_UNKNOWN.get(request);
    }
  }
}
