/*
 * Renders the page that lists proxy services with links to their access policies. It runs the
 * page-start tag, then prints the heading and a search form filled from the session's filter. It
 * then asks AtzHelper for the matching service refs and shows them in a four-column table. If the
 * lookup fails, a status message replaces the table. The finally block always releases the page
 * context.
 */
package jsp_servlet._jsp._authorization;

import com.bea.alsb.console.authorization.Actions;
import com.bea.alsb.console.authorization.AtzHelper;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.security.SecurityText;
import com.bea.struts.adapter.util.rewriter.StrutsURLRewriter;
import com.bea.struts.adapter.util.rewriter.StrutsURLRewriterService;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import weblogic.servlet.jsp.JspBase;

/**
 * The access-control page (/jsp/authorization/ViewAllServiceAtzPolicies.jsp): the proxy services,
 * found by the name and path of the search filter the action keeps in the session, each with the
 * links to the editors of its transport-level and message-level access policies.
 */
public final class __viewallserviceatzpolicies extends JspBase {
    private static final long serialVersionUID = 1L;

    /** The path of the service's project or folder. */
    private static final class PathDelegate extends SimpleTableColumn.Delegate {
        /**
         * The same text also labels the path search field.
         */
        PathDelegate() {
            super(Constants.TEXT_PATH);
        }

        /**
         * Each row is a Ref from getServiceRefs, so the cast holds. The cell shows the full name
         * of the service's parent, not the service's own name.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) {
            return new ColumnValueComponents.Simple(((Ref) row).getParentRef().getFullName());
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // The null error page URL means failures reach handlePageException with no page to forward
        // to. The writer buffers 8192 bytes with autoflush on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true,
                8192, true);
        response.setContentType("text/html;charset=UTF-8");
        JspWriter out = pageContext.getOut();
        try {
            PageStart start = new PageStart();
            start.setPageContext(pageContext);
            start.setParent(null);
            start.setBrowserTitle(SecurityText.VIEW_ALL_SECURITY_ATZ_POLICIES_TITLE);
            start.setJspId("SecurityConfiguration_AccessControl_ViewAccessControls");
            start.doStartTag();
            // On SKIP_PAGE nothing else is written, and the finally block still releases the page
            // context.
            if (start.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }
            start.release();

            out.print("<h2>" + SecurityText.VIEW_ALL_SECURITY_ATZ_POLICIES_TITLE.get(request) + "</h2>\n");
            out.print("<p>" + SecurityText.VIEW_ALL_SECURITY_ATZ_POLICIES_DESC.get(request) + "</p>\n");

            // The filter is null until a search has been stored. Both inputs then render empty,
            // and null is passed on to getServiceRefs.
            Filter filter = (Filter) request.getSession().getAttribute("OBJECT_SEARCH_FILTER");
            String action = StrutsURLRewriterService.createActionURL(pageContext,
                    Actions.VIEW_ALL_SERVICE_ATZ.getActionPathWithPrefix(), StrutsURLRewriter.ACTION_UNSECURE);
            out.print("<form name=\"atzSearch\" method=\"post\" action=\"" + escape(action) + "\">\n");
            out.print(Text.NAME.get(request) + " <input type=\"text\" name=\"srname\" value=\""
                    + escape(filter == null || filter.getName() == null ? "" : filter.getName()) + "\"/>\n");
            out.print(Constants.TEXT_PATH.get(request) + " <input type=\"text\" name=\"srpath\" value=\""
                    + escape(filter == null || filter.getPath() == null ? "" : filter.getPath()) + "\"/>\n");
            out.print("<button type=\"submit\" name=\"search\" value=\"true\">" + Text.SEARCH.get(request)
                    + "</button>\n</form>\n");

            List<Ref> refs;
            try {
                // Any exception from the lookup is caught here, so one failure shows a message
                // instead of an error page.
                refs = AtzHelper.getServiceRefs(request, filter);
            } catch (Exception e) {
                // A null exception message falls back to toString, so the status message always
                // has text.
                request.setAttribute("statusmessage", new StatusMessage(StatusMessage.StatusCode.Error,
                        e.getMessage() == null ? e.toString() : e.getMessage()));
                // escape turns a null message into "", which leaves an empty paragraph. The return
                // skips the table, but the finally block still runs.
                out.print("<p class=\"message\">" + escape(e.getMessage()) + "</p>\n");
                return;
            }

            SimpleTableTag table = new SimpleTableTag();
            table.setPageContext(pageContext);
            table.setParent(null);
            table.setId("atz_service_policies");
            table.setCollection(refs);
            // With pagination off, every matching ref appears on one page. A null or empty list
            // shows the no-access-control text instead.
            table.setNoPagination(true);
            table.setNullOrEmptyString(Text.NO_DATA_ACCESS_CONTROL.get(request));
            table.doStartTag();
            // Only the name column reads a property of each Ref. The other three have no attribute
            // or header and take their cells from their delegates.
            column(pageContext, table, "localName", Text.NAME, null);
            column(pageContext, table, null, null, new PathDelegate());
            column(pageContext, table, null, null, new AtzHelper.AtzProxyTransportPoliciesDelegate());
            column(pageContext, table, null, null, new AtzHelper.AtzProxyServicePoliciesDelegate());
            // The columns must run between the table's start and end tags, with the table as their
            // parent.
            table.doEndTag();
            table.release();
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                pageContext.handlePageException(t);
            }
        } finally {
            JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }
    }

    /**
     * Each null argument is left unset. The column tag gets start and end calls only, with no
     * body.
     */
    private static void column(PageContext pageContext, SimpleTableTag table, String attribute, Text header,
                               SimpleTableColumn.Delegate delegate) throws Exception {
        SimpleColumnTag c = new SimpleColumnTag();
        c.setPageContext(pageContext);
        c.setParent(table);
        if (attribute != null) {
            c.setAttribute(attribute);
        }
        if (header != null) {
            c.setHeader(header);
        }
        if (delegate != null) {
            c.setDelegate(delegate);
        }
        c.doStartTag();
        c.doEndTag();
        c.release();
    }

    /**
     * "&" is replaced first so the entities added after it are not escaped again. For example,
     * a"b&c becomes a&quot;b&amp;c. Null becomes "".
     */
    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
