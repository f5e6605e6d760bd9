/*
 * Shows a filtered tree of an ALSB container's project, its sibling projects and their folders,
 * and lets the user pick one file from an allowed set of refs. updateRefs builds that set from
 * type ids or a resource query through the metadata service and passes it to the content provider.
 * The viewer filter hides files outside the set and folders with none inside it. The validator
 * accepts a single allowed file with no conflict or sync markers, or an empty selection when
 * allowEmpty is set. The consume listener downloads a service through the UDDI registries, finds
 * the downloaded file in the workspace and reselects it after a build; computeResult then turns a
 * selected file into its Ref.
 */
package com.bea.alsb.ui.common.dialog;

import com.bea.al.scf.consumption.IFilter;
import com.bea.al.scf.consumption.ServiceConsumptionAction;
import com.bea.al.scf.uddi.resources.UddiDownloadInfo;
import com.bea.al.scf.uddi.resources.UddiRegistryFilter;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.synchronizer.MarkerUtils;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.control.AlsbResourceLabelProvider;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.dialogs.PatternFilter;

@SuppressWarnings("restriction")
public class AlsbTreeSelectionDialog extends FilteredTreeSelectionDialog
{
  /**
   * Kept as a field so updateRefs can write the current refs set into it; ctor creates it, so ctor
   * must run before updateRefs.
   */
  private AlsbResourceContentProvider treeContentProvider;
  
  /**
   * Static, so each new dialog's ctor reassigns these for all instances.
   */
  protected static IResourceMetadataService metaService;
  protected static IResourceService resourceService; 
  protected IContainer container;
  /**
   * Each constructor sets either typeIds or query; updateRefs checks typeIds first.
   */
  protected String[] typeIds = null;
  protected ResourceQuery query = null;
  /**
   * Files the user may pick; isRef, the viewer filter and the validator all test membership here.
   */
  protected Set<IFile> refs;
  protected Button consumeButton;
  protected Button clearButton;
  /**
   * When true, the validator accepts an empty selection, and createButtonsForButtonBar adds a
   * Clear button if there is an initial selection.
   */
  protected boolean allowEmpty;
  /**
   * Set by launchServiceConsumptionDialog after a download; a null consumedPort makes waitForBuild
   * select the first type or port child it finds.
   */
  IFile consumedFile = null;
  String consumedPort = null;
  /**
   * Rebuilt each time the consume action runs; getUddiFilter returns the latest one.
   */
  UddiRegistryFilter filter;
  
  /**
   * The shorter constructors delegate to the four-argument forms with allowEmpty false.
   */
  public AlsbTreeSelectionDialog(Shell shell, String typeId, IContainer container)
  {
    this(shell, new String[]{ typeId }, container, false);
  }
  
  public AlsbTreeSelectionDialog(Shell shell, String typeId, IContainer container, boolean allowEmpty)
  {
    this(shell, new String[]{ typeId }, container, allowEmpty);
  }
  
  public AlsbTreeSelectionDialog(Shell shell, String[] typeIds, IContainer container)
  {
    this(shell, typeIds, container, false);
  }
  
  /**
   * The order matters: fields are set first, ctor then creates the content provider, and
   * updateRefs then needs both typeIds and that provider.
   */
  public AlsbTreeSelectionDialog(Shell shell, String[] typeIds, IContainer container, boolean allowEmpty)
  {
    super(shell);
    this.typeIds = typeIds;
    this.allowEmpty = allowEmpty;
    ctor(shell, container);
    updateRefs();
  } 
  
  public AlsbTreeSelectionDialog(Shell shell, ResourceQuery query, IContainer container)
  {
    this(shell, query, container, false);
  }
  
  public AlsbTreeSelectionDialog(Shell shell, ResourceQuery query, IContainer container, boolean allowEmpty)
  {
    super(shell);
    this.query = query;
    this.allowEmpty = allowEmpty;
    ctor(shell, container);
    updateRefs();
  }
    
