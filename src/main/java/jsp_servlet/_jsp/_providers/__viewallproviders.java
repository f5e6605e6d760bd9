/*
 * Renders a console page that lists service key provider resources in a sortable, paged table with
 * search fields, a row checkbox column, name, path and delete columns, and a Delete button.
 * `_jspService` first resets the session's return location and reads the session search filter. It
 * then fetches provider metadata through `ProviderHelper` and builds the column delegates. After
 * that it drives a nested sequence of custom tags: page start, summary form, header, search
 * filters, table and columns, button row, an inline script call, and page end through
 * `renderPageEnd`. Throughout, `out` and `byteWriter` are swapped together as buffered tag bodies
 * are pushed and popped. `activeTag` tracks the innermost open tag so the exception path can
 * release whatever is still open.
 */
package jsp_servlet._jsp._providers;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.providers.ProviderActions;
import com.bea.alsb.console.providers.ProviderHelper;
import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.console.resources.ResourceHelper;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

import weblogic.utils.StringUtils;

/**
 * Implements the staleness contract through `_isStale`, which delegates to the static
 * `_staticIsStale`; all page text is written from pre-encoded static blocks.
 */
public final class __viewallproviders extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from the given tag up through its ancestors, calling `preDestroy` on each; classic Tags
   * are also released, while SimpleTags are only passed to `preDestroy` before moving up. A null
   * start returns at once, which is the case in the exception handler when no tag is open. It is
   * used both after a `SKIP_PAGE` end and when rendering fails.
   */
  private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) t;
        // The parent is read before `release()` because `release` is there to drop the tag's
        // state, and reading the parent afterwards could end the walk early.
        t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
        try {
          // Failures from `release` are swallowed so that the remaining ancestors still get
          // cleaned up.
          tag.release();
        } catch (Exception e) {
          //ignore
        }
      } else {
        // Currently only Tags and SimpleTags exist, so we're sure
        // that if t is not a Tag it must be a SimpleTag
        t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
      }
    }
  }

  /**
   * Casts the servlet context to `StaleChecker`, so a context that does not implement it fails
   * here with a `ClassCastException`.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return stale;
  }
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    // Passes the page resource path and the recorded values to the checker and reports true only
    // when the checker says the resource is stale.
    if (sci.isResourceStale("/jsp/providers/ViewAllProviders.jsp", 1354205243000l, "10.3.6.0", "PST8PDT")) return true;
    return false;
  }
  /**
   * Starts true and is set to false only by `toBytes` when UTF-8 encoding is unsupported, in which
   * case every block byte array is null. The flag is handed to `setInitCharacterEncoding` so the
   * writer learns whether those arrays can be used.
   */
  private static boolean encodedBytesOk = true;
  /**
   * `"UTF-8".intern()` is not a compile-time constant, so this field is set in textual order and
   * must stay above the first `toBytes` call; otherwise `getBytes` would receive a null charset
   * name.
   */
  private static final String originalEncoding = "UTF-8".intern();
  private static final String block0 = "\n\n";
  /**
   * Encodes a block once at class load. Because `encodedBytesOk` is initialised on the line above,
   * a false written here is not overwritten later; moving that field below the blocks would reset
   * it to true after a failure.
   */
  private static byte[] toBytes(String block) {try {return block.getBytes(originalEncoding);} catch(java.io.UnsupportedEncodingException u) { encodedBytesOk = false; return null;}}
  /**
   * Each text block is paired with its encoded bytes, and every `write(bytes, string)` call below
   * passes both forms of the same block.
   */
  private static final byte[] block0Bytes = toBytes(block0);

  private static final String block1 = "\n";
  private static final byte[] block1Bytes = toBytes(block1);

  private static final String block2 = "\n    <!-- Header details -->\n    ";
  private static final byte[] block2Bytes = toBytes(block2);

  private static final String block3 = "\n\n    <!-- Search fields -->\n    ";
  private static final byte[] block3Bytes = toBytes(block3);

  private static final String block4 = "\n\n    ";
  private static final byte[] block4Bytes = toBytes(block4);

  private static final String block5 = "\n\n            ";
  private static final byte[] block5Bytes = toBytes(block5);

  private static final String block6 = "\n\n                ";
  private static final byte[] block6Bytes = toBytes(block6);

  private static final String block7 = "\n            \n    ";
  private static final byte[] block7Bytes = toBytes(block7);

  private static final String block8 = "\n    ";
  private static final byte[] block8Bytes = toBytes(block8);

  private static final String block9 = "\n        ";
  private static final byte[] block9Bytes = toBytes(block9);

  /**
   * Blocks 10 to 12 wrap four quoted arguments. With `block11` as the separator, the script
   * becomes `updateHeaderCheckBoxAndButtonState('searchform', '<rewritten resourcename>',
   * 'headerCheckBoxName', '<rewritten delete>');`.
   */
  private static final String block10 = "\n    <script type=\"text/javascript\">\n        updateHeaderCheckBoxAndButtonState('";
  private static final byte[] block10Bytes = toBytes(block10);

  private static final String block11 = "', '";
  private static final byte[] block11Bytes = toBytes(block11);

  private static final String block12 = "');\n    </script>\n";
  private static final byte[] block12Bytes = toBytes(block12);

  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  /**
   * Builds the page for one request. Data is gathered first, then the tags are run strictly in
   * page order, because each tag writes into whatever writer is current when it runs.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    javax.servlet.jsp.tagext.JspTag activeTag = null;
    Object page = this;
    javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // Uses the standard `getPageContext` arguments: the error page path, a session required
    // (true), an 8192-byte buffer, and autoflush on.
    javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response,"/jsp/main/ErrorPage.jsp", true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    Object out = pageContext.getOut();
    // `out` and `byteWriter` always name the same writer object and must be reassigned together
    // whenever a body is pushed or popped.
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Remembered so that the exception handler can pop every pushed body back down to the page's
    // own writer.
    Object originalOut = out;
    // Creates a session if none exists, since the return location and the search filter both live
    // in the session.
    HttpSession session = request.getSession(true);
    try {
      // Writes the whitespace that sits between the page's directives; it carries no markup.
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);

      // reset the return location kept in the session
      com.bea.alsb.console.common.support.ReturnLocation.clear(session);
      // Passes a null `Text` alongside the clear above, so the back tooltip is reset together with
      // the return location.
      com.bea.alsb.console.common.support.ReturnLocation.setBackToolTip(session, (com.bea.alsb.console.common.messages.Text)null);

//populating search bar with search fields to be used
      com.bea.alsb.console.common.support.Filter filter = (com.bea.alsb.console.common.support.Filter)session.getAttribute("OBJECT_SEARCH_FILTER");

     // Without a session filter, both the name and the path are null. Both search fields are still
     // added, so the search bar always shows two fields.
     java.lang.String searchName = ((filter != null) ? filter.getName() : null);

     java.lang.String searchPath = ((filter != null) ? filter.getPath() : null);

     // The list order (name first, then path) is the order in which the list is handed to the
     // search filters tag.
     java.util.List<com.bea.alsb.console.support.SearchFilter> searchFileds = new java.util.LinkedList<com.bea.alsb.console.support.SearchFilter>();

     // The `pageContext` is passed along with the current value so the field can be built for this
     // page.
     searchFileds.add(Utils.getNameSearchFilter(searchName, pageContext));
     searchFileds.add(Utils.getPathSearchFilter(searchPath, pageContext));

//initialize the resource list from the repository
      java.util.List<com.bea.wli.config.project.ResourceMetadata> mds = new java.util.ArrayList<com.bea.wli.config.project.ResourceMetadata>();

      // `mds` starts as an empty list, so when the fetch throws an `Exception`, the delegates and
      // the table still receive a non-null empty list. Any other `Throwable` escapes to the outer
      // handler and the error page.
      try{
         // Passes the session filter, which may be null, and an empty list as the third argument.
         mds = ProviderHelper.instance().getProviderMetadata(request, filter, java.util.Collections.emptyList());
      } catch (Exception e){
         // on failure the table is shown with an empty list
         config.getServletContext().log("Failed to get service key provider metadata", e);
      }

     // A link back to this provider list with `refreshSort=true`; it is handed to the name, path
     // and delete delegates.
     java.lang.String returnUrl = com.bea.alsb.console.common.support.ActionUrl.getURL(pageContext,
                                        ProviderActions.VIEW_ALL_PROVIDERS,
                                        "refreshSort", "true" );

     // The same id keys the checkbox delegate, the table tag and the rows-per-page lookup, so all
     // three must stay equal.
     java.lang.String tableId = "providers";

     // Shared by the checkbox delegate, the delete title choice and the Delete button's disabled
     // state.
     CommandId deleteCommandId = ProviderActions.DELETE_PROVIDER;

//delegates that render the individual table columns
      SimpleTableColumn.Delegate chkDlg = new CommonDelegatesUtil.ResSummaryCheckboxDelegate( mds.size(), tableId, deleteCommandId );
      // Like the checkbox delegate, each delegate receives `mds.size()` as read here, before the
      // table renders; with a failed fetch that value is 0.
      SimpleTableColumn.Delegate nameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(mds.size(), null, returnUrl);
      SimpleTableColumn.Delegate pathDlg = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(mds.size(), returnUrl);
      SimpleTableColumn.Delegate optionsDlg = new CommonDelegatesUtil.DeleteResourceDelegate(mds.size(), returnUrl);

     java.lang.String formName = "searchform";

     java.lang.String deleteTitle;
     // Picks the button tooltip. When the command is enabled for this request, it is the provider
     // delete text; otherwise it is the disabled-help text. This is the same check that disables
     // the button later, so the title matches the button state.
     com.bea.alsb.console.common.messages.Text deleteTitleText = deleteCommandId.isCommandEnabled( request )? ProviderText.SERVICE_PROVIDERS_DELETE : Constants.TEXT_HELP_DELETE_DISABLED;
     deleteTitle = deleteTitleText.get(request);

     // The row limit is looked up per table id, so it follows the stored setting for `providers`.
     int maxrows = Utils.getRowsPerPageForTable(request, tableId);

      byteWriter.write(block0Bytes, block0);

      // Every simple tag below follows the same sequence: create it, inject it, set the page
      // context and parent, set its attributes, then call `doStartTag` and `doEndTag`. If
      // `doEndTag` returns `SKIP_PAGE`, the tag chain is released and the method returns, so
      // nothing after it is written. Otherwise `activeTag` moves back to the parent, and the tag
      // is destroyed and released.
      com.bea.alsb.console.common.taglibs.core.PageStart tag0 = null;
      int doStartTag0 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
      if (tag0 == null) {
        tag0 = new com.bea.alsb.console.common.taglibs.core.PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag0);
      }
      tag0.setPageContext(pageContext);
      // A null parent marks a top-level tag, so after this tag ends `activeTag` becomes null
      // again.
      tag0.setParent(null);
      tag0.setBrowserTitle(ProviderText.PROVIDERS_SUMMARY_TITLE);
      tag0.setJspId("Resources_ViewAllProviders");
      activeTag = tag0;
      doStartTag0 = tag0.doStartTag();
      if (tag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, tag0);
        return;
      } else {
        // Resetting to the parent keeps `activeTag` pointing only at tags still open, so the
        // exception handler does not release this finished tag a second time.
        activeTag = tag0.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag0);
        tag0.release();
      }
      byteWriter.write(block0Bytes, block0);

      // summary form of the service key providers
      com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag tag1 = null;
      // The form tag has a body, so the start result decides whether the nested content runs at
      // all and whether it is buffered.
      int doStartTag1 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
      if (tag1 == null) {
        tag1 = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag1);
      }
      tag1.setPageContext(pageContext);
      tag1.setParent(null);
      tag1.setAction(ProviderActions.VIEW_ALL_PROVIDERS);
      tag1.setName(formName);
      // Focus goes to the rewritten `srname` field name, in the same rewriting used for the script
      // arguments at the end.
      tag1.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
      tag1.setSummaryTitle(ProviderText.PROVIDERS_SUMMARY_TITLE);
      activeTag = tag1;
      doStartTag1 = tag1.doStartTag();
      // With `SKIP_BODY`, none of the header, search, table, button or script output is written,
      // and control goes straight to `doEndTag`.
      if (doStartTag1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
          // For a buffered body, `pushBody` redirects all writes into a `BodyContent` owned by the
          // tag. The matching `popBody` is in the `finally` block, so it runs even when the body
          // throws.
          if (doStartTag1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
            tag1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
            tag1.doInitBody();
          }
          // The body is written at least once and repeats while `doAfterBody` returns
          // `EVAL_BODY_AGAIN`, rebuilding all nested tags on each pass.
          do {
            byteWriter.write(block2Bytes, block2);

            com.bea.alsb.console.common.taglibs.core.TaskPageHeader tag2 = null;
            int doStartTag2 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
            if (tag2 == null) {
              tag2 = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag2);
            }
            tag2.setPageContext(pageContext);
            // Nested tags get the form as their parent so that `releaseTags` can walk from them
            // back up to it.
            tag2.setParent(tag1);
            tag2.setIcon(Icon.ICON_SERVICE_KEY_PROVIDER);
            tag2.setTitle(ProviderText.PROVIDERS_SUMMARY_TITLE);
            tag2.setIconTitle(ProviderText.PROVIDER_LABEL);
            tag2.setDescription(ProviderText.PROVIDERS_SUMMARY_DESC);
            activeTag = tag2;
            doStartTag2 = tag2.doStartTag();
            if (tag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, tag2);
              return;
            } else {
              activeTag = tag2.getParent();
              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag2);
              tag2.release();
            }
            byteWriter.write(block3Bytes, block3);

            com.bea.alsb.console.taglibs.core.ResourceSearchFilters tag3 = null;
            int doStartTag3 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
            if (tag3 == null) {
              tag3 = new com.bea.alsb.console.taglibs.core.ResourceSearchFilters();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag3);
            }
            tag3.setPageContext(pageContext);
            tag3.setParent(tag1);
            // Receives the two search fields built above: name, then path.
            tag3.setSearchFields(searchFileds);
            activeTag = tag3;
            doStartTag3 = tag3.doStartTag();
            if (tag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, tag3);
              return;
            } else {
              activeTag = tag3.getParent();
              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag3);
              tag3.release();
            }
            byteWriter.write(block4Bytes, block4);

            // row cell holding the providers table
            com.bea.alsb.console.common.taglibs.form.Element tag4 = null;
            int doStartTag4 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
            if (tag4 == null) {
              tag4 = new com.bea.alsb.console.common.taglibs.form.Element();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag4);
            }
            tag4.setPageContext(pageContext);
            tag4.setParent(tag1);
            // `convertType` passes the literal `newrowcell` through as the `type` attribute's
            // String value.
            tag4.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", String.class, "type"));

            activeTag = tag4;
            doStartTag4 = tag4.doStartTag();
            if (doStartTag4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              try {
                if (doStartTag4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                  tag4.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                  tag4.doInitBody();
                }
                do {
                  byteWriter.write(block5Bytes, block5);

                  // The table is given the metadata list, the row limit, the form name and the
                  // sort link, which tie its paging and sorting back to this provider list action.
                  com.bea.alsb.console.common.taglibs.table.SimpleTableTag tag5 = null;
                  int doStartTag5 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                  if (tag5 == null) {
                    tag5 = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag5);
                  }
                  tag5.setPageContext(pageContext);
                  tag5.setParent(tag4);
                  tag5.setId(tableId);
                  tag5.setCollection(mds);
                  tag5.setMaxRows(maxrows);
                  // The no-data text is resolved against the request now, rather than being passed
                  // as a `Text`.
                  tag5.setNullOrEmptyString(Text.NO_DATA_PROXY_SERVICE_PROVIDER.get(request));
                  // `Boolean.valueOf("true")` yields `TRUE`, so preferences are switched on.
                  tag5.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                  tag5.setFormName(formName);
                  tag5.setSortLink(ProviderActions.VIEW_ALL_PROVIDERS_PG_OR_SORT);

                  activeTag = tag5;
                  doStartTag5 = tag5.doStartTag();
                  if (doStartTag5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    try {
                      if (doStartTag5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                        tag5.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        tag5.doInitBody();
                      }
                      // Each pass of the table body builds four fresh column tags, all parented to
                      // the table, with delegates `chkDlg`, `nameDlg`, `pathDlg` and `optionsDlg`
                      // in that order.
                      do {
                        byteWriter.write(block6Bytes, block6);

                        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag tag6 = null;
                        int doStartTag6 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                        if (tag6 == null) {
                          tag6 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag6);
                        }
                        tag6.setPageContext(pageContext);
                        tag6.setParent(tag5);
                        tag6.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkboxColumn", String.class, "attribute"));
                        // Column widths add up to the full table: 1% + 45% + 52% + 2% = 100%.
                        // Changing one width means rebalancing the others.
                        tag6.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%", String.class, "width"));
                        tag6.setDelegate(chkDlg);
                        // The checkbox column takes its preference from the enum's string, whereas
                        // the other columns use literal values.
                        tag6.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
                        tag6.setAlign((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center", String.class, "align"));

                        activeTag = tag6;
                        doStartTag6 = tag6.doStartTag();
                        if (tag6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, tag6);
                          return;
                        } else {
                          activeTag = tag6.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag6);
                          tag6.release();
                        }
                        byteWriter.write(block6Bytes, block6);

                        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag tag7 = null;
                        int doStartTag7 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                        if (tag7 == null) {
                          tag7 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag7);
                        }
                        tag7.setPageContext(pageContext);
                        tag7.setParent(tag5);
                        tag7.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("nameColumn", String.class, "attribute"));
                        tag7.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("45%", String.class, "width"));
                        // Name and path both start in ascending sort. Name is marked `required`
                        // while path and options are `show`, which sets each column's preference
                        // setting.
                        tag7.setSorting((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                        tag7.setPreference((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("required", String.class, "preference"));
                        tag7.setDelegate(nameDlg);
                        activeTag = tag7;
                        doStartTag7 = tag7.doStartTag();
                        if (tag7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, tag7);
                          return;
                        } else {
                          activeTag = tag7.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag7);
                          tag7.release();
                        }
                        byteWriter.write(block6Bytes, block6);

                        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag tag8 = null;
                        int doStartTag8 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                        if (tag8 == null) {
                          tag8 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag8);
                        }
                        tag8.setPageContext(pageContext);
                        tag8.setParent(tag5);
                        tag8.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("pathColumn", String.class, "attribute"));
                        tag8.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("52%", String.class, "width"));
                        tag8.setDelegate(pathDlg);
                        tag8.setPreference((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("show", String.class, "preference"));
                        tag8.setSorting((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                        activeTag = tag8;
                        doStartTag8 = tag8.doStartTag();
                        if (tag8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, tag8);
                          return;
                        } else {
                          activeTag = tag8.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag8);
                          tag8.release();
                        }
                        byteWriter.write(block6Bytes, block6);

                        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag tag9 = null;
                        int doStartTag9 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                        if (tag9 == null) {
                          tag9 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag9);
                        }
                        tag9.setPageContext(pageContext);
                        tag9.setParent(tag5);
                        tag9.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("optionsColumn", String.class, "attribute"));
                        tag9.setDelegate(optionsDlg);
                        tag9.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("2%", String.class, "width"));
                        tag9.setPreference((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("show", String.class, "preference"));
                        tag9.setAlign((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center", String.class, "align"));

                        activeTag = tag9;
                        doStartTag9 = tag9.doStartTag();
                        if (tag9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, tag9);
                          return;
                        } else {
                          activeTag = tag9.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag9);
                          tag9.release();
                        }
                        byteWriter.write(block5Bytes, block5);

                        // The table decides whether its body runs again; anything other than
                        // `EVAL_BODY_AGAIN` ends the loop.
                        int evalDoAfterBody5 = tag5.doAfterBody();
                        if (evalDoAfterBody5 != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                    } finally {
                      // The pop mirrors the push condition exactly. Popping without a matching
                      // push would unwind an outer body, and skipping a pop would leave later
                      // output inside this tag's buffer.
                      if (doStartTag5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                      }
                    }
                  }
                  // `doEndTag` is called whether or not the body ran, as the tag protocol
                  // requires.
                  if (tag5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, tag5);
                    return;
                  } else {
                    activeTag = tag5.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag5);
                    tag5.release();
                  }
                  byteWriter.write(block7Bytes, block7);

                  // The cell's `doAfterBody` is checked only after the whole table has closed, so
                  // a repeat rebuilds the table too.
                  int evalDoAfterBody4 = tag4.doAfterBody();
                  if (evalDoAfterBody4 != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              } finally {
                if (doStartTag4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                }
              }
            }
            if (tag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, tag4);
              return;
            } else {
              activeTag = tag4.getParent();
              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag4);
              tag4.release();
            }
            byteWriter.write(block8Bytes, block8);

            //place buttons
            com.bea.alsb.console.common.taglibs.form.Element tag10 = null;
            // The button row is a second form cell, 32 high with the `buttons_no_top_border`
            // class, holding only the Delete button.
            int doStartTag10 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
            if (tag10 == null) {
              tag10 = new com.bea.alsb.console.common.taglibs.form.Element();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag10);
            }
            tag10.setPageContext(pageContext);
            tag10.setParent(tag1);
            tag10.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
            tag10.setHeight((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("32", String.class, "height"));
            tag10.setClass((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("buttons_no_top_border", String.class, "class"));
            activeTag = tag10;
            doStartTag10 = tag10.doStartTag();
            if (doStartTag10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              try {
                if (doStartTag10 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                  tag10.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                  tag10.doInitBody();
                }
                do {
                  byteWriter.write(block9Bytes, block9);

                  com.bea.alsb.console.common.taglibs.form.ActionButton tag11 = null;
                  int doStartTag11 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                  if (tag11 == null) {
                    tag11 = new com.bea.alsb.console.common.taglibs.form.ActionButton();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag11);
                  }
                  tag11.setPageContext(pageContext);
                  tag11.setParent(tag10);
                  // `Boolean.valueOf("true")`, so this is a bare button.
                  tag11.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                  // Disabled exactly when `deleteTitle` holds the disabled-help text, because both
                  // come from the same command check on this request.
                  tag11.setDisabled(!deleteCommandId.isCommandEnabled(request));
                  tag11.setLabel(Text.DELETE);
                  tag11.setName("delete");
                  // The button's action is the resource delete URL, not a URL built from this
                  // page's action.
                  tag11.setAction(ResourceHelper.getDeleteResourcesUrl(pageContext));
                  tag11.setTitle(deleteTitle);
                  activeTag = tag11;
                  doStartTag11 = tag11.doStartTag();
                  if (tag11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, tag11);
                    return;
                  } else {
                    activeTag = tag11.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag11);
                    tag11.release();
                  }
                  byteWriter.write(block8Bytes, block8);

                  int evalDoAfterBody10 = tag10.doAfterBody();
                  if (evalDoAfterBody10 != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              } finally {
                if (doStartTag10 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                }
              }
            }
            if (tag10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, tag10);
              return;
            } else {
              activeTag = tag10.getParent();
              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag10);
              tag10.release();
            }
            // The arguments are printed through `out`, which at this point is the form's body
            // content whenever that body was buffered, so the script stays inside the form's
            // output.
            byteWriter.write(block10Bytes, block10);

             ((JspWriter) out).print(String.valueOf(formName));

            byteWriter.write(block11Bytes, block11);

             ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "resourcename")));

            byteWriter.write(block11Bytes, block11);

             ((JspWriter) out).print(String.valueOf("headerCheckBoxName"));

            byteWriter.write(block11Bytes, block11);

             ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "delete")));

            byteWriter.write(block12Bytes, block12);

            // The form's last step. A repeat would write the header, search, table, buttons and
            // script again into the same body.
            int evalDoAfterBody1 = tag1.doAfterBody();
            if (evalDoAfterBody1 != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        } finally {
          if (doStartTag1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
          }
        }
      }
      // `activeTag` returns to the form's null parent, so no tag is open when the page end runs.
      if (tag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, tag1);
        return;
      } else {
        activeTag = tag1.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag1);
        tag1.release();
      }
      byteWriter.write(block0Bytes, block0);

      // A true result means the page-end tag asked to skip the rest of the page, so the final
      // newline is not written.
      if (renderPageEnd(request, response, pageContext, activeTag, null))
      	return;

      byteWriter.write(block1Bytes, block1);

    } catch (Throwable throwable) {
      // A `SkipPageException` ends the page quietly, with no body unwinding, tag release or error
      // page. Every other `Throwable` is unwound and handed to the error page.
      if (!(throwable instanceof javax.servlet.jsp.SkipPageException)){
        // Pops nested bodies one level at a time until the writer is the page's own again, so the
        // error output is not captured by a tag buffer.
        while (out != null && out != originalOut) {
          out = pageContext.popBody();
        }
        // Releases the innermost open tag and its ancestors; when `activeTag` is null, nothing is
        // released.
        releaseTags(pageContext, activeTag);
        // Forwards the failure to the error page configured when the page context was created.
        pageContext.handlePageException(throwable);
      }
    }
  }


  /**
   * Runs the page-end tag on its own. Its result is true only when that tag's `doEndTag` returns
   * `SKIP_PAGE`, which tells `_jspService` to stop.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, javax.servlet.jsp.tagext.JspTag parent) throws Throwable {
    javax.servlet.jsp.tagext.JspTag localActiveTag = activeTag;
    JspWriter out = null;
    // The writer is taken fresh from the page context, which after the form's `finally` is the
    // page's own writer.
    out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;

    com.bea.alsb.console.common.taglibs.core.PageEnd tag12 = null;
    int doStartTag12 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
    if (tag12 == null) {
      tag12 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag12);
    }
    tag12.setPageContext(pageContext);
    // Top-level, like the page start tag, so after a normal end its parent is null.
    tag12.setParent(null);
    localActiveTag = tag12;
    doStartTag12 = tag12.doStartTag();
    // On `SKIP_PAGE`, this tag's chain is released here and true is returned so that the caller
    // returns without writing more.
    if (tag12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        localActiveTag = null;
        releaseTags(pageContext, tag12);
        return true;
      } else {
        localActiveTag = tag12.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag12);
        tag12.release();
      }
    // A normal end gives false, and the caller writes its closing newline.
    return false;
  }

}
