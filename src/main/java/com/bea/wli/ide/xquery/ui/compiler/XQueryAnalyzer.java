/*
 * Compiles the text with Saxon after splicing a generated prolog into it, and reports the
 * compiler's errors as diagnostics at offsets of the original text. parse builds the flat tree,
 * then compile merges the default and context namespaces, collects stub function declarations
 * (context functions and the fn-bea calls found among the tokens) and external variable
 * declarations, and inserts them after the header that HEADER matches. The result, and one stub
 * module per foreign namespace of a library module, are served by a module resolver keyed by
 * namespace URI. toDiagnostic maps each error back by removing the prolog's length from offsets
 * past it.
 */
package com.bea.wli.ide.xquery.ui.compiler;

import com.bea.wli.ide.compiler.core.CompilerDiagnostic;
import com.bea.wli.ide.compiler.core.CompilerResult;
import com.bea.wli.ide.compiler.core.DefaultAnalyzer;
import com.bea.wli.ide.compiler.core.ICompilerDiagnostic;
import com.bea.wli.ide.compiler.core.ICompilerResult;
import com.bea.wli.ide.compiler.core.ILangToken;
import com.bea.wli.ide.xquery.core.ast.XQAstNode;
import com.bea.wli.ide.xquery.core.ast.XQueryAstBuilder;
import com.bea.wli.ide.xquery.core.ast.XQueryLexer;
import com.bea.wli.ide.xquery.core.ast.XQueryToken;
import com.bea.wli.ide.xquery.core.context.ContextFunction;
import com.bea.wli.ide.xquery.core.context.XQueryContextProvider;
import com.bea.wli.ide.xquery.core.engine.compiler.DefaultContextProvider;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.SourceLocator;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.lib.ModuleURIResolver;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;

/**
 * Reads an XQuery text: its tree, and its errors as the standard XQuery compiler (Saxon) finds
 * them in the text's context. The context's namespaces are declared; its variables, and the
 * variables the text uses when the context declares them automatically, are external variables of
 * a main module;
 * its functions, and the calls of the engine's own library (fn-bea), are declared as functions of
 * any arguments and result, so that calling them is no error. A library module declares those of its
 * own namespace and imports the others from a module of such declarations for each namespace.
 */
public class XQueryAnalyzer extends DefaultAnalyzer {

    /**
     * Prefixes the compiler binds itself; they are never redeclared, so a default or context
     * binding for one of them has no effect on the compiler.
     */
    private static final Set<String> PREDECLARED = new HashSet<String>(Arrays.asList(
        "xml", "xs", "xsi", "fn", "local", "saxon", "err"));

    /**
     * Namespaces in which XQuery forbids declaring functions; declareFunction skips them so the
     * stub declarations do not raise errors of their own.
     */
    private static final Set<String> RESERVED_NAMESPACES = new HashSet<String>(Arrays.asList(
        "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema",
        "http://www.w3.org/2001/XMLSchema-instance", "http://www.w3.org/2005/xpath-functions",
        "http://www.w3.org/2005/xpath-functions/math"));

    /**
     * Matches at the start of the text an optional version declaration, an optional module
     * declaration (group 1, its quoted namespace in group 2), then any number of setters,
     * namespace declarations and imports up to their ";". Its end is where generated declarations
     * go, since the XQuery prolog needs those to come first. Quoted strings are taken whole, so a
     * ";" inside a URI does not end a declaration.
     */
    private static final Pattern HEADER = Pattern.compile(
        "\\A\\s*(?:xquery\\s+version\\s+(?:\"[^\"]*\"|'[^']*')(?:\\s+encoding\\s+(?:\"[^\"]*\"|'[^']*'))?\\s*;)?"
        + "(\\s*module\\s+namespace\\s+[\\w.-]+\\s*=\\s*(\"[^\"]*\"|'[^']*')\\s*;)?"
        + "(?:\\s*(?:declare\\s+(?:namespace|default|boundary-space|base-uri|construction|ordering|copy-namespaces|decimal-format)\\b"
        + "|import\\s+(?:module|schema)\\b)(?:\"[^\"]*\"|'[^']*'|[^;\"'])*;)*");

    private final String text;
    private final XQueryContextProvider context;

    public XQueryAnalyzer(String text, XQueryContextProvider context) {
        // A null text is read as empty, so parse and compile never see null.
        this.text = text == null ? "" : text;
        this.context = context;
    }

    @Override
    public List<? extends ILangToken> lex(String source, int maxScanLength, int astVersion) {
        // astVersion is not used; the cap is passed on to the lexer unchanged.
        return XQueryLexer.lex(source, maxScanLength);
    }

