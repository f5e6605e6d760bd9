/*
 * Compiles the expressions of one stage's actions into ExpressionExecutor objects. The constructor
 * merges the fixed message-flow prefixes with the stage context's declarations once, and every
 * inline XQuery compiles against that map with the 1.0 or 2004 compiler the flag picks.
 * Conditions, condition-builder trees and XPaths are first turned into XQuery text and compiled
 * the same way. XQuery and XSLT resources are read from their repositories and wrapped in
 * executors that run the parameter expressions on each call, reduce each result to one value with
 * single, and pass it on as an external variable or stylesheet parameter; the dynamic form
 * compiles the named resource on first use and caches it by name.
 */
package com.bea.wli.sb.stages.expressions;

import com.bea.wli.common.xquery.x10.DefaultXQueryExecutor;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.resources.xquery.XqueryRepository;
import com.bea.wli.sb.resources.xslt.XsltRepository;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.config.CondBoolExprType;
import com.bea.wli.sb.stages.config.CondCompExprType;
import com.bea.wli.sb.stages.config.CondUnaryExprType;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.DynamicXqueryTransformType;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.config.XqueryConditionExprType;
import com.bea.wli.sb.stages.config.XqueryTransformType;
import com.bea.wli.sb.stages.config.XsltTransformType;
import com.bea.wli.sb.util.XmlRefHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Compiles the expressions of a stage: XQuery 1.0 (or the 2004 draft dialect when asked for), with
 * the predefined namespaces of message flows and those the stage's context declares.
 */
public class ExpressionBuilderImpl implements ExpressionBuilder
{
    /** The namespaces every expression of a message flow knows, by prefix. */
    public static final Map<String, String> PREDEFINED_NAMESPACES;

    /**
     * The map keeps insertion order and is made unmodifiable, so anyone adding prefixes must copy
     * it first, as namespaces does.
     */
    static
    {
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("ctx", "http://www.bea.com/wli/sb/context");
        m.put("tran", "http://www.bea.com/wli/sb/transports");
        m.put("http", "http://www.bea.com/wli/sb/transports/http");
        m.put("jms", "http://www.bea.com/wli/sb/transports/jms");
        m.put("soap-env", "http://schemas.xmlsoap.org/soap/envelope/");
        m.put("soap12-env", "http://www.w3.org/2003/05/soap-envelope");
        m.put("xsi", "http://www.w3.org/2001/XMLSchema-instance");
        m.put("wsa", "http://www.w3.org/2005/08/addressing");
        PREDEFINED_NAMESPACES = Collections.unmodifiableMap(m);
    }

    protected final StageContextType _context;
    protected final boolean _use2004;
    /**
     * Built once in the constructor and returned as-is by getNamespaces; every compile of this
     * builder uses this same map.
     */
    private final Map<String, String> _namespaces;

    public ExpressionBuilderImpl(StageContextType context)
    {
        // Selects the XQuery 1.0 compiler.
        this(context, false);
    }

    public ExpressionBuilderImpl(StageContextType context, boolean use2004)
    {
        _context = context;
        _use2004 = use2004;
        _namespaces = namespaces(context);
    }

    /** The predefined namespaces and those of the context (the context's prefixes win). */
    public static Map<String, String> namespaces(StageContextType context)
    {
        // Copies the predefined map, so the put calls below never touch the shared unmodifiable
        // one.
        Map<String, String> m = new LinkedHashMap<String, String>(PREDEFINED_NAMESPACES);
        if (context != null)
        {
            // Variable declarations go in first and user declarations after, so a prefix declared
            // in both ends up with the user's namespace; a declaration lacking a prefix or a
            // namespace is skipped.
            for (NsDeclType ns : context.getVarNsDeclArray())
            {
                if (ns.getPrefix() != null && ns.getNamespace() != null)
                {
                    m.put(ns.getPrefix(), ns.getNamespace());
                }
            }
            for (NsDeclType ns : context.getUserNsDeclArray())
            {
                if (ns.getPrefix() != null && ns.getNamespace() != null)
                {
                    m.put(ns.getPrefix(), ns.getNamespace());
                }
            }
        }
        return m;
    }

    public Map<String, String> getNamespaces()
    {
        return _namespaces;
    }

