// Stand-in for the application server's JSP runtime (weblogic.servlet.jsp): a hook that sees (and may
// rewrite) every scripting expression a page prints.
package weblogic.servlet.jsp;

import javax.servlet.jsp.PageContext;

public interface ExpressionInterceptor {
    enum Type {
        Scripting
    }

    String intercept(String value, PageContext pageContext, Type type);
}
