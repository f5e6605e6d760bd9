/*
 * Renders the cells of the console's resource tables. Each public delegate extends
 * SimpleTableColumn.Delegate and, for every row, builds a private ColumnValueComponents subclass
 * that supplies an actual value, a sort value and the cell's HTML. Rows may be a Ref,
 * ResourceMetadata, QualifiedEnvValue or MessageInfo, and convertToRef reduces each of them to the
 * Ref from which names and URLs are derived. Each component builds its HTML on the first
 * getHtmlValue call and keeps it in a field, so later calls return that same string.
 * getDeleteResourceDelegateHref is public and is also used by the delete column to build its
 * trash-icon link.
 */
package com.bea.alsb.console.common.support;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.reporting.jmsprovider.forms.MessageInfo;
import com.bea.alsb.console.resources.Actions;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.wli.config.Ref;
import com.bea.wli.config.env.QualifiedEnvValue;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.util.Refs;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * Class that groups common static methods related to
 * SimpleTableColumn delegates.
 */
public class CommonDelegatesUtil {

  /**
   * This delegate will obtain name of resources accordingly to parameters.
   */
  public static class ResourcesNameDelegate extends SimpleTableColumn.Delegate {
    /**
     * The return URL is passed into the resource view URL when a link is built.
     */
    private String returnUrl;
    private boolean showResourceIcon;
    private boolean showUnresolvedRefs;
    private boolean linkToDetails;
    private boolean showFullname;

    /**
     * This overload always shows the full name.
     */
    public ResourcesNameDelegate(int rows, String returnUrl, boolean showResourceIcon,
                                 boolean showUnresolvedRefs, boolean linkToDetails) {
      super(com.bea.alsb.console.projects.Constants.TEXT_NAME, rows);
      this.returnUrl = returnUrl;
      this.showResourceIcon = showResourceIcon;
      this.showUnresolvedRefs = showUnresolvedRefs;
      this.linkToDetails = linkToDetails;
      this.showFullname = true;
    }

    public ResourcesNameDelegate(int rows, String returnUrl, boolean showResourceIcon,
                                 boolean showUnresolvedRefs, boolean linkToDetails, boolean showFullname) {
      super(com.bea.alsb.console.projects.Constants.TEXT_NAME, rows);
      this.returnUrl = returnUrl;
      this.showResourceIcon = showResourceIcon;
      this.showUnresolvedRefs = showUnresolvedRefs;
      this.linkToDetails = linkToDetails;
      this.showFullname = showFullname;
    }

    /**
     * Defaults: no icon, no unresolved-reference check, the name is a link, and only the local
     * name is shown.
     */
    public ResourcesNameDelegate(int rows, String returnUrl) {
      this(rows, returnUrl, false, false, true, false);
    }

    public ResourcesNameDelegate(int rows, String returnUrl, boolean linkToDetails, boolean showFullname) {
      this(rows, returnUrl, false, false, linkToDetails, showFullname);
    }

    /**
     * A "name_to_match" request attribute, when present, is compared with the row's full name, and
     * a match marks the cell through setColumnValueMatching. When the attribute is absent, the row
     * is not converted at this point.
     */
    public ColumnValueComponents getColumnValueComponents(Object row) {
      String nameToMatch = (String)getRequest().getAttribute("name_to_match");
      boolean columnMatches = false;
      if (nameToMatch != null) {
        Ref ref = convertToRef(row);
        columnMatches = nameToMatch.equals(ref.getFullName());
      }
      ResourceNameCVC colValueComp = new ResourceNameCVC(row, getPageContext(), returnUrl,
                                                           showResourceIcon, showUnresolvedRefs,
                                                           linkToDetails, showFullname, columnMatches);
      return colValueComp;
    }
  }

