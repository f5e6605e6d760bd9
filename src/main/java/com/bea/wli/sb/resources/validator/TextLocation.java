package com.bea.wli.sb.resources.validator;

import java.io.Serializable;

/**
 * Where in the text of a resource (a WSDL, a schema, an XQuery, a split-join...) a diagnostic was
 * found: line and column (1-based), and the character range; -1 where unknown.
 */
public class TextLocation implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final int _line;
    private final int _column;
    private final int _startChar;
    private final int _endChar;

    public TextLocation(int line, int column, int startChar, int endChar)
    {
        _line = line;
        _column = column;
        _startChar = startChar;
        _endChar = endChar;
    }

    public int getLine()
    {
        return _line;
    }

    public int getColumn()
    {
        return _column;
    }

    public int getStartChar()
    {
        return _startChar;
    }

    public int getEndChar()
    {
        return _endChar;
    }

    public String toString()
    {
        return "line " + _line + ", column " + _column;
    }
}
