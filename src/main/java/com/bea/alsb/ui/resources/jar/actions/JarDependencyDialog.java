/*
 * A JFace title-area dialog that edits, in place, the ordered list of archive references of one
 * jar. The constructor loads the container's workspace archives and the edited jar's classpath;
 * when that load fails, open() returns CANCEL without showing anything. The left tree is built by
 * MyTreeContentProvider from a flat set of unreferenced jars and grouped by folder. The right list
 * reads _jarClassPath.archives directly. Each button changes that list and the provider's set,
 * then refreshes the viewers. A jar whose own classpath already lists the edited jar cannot be
 * added, and that check is cached per file.
 */
package com.bea.alsb.ui.resources.jar.actions;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.control.AlsbResourceLabelProvider;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.jar.Messages;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to allow user to add/remove jar references to a binary archive in
 * the project
 */
public class JarDependencyDialog extends TitleAreaDialog {
  private final IResourceService _resourceService;
  private final IResourceMetadataService _metaService;
  private final IFile _editJarFile;

  private final IContainer _container;
  private Button _addButton;
  private Button _addAllButton;
  private Button _removeButton;
  private Button _removeAllButton;
  private Button _upButton;
  private Button _downButton;
  private TreeViewer _jarTreeViewer;
  private MyTreeContentProvider _treeProvider;
  private ListViewer _jarRefsListViewer;
  /**
   * The object being edited. Every button mutates its archives list directly and the dialog keeps
   * no copy, so getClassPath() returns whatever state the user left.
   */
  private IResourceService.ArchiveClassPath _jarClassPath;
  /**
   * A snapshot taken at construction. Remove and Remove All use it to decide whether a reference
   * goes back into the tree or needs confirmation before it is dropped.
   */
  private Set<IFile> _workspaceJars;
  /**
   * Maps a jar to whether its own classpath lists the edited jar. Entries are added by LeafNode
   * and never cleared, so rebuilding the tree does not reload classpaths. Add All reads it to
   * split off rejected jars.
   */
  private final HashMap<IFile, Boolean> _cyclicDependencyCache;
  
  private static final int VIEWER_WIDTH = 210;

  public JarDependencyDialog(Shell parent, IFile editJar, IContainer container) {
    super(parent);
    
    _editJarFile = editJar;
    _container = container;
    _resourceService = AlsbCore.getResourceService();
    _metaService = AlsbCore.getResourceMetadataService();
    _cyclicDependencyCache = new HashMap<IFile, Boolean>();

    // If the metadata lookup fails, this is an empty set. Every referenced jar then counts as
    // non-workspace, and removing it asks for confirmation.
    _workspaceJars = getWorkspaceJarFiles();
    // If loading fails the error is logged and shown, _jarClassPath stays null and open() does not
    // open the dialog.
    try {
      _jarClassPath = _resourceService.getArchiveClassPath(editJar);
    } catch (Exception e) {
      CommonPlugin.logError("com.bea.alsb.ui", "Unable to load jar classpath", e);
      MessageDialog.openError(parent, Messages.ModifyJarDependencies_Error_title,
          MessageFormat.format(Messages.ModifyJarDependencies_Error_message, editJar.getName(), e.getMessage()));
    }
  }

  /**
   * Without the edited jar's classpath there is nothing to edit: the dialog is not opened and
   * CANCEL is returned.
   */
  @Override
  public int open() {
    if (_jarClassPath == null) {
      return CANCEL;
    }
    return super.open();
  }

