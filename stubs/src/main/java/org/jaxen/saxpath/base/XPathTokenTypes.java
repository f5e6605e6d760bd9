// Stand-in for the public token types of an XPath 1.0 lexer that no published jaxen exports (jaxen keeps
// its own package-private): the kinds of the XPath 1.0 grammar's tokens, numbered as jaxen numbers them.
package org.jaxen.saxpath.base;

public interface XPathTokenTypes {
    int EOF = -1;
    int SKIP = -2;
    int ERROR = -3;

    int EQUALS = 1;
    int NOT_EQUALS = 2;
    int LESS_THAN_SIGN = 3;
    int LESS_THAN_OR_EQUALS_SIGN = 4;
    int GREATER_THAN_SIGN = 5;
    int GREATER_THAN_OR_EQUALS_SIGN = 6;
    int PLUS = 7;
    int MINUS = 8;
    int STAR = 9;
    int MOD = 10;
    int DIV = 11;
    int SLASH = 12;
    int DOUBLE_SLASH = 13;
    int DOT = 14;
    int DOT_DOT = 15;
    int IDENTIFIER = 16;
    int AT = 17;
    int PIPE = 18;
    int COLON = 19;
    int DOUBLE_COLON = 20;
    int LEFT_BRACKET = 21;
    int RIGHT_BRACKET = 22;
    int LEFT_PAREN = 23;
    int RIGHT_PAREN = 24;
    int DOLLAR = 25;
    int LITERAL = 26;
    int AND = 27;
    int OR = 28;
    int DOUBLE = 29;
    int COMMA = 30;
}
