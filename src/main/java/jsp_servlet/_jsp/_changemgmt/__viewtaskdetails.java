/*
 * Renders a console page that lists the configuration changes recorded in one change-management
 * task. The page reads the task's record from the request and keeps only public resource types,
 * folders and projects. It then writes a page frame, a summary form holding a header, a sortable
 * table of those changes, a Back button and a hidden task-id field, and finally the page end.
 * Three column delegates decide each table cell's text: the operation, the resource type, and the
 * resource name or a rename arrow. Every custom tag runs through the same steps: create, inject,
 * set context and parent, start, end, then destroy and release. The active tag is tracked so that
 * an error can release the whole open tag chain.
 */
package jsp_servlet._jsp._changemgmt;

import com.bea.alsb.console.changemgmt.Actions;
import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.wli.config.DiffEntry;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.ExecRecord;
import com.bea.wli.sb.util.Refs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Servlet for the change-management task-details page; it runs on the WebLogic JSP base class and
 * reports through StaleIndicator whether its source page has changed.
 */
public final class __viewtaskdetails extends JspBase implements StaleIndicator {
    /**
     * Walks from the given tag up through its parents and tears each one down, so a single call
     * cleans up every tag that is still open. A null tag does nothing. Classic Tags get release(),
     * and any exception from release() is swallowed so the walk still reaches the outer tags.
     * SimpleTags have no release() and are only stepped past.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                final Tag tmp = (Tag) t;
                t = ((Tag) t).getParent();
                try {
                    tmp.release();
                } catch (final Exception e) {}
            } else {
                // SimpleTag has its own getParent(), so the cast picks the right one for tags that
                // are not classic Tags.
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    /**
     * Takes the servlet context as a StaleChecker and passes it to the static check, so the
     * container can ask the servlet instance whether it is out of date.
     */
    @Override
    public boolean _isStale() {
        final ServletContext _ctx = getServletConfig().getServletContext();
        final boolean stale = _staticIsStale((StaleChecker)_ctx);
        return stale;
    }

