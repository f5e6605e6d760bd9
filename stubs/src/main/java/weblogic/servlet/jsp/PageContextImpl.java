// Stand-in for the application server's JSP runtime (weblogic.servlet.jsp): the page context of the
// compiled pages. Scoped attributes live in the request, session and servlet context; the page writer
// writes through to the response (or to the including page's writer) and is a ByteWriter, as the
// compiled pages expect; includes and forwards go through the container's request dispatcher.
package weblogic.servlet.jsp;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.el.ArrayELResolver;
import javax.el.BeanELResolver;
import javax.el.CompositeELResolver;
import javax.el.ELContext;
import javax.el.ELResolver;
import javax.el.FunctionMapper;
import javax.el.ListELResolver;
import javax.el.MapELResolver;
import javax.el.ResourceBundleELResolver;
import javax.el.ValueExpression;
import javax.el.VariableMapper;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ELException;
import javax.servlet.jsp.el.Expression;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.ImplicitObjectELResolver;
import javax.servlet.jsp.el.ScopedAttributeELResolver;
import javax.servlet.jsp.el.VariableResolver;
import javax.servlet.jsp.tagext.BodyContent;

import org.apache.taglibs.standard.lang.jstl.ELEvaluator;

public class PageContextImpl extends PageContext {
    private final JspFactoryImpl factory;
    private Servlet servlet;
    private ServletConfig config;
    private ServletContext context;
    private ServletRequest request;
    private ServletResponse response;
    private HttpSession session;
    private String errorPageURL;
    private final Map<String, Object> pageAttributes = new HashMap<String, Object>();
    private JspWriterImpl baseOut;
    private JspWriter out;
    private ELContext elContext;

    PageContextImpl(JspFactoryImpl factory) {
        this.factory = factory;
    }

    @Override
    public void initialize(Servlet servlet, ServletRequest request, ServletResponse response, String errorPageURL,
            boolean needsSession, int bufferSize, boolean autoFlush) throws IOException {
        this.servlet = servlet;
        this.config = servlet.getServletConfig();
        this.context = config.getServletContext();
        this.request = request;
        this.response = response;
        this.errorPageURL = errorPageURL;
        if (needsSession && request instanceof HttpServletRequest) {
            this.session = ((HttpServletRequest) request).getSession(true);
        }
        this.baseOut = new JspWriterImpl(response, bufferSize, autoFlush);
        this.out = baseOut;
        setAttribute(PAGE, servlet);
        setAttribute(REQUEST, request);
        setAttribute(RESPONSE, response);
        setAttribute(CONFIG, config);
        setAttribute(APPLICATION, context);
        setAttribute(PAGECONTEXT, this);
        setAttribute(OUT, out);
        if (session != null) {
            setAttribute(SESSION, session);
        }
    }

    @Override
    public void release() {
        try {
            while (out != baseOut && out instanceof BodyContent) {
                popBody();
            }
            baseOut.flushBuffer();
        } catch (IOException e) {
            // the client went away; nothing is left to write to
        }
        pageAttributes.clear();
    }

    @Override
    public HttpSession getSession() {
        if (session == null && request instanceof HttpServletRequest) {
            session = ((HttpServletRequest) request).getSession(false);
        }
        return session;
    }

    @Override
    public Object getPage() {
        return servlet;
    }

    @Override
    public ServletRequest getRequest() {
        return request;
    }

    @Override
    public ServletResponse getResponse() {
        return response;
    }

    @Override
    public Exception getException() {
        Object t = request.getAttribute(EXCEPTION);
        if (t == null) {
            t = request.getAttribute(RequestDispatcher.ERROR_EXCEPTION);
        }
        if (t instanceof Exception) {
            return (Exception) t;
        }
        return t instanceof Throwable ? new Exception((Throwable) t) : null;
    }

    @Override
    public ServletConfig getServletConfig() {
        return config;
    }

    @Override
    public ServletContext getServletContext() {
        return context;
    }