    public StageContextType getContext()
    {
        return _context;
    }

    public ExpressionExecutor getExecutor(String xquery) throws StageException
    {
        // Null or whitespace-only text fails here, before any compiler is called.
        if (xquery == null || xquery.trim().length() == 0)
        {
            throw new StageException("The expression is empty");
        }
        try
        {
            if (_use2004)
            {
                return new com.bea.wli.sb.stages.expressions.xquery.x2004.XQueryExprExecutor(
                    com.bea.wli.common.xquery.x2004.XQueryExecutor.compile(xquery, _namespaces));
            }
            return new com.bea.wli.sb.stages.expressions.xquery.x10.XQueryExprExecutor(
                DefaultXQueryExecutor.compile(xquery, _namespaces));
        }
        catch (Exception e)
        {
            // Any compile failure becomes a StageException that carries the expression text and
            // keeps the cause.
            throw new StageException("Invalid expression \"" + xquery + "\": " + e.getMessage(), e);
        }
    }

    public ExpressionExecutor getExecutor(String variable, XpathExprType xpath) throws StageException
    {
        if (variable == null || variable.length() == 0)
        {
            throw new StageException("No variable is named for the XPath");
        }
        // An absent XPath element or blank text yields the whole variable.
        String path = xpath == null ? null : xpath.getXpathText();
        if (path == null || path.trim().length() == 0)
        {
            return getExecutor("$" + variable);
        }
        // The parentheses apply the whole path to the variable: variable body with path a | b
        // gives $body/(a | b), whereas $body/a | b would apply only a to $body.
        return getExecutor("$" + variable + "/(" + path + ")");
    }

    public ExpressionExecutor getExecutor(DataExprType expr) throws StageException
    {
        if (expr == null)
        {
            throw new StageException("No expression is given");
        }
        // The checks run in this order, so when several choices are set the first one here wins;
        // JavaScript is recognized only to be refused.
        if (expr.isSetXqueryText())
        {
            return getExecutor(expr.getXqueryText());
        }
        if (expr.isSetXqueryTransform())
        {
            return getExecutor(expr.getXqueryTransform());
        }
        if (expr.isSetXsltTransform())
        {
            return getExecutor(expr.getXsltTransform());
        }
        if (expr.isSetDynamicXqueryTransform())
        {
            return getExecutor(expr.getDynamicXqueryTransform());
        }
        if (expr.isSetJavaScriptText())
        {
            throw new StageException("JavaScript expressions are not supported");
        }
        throw new StageException("The expression is empty");
    }

    public ExpressionExecutor getExecutor(ConditionExprType expr) throws StageException
    {
        if (expr == null)
        {
            throw new StageException("No condition is given");
        }
        if (expr.isSetXqueryText())
        {
            // The inner parentheses keep text that is a sequence, such as "a, b", a single
            // argument to fn:boolean, whose result is its effective boolean value.
            return getExecutor("fn:boolean((" + expr.getXqueryText() + "))");
        }
        if (expr.isSetXqueryConditionExpr())
        {
            return getExecutor(conditionText(expr.getXqueryConditionExpr()));
        }
        throw new StageException("The condition is empty");
    }

    /** The XQuery of a condition of the condition builder. */
    public static String conditionText(XqueryConditionExprType c) throws StageException
    {
        // Among unary, comparison and boolean, the first one set is used.
        if (c.isSetUnaryExpr())
        {
            return unary(c.getUnaryExpr());
        }
        if (c.isSetCompExpr())
        {
            return comp(c.getCompExpr());
        }
        if (c.isSetBoolExpr())
        {
            return bool(c.getBoolExpr());
        }
        throw new StageException("The condition is empty");
    }

    private static String unary(CondUnaryExprType u)
    {
        // E.g. path $x with negative set gives fn:not(fn:boolean(($x))); an unset or false
        // negative leaves the fn:boolean form.
        String s = "fn:boolean((" + u.getPath() + "))";
        return u.isSetNegative() && u.getNegative() ? "fn:not(" + s + ")" : s;
    }

