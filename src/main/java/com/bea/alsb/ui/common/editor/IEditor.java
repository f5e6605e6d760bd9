package com.bea.alsb.ui.common.editor;

import java.beans.PropertyChangeListener;

/**
 * An editing component that reports its changes to property listeners.
 */
public interface IEditor {

    void addPropertyListener(String aPropertyName, PropertyChangeListener aListener);

    void addPropertyListener(PropertyChangeListener aListener);

    void removePropertyListener(String aPropertyName, PropertyChangeListener aListener);

    void removePropertyListener(PropertyChangeListener aListener);
}