    @Override
    public ICompilerResult parse() {
        XQAstNode root = XQueryAstBuilder.build(text);
        List<ICompilerDiagnostic> diagnostics = new ArrayList<ICompilerDiagnostic>();
        // The tree is built for any text, but blank text is not compiled and yields no
        // diagnostics.
        if (text.trim().length() > 0) {
            compile(diagnostics);
        }
        return new CompilerResult(root, diagnostics);
    }

    private void compile(List<ICompilerDiagnostic> diagnostics) {
        // Context namespaces are put after the defaults, so a context prefix overrides a default
        // one; rebinding "fn-bea" elsewhere also stops its calls from being stubbed below.
        Map<String, String> namespaces = new LinkedHashMap<String, String>(new DefaultContextProvider().getNamespaces());
        if (context != null) {
            namespaces.putAll(context.getNamespaces());
        }
        List<XQueryToken> tokens = XQueryLexer.lex(text, -1);

        Processor processor = new Processor(false);
        net.sf.saxon.s9api.XQueryCompiler compiler = processor.newXQueryCompiler();
        for (Map.Entry<String, String> ns : namespaces.entrySet()) {
            String prefix = ns.getKey();
            // Empty prefixes and null URIs are skipped along with the predeclared prefixes.
            if (prefix != null && prefix.length() > 0 && !PREDECLARED.contains(prefix) && ns.getValue() != null) {
                compiler.declareNamespace(prefix, ns.getValue());
            }
        }

        // The prolog starts and ends with a newline; variable declarations go between them,
        // function declarations before the last newline, and imports before the first.
        StringBuilder prolog = new StringBuilder("\n");
        // Declaration text per namespace URI, and the "name#arity" keys already declared, so each
        // arity of a name is declared once.
        Map<String, StringBuilder> functions = new LinkedHashMap<String, StringBuilder>();
        Set<String> declaredFunctions = new HashSet<String>();
        if (context != null) {
            for (ContextFunction function : context.getFunctions()) {
                declareFunction(functions, declaredFunctions, namespaces, function.getName(), function.getParameterTypes().size());
            }
        }
        // calls of the engine's own function library
        for (int i = 0; i < tokens.size(); i++) {
            XQueryToken token = tokens.get(i);
            String name = token.getLexeme();
            int colon = name.indexOf(':');
            // Any prefix bound to the fn-bea namespace counts; "fn-bea:trim($s)" gives arity 1,
            // and a name that is not called (arity -1) is skipped.
            if (token.getType() == XQueryToken.NAME && colon > 0
                    && DefaultContextProvider.FN_BEA_NAMESPACE.equals(namespaces.get(name.substring(0, colon)))) {
                int arity = arity(tokens, i);
                if (arity >= 0) {
                    declareFunction(functions, declaredFunctions, namespaces, name, arity);
                }
            }
        }
        Matcher header = HEADER.matcher(text);
        // The pattern can match no declaration at all; insertAt is then the end of the leading
        // white space.
        int insertAt = header.lookingAt() ? header.end() : 0;
        boolean library = header.lookingAt() && header.group(1) != null;
        // a library module can declare no variable out of its namespace: what it reads undeclared is its own error
        for (String variable : library ? Collections.<String>emptySet() : variables(tokens)) {
            // For example a context variable "$in" becomes "declare variable $in external; ".
            prolog.append("declare variable $").append(variable).append(" external; ");
        }
        prolog.append('\n');

        // The namespace URI of a library module without its quotes; null for a main module.
        String module = library ? header.group(2).substring(1, header.group(2).length() - 1) : null;
        final Map<String, String> modules = new LinkedHashMap<String, String>();
        for (Map.Entry<String, StringBuilder> declarations : functions.entrySet()) {
            if (library && !declarations.getKey().equals(module)) {
                // a library module declares functions of its own namespace only: the imports go first
                modules.put(declarations.getKey(), "module namespace stub = \"" + declarations.getKey() + "\"; " + declarations.getValue());
                // The import is prepended, ahead of every declaration, and the foreign namespace's
                // stub module is registered under its URI for the resolver.
                prolog.insert(0, "import module \"" + declarations.getKey() + "\"; ");
            } else {
                // Declarations of the main module, or of the library's own namespace, go in before
                // the prolog's last newline.
                prolog.insert(prolog.length() - 1, declarations.getValue());
            }
        }
        // The prolog's length is exactly the shift that toDiagnostic removes from offsets after
        // insertAt.
        final String combined = text.substring(0, insertAt) + prolog + text.substring(insertAt);
        // For a main module the key is null; for a library module this entry lets the one-line
        // importing query below find the text.
        modules.put(module, combined);
        compiler.setModuleURIResolver(new ModuleURIResolver() {
            // The source's system id is the module URI, which the error filter below relies on;
            // any URI not in the map gives null.
            public StreamSource[] resolve(String moduleURI, String baseURI, String[] locations) {
                return modules.containsKey(moduleURI)
                        ? new StreamSource[] {new StreamSource(new StringReader(modules.get(moduleURI)), moduleURI)} : null;
            }
        });
        final List<TransformerException> errors = new ArrayList<TransformerException>();
        // Warnings are dropped; errors and fatal errors are collected in the order they are
        // reported.
        compiler.setErrorListener(new ErrorListener() {
            public void warning(TransformerException exception) {
            }

            public void error(TransformerException exception) {
                errors.add(exception);
            }

            public void fatalError(TransformerException exception) {
                errors.add(exception);
            }
        });
        try {
            if (library) {
                // Saxon-HE compiles a library module only as imported by a query
                compiler.compile("import module \"" + module + "\"; ()");
            } else {
                compiler.compile(combined);
            }
        } catch (SaxonApiException e) {
            // The listener has usually already reported the failure; the exception becomes an
            // error only when the list is empty, so one error is not reported twice.
            if (errors.isEmpty()) {
                Throwable cause = e.getCause();
                errors.add(cause instanceof TransformerException ? (TransformerException) cause
                        : new TransformerException(e.getMessage()));
            }
        } catch (RuntimeException e) {
            // A runtime failure becomes an error without a locator, reported at offset 0.
            errors.add(new TransformerException(e.getMessage() == null ? e.toString() : e.getMessage()));
        }
        for (TransformerException error : errors) {
            // the importing query only repeats that the library module has errors
            if (!library || error.getLocator() == null || error.getLocator().getSystemId() != null) {
                // For a main module every error is kept; in library mode errors without a system
                // id are dropped.
                diagnostics.add(toDiagnostic(error, combined, insertAt, prolog.length()));
            }
        }
    }

