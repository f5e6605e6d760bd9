// Stand-in for the application server's JSP runtime (weblogic.servlet.jsp): the JSP factory of the
// compiled pages. It hands out page contexts whose writers are ByteWriters.
package weblogic.servlet.jsp;

import java.util.ArrayList;
import java.util.List;

import javax.el.ELContextListener;
import javax.el.ELResolver;
import javax.el.ExpressionFactory;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspEngineInfo;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

public class JspFactoryImpl extends JspFactory {
    private static final String APPLICATION_CONTEXT = JspApplicationContext.class.getName();

    /** Makes this runtime's factory the default one, unless it already is. */
    public static synchronized void install() {
        if (!(JspFactory.getDefaultFactory() instanceof JspFactoryImpl)) {
            JspFactory.setDefaultFactory(new JspFactoryImpl());
        }
    }

    @Override
    public PageContext getPageContext(Servlet servlet, ServletRequest request, ServletResponse response,
            String errorPageURL, boolean needsSession, int bufferSize, boolean autoflush) {
        PageContextImpl pc = new PageContextImpl(this);
        try {
            pc.initialize(servlet, request, response, errorPageURL, needsSession, bufferSize, autoflush);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return pc;
    }

    @Override
    public void releasePageContext(PageContext pc) {
        if (pc != null) {
            pc.release();
        }
    }

    @Override
    public JspEngineInfo getEngineInfo() {
        return new JspEngineInfo() {
            @Override
            public String getSpecificationVersion() {
                return "2.1";
            }
        };
    }

    @Override
    public JspApplicationContext getJspApplicationContext(ServletContext context) {
        synchronized (context) {
            JspApplicationContext ctx = (JspApplicationContext) context.getAttribute(APPLICATION_CONTEXT);
            if (ctx == null) {
                ctx = new ApplicationContext();
                context.setAttribute(APPLICATION_CONTEXT, ctx);
            }
            return ctx;
        }
    }

    /** The resolvers and listeners a web application adds to the pages' EL. */
    static final class ApplicationContext implements JspApplicationContext {
        final List<ELResolver> resolvers = new ArrayList<ELResolver>();
        final List<ELContextListener> listeners = new ArrayList<ELContextListener>();

        @Override
        public void addELResolver(ELResolver resolver) {
            // Adding is allowed at any time here, unlike JSP 2.1, where adding an ELResolver after
            // the application has started serving requests throws IllegalStateException. A
            // resolver only reaches the pages whose ELContext is created after it was added.
            resolvers.add(resolver);
        }

        @Override
        public ExpressionFactory getExpressionFactory() {
            return ExpressionFactory.newInstance();
        }

        @Override
        public void addELContextListener(ELContextListener listener) {
            // The listeners are only collected. No ELContext of a page ever calls them in this
            // stub, whereas JSP 2.1 tells each one when a page's ELContext is created.
            listeners.add(listener);
        }
    }
}
