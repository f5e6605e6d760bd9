/*
 * Lexes the whole text with XQueryLexer and walks the tokens once from left to right, adding one
 * child to a root MODULE node for each function name, each run of path tokens and each other
 * token, so the tree is flat and in source order. White space and comments get no node. A name
 * counts as a call when the next token that is not white space or a comment is "(".
 */
package com.bea.wli.ide.xquery.core.ast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the tree of an XQuery text from its tokens: runs of path tokens (variables, names,
 * "/", "//", "@", "*", ".", "..", "::") become path nodes, a name followed by "(" a function
 * name, unless it is a keyword of the language.
 */
public final class XQueryAstBuilder {

    /**
     * Names that may stand before "(" without calling a function, such as kind tests, conditionals
     * and operators; such a name falls through to the path or keyword handling.
     */
    private static final Set<String> NOT_FUNCTIONS = new HashSet<String>(Arrays.asList(
        "if", "typeswitch", "element", "attribute", "text", "node", "comment", "document-node",
        "processing-instruction", "item", "empty-sequence", "schema-element", "schema-attribute",
        "document", "return", "and", "or", "to", "div", "mod", "idiv", "in", "satisfies"));

    /**
     * A name in this set that stands alone becomes an OTHER node instead of a one-step path;
     * inside a longer run, as in "$x/order", it stays part of the path.
     */
    private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList(
        "for", "let", "where", "order", "by", "return", "in", "some", "every", "satisfies", "if",
        "then", "else", "and", "or", "div", "mod", "idiv", "eq", "ne", "lt", "le", "gt", "ge", "is",
        "to", "as", "instance", "of", "treat", "castable", "cast", "union", "intersect", "except",
        "declare", "namespace", "variable", "function", "external", "import", "module", "xquery",
        "version", "ascending", "descending", "at", "stable", "empty", "greatest", "least",
        "collation", "default", "typeswitch", "case"));

    private static final Set<String> PATH_SYMBOLS = new HashSet<String>(Arrays.asList(
        "/", "//", "@", "*", ".", "..", "::"));

    private XQueryAstBuilder() {
    }

    public static XQAstNode build(String text) {
        List<XQueryToken> tokens = XQueryLexer.lex(text, -1);
        // The root spans the first to the last token; for empty text both are null, and the node's
        // offsets then run from 0 to 0.
        XQAstNode root = new XQAstNode(XQAstNode.MODULE,
            tokens.isEmpty() ? null : tokens.get(0),
            tokens.isEmpty() ? null : tokens.get(tokens.size() - 1), text);
        int i = 0;
        while (i < tokens.size()) {
            XQueryToken token = tokens.get(i);
            int type = token.getType();
            if (type == XQueryToken.WHITESPACE || type == XQueryToken.COMMENT) {
                i++;
                continue;
            }
            // The colon picks the kind: "fn:concat (" gives PREFIXED_FUNCTION_NAME and "concat("
            // gives FUNCTION_NAME, while "if (" is excluded here and later becomes OTHER as a
            // keyword.
            if (type == XQueryToken.NAME && isCall(tokens, i) && !NOT_FUNCTIONS.contains(token.getLexeme())) {
                root.addChild(new XQAstNode(token.getLexeme().indexOf(':') < 0
                    ? XQAstNode.FUNCTION_NAME : XQAstNode.PREFIXED_FUNCTION_NAME, token, token, token.getLexeme()));
                i++;
                continue;
            }
            if (isPathToken(token)) {
                int last = i;
                int j = i + 1;
                // The run grows over adjacent path tokens and ends before white space, before any
                // other token, or before a name that is a call, so "$a/data(" yields the path
                // "$a/" and then a function name.
                while (j < tokens.size() && isPathToken(tokens.get(j))
                        && !(tokens.get(j).getType() == XQueryToken.NAME && isCall(tokens, j)
                            && !NOT_FUNCTIONS.contains(tokens.get(j).getLexeme()))) {
                    // a name or variable only continues a path after a step separator
                    if (isStep(tokens.get(j)) && isStep(tokens.get(j - 1))) {
                        break;
                    }
                    last = j;
                    j++;
                }
                if (last == i && type == XQueryToken.NAME && KEYWORDS.contains(token.getLexeme())) {
                    root.addChild(new XQAstNode(XQAstNode.OTHER, token, token, token.getLexeme()));
                    i++;
                    continue;
                }
                // The node's text is cut from the source between the run's first and last offsets;
                // the run holds no white space, so it equals the joined lexemes.
                root.addChild(new XQAstNode(XQAstNode.SIMPLE_PATH, token, tokens.get(last),
                    text.substring(token.getStartingOffset(), tokens.get(last).getEndingOffset())));
                i = last + 1;
                continue;
            }
            // Strings, numbers, ERROR tokens and symbols outside PATH_SYMBOLS each become one
            // OTHER node.
            root.addChild(new XQAstNode(XQAstNode.OTHER, token, token, token.getLexeme()));
            i++;
        }
        return root;
    }

    private static boolean isCall(List<XQueryToken> tokens, int i) {
        for (int j = i + 1; j < tokens.size(); j++) {
            XQueryToken next = tokens.get(j);
            if (next.getType() == XQueryToken.WHITESPACE || next.getType() == XQueryToken.COMMENT) {
                continue;
            }
            return "(".equals(next.getLexeme());
        }
        return false;
    }

    private static boolean isStep(XQueryToken token) {
        return token.getType() == XQueryToken.NAME || token.getType() == XQueryToken.VARIABLE;
    }

    private static boolean isPathToken(XQueryToken token) {
        return isStep(token) || (token.getType() == XQueryToken.SYMBOL && PATH_SYMBOLS.contains(token.getLexeme()));
    }
}
