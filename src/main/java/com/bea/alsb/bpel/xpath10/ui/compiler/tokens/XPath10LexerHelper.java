/*
 * Splits XPath source into XPath10Token objects with Jaxen's lexer. Each token's start is shifted
 * by offset_, so tokens carry positions in the enclosing document.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.tokens;

import java.util.ArrayList;
import java.util.List;

import org.jaxen.saxpath.base.TokenImpl;
import org.jaxen.saxpath.base.XPathLexerImpl;

public class XPath10LexerHelper implements XPath10TokenTypes
{
    public static List<XPath10Token> lex(String source_, int offset_, boolean ignoreErrors_)
    {
        List<XPath10Token> tokens = new ArrayList<XPath10Token>();
        XPathLexerImpl lexer = new XPathLexerImpl(source_, ignoreErrors_);
        int type;
        // Loops until a token of type -1 or -3 is read; that last token is still added, so the
        // list is never empty.
        do
        {
            TokenImpl token = lexer.getNextToken();
            type = token.getType();
            // For example, with offset_ 40, a token starting at 3 in source_ is recorded at 43.
            tokens.add(new XPath10Token(type, offset_ + token.getStart(), token.getSize(), token.getText()));
        }
        while (type != -1 && type != -3);

        return tokens;
    }
}
