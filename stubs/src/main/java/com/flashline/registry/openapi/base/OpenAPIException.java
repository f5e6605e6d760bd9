// Stand-in for the repository's open API failure (com.flashline.registry.openapi.base).
package com.flashline.registry.openapi.base;

public class OpenAPIException extends Exception {
    private static final long serialVersionUID = 1L;

    public OpenAPIException(String message) {
        super(message);
    }

    public OpenAPIException(String message, Throwable cause) {
        super(message, cause);
    }
}