  /**
   * Rebuilds refs and pushes the set into the content provider. For two type ids, the HashSet
   * merges the resources of both, so a file matching both appears once.
   */
  protected void updateRefs() 
  {    
    try
    {
      if (typeIds != null)
      {
        refs = new HashSet<IFile>();
         
        for (String typeId : typeIds)
        {
          refs.addAll(metaService.getResources(typeId, container));
        }
      }
      else if (query != null)
      {
        refs = metaService.getResources(query, container);    
      }
    }
    catch (Exception e)
    {
      CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to obtain refs from supplied ResourceQuery", e);
      e.printStackTrace();
    }
    treeContentProvider.refs = refs;    
  }
  
  @Override
  protected Control createDialogArea(Composite parent) 
  { 
    Control result = super.createDialogArea(parent);
    CommonPlugin.setContextHelpID(result, "uiArtifactFolderDialog");

    return result;
  }
  
  protected ITreeContentProvider createContentProvider()
  { 
    return new AlsbResourceContentProvider();
  }
  
  protected ILabelProvider createLabelProvider() 
  { 
    return new AlsbResourceLabelProvider(); 
  }
  
  protected ISelectionStatusValidator createValidator() 
  {
    return new AlsbSchemaTypeSystemSelectionValidator();
  }
  
  protected ViewerSorter createSorter()
  {
    return new AlsbSchemaTypeSystemSelectionSorter();
  }
  
  protected PatternFilter createPatternFilter() 
  { 
    return new PatternFilter(); 
  }
  
  /**
   * Looks up the shared services and configures the base dialog: single selection, the ALSB
   * container as input, the resource filter, the folder-first sorter and the validator. Any
   * failure is logged and leaves the dialog partly configured.
   */
  protected void ctor(Shell shell, IContainer container)
  {
    this.container = container;
    resourceService = AlsbCore.getResourceService();
    metaService = AlsbCore.getResourceMetadataService();  

    try
    {      
      setLabelProvider(createLabelProvider());     
      // An override of createContentProvider must return an AlsbResourceContentProvider, because
      // this cast requires it and updateRefs writes its refs field.
      treeContentProvider = (AlsbResourceContentProvider)createContentProvider();
      setContentProvider(treeContentProvider);
      setPatternFilter(createPatternFilter());
      setAllowMultiple(false);
      setInput(container);
      addFilter(new AlsbSchemaViewerFilter()); 
      setComparator(createSorter());
      setValidator(createValidator());
    }
    catch (Exception e)
    {
      CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to create AlsbSchemaTypeSystemDialog", e);
      e.printStackTrace();
    }
  }
  
  private int localOpen() {    
    return super.open();
  }
  
  @Override
  public int open()
  {
    try
    {
      Utils.runWithBuildSyncronization(null);
      
      updateRefs();
      return localOpen();
    }
    catch (Exception e)
    {
      return Dialog.CANCEL;        
    }
  }
  
  @Override
  protected void createButtonsForButtonBar(Composite comp) 
  {
    super.createButtonsForButtonBar(comp);
    
    List selection = getInitialElementSelections();
        
    // Clear is given button id 2 and is added only when an empty result is allowed and something
    // is preselected.
    if (allowEmpty && selection != null && !selection.isEmpty())
    {
      clearButton = createButton(comp,2,DialogMessages.CLEAR,false);
      clearButton.addSelectionListener(clearButtonListener);
    }
    
    // Disable the ok button initially if nothing is selected
    getButton(IDialogConstants.OK_ID).setEnabled(!(selection == null || selection.isEmpty()));
  }   
  
