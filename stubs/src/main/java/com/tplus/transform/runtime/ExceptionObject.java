// Stand-in for the native-format runtime's recorded error (com.tplus.transform.runtime): one rule
// a field of a message breaks, found by validation.
package com.tplus.transform.runtime;

public class ExceptionObject {

    private final String field;
    private final String message;

    public ExceptionObject(String field, String message) {
        this.field = field;
        this.message = message;
    }

    public String getMessage() {
        return field == null ? message : "Field " + field + ": " + message;
    }
}