  /**
   * Column Value Components for ResourceName delegate
   */
  private static class ResourceNameCVC  extends ColumnValueComponents {
    /**
     * The row object is kept unconverted, and convertToRef is applied on each use.
     */
    private Object rowObject; //either Ref, ResourceMetadata, QualifiedEnvValue or MessageInfo
    /**
     * Holds the HTML built by the first getHtmlValue call.
     */
    private String htmlValue;
    private PageContext pageContext;
    private String returnUrl;
    private boolean showResourceIcon;
    private boolean showUnresolvedRefs;
    private boolean linkToDetails;
    private boolean showFullname;

    private ResourceNameCVC(Object rowObject, PageContext pageContext, String returnUrl, boolean showResourceIcon,
                             boolean showUnresolvedRefs, boolean linkToDetails, boolean showFullname,
                             boolean isColumnValueMatching) {
      this.rowObject = rowObject;
      this.htmlValue = null;
      this.pageContext = pageContext;
      this.returnUrl = returnUrl;
      this.showResourceIcon = showResourceIcon;
      this.showUnresolvedRefs = showUnresolvedRefs;
      this.linkToDetails = linkToDetails;
      this.showFullname = showFullname;
      setColumnValueMatching(isColumnValueMatching);
    }

    @Override
    public Object getActualValue(HttpServletRequest req) {
      return convertToRef(rowObject).getFullName();
    }

    /**
     * The column sorts by local name even when the full name is displayed.
     */
    @Override
    public Object getSortValue(HttpServletRequest req) {
      return convertToRef(rowObject).getLocalName();
    }

    @Override
    public String getHtmlValue(HttpServletRequest req) {
      if (htmlValue == null) {
        Ref value = convertToRef(rowObject);
        // The view URL is computed even when linkToDetails is false; it is then used for neither
        // the icon nor the name.
        String url = ResourceHelper.getViewResourceUrl(value, pageContext, -1, returnUrl);
        StringBuffer buffer = new StringBuffer();
        // The icon is prefixed to the name as image markup followed by one space, and it replaces
        // the empty buffer created above.
        if (showResourceIcon) {
          String type = value.getTypeId();
          StringBuffer sb = new StringBuffer();
          sb.append(req.getContextPath());
          final String resourceImg = ResourceHelper.getResourceImage(type);
          String title = "";
          ResourceMetadata  rmd = null;
          // Metadata is fetched only when unresolved references should be flagged. Any exception
          // from the config MBean is swallowed and leaves rmd null, so no tooltip is set.
          if (showUnresolvedRefs) {
            try {
              rmd = (ResourceMetadata)JMXHelper.getConfigMBean(req).getMetadata(value);
            } catch (Exception e) {
              rmd = null;
            }
          }
          // An invalid diagnostic severity gives the icon a tooltip naming the resource as having
          // an unresolved reference.
          if (rmd != null && ! rmd.getDiagnosticSeverity().isValidSeverity()) {
            title = com.bea.alsb.console.projects.Constants.TEXT_HELP_RESOURCE_UNRESOLVED_REFERENCE
                    .get(req, value.getLocalName());
          }
          // sb already holds the context path. rmd may be null here, and both the type's own image
          // and the error image are passed along.
          ProjectsUIHelper.setResourceImage(rmd, sb, resourceImg, "/images/sb/message_error.gif");
          HRef href = HRef.makeImageHRef("", sb.toString(), title, true);
          if (linkToDetails) {
            // The icon becomes clickable only when the name links to details, and it uses the same
            // view URL.
            href.setImgClickUrl(url, value.getLocalName());
          }
          buffer = new StringBuffer(href.toString(req));
          buffer.append(" ");
        }
        // Example: with showFullname false only getLocalName() is shown, although getActualValue
        // still reports the full name.
        final String name = showFullname ? value.getFullName() : value.getLocalName();
        if (linkToDetails) {
          HRef href = HRef.makeHRef(url, name);
          // The size comes from the superclass and is applied only when it is positive.
          if (size > 0) {
            href.setSize(size);
          }
          buffer.append(href.toString(req));
        } else {
          // Without a link, the name is appended as plain text.
          buffer.append(name);
        }
        htmlValue = buffer.toString();
      }
      return htmlValue;
    }
  }


