package com.bea.wli.ide.compiler.core;

/**
 * A message of a compilation: its type (ERROR, WARNING, INFO), text and place.
 */
public interface ICompilerDiagnostic {

    int ERROR = 0;
    int WARNING = 1;
    int INFO = 2;

    /** Attribute keys of {@link CompilerDiagnostic#setAttribute}. */
    int TYPE = 1;
    int MESSAGE = 2;
    int LINE = 3;
    int COLUMN = 4;
    int OFFSET = 5;
    int LENGTH = 6;

    int getType();

    String getMessage();

    /** 1-based, or -1 when unknown. */
    int getLine();

    /** 1-based, or -1 when unknown. */
    int getColumn();

    int getOffset();

    int getLength();

    Object getAttribute(int key);
}
