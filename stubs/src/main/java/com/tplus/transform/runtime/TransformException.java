// Stand-in for the native-format runtime's failure (com.tplus.transform.runtime): a message that
// cannot be parsed, validated, serialized, mapped or persisted.
package com.tplus.transform.runtime;

public class TransformException extends Exception {

    public TransformException(String message) {
        super(message);
    }

    public TransformException(String message, Throwable cause) {
        super(message, cause);
    }
}
