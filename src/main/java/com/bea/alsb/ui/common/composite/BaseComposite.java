/*
 * Composite that fills its parent's grid cell and lays out its children in one column with no
 * margins, and keeps a registry of property change listeners. Subclasses fire events either
 * directly on the calling thread or queued on the display thread. addListeners installs a dispose
 * listener that calls removeListeners when the widget is disposed, so the two are meant to be
 * called in that order.
 */
package com.bea.alsb.ui.common.composite;

import com.bea.alsb.ui.common.editor.IEditor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class BaseComposite
    extends Composite
    implements IEditor {


    public BaseComposite(Composite aParent, int aStyle) {
        super(aParent, aStyle);
        // GridData only takes effect when the parent uses a GridLayout.
        setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout topLevelLayout = new GridLayout(1, false);
        topLevelLayout.marginHeight = 0;
        topLevelLayout.marginWidth = 0;
        setLayout(topLevelLayout);
    }


    /**
     * The composite itself is the event source seen by listeners.
     */
    private PropertyChangeSupport listeners = new PropertyChangeSupport(this);


    public void addPropertyListener(String aPropertyName, PropertyChangeListener aListener) {
        listeners.addPropertyChangeListener(aPropertyName, aListener);
    }


    public void addPropertyListener(PropertyChangeListener aListener) {
        listeners.addPropertyChangeListener(aListener);
    }


    public void removePropertyListener(String aPropertyName, PropertyChangeListener aListener) {
        listeners.removePropertyChangeListener(aPropertyName, aListener);
    }


    public void removePropertyListener(PropertyChangeListener aListener) {
        listeners.removePropertyChangeListener(aListener);
    }


    protected void firePropertyEvent(String aPropertyName, Object anOldValue, Object aNewValue) {
        // PropertyChangeSupport skips notification when old and new values are equal and non-null,
        // so firing with an unchanged value notifies no one.
        listeners.firePropertyChange(aPropertyName, anOldValue, aNewValue);
    }


    protected void fireAsyncPropertyEvent(final String aPropertyName, final Object anOldValue, final Object aNewValue) {
        // asyncExec queues the event on the UI thread and returns at once, so listeners run later,
        // after the caller has finished.
        getDisplay().asyncExec(new Runnable() {
            public void run() {
                firePropertyEvent(aPropertyName, anOldValue, aNewValue);
            }
        });
    }


    private DisposeListener disposeListener;


    protected void addListeners() {
        disposeListener = new DisposeListener() {
            public void widgetDisposed(DisposeEvent aDisposeEvent) {
                // Disposal triggers the cleanup, detaching the dispose listener itself.
                removeListeners();
            }
        };
        addDisposeListener(disposeListener);
    }


    protected void removeListeners() {
        removeDisposeListener(disposeListener);
        // Clearing the field lets addListeners install a fresh listener afterwards.
        disposeListener = null;
    }
    
}