    /**
     * Returns true when the checker reports the page resource at this fixed path as stale against
     * the recorded timestamp and settings passed with it; otherwise returns false.
     */
    public static boolean _staticIsStale(final StaleChecker checker) {
        if (checker.isResourceStale("/jsp/changemgmt/ViewTaskDetails.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }

    /**
     * Becomes false if UTF-8 encoding ever fails in toBytes; the flag is passed to the writer with
     * the encoding on every request.
     */
    private static boolean encodedBytesOk;
    /**
     * Encoding used for the pre-encoded text blocks and given to the writer as its initial
     * character encoding.
     */
    private static final String originalEncoding;

    static {
        __viewtaskdetails.encodedBytesOk = true;
        originalEncoding = "UTF-8".intern();
    }

    /**
     * Encodes a text block once, at class load, so each request can write ready-made bytes. On
     * UnsupportedEncodingException it clears encodedBytesOk and returns null rather than throwing
     * from the static initializer.
     */
    private static byte[] toBytes(final String block) {
        try {
            return block.getBytes(__viewtaskdetails.originalEncoding);
        } catch (final UnsupportedEncodingException e) {
            __viewtaskdetails.encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Fixed text fragments written between tags; each String has a matching byte array encoded
     * once below.
     */
    private static final String block0 = "\n\n";
    private static final byte[] block0Bytes;
    private static final String block1 = "\n";
    private static final byte[] block1Bytes;
    private static final String block2 = "\n    <!-- Header details -->\n    ";
    private static final byte[] block2Bytes;
    private static final String block3 = "\n\n    ";
    private static final byte[] block3Bytes;
    private static final String block4 = "\n\n        ";
    private static final byte[] block4Bytes;
    private static final String block5 = "\n\n            ";
    private static final byte[] block5Bytes;

    static {
        // Fills each byte field from the same text as its String constant, so the bytes and the
        // String passed together to each write always match.
        block0Bytes = toBytes("\n\n");
        block1Bytes = toBytes("\n");
        block2Bytes = toBytes("\n    <!-- Header details -->\n    ");
        block3Bytes = toBytes("\n\n    ");
        block4Bytes = toBytes("\n\n        ");
        block5Bytes = toBytes("\n\n            ");
    }

    /**
     * Function mapper instance obtained once, when the class loads.
     */
    private static JspFunctionMapper _jsp_functionMap;

    static {
        __viewtaskdetails._jsp_functionMap = JspFunctionMapper.getInstance();
    }

    /**
     * Handles one request. It reads the ExecRecord stored under the "object" request attribute,
     * filters its diffs and builds three column delegates. It then writes the tag tree in a fixed
     * order: page start, summary form (header, table cell, new row, button bar, hidden id), and
     * page end. Any Throwable other than SkipPageException is passed to the page context's
     * exception handling after open bodies and tags are undone.
     */
    @Override
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        final ServletConfig config = this.getServletConfig();
        config.getServletContext();
        Object page = this;
        JspTag activeTag = null;
        // The arguments set the error page used by handlePageException, an 8192-byte buffer with
        // autoflush, and session use for this page.
        final PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // Declares the response as UTF-8 HTML, matching the encoding used for the pre-encoded
        // blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        ByteWriter bw = (ByteWriter)out;
        // The page writer is used as a ByteWriter so each write can take both the pre-encoded
        // bytes and their String text.
        bw.setInitCharacterEncoding(__viewtaskdetails.originalEncoding, __viewtaskdetails.encodedBytesOk);
        // Kept so the error path can pop pushed body writers until the writer is back to this one.
        final JspWriter initialOut = out;
        // Creates a session if the request has none.
        request.getSession(true);
        try {
            // Every write passes both the pre-encoded bytes and the same text as a String.
            bw.write(__viewtaskdetails.block0Bytes, "\n\n");
            bw.write(__viewtaskdetails.block1Bytes, "\n");
            bw.write(__viewtaskdetails.block0Bytes, "\n\n");
            bw.write(__viewtaskdetails.block1Bytes, "\n");
            bw.write(__viewtaskdetails.block1Bytes, "\n");
            bw.write(__viewtaskdetails.block1Bytes, "\n");
            bw.write(__viewtaskdetails.block0Bytes, "\n\n");
            // Precondition: the request must carry an ExecRecord under "object" before this page
            // runs. If it is missing, getDiffs throws, and the catch block sends the failure to
            // the error page.
            final ExecRecord rec = (ExecRecord)request.getAttribute("object");
            final Collection<DiffEntry> diffs = rec.getDiffs();
            // Entries to drop are collected first and removed after the loop, so the collection is
            // not changed while it is being iterated.
            final List<DiffEntry> toBeRemoved = new ArrayList<DiffEntry>();
            // Only public resource types, folders and projects are listed
            for (final DiffEntry diff : diffs) {
                final Ref refs = diff.getRef();
                final String typeId = refs.getTypeId();
                // An entry is dropped only if its type id is outside the public resource types and
                // is neither "Folder" nor "Project". Any of those three keeps it.
                if (!Refs.PUBLIC_RESOURCE_TYPE_IDS.contains(typeId) && !"Folder".equals(typeId) && !"Project".equals(typeId)) {
                    toBeRemoved.add(diff);
                }
            }
            // The same collection, now filtered, is handed to the table tag below, so only the
            // kept entries are rendered.
            diffs.removeAll(toBeRemoved);
            final HttpServletRequest req = request;
            // The request locale is captured here because the anonymous delegate below uses it to
            // localize the operation labels.
            final Locale locale = request.getLocale();
            // Operation column: maps each DiffEntry's diff type to a localized label, with 0, 1
            // and 2 giving the create, delete and update labels.
            final SimpleTableColumn.Delegate opdelegate = new SimpleTableColumn.Delegate(ChangeMgmtText.COL_TASK) {
                @Override
                public ColumnValueComponents getColumnValueComponents(final Object row) {
                    final DiffEntry diff = (DiffEntry)row;
                    switch (diff.getDiffType()) {
                        case 0: {
                            return new ColumnValueComponents.Simple(ChangeMgmtText.LABEL_TASK_DETAILS_CREATE.get(locale));
                        }
                        case 1: {
                            return new ColumnValueComponents.Simple(ChangeMgmtText.LABEL_TASK_DETAILS_DELETE.get(locale));
                        }
                        case 2: {
                            return new ColumnValueComponents.Simple(ChangeMgmtText.LABEL_TASK_DETAILS_UPDATE.get(locale));
                        }
                        // Type 3 covers both renames and moves, and the parent locations decide
                        // which one it is. If the original and current parents have full name "P",
                        // the label is rename; if the original parent is "P" and the current is
                        // "Q", it is move.
                        case 3: {
                            final String originalLocation = diff.getOriginalRef().getParentRef().getFullName();
                            final String currentLocation = diff.getRef().getParentRef().getFullName();
                            if (currentLocation.equals(originalLocation)) {
                                return new ColumnValueComponents.Simple(ChangeMgmtText.LABEL_TASK_DETAILS_RENAME.get(locale));
                            }
                            return new ColumnValueComponents.Simple(ChangeMgmtText.LABEL_TASK_DETAILS_MOVE.get(locale));
                        }
                        // Any other diff-type value gets the unknown label rather than an
                        // exception.
                        default: {
                            return new ColumnValueComponents.Simple(ChangeMgmtText.LABEL_TASK_DETAILS_UNKNOWN.get(locale));
                        }
                    }
                }
            };
            // Resource-type column: turns the entry's type id into display text through the
            // projects helper, localized with the delegate's own request.
            final SimpleTableColumn.Delegate typedelegate = new SimpleTableColumn.Delegate(ChangeMgmtText.COL_HEADER_RESOURCE_TYPE) {
                @Override
                public ColumnValueComponents getColumnValueComponents(final Object row) {
                    final DiffEntry diff = (DiffEntry)row;
                    final String resType = ProjectsUIHelper.getResourceTypeNameText(diff.getRef().getTypeId(), this.getRequest()).get(this.getRequest());
                    return new ColumnValueComponents.Simple(resType);
                }
            };
            // Resource column: shows the resource name, and for type 3 entries shows the original
            // and current names joined by an arrow.
            final SimpleTableColumn.Delegate refdelegate = new SimpleTableColumn.Delegate(ChangeMgmtText.COL_HEADER_RESOURCE) {
                @Override
                public ColumnValueComponents getColumnValueComponents(final Object row) {
                    final DiffEntry diff = (DiffEntry)row;
                    final Ref ref = diff.getRef();
                    boolean bSystemResource = false;
                    // Resources under the system project are shown by local name only; all others
                    // use the full name.
                    if (ref.isDescendantOf(Refs.SYSTEM_PROJECT_REF)) {
                        bSystemResource = true;
                    }
                    // For type 3, a non-system entry with original full name A and current full
                    // name B displays as "A --> B". A system entry shows the two local names
                    // instead.
                    if (diff.getDiffType() == 3) {
                        final StringBuffer renameInfo = new StringBuffer();
                        renameInfo.append(bSystemResource ? diff.getOriginalRef().getLocalName() : diff.getOriginalRef().getFullName());
                        renameInfo.append(" --> ");
                        renameInfo.append(bSystemResource ? ref.getLocalName() : ref.getFullName());
                        return new ColumnValueComponents.Simple(renameInfo.toString());
                    }
                    return new ColumnValueComponents.Simple(bSystemResource ? ref.getLocalName() : ref.getFullName());
                }
            };
            // Target URL of the Back button, the change-list action with refreshSort set to
            // "true".
            final String pageUrl_ViewChanges = ActionUrl.getPageURL(pageContext, "ChangeManagement", "ViewChangesPortlet", Actions.VIEW_CHANGES.getActionPathWithPrefix(), "refreshSort", "true");
            final String formName = "theform";
            final String tableId = "taskDetails";
            // Rows per page comes from the per-table setting keyed by tableId. The same id is set
            // on the table tag, so the lookup and the table refer to the same key.
            final int maxrows = Utils.getRowsPerPageForTable(request, tableId);
            bw.write(__viewtaskdetails.block0Bytes, "\n\n");
            // Page start has no parent and no body; it gets the browser title and the page's JSP
            // id.
            PageStart pageStartTag = null;
            int pageStartResult = 0;
            if (pageStartTag == null) {
                pageStartTag = new PageStart();
                DependencyInjectionHelper.inject(pageContext, pageStartTag);
            }
            pageStartTag.setPageContext(pageContext);
            pageStartTag.setParent(null);
            pageStartTag.setBrowserTitle(ChangeMgmtText.VIEW_TASK_DETAILS_TITLE);
            pageStartTag.setJspId("ChangeCenter_View_Task_Details");
            // activeTag always points at the innermost started tag, so the catch block can release
            // the right chain.
            activeTag = pageStartTag;
            pageStartResult = pageStartTag.doStartTag();
            // A doEndTag result of 5 (Tag.SKIP_PAGE) stops the page: the tag chain is released and
            // nothing more is written.
            if (pageStartTag.doEndTag() == 5) {
                activeTag = null;
                releaseTags(pageContext, pageStartTag);
                return;
            }
            // On a normal end, the tracking falls back to the parent, and the tag is destroyed and
            // released at once because it is not reused.
            activeTag = pageStartTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
            pageStartTag.release();
            bw.write(__viewtaskdetails.block0Bytes, "\n\n");
            // The summary form tag wraps every element up to the hidden task id; its children
            // below are parented to it.
            SummaryTableFormTag summaryTableTag = null;
            int summaryTableResult = 0;
            if (summaryTableTag == null) {
                summaryTableTag = new SummaryTableFormTag();
                DependencyInjectionHelper.inject(pageContext, summaryTableTag);
            }
            summaryTableTag.setPageContext(pageContext);
            summaryTableTag.setParent(null);
            summaryTableTag.setAction(Actions.VIEW_TASK_DETAILS_ACTION);
            summaryTableTag.setName(formName);
            summaryTableTag.setSummaryTitle(DeploymentText.VIEW_CONFIG_CHANGES_TITLE);
            activeTag = summaryTableTag;
            summaryTableResult = summaryTableTag.doStartTag();
            // A start result of 0 (SKIP_BODY) skips the whole form body. A result of 2
            // (EVAL_BODY_BUFFERED) sends the body into a pushed BodyContent. Any other non-zero
            // result writes the body straight to the current writer.
            if (summaryTableResult != 0) {
                try {
                    // While the body is buffered, out and bw point at the pushed BodyContent, so
                    // every write inside goes to the tag's buffer.
                    if (summaryTableResult == 2) {
                        out = pageContext.pushBody();
                        bw = (ByteWriter)out;
                        summaryTableTag.setBodyContent((BodyContent)out);
                        summaryTableTag.doInitBody();
                    }
                    // The body is written again for as long as doAfterBody returns 2
                    // (EVAL_BODY_AGAIN).
                    do {
                        bw.write(__viewtaskdetails.block2Bytes, "\n    <!-- Header details -->\n    ");
                        TaskPageHeader headerTag = null;
                        int headerResult = 0;
                        if (headerTag == null) {
                            headerTag = new TaskPageHeader();
                            DependencyInjectionHelper.inject(pageContext, headerTag);
                        }
                        headerTag.setPageContext(pageContext);
                        // The header is a child of the form and has no body, so it is only started
                        // and ended.
                        headerTag.setParent(summaryTableTag);
                        headerTag.setIcon(Icon.ICON_PAGE);
                        headerTag.setIconTitle(ChangeMgmtText.VIEW_TASK_DETAILS_TITLE);
                        headerTag.setTitle(ChangeMgmtText.VIEW_TASK_DETAILS_TITLE);
                        headerTag.setDescription(ChangeMgmtText.VIEW_TASK_DETAILS_DESC);
                        headerTag.setClass((String)JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", String.class, "class"));
                        activeTag = headerTag;
                        headerResult = headerTag.doStartTag();
                        if (headerTag.doEndTag() == 5) {
                            activeTag = null;
                            releaseTags(pageContext, headerTag);
                            return;
                        }
                        activeTag = headerTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, headerTag);
                        headerTag.release();
                        bw.write(__viewtaskdetails.block3Bytes, "\n\n    ");
                        Element cellTag = null;
                        int cellResult = 0;
                        if (cellTag == null) {
                            cellTag = new Element();
                            DependencyInjectionHelper.inject(pageContext, cellTag);
                        }
                        cellTag.setPageContext(pageContext);
                        cellTag.setParent(summaryTableTag);
                        // A "newrowcell" element holds the table; it shares the header's class
                        // value.
                        cellTag.setType((String)JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
                        cellTag.setClass((String)JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", String.class, "class"));
                        activeTag = cellTag;
                        cellResult = cellTag.doStartTag();
                        // Same body handling as the form: 0 skips, 2 buffers, and the finally
                        // block below restores the outer writer.
                        if (cellResult != 0) {
                            try {
                                if (cellResult == 2) {
                                    out = pageContext.pushBody();
                                    bw = (ByteWriter)out;
                                    cellTag.setBodyContent((BodyContent)out);
                                    cellTag.doInitBody();
                                }
                                do {
                                    bw.write(__viewtaskdetails.block4Bytes, "\n\n        ");
                                    SimpleTableTag tableTag = null;
                                    int tableResult = 0;
                                    if (tableTag == null) {
                                        tableTag = new SimpleTableTag();
                                        DependencyInjectionHelper.inject(pageContext, tableTag);
                                    }
                                    tableTag.setPageContext(pageContext);
                                    // The table's parent is the cell element, not the form,
                                    // because the table is written inside the cell's body.
                                    tableTag.setParent(cellTag);
                                    // The filtered diffs are the table rows, and each row object
                                    // is passed to the column delegates as a DiffEntry.
                                    tableTag.setCollection(diffs);
                                    tableTag.setId(tableId);
                                    // Sorting links point back to this page's action, so a re-sort
                                    // reloads the same task details.
                                    tableTag.setSortLink(Actions.VIEW_TASK_DETAILS_ACTION);
                                    tableTag.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                                    // Limits each page of the table to the per-table row count
                                    // read earlier.
                                    tableTag.setMaxRows(maxrows);
                                    tableTag.setFormName(formName);
                                    // Text the table shows when the collection is null or empty,
                                    // for example when filtering removed every entry.
                                    tableTag.setNullOrEmptyString(Text.NO_DATA_TASK_DETAILS.get(request));
                                    activeTag = tableTag;
                                    tableResult = tableTag.doStartTag();
                                    // The column tags are written inside the table body, so they
                                    // run only if the table asks for its body.
                                    if (tableResult != 0) {
                                        try {
                                            if (tableResult == 2) {
                                                out = pageContext.pushBody();
                                                bw = (ByteWriter)out;
                                                tableTag.setBodyContent((BodyContent)out);
                                                tableTag.doInitBody();
                                            }
                                            do {
                                                bw.write(__viewtaskdetails.block5Bytes, "\n\n            ");
                                                SimpleColumnTag operationColumnTag = null;
                                                int operationColumnResult = 0;
                                                if (operationColumnTag == null) {
                                                    operationColumnTag = new SimpleColumnTag();
                                                    DependencyInjectionHelper.inject(pageContext, operationColumnTag);
                                                }
                                                operationColumnTag.setPageContext(pageContext);
                                                operationColumnTag.setParent(tableTag);
                                                // The attribute name identifies this column to the
                                                // table; the cell text comes from opdelegate.
                                                operationColumnTag.setAttribute((String)JspRuntimeUtils.convertType("taskCol", String.class, "attribute"));
                                                operationColumnTag.setDelegate(opdelegate);
                                                // The operation column is marked REQUIRED, while the
                                                // type and resource columns below use SHOW.
                                                operationColumnTag.setPreference(Utils.ColumnPreference.REQUIRED.toString());
                                                // All three columns start sorted ascending.
                                                operationColumnTag.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                                                activeTag = operationColumnTag;
                                                operationColumnResult = operationColumnTag.doStartTag();
                                                if (operationColumnTag.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, operationColumnTag);
                                                    return;
                                                }
                                                activeTag = operationColumnTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, operationColumnTag);
                                                operationColumnTag.release();
                                                bw.write(__viewtaskdetails.block5Bytes, "\n\n            ");
                                                SimpleColumnTag typeColumnTag = null;
                                                int typeColumnResult = 0;
                                                if (typeColumnTag == null) {
                                                    typeColumnTag = new SimpleColumnTag();
                                                    DependencyInjectionHelper.inject(pageContext, typeColumnTag);
                                                }
                                                typeColumnTag.setPageContext(pageContext);
                                                typeColumnTag.setParent(tableTag);
                                                typeColumnTag.setAttribute((String)JspRuntimeUtils.convertType("typeCol", String.class, "attribute"));
                                                typeColumnTag.setDelegate(typedelegate);
                                                // The type column uses typedelegate to turn each
                                                // entry's type id into its display text.
                                                typeColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
                                                typeColumnTag.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                                                activeTag = typeColumnTag;
                                                typeColumnResult = typeColumnTag.doStartTag();
                                                if (typeColumnTag.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, typeColumnTag);
                                                    return;
                                                }
                                                activeTag = typeColumnTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, typeColumnTag);
                                                typeColumnTag.release();
                                                bw.write(__viewtaskdetails.block5Bytes, "\n\n            ");
                                                SimpleColumnTag resourceColumnTag = null;
                                                int resourceColumnResult = 0;
                                                if (resourceColumnTag == null) {
                                                    resourceColumnTag = new SimpleColumnTag();
                                                    DependencyInjectionHelper.inject(pageContext, resourceColumnTag);
                                                }
                                                resourceColumnTag.setPageContext(pageContext);
                                                resourceColumnTag.setParent(tableTag);
                                                // The resource column uses refdelegate, which prints
                                                // names and the rename arrow.
                                                resourceColumnTag.setAttribute((String)JspRuntimeUtils.convertType("resCol", String.class, "attribute"));
                                                resourceColumnTag.setDelegate(refdelegate);
                                                resourceColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
                                                resourceColumnTag.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                                                activeTag = resourceColumnTag;
                                                resourceColumnResult = resourceColumnTag.doStartTag();
                                                if (resourceColumnTag.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, resourceColumnTag);
                                                    return;
                                                }
                                                activeTag = resourceColumnTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, resourceColumnTag);
                                                resourceColumnTag.release();
                                                bw.write(__viewtaskdetails.block4Bytes, "\n\n        ");
                                            } while (tableTag.doAfterBody() == 2);
                                        }
                                        finally {
                                            // The pop happens in finally, so the outer writer is
                                            // restored even if the table body throws. It pops only
                                            // if a body was pushed.
                                            if (tableResult == 2) {
                                                out = pageContext.popBody();
                                                bw = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    // The table's end runs after its body is closed. A result of 5
                                    // stops the page the same way as for the other tags.
                                    if (tableTag.doEndTag() == 5) {
                                        activeTag = null;
                                        releaseTags(pageContext, tableTag);
                                        return;
                                    }
                                    // On a normal end, the tracking returns to the cell, and the
                                    // table tag is torn down.
                                    activeTag = tableTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, tableTag);
                                    tableTag.release();
                                    bw.write(__viewtaskdetails.block3Bytes, "\n\n    ");
                                } while (cellTag.doAfterBody() == 2);
                            }
                            finally {
                                if (cellResult == 2) {
                                    out = pageContext.popBody();
                                    bw = (ByteWriter)out;
                                }
                            }
                        }
                        if (cellTag.doEndTag() == 5) {
                            activeTag = null;
                            releaseTags(pageContext, cellTag);
                            return;
                        }
                        activeTag = cellTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, cellTag);
                        cellTag.release();
                        bw.write(__viewtaskdetails.block3Bytes, "\n\n    ");
                        // Writes the new-row element between the table cell and the button bar. A
                        // true result means that element asked to skip the page, so this request
                        // returns at once.
                        if (this.renderNewRow(request, response, pageContext, activeTag, summaryTableTag)) {
                            return;
                        }
                        bw.write(__viewtaskdetails.block3Bytes, "\n\n    ");
                        Element includeTag = null;
                        int includeResult = 0;
                        if (includeTag == null) {
                            includeTag = new Element();
                            DependencyInjectionHelper.inject(pageContext, includeTag);
                        }
                        includeTag.setPageContext(pageContext);
                        includeTag.setParent(summaryTableTag);
                        // An "include" element holds the Back button inside its body.
                        includeTag.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                        activeTag = includeTag;
                        includeResult = includeTag.doStartTag();
                        if (includeResult != 0) {
                            try {
                                if (includeResult == 2) {
                                    out = pageContext.pushBody();
                                    bw = (ByteWriter)out;
                                    includeTag.setBodyContent((BodyContent)out);
                                    includeTag.doInitBody();
                                }
                                do {
                                    bw.write(__viewtaskdetails.block4Bytes, "\n\n        ");
                                    ActionButton backButtonTag = null;
                                    int backButtonResult = 0;
                                    if (backButtonTag == null) {
                                        backButtonTag = new ActionButton();
                                        DependencyInjectionHelper.inject(pageContext, backButtonTag);
                                    }
                                    backButtonTag.setPageContext(pageContext);
                                    backButtonTag.setParent(includeTag);
                                    // The Back button uses the shared back label and links to the
                                    // change-list URL built earlier.
                                    backButtonTag.setLabel(Text.BACK);
                                    backButtonTag.setAction(pageUrl_ViewChanges);
                                    activeTag = backButtonTag;
                                    backButtonResult = backButtonTag.doStartTag();
                                    if (backButtonTag.doEndTag() == 5) {
                                        activeTag = null;
                                        releaseTags(pageContext, backButtonTag);
                                        return;
                                    }
                                    activeTag = backButtonTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, backButtonTag);
                                    backButtonTag.release();
                                    bw.write(__viewtaskdetails.block3Bytes, "\n\n    ");
                                } while (includeTag.doAfterBody() == 2);
                            }
                            finally {
                                // Restores the form's body writer after the include element's
                                // buffered body, if one was pushed.
                                if (includeResult == 2) {
                                    out = pageContext.popBody();
                                    bw = (ByteWriter)out;
                                }
                            }
                        }
                        // The include element is ended only after its body writer has been popped.
                        if (includeTag.doEndTag() == 5) {
                            activeTag = null;
                            releaseTags(pageContext, includeTag);
                            return;
                        }
                        activeTag = includeTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, includeTag);
                        includeTag.release();
                        bw.write(__viewtaskdetails.block3Bytes, "\n\n    ");
                        // A hidden element is the last child of the form.
                        Element hiddenTag = null;
                        int hiddenResult = 0;
                        if (hiddenTag == null) {
                            hiddenTag = new Element();
                            DependencyInjectionHelper.inject(pageContext, hiddenTag);
                        }
                        hiddenTag.setPageContext(pageContext);
                        hiddenTag.setParent(summaryTableTag);
                        hiddenTag.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                        // Carries the task's id under the field name cmtaskid, so a form submit
                        // tells the action which task it came from.
                        hiddenTag.setName("cmtaskid");
                        hiddenTag.setValue(rec.getId());
                        activeTag = hiddenTag;
                        hiddenResult = hiddenTag.doStartTag();
                        if (hiddenTag.doEndTag() == 5) {
                            activeTag = null;
                            releaseTags(pageContext, hiddenTag);
                            return;
                        }
                        activeTag = hiddenTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, hiddenTag);
                        hiddenTag.release();
                        bw.write(__viewtaskdetails.block0Bytes, "\n\n");
                    } while (summaryTableTag.doAfterBody() == 2);
                }
                finally {
                    // Pops the form's body writer last, which puts out and bw back on the page
                    // writer before the page end is written.
                    if (summaryTableResult == 2) {
                        out = pageContext.popBody();
                        bw = (ByteWriter)out;
                    }
                }
            }
            // The form is ended only after its whole body has been written and popped.
            if (summaryTableTag.doEndTag() == 5) {
                activeTag = null;
                releaseTags(pageContext, summaryTableTag);
                return;
            }
            // At this point activeTag returns to the form's parent, which is null, so no tag is
            // left open.
            activeTag = summaryTableTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, summaryTableTag);
            summaryTableTag.release();
            bw.write(__viewtaskdetails.block0Bytes, "\n\n");
            // Writes the closing page element. A true result means it asked to skip the page, so
            // nothing more is written.
            if (this.renderPageEnd(request, response, pageContext, activeTag, null)) {
                return;
            }
            bw.write(__viewtaskdetails.block0Bytes, "\n\n");
        }
        catch (final Throwable error) {
            // A SkipPageException ends the request quietly, without the error page.
            if (error instanceof SkipPageException) {
                return;
            }
            // Pops every pushed body writer until the page writer is back, so the error output
            // does not land in a tag's buffer.
            while (out != null && out != initialOut) {
                out = pageContext.popBody();
            }
            // Releases the tag that was active when the error happened and every parent above it.
            releaseTags(pageContext, activeTag);
            // The page context takes over the error, using the error page set when the context was
            // created.
            pageContext.handlePageException(error);
        }
    }

    /**
     * Writes one "newrow" element under the given form with an hspace of 10. Returns true only
     * when the element's doEndTag returns 5, after the element has been released. Returns false
     * after a normal end.
     */
    private boolean renderNewRow(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag activeTag, final SummaryTableFormTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter bw = (ByteWriter)out;
        Element newRowTag = null;
        int newRowResult = 0;
        if (newRowTag == null) {
            newRowTag = new Element();
            DependencyInjectionHelper.inject(pageContext, newRowTag);
        }
        newRowTag.setPageContext(pageContext);
        newRowTag.setParent(parent);
        newRowTag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // The hspace value is parsed from the text "10" into an Integer.
        newRowTag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        currentTag = newRowTag;
        newRowResult = newRowTag.doStartTag();
        // 5 is Tag.SKIP_PAGE; the caller uses the true result to stop the page.
        if (newRowTag.doEndTag() == 5) {
            currentTag = null;
            releaseTags(pageContext, newRowTag);
            return true;
        }
        currentTag = newRowTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
        newRowTag.release();
        return false;
    }

    /**
     * Writes the page-end tag with no parent. Returns true only when its doEndTag returns 5, and
     * false after a normal end and release.
     */
    private boolean renderPageEnd(final ServletRequest request, final ServletResponse response, final PageContext pageContext, JspTag activeTag, final JspTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter bw = (ByteWriter)out;
        PageEnd pageEndTag = null;
        int pageEndResult = 0;
        if (pageEndTag == null) {
            pageEndTag = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, pageEndTag);
        }
        pageEndTag.setPageContext(pageContext);
        // The page end sits at the top level, like the page start, outside the form.
        pageEndTag.setParent(null);
        currentTag = pageEndTag;
        pageEndResult = pageEndTag.doStartTag();
        // On 5 (SKIP_PAGE), the tag is released and true tells the caller to return without
        // writing the trailing block.
        if (pageEndTag.doEndTag() == 5) {
            currentTag = null;
            releaseTags(pageContext, pageEndTag);
            return true;
        }
        currentTag = pageEndTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
        pageEndTag.release();
        return false;
    }
}