  /**
   * Queues work on the UI thread with asyncExec. Because launchServiceConsumptionDialog runs on
   * that thread and sets consumedPort right after calling this, consumedPort is already assigned
   * when the runnable executes.
   */
  private void waitForBuild()
  { 
    Display.getDefault().asyncExec(new Runnable()
    {
      public void run()
      {
        try
        {
          // After the build for consumedFile, refreshes refs and the tree, expands the file one
          // level, and selects the first type or port child. When consumedPort is set, it selects
          // the child whose local name matches it instead; if none qualifies, it selects the file
          // itself.
          Utils.runWithBuildSyncronization(consumedFile,
              new Runnable()
              {
                public void run()
                {
                  updateRefs();
                  getTreeViewer().setInput(container);
                  getTreeViewer().expandToLevel(consumedFile,1);
                  boolean found = false;
                  
                  for(Object obj : ((ITreeContentProvider)getTreeViewer().getContentProvider()).getChildren(consumedFile))
                  {
                    if(obj instanceof AlsbAbstractSchemaSelectionDialog.WsdlObject)
                    {
                      AlsbAbstractSchemaSelectionDialog.WsdlObject wsObj = (AlsbAbstractSchemaSelectionDialog.WsdlObject)obj;
                      
                      if(wsObj.isTypeOrPort())
                      {
                        if(consumedPort == null)
                        {
                          getTreeViewer().setSelection(new StructuredSelection(wsObj));
                          found = true;
                          break;
                        }
                        else if(wsObj.name.getLocalPart().equals(consumedPort))
                        {
                          getTreeViewer().setSelection(new StructuredSelection(wsObj));
                          found = true;
                          break;
                        }
                      }                        
                    }
                  }
                  
                  if(!found)
                    getTreeViewer().setSelection(new StructuredSelection(consumedFile));
                }
              });
        } 
        catch (Exception e) {
        }      
      }
    });
  }

  //---------------------------------------------------------------------------
  protected IProject getSelectionProject() 
  {    
    // Defaults to the container's project, then switches to the project of the first selected
    // element when it is an Eclipse container, a file, or a schema object whose Ref resolves to a
    // resource.
    IProject project = container.getContainerProject();
    
    StructuredSelection sel = (StructuredSelection)getTreeViewer().getSelection();
    
    Object item = sel.getFirstElement();
   
    if (item instanceof org.eclipse.core.resources.IContainer)
    {  
      project = ((org.eclipse.core.resources.IContainer)item).getProject();
    }
    else if (item instanceof IFile)
    { 
      project = ((IFile)item).getProject();
    }
    else if (item instanceof AlsbAbstractSchemaSelectionDialog.SchemaObject)
    {
      try
      {
        Ref             ref      = ((AlsbAbstractSchemaSelectionDialog.SchemaObject)item).ref;
        IResource       resource = metaService.getResource(ref, container);
        
        project = resource.getProject();
      }
      catch (Exception e)
      {
        CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to load resource", e);
        e.printStackTrace();
      }
    }  
    
    return project;
  }
  
  /**
   * Returns null when nothing is selected, when a project is selected, or when the selected file
   * sits directly in a project root rather than in a folder.
   */
  protected IFolder getSelectionFolder() 
  {       
    IFolder folder = null;
    
    StructuredSelection sel = (StructuredSelection)getTreeViewer().getSelection();
    Object item = sel.getFirstElement();
    
    if (item instanceof IFolder)
    {
      folder = (IFolder)item;
    }
    else if (item instanceof IFile)
    {
      IFile file = (IFile)item;
      
      if (file.getParent() instanceof IFolder)
      {
        folder = (IFolder)file.getParent();
      }
    }
    else if (item instanceof AlsbAbstractSchemaSelectionDialog.SchemaObject)
    {
      try
      {
        Ref             ref      = ((AlsbAbstractSchemaSelectionDialog.SchemaObject)item).ref;
        IFile           file     = (IFile)metaService.getResource(ref, container);
        
        if (file.getParent() instanceof IFolder)
          folder = (IFolder)file.getParent();
      }
      catch (Exception e)
      {
        CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to load resource", e);
        e.printStackTrace();
      }
    }
    
    return folder;
  }

