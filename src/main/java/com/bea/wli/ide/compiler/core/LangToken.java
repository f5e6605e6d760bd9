/*
 * Stores a token's presentation, type, start, length and text as given, and derives its end from
 * start plus length.
 */
package com.bea.wli.ide.compiler.core;

import org.eclipse.jface.text.rules.IToken;

/**
 * A token read by a language's lexer.
 */
public class LangToken implements ILangToken {

    protected IToken _token;
    protected int _type;
    protected int _offset;
    protected int _length;
    protected String _lexeme;

    public LangToken(IToken token, int type, int offset, int length, String lexeme) {
        _token = token;
        _type = type;
        _offset = offset;
        _length = length;
        _lexeme = lexeme;
    }

    public int getType() {
        return _type;
    }

    public String getLexeme() {
        return _lexeme;
    }

    public int getStartingOffset() {
        return _offset;
    }

    public int getEndingOffset() {
        // The first offset after the token: offset 4 and length 3 give 7.
        return _offset + _length;
    }

    public int getLength() {
        return _length;
    }

    public IToken getToken() {
        return _token;
    }

    public String toString() {
        // E.g. type 5, lexeme "foo" and offset 4 give "5:foo@4".
        return _type + ":" + _lexeme + "@" + _offset;
    }
}
