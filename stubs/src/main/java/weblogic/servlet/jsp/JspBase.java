// Stand-in for the application server's JSP runtime (weblogic.servlet.jsp): the base class of every
// compiled page. It makes sure the page contexts come from this runtime (whose writers are
// ByteWriters) and hands each request to the page's _jspService.
package weblogic.servlet.jsp;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.HttpJspPage;

public abstract class JspBase extends HttpServlet implements HttpJspPage {
    private static final long serialVersionUID = 1L;

    static {
        JspFactoryImpl.install();
    }

    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        jspInit();
    }

    @Override
    public void jspInit() {
        _jspInit();
    }

    protected void _jspInit() {
    }

    @Override
    public void destroy() {
        jspDestroy();
    }

    @Override
    public void jspDestroy() {
        _jspDestroy();
    }

    protected void _jspDestroy() {
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        JspFactoryImpl.install();
        _jspService(request, response);
    }

    @Override
    public abstract void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException;
}