  //---------------------------------------------------------------------------  
  protected boolean isValidResource(IResource resource) throws Exception 
  {
    // A resource is usable only if it has neither conflict nor sync error markers; the validator
    // calls this for a selected allowed file.
    return (!MarkerUtils.hasConflictErrors(resource) && !MarkerUtils.hasSyncErrors(resource));
  }
 
  protected DefaultSelectionListener clearButtonListener = new DefaultSelectionListener()
  {
    @Override
    public void widgetSelected(SelectionEvent e)
    {
      // Clearing the selection leaves an empty result, which the validator accepts because this
      // button exists only when allowEmpty is true.
      getTreeViewer().setSelection(null);
    }
  };

  protected DefaultSelectionListener consumeButtonListener = new DefaultSelectionListener()
  {
    @Override
    public void widgetSelected(SelectionEvent e)
    { 
      try
      {
        initServiceConsumptionDialog();
      }
      catch(Exception e2)
      {
        CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to load UDDI Registries", e2);
        e2.printStackTrace();
      }
    }
  };
  
  //---------------------------------------------------------------------------  
  private void initServiceConsumptionDialog() throws Exception
  {
    // Set up the filter object
    filter = new UddiRegistryFilter();
    // Every UDDIRegistry resource in the container becomes a registry entry in the filter, named
    // by the local name of its Ref.
    Set<IFile> registries = (Set<IFile>) (Set) AlsbCore.getResourceMetadataService().getResources("UDDIRegistry", container);
    
    for (IFile file : registries)
    {
      try
      {
        // A registry file that fails to parse or has a malformed URL is skipped, so the remaining
        // registries are still offered.
        UDDIRegistryEntry registryEntry = UDDIRegistryEntry.Factory.parse(file.getLocation().toFile());
        // add this UddiRegistry entry to Uddi Filter Object
        filter.addRegistry(new URL(registryEntry.getUrl()), AlsbCore.getResourceMetadataService().getRef(file).getLocalName(), false);
      }
      catch(Exception e)
      {
        continue;
      }
    }
    
    Map<String, IFilter> filters = new HashMap<String, IFilter>();
    
    // The filter map is keyed by the UDDI service resource class name.
    filters.put("com.bea.al.scf.uddi.resources.UddiServiceResource", filter);
    launchServiceConsumptionDialog(filters);
    
  }
  //---------------------------------------------------------------------------
  private void launchServiceConsumptionDialog(Map<String, IFilter> filters)
  {
    // The selected project and folder tell the consumption action where to put the downloaded
    // resource.
    ServiceConsumptionAction action = new ServiceConsumptionAction(getSelectionProject(), getSelectionFolder(), filters);
    
    action.run();
    
    // On cancel or when nothing was downloaded, consumedFile and consumedPort keep any values from
    // an earlier run.
    if (action.isCancelled() || action.getDownloadedResourceInfo() == null)
      return;
       
    IPath consumedFilePath = action.getDownloadedResourceInfo().getResource().getLocation();
    // Maps the downloaded file's filesystem location back to a workspace file, and uses the first
    // match when several workspace paths share it.
    IFile[] files = container.getContainerProject().getWorkspace().getRoot().findFilesForLocation(consumedFilePath);
    
    consumedFile = files != null && files.length > 0 ? files[0] : null;
    
    if (consumedFile != null)
    {
      waitForBuild();
      
      // Only the first download entry's port is used.
      UddiDownloadInfo[] selArray = getUddiFilter().getUddiDownloadInfo();
      
      if (selArray != null && selArray.length > 0)
      {
        // TODO: add logic to handle multiple elements
        consumedPort = selArray[0].getPortName();
      }
    }
  }
  
  //---------------------------------------------------------------------------
  public IFile getConsumedFile()
  {
    return consumedFile;
  }
  
  //---------------------------------------------------------------------------
  public String getConsumedPort()
  {
    return consumedPort;
  }
  