  /**
   * This delegate will obtain name of resources accordingly to parameters.
   * It needs ResourceMetadata as Input parameter.
   */
  public static class ResourcesNameSummaryDelegate extends SimpleTableColumn.Delegate {
    private String returnUrl;

    /**
     * A null header falls back to the standard name header.
     */
    public ResourcesNameSummaryDelegate(int rows, Text header, String returnUrl) {
      super(header == null ? com.bea.alsb.console.projects.Constants.TEXT_NAME : header, rows);
      this.returnUrl = returnUrl;
    }

    /**
     * Rows must be ResourceMetadata; any other row type fails the cast with a ClassCastException.
     */
    public ColumnValueComponents getColumnValueComponents(Object row) {
      return new ResourcesNameSummaryDelegateCVC((ResourceMetadata)row,
                                                   getPageContext(), returnUrl);
    }
  }

  /**
   * Column Value Components for ResourcesNameSummaryDelegate delegate
   */
  private static class ResourcesNameSummaryDelegateCVC  extends ColumnValueComponents {
    private ResourceMetadata rmd;
    private String htmlValue;
    private PageContext pageContext;
    private String returnUrl;

    private ResourcesNameSummaryDelegateCVC(ResourceMetadata rmd, PageContext pageContext, final String returnUrl) {
      super(rmd);
      this.rmd = rmd;
      this.htmlValue = null;
      this.pageContext = pageContext;
      this.returnUrl = returnUrl;
    }

    public Object getActualValue(HttpServletRequest req) {
      return rmd.getThisRef().getFullName();
    }

    @Override
    public Object getSortValue(HttpServletRequest req) {
      return rmd.getThisRef().getLocalName();
    }

    @Override
    public String getHtmlValue(HttpServletRequest req) {
      // Two links are built, an icon and then the local name, with separators turned off, and they
      // are joined by the inherited getHtmlValue(req, hrefs).
      if (htmlValue == null) {
        final Ref value = rmd.getThisRef();
        final StringBuffer sb = new StringBuffer();
        String title = "";
        HRef[] hrefs = null;
        HRef href = null;
        int cnt = 0;

        sb.append(req.getContextPath());
        // The shim image is the normal choice, so resources with valid metadata get a spacer
        // instead of a type icon.
        ProjectsUIHelper.setResourceImage(rmd, sb, "/images/sb/shim.gif", "/images/sb/message_error.gif");
        if (! rmd.getDiagnosticSeverity().isValidSeverity()) {
          title = com.bea.alsb.console.projects.Constants.TEXT_HELP_RESOURCE_UNRESOLVED_REFERENCE
                  .get(req, value.getLocalName());
        }
        // The array is sized for exactly two links, and cnt fills slots 0 and 1 in order.
        hrefs = new HRef[2];

        href = HRef.makeImageHRef("", sb.toString(), title, true);
        href.setIsHrefSeparatorAllowed(false);
        hrefs[cnt++] = href;

        // The name link points to the resource view page and carries the return URL.
        final String url = ResourceHelper.getViewResourceUrl(value, pageContext, -1, returnUrl);
        href = HRef.makeHRef(url, value.getLocalName());
        href.setIsHrefSeparatorAllowed(false);
        hrefs[cnt++] = href;

        htmlValue = getHtmlValue(req, hrefs);
      }
      return htmlValue;
    }
  }


  /**
   * This delegate will retrieve path of project parent of given resource.
   * Input parameter may be a Ref, ResourceMetadata, QualifiedEnvValue or MessageInfo.
   */
  public static class ProjectOrFolderPathDelegate extends SimpleTableColumn.Delegate {
    private String returnUrl;
    private boolean linkToDetails;

    public ProjectOrFolderPathDelegate(int rows, final String returnUrl, final boolean linkToDetails) {
      super(com.bea.alsb.console.projects.Constants.TEXT_PATH, rows);
      this.returnUrl = returnUrl;
      this.linkToDetails = linkToDetails;
    }

