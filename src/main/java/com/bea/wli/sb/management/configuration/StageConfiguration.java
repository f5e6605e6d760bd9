package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.typesystem.config.VariableDocument;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.lib.ExtensionFunctionCall;
import net.sf.saxon.lib.ExtensionFunctionDefinition;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XPathCompiler;
import net.sf.saxon.s9api.XQueryCompiler;
import net.sf.saxon.tree.iter.EmptyIterator;
import net.sf.saxon.value.SequenceType;

/**
 * The bean of {@link StageConfigurationMBean}: an XQuery or XPath expression is compiled with the
 * stage's namespaces and variables (and those of every message flow), the functions of the bus's
 * own library taken as declared. An XSLT or a stored XQuery resource named by an expression is
 * checked with its resource, not here.
 */
public class StageConfiguration extends ResourceMBean implements StageConfigurationMBean
{
    static final String FN_BEA = "http://www.bea.com/xquery/xquery-functions";

    /** The namespaces of every message flow. */
    private static final Map<String, String> NAMESPACES = new LinkedHashMap<String, String>();
    /** The variables of every message flow. */
    private static final List<String> VARIABLES =
        Arrays.asList("body", "header", "attachments", "inbound", "outbound", "fault", "operation");

    static
    {
        // Insertion order sets the order in which the namespaces are declared; a stage context may
        // rebind any of these prefixes.
        NAMESPACES.put("fn-bea", FN_BEA);
        NAMESPACES.put("soap-env", "http://schemas.xmlsoap.org/soap/envelope/");
        NAMESPACES.put("ctx", "http://www.bea.com/wli/sb/context");
    }

    /** A prefixed name followed by an opening parenthesis. */
    private static final Pattern CALL = Pattern.compile("([\\w.-]+):([\\w.-]+)\\s*\\(");

    public StageConfiguration(String session)
    {
        super("StageConfiguration", TYPE, session);
    }

    public void validate(StageContextType context, DataExprType expression) throws ValidationException
    {
        // Same as the three-argument form with xquery2004 false.
        validate(context, expression, false);
    }

    public void validate(StageContextType context, DataExprType expression, boolean xquery2004)
        throws ValidationException
    {
        // A null expression, or one without XQuery text, passes without compiling.
        if (expression != null && expression.isSetXqueryText())
        {
            compileXQuery(context, expression.getXqueryText());
        }
    }

    public void validate(StageContextType context, XpathExprType expression) throws ValidationException
    {
        // With no expression or no XPath text there is nothing to check.
        if (expression == null || !expression.isSetXpathText())
        {
            return;
        }
        Map<String, String> namespaces = namespaces(context);
        Processor processor = new Processor(false);
        // Saxon looks an extension function up by its name alone: one stand-in per name, taking up to
        // the most arguments any call of it gives
        Map<String, Integer> arities = new LinkedHashMap<String, Integer>();
        Matcher m = CALL.matcher(expression.getXpathText());
        while (m.find())
        {
            int arity = arity(expression.getXpathText(), m.end());
            if (FN_BEA.equals(namespaces.get(m.group(1))) && arity >= 0)
            {
                arities.merge(m.group(2), arity, Math::max);
            }
        }
        for (Map.Entry<String, Integer> f : arities.entrySet())
        {
            processor.registerExtensionFunction(standIn(f.getKey(), f.getValue()));
        }
        XPathCompiler compiler = processor.newXPathCompiler();
        for (Map.Entry<String, String> ns : namespaces.entrySet())
        {
            compiler.declareNamespace(ns.getKey(), ns.getValue());
        }
        for (String variable : variables(context))
        {
            // Variables are declared in no namespace and with no type, so any value fits.
            compiler.declareVariable(new QName(variable));
        }
        try
        {
            // The compiled expression is discarded; only a failure matters.
            compiler.compile(expression.getXpathText());
        }
        catch (SaxonApiException e)
        {
            // Only the SaxonApiException message is passed on, since no error listener is set on
            // this path.
            throw new ValidationException(e.getMessage());
        }
    }

    public void validate(StageContextType context, ConditionExprType expression) throws ValidationException
    {
        if (expression != null && expression.isSetXqueryText())
        {
            compileXQuery(context, expression.getXqueryText());
        }
    }

    /** Compiles the XQuery text in the stage context. */
    static void compileXQuery(StageContextType context, String text) throws ValidationException
    {
        Map<String, String> namespaces = namespaces(context);
        XQueryCompiler compiler = new Processor(false).newXQueryCompiler();
        StringBuilder prolog = new StringBuilder();
        // Namespaces go on the compiler itself, while variables and functions go into the text
        // prolog.
        for (Map.Entry<String, String> ns : namespaces.entrySet())
        {
            compiler.declareNamespace(ns.getKey(), ns.getValue());
        }
        for (String variable : variables(context))
        {
            // For example, body becomes declare variable $body external; with no type.
            prolog.append("declare variable $").append(variable).append(" external; ");
        }
        // Keys take the form prefix:name#arity, so fn-bea:f called with one and with two arguments
        // gets two declarations, one per arity, and a repeated call adds nothing.
        Set<String> declared = new LinkedHashSet<String>();
        Matcher m = CALL.matcher(text);
        while (m.find())
        {
            if (FN_BEA.equals(namespaces.get(m.group(1))))
            {
                int arity = arity(text, m.end());
                if (arity >= 0 && declared.add(m.group(1) + ":" + m.group(2) + "#" + arity))
                {
                    // For fn-bea:f with arity 2 this writes declare function fn-bea:f($a0, $a1) {
                    // () }; an arity of 0 gives empty parentheses.
                    prolog.append("declare function ").append(m.group(1)).append(':').append(m.group(2)).append('(');
                    for (int i = 0; i < arity; i++)
                    {
                        prolog.append(i == 0 ? "" : ", ").append("$a").append(i);
                    }
                    prolog.append(") { () }; ");
                }
            }
        }
        final StringBuilder errors = new StringBuilder();
        // Warnings are dropped; errors and fatal errors are collected so their text can replace
        // Saxon's exception message.
        compiler.setErrorListener(new ErrorListener()
        {
            public void warning(TransformerException e)
            {
            }

            public void error(TransformerException e)
            {
                append(errors, e);
            }

            public void fatalError(TransformerException e)
            {
                append(errors, e);
            }
        });
        try
        {
            // XQuery requires declarations before the body, so the prolog is placed ahead of the
            // user's text.
            compiler.compile(prolog + "\n" + text);
        }
        catch (SaxonApiException e)
        {
            // Listener messages, joined by newlines, are preferred; Saxon's exception message is
            // the fallback when the listener saw none.
            throw new ValidationException(errors.length() > 0 ? errors.toString() : e.getMessage());
        }
    }