  /**
   * Returns null when the constructor could not load the classpath; otherwise it returns the same
   * object the dialog edits.
   */
  public IResourceService.ArchiveClassPath getClassPath() {
    return _jarClassPath;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.Dialog#create()
   */
  @Override
  public void create() {
    super.create();
    // This must run after super.create(), because the OK button that validateJarReferences enables
    // or disables only exists once the button bar has been built.
    validateJarReferences(_jarClassPath.archives);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
   */
  @Override
  protected Control createContents(Composite parent) {
    Control control = super.createContents(parent);
    setTitle(MessageFormat.format(Messages.ModifyJarDependencies_Dialog_title, _editJarFile.getName()));
    setMessage(Messages.ModifyJarDependencies_Dialog_msg);
    return control;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
   */
  @Override
  protected void configureShell(Shell shell) {
    super.configureShell(shell);
    shell.setText(Messages.ModifyJarDependencies_Dialog_shelltitle);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
   */
  public Control createDialogArea(Composite parent) {
    // Creation order fixes the four columns of the main grid: tree, Add/Remove buttons, list,
    // Up/Down. Listeners are registered and button state is set only after both viewers and all
    // buttons exist, since those steps touch each of them.
    Composite composite = createMainComposite(parent);
    
    _jarTreeViewer = createTreeViewer(createViewerComposite(composite));
    
    createButtons(createButtonComposite(composite));
    
    _jarRefsListViewer = createListViewer(createViewerComposite(composite));
    
    createButtonArea(createOtherButtonComposite(composite));
    
    registerButtonListeners();

    setButtonState();
    
    return composite;
  }

  private Composite createMainComposite(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    // Four unequal columns, filled left to right by the four child composites that
    // createDialogArea creates.
    GridLayout layout = new GridLayout(4, false);
    layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
    layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
    layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
    composite.setLayout(layout);
    GridData data = new GridData(GridData.FILL_BOTH);
    composite.setLayoutData(data);
    applyDialogFont(composite);
    
    return composite;
  }

  private Composite createViewerComposite(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
    layout.marginWidth = 0;
    layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
    layout.numColumns = 1;
    composite.setLayout(layout);
    GridData data = new GridData(GridData.FILL_BOTH);
    data.verticalSpan = 4;
    composite.setLayoutData(data);
    applyDialogFont(composite);
    
    return composite;
  }

  private Composite createButtonComposite(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
    layout.marginWidth = 0;
    layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
    layout.numColumns = 1;
    composite.setLayout(layout);
    GridData data = new GridData(GridData.FILL_BOTH);
    data.verticalSpan = 3;
    composite.setLayoutData(data);
    applyDialogFont(composite);
    
    return composite;
  }

  private void createButtons(Composite parent) {
    // The button column holds two stacked composites: Add/Remove centred vertically, then Add
    // All/Remove All aligned to the top of their cell.
    Composite composite = new Composite( parent, SWT.NONE);
    composite.setLayout( new GridLayout( 1, false));
    GridData data = new GridData(GridData.FILL_BOTH);
    data.verticalAlignment = GridData.CENTER;
    composite.setLayoutData(data);
    
    _addButton = new Button(composite, SWT.PUSH);
    _addButton.setText(" " + Messages.ModifyJarDependencies_Dialog_AddButton + " ");
    GridData gridData = new GridData(GridData.FILL_BOTH);
    _addButton.setLayoutData(gridData);
    
    _removeButton = new Button(composite, SWT.PUSH);
    _removeButton.setText(" " + Messages.ModifyJarDependencies_Dialog_RemoveButton + " ");
    gridData = new GridData(GridData.FILL_BOTH);
    _removeButton.setLayoutData(gridData);

    composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout(1, false));
    data = new GridData(GridData.FILL_BOTH);
    data.verticalAlignment = GridData.BEGINNING;
    composite.setLayoutData(data);

    _addAllButton = new Button(composite, SWT.PUSH);
    _addAllButton.setText(" " + Messages.ModifyJarDependencies_Dialog_AddAllButton + " ");
    gridData = new GridData(GridData.FILL_BOTH);
    _addAllButton.setLayoutData(gridData);
    
    _removeAllButton = new Button(composite, SWT.PUSH);
    _removeAllButton.setText(" " + Messages.ModifyJarDependencies_Dialog_RemoveAllButton + " ");
    gridData = new GridData(GridData.FILL_BOTH);
    _removeAllButton.setLayoutData(gridData);
  }

  private Composite createOtherButtonComposite(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout());
    GridData data = new GridData(GridData.FILL_VERTICAL);
    // Shifts the Up/Down buttons down by 40 pixels from the top of their column.
    data.verticalIndent = 40;
    composite.setLayoutData(data);
    applyDialogFont(composite);
    
    return composite;
  }

  /**
   * Create the Up and Down move buttons
   */
  private void createButtonArea(Composite parent) {
    _upButton = new Button(parent, SWT.PUSH);
    _upButton.setText(EditorMessages.UP);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    _upButton.setLayoutData(gridData);
    
    _downButton = new Button(parent, SWT.PUSH);
    _downButton.setText(EditorMessages.DOWN);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    _downButton.setLayoutData(gridData);
  }

  private Set<IFile> getUnreferencedJarFiles(List<IFile> existing) {
    // The list is fetched again rather than taken from _workspaceJars. Example: workspace {a, b,
    // c, edited}, existing [b] gives {a, c}. The edited jar is removed so it can never be offered
    // as a reference to itself.
    Set<IFile> jarFiles = getWorkspaceJarFiles();
    jarFiles.removeAll(existing); // remove all that are referenced
    
    // make sure edited jar is not in the list
    if (jarFiles.contains(_editJarFile)) {
      jarFiles.remove(_editJarFile);
    }
    return jarFiles;
  }
  
  private Set<IFile> getWorkspaceJarFiles() {
    try {
      // Looks up resources of type "Archive" in the dialog's container. Any exception is logged
      // and turned into an empty, mutable set.
      return _metaService.getResources("Archive", _container);
    } catch (Exception e) {
      CommonPlugin.logError("com.bea.alsb.ui"
          , "Unable to load container jars"
          , e);
    }
    return new HashSet<IFile>();
  }

  /**
   * Create the list viewer of referenced jars
   */
  private ListViewer createListViewer(Composite parent) {
    Label label0 = new Label( parent, SWT.NONE);
    label0.setText(Messages.ModifyJarDependencies_Dialog_ListLabel);
    ListViewer listViewer = new ListViewer(parent);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    gridData.heightHint = 350;
    gridData.widthHint = VIEWER_WIDTH;
    listViewer.getList().setLayoutData(gridData);
    listViewer.setContentProvider(new MyListContentProvider());
    listViewer.setLabelProvider(new MyListLabelProvider());
    // MyListContentProvider ignores this input and reads _jarClassPath.archives on every refresh,
    // so a plain refresh() shows each change to that list.
    listViewer.setInput( "");
    listViewer.addSelectionChangedListener(new ISelectionChangedListener () {
      public void selectionChanged(SelectionChangedEvent event) {
        setButtonState();
      }
    });
    return listViewer;
  }

  /**
   * Create the tree viewer of unreferenced workspace jars
   */
  private TreeViewer createTreeViewer( Composite parent) {
    Label label0 = new Label( parent, SWT.NONE);
    label0.setText(Messages.ModifyJarDependencies_Dialog_TreeLabel);
    TreeViewer treeViewer = new TreeViewer( parent);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    gridData.heightHint = 350;
    gridData.widthHint = VIEWER_WIDTH;
    treeViewer.getTree().setLayoutData(gridData);
    _treeProvider = new MyTreeContentProvider();
    treeViewer.setContentProvider(_treeProvider);
    treeViewer.setLabelProvider(new MyTreeLabelProvider());
    // The default comparator sorts by label text, so folders and jars appear alphabetically
    // whatever order the input set has.
    treeViewer.setComparator(new ViewerComparator());
    
    // setInput calls inputChanged, which builds the node hierarchy. This set becomes the
    // provider's _currentInput and is then added to and removed from as jars move between the
    // viewers.
    treeViewer.setInput(getUnreferencedJarFiles(_jarClassPath.archives));
    treeViewer.addSelectionChangedListener(new ISelectionChangedListener () {
      public void selectionChanged(SelectionChangedEvent event) {
        setButtonState();
      }
    });

    return treeViewer;
  }

  /**
   * Register button listeners
   */
  private void registerButtonListeners() {
    _addButton.addSelectionListener(new DefaultSelectionListener() {
      public void widgetSelected( SelectionEvent e) {
        // Add selected resources
        ISelection sel = _jarTreeViewer.getSelection();
        if (sel.isEmpty()) {
          return;
        }
        
        // Only LeafNode segments are acted on, so a selected folder node adds nothing. Each
        // acceptable jar leaves the tree model and is appended to the end of the archives list.
        TreePath[] paths = ((TreeSelection) sel).getPaths();
        for (TreePath path : paths) {
          Object element = path.getLastSegment();
          if (element instanceof LeafNode) {
            LeafNode node = (LeafNode) element;
            // The flag was computed when the leaf was built: true when this jar's own classpath
            // already contains the edited jar, so adding it would make the two reference each
            // other.
            if (node.hasCyclicDependency()) {
              // don't allow add and notify user there is a cyclic dependency
              displayDependencyError(node.getResource());
            } else {
              // add and refresh viewers
              _treeProvider.removeNode(node);
              _jarClassPath.archives.add(node.getResource());
              _jarTreeViewer.refresh();
              _jarRefsListViewer.refresh();
            }
          }
        }

        setButtonState();
      }
    });
    
    _addAllButton.addSelectionListener(new DefaultSelectionListener() {
      public void widgetSelected( SelectionEvent e) {
        // This is the provider's live set. Jars marked true in the cache stay in the tree; all
        // others are appended to the archives list in the set's iteration order.
        Set<IFile> input = _treeProvider.getInput();
        Set<IFile> removeList = new HashSet<IFile>();
        for (IFile jar : input) {
          if (Boolean.TRUE.equals(_cyclicDependencyCache.get(jar))) {
            // remove jar from list
            removeList.add(jar);
          }
        }
        
        // Example: the tree holds {a, b, c} and b is cyclic. Then a and c are appended, the tree
        // is rebuilt from {b} alone, and one error dialog covers the rejected group. setInput
        // replaces the provider's set, so later removals add to the new set.
        if (!removeList.isEmpty()) {
          // display warning message
          input.removeAll(removeList);
          displayDependencyErrors(removeList);
          
          // add jar refs and set tree viewer input with jars that have cyclic 
          // dependencies
          _jarClassPath.archives.addAll(input);
          _jarTreeViewer.setInput(removeList);
          
        } else {
          // add all references to jars to list
          _jarClassPath.archives.addAll(input);
          _jarTreeViewer.setInput(new HashSet<IFile>());
        }
        _jarRefsListViewer.refresh();
        setButtonState();
      }
    });

    _upButton.addSelectionListener(new DefaultSelectionListener() {
      public void widgetSelected(SelectionEvent event) {
        ISelection sel = _jarRefsListViewer.getSelection();
        if (sel.isEmpty()) {
          return;
        }
        
        // With a single item there is nothing to reorder.
        org.eclipse.swt.widgets.List l = _jarRefsListViewer.getList();
        int count = l.getItemCount();
        if (count == 1) {
            return;
        }
        
        // Each selected element is swapped with its predecessor, in the order the selection lists
        // them, and the walk stops at the first element already at index 0. Example: [a, b, c]
        // with b and c selected becomes [b, a, c], then [b, c, a].
        List<?> elements = ((IStructuredSelection) sel).toList();
        for (Object element : elements) {
            int index = _jarClassPath.archives.indexOf(element);
            if (index == 0) {
            // don't move off end of list
            return;
            }
            // List.set returns the element it replaced, which is then written into the vacated
            // slot, completing the swap.
            IFile elem = _jarClassPath.archives.set(index - 1, (IFile)element);
            _jarClassPath.archives.set(index, elem);
        }
        
        _jarRefsListViewer.refresh();
        
      }      
    });
    
    _downButton.addSelectionListener(new DefaultSelectionListener() {
      public void widgetSelected(SelectionEvent event) {
        ISelection sel = _jarRefsListViewer.getSelection();
        if (sel.isEmpty()) {
          return;
        }

        org.eclipse.swt.widgets.List l = _jarRefsListViewer.getList();
        int count = l.getItemCount();
        if (count == 1) {
            return;
        }
        
        List<?> elements = ((IStructuredSelection) sel).toList();
        // Reversing makes the lowest selected element move first, so adjacent selected items do
        // not swap with each other. Example: [a, b, c] with a and b selected: b moves to give [a,
        // c, b], then a moves to give [c, a, b].
        Collections.reverse(elements);
        for (Object element : elements) {
            int index = _jarClassPath.archives.indexOf(element);
            // Stops at the first element already in the last position, or at the end of the list.
            if (index >= _jarClassPath.archives.size()-1) {
                // don't attempt to move item past end of list
                return;
            }
            IFile elem = _jarClassPath.archives.set(index + 1, (IFile)element);
            _jarClassPath.archives.set(index, elem);
        }
        
        _jarRefsListViewer.refresh();
        
      }      
    });

    _removeButton.addSelectionListener(new DefaultSelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        ISelection sel = _jarRefsListViewer.getSelection();
        if (sel.isEmpty()) {
          return;
        }
        
        List<?> elements = ((IStructuredSelection)sel).toList();

        for(Object element : elements) {
          if (element instanceof IFile) {
            // move selected resource back to tree
            if (_workspaceJars.contains((IFile)element)) {
              _treeProvider.addNode((IFile)element);
              _jarClassPath.archives.remove((IFile)element);
              _jarTreeViewer.refresh();
              _jarRefsListViewer.refresh();  
            } else {
              // just remove from list
              String message = MessageFormat.format(Messages.ModifyJarDependencies_Confirm_message,
                  ((IFile) element).getName(), _editJarFile.getName());
              
              // Declining returns at once, which leaves the remaining selected elements in place
              // and skips the button and validation updates below.
              if (MessageDialog.openConfirm(getShell(), Messages.ModifyJarDependencies_Confirm_title, message)) {
                _jarClassPath.archives.remove((IFile)element);
                _jarRefsListViewer.refresh();
              } else {
                // user chose not to remove reference to non-workspace jar
                return;
              }
            }
          }
        }

        setButtonState();
        // Re-validates because removing a missing jar may clear the error and re-enable OK.
        validateJarReferences(_jarClassPath.archives);
      }
    });

    _removeAllButton.addSelectionListener(new DefaultSelectionListener() {
      public void widgetSelected( SelectionEvent e) {
        // Copied to an array because the loop removes entries from the list it would otherwise be
        // iterating.
        IFile[] files = _jarClassPath.archives.toArray(new IFile[_jarClassPath.archives.size()]);

        // Despite its name, this becomes true after the first non-workspace jar is removed. The
        // question is therefore asked only once. Example: [w, x1, x2] where only w is a workspace
        // jar: w goes to the tree, x1 prompts, and x2 is then removed without a prompt.
        boolean firstTime = false;
        for (IFile file : files) {
          if(!_workspaceJars.contains(file)) {
            // not a workspace jar so, just remove from list
            String message = MessageFormat.format(Messages.ModifyJarDependencies_Removeall_message,
                _editJarFile.getName());

            // Answering no breaks out of the loop, so this jar and every later entry, workspace
            // jars included, stay in the list.
            if(!firstTime && !MessageDialog.openQuestion(getShell(),
                Messages.ModifyJarDependencies_Confirm_title, message)) {
              // user does not wish to remove non-workspace files
              break;
            }
            // remove
            _jarClassPath.archives.remove(file);
            firstTime = true;
          } else {
            // add to tree and remove from list
            _treeProvider.addNode(file);
            _jarClassPath.archives.remove(file);
          }
        }

        _jarTreeViewer.refresh();
        _jarRefsListViewer.refresh();
        setButtonState();
        validateJarReferences(_jarClassPath.archives);
      }
    });


  }

