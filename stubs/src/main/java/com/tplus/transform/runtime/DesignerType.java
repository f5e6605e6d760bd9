// Stand-in for the native-format runtime's field types (com.tplus.transform.runtime): turns the
// text of a query parameter into the value the query takes.
package com.tplus.transform.runtime;

public enum DesignerType {

    STRING {
        public Object parse(String text) {
            return text;
        }
    };

    /**
     * A missing text (null) gives a null value.
     */
    public abstract Object parse(String text);
}
