// Stand-in for the application server's JSP compiler runtime (weblogic.jsp.internal.jsp): the EL
// function mapper a compiled page passes to its expression evaluations. The console's pages call no
// EL functions, so no function is mapped.
package weblogic.jsp.internal.jsp;

import java.lang.reflect.Method;

import javax.servlet.jsp.el.FunctionMapper;

@SuppressWarnings("deprecation")
public final class JspFunctionMapper implements FunctionMapper {
    private static final JspFunctionMapper INSTANCE = new JspFunctionMapper();

    private JspFunctionMapper() {
    }

    public static JspFunctionMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Method resolveFunction(String prefix, String localName) {
        return null;
    }
}