    /** A function of the bus's own library taken as declared for XPath: any arguments, empty result. */
    private static ExtensionFunctionDefinition standIn(final String local, final int max)
    {
        return new ExtensionFunctionDefinition()
        {
            public StructuredQName getFunctionQName()
            {
                // The name has an empty prefix and the FN_BEA URI, so it binds to calls under any
                // prefix mapped to that URI.
                return new StructuredQName("", FN_BEA, local);
            }

            public int getMinimumNumberOfArguments()
            {
                // A minimum of 0 together with a maximum of max lets one definition accept every
                // call count seen for this name.
                return 0;
            }

            public int getMaximumNumberOfArguments()
            {
                return max;
            }

            public SequenceType[] getArgumentTypes()
            {
                // One ANY_SEQUENCE per possible argument, so no argument type is rejected at
                // compile time.
                SequenceType[] arguments = new SequenceType[max];
                Arrays.fill(arguments, SequenceType.ANY_SEQUENCE);
                return arguments;
            }

            public SequenceType getResultType(SequenceType[] arguments)
            {
                return SequenceType.ANY_SEQUENCE;
            }

            public ExtensionFunctionCall makeCallExpression()
            {
                return new ExtensionFunctionCall()
                {
                    public SequenceIterator call(SequenceIterator[] arguments, XPathContext context)
                    {
                        return EmptyIterator.getInstance();
                    }
                };
            }
        };
    }

    private static void append(StringBuilder errors, TransformerException e)
    {
        // Messages are separated by a newline, with none before the first.
        if (errors.length() > 0)
        {
            errors.append('\n');
        }
        errors.append(e.getMessage());
    }

    /** The arguments of the call whose opening parenthesis ends before {@code from}; -1 when it is not closed. */
    private static int arity(String text, int from)
    {
        // The scan starts just after the opening parenthesis and stops at the first closing
        // bracket at depth 0. For fn-bea:f(a, g(b, c)) it sees a, then a comma at depth 0 (commas
        // becomes 1); g( raises the depth so the inner comma is ignored, the inner ) lowers it,
        // and the final ) returns commas + 1 = 2. For f( ) it returns 0.
        int depth = 0;
        int commas = 0;
        boolean any = false;
        char quote = 0;
        for (int i = from; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (quote != 0)
            {
                // Inside a string literal every character up to the same quote is skipped, so
                // f('x,y') counts one argument.
                if (c == quote)
                {
                    quote = 0;
                }
                continue;
            }
            if (c == '"' || c == '\'')
            {
                quote = c;
                any = true;
            }
            else if (c == '(' || c == '[' || c == '{')
            {
                // Any kind of bracket nests, and the kinds are not matched against each other.
                depth++;
                any = true;
            }
            else if (c == ')' || c == ']' || c == '}')
            {
                if (depth == 0)
                {
                    // Only whitespace before the close means no arguments; otherwise there is one
                    // more argument than top-level commas.
                    return any ? commas + 1 : 0;
                }
                depth--;
            }
            else if (c == ',' && depth == 0)
            {
                commas++;
            }
            else if (!Character.isWhitespace(c))
            {
                any = true;
            }
        }
        // The text ends before the call closes.
        return -1;
    }

    private static Map<String, String> namespaces(StageContextType context)
    {
        // A copy, so the static defaults are never changed; with a null context the defaults alone
        // are returned.
        Map<String, String> namespaces = new LinkedHashMap<String, String>(NAMESPACES);
        if (context != null)
        {
            for (NsDeclType ns : context.getVarNsDeclArray())
            {
                // Variable namespace declarations come before user ones, so a user declaration of
                // the same prefix wins; a replaced prefix keeps its first position in the map.
                namespaces.put(ns.getPrefix(), ns.getNamespace());
            }
            for (NsDeclType ns : context.getUserNsDeclArray())
            {
                namespaces.put(ns.getPrefix(), ns.getNamespace());
            }
        }
        return namespaces;
    }

    private static Set<String> variables(StageContextType context)
    {
        // A set keeps each name once: a context variable named like a built-in, say body, stays in
        // the built-in's place, and new names follow the built-ins.
        Set<String> variables = new LinkedHashSet<String>(VARIABLES);
        if (context != null)
        {
            for (VariableDocument.Variable v : context.getVariableArray())
            {
                variables.add(v.getName());
            }
        }
        return variables;
    }
}
