/*
 * Keeps an SWT list or combo filled with the names of the container service's containers, sorted
 * by name ignoring case. The constructor reads the service, builds the widget through the subclass
 * hook createSelector, and then subscribes to the service's created and deleted events. Selection
 * changes, whether made by the user or in code, are re-published to listeners as
 * SELECTED_CONTAINER_PROPERTY. Names are the only link between widget items and containers: each
 * lookup goes back to the service by the item text.
 */
package com.bea.alsb.ui.containers.selection;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;
import com.bea.alsb.ui.containers.selection.swt.ISelectorControl;
import com.bea.alsb.ui.internal.ContainerMessages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * An SWT control to select containers
 *
 */
public abstract   class ContainerSelector {
	
	public static final String SELECTED_CONTAINER_PROPERTY = "SELECTED_CONTAINER_PROPERTY";
	private static final String DEFAULT_CONTAINER_LABEL = ContainerMessages.ContainerSelectorDefault; 
	
	private ISelectorControl selectorControl;
	private PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private PropertyChangeListener  serviceListener;
	
	private IContainerService service;
	
	public ContainerSelector(Composite parent) {
		super();
		// The service must be set before createControl, because filling the widget reads the
		// container list from it.
		service = AlsbCore.getContainerService();
		createControl(parent);
		// Runs after createControl, since the dispose hook is attached to the widget built there.
		createListeners();

	}
	
	public void setShowDefault(boolean showDefault) {
		int count = selectorControl.getItemCount();

		// The placeholder label is added only to an empty widget, and it is removed only when it
		// is the sole item. For example, with no containers and showDefault true, item 0 becomes
		// the label and is selected.
		if (count == 0 && showDefault) {
			selectorControl.add(DEFAULT_CONTAINER_LABEL);
			//set the selection index if it's not already set
			selectorControl.select(0);
		}
		else if (count == 1 && !showDefault &&
				DEFAULT_CONTAINER_LABEL.equals(selectorControl.getItem(0))) {
			selectorControl.remove(DEFAULT_CONTAINER_LABEL);
			//clear the selection index if it's not already unselected
			selectorControl.clearSelection();
		}
	}
	
	public IContainer getContainer(int index) {
		// Out-of-range indices, including the -1 reported when nothing is selected, give null
		// instead of an exception.
		if (index<0 || index>=selectorControl.getItemCount()) { return null; }
		String name = String.valueOf(selectorControl.getItem(index));
		return service.getContainer(name);
	}
	
	public IContainer getSelectedContainer() {
		return getContainer(selectorControl.getSelectionIndex());
	}
	
	public void setDefaultEnabled(boolean enabled) {
		
	}
	
	public void setSelectedContainer(IContainer container) {
		if (container==null) {
			selectorControl.clearSelection();
		}
		else {
			int index = selectorControl.indexOf(container.getName());
			selectorControl.select(index);
		}
		// Fired whether or not the selection changed, so listeners always receive the current
		// container, which may be null.
		fireSelectionEvent();
	}
	
	public void addPropertyListener(PropertyChangeListener  listener) {
		listeners.addPropertyChangeListener(listener);
	}
	
	public void removePropertyListener(PropertyChangeListener  listener) {
		listeners.removePropertyChangeListener(listener);
	}
	
	public void addPropertyListener(String p, PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(p,listener);
	}

	public void removePropertyListener(String p, PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(p,listener);
	}
	

	protected abstract ISelectorControl createSelector(Composite parent);
	
	private void createListeners() {
		serviceListener = new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent evt) {
				// syncExec runs the widget update on the display thread and blocks the service's
				// caller until it finishes.
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						String prop = evt.getPropertyName();
						if ("CONTAINER_CREATED_PROPERTY".equals(prop)) {
							IContainer container = (IContainer)evt.getNewValue();
							onContainerAdd(container);							
						}
						else if ("CONTAINER_DELETED_PROPERTY".equals(prop)) {
							IContainer container = (IContainer)evt.getNewValue();
							// A deleted container is looked up by the name in the event's new
							// value, not the old one.
							selectorControl.remove(container.getName());
						}
					}
				});
			}
		};
		service.addPropertyListener(serviceListener);
		// Unregistering on dispose stops the service from calling into a widget that no longer
		// exists.
		selectorControl.getControl().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				service.removePropertyListener(serviceListener);
				selectorControl.getControl().removeDisposeListener(this);
			}
		});
		
	}
	
	private void createControl(Composite parent) {
		selectorControl = createSelector(parent);
		selectorControl.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// empty
			}
			public void widgetSelected(SelectionEvent e) {
				fireSelectionEvent();
			}
		});
		for (IContainer c : getSortedContainers()) {
			selectorControl.add(c.getName());
		}
		// The first sorted container is selected at start; listeners added later will not see this
		// initial event.
		if( selectorControl.getItemCount()>0 ){
			IContainer container = getContainer(0);
			setSelectedContainer(container);
		}
		

	}
	
	private ArrayList<IContainer> getSortedContainers(){
		ArrayList<IContainer> al = new ArrayList<IContainer>(service.getContainers());
		// Sorting ignores case, so "Alpha", "beta", "Gamma" keep that order rather than placing
		// "Gamma" first.
		Collections.sort( al , new Comparator<IContainer>() {
			public int compare(IContainer o1, IContainer o2) {
				return o1.getName().compareToIgnoreCase(o2.getName());
			}
		});
		return al;
	}
	
	private void onContainerAdd(IContainer container) {
		// The placeholder is removed first so that widget positions line up with the sorted
		// container list.
		setShowDefault(false);
		ArrayList<IContainer> al = getSortedContainers();
		// The insertion position comes from the new container's rank among all containers. This
		// relies on the widget holding the other names in the same order. Example: with items
		// Alpha and gamma, adding beta gives index 1, so the widget reads Alpha, beta, gamma.
		int index = al.indexOf(container);
		selectorControl.add(container.getName(), index);
		// The new container is selected automatically only if it is the first and only item.
		if (selectorControl.getItemCount() == 1) {
			setSelectedContainer(container);
		}
	}
	
	private void fireSelectionEvent() {
		// The old value passed is always null, which makes PropertyChangeSupport fire the event
		// every time, even when the new value is null too.
		listeners.firePropertyChange(SELECTED_CONTAINER_PROPERTY, null, getSelectedContainer());
	}
	

}