    /**
     * By default the path is rendered as a link.
     */
    public ProjectOrFolderPathDelegate(int rows, final String returnUrl) {
      this(rows, returnUrl, true);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      return new ProjectOrFolderPathDelegateCVC(row, returnUrl, getPageContext(), linkToDetails);
    }
  }

  /**
   * Column Value Components for ProjectOrFolderPathDelegate delegate
   */
  private static class ProjectOrFolderPathDelegateCVC  extends ColumnValueComponents  {
    private Object rowObject; //either Ref, ResourceMetadata, QualifiedEnvValue or MessageInfo
    private String returnUrl;
    private PageContext pageContext;
    private String htmlValue;
    private boolean linkToDetails;


    private ProjectOrFolderPathDelegateCVC(Object rowObject, String returnUrl,
                                            PageContext pageContext, boolean linkToDetails) {
      super(rowObject);
      this.rowObject = rowObject;
      this.returnUrl = returnUrl;
      this.pageContext = pageContext;
      this.htmlValue = null;
      this.linkToDetails = linkToDetails;
    }

    /**
     * Both the actual value and the sort value are the parent's full name, not the resource's own.
     */
    public Object getActualValue(HttpServletRequest request) {
      return getRef(rowObject).getFullName();
    }

    @Override
    public Object getSortValue(HttpServletRequest request) {
      return getRef(rowObject).getFullName();
    }

    @Override
    public String getHtmlValue(HttpServletRequest request) {
      // System resources are resolved first and are never linked, whatever linkToDetails says.
      if (htmlValue == null) {
        Ref ref = getRef(rowObject);
        String path = ref.getFullName();

        //if system resource correct path
        if (ref.isDescendantOf(Refs.SYSTEM_PROJECT_REF)) {
          // For a resource under the system project, the displayed text comes from
          // ProjectsUIHelper.getSystemProject instead of the raw path.
          htmlValue = ProjectsUIHelper.getSystemProject(ref);
        } else if (! linkToDetails) {
          htmlValue = path;
        } else {
          // The link targets the view page of the project or folder that contains the resource.
          HRef href = HRef.makeHRef(ProjectsUIHelper.getProjectOrFolderViewUrl(ref, returnUrl, pageContext), path);
          if (size > 0) {
            href.setSize(size);
          }
          htmlValue = href.toString(request);
        }
      }
      return htmlValue;
    }

    /**
     * Returns the parent of the row's Ref, so a resource inside a folder yields the folder's Ref.
     */
    private Ref getRef(Object obj) {
      return convertToRef(obj).getParentRef();
    }

  }


  /**
   * This delegate will highlight string(rowObject) based on hiliteText passed as parameter
   */
  public static class HighliteTextDelegate  extends SimpleTableColumn.Delegate {
    private String hiliteText;

    public HighliteTextDelegate(Text header, int rows, String hiliteText) {
      super(header, rows);
      this.hiliteText = hiliteText;
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      return new HighliteTextCVC(row, hiliteText, getPageContext());
    }
  }

  /**
   * Column Value Components for HighliteTextDelegate delegate
   */
  private static class HighliteTextCVC extends ColumnValueComponents {
    /**
     * The row text is computed once in the constructor, and the same string serves as actual
     * value, sort value and highlighting input.
     */
    private String rowText;
    private String htmlValue;
    private String hiliteText;

    private HighliteTextCVC(Object rowObject, String hiliteText, PageContext pageContext) {
      super(rowObject);
      // A null row becomes an empty string, so the getters do not receive null.
      this.rowText = convertToString(rowObject);
      this.htmlValue = null;
      this.hiliteText = hiliteText;
    }

    @Override
    public Object getActualValue(HttpServletRequest req) {
      return rowText;
    }

    @Override
    public Object getSortValue(HttpServletRequest req) {
      return rowText;
    }