    private static String comp(CondCompExprType c)
    {
        // With no operator, "=" is used; any other operator text is inserted as given, e.g. left
        // $a, operator >, right 3 gives (($a) > (3)).
        String op = c.getOperator() == null ? "=" : c.getOperator();
        return "((" + c.getLeftPath() + ") " + op + " (" + c.getRightPath() + "))";
    }

    private static String bool(CondBoolExprType b) throws StageException
    {
        // Only a case-insensitive "or" joins with or; anything else, including null, joins with
        // and.
        String op = "or".equalsIgnoreCase(b.getOperator()) ? " or " : " and ";
        StringBuilder sb = new StringBuilder("(");
        boolean first = true;
        // Walks the child elements in document order, and nested boolean nodes recurse so each
        // group keeps its own parentheses, e.g. a unary $a and a comparison $b = 1 under "and"
        // give (fn:boolean(($a)) and (($b) = (1))).
        XmlCursor cur = b.newCursor();
        try
        {
            if (cur.toFirstChild())
            {
                do
                {
                    XmlObject o = cur.getObject();
                    String part;
                    if (o instanceof CondUnaryExprType)
                    {
                        part = unary((CondUnaryExprType) o);
                    }
                    else if (o instanceof CondCompExprType)
                    {
                        part = comp((CondCompExprType) o);
                    }
                    else if (o instanceof CondBoolExprType)
                    {
                        part = bool((CondBoolExprType) o);
                    }
                    else
                    {
                        // Children of other types add nothing; continue in a do-while still
                        // evaluates cur.toNextSibling(), so the walk goes on.
                        continue;
                    }
                    if (!first)
                    {
                        sb.append(op);
                    }
                    sb.append(part);
                    first = false;
                }
                while (cur.toNextSibling());
            }
        }
        finally
        {
            // The cursor is released even when a nested group throws.
            cur.dispose();
        }
        // If first is still true, no child contributed, so an empty group fails instead of
        // compiling as "()".
        if (first)
        {
            throw new StageException("The condition has no operands");
        }
        return sb.append(")").toString();
    }

    /** An XQuery resource whose external variables are the values of the parameter expressions. */
    public ExpressionExecutor getExecutor(XqueryTransformType t) throws StageException
    {
        // A missing resource element, or one that toRef turns into null, is an error.
        Ref ref = t.getResource() == null ? null : XmlRefHelper.toRef(t.getResource());
        if (ref == null)
        {
            throw new StageException("The XQuery transformation names no XQuery resource");
        }
        // Each parameter path compiles now, against this builder's namespaces; the LinkedHashMap
        // keeps their order, and a repeated name keeps only the last expression.
        Map<String, ExpressionExecutor> params = new LinkedHashMap<String, ExpressionExecutor>();
        for (XqueryTransformType.Param p : t.getParamArray())
        {
            params.put(p.getName(), getExecutor(p.getPath()));
        }
        return new ParamExecutor(compileResource(ref), params);
    }

    private static ExpressionExecutor compileResource(Ref ref) throws StageException
    {
        String text;
        try
        {
            // Reading and compiling are caught separately, so the message tells a resource that
            // cannot be read apart from one that does not compile.
            text = XqueryRepository.get().getEntry(ref).getXqueryEntry().getXquery();
        }
        catch (Exception e)
        {
            throw new StageException("The XQuery resource " + ref.getFullName() + " cannot be read: " + e.getMessage(), e);
        }
        try
        {
            // Only the resource text is passed here, not this builder's namespace map or the 2004
            // flag.
            return new com.bea.wli.sb.stages.expressions.xquery.x10.XQueryExprExecutor(DefaultXQueryExecutor.compileModule(text));
        }
        catch (Exception e)
        {
            throw new StageException("The XQuery resource " + ref.getFullName() + " is invalid: " + e.getMessage(), e);
        }
    }

    /** An XQuery resource named by the value of an expression at run time. */
    public ExpressionExecutor getExecutor(DynamicXqueryTransformType t) throws StageException
    {
        // The name expression compiles now but runs on each call; the named resource is compiled
        // later, in DynamicExecutor.target.
        final ExpressionExecutor name = getExecutor(t.getResourceExpr());
        final Map<String, ExpressionExecutor> params = new LinkedHashMap<String, ExpressionExecutor>();
        for (DynamicXqueryTransformType.Param p : t.getParamArray())
        {
            params.put(p.getName(), getExecutor(p.getPath()));
        }
        return new DynamicExecutor(name, params);
    }