  /**
   * Button state depends on viewer contents and selection
   */
  private void setButtonState() {
    // between viewers
    org.eclipse.swt.widgets.Tree t = _jarTreeViewer.getTree();
    // Tree.getItemCount counts only top-level items, which is enough because any remaining jar
    // keeps at least one top-level folder node. Up and Down are not managed here.
    _addAllButton.setEnabled(t.getItemCount() > 0);
    org.eclipse.swt.widgets.List l = _jarRefsListViewer.getList();
    _removeAllButton.setEnabled(l.getItemCount() > 0);
    
    // tree
    ISelection selection = _jarTreeViewer.getSelection();
    _addButton.setEnabled(!selection.isEmpty()); 
    
    // list viewer
    selection = _jarRefsListViewer.getSelection();
    _removeButton.setEnabled(!selection.isEmpty());
  }
  
  /**
   * validate the jar references
   */
  private void validateJarReferences(List<IFile> files) {
    
    // make sure they all exist
    for (IFile file : files) {
      // The first missing file disables OK and shows its full path, and checking stops there. When
      // every file exists, including when the list is empty, the error is cleared and OK is
      // enabled.
      if (!file.exists()) {
        getButton(IDialogConstants.OK_ID).setEnabled(false); 
        setErrorMessage(Messages.ModifyJarDependencies_JarDoesNotExist_message + file.getFullPath().toOSString());
        return;
      }
    }
    
    // clear
    setErrorMessage(null);
    getButton(IDialogConstants.OK_ID).setEnabled(true);
  }
  
