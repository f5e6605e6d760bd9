// Stand-in for the repository harvester's failure type (com.oracle.oer.sync.framework).
package com.oracle.oer.sync.framework;

public class MetadataIntrospectionException extends Exception {
    private static final long serialVersionUID = 1L;

    public MetadataIntrospectionException(String message) {
        super(message);
    }

    public MetadataIntrospectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