    /** An XSLT resource applied to the value of the input expression. */
    public ExpressionExecutor getExecutor(XsltTransformType t) throws StageException
    {
        Ref ref = t.getResource() == null ? null : XmlRefHelper.toRef(t.getResource());
        if (ref == null)
        {
            throw new StageException("The XSLT transformation names no XSLT resource");
        }
        Templates templates;
        try
        {
            String text = XsltRepository.get().getEntry(ref).getXsltEntry().getXslt();
            // The stylesheet compiles once into Templates, with the resource's full name as the
            // system id; a Transformer is made for each run.
            templates = TransformerFactory.newInstance().newTemplates(new StreamSource(new StringReader(text), ref.getFullName()));
        }
        catch (Exception e)
        {
            throw new StageException("The XSLT resource " + ref.getFullName() + " is invalid: " + e.getMessage(), e);
        }
        Map<String, ExpressionExecutor> params = new LinkedHashMap<String, ExpressionExecutor>();
        for (XsltTransformType.Param p : t.getParamArray())
        {
            params.put(p.getName(), getExecutor(p.getPath()));
        }
        // The input goes through the DataExprType overload, so it can be any kind of data
        // expression, even another transformation.
        return new XsltExecutor(templates, getExecutor(t.getInput()), params);
    }

    /** The single value of an expression: null for none, the item for one, an XML fragment of them for more. */
    static Object single(Object[] items)
    {
        // An empty or null result yields null, not an empty fragment.
        if (items == null || items.length == 0)
        {
            return null;
        }
        if (items.length == 1)
        {
            return items[0];
        }
        // Several items are copied into a new empty fragment: XML items by cursor and anything
        // else as text, a document item giving its contents rather than itself; e.g. <a/>, "x",
        // <b/> give <a/>x<b/>.
        XmlObject frag = XmlObject.Factory.newInstance();
        XmlCursor to = frag.newCursor();
        try
        {
            // Steps past the start of the new document, so the copies land inside it.
            to.toNextToken();
            for (Object o : items)
            {
                if (o instanceof XmlObject)
                {
                    XmlCursor from = ((XmlObject) o).newCursor();
                    try
                    {
                        if (from.isStartdoc())
                        {
                            from.copyXmlContents(to);
                        }
                        else
                        {
                            from.copyXml(to);
                        }
                    }
                    finally
                    {
                        from.dispose();
                    }
                }
                else
                {
                    to.insertChars(String.valueOf(o));
                }
            }
        }
        finally
        {
            to.dispose();
        }
        return frag;
    }

    /** The variables of the parameter expressions. */
    private static String[] paramVariables(Map<String, ExpressionExecutor> params, ExpressionExecutor extra)
    {
        // The LinkedHashSet drops duplicates but keeps first-seen order: parameters using $body
        // and $header plus an extra using $body give [body, header].
        Set<String> names = new LinkedHashSet<String>();
        for (ExpressionExecutor e : params.values())
        {
            Collections.addAll(names, e.getVariableNames());
        }
        if (extra != null)
        {
            Collections.addAll(names, extra.getVariableNames());
        }
        return names.toArray(new String[names.size()]);
    }

    /** Gives the external variables of a resource the values of the parameter expressions. */
    private static ExpressionExecutor.ExecutionContext bind(final VariableValuesContext context,
                                                            final Map<String, ExpressionExecutor> params)
    {
        // Each lookup reruns that parameter's expression against the caller's context; an external
        // variable with no parameter of that name fails only when the resource asks for it.
        return new ExpressionExecutor.ExecutionContext() {
            private final Map<String, Object> _values = new ConcurrentHashMap<String, Object>();

            public Object getVariableValue(String name) throws ExpressionException
            {
                ExpressionExecutor p = params.get(name);
                if (p == null)
                {
                    throw new ExpressionException("No value is given for the external variable $" + name);
                }
                // Several results are merged into one fragment by single.
                return single(p.executeJavaObject(context));
            }
        };
    }