  private void displayDependencyError(IFile jar) {
    // The rejected jar's path is the first format argument and the edited jar's path the second.
    String message = MessageFormat.format(Messages.ModifyJarDependencies_CyclicErrorDialog_text,
        jar.getFullPath().toString(), _editJarFile.getFullPath().toString());
    MessageDialog.openError(getShell(), Messages.ModifyJarDependencies_CyclicErrorDialog_title, message);
  }
  
  private void displayDependencyErrors(Set<IFile> jars) {
    // The message is formatted with the edited jar's path only.
    String message = MessageFormat.format(Messages.ModifyJarDependencies_CyclicErrorDialog_multitext,
        _editJarFile.getFullPath().toString());
    MessageDialog.openError(getShell(), Messages.ModifyJarDependencies_CyclicErrorDialog_title, message);
  }
  
  private class MyListContentProvider implements IStructuredContentProvider {

    public void dispose() {
      // NOOP
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
      // NOOP
    }

    public Object[] getElements(Object inputElement) {
      // Builds a fresh array from the archives list on each call, so the list shows the current
      // order after every refresh.
      return _jarClassPath.archives.toArray();
    }
    
  }
  
  private class MyListLabelProvider implements ILabelProvider {

    public Image getImage(Object element) {
      return null;
    }