    @Override
    public String getHtmlValue(HttpServletRequest req) {
      if (htmlValue == null) {
        // Highlighting of hiliteText within the row text is done by Utils.highlightText.
        this.htmlValue = Utils.highlightText(rowText, hiliteText);
      }
      return htmlValue;
    }
  }

  /**
   * Some delegates works with ResourceMetadata, Ref, QualifiedEnvValue or MessageInfo.
   * Returns the Ref of the given row object.
   */
  private static Ref convertToRef(Object obj) {
    // Checks run in order: ResourceMetadata gives its own Ref, QualifiedEnvValue gives its owner,
    // MessageInfo gives its inbound service Ref. Any other object is cast to Ref, so an unrelated
    // type throws ClassCastException and a null row returns null.
    Ref ref = null;
    if (obj instanceof ResourceMetadata) {
      ref = ((ResourceMetadata)obj).getThisRef();
    } else if (obj instanceof QualifiedEnvValue) {
      ref = ((QualifiedEnvValue)obj).getOwner();
    } else if (obj instanceof MessageInfo) {
      ref = ((MessageInfo)obj).getInboundServiceRef();
    } else {
      ref = (Ref)obj;
    }
    return ref;
  }

  /**
   * Example: a QualifiedEnvValue whose getValue() is null yields "", and so does a null object.
   * Other objects use toString().
   */
  private static String convertToString(Object obj) {
    String text = "";
    if (obj != null) {
      if (obj instanceof QualifiedEnvValue) {
        final Object value = ((QualifiedEnvValue)obj).getValue();
        if (value != null) {
          text = value.toString();
        }
      } else {
        text = obj.toString();
      }
    }
    return text;
  }

  /**
   * Return map of delegates for dynamic search fields of filter.
   * If no dynamic field then return empty map
   */
  public static Map<String, SimpleTableColumn.Delegate> getDynamicSearchFieldDelegates(Filter filter, int rows) {
    // A LinkedHashMap keeps the columns in the iteration order of the filter's dynamic field map,
    // and the result uses the same keys.
    Map<String, SimpleTableColumn.Delegate> delegates = new LinkedHashMap<String, SimpleTableColumn.Delegate>();
    Map<String, SearchFilter> fields = filter.getDynamicSearchFilters();
    for (Iterator<String> it = fields.keySet().iterator(); it.hasNext();) {
      final String key = it.next();
      // The field's label becomes the column header, and the map key is the attribute name that
      // each cell reads.
      final String header = fields.get(key).getLabel();
      delegates.put(key, new DynamicSearchFieldDelegate(header, key, rows));
    }
    return delegates;
  }


  /**
   * Dynamic attibute of ResourceMetadata for delegate is obtained from its attribute names
   * We assume that metadata is of type ResourceMetdata (and not for example Ref).
   * Attributes are rendered as plain text Strings.
   */
  public static class DynamicSearchFieldDelegate extends SimpleTableColumn.Delegate {
    private String attribute; //name of attribute to be rendered in column

    public DynamicSearchFieldDelegate(String header, String attribute, int rows) {
      // The raw header string is wrapped by Text.hackText to obtain the Text the superclass
      // constructor takes.
      super(Text.hackText(header), rows);
      this.attribute = attribute;
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      // Rows must be ResourceMetadata, otherwise the cast fails.
      return new DynamicSearchFieldCVC((ResourceMetadata)row, attribute);
    }
  }

  private static class DynamicSearchFieldCVC extends ColumnValueComponents {
    private ResourceMetadata md;
    private String attribute;
    private String htmlValue;

    private DynamicSearchFieldCVC(ResourceMetadata md, String attribute) {
      super(md);
      this.md = md;
      this.attribute = attribute;
      this.htmlValue = null;
    }

    @Override
    public Object getActualValue(HttpServletRequest req) {
      // The actual value identifies the resource by its full name, not by the attribute value.
      return md.getThisRef().getFullName();
    }