    /** An executor whose variables are bound by parameter expressions; its results are the wrapped one's. */
    private abstract static class BoundExecutor implements ExpressionExecutor
    {
        /**
         * The subclasses' dispose methods also dispose of these executors.
         */
        protected final Map<String, ExpressionExecutor> _params;

        BoundExecutor(Map<String, ExpressionExecutor> params)
        {
            _params = params;
        }

        /**
         * Picks the executor to run for this call: ParamExecutor returns its single module, while
         * DynamicExecutor resolves one by name.
         */
        protected abstract ExpressionExecutor target(VariableValuesContext context) throws ExpressionException;

        /**
         * Another executor whose variables must also be supplied by the caller; none by default.
         */
        protected ExpressionExecutor extra()
        {
            return null;
        }

        /**
         * Reports the variables the parameter expressions (and extra) read from the caller, not
         * the resource's externals, which bind supplies.
         */
        public String[] getVariableNames()
        {
            return paramVariables(_params, extra());
        }

        public String[] getAllVariableNames()
        {
            return getVariableNames();
        }

        public XQResult execute(VariableValuesContext context) throws ExpressionException
        {
            return execute(context, null);
        }

        public XQResult execute(VariableValuesContext context, ExecutionOptions options) throws ExpressionException
        {
            // The target sees only the bound context, so its variables resolve through the
            // parameters rather than directly from the caller's context.
            return target(context).execute(bind(context, _params), options);
        }

        public Object[] executeJavaObject(VariableValuesContext context) throws ExpressionException
        {
            return executeJavaObject(context, null);
        }

        public Object[] executeJavaObject(VariableValuesContext context, ExecutionOptions options) throws ExpressionException
        {
            return target(context).executeJavaObject(bind(context, _params), options);
        }

        public XmlObject[] executeXmlObject(VariableValuesContext context) throws ExpressionException
        {
            return executeXmlObject(context, null);
        }

        public XmlObject[] executeXmlObject(VariableValuesContext context, ExecutionOptions options) throws ExpressionException
        {
            return target(context).executeXmlObject(bind(context, _params), options);
        }
    }

    private static final class ParamExecutor extends BoundExecutor
    {
        private final ExpressionExecutor _module;

        ParamExecutor(ExpressionExecutor module, Map<String, ExpressionExecutor> params)
        {
            super(params);
            _module = module;
        }

        protected ExpressionExecutor target(VariableValuesContext context)
        {
            return _module;
        }

        /**
         * Disposes the module and every parameter expression.
         */
        public void dispose()
        {
            _module.dispose();
            for (ExpressionExecutor e : _params.values())
            {
                e.dispose();
            }
        }
    }

    private static final class DynamicExecutor extends BoundExecutor
    {
        private final ExpressionExecutor _name;
        /**
         * Compiled resources keyed by the name the name expression produced; the concurrent map
         * lets runs on several threads share the cache.
         */
        private final Map<String, ExpressionExecutor> _modules = new ConcurrentHashMap<String, ExpressionExecutor>();

        DynamicExecutor(ExpressionExecutor name, Map<String, ExpressionExecutor> params)
        {
            super(params);
            _name = name;
        }

        protected ExpressionExecutor extra()
        {
            return _name;
        }

        protected ExpressionExecutor target(VariableValuesContext context) throws ExpressionException
        {
            // The name is evaluated on each run; an XML result is reduced to its string value.
            Object n = single(_name.executeJavaObject(context));
            String name = n instanceof XmlObject ? com.bea.wli.sb.context.MessageContextImpl.stringValue(n) : String.valueOf(n);
            ExpressionExecutor m = _modules.get(name);
            if (m == null)
            {
                try
                {
                    // The name is split on '/' into the path parts of a Ref of the XQuery
                    // repository type, e.g. "proj/folder/q" gives the parts proj, folder and q.
                    m = compileResource(Ref.makeRef(XqueryRepository.get().getTypeId(), name.split("/")));
                }
                catch (Exception e)
                {
                    throw new ExpressionException("The XQuery resource " + name + " cannot be used: " + e.getMessage(), e);
                }
                // Two threads may compile the same name at once; putIfAbsent keeps whichever was
                // stored first, and the other thread disposes its own copy and uses the stored
                // one.
                ExpressionExecutor prev = _modules.putIfAbsent(name, m);
                if (prev != null)
                {
                    m.dispose();
                    m = prev;
                }
            }
            return m;
        }

