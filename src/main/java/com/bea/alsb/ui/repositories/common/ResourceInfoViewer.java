/*
 * A composite holding a checkable two-column resource tree beside a column of buttons for
 * checking, unchecking, expanding and collapsing all rows. The tree's content and label providers
 * come from overridable factory methods. setRepository feeds a repository in as the viewer input
 * and checks every row. When the user changes check state, by clicking a row or a check button,
 * listeners registered under KEY_RESOURCES get a property change carrying the set of checked
 * resources, containers excluded.
 */
package com.bea.alsb.ui.repositories.common;

import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IResourceInfo;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.wli.config.Ref;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.dialogs.ContainerCheckedTreeViewer;

public class ResourceInfoViewer<RI extends IResourceInfo> extends Composite {

  /**
   * Property name for resource-selection events; listeners added with this key through addListener
   * receive them.
   */
  public static final String KEY_RESOURCES = "resources";

  protected PropertyChangeSupport _listeners = new PropertyChangeSupport(this);

  protected ContainerCheckedTreeViewer _viewer;

  protected ResourceInfoLabelProvider _labelProvider;

  protected ICheckStateListener _checkStateListener;

  protected IRepository<RI, ?, ?, ?> _repository;


  public ResourceInfoViewer(Composite parent) {
    super(parent, SWT.NONE);
    setLayout(new GridLayout());
    setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL));

    createControls(this);
    addListeners();
  }

  public void addListener(String key, PropertyChangeListener listener) {
    _listeners.addPropertyChangeListener(key, listener);
  }

  public void removeListener(String key, PropertyChangeListener listener) {
    _listeners.removePropertyChangeListener(key, listener);
  }

  /**
   * Override point; createControls calls it once with the new viewer, so the label provider can
   * listen to that viewer's expand and collapse events.
   */
  protected ResourceInfoLabelProvider getLabelProvider(TreeViewer viewer) {
    return new ResourceInfoLabelProvider(viewer);
  }

  protected ResourceInfoContentProvider getContentProvider() {
    return new ResourceInfoContentProvider();
  }

  protected void createControls(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(2, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL));

    Tree tree = createTree(composite);

    ContainerCheckedTreeViewer viewer = new ContainerCheckedTreeViewer(tree);
    viewer.getControl().setFont(parent.getFont());

    GridData gd = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
    // Keeps the tree's preferred height small; FILL_BOTH still lets it grow into the space it is
    // given.
    gd.heightHint = 64;
    viewer.getControl().setLayoutData(gd);
    viewer.setContentProvider(getContentProvider());
    _labelProvider = getLabelProvider(viewer);
    viewer.setLabelProvider(_labelProvider);
    // A null input makes the content provider reset to an empty map, so the tree starts empty and
    // getElements has a map to read before any repository is set.
    viewer.setInput(null);
    _viewer = viewer;

    createButtonBar(composite);
  }

  protected Tree createTree(Composite parent) {
    Tree tree = new Tree(parent,
        SWT.BORDER | SWT.MULTI | SWT.CHECK | SWT.H_SCROLL | SWT.V_SCROLL);
    tree.setHeaderVisible(true);

    TreeColumn resource = new TreeColumn(tree, SWT.LEFT);
    resource.setText(RepositoriesMessages.Resource_Info_resource_header);
    resource.setWidth(250);

    TreeColumn operation = new TreeColumn(tree, SWT.LEFT);
    operation.setText(RepositoriesMessages.Resource_Info_operation_header);
    operation.setWidth(70);

    return tree;
  }

  private void createButtonBar(Composite parent) {
    Composite group = new Composite(parent, SWT.NONE);

    GridLayout layout = new GridLayout(1, true);
    layout.marginWidth = 0;
    layout.marginHeight = 4;
    group.setLayout(layout);
    GridData data = new GridData();
    data.verticalAlignment = GridData.BEGINNING;
    group.setLayoutData(data);

    Button selectAll = new Button(group, SWT.PUSH);
    selectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    selectAll.setFont(parent.getFont());
    selectAll.setText(RepositoriesMessages.ConfigJar_select_all);
    selectAll.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent selectionEvent) {
        // setAllChecked is programmatic and fires no check-state event, so the selection change is
        // reported explicitly.
        _viewer.setAllChecked(true);
        onResourcesChanged();
      }

      public void widgetDefaultSelected(SelectionEvent selectionEvent) {
      }
    });

    Button deselectAll = new Button(group, SWT.PUSH);
    deselectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    deselectAll.setFont(parent.getFont());
    deselectAll.setText(RepositoriesMessages.ConfigJar_deselect_all);
    deselectAll.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent selectionEvent) {
        _viewer.setAllChecked(false);
        onResourcesChanged();
      }

      public void widgetDefaultSelected(SelectionEvent selectionEvent) {
      }
    });

    //separator
    new Label(group, SWT.NONE);

    Button expand = new Button(group, SWT.PUSH);
    expand.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    expand.setFont(parent.getFont());
    expand.setText(RepositoriesMessages.ConfigJar_expand_all);
    expand.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent selectionEvent) {
        _viewer.expandAll();
        // Refresh re-runs the label provider so container summaries match the new expanded state
        // of every row.
        _viewer.refresh();
      }

      public void widgetDefaultSelected(SelectionEvent selectionEvent) {
      }
    });

    Button collapse = new Button(group, SWT.PUSH);
    collapse.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    collapse.setFont(parent.getFont());
    collapse.setText(RepositoriesMessages.ConfigJar_collapse_all);
    collapse.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent selectionEvent) {
        _viewer.collapseAll();
        _viewer.refresh();
      }

      public void widgetDefaultSelected(SelectionEvent selectionEvent) {
      }
    });
  }

  protected void addListeners() {
    // The handler ignores the event and rebuilds the whole checked set, so the result stays
    // correct however many rows one click changed.
    _checkStateListener = new ICheckStateListener() {
      public void checkStateChanged(CheckStateChangedEvent event) {
        //expectedly, when one resource is checked/unchecked all hierarchy of containers
        //got checked/unchecked as well
        onResourcesChanged();
      }
    };
    _viewer.addCheckStateListener(_checkStateListener);
  }

  protected void onResourcesChanged() {
    Set<RI> resources = getSelectedResources();
    // With a null old value PropertyChangeSupport never treats the event as unchanged, so it is
    // delivered even when the checked set equals the previous one.
    PropertyChangeEvent event = new PropertyChangeEvent(this, KEY_RESOURCES, null, resources);
    _listeners.firePropertyChange(event);
  }

  @SuppressWarnings("unchecked")
  public void setRepository(IRepository<RI, ?, ?, ?> repository, boolean expand) {
    // The label provider gets the container before the input changes, so the first labels computed
    // for the new rows use it; a null repository clears both.
    _labelProvider.setContainer(repository == null ? null : repository.getContainer());
    _viewer.setInput(repository);
    // This does not notify KEY_RESOURCES listeners; callers that need the initial selection read
    // getSelectedResources.
    _viewer.setAllChecked(true);
    if (expand) {
            _viewer.expandAll();
            _viewer.refresh();
    }
  }

  public Set<RI> getSelectedResources() {
    Set<RI> resources = new HashSet<RI>();
    // Checked container rows are skipped; only resource rows are returned.
    for (Object o : _viewer.getCheckedElements()) {
      if (o instanceof IResourceInfo) {
        resources.add((RI)o);
      }
    }

    return resources;
  }


  /**
   * Contract for container rows: Delete means every child is a full delete, Deletes means some
   * children are, and Updates means updates without deletes; a null operation means there is no
   * summary.
   */
  public static interface IContainerInfo {
    public static enum Operation {
      Delete, Deletes, Updates
    };

    Ref getRef();

    Operation getOperation();

    Object[] getChildren();
  }
}
