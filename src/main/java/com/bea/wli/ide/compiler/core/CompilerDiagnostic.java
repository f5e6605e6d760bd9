/*
 * Holds a diagnostic's values in a map keyed by the int constants of ICompilerDiagnostic, and
 * reads them back through typed getters that fall back to defaults when a value is missing or of
 * the wrong kind.
 */
package com.bea.wli.ide.compiler.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A diagnostic filled attribute by attribute (see the keys of {@link ICompilerDiagnostic}).
 */
public class CompilerDiagnostic implements ICompilerDiagnostic {

    private final Map<Integer, Object> attributes = new HashMap<Integer, Object>();

    public CompilerDiagnostic() {
    }

    public void setAttribute(int key, Object value) {
        attributes.put(key, value);
    }

    public Object getAttribute(int key) {
        return attributes.get(key);
    }

    /**
     * Only Number values count; a missing key, or a value such as the String "3", gives
     * defaultValue.
     */
    private int intAttribute(int key, int defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public int getType() {
        // An unset type reads as ERROR, so CompilerResult.hasErrors counts such a diagnostic as an
        // error.
        return intAttribute(TYPE, ERROR);
    }

    public String getMessage() {
        Object value = attributes.get(MESSAGE);
        return value == null ? null : value.toString();
    }

    public int getLine() {
        return intAttribute(LINE, -1);
    }

    public int getColumn() {
        return intAttribute(COLUMN, -1);
    }

    public int getOffset() {
        return intAttribute(OFFSET, 0);
    }

    public int getLength() {
        return intAttribute(LENGTH, 0);
    }

    public String toString() {
        return getMessage() + " (" + getLine() + ":" + getColumn() + ")";
    }
}
