package com.bea.wli.sb.transports.ui;

import com.bea.alsb.presentation.ViewField;

/**
 * A read-only field of a transport's configuration summary: a plain value, an array of values, or
 * a transport UI object whose values are shown.
 */
public class TransportViewField extends ViewField {

    public TransportViewField(String label, Object value) {
        super(label, value);
    }

    public TransportViewField(String name, String label, Object value) {
        super(name, label, value);
    }
}