    public String getText(Object element) {
      if (element instanceof IFile) {
        // Shows the workspace path without its leading separator, e.g. "/proj/lib/a.jar" becomes
        // "proj/lib/a.jar".
        return ((IFile) element).getFullPath().makeRelative().toString();
      }
      return "";
    }

    public void addListener(ILabelProviderListener listener) {
      // NOOP
    }

    public void dispose() {
      // NOOP
    }

    public boolean isLabelProperty(Object element, String property) {
      return false;
    }

    public void removeListener(ILabelProviderListener listener) {
      // NOOP
    }
    
  }
    
  private class MyTreeLabelProvider extends AlsbResourceLabelProvider {
    /**
     * Tree elements are node wrappers; the label and icon come from the wrapped resource through
     * the inherited provider.
     */
    public String getText(Object element) {
      if(element instanceof ITreeNode) {
        return super.getText(((ITreeNode)element).getResource());
      }
      return null;
    }

    public Image getImage( Object element) {
      if(element instanceof ITreeNode) {
        return super.getImage(((ITreeNode)element).getResource());
      }
      return null;
    }
  }

  private interface ITreeNode {
    public IResource getResource();
    public InternalNode getParent();    
  }
  
  /**
   * A folder or project level of the tree. The root has a null resource and a null parent and is
   * never displayed.
   */
  private class InternalNode implements ITreeNode {
    private final ArrayList<ITreeNode> _children;
    private final InternalNode _parent;
    private final IResource _resource;
    
