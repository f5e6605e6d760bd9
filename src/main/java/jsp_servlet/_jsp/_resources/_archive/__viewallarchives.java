/*
 * Renders the console summary page that lists archive resources. _jspService reads the session
 * search filter, fetches archive metadata through ArchiveHelper and builds one column delegate per
 * table column. It then drives a fixed tree of tags: page start, then a summary form holding a
 * header, search fields, the archive table with six columns, a delete button and an inline script,
 * and last the page end through _jsp__tag14. Every tag goes through the same cycle of inject,
 * configure, doStartTag, optional buffered body, doEndTag, preDestroy and release. activeTag
 * tracks the innermost open tag so the error path can release whatever is still open.
 */
package jsp_servlet._jsp._resources._archive;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.archive.ArchiveActions;
import com.bea.alsb.console.resources.archive.ArchiveConstants;
import com.bea.alsb.console.resources.archive.ArchiveHelper;
import com.bea.alsb.console.resources.archive.ArchiveUIHelper;
import com.bea.alsb.console.support.SearchFilter;
import com.bea.alsb.console.taglibs.core.ResourceSearchFilters;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

public final class __viewallarchives extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
   // Walks up the tag hierarchy, releasing every tag on the way.
   private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
      while (t != null) {
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
         if (t instanceof javax.servlet.jsp.tagext.Tag) {
            javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag)t;
            // The parent is read before release() because release may reset the tag's state,
            // including its parent link, which would cut the walk short.
            t = ((javax.servlet.jsp.tagext.Tag)t).getParent();

            try {
               tmp.release();
            } catch (Exception e) {
            }
         } else {
            t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
         }
      }

   }

   /**
    * The container calls this to decide whether the page must be rebuilt; it delegates to the
    * static check using the servlet context as the StaleChecker.
    */
   public boolean _isStale() {
      boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)this.getServletConfig().getServletContext());
      return stale;
   }

   public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
      // Compares the JSP source path against the recorded timestamp, server version and time zone
      // values; any mismatch the checker reports makes the page stale.
      return checker.isResourceStale("/jsp/resources/archive/ViewAllArchives.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")?true:false;
   }

   /**
    * Declared before the byte-array fields so its true initializer runs first during class
    * initialization; a later _getBytes failure then sets it false and it stays false. If it were
    * declared after them, its initializer would reset it to true.
    */
   private static boolean encodedBytesOk = true;
   /**
    * Each template block is encoded with this charset, and the same name is handed to the writer
    * in _jspService so bytes and declared encoding agree.
    */
   private static final String originalEncoding = "UTF-8".intern();
   private static final String block0 = "\n\n";

   // Encodes a static template block; on failure the writer falls back to the string form.
   private static byte[] _getBytes(String block) {
      try {
         return block.getBytes(originalEncoding);
      } catch (UnsupportedEncodingException u) {
         encodedBytesOk = false;
         return null;
      }
   }

   /**
    * Each blockN string is paired with a pre-encoded blockNBytes; out.write takes both so it can
    * write raw bytes, or the string when encodedBytesOk is false and the byte array is null.
    */
   private static final byte[] block0Bytes = _getBytes("\n\n");
   private static final String block1 = "\n";
   private static final byte[] block1Bytes = _getBytes("\n");
   private static final String block2 = "\n    <!-- Header details -->\n    ";
   private static final byte[] block2Bytes = _getBytes("\n    <!-- Header details -->\n    ");
   private static final String block3 = "\n\n    <!-- Search fields -->\n    ";
   private static final byte[] block3Bytes = _getBytes("\n\n    <!-- Search fields -->\n    ");
   private static final String block4 = "\n\n    ";
   private static final byte[] block4Bytes = _getBytes("\n\n    ");
   private static final String block5 = "\n        <!--  table of archives  -->\n        ";
   private static final byte[] block5Bytes = _getBytes("\n        <!--  table of archives  -->\n        ");
   private static final String block6 = "\n\n            ";
   private static final byte[] block6Bytes = _getBytes("\n\n            ");
   private static final String block7 = "\n\n        ";
   private static final byte[] block7Bytes = _getBytes("\n\n        ");
   private static final String block8 = "\n        ";
   private static final byte[] block8Bytes = _getBytes("\n        ");
   private static final String block9 = "\n    ";
   private static final byte[] block9Bytes = _getBytes("\n    ");
   private static final String block10 = "\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState(\'";
   private static final byte[] block10Bytes = _getBytes("\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState(\'");
   private static final String block11 = "\', \'";
   private static final byte[] block11Bytes = _getBytes("\', \'");
   private static final String block12 = "\');\n    </script>\n";
   private static final byte[] block12Bytes = _getBytes("\');\n    </script>\n");
   private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      ServletConfig config = this.getServletConfig();
      config.getServletContext();
      Object page = this;
      JspFactory _jspxFactory = JspFactory.getDefaultFactory();
      // Arguments are this servlet, the request and response, the error page that
      // handlePageException forwards to, session participation on, an 8192-byte buffer and
      // autoflush on.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
      JspWriter writer = pageContext.getOut();
      ByteWriter out = (ByteWriter)writer;
      // Passing encodedBytesOk tells the ByteWriter whether the pre-encoded byte arrays can be
      // used or whether it must fall back to the string form of each block.
      out.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
      // Kept so the error handler can pop buffered bodies until the writer is back at this
      // outermost one.
      Object initialWriter = writer;
      HttpSession session = request.getSession(true);
      JspTag activeTag = null;

      try {
         out.write(block0Bytes, "\n\n");
         out.write(block1Bytes, "\n");
         out.write(block1Bytes, "\n");
         out.write(block1Bytes, "\n");
         out.write(block1Bytes, "\n");
         out.write(block1Bytes, "\n");
         out.write(block1Bytes, "\n");
         out.write(block1Bytes, "\n");
         out.write(block0Bytes, "\n\n");
         out.write(block1Bytes, "\n");
         out.write(block1Bytes, "\n");
         out.write(block1Bytes, "\n");
         out.write(block0Bytes, "\n\n");
         // The return location is cleared first and the back tool tip set afterwards, so the tool
         // tip for this summary page is the one left in the session.
         ReturnLocation.clear(session);
         Text backToolTip = Constants.TEXT_BACK_TO_SUMMARY_JARS_PAGE;
         ReturnLocation.setBackToolTip(session, backToolTip);
         // The filter is null until one has been stored in the session; in that case null name and
         // path are passed and the search fields start empty.
         Filter filter = (Filter)session.getAttribute("OBJECT_SEARCH_FILTER");
         // The name filter is added before the path filter, and ResourceSearchFilters receives the
         // list in this order.
         List<SearchFilter> searchFileds = new LinkedList<>();
         searchFileds.add(Utils.getNameSearchFilter(filter != null?filter.getName():null, pageContext));
         searchFileds.add(Utils.getPathSearchFilter(filter != null?filter.getPath():null, pageContext));
         // Starts empty so that the table and delegates always have a list to size.
         List<ResourceMetadata> mds = new ArrayList<>();

         try {
            // Only these three attribute names are requested along with each archive's metadata;
            // the same filter object read from the session is applied to the query.
            ArrayList<String> attrs = new ArrayList<>();
            attrs.add("numclasses");
            attrs.add("size");
            attrs.add("type");
            mds = ArchiveHelper.getArchiveMetadata(request, filter, attrs);
         } catch (Exception e) {
            // A failure is passed on, so the page's error page reports it.
            throw e;
         }

         // Built once with refreshSort=true and shared by the name, path and delete delegates, so
         // links from those columns come back to the view-all action.
         String returnUrl = ActionUrl.getURL(pageContext, ArchiveActions.ACTION_VIEW_ALL, "refreshSort", "true");
         String tableId = "archives";
         CommandId deleteCommandId = ArchiveActions.ACTION_MANAGE_RESOURCE;
         // All delegates are created after mds is fetched so each receives the same row count as
         // the collection the table will iterate. With no matching archives every delegate gets 0.
         SimpleTableColumn.Delegate chkDlg = new CommonDelegatesUtil.ResSummaryCheckboxDelegate(mds.size(), tableId, deleteCommandId);
         SimpleTableColumn.Delegate nameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(mds.size(), ArchiveConstants.TEXT_SUMMARY_NAMES_HEADER, returnUrl);
         SimpleTableColumn.Delegate pathDlg = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(mds.size(), returnUrl);
         SimpleTableColumn.Delegate classesDlg = new ArchiveUIHelper.ArchiveDelegateNumClasses(mds.size());
         SimpleTableColumn.Delegate sizeDlg = new ArchiveUIHelper.ArchiveDelegateSize(mds.size());
         SimpleTableColumn.Delegate optionsDlg = new CommonDelegatesUtil.DeleteResourceDelegate(mds.size(), returnUrl);
         String formName = "searchform";
         // The same isCommandEnabled check later disables the delete button, so the tool tip
         // explains the disabled state exactly when the button is disabled and otherwise names the
         // delete action.
         String deleteTitle = !deleteCommandId.isCommandEnabled(request)?com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED.get(request):ArchiveConstants.TEXT_ARCHIVES_DELETE.get(request);
         // Read per table id, so the archives table keeps its own page-size setting, which the
         // table tag receives through setMaxRows.
         int maxrows = Utils.getRowsPerPageForTable(request, tableId);
         out.write(block0Bytes, "\n\n");
         PageStart pageStart = null;
         // Each tag instance is created fresh for this request and passed to the dependency
         // injector before any setter runs.
         if(pageStart == null) {
            pageStart = new PageStart();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStart);
         }

         pageStart.setPageContext(pageContext);
         pageStart.setParent((Tag)null);
         pageStart.setBrowserTitle(ArchiveConstants.TEXT_SUMMARY_TITLE);
         pageStart.setJspId("Resources_ViewAllArchives");
         activeTag = pageStart;
         // PageStart's body is never evaluated here; only doEndTag's result matters. A return of
         // Tag.SKIP_PAGE (5) releases the tag and ends the request with nothing further written.
         int _jspx_eval_pageStart = pageStart.doStartTag();
         if(pageStart.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, pageStart);
            return;
         }

         // Resetting to the parent (null at top level) means the catch block will not release a
         // tag that has already been released below.
         activeTag = pageStart.getParent();
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStart);
         pageStart.release();
         out.write(block0Bytes, "\n\n");
         SummaryTableFormTag summaryForm = null;
         if(summaryForm == null) {
            summaryForm = new SummaryTableFormTag();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, summaryForm);
         }

         summaryForm.setPageContext(pageContext);
         summaryForm.setParent((Tag)null);
         summaryForm.setAction(ArchiveActions.ACTION_VIEW_ALL);
         summaryForm.setName(formName);
         summaryForm.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
         summaryForm.setSummaryTitle(ArchiveConstants.TEXT_SUMMARY_TITLE);
         activeTag = summaryForm;
         int _jspx_eval_summaryForm = summaryForm.doStartTag();
         // A result of 0 (SKIP_BODY) leaves the whole form body out. A result of 2
         // (EVAL_BODY_BUFFERED) makes the body render into a pushed BodyContent, and out is
         // reassigned so every nested write lands in that buffer.
         if(_jspx_eval_summaryForm != 0) {
            try {
               if(_jspx_eval_summaryForm == 2) {
                  writer = pageContext.pushBody();
                  out = (ByteWriter)writer;
                  summaryForm.setBodyContent((BodyContent)writer);
                  summaryForm.doInitBody();
               }

               // The body is rendered again each time doAfterBody returns 2 (EVAL_BODY_AGAIN); the
               // tags inside are re-created on each pass because their declarations sit inside the
               // loop.
               do {
                  out.write(block2Bytes, "\n    <!-- Header details -->\n    ");
                  TaskPageHeader pageHeader = null;
                  if(pageHeader == null) {
                     pageHeader = new TaskPageHeader();
                     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageHeader);
                  }

                  pageHeader.setPageContext(pageContext);
                  // Tags inside the form are given summaryForm as their parent, so a release walk
                  // started from any of them climbs through the form.
                  pageHeader.setParent(summaryForm);
                  pageHeader.setIcon(Icon.ICON_RESOURCES_ARCHIVE);
                  pageHeader.setTitle(ArchiveConstants.TEXT_SUMMARY_TITLE);
                  pageHeader.setIconTitle(ArchiveConstants.TEXT_GROUP);
                  pageHeader.setDescription(ArchiveConstants.TEXT_SUMMARY_DESC);
                  activeTag = pageHeader;
                  int _jspx_eval_pageHeader = pageHeader.doStartTag();
                  if(pageHeader.doEndTag() == 5) {
                     activeTag = null;
                     _releaseTags(pageContext, pageHeader);
                     return;
                  }

                  activeTag = pageHeader.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageHeader);
                  pageHeader.release();
                  out.write(block3Bytes, "\n\n    <!-- Search fields -->\n    ");
                  ResourceSearchFilters searchFilters = null;
                  if(searchFilters == null) {
                     searchFilters = new ResourceSearchFilters();
                     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, searchFilters);
                  }

                  searchFilters.setPageContext(pageContext);
                  searchFilters.setParent(summaryForm);
                  searchFilters.setSearchFields(searchFileds);
                  activeTag = searchFilters;
                  int _jspx_eval_searchFilters = searchFilters.doStartTag();
                  // As with every non-body tag here, doStartTag's result is ignored and only a
                  // SKIP_PAGE end result stops the page.
                  if(searchFilters.doEndTag() == 5) {
                     activeTag = null;
                     _releaseTags(pageContext, searchFilters);
                     return;
                  }

                  activeTag = searchFilters.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, searchFilters);
                  searchFilters.release();
                  out.write(block4Bytes, "\n\n    ");
                  Element rowCell = null;
                  if(rowCell == null) {
                     rowCell = new Element();
                     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, rowCell);
                  }

                  rowCell.setPageContext(pageContext);
                  rowCell.setParent(summaryForm);
                  // The literal attribute value is run through the runtime type converter to
                  // String before being set, the same pattern used for every literal attribute
                  // below.
                  rowCell.setType((String)JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
                  activeTag = rowCell;
                  int _jspx_eval_rowCell = rowCell.doStartTag();
                  if(_jspx_eval_rowCell != 0) {
                     try {
                        if(_jspx_eval_rowCell == 2) {
                           writer = pageContext.pushBody();
                           out = (ByteWriter)writer;
                           rowCell.setBodyContent((BodyContent)writer);
                           rowCell.doInitBody();
                        }

                        do {
                           out.write(block5Bytes, "\n        <!--  table of archives  -->\n        ");
                           SimpleTableTag table = null;
                           if(table == null) {
                              table = new SimpleTableTag();
                              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, table);
                           }

                           table.setPageContext(pageContext);
                           table.setParent(rowCell);
                           table.setId(tableId);
                           // The table iterates mds; when the list is empty it shows the no-data
                           // text set next instead of rows.
                           table.setCollection(mds);
                           // Shown when mds is empty.
                           table.setNullOrEmptyString(Text.NO_DATA_ARCHIVE.get(request));
                           table.setSortLink(ArchiveActions.ACTION_VIEW_ALL_PG_OR_SORT);
                           table.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                           table.setFormName(formName);
                           // Limits how many rows the table shows at once; paging and sorting
                           // links use the sort action set above.
                           table.setMaxRows(maxrows);
                           activeTag = table;
                           int _jspx_eval_table = table.doStartTag();
                           if(_jspx_eval_table != 0) {
                              try {
                                 if(_jspx_eval_table == 2) {
                                    writer = pageContext.pushBody();
                                    out = (ByteWriter)writer;
                                    table.setBodyContent((BodyContent)writer);
                                    table.doInitBody();
                                 }

                                 // Each column tag is configured with its attribute name, width,
                                 // delegate and preference, then opened and closed with no body;
                                 // columns are declared in display order: checkbox, name, path,
                                 // classes, size, options.
                                 do {
                                    out.write(block6Bytes, "\n\n            ");
                                    SimpleColumnTag checkColumn = null;
                                    if(checkColumn == null) {
                                       checkColumn = new SimpleColumnTag();
                                       weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, checkColumn);
                                    }

                                    checkColumn.setPageContext(pageContext);
                                    checkColumn.setParent(table);
                                    checkColumn.setAttribute((String)JspRuntimeUtils.convertType("checkboxColumn", String.class, "attribute"));
                                    checkColumn.setWidth((String)JspRuntimeUtils.convertType("1%", String.class, "width"));
                                    checkColumn.setDelegate(chkDlg);
                                    // SHOW_ONLY is used only for the checkbox column; the name
                                    // column below is REQUIRED and the remaining columns use SHOW.
                                    checkColumn.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
                                    checkColumn.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
                                    activeTag = checkColumn;
                                    int _jspx_eval_checkColumn = checkColumn.doStartTag();
                                    if(checkColumn.doEndTag() == 5) {
                                       activeTag = null;
                                       _releaseTags(pageContext, checkColumn);
                                       return;
                                    }

                                    activeTag = checkColumn.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, checkColumn);
                                    checkColumn.release();
                                    out.write(block6Bytes, "\n\n            ");
                                    SimpleColumnTag nameColumn = null;
                                    if(nameColumn == null) {
                                       nameColumn = new SimpleColumnTag();
                                       weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, nameColumn);
                                    }

                                    nameColumn.setPageContext(pageContext);
                                    nameColumn.setParent(table);
                                    nameColumn.setAttribute((String)JspRuntimeUtils.convertType("nameColumn", String.class, "attribute"));
                                    nameColumn.setDelegate(nameDlg);
                                    nameColumn.setWidth((String)JspRuntimeUtils.convertType("40%", String.class, "width"));
                                    nameColumn.setPreference(Utils.ColumnPreference.REQUIRED.toString());
                                    // Name, path, classes and size columns accept ascending
                                    // sorting; the checkbox and options columns set no sorting.
                                    nameColumn.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                                    activeTag = nameColumn;
                                    int _jspx_eval_nameColumn = nameColumn.doStartTag();
                                    if(nameColumn.doEndTag() == 5) {
                                       activeTag = null;
                                       _releaseTags(pageContext, nameColumn);
                                       return;
                                    }

                                    activeTag = nameColumn.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, nameColumn);
                                    nameColumn.release();
                                    out.write(block6Bytes, "\n\n            ");
                                    SimpleColumnTag pathColumn = null;
                                    if(pathColumn == null) {
                                       pathColumn = new SimpleColumnTag();
                                       weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pathColumn);
                                    }

                                    pathColumn.setPageContext(pageContext);
                                    pathColumn.setParent(table);
                                    pathColumn.setAttribute((String)JspRuntimeUtils.convertType("pathColumn", String.class, "attribute"));
                                    pathColumn.setWidth((String)JspRuntimeUtils.convertType("45%", String.class, "width"));
                                    pathColumn.setDelegate(pathDlg);
                                    pathColumn.setPreference(Utils.ColumnPreference.SHOW.toString());
                                    pathColumn.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                                    activeTag = pathColumn;
                                    int _jspx_eval_pathColumn = pathColumn.doStartTag();
                                    if(pathColumn.doEndTag() == 5) {
                                       activeTag = null;
                                       _releaseTags(pageContext, pathColumn);
                                       return;
                                    }

                                    activeTag = pathColumn.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pathColumn);
                                    pathColumn.release();
                                    out.write(block6Bytes, "\n\n            ");
                                    SimpleColumnTag classesColumn = null;
                                    if(classesColumn == null) {
                                       classesColumn = new SimpleColumnTag();
                                       weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, classesColumn);
                                    }

                                    classesColumn.setPageContext(pageContext);
                                    classesColumn.setParent(table);
                                    classesColumn.setAttribute((String)JspRuntimeUtils.convertType("classesColumn", String.class, "attribute"));
                                    classesColumn.setWidth((String)JspRuntimeUtils.convertType("5%", String.class, "width"));
                                    classesColumn.setDelegate(classesDlg);
                                    classesColumn.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                                    classesColumn.setPreference(Utils.ColumnPreference.SHOW.toString());
                                    classesColumn.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
                                    activeTag = classesColumn;
                                    int _jspx_eval_classesColumn = classesColumn.doStartTag();
                                    if(classesColumn.doEndTag() == 5) {
                                       activeTag = null;
                                       _releaseTags(pageContext, classesColumn);
                                       return;
                                    }

                                    activeTag = classesColumn.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, classesColumn);
                                    classesColumn.release();
                                    out.write(block6Bytes, "\n\n            ");
                                    SimpleColumnTag sizeColumn = null;
                                    if(sizeColumn == null) {
                                       sizeColumn = new SimpleColumnTag();
                                       weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, sizeColumn);
                                    }

                                    sizeColumn.setPageContext(pageContext);
                                    sizeColumn.setParent(table);
                                    sizeColumn.setAttribute((String)JspRuntimeUtils.convertType("sizeColumn", String.class, "attribute"));
                                    sizeColumn.setWidth((String)JspRuntimeUtils.convertType("5%", String.class, "width"));
                                    sizeColumn.setDelegate(sizeDlg);
                                    sizeColumn.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                                    sizeColumn.setPreference(Utils.ColumnPreference.SHOW.toString());
                                    sizeColumn.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
                                    activeTag = sizeColumn;
                                    int _jspx_eval_sizeColumn = sizeColumn.doStartTag();
                                    if(sizeColumn.doEndTag() == 5) {
                                       activeTag = null;
                                       _releaseTags(pageContext, sizeColumn);
                                       return;
                                    }

                                    activeTag = sizeColumn.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, sizeColumn);
                                    sizeColumn.release();
                                    out.write(block6Bytes, "\n\n            ");
                                    SimpleColumnTag optionsColumn = null;
                                    if(optionsColumn == null) {
                                       optionsColumn = new SimpleColumnTag();
                                       weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, optionsColumn);
                                    }

                                    optionsColumn.setPageContext(pageContext);
                                    optionsColumn.setParent(table);
                                    optionsColumn.setAttribute((String)JspRuntimeUtils.convertType("optionsColumn", String.class, "attribute"));
                                    optionsColumn.setDelegate(optionsDlg);
                                    optionsColumn.setWidth((String)JspRuntimeUtils.convertType("5%", String.class, "width"));
                                    optionsColumn.setPreference(Utils.ColumnPreference.SHOW.toString());
                                    optionsColumn.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
                                    activeTag = optionsColumn;
                                    int _jspx_eval_optionsColumn = optionsColumn.doStartTag();
                                    if(optionsColumn.doEndTag() == 5) {
                                       activeTag = null;
                                       _releaseTags(pageContext, optionsColumn);
                                       return;
                                    }

                                    activeTag = optionsColumn.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, optionsColumn);
                                    optionsColumn.release();
                                    out.write(block7Bytes, "\n\n        ");
                                 } while(table.doAfterBody() == 2);
                              } finally {
                                 // The body buffer is popped only when one was pushed, so the
                                 // writer stack stays balanced even when a nested tag throws.
                                 if(_jspx_eval_table == 2) {
                                    writer = pageContext.popBody();
                                    out = (ByteWriter)writer;
                                 }

                              }
                           }

                           // doEndTag is called after the finally has restored the writer, so the
                           // table's end output goes to the enclosing writer.
                           if(table.doEndTag() == 5) {
                              activeTag = null;
                              _releaseTags(pageContext, table);
                              return;
                           }

                           activeTag = table.getParent();
                           weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, table);
                           table.release();
                           out.write(block4Bytes, "\n\n    ");
                        } while(rowCell.doAfterBody() == 2);
                     } finally {
                        if(_jspx_eval_rowCell == 2) {
                           writer = pageContext.popBody();
                           out = (ByteWriter)writer;
                        }

                     }
                  }

                  if(rowCell.doEndTag() == 5) {
                     activeTag = null;
                     _releaseTags(pageContext, rowCell);
                     return;
                  }

                  activeTag = rowCell.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, rowCell);
                  rowCell.release();
                  out.write(block4Bytes, "\n\n    ");
                  Element buttonCell = null;
                  if(buttonCell == null) {
                     buttonCell = new Element();
                     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, buttonCell);
                  }

                  buttonCell.setPageContext(pageContext);
                  buttonCell.setParent(summaryForm);
                  buttonCell.setType((String)JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
                  // This second row cell differs from the table's cell by its fixed height and the
                  // buttons_no_top_border class.
                  buttonCell.setHeight((String)JspRuntimeUtils.convertType("32", String.class, "height"));
                  buttonCell.setClass((String)JspRuntimeUtils.convertType("buttons_no_top_border", String.class, "class"));
                  activeTag = buttonCell;
                  int _jspx_eval_buttonCell = buttonCell.doStartTag();
                  if(_jspx_eval_buttonCell != 0) {
                     try {
                        if(_jspx_eval_buttonCell == 2) {
                           writer = pageContext.pushBody();
                           out = (ByteWriter)writer;
                           buttonCell.setBodyContent((BodyContent)writer);
                           buttonCell.doInitBody();
                        }

                        do {
                           out.write(block8Bytes, "\n        ");
                           ActionButton deleteButton = null;
                           if(deleteButton == null) {
                              deleteButton = new ActionButton();
                              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, deleteButton);
                           }

                           deleteButton.setPageContext(pageContext);
                           deleteButton.setParent(buttonCell);
                           // Renders as a plain button; its name "delete" is the same raw name
                           // rewritten in the script below.
                           deleteButton.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                           // Disabled whenever the delete command is not enabled for this request,
                           // matching the deleteTitle choice made earlier.
                           deleteButton.setDisabled(!deleteCommandId.isCommandEnabled(request));
                           deleteButton.setLabel(Text.DELETE);
                           deleteButton.setName("delete");
                           // The delete URL comes from ResourceHelper, while the checkboxes were
                           // bound to the manage-resource command id passed to chkDlg.
                           deleteButton.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
                           deleteButton.setTitle(deleteTitle);
                           activeTag = deleteButton;
                           int _jspx_eval_deleteButton = deleteButton.doStartTag();
                           if(deleteButton.doEndTag() == 5) {
                              activeTag = null;
                              _releaseTags(pageContext, deleteButton);
                              return;
                           }

                           activeTag = deleteButton.getParent();
                           weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, deleteButton);
                           deleteButton.release();
                           out.write(block9Bytes, "\n    ");
                        } while(buttonCell.doAfterBody() == 2);
                     } finally {
                        if(_jspx_eval_buttonCell == 2) {
                           writer = pageContext.popBody();
                           out = (ByteWriter)writer;
                        }

                     }
                  }

                  if(buttonCell.doEndTag() == 5) {
                     activeTag = null;
                     _releaseTags(pageContext, buttonCell);
                     return;
                  }

                  activeTag = buttonCell.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, buttonCell);
                  buttonCell.release();
                  // Writes a call such as updateHeaderCheckBoxAndButtonState('searchform', R,
                  // 'headerCheckBoxName', D), where R and D are the rewritten names of
                  // "resourcename" and "delete". Static pieces go out as pre-encoded bytes,
                  // dynamic values through print.
                  out.write(block10Bytes, "\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState(\'");
                  // writer and out refer to the same object at this point, so print and write
                  // append to the same stream in order.
                  writer.print(String.valueOf(formName));
                  out.write(block11Bytes, "\', \'");
                  writer.print(String.valueOf(Utils.rewriteName(pageContext, "resourcename")));
                  out.write(block11Bytes, "\', \'");
                  writer.print(String.valueOf("headerCheckBoxName"));
                  out.write(block11Bytes, "\', \'");
                  writer.print(String.valueOf(Utils.rewriteName(pageContext, "delete")));
                  out.write(block12Bytes, "\');\n    </script>\n");
               } while(summaryForm.doAfterBody() == 2);
            } finally {
               // Restores the outer writer after the form body so the form's own end output and
               // the page-end tag write outside the buffer.
               if(_jspx_eval_summaryForm == 2) {
                  writer = pageContext.popBody();
                  out = (ByteWriter)writer;
               }

            }
         }

         if(summaryForm.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, summaryForm);
            return;
         }

         activeTag = summaryForm.getParent();
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, summaryForm);
         summaryForm.release();
         out.write(block0Bytes, "\n\n");
         // Renders the page-end tag; a true result means it asked to skip the rest of the page, so
         // nothing more is written.
         if(this._jsp__tag14(request, response, pageContext, activeTag, (JspTag)null)) {
            return;
         }

         out.write(block1Bytes, "\n");
      } catch (Throwable throwable) {
         // A SkipPageException ends the request quietly. Any other failure, including one rethrown
         // from the metadata fetch, unwinds buffered bodies, releases the open tag chain and hands
         // the throwable to the page context, which forwards to the configured error page.
         if(!(throwable instanceof SkipPageException)) {
            // Pops every body still pushed when the failure happened, comparing against the writer
            // captured before rendering began.
            while(writer != null && writer != initialWriter) {
               writer = pageContext.popBody();
            }

            _releaseTags(pageContext, activeTag);
            pageContext.handlePageException(throwable);
         }

      }

   }

   /**
    * Renders PageEnd at top level with no parent. It takes its writer from the page context rather
    * than from the caller. It returns true when doEndTag gives Tag.SKIP_PAGE, after releasing the
    * tag, and false after a normal preDestroy and release.
    */
   private boolean _jsp__tag14(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
      JspTag currentTag = activeTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter)out;
      PageEnd pageEnd = null;
      if(pageEnd == null) {
         pageEnd = new PageEnd();
         weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageEnd);
      }

      pageEnd.setPageContext(pageContext);
      pageEnd.setParent((Tag)null);
      currentTag = pageEnd;
      int _jspx_eval_pageEnd = pageEnd.doStartTag();
      // 5 is Tag.SKIP_PAGE; the caller returns from _jspService when this method reports true.
      if(pageEnd.doEndTag() == 5) {
         currentTag = null;
         _releaseTags(pageContext, pageEnd);
         return true;
      } else {
         currentTag = pageEnd.getParent();
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
         pageEnd.release();
         return false;
      }
   }
}