  public UddiRegistryFilter getUddiFilter()
  {
    return filter;
  }
  
  protected boolean isRef(IFile file)
  {
    if(refs.contains(file))
      return true;
    return false;
  }
  
  protected String getValidatorErrorMessage()
  {
    return DialogMessages.AlsbResourceTreeSelectionDialog_error_message;
  }
  
  /**
   * For a single selected file, replaces the result with the file's Ref. If the Ref lookup throws,
   * the error is logged and the file stays as the result. Other selections use the base
   * computation.
   */
  @Override
  protected void computeResult()
  {
    // Hack to resolve direct selection
    
    if (getResult() == null)
    { 
      setResult(null);
    }
    else if (getResult().length == 1 && getResult()[0] instanceof IFile)
    {  
      try
      {
        Ref ref = metaService.getRef((IFile)getResult()[0]);
        ArrayList<Ref> newResult = new ArrayList<Ref>();
        
        newResult.add(ref);
        setResult(newResult);
      }
      catch (Exception e)
      {
        CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to load children", e);
        e.printStackTrace();
      }
    }
    else     
    {    
      super.computeResult();
    }
  }
  
  /**
   * Resolves each Ref to a resource in the container. The array keeps the same length, with null
   * entries for null refs. A null array leaves the initial selection unchanged.
   */
  public void setInitialSelections(final Ref[] refs)
  {
    if (refs == null) 
    {
      return;
    }
    
    try
    {     
      IResource[] resources = new IResource[refs.length];
      
      for (int i = 0; i < refs.length; i++)
      {
        if (refs[i] != null)
        { 
          resources[i] = metaService.getResource(refs[i], container);
        }
      }
      
      super.setInitialSelections(resources);      
    } 
    catch (Exception e)
    {
      CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to load initial selection", e);
      e.printStackTrace();
    }
  }
  
  /**
   * Builds the tree from an ALSB container; its refs field is not read here. Example: for a
   * container named X whose getProjects(false) returns A and B, getElements returns [project X],
   * getChildren(X) returns [A, B, then X's members], and getParent(A) returns X.
   */
  protected static class AlsbResourceContentProvider implements ITreeContentProvider 
  {
    protected IContainer container;
    protected Set<IFile> refs;
    
    public Object[] getElements(Object obj) 
    { 
      try
      {
        if (obj instanceof IContainer)
        {
          container = (IContainer)obj;
          // The single root is the container's own project; getElements also records the container
          // for getParent and getChildren.
          return new Object[] { ((IContainer)obj).getContainerProject() };
        }   
        else if (obj instanceof org.eclipse.core.resources.IContainer)
        {
          return ((org.eclipse.core.resources.IContainer)obj).members();
        }        
      }      
      catch (Exception e)
      {
        CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to read elements", e);
        e.printStackTrace();
      }
      
      return new Object[0];
    }
    
    public Object getParent(Object obj) 
    {      
      // A project whose name differs from the container's is shown under the container's project,
      // which gives sibling projects a parent in the tree.
      if (obj instanceof IProject && !((IProject)obj).getName().equals(container.getName()))
      {
        return container.getContainerProject();
      }
      else if (obj instanceof IResource)
      {
        return ((IResource)obj).getParent();
      }
      
      return null;
    }
    
    public boolean hasChildren(Object obj) 
    {      
      // Every container reports children even when empty, so the expander shows and getChildren
      // may return an empty array.
      if (obj instanceof IContainer)
      {
        return true;
      }
      else if (obj instanceof org.eclipse.core.resources.IContainer)
      {
        return true;       
      }
      
      return false;
    }
   