        /**
         * Disposes the name expression, every cached module and every parameter expression.
         */
        public void dispose()
        {
            _name.dispose();
            for (ExpressionExecutor e : _modules.values())
            {
                e.dispose();
            }
            for (ExpressionExecutor e : _params.values())
            {
                e.dispose();
            }
        }
    }

    /** Runs an XSLT on the value of its input expression; the result is one XML document. */
    private static final class XsltExecutor implements ExpressionExecutor
    {
        private final Templates _templates;
        private final ExpressionExecutor _input;
        private final Map<String, ExpressionExecutor> _params;

        XsltExecutor(Templates templates, ExpressionExecutor input, Map<String, ExpressionExecutor> params)
        {
            _templates = templates;
            _input = input;
            _params = params;
        }

        public String[] getVariableNames()
        {
            return paramVariables(_params, _input);
        }

        public String[] getAllVariableNames()
        {
            return getVariableNames();
        }

        private XmlObject run(VariableValuesContext context) throws ExpressionException
        {
            Object in = single(_input.executeJavaObject(context));
            // An XML input is serialized with its outer element; any other value, null as empty,
            // is escaped and wrapped in an xml-fragment element so the stylesheet always gets a
            // document, e.g. the string a<b becomes <xml-fragment>a&lt;b</xml-fragment>.
            String text = in instanceof XmlObject ? ((XmlObject) in).xmlText(new XmlOptions().setSaveOuter())
                : "<xml-fragment>" + (in == null ? "" : String.valueOf(in).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")) + "</xml-fragment>";
            try
            {
                // A new Transformer each run, since the Templates is shared and a Transformer
                // carries this run's parameters.
                javax.xml.transform.Transformer t = _templates.newTransformer();
                for (Map.Entry<String, ExpressionExecutor> p : _params.entrySet())
                {
                    Object v = single(p.getValue().executeJavaObject(context));
                    // XML parameter values are passed as DOM nodes; other values are passed as the
                    // Java object.
                    t.setParameter(p.getKey(), v instanceof XmlObject ? ((XmlObject) v).getDomNode() : v);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                t.transform(new StreamSource(new StringReader(text)), new StreamResult(out));
                // The output is parsed back into one XmlObject; output that does not parse fails
                // like any other error in this block.
                return XmlObject.Factory.parse(new ByteArrayInputStream(out.toByteArray()));
            }
            catch (Exception e)
            {
                throw new ExpressionException("The XSLT transformation failed: " + e.getMessage(), e);
            }
        }

        public XQResult execute(VariableValuesContext context) throws ExpressionException
        {
            return execute(context, null);
        }

        public XQResult execute(VariableValuesContext context, ExecutionOptions options) throws ExpressionException
        {
            // The transformation runs once, and the returned result serves all three views from
            // that one document.
            final XmlObject x = run(context);
            return new XQResult() {
                public InputStream toInputStream()
                {
                    return x.newInputStream();
                }

                public XmlObject[] toXmlObjects()
                {
                    return new XmlObject[] { x };
                }

                public String toStringValue()
                {
                    return com.bea.wli.sb.context.MessageContextImpl.stringValue(x);
                }
            };
        }

        /**
         * The result is always a single-element array.
         */
        public Object[] executeJavaObject(VariableValuesContext context) throws ExpressionException
        {
            return new Object[] { run(context) };
        }

        public Object[] executeJavaObject(VariableValuesContext context, ExecutionOptions options) throws ExpressionException
        {
            // The options are not passed on; the result is the same as without them.
            return executeJavaObject(context);
        }

        public XmlObject[] executeXmlObject(VariableValuesContext context) throws ExpressionException
        {
            return new XmlObject[] { run(context) };
        }

        public XmlObject[] executeXmlObject(VariableValuesContext context, ExecutionOptions options) throws ExpressionException
        {
            return executeXmlObject(context);
        }

        public void dispose()
        {
            // Disposes the input expression and every parameter expression; the Templates needs no
            // release.
            _input.dispose();
            for (ExpressionExecutor e : _params.values())
            {
                e.dispose();
            }
        }
    }
}