    protected InternalNode(IResource resource, InternalNode parent) {
      _children = new ArrayList<ITreeNode>();
      _parent = parent;
      _resource = resource;
    }
    
    public IResource getResource() {
      return _resource;
    }
    
    public InternalNode getParent() {
      return _parent;
    }
    
    /**
     * Because equality is by resource, adding a node for a folder that is already a child returns
     * the existing node, so jars in the same folder share one branch.
     */
    protected ITreeNode addChild(ITreeNode child) {
      int pos = _children.indexOf(child);
      if (pos > -1) {
        return _children.get(pos);
      } else {
        _children.add(child);
        return child;
      }
    }
    
    protected void removeChild(ITreeNode child) {
      _children.remove(child);
    }
    
    protected InternalNode getChild(InternalNode node) {
      int pos = _children.indexOf(node);
      if (pos > -1) {
        return (InternalNode) _children.get(pos);
      } 
      return null;
    }

    protected boolean hasChildren() {
      return !_children.isEmpty();
    }
    
    protected Object[] getChildren() {
      return _children.toArray();
    }
    
    /**
     * Compares represented resources only, which lets indexOf and remove find a folder node built
     * separately for the same container.
     */
    public boolean equals(Object obj) {
      if (obj instanceof InternalNode) {
        return _resource.equals(((InternalNode) obj).getResource());
      }
      return false;
    }
  }
  