    private static void declareFunction(Map<String, StringBuilder> functions, Set<String> declared, Map<String, String> namespaces,
            String name, int arity) {
        // Names without a prefix are ignored, as are those whose prefix has no namespace.
        int colon = name.indexOf(':');
        if (colon <= 0) {
            return;
        }
        String namespace = namespaces.get(name.substring(0, colon));
        // The set's add returns false for a name and arity already declared, e.g. a second call of
        // "fn-bea:trim" with one argument.
        if (namespace == null || RESERVED_NAMESPACES.contains(namespace) || !declared.add(name + "#" + arity)) {
            return;
        }
        if (!functions.containsKey(namespace)) {
            functions.put(namespace, new StringBuilder());
        }
        StringBuilder prolog = functions.get(namespace);
        // For "fn-bea:trim" with arity 1 this appends "declare function fn-bea:trim($arg0 as
        // item()*) as item()* { () }; ", which accepts any argument and returns the empty
        // sequence.
        prolog.append("declare function ").append(name).append('(');
        for (int i = 0; i < arity; i++) {
            prolog.append(i == 0 ? "" : ", ").append("$arg").append(i).append(" as item()*");
        }
        prolog.append(") as item()* { () }; ");
    }

    /** The number of arguments of the call whose name is tokens[i], or -1 when it is no call. */
    private static int arity(List<XQueryToken> tokens, int i) {
        // White space and comments between the name and "(" are skipped, as in isCall.
        int j = i + 1;
        while (j < tokens.size() && (tokens.get(j).getType() == XQueryToken.WHITESPACE || tokens.get(j).getType() == XQueryToken.COMMENT)) {
            j++;
        }
        if (j >= tokens.size() || !"(".equals(tokens.get(j).getLexeme())) {
            return -1;
        }
        // Parentheses, brackets and braces all change the depth and commas count only at depth 1,
        // so "f($a, g(1, 2), $b[1])" gives 2 commas and arity 3, "f( )" gives 0, and a call never
        // closed gives -1.
        int depth = 0;
        int commas = 0;
        boolean empty = true;
        for (int k = j; k < tokens.size(); k++) {
            String lexeme = tokens.get(k).getLexeme();
            int type = tokens.get(k).getType();
            if (type == XQueryToken.SYMBOL && (lexeme.equals("(") || lexeme.equals("[") || lexeme.equals("{"))) {
                depth++;
            } else if (type == XQueryToken.SYMBOL && (lexeme.equals(")") || lexeme.equals("]") || lexeme.equals("}"))) {
                depth--;
                if (depth == 0) {
                    return empty ? 0 : commas + 1;
                }
            } else if (depth == 1 && type == XQueryToken.SYMBOL && lexeme.equals(",")) {
                commas++;
            } else if (type != XQueryToken.WHITESPACE && type != XQueryToken.COMMENT) {
                empty = false;
            }
        }
        return -1;
    }