    public Object[] getChildren(Object obj) 
    {      
      try
      {           
        // Only the project named like the container lists the other projects ahead of its own
        // members; any other folder or project lists just its members.
        if (obj instanceof IProject && ((IProject)obj).getName().equals(container.getName())) 
        {
          Collection projects = container.getProjects(false);          
          List<Object> children = new ArrayList<Object>();
          children.addAll(projects);
          
          for (IResource resource : ((IProject)obj).members())
          {
            children.add(resource);
          } 
          
          return children.toArray();
        }
        else if (obj instanceof org.eclipse.core.resources.IContainer)
        {
          return ((org.eclipse.core.resources.IContainer)obj).members();
        }
      }
      catch (Exception e)
      {
        // fall-through 
      }
    
      return new Object[0];
    }
    
    public void dispose() 
    { 
      //NOP; 
    }
    
    public void inputChanged(Viewer viewer, Object old, Object newInput) 
    {
      // Keeps container in step with setInput; a non-ALSB input would fail this cast.
      container = (IContainer)newInput;
    }
  }
  
  /**
   * Puts folders in category 0 and everything else in 1, so folders sort ahead of files and
   * projects; within a category the base sorter compares labels.
   */
  private static class AlsbSchemaTypeSystemSelectionSorter extends ViewerSorter
  {
    public AlsbSchemaTypeSystemSelectionSorter()
    {
      super();
    }
       
    public int category(Object obj)
    {
      if (obj instanceof IFolder)
      {
        return 0;
      }
      else
      {
        return 1;
      }
    }
  }
  
  protected class AlsbSchemaTypeSystemSelectionValidator implements ISelectionStatusValidator
  {
    /**
     * Trace: allowEmpty with nothing selected gives OK; two or more items give the
     * multiple-selection error; one allowed file gives OK, or the invalid-resource error if it has
     * markers. A folder, a file outside refs, or an empty selection without allowEmpty gives the
     * generic message.
     */
    public IStatus validate(Object[] selection)
    {     
      if (allowEmpty && selection.length == 0)
      {
        return new Status(IStatus.OK, getClass().getName(), IStatus.OK, "", null);
      }      
      else if (selection.length > 1)
      {        
        return new Status(IStatus.ERROR, getClass().getName(), IStatus.ERROR, DialogMessages.AlsbAbstractSchemaSelectionDialog_multiple_selections_error_message, null);
      }
      else if (selection.length == 1 && selection[0] instanceof IFile && refs.contains(selection[0]))
      {   
        try
        {
          if (!isValidResource((IFile)selection[0]))
          {
            return new Status(IStatus.ERROR, getClass().getName(), IStatus.ERROR, DialogMessages.AlsbAbstractSchemaSelectionDialog_invalid_resource_error_message, null);
          }
          
          return new Status(IStatus.OK, getClass().getName(), IStatus.OK, "", null);
        }
        catch (Exception e)
        {
          CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to load children", e);
          e.printStackTrace();
        }
      }
    
      return new Status(IStatus.ERROR, getClass().getName(), IStatus.ERROR, getValidatorErrorMessage(), null);
    }
  }
  
  protected class AlsbSchemaViewerFilter extends ViewerFilter 
  { 
    /**
     * Files are shown only if they are allowed refs, folders only if an allowed file lies
     * somewhere beneath them, and projects and other elements always.
     */
    public boolean select(Viewer viewer, Object parentElement, Object element) 
    {      
      if (element instanceof IFolder)
      {
        return hasRef((IFolder)element);
      }
      else if (element instanceof IFile)
      {
        return isRef((IFile)element);
      }
   
      return true;
    }
    
    /**
     * Searches depth-first and stops at the first allowed file; a folder whose members cannot be
     * read is logged and treated as empty.
     */
    private boolean hasRef(IFolder folder) 
    {
      try
      {
        for (IResource resource  : folder.members())
        {
          if (resource instanceof IFolder && hasRef((IFolder)resource))
          {
            return true;
          }
          else if (resource instanceof IFile && isRef((IFile)resource)) 
          {
            return true;
          }
        }
      }
      catch (Exception e)
      {
        CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to read members of folder", e);
        e.printStackTrace();
      }
      
      return false;
    }
  }
}