  /**
   * A selectable jar. Its cyclic flag is fixed when the node is built, so each rebuild of the tree
   * re-evaluates it through the cache.
   */
  private class LeafNode implements ITreeNode {
    
    private final IFile _jarFile;
    private final InternalNode _parent;
    private final boolean _cyclicDependency;
    
    protected LeafNode(IFile jar,  InternalNode parent) {
      _jarFile = jar;
      _parent = parent;
      // check to see if adding this jar will cause a cyclic dependency
      _cyclicDependency = checkCyclicDependency(_jarFile);
    }
    
    public String getDisplayName() {
      return _jarFile.getName();
    }
    
    public IFile getResource() {
      return _jarFile;
    }
    
    public InternalNode getParent() {
      return _parent;
    }
    
    protected boolean hasCyclicDependency() {
      return _cyclicDependency;
    }
    
    private boolean checkCyclicDependency(IFile jarFile) {
      // On a cache hit nothing is reloaded.
      if (_cyclicDependencyCache.containsKey(jarFile)) {
        return _cyclicDependencyCache.get(jarFile).booleanValue();
      } else {
        IResourceService.ArchiveClassPath jarClassPath = null;
        try {
          jarClassPath = _resourceService.getArchiveClassPath(jarFile);
        } catch (Exception e) {
          CommonPlugin.logError(
              "com.bea.alsb.ui", "Unable to load jar classpath", e);
          // On a load failure the jar counts as acceptable and nothing is cached, so the next time
          // a leaf is built for it the load is tried again.
          return false;
        }
        // Only the jar's own archives list is examined. Example: edited jar E and jar A with
        // classpath [B, E] gives true; A with [B] gives false.
        _cyclicDependencyCache
            .put(jarFile, jarClassPath.archives.contains(_editJarFile));

        return _cyclicDependencyCache.get(jarFile);
      }
    }
  }
  
