/*
 * Renders the list of resources that one resource references. It reads the resource, a collection
 * of references and an id from request attributes, then prints the references as a sorted table of
 * name and type. A form follows that posts the id and resource back to the view-refs action behind
 * a Back button. A PageStart tag runs first, and if it asks to skip the page nothing else is
 * written. Each value taken from the request attributes passes through escape before it reaches
 * the markup.
 */
package jsp_servlet._jsp._deployment;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.deployment.Actions;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.struts.adapter.util.rewriter.StrutsURLRewriter;
import com.bea.struts.adapter.util.rewriter.StrutsURLRewriterService;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.JspBase;

/**
 * The references of a resource of an import or export (/jsp/deployment/ViewRefs.jsp): the resources
 * it references outside the jar or the selection (request attributes "ref", "refs", and "id",
 * import or export), with Back to the import or export page.
 */
public final class __viewrefs extends JspBase {
    private static final long serialVersionUID = 1L;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // The arguments are no error page URL, a session required, an 8192-byte buffer and
        // autoflush on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true,
                8192, true);
        response.setContentType("text/html;charset=UTF-8");
        JspWriter out = pageContext.getOut();
        try {
            PageStart start = new PageStart();
            start.setPageContext(pageContext);
            start.setParent(null);
            start.setBrowserTitle(DeploymentText.VIEW_REFS_TITLE);
            start.setJspId("Deployment_ViewRefs");
            start.doStartTag();
            // On SKIP_PAGE the method returns at once, and the finally block still releases the
            // page context.
            if (start.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            start.release();

            Ref ref = (Ref) request.getAttribute("ref");
            Collection<?> refs = (Collection<?>) request.getAttribute("refs");
            String id = (String) request.getAttribute("id");
            // A missing ref gives an empty string as the title argument instead of failing.
            out.print("<h2>" + escape(DeploymentText.VIEW_REFS_TITLE1.get(request, ref == null ? "" : ref.getFullName()))
                    + "</h2>\n");
            out.print("<table class=\"refs\"><tr><th>" + escape(DeploymentText.COL_NAME.get(request)) + "</th><th>"
                    + escape(DeploymentText.COL_TYPE.get(request)) + "</th></tr>\n");
            List<Ref> sorted = new ArrayList<Ref>();
            // A null refs attribute becomes an empty set, so only the header row is printed. An
            // element that is not a Ref throws ClassCastException, which the catch block handles.
            for (Object o : refs == null ? Collections.emptySet() : refs) {
                sorted.add((Ref) o);
            }
            // Sorts a copy by Ref's natural ordering, so the attribute's own collection keeps its
            // order.
            Collections.sort(sorted);
            for (Ref r : sorted) {
                out.print("<tr><td>" + escape(r.getFullName()) + "</td><td>" + escape(r.getTypeId()) + "</td></tr>\n");
            }
            out.print("</table>\n");
            String action = StrutsURLRewriterService.createActionURL(pageContext,
                    Actions.VIEW_REFS.getActionPathWithPrefix(), StrutsURLRewriter.ACTION_UNSECURE);
            out.print("<form name=\"viewrefs\" method=\"post\" action=\"" + escape(action) + "\">\n");
            out.print("<input type=\"hidden\" name=\"" + Utils.rewriteName(pageContext, "id") + "\" value=\"" + escape(id)
                    + "\"/>\n");
            // The ref travels as type id, a colon, then full name, and becomes an empty value when
            // there is no ref.
            out.print("<input type=\"hidden\" name=\"" + Utils.rewriteName(pageContext, "ref") + "\" value=\""
                    + escape(ref == null ? "" : ref.getTypeId() + ":" + ref.getFullName()) + "\"/>\n");
            // Only the exact id "export" picks the export label. Any other id, null included, gets
            // the import label.
            out.print("<button type=\"submit\" name=\"" + Utils.rewriteName(pageContext, "back") + "\" value=\"true\">"
                    + escape("export".equals(id) ? DeploymentText.BACK_TO_EXPORT.get(request)
                            : DeploymentText.BACK_TO_IMPORT.get(request)) + "</button>\n</form>\n");
        } catch (Throwable t) {
            // A SkipPageException just ends the page quietly, while any other throwable goes to
            // handlePageException.
            if (!(t instanceof SkipPageException)) {
                pageContext.handlePageException(t);
            }
        } finally {
            JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }
    }

    private static String escape(String s) {
        // Null becomes an empty string. The ampersand is replaced first, so "a<b" becomes "a&lt;b"
        // and not "a&amp;lt;b".
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
