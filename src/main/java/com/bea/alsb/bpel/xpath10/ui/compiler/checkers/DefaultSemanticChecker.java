/*
 * Walks the XPath 1.0 syntax tree held by a compiler result and adds a diagnostic for each name
 * problem it finds. These are a prefixed variable, a variable the context lacks, an unprefixed
 * function missing from Jaxen's built-in table, a prefix with no namespace, and a prefixed
 * function not registered under its resolved QName. The public check casts the tree root, then the
 * overloads recurse pre-order, testing each node before its children.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.checkers;

import com.bea.alsb.bpel.xpath10.ui.compiler.ast.XPAstBaseNode;
import com.bea.alsb.bpel.xpath10.ui.compiler.ast.XPAstFunctionCallExpr;
import com.bea.alsb.bpel.xpath10.ui.compiler.ast.XPAstVariableExpr;
import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Context;
import com.bea.wli.ide.compiler.core.CompilerDiagnostic;
import com.bea.wli.ide.compiler.core.IChecker;
import com.bea.wli.ide.compiler.core.ICompilerResult;

import java.util.List;

import javax.xml.namespace.QName;

import org.jaxen.FunctionContext;
import org.jaxen.UnresolvableException;
import org.jaxen.XPathFunctionContext;

public class DefaultSemanticChecker implements IChecker
{
    /**
     * Jaxen's table of the standard XPath functions, consulted only for unprefixed calls.
     */
    protected final FunctionContext _builtinFunctions = XPathFunctionContext.getInstance();

    protected IXPath10Context _context;

    public DefaultSemanticChecker(IXPath10Context context_)
    {
        _context = context_;
    }

    /**
     * A null result, or one whose tree root is not an XPAstBaseNode, is skipped without any
     * diagnostic.
     */
    public void check(ICompilerResult result_)
    {
        if (result_ == null)
        {
            return;
        }

        if (!(result_.getDOM() instanceof XPAstBaseNode))
        {
            return;
        }

        check(result_, (XPAstBaseNode)result_.getDOM());
    }

    protected void check(ICompilerResult result_, List<XPAstBaseNode> nodes_)
    {
        for (XPAstBaseNode baseNode : nodes_)
        {
            check(result_, baseNode);
        }
    }

    /**
     * Children are visited even when this node produced a diagnostic, so one run reports every
     * problem in the tree.
     */
    protected void check(ICompilerResult result_, XPAstBaseNode node_)
    {
        if (node_ instanceof XPAstVariableExpr)
        {
            check(result_, (XPAstVariableExpr)node_);
        }
        else if (node_ instanceof XPAstFunctionCallExpr)
        {
            check(result_, (XPAstFunctionCallExpr)node_);
        }
        check(result_, node_.getChildren());
    }

    protected void check(ICompilerResult result_, XPAstVariableExpr node_)
    {
        String prefix = nullify(node_.getPrefix());
        String name = node_.getName();

        if (prefix != null)
        {
            // Skips one leading character, the prefix and its separator so the mark covers only
            // the local name: a first token at offset 10 with prefix "ns" gives 10 + 1 + 2 + 1 =
            // 14.
            int startingOffset = node_.getFirstToken().getStartingOffset() + 1 + prefix.length() + 1;
            CompilerDiagnostic diagnostic = new CompilerDiagnostic();
            diagnostic.setAttribute(1, 0);
            diagnostic.setAttribute(2, "A variable must not be qualified.");
            diagnostic.setAttribute(5, startingOffset);
            diagnostic.setAttribute(6, name.length());
            result_.addDiagnostic(diagnostic);
            // Returning here gives a qualified variable a single diagnostic, and it is never
            // looked up in the context.
            return;
        }

        if (!_context.hasVariable(name))
        {
            // The + 1 steps past the first character so the mark starts at the variable name.
            int startingOffset = node_.getFirstToken().getStartingOffset() + 1;
            CompilerDiagnostic diagnostic = new CompilerDiagnostic();
            diagnostic.setAttribute(1, 0);
            diagnostic.setAttribute(2, new StringBuilder().append("Variable ").append(name).append(" is not defined.").toString());
            diagnostic.setAttribute(5, startingOffset);
            diagnostic.setAttribute(6, name.length());
            result_.addDiagnostic(diagnostic);
        }
    }

    protected void check(ICompilerResult result_, XPAstFunctionCallExpr node_)
    {
        String prefix = nullify(node_.getPrefix());
        String name = node_.getName();

        if (prefix == null)
        {
            // An unprefixed call is compared only with the built-in table; the context's functions
            // are not consulted.
            if (!isBuiltinFunction(name))
            {
                CompilerDiagnostic diagnostic = new CompilerDiagnostic();
                diagnostic.setAttribute(1, 0);
                diagnostic.setAttribute(2, new StringBuilder().append("Non-builtin functions must use a prefix (").append(name).append(").").toString());
                diagnostic.setAttribute(5, node_.getFirstToken().getStartingOffset());
                diagnostic.setAttribute(6, name.length());
                result_.addDiagnostic(diagnostic);
            }
            return;
        }

        // A prefix that maps to null or to an empty namespace is reported as undefined.
        String namespace = nullify(_context.getNamespace(prefix));
        if (namespace == null)
        {
            CompilerDiagnostic diagnostic = new CompilerDiagnostic();
            diagnostic.setAttribute(1, 0);
            diagnostic.setAttribute(2, new StringBuilder().append("Prefix '").append(prefix).append("' is not defined.").toString());
            diagnostic.setAttribute(5, node_.getFirstToken().getStartingOffset());
            diagnostic.setAttribute(6, prefix.length());
            result_.addDiagnostic(diagnostic);
            return;
        }

        if (!_context.hasFunction(new QName(namespace, name)))
        {
            CompilerDiagnostic diagnostic = new CompilerDiagnostic();
            diagnostic.setAttribute(1, 0);
            diagnostic.setAttribute(2, new StringBuilder().append("Function '").append(name).append("' is not defined.").toString());
            // Moves past the prefix and its colon: "ns:foo" starting at 5 is marked from 5 + 2 + 1
            // = 8 for three characters.
            diagnostic.setAttribute(5, node_.getFirstToken().getStartingOffset() + prefix.length() + 1);
            diagnostic.setAttribute(6, name.length());
            result_.addDiagnostic(diagnostic);
        }
    }

    /**
     * Jaxen may signal an unknown name by returning null or by throwing UnresolvableException, and
     * both give false. Namespace and prefix are passed as null, so only the local name is matched.
     */
    protected boolean isBuiltinFunction(String name_)
    {
        try
        {
            if (_builtinFunctions.getFunction(null, null, name_) != null)
            {
                return true;
            }
        }
        catch (UnresolvableException e)
        {
            // ignore
        }
        return false;
    }

    protected String nullify(String value_)
    {
        // Turns the empty string into null and returns any other value, null included, unchanged.
        return (value_ != null && value_.length() == 0) ? null : value_;
    }
}