    @Override
    public Object getSortValue(HttpServletRequest req) {
      // The attribute value is cast to String. A missing attribute sorts as "", and a non-String
      // value would fail the cast.
      String attrValue = (String)md.getAttributes().get(attribute);
      return attrValue == null ? "" : attrValue;
    }

    @Override
    public String getHtmlValue(HttpServletRequest req) {
      if (htmlValue == null) {
        // A missing attribute renders as an empty cell.
        htmlValue = (String)md.getAttributes().get(attribute);
        htmlValue = htmlValue == null ? "" : htmlValue;
      }
      return htmlValue;
    }

  }


  /**
   * This delegate made for references - so input parameter of column value object have to be
   * ResourceMetadata.
   */
  public static class DeleteResourceDelegate extends SimpleTableColumn.Delegate {
    private String returnUrl;

    public DeleteResourceDelegate(int rows, String returnUrl) {
      // The column sits under the options header and contains only the delete icon.
      super(com.bea.alsb.console.projects.Constants.TEXT_OPTIONS, rows);
      this.returnUrl = returnUrl;
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      return new DeleteResourceColumnValueComponents((ResourceMetadata)row, getPageContext(), returnUrl);
    }
  }

  /**
   * Column Value Components for DeleteResourceDelegate delegate
   */
  private static class DeleteResourceColumnValueComponents extends ColumnValueComponents {
    private ResourceMetadata md;
    private String htmlValue;
    private PageContext pageContext;
    private String returnUrl;

    private DeleteResourceColumnValueComponents(ResourceMetadata md, PageContext pageContext,
                                                 String returnUrl) {
      super(md);
      this.md = md;
      this.htmlValue = null;
      this.pageContext = pageContext;
      this.returnUrl = returnUrl;
    }

    @Override
    public Object getActualValue(HttpServletRequest req) {
      return md.getThisRef().getFullName();
    }

    @Override
    public Object getSortValue(HttpServletRequest req) {
      return md.getThisRef().getFullName();
    }

    @Override
    public String getHtmlValue(HttpServletRequest req) {
      if (htmlValue == null) {
        // A single link is passed through the same inherited joining method that multi-link cells
        // use.
        HRef[] hrefs = new HRef[1];
        hrefs[0] = getDeleteResourceDelegateHref(md,  pageContext, returnUrl);
        htmlValue = getHtmlValue(req, hrefs);
      }
      return htmlValue;
    }
  }

  /**
   * Builds the delete icon link for one resource. The URL targets the ManageResources page with
   * the resource's global name, a delete flag and the return URL. A resource with dependents gets
   * warning icons and a JavaScript confirmation around that URL; otherwise the link goes straight
   * to it. In both branches the enabled image and rollover are used only when a delete command
   * exists and is enabled for this request.
   */
  public static HRef getDeleteResourceDelegateHref(ResourceMetadata md, PageContext pageContext, String returnUrl) {
    final HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
    Ref ref = md.getThisRef();
    String type = ref.getTypeId();
    // deleteCmd can be null for a type, and every check on it below tests for null first.
    final CommandId deleteCmd = ProjectsUIHelper.getResourceUtilityCmdIds(type).deleteCmd;
    final CommandId  actionCmd = Actions.ACTION_MANAGE_RESOURCES;
    HRef href;
    final String url = ActionUrl.getPageURL(pageContext,
            "ResourceConf_ManageResources", "ManageResourcesPortlet", actionCmd.getActionPathWithPrefix(),
            new String[]{"resourcename", "delete", "returntourl"},
            new String[]{md.getThisRef().getGlobalName(), "delete", returnUrl});

    // The image path starts with the context path, and one of four icon suffixes is appended
    // below.
    String image = req.getContextPath();
    String title;
    boolean canRollOver = false;
    //if resource has dependents, deletion asks for confirmation first
    if (md.getDependents() > 0) {
      if (deleteCmd != null && deleteCmd.isCommandEnabled(req)) {
        image = image + "/images/sb/trash_warning.gif";
        canRollOver = true;
      } else {
        image = image + "/images/sb/trash_warning_disabled.gif";
      }
      // The confirmation text is escaped because it is embedded inside a single-quoted JavaScript
      // string.
      final String msg =
              Utils.escapeSpecialChars(Constants.TEXT_RESOURCE_DELETE_CONFIRMATION.get(req,
                      md.getThisRef().getLocalName()));
      String scriptUrl = "javascript:confirmAction('" + msg + "'," + "'" + url + "')";
      // The dependent case always uses the reference-delete help text as tooltip, whether or not
      // the command is enabled.
      href = HRef.makeImageHRef(scriptUrl, image,
              Text.HELP_RESOURCE_REFERENCE_DELETE.get(req,
              md.getThisRef().getLocalName()), deleteCmd);
      href.setImgRollOver(canRollOver);
    } else {
      // The generic delete title is replaced by the disabled-help text when deletion is
      // unavailable.
      title = Text.DELETE.get(req);
      if (deleteCmd != null && deleteCmd.isCommandEnabled(req)) {
        image = image + "/images/sb/trash.gif";
        canRollOver = true;
      } else {
        image = image + "/images/sb/trash_disabled.gif";
        title = com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED.get(req);
      }
      href = HRef.makeImageHRef(url, image, title, deleteCmd);
      href.setImgRollOver(canRollOver);
    }
    return href;
  }