    /** The external variables: those of the context, and those the text uses if auto-declared. */
    private Set<String> variables(List<XQueryToken> tokens) {
        Set<String> variables = new LinkedHashSet<String>();
        if (context == null) {
            return variables;
        }
        for (String variable : context.getVariables()) {
            // A leading "$" is stripped, so "$x" and "x" name the same variable.
            variables.add(variable.startsWith("$") ? variable.substring(1) : variable);
        }
        // Any non-null mode turns automatic declaration on, not only AUTO_DECLARE_SINGLE.
        if (context.getAutoDeclareVariables() != null) {
            Set<String> declaredInText = new HashSet<String>();
            String previous = null;
            for (XQueryToken token : tokens) {
                if (token.getType() == XQueryToken.WHITESPACE || token.getType() == XQueryToken.COMMENT) {
                    continue;
                }
                if (token.getType() == XQueryToken.VARIABLE) {
                    // The "$" and any white space the lexer took after it are removed.
                    String name = token.getLexeme().substring(1).trim();
                    // A variable right after the word "variable" is declared by the text itself:
                    // in "declare variable $a := 1; $a + $b" only "b" stays, and removeAll also
                    // drops a context variable of that name.
                    if ("variable".equals(previous)) {
                        declaredInText.add(name);
                    } else if (name.length() > 0) {
                        variables.add(name);
                    }
                }
                previous = token.getLexeme();
            }
            variables.removeAll(declaredInText);
        }
        return variables;
    }

    private ICompilerDiagnostic toDiagnostic(TransformerException error, String combined, int insertAt, int prologLength) {
        SourceLocator locator = error.getLocator();
        int combinedOffset = -1;
        if (locator != null && locator.getLineNumber() > 0) {
            // Saxon's lines and columns start at 1; a column below 1 is read as 1.
            combinedOffset = offsetOf(combined, locator.getLineNumber(), Math.max(1, locator.getColumnNumber()));
        }
        int offset;
        // With insertAt 10 and a prolog of 50 characters, a combined offset of 70 maps to 20, 30
        // (inside the prolog) to 10, and 5 stays 5; no location maps to 0.
        if (combinedOffset < 0) {
            offset = 0;
        } else if (combinedOffset < insertAt) {
            offset = combinedOffset;
        } else if (combinedOffset >= insertAt + prologLength) {
            offset = combinedOffset - prologLength;
        } else {
            offset = insertAt;
        }
        // The offset is clamped to the last character of the text, so an error at the very end
        // still marks a character.
        offset = Math.max(0, Math.min(offset, Math.max(0, text.length() - 1)));
        int line = 1;
        int lineStart = 0;
        // Line and column of the diagnostic are counted from the newlines in the original text
        // before the offset.
        for (int i = 0; i < offset; i++) {
            if (text.charAt(i) == '\n') {
                line++;
                lineStart = i + 1;
            }
        }
        String message = error.getMessage();
        // A null message falls back to the cause's message.
        if (message == null && error.getCause() != null) {
            message = error.getCause().getMessage();
        }
        CompilerDiagnostic diagnostic = new CompilerDiagnostic();
        diagnostic.setAttribute(ICompilerDiagnostic.TYPE, ICompilerDiagnostic.ERROR);
        diagnostic.setAttribute(ICompilerDiagnostic.MESSAGE, message);
        diagnostic.setAttribute(ICompilerDiagnostic.LINE, line);
        diagnostic.setAttribute(ICompilerDiagnostic.COLUMN, offset - lineStart + 1);
        diagnostic.setAttribute(ICompilerDiagnostic.OFFSET, offset);
        // Every diagnostic marks one character, or none in empty text.
        diagnostic.setAttribute(ICompilerDiagnostic.LENGTH, text.length() == 0 ? 0 : 1);
        return diagnostic;
    }

    private static int offsetOf(String s, int line, int column) {
        int offset = 0;
        for (int l = 1; l < line; l++) {
            int nl = s.indexOf('\n', offset);
            if (nl < 0) {
                return s.length();
            }
            offset = nl + 1;
        }
        int lineEnd = s.indexOf('\n', offset);
        if (lineEnd < 0) {
            lineEnd = s.length();
        }
        return Math.min(offset + column - 1, lineEnd);
    }
}