    // ---- attributes

    @Override
    public void setAttribute(String name, Object value) {
        setAttribute(name, value, PAGE_SCOPE);
    }

    @Override
    public void setAttribute(String name, Object value, int scope) {
        if (name == null) {
            throw new NullPointerException("attribute name");
        }
        if (value == null) {
            removeAttribute(name, scope);
            return;
        }
        switch (scope) {
        case PAGE_SCOPE:
            pageAttributes.put(name, value);
            break;
        case REQUEST_SCOPE:
            request.setAttribute(name, value);
            break;
        case SESSION_SCOPE:
            if (getSession() == null) {
                throw new IllegalStateException("the page has no session");
            }
            session.setAttribute(name, value);
            break;
        case APPLICATION_SCOPE:
            context.setAttribute(name, value);
            break;
        default:
            throw new IllegalArgumentException("scope " + scope);
        }
    }

    @Override
    public Object getAttribute(String name) {
        return getAttribute(name, PAGE_SCOPE);
    }

    @Override
    public Object getAttribute(String name, int scope) {
        if (name == null) {
            throw new NullPointerException("attribute name");
        }
        switch (scope) {
        case PAGE_SCOPE:
            return pageAttributes.get(name);
        case REQUEST_SCOPE:
            return request.getAttribute(name);
        case SESSION_SCOPE:
            HttpSession s = getSession();
            return s == null ? null : s.getAttribute(name);
        case APPLICATION_SCOPE:
            return context.getAttribute(name);
        default:
            throw new IllegalArgumentException("scope " + scope);
        }
    }

    @Override
    public Object findAttribute(String name) {
        int scope = getAttributesScope(name);
        return scope == 0 ? null : getAttribute(name, scope);
    }

    @Override
    public void removeAttribute(String name) {
        for (int scope = PAGE_SCOPE; scope <= APPLICATION_SCOPE; scope++) {
            removeAttribute(name, scope);
        }
    }

    @Override
    public void removeAttribute(String name, int scope) {
        switch (scope) {
        case PAGE_SCOPE:
            pageAttributes.remove(name);
            break;
        case REQUEST_SCOPE:
            request.removeAttribute(name);
            break;
        case SESSION_SCOPE:
            if (getSession() != null) {
                session.removeAttribute(name);
            }
            break;
        case APPLICATION_SCOPE:
            context.removeAttribute(name);
            break;
        default:
            throw new IllegalArgumentException("scope " + scope);
        }
    }

