/*
 * Adapts the graph model's selection to JFace's selection-provider contract. The constructor
 * registers a listener on the model. On each model selection change, that listener rebuilds the
 * selection from the model's selected objects. It sends one event to the plain listeners and then
 * to the post-selection listeners. setSelection sends the given selection through the same path
 * without changing the model.
 */
package com.bea.alsb.process.bpel.ui.gef;

import com.bea.alsb.process.common.core.graph.IGraphModel;

import java.util.List;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * The split-join editor's selection for the workbench: the graph objects selected in the model.
 * Listeners hear of each change of the model's selection; setSelection only tells them.
 */
public class GraphModelSelectionProvider implements IPostSelectionProvider {

    private final IGraphModel model;
    /**
     * IPostSelectionProvider keeps post-selection listeners separate from plain ones, so there are
     * two lists; both receive every event.
     */
    private final ListenerList listeners = new ListenerList();
    private final ListenerList postListeners = new ListenerList();

    public GraphModelSelectionProvider(IGraphModel model) {
        this.model = model;
        model.addGraphObjectSelectionListener(new IGraphModel.IGraphObjectSelectionListener() {
            public void selectionChanged() {
                fire(getSelection());
            }
        });
    }

    public ISelection getSelection() {
        List<?> selected = model.getSelectedObjects();
        // A null or empty list maps to the shared empty selection, so getSelection never returns
        // null.
        return selected == null || selected.isEmpty() ? StructuredSelection.EMPTY : new StructuredSelection(selected);
    }

    public void setSelection(ISelection selection) {
        // The model's selection is not updated, so a later getSelection still reports the model's
        // objects, not this argument.
        fire(selection);
    }

    private void fire(ISelection selection) {
        SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
        // getListeners returns a snapshot array, so a listener may remove itself while the loop
        // runs.
        for (Object listener : listeners.getListeners()) {
            ((ISelectionChangedListener) listener).selectionChanged(event);
        }
        for (Object listener : postListeners.getListeners()) {
            ((ISelectionChangedListener) listener).selectionChanged(event);
        }
    }

    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        listeners.add(listener);
    }

    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        listeners.remove(listener);
    }

    public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
        postListeners.add(listener);
    }

    public void removePostSelectionChangedListener(ISelectionChangedListener listener) {
        postListeners.remove(listener);
    }
}
