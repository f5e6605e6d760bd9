package com.bea.alsb.process.bpel.ui.gef;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Texts of the split-join editor, from GraphModelEditorMessage.properties beside this class.
 */
public enum GraphModelEditorMessage {
    ERROR_LOADING_TITLE,
    ERROR_LOADING_MESSAGE;

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(GraphModelEditorMessage.class.getName());

    /** The text with the arguments in its {0}, {1}... */
    public String message(Object... args) {
        return MessageFormat.format(BUNDLE.getString(name()), args);
    }
}