    @Override
    public int getAttributesScope(String name) {
        for (int scope = PAGE_SCOPE; scope <= APPLICATION_SCOPE; scope++) {
            if (getAttribute(name, scope) != null) {
                return scope;
            }
        }
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Enumeration<String> getAttributeNamesInScope(int scope) {
        switch (scope) {
        case PAGE_SCOPE:
            return Collections.enumeration(pageAttributes.keySet());
        case REQUEST_SCOPE:
            return request.getAttributeNames();
        case SESSION_SCOPE:
            HttpSession s = getSession();
            return s == null ? Collections.<String>emptyEnumeration() : s.getAttributeNames();
        case APPLICATION_SCOPE:
            return context.getAttributeNames();
        default:
            throw new IllegalArgumentException("scope " + scope);
        }
    }

    // ---- writers

    @Override
    public JspWriter getOut() {
        return out;
    }

    @Override
    public BodyContent pushBody() {
        BodyContentImpl body = new BodyContentImpl(out);
        out = body;
        setAttribute(OUT, out);
        return body;
    }

    @Override
    public JspWriter pushBody(Writer writer) {
        BodyContentImpl body = new BodyContentImpl(out, writer);
        out = body;
        setAttribute(OUT, out);
        return body;
    }

    @Override
    public JspWriter popBody() {
        if (out instanceof BodyContent) {
            out = ((BodyContent) out).getEnclosingWriter();
            setAttribute(OUT, out);
        }
        return out;
    }

    // ---- dispatching

    /** A page-relative path is taken relative to the page being run (which may be an included one). */
    private String resolve(String path) {
        if (path.startsWith("/")) {
            return path;
        }
        String current = (String) request.getAttribute(RequestDispatcher.INCLUDE_SERVLET_PATH);
        if (current == null) {
            current = ((HttpServletRequest) request).getServletPath();
        }
        String dir = current.substring(0, current.lastIndexOf('/') + 1);
        String joined = dir + path;
        // fold "./" and "../" segments
        java.util.LinkedList<String> parts = new java.util.LinkedList<String>();
        String query = "";
        int q = joined.indexOf('?');
        if (q >= 0) {
            query = joined.substring(q);
            joined = joined.substring(0, q);
        }
        for (String seg : joined.split("/")) {
            if (seg.isEmpty() || seg.equals(".")) {
                continue;
            }
            if (seg.equals("..")) {
                if (!parts.isEmpty()) {
                    parts.removeLast();
                }
            } else {
                parts.add(seg);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String seg : parts) {
            sb.append('/').append(seg);
        }
        return sb.append(query).toString();
    }

    @Override
    public void forward(String relativeUrlPath) throws ServletException, IOException {
        String path = resolve(relativeUrlPath);
        RequestDispatcher rd = context.getRequestDispatcher(path);
        if (rd == null) {
            throw new ServletException("no resource at " + path);
        }
        baseOut.clearBuffer();
        rd.forward(request, response);
    }

    @Override
    public void include(String relativeUrlPath) throws ServletException, IOException {
        include(relativeUrlPath, true);
    }

    @Override
    public void include(String relativeUrlPath, boolean flush) throws ServletException, IOException {
        String path = resolve(relativeUrlPath);
        RequestDispatcher rd = context.getRequestDispatcher(path);
        if (rd == null) {
            throw new ServletException("no resource at " + path);
        }
        // With flush set, the page writer is flushed only when no body is pushed, and even then
        // only into the response's writer without committing the response. JSP's include(path,
        // true) flushes the current JspWriter first.
        if (flush && out == baseOut) {
            baseOut.flushBuffer();
        }
        rd.include(request, new IncludeResponse((HttpServletResponse) response, out));
    }

    /** What an included resource writes goes to the including page's current writer. */
    private static final class IncludeResponse extends HttpServletResponseWrapper {
        private final PrintWriter writer;

        IncludeResponse(HttpServletResponse response, JspWriter out) {
            super(response);
            this.writer = new PrintWriter(out);
        }

        @Override
        public PrintWriter getWriter() {
            return writer;
        }

        @Override
        public ServletOutputStream getOutputStream() {
            throw new IllegalStateException("an included page writes characters");
        }

        @Override
        public void flushBuffer() {
            writer.flush();
        }
    }

    @Override
    public void handlePageException(Exception e) throws ServletException, IOException {
        handlePageException((Throwable) e);
    }

    @Override
    public void handlePageException(Throwable t) throws ServletException, IOException {
        if (t == null) {
            throw new NullPointerException("exception");
        }
        if (errorPageURL != null && !errorPageURL.isEmpty()) {
            request.setAttribute(EXCEPTION, t);
            request.setAttribute(RequestDispatcher.ERROR_EXCEPTION, t);
            request.setAttribute(RequestDispatcher.ERROR_STATUS_CODE, Integer.valueOf(HttpServletResponse.SC_INTERNAL_SERVER_ERROR));
            request.setAttribute(RequestDispatcher.ERROR_REQUEST_URI, ((HttpServletRequest) request).getRequestURI());
            request.setAttribute(RequestDispatcher.ERROR_SERVLET_NAME, config.getServletName());
            if (response.isCommitted()) {
                include(errorPageURL);
            } else {
                forward(errorPageURL);
            }
            return;
        }
        if (t instanceof IOException) {
            throw (IOException) t;
        }
        if (t instanceof ServletException) {
            throw (ServletException) t;
        }
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        throw new ServletException(t.getMessage(), t);
    }

    // ---- expression language

    @Override
    public ELContext getELContext() {
        // The context is built once per page context and no ELContextListener is notified of it,
        // unlike JSP 2.1, which notifies the application's listeners on creation.
        if (elContext == null) {
            elContext = new PageELContext(this);
        }
        return elContext;
    }

    @Override
    @SuppressWarnings("deprecation")
    public ExpressionEvaluator getExpressionEvaluator() {
        return new Evaluator();
    }

    @Override
    @SuppressWarnings("deprecation")
    public VariableResolver getVariableResolver() {
        return new VariableResolver() {
            @Override
            public Object resolveVariable(String name) throws ELException {
                ELContext ctx = getELContext();
                try {
                    return ctx.getELResolver().getValue(ctx, null, name);
                } catch (javax.el.ELException e) {
                    throw new ELException(e.getMessage(), e);
                }
            }
        };
    }

    /** The EL of the pages: implicit objects, scoped attributes, beans, maps, lists and bundles. */
    private final class PageELContext extends ELContext {
        private final CompositeELResolver resolver = new CompositeELResolver();
        private final Map<String, ValueExpression> variables = new HashMap<String, ValueExpression>();

        PageELContext(PageContextImpl page) {
            putContext(JspContext.class, page);
            resolver.add(new ImplicitObjectELResolver());
            JspFactoryImpl.ApplicationContext app =
                    (JspFactoryImpl.ApplicationContext) factory.getJspApplicationContext(context);
            for (ELResolver r : app.resolvers) {
                resolver.add(r);
            }
            resolver.add(new MapELResolver());
            resolver.add(new ResourceBundleELResolver());
            resolver.add(new ListELResolver());
            resolver.add(new ArrayELResolver());
            resolver.add(new BeanELResolver());
            resolver.add(new ScopedAttributeELResolver());
        }

        @Override
        public ELResolver getELResolver() {
            return resolver;
        }

        @Override
        public FunctionMapper getFunctionMapper() {
            return null;
        }

        @Override
        public VariableMapper getVariableMapper() {
            return new VariableMapper() {
                @Override
                public ValueExpression resolveVariable(String name) {
                    return variables.get(name);
                }

                @Override
                public ValueExpression setVariable(String name, ValueExpression expression) {
                    return expression == null ? variables.remove(name) : variables.put(name, expression);
                }
            };
        }
    }

    /** JSP 2.0 expression evaluation, done by the EL evaluator of the standard tag library. */
    @SuppressWarnings("deprecation")
    private final class Evaluator extends ExpressionEvaluator {
        @Override
        public Expression parseExpression(final String expression, final Class expectedType,
                final javax.servlet.jsp.el.FunctionMapper functions) {
            return new Expression() {
                @Override
                public Object evaluate(VariableResolver resolver) throws ELException {
                    return Evaluator.this.evaluate(expression, expectedType, resolver, functions);
                }
            };
        }

        @Override
        public Object evaluate(String expression, Class expectedType, final VariableResolver resolver,
                javax.servlet.jsp.el.FunctionMapper functions) throws ELException {
            ELEvaluator evaluator = new ELEvaluator(new org.apache.taglibs.standard.lang.jstl.VariableResolver() {
                @Override
                public Object resolveVariable(String name, Object ctx)
                        throws org.apache.taglibs.standard.lang.jstl.ELException {
                    try {
                        return resolver.resolveVariable(name);
                    } catch (ELException e) {
                        throw new org.apache.taglibs.standard.lang.jstl.ELException(e.getMessage(), e);
                    }
                }
            });
            try {
                return evaluator.evaluate(expression, PageContextImpl.this, expectedType, null, null);
            } catch (org.apache.taglibs.standard.lang.jstl.ELException e) {
                throw new ELException(e.getMessage(), e);
            }
        }
    }

}
