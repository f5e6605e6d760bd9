// Stand-in for the application server's common security services (com.bea.common.security.service):
// a value (e.g. a password) failed the realm's validation rules; one message per broken rule.
package com.bea.common.security.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ValidationFailedException extends Exception {
    private static final long serialVersionUID = 1L;
    private final List<String> errors;

    public ValidationFailedException(Collection<String> errors) {
        super(String.join(" ", errors));
        this.errors = new ArrayList<String>(errors);
    }

    public Collection<String> getErrors() {
        return errors;
    }
}