  /**
   * Turns the flat set of jar files into a folder hierarchy under a hidden root. _currentInput is
   * the same set the viewer was given, and addNode and removeNode keep it matching the nodes
   * shown, which Add All relies on.
   */
  private class MyTreeContentProvider implements ITreeContentProvider {

    private InternalNode _root;
    private Set<IFile> _currentInput; 
    
    protected void init(Set<IFile> input) {
      // jar files list is flat, but we are creating tree view which must
      // deal with container folders.  Note: Content provider calls this
      // method with the input set, but we need to break this down into
      // tree nodes.  Below creates a node hierarchy that will be used
      // when getChildren() etc. is called.
     
      _root = new InternalNode(null, null);
      _currentInput = input;
      for (IFile resource : input) {
       addNode(resource);
      }
    }
    
    protected void addNode(IFile resource) {
      createNodes(_root, resource);
      // During init the resource is already in the set, so this add changes nothing there.
      _currentInput.add(resource);
    }
    
    /**
     * Removes the leaf, then prunes each folder left empty, walking upward. Example: root, proj,
     * lib, a.jar: removing a.jar removes lib, then proj. The root has no parent and stops the
     * loop, so it survives even when empty.
     */
    protected void removeNode(LeafNode node) {
      InternalNode parent = node.getParent();
      parent.removeChild(node);
      
      // remove parent if no more children
      while(!parent.hasChildren()) {
        InternalNode grandParent = parent.getParent();
        if (grandParent == null) {
          break;
        }
        grandParent.removeChild(parent);
        parent = grandParent;
      }
      _currentInput.remove(node.getResource());
    }
    
    protected Set<IFile> getInput() {
      return _currentInput;
    }
    
    private void createNodes(InternalNode parentNode, IFile resource) {
      // Collects the file's ancestors up to, but not including, the workspace root. Example:
      // /proj/lib/a.jar gives [lib, proj], reversed to [proj, lib]. Each level goes through
      // addChild, so existing folder nodes are reused.
      InternalNode node = parentNode;
      // create a list of all parents for the resource
      ArrayList<org.eclipse.core.resources.IContainer> tmp = new ArrayList<org.eclipse.core.resources.IContainer>();
      org.eclipse.core.resources.IContainer parent = resource.getParent();
      while (parent != null && !(parent instanceof IWorkspaceRoot)) {
        tmp.add(parent);
        parent = parent.getParent();
      }
      
      // flip the list
      Collections.reverse(tmp);
      
      // create a node with children pointing to parents
      for(org.eclipse.core.resources.IContainer container : tmp) {
        InternalNode tmpNode = new InternalNode(container, node);
        node = (InternalNode) node.addChild(tmpNode);
      }
      // create leaf node for the file
      node.addChild(new LeafNode(resource, node));
    }

    public Object[] getChildren(Object parentElement) {
      if (parentElement instanceof InternalNode) {
        return ((InternalNode) parentElement).getChildren();
      } else {
        return null;
      }
    }

    public boolean hasChildren(Object element) {
      if (element instanceof InternalNode) {
        return ((InternalNode)element).hasChildren();
      }
      return false;
    }

    /**
     * Returns null for every element, even though nodes hold a parent reference.
     */
    public Object getParent(Object element) {
      // NOOP
      return null;
    }

    public Object[] getElements(Object inputElement) {
      // The input argument is ignored; the top level is the root's children, normally project
      // nodes, because the ancestor walk stops below the workspace root.
      return _root.getChildren();
    }

    public void dispose() {
      // NOOP
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
      // Only a Set rebuilds the tree, so a null input is ignored. The unchecked cast assumes the
      // set holds IFile elements.
      if (newInput instanceof Set<?>) {
        init((Set<IFile>) newInput);
      }
    }
    
  }
}
