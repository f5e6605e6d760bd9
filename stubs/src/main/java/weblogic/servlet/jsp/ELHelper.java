// Stand-in for the application server's JSP runtime (weblogic.servlet.jsp): evaluates the EL
// expressions of a compiled page through the page context's expression evaluator.
package weblogic.servlet.jsp;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ELException;
import javax.servlet.jsp.el.FunctionMapper;

public final class ELHelper {
    private ELHelper() {
    }

    public static Object evaluate(String expression, Class<?> expectedType, PageContext pageContext,
            FunctionMapper functions) throws ELException {
        return pageContext.getExpressionEvaluator().evaluate(expression, expectedType,
                pageContext.getVariableResolver(), functions);
    }
}
