package com.bea.wli.ide.xquery.core.ast;

import com.bea.wli.ide.compiler.core.LangToken;

import org.eclipse.jface.text.rules.Token;

/**
 * A token of XQuery text.
 */
public class XQueryToken extends LangToken {

    public static final int NAME = 1;
    public static final int VARIABLE = 2;
    public static final int STRING = 3;
    public static final int NUMBER = 4;
    public static final int SYMBOL = 5;
    public static final int COMMENT = 6;
    public static final int WHITESPACE = 7;
    /** Text the lexer cannot read, e.g. an unterminated string. */
    public static final int ERROR = 8;

    public XQueryToken(int type, int offset, int length, String lexeme) {
        super(new Token(null), type, offset, length, lexeme);
    }
}