  /**
   * This delegate made only for references (for that have ResourceMetadata
   * parameter as column value components parameter.
   */
  public static class ResSummaryCheckboxDelegate extends SimpleTableColumn.Delegate {
    String tableId;
    CommandId cmd;

    public ResSummaryCheckboxDelegate(int rows, String tableId, CommandId cmd) {
      // No header Text is given, because getHeaderValue is overridden to render a select-all
      // checkbox.
      super(null, rows);
      this.tableId = tableId;
      this.cmd = cmd;
    }

    @Override
    public String getHeaderValue() {
      // The header field name goes through rewriteName("resourcename"), matching the rewritten
      // name of the row checkboxes. A null command leaves the header checkbox enabled.
      return Utils.getHeaderCheckBoxWithRowBgColorHtmlValue(getRowCount(), "headerCheckBoxName",
                                                             rewriteName("resourcename"),
                                                             cmd != null? cmd.isCommandEnabled(getRequest()) : true,
                                                             tableId, null, getRequest());
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      final ResourceMetadata md = (ResourceMetadata) row;
      return new ResCheckBoxCVC(md, getPageContext(), tableId);
    }

  }

  private static class ResCheckBoxCVC extends ColumnValueComponents {
    private ResourceMetadata rmd;
    private String htmlValue;
    private PageContext pageContext;
    private String tableId;
    private CommandId deleteCmd;

    private ResCheckBoxCVC(ResourceMetadata rmd, PageContext pageContext, String tableId) {
      super(rmd);
      this.rmd = rmd;
      this.htmlValue = null;
      this.pageContext = pageContext;
      this.tableId = tableId;
      final Ref ref = rmd.getThisRef();
      final String type = ref.getTypeId();
      // The type's delete command is looked up once per row in the constructor.
      deleteCmd = ProjectsUIHelper.getResourceUtilityCmdIds(type).deleteCmd;
    }

    @Override
    public String getHtmlValue(HttpServletRequest req) {
      if (htmlValue == null) {
        final Ref ref = rmd.getThisRef();
        // Unlike the header, a row checkbox is enabled only when a delete command exists and is
        // enabled. Whether the resource has dependents is also passed in.
        htmlValue = Utils.getChildCheckBoxWithRowBgColorHtmlValue2(Utils.rewriteName(pageContext, "resourcename"), ref,
                                                   false, "headerCheckBoxName",
                                                    deleteCmd != null ? deleteCmd.isCommandEnabled(req) : false,
                                                   rmd.getDependents() > 0, tableId, null, req);
      }
      return htmlValue;
    }
}

}
