// Stand-in for the server administration console's policy editor layout page (/layouts/policyEditorLayout.jsp,
// compiled): loads the console's page script (what the header and the buttons call), then lays out the
// sections a policy page hands to its template (introduction, buttonBar,
// providers..., methods..., conditions..., inheritedPolicyLabel) around the policy editor's form
// (request attribute "policyEditorForm"): the authorization provider, the protected resource, the
// policy's conditions with the operators between them, a condition to add, and Save. A page marked
// read-only (request attribute "readonly" = "true") shows the policy without the controls that change it.
package jsp_servlet._layouts;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.beehive.netui.tags.template.Template;
import org.apache.struts.util.LabelValueBean;

import com.bea.console.actionforms.security.PolicyEditorForm;
import com.bea.struts.adapter.util.rewriter.StrutsURLRewriter;
import com.bea.struts.adapter.util.rewriter.StrutsURLRewriterService;

import weblogic.servlet.jsp.JspBase;

public final class __policyeditorlayout extends JspBase {
    private static final long serialVersionUID = 1L;

    @Override
    @SuppressWarnings("unchecked")
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true,
                8192, true);
        try {
            JspWriter out = pageContext.getOut();
            Map<String, String> sections = (Map<String, String>) request.getAttribute(Template.SECTIONS);
            PolicyEditorForm form = (PolicyEditorForm) request.getAttribute("policyEditorForm");
            boolean readOnly = "true".equals(String.valueOf(request.getAttribute("readonly")));
            out.write("<script type=\"text/javascript\" src=\"" + request.getContextPath() + "/javascript/utils.js\"></script>\n");
            out.write("<div class=\"policyeditor\">\n");
            section(out, sections, "introduction");
            if (form == null) {
                out.write("<p>No policy is being edited.</p>\n</div>\n");
                return;
            }
            out.write("<form name=\"policyEditorForm\" method=\"post\" action=\"" + url(pageContext, "/display") + "\">\n");
            if (form.getMessage() != null) {
                out.write("<p class=\"message\">" + escape(form.getMessage()) + "</p>\n");
            }
            section(out, sections, "providerseparator");
            section(out, sections, "providersIntroText");
            section(out, sections, "providersLabel");
            out.write("<select name=\"authorizerProvider\">");
            for (String p : form.getProviders()) {
                out.write(option(p, p, p.equals(form.getAuthorizerProvider())));
            }
            out.write("</select> " + button(pageContext, "/changeAuthorizerProvider", "Change", null, null) + "\n");
            section(out, sections, "methodseparator");
            section(out, sections, "methodsIntroText");
            section(out, sections, "methodsLabel");
            out.write("<select name=\"resourceId\">");
            for (LabelValueBean m : form.getMethods()) {
                out.write(option(m.getValue(), m.getLabel(), m.getValue().equals(form.getResourceId())));
            }
            out.write("</select> " + button(pageContext, "/changeMethod", "Change", null, null) + "\n");
            section(out, sections, "conditionsseparator");
            section(out, sections, "conditionsIntroText");
            section(out, sections, "inheritedPolicyLabel");
            if (!form.getPolicyExist() && form.getInheritedPolicy() != null) {
                out.write("<p class=\"inheritedpolicy\">" + escape(form.getInheritedPolicy()) + "</p>\n");
            }
            if (!readOnly) {
                section(out, sections, "buttonBar");
            }
            out.write("<table class=\"policyconditions\">\n");
            List<String> conditions = form.getConditions();
            List<String> operators = form.getOperators();
            for (int i = 0; i < conditions.size(); i++) {
                if (i > 0) {
                    String op = "&".equals(operators.get(i - 1)) ? "and" : "or";
                    out.write("<tr><td></td><td class=\"operator\">" + (readOnly ? op
                            : button(pageContext, "/changeOperator", op, "operatorIndex", String.valueOf(i - 1)))
                            + "</td></tr>\n");
                }
                out.write("<tr><td>" + (readOnly ? "" : "<input type=\"checkbox\" name=\"selectedConditions\" value=\""
                        + i + "\"/>") + "</td><td class=\"condition\">" + escape(conditions.get(i)) + "</td></tr>\n");
            }
            out.write("</table>\n");
            out.write("<p class=\"policyexpression\">" + escape(form.getPolicyExpression()) + "</p>\n");
            if (!readOnly) {
                out.write("<p><select name=\"predicate\">" + option("Usr", "User", "Usr".equals(form.getPredicate()))
                        + option("Grp", "Group", "Grp".equals(form.getPredicate()))
                        + option("Rol", "Role", "Rol".equals(form.getPredicate())) + "</select> "
                        + "<input type=\"text\" name=\"predicateValue\" value=\""
                        + escape(form.getPredicateValue() == null ? "" : form.getPredicateValue()) + "\"/> "
                        + button(pageContext, "/editPred_finish", "Change condition", null, null) + "</p>\n");
                out.write("<p>" + button(pageContext, "/persist", "Save", null, null) + "</p>\n");
            }
            out.write("</form>\n</div>\n");
        } finally {
            JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }
    }

    private static void section(JspWriter out, Map<String, String> sections, String name) throws IOException {
        String s = sections == null ? null : sections.get(name);
        if (s != null) {
            out.write(s);
            out.write("\n");
        }
    }

    private static String url(PageContext pageContext, String action) {
        return escape(StrutsURLRewriterService.createActionURL(pageContext, action, StrutsURLRewriter.ACTION_UNSECURE));
    }

    private static String button(PageContext pageContext, String action, String label, String name, String value) {
        return "<button type=\"submit\" class=\"formButton\" formaction=\"" + url(pageContext, action) + "\""
                + (name == null ? "" : " name=\"" + name + "\" value=\"" + escape(value) + "\"") + ">" + escape(label)
                + "</button>";
    }

    private static String option(String value, String label, boolean selected) {
        return "<option value=\"" + escape(value) + "\"" + (selected ? " selected=\"selected\"" : "") + ">"
                + escape(label) + "</option>";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
