/*
 * A composite for exporting configuration to a jar: the user picks a container, chooses project or
 * resource granularity with radio buttons, checks refs in a tree and optionally includes
 * dependencies, and createJar turns the current choices into jar bytes through the container's
 * IConfigFactory. Changing the container resets the tree input and checks everything. Switching
 * level swaps between two content providers that build a parent-to-children map of refs from the
 * resource metadata service. Each user change is published as a PropertyChangeEvent under one of
 * the KEY_ names, and the label provider marks refs whose resources carry sync or conflict errors.
 */
package com.bea.alsb.ui.repositories.jar;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.jar.IConfigFactory;
import com.bea.alsb.core.resources.synchronizer.MarkerUtils;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.control.AlsbRefLabelProvider;
import com.bea.alsb.ui.common.control.icons.DecoratorOverlayIconCache;
import com.bea.alsb.ui.containers.selection.ContainerSelector;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.RefComparator;
import com.bea.alsb.ui.repositories.common.RepositoryControlFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.Refs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ConfigJarContentViewer extends Composite
{
	/**
	 * Property names under which events are fired; callers pass them to addListener to subscribe
	 * to one kind of change.
	 */
	public static final String KEY_CONTAINER="container";
    public static final String KEY_LEVEL="level";
    public static final String KEY_RESOURCES="resources";
    public static final String KEY_DEPENDENCIES="dependencies";

    /**
     * Every event fired here has a null old value, and PropertyChangeSupport suppresses an event
     * only when both values are non-null and equal, so each change is delivered even if the new
     * value repeats the last one.
     */
    private PropertyChangeSupport _listeners=new PropertyChangeSupport(this);
    private ContainerSelector _containerSelector;
    private Button _projectRadio;
    private Button _resourceRadio;
    private Button _dependencies;
    private AlsbContainerCheckedTreeViewer _viewer;
    private ITreeContentProvider _projectContentProvider;
    private ITreeContentProvider _resourceContentProvider;
    private ResourceLabelProvider _resourceLabelProvider;
	
    public ConfigJarContentViewer(Composite parent,IContainer container) {
		super(parent,SWT.NONE);
		this.setLayout(new GridLayout());
		this.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Controls must exist before _containerSelector is read below; the selector listener is
		// already registered at this point, so the tree follows whatever container the selector
		// ends up with if the selector reports the change.
		createControls(this);
		if(container==null)
			container=_containerSelector.getSelectedContainer();
		if(container!=null)
			_containerSelector.setSelectedContainer(container);
	}
	
	public void addListener(String property,PropertyChangeListener listener) {
		_listeners.addPropertyChangeListener(property,listener);
	}

	public void removeListener(String property,PropertyChangeListener listener) {
		_listeners.removePropertyChangeListener(property,listener);
	}
	
	/**
	 * Order matters: createResourceSection calls getContainer(), which reads _containerSelector,
	 * so the container section has to be built first.
	 */
	protected void createControls(Composite parent) {
		createContainerSection(parent);
		createLevelSection(parent);
		
		// Two-column grid with no margins: the checked tree fills the left column and the button
		// column sits at its top right.
		Composite innerParent=new Composite(parent,SWT.NONE);
		GridLayout layout=new GridLayout(2,false);
		layout.marginWidth=0;
        layout.marginHeight=0;
        innerParent.setLayout(layout);
        innerParent.setLayoutData(new GridData(GridData.FILL_BOTH));
		createResourceSection(innerParent);
		createResourceButtonsSection(innerParent);
		
		createDependenciesButton(parent);
	}
	
	protected void createContainerSection(Composite parent) 
    {
        _containerSelector=RepositoryControlFactory.createContainerSelector(parent,false);
        _containerSelector.addPropertyListener(
            "SELECTED_CONTAINER_PROPERTY",
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    onContainerChanged();
                }
            }
        );
    }

    /**
     * Three columns put the label and both radios on one row; the project radio starts selected,
     * matching the project content provider and the disabled dependencies checkbox set up
     * elsewhere.
     */
    protected void createLevelSection(Composite parent) 
    {        
        Composite comp=new Composite(parent,SWT.NONE);
        comp.setFont(parent.getFont());
        comp.setLayout(new GridLayout(3,false));
        comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        Label label=new Label(comp,SWT.LEFT | SWT.WRAP);
        label.setFont(parent.getFont());
        label.setText(RepositoriesMessages.ConfigJar_Export_level_label);
        label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        
        Button b1=new Button(comp,SWT.RADIO);
        b1.setFont(parent.getFont());
        b1.setText(RepositoriesMessages.ConfigJar_Export_level_project_label);
        b1.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        b1.setSelection(true);
        b1.addSelectionListener(
            new SelectionListener() {
              public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
              }
              public void widgetSelected(SelectionEvent e) {
                // SWT sends a selection event to the radio losing selection as well as to the one
                // gaining it, so this guard makes onLevelChanged run once per switch, from the
                // newly selected button.
                if(_projectRadio.getSelection())
                    onLevelChanged();
              }              
            }
        );
        _projectRadio=b1;
        
        Button b2=new Button(comp,SWT.RADIO);
        b2.setFont(parent.getFont());
        b2.setText(RepositoriesMessages.ConfigJar_Export_level_resource_label);
        b2.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        b2.addSelectionListener(
            new SelectionListener() {
              public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
              }
              public void widgetSelected(SelectionEvent e) {
                if(_resourceRadio.getSelection())
                    onLevelChanged();
              }              
            }
        );
        _resourceRadio=b2;
    }
    
    protected void createResourceSection(Composite parent) 
    {        
       _projectContentProvider=new ProjectContentProvider();
       _resourceContentProvider=new ResourceContentProvider();
       // getContainer() here returns the selector's initial choice; when the container changes
       // later, onContainerChanged pushes the new one into this provider.
       _resourceLabelProvider=new ResourceLabelProvider(getContainer());
        
       AlsbContainerCheckedTreeViewer tv=new AlsbContainerCheckedTreeViewer(parent,
               SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
       tv.getControl().setFont(parent.getFont());
       tv.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
       tv.setLabelProvider(_resourceLabelProvider);
       // The project provider is installed first because the project radio starts selected; a null
       // input makes the provider build an empty map, so the tree starts empty.
       tv.setContentProvider(_projectContentProvider);
       tv.setInput(null);
       tv.addCheckStateListener(
            new ICheckStateListener() 
            {
                public void checkStateChanged(CheckStateChangedEvent event) 
                {
                    onResourcesChanged();
                }
            }
       );
       _viewer=tv;
    }
    
    protected void createResourceButtonsSection(Composite parent) 
    {        
        Composite comp=new Composite(parent,SWT.NONE);
        GridLayout layout=new GridLayout(1,true);
        layout.marginWidth=0;
        layout.marginHeight=4;
        comp.setLayout(layout);
        GridData gd=new GridData();
        gd.verticalAlignment=SWT.BEGINNING;
        comp.setLayoutData(gd);
        
        Button b=new Button(comp,SWT.PUSH);
        b.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        b.setFont(parent.getFont());
        b.setText(RepositoriesMessages.ConfigJar_select_all);
        b.addSelectionListener(
            new SelectionListener() {
              public void widgetDefaultSelected(SelectionEvent e){}
              public void widgetSelected(SelectionEvent e) {
                // Checking programmatically goes through setAllChecked rather than a user click,
                // so onResourcesChanged is called explicitly to publish the new selection.
                _viewer.setAllChecked(true);
                onResourcesChanged();
              }              
            }
        );
        
        b=new Button(comp,SWT.PUSH);
        b.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        b.setFont(parent.getFont());
        b.setText(RepositoriesMessages.ConfigJar_deselect_all);
        b.addSelectionListener(
            new SelectionListener() {
              public void widgetDefaultSelected(SelectionEvent e){}
              public void widgetSelected(SelectionEvent e) {
                _viewer.setAllChecked(false);
                onResourcesChanged();
              }              
            }
        );
        
        // The empty label takes one grid cell, separating the select buttons from the expand and
        // collapse buttons.
        new Label(comp,SWT.NONE);  //placeholder
        
        b=new Button(comp,SWT.PUSH);
        b.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        b.setFont(parent.getFont());
        b.setText(RepositoriesMessages.ConfigJar_expand_all);
        b.addSelectionListener(
            new SelectionListener() {
              public void widgetDefaultSelected(SelectionEvent e){}
              public void widgetSelected(SelectionEvent e) {
                _viewer.expandAll();
              }              
            }
        );
        
        b=new Button(comp,SWT.PUSH);
        b.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        b.setFont(parent.getFont());
        b.setText(RepositoriesMessages.ConfigJar_collapse_all);
        b.addSelectionListener(
            new SelectionListener() {
              public void widgetDefaultSelected(SelectionEvent e){}
              public void widgetSelected(SelectionEvent e) {
                _viewer.collapseAll();
              }              
            }
        );
    }
    
    protected void createDependenciesButton(Composite parent) 
    {
       Button b=new Button(parent,SWT.CHECK);
       b.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
       b.setFont(parent.getFont());
       b.setText(RepositoriesMessages.ConfigJar_include_dependencies);
       b.setSelection(false);
       // onLevelChanged enables this checkbox only at resource level and disables it again at
       // project level.
       b.setEnabled(false);  //default when project level
       b.addSelectionListener(
            new SelectionListener() {
              public void widgetDefaultSelected(SelectionEvent e){widgetSelected(e);}
              public void widgetSelected(SelectionEvent e) {
                onDependenciesChanged();
              }              
            }
       );    
       _dependencies=b;
    }

    /**
     * The label provider gets the new container before setInput so labels resolve against it.
     * setInput makes the active content provider rebuild its ref map, and then everything is
     * checked by default.
     */
    private void onContainerChanged() 
    {
        IContainer container=_containerSelector.getSelectedContainer();
        _resourceLabelProvider.setContainer(container);
        _viewer.setInput(container);
        _viewer.setAllChecked(true);

        PropertyChangeEvent event=new PropertyChangeEvent(
                this,KEY_CONTAINER,null,this.getContainer());
        _listeners.firePropertyChange(event);
    }

    /**
     * Setting a content provider on a JFace viewer calls the new provider's inputChanged with the
     * current input, so the ref map is rebuilt for the new level. Everything is then re-checked
     * and all grays are cleared. The dependencies checkbox is checked and enabled at resource
     * level, and unchecked and disabled at project level. Only KEY_LEVEL is fired here, so
     * listeners that care about resources or dependencies re-read them from the getters.
     */
    private void onLevelChanged() 
    {
        ITreeContentProvider provider=isProjectLevel() ?
                           _projectContentProvider : _resourceContentProvider;

        _viewer.setDisplayLevel(isProjectLevel());
        _viewer.setContentProvider(provider);
        _viewer.collapseAll();
        _viewer.setAllChecked(true);
        for(Object grayRef : _viewer.getGrayedElements())
            _viewer.setGrayed(grayRef,false);
        
        _dependencies.setSelection(!isProjectLevel());
        _dependencies.setEnabled(!isProjectLevel());
        
        PropertyChangeEvent event=new PropertyChangeEvent(
                this,KEY_LEVEL,null,this.isProjectLevel());
        _listeners.firePropertyChange(event);
    }

    private void onResourcesChanged() 
    {
        PropertyChangeEvent event=new PropertyChangeEvent(
                  this,KEY_RESOURCES,null,this.getSelectedResources());
        _listeners.firePropertyChange(event);
    }

    private void onDependenciesChanged() 
    {
        PropertyChangeEvent event=new PropertyChangeEvent(
                  this,KEY_DEPENDENCIES,null,this.isSetIncudeDependencies());
        _listeners.firePropertyChange(event);
    }
    
    public IContainer getContainer() 
    {
        return _containerSelector.getSelectedContainer();
    }
    
    public boolean isProjectLevel() 
    {
       return _projectRadio.getSelection();
    }
    
    /**
     * Checked elements include intermediate nodes such as folders, so the filter keeps only the
     * refs that fit the level. For example, at resource level a checked folder with two checked
     * resources yields a set of just the two resources.
     */
    public Set<Ref> getSelectedResources() 
    {         
        Set<Ref> set=new HashSet<Ref>();
        
        Object[] objects=_viewer.getCheckedElements();
        
        if(isProjectLevel()) {
          for(Object ref : objects)
            if(((Ref)ref).isProjectRef())
              set.add((Ref)ref);
        }
        else {
          for(Object object : objects) {
            Ref ref=(Ref)object;
            if(ref.isResourceRef())
              set.add(ref);
          }
        }            
        
        return set;
    }
    
    public boolean isSetIncudeDependencies() 
    {
        return _dependencies.getSelection();
    }
    
    /**
     * Conflicts are allowed on the factory before either export path runs. The resource set is a
     * fresh copy from getSelectedResources, so removing from it leaves the tree untouched.
     */
    public byte[] createJar() throws Exception 
    {
        IContainer container=getContainer();
        Set<Ref> resources=getSelectedResources();
        IConfigFactory factory=AlsbCore.getRepositoryService().getConfigFactory(getContainer());
        factory.setAllowConflicts(true);
        
        if(isProjectLevel()) {
            // remove returns true only if the System project ref was checked; that result becomes
            // the domainOnly flag, and the System project itself is not passed as a project.
            boolean domainOnly=resources.remove(Refs.SYSTEM_PROJECT_REF);
            List<IProject> projects=new ArrayList<IProject>();
            // Each remaining project ref is resolved against the selected container and cast to
            // IProject.
            for(Ref ref : resources) {
                IProject project=(IProject)AlsbCore.getResourceMetadataService()
                    .getResource(ref,container);
                projects.add(project);
            }
            return factory.createForProjects(projects,domainOnly);
        }
        else {
          List<IResource> list=new ArrayList<IResource>();
          // At resource level each checked resource is resolved and exported together with the
          // current include-dependencies choice.
          for(Ref ref : resources) {
            IResource resource=AlsbCore.getResourceMetadataService()
                   .getResource(ref,container);
            list.add(resource);
          }
          return factory.createForResources(list,isSetIncudeDependencies());
        }        
    }
    
    /**
     * Narrows the resource tree to projects at the top level. After the base map is built, the
     * System folders, the System project key and one domain key are dropped, so those refs have no
     * children under this provider.
     */
    private class ProjectContentProvider extends ResourceContentProvider 
    {
        public void inputChanged(Viewer viewer,Object oldInput,Object newInput) 
        {
            super.inputChanged(viewer,oldInput,newInput);
            _refMap.remove(Refs.SYSTEM_JNDI_PROVIDER_FOLDER);
            _refMap.remove(Refs.SYSTEM_OPERATOR_SETTINGS_FOLDER);
            _refMap.remove(Refs.SYSTEM_PROJECT_REF);
            _refMap.remove(Refs.SYSTEM_SMTP_FOLDER);
            _refMap.remove(Refs.SYSTEM_UDDI_FOLDER);            
            //remove domain child
            Ref domain=null;
            // Only the first domain-ref key found is removed, because the loop breaks on it.
            for(Ref ref : _refMap.keySet()) 
                if(ref.isDomainRef()) {
                    domain=ref;
                    break;
                }
            if(domain!=null)
              _refMap.remove(domain);
        }
        
        /**
         * The roots are the children of the container input, so getElements and getChildren agree
         * at the top level.
         */
        public Object[] getElements(Object element) 
        {
            return getChildren(element);
        }
        
        public Object[] getChildren(Object element) 
        {
            if(element instanceof IContainer) {
                ArrayList<Ref> list=new ArrayList<Ref>();
                // Projects are taken from the map's keys, so a project appears here only if the
                // map holds a child array for it, which means it has at least one child.
                for(Ref ref : _refMap.keySet()) 
                    if(ref.isProjectRef())
                        list.add(ref);
                // An empty project list returns null, not an empty array.
                return list.isEmpty() ? null : list.toArray();
            }
            else 
                return _refMap.get(element);
        }
        
        /**
         * For the container input, any non-empty map counts as having children, even when no key
         * is a project.
         */
        public boolean hasChildren(Object element) 
        {
            if(element instanceof IContainer) 
               return _refMap.isEmpty() ? false : true; 
            else 
                return super.hasChildren(element);
        }
    }
    
    /**
     * Shows the whole ref hierarchy under the domain. _refMap maps a parent ref to its children
     * sorted by RefComparator, and holds entries only for parents with at least one child, so a
     * missing key means a leaf.
     */
    private class ResourceContentProvider implements ITreeContentProvider 
    {
         protected Map<Ref,Ref[]> _refMap;
         
         public void inputChanged(Viewer viewer,Object oldInput, Object newInput) 
         {
            // Any input that is not a container, including the null set at creation, leaves an
            // empty map, so getElements returns an empty array and getChildren returns null.
            if(!(newInput instanceof IContainer)) {
                _refMap=Collections.emptyMap();
                return;
            }
             
            Set<Ref> resources;
            try {
                resources=AlsbCore.getResourceMetadataService()
                    .getAllRefs((IContainer)newInput);
            } 
            catch(Exception e) {
                // If the refs cannot be read, the tree becomes empty instead of failing the viewer
                // update.
                resources=Collections.emptySet();
            }  

            //arrange in the map...
            Map<Ref,Set<Ref>> map=new HashMap<Ref,Set<Ref>>();
            // Each ref is added to the child set of its parent; ensurePath creates that set and
            // links any missing ancestors above it.
            for(Ref ref : resources) {
                Set<Ref> set=ensurePath(map,ref.getParentRef());
                set.add(ref);
            }
            
            ensureSystemPath(map);
            
            //make value a sorted array
            _refMap=new HashMap<Ref,Ref[]>();
            RefComparator comparator=new RefComparator();
            for(Ref ref : map.keySet()) {
                Set<Ref> set=map.get(ref);
                if(set==null || set.isEmpty())
                    continue;
                Ref[] array=set.toArray(new Ref[set.size()]);
                Arrays.sort(array,comparator);
                _refMap.put(ref,array);
            }
        }
        
        /**
         * Returns the child set for ref, creating it if needed and linking it to its ancestors.
         * Trace on an empty map for folder F in project P: map.get(F) is null, so the loop records
         * P with children {F}. It then records P in the set for P's parent, and keeps climbing
         * until it reaches a parent already in the map or a null parent. Last, an empty set is
         * stored for F and returned. A later resource in F then gets that same set at once.
         */
        private Set<Ref> ensurePath(
                            Map<Ref,Set<Ref>> map,Ref ref) 
        {
            Set<Ref> set=map.get(ref);
            if(set!=null)
                return set;  //got it already
            
            //add new hierarchy of refs in the map...
            Ref resource=ref;
            Ref parent=ref.getParentRef();
            while(parent!=null) {
                Set<Ref> pSet=map.get(parent);
                // Once an ancestor is already present, the chain above it is known to be linked,
                // so the walk attaches the current ref there and stops.
                if(pSet!=null) {  //connect to this
                  pSet.add(resource);
                  break;
                }
                else {
                  set=new HashSet<Ref>();
                  set.add(resource);
                  map.put(parent,set);
                  resource=parent;
                  parent=resource.getParentRef();
                }
            }
            
            set=new HashSet<Ref>();
            map.put(ref,set);
            
            return set;            
        }
        
        /**
         * Flattens one level under the System project. Its first-level children are folders, and
         * their children replace them as its direct children. For example, System with {F1, F2},
         * F1 holding {r1} and F2 holding {r2, r3} becomes System with {r1, r2, r3}. The folders
         * keep their own entries but are no longer reached from System. If every folder is empty,
         * the folder set is left as it is.
         */
        private void ensureSystemPath(Map<Ref,Set<Ref>> map) 
        {
            Set<Ref> parents=map.get(Refs.SYSTEM_PROJECT_REF); //1st level
            if(parents!=null) { 
                Set<Ref> children=new HashSet<Ref>();
                for(Ref parent : parents) {
                    if(map.get(parent)!=null)
                        children.addAll(map.get(parent));
                }
                if(!children.isEmpty())
                    map.put(Refs.SYSTEM_PROJECT_REF,children);
            }
        }
        
        /**
         * Roots are the children of Ref.DOMAIN no matter what element is passed, and an empty
         * array is returned if there are none.
         */
        public Object[] getElements(Object element) 
        {
           Object[] array=_refMap.get(Ref.DOMAIN);
           return array==null ? new Object[]{} : array;
        }
     
        public Object[] getChildren(Object element) 
        {
           return _refMap.get(element);
        }
     
        /**
         * Kept in line with ensureSystemPath, so walking up from a System resource leads to the
         * System project rather than to the folder that was flattened away.
         */
        public Object getParent(Object element) 
        {
           Ref ref=(Ref)element;
           //resources of the System project hang directly under it
           if(ref.isResourceRef() && 
               Refs.SYSTEM_PROJECT_REF.equals(ref.getProject()))
               return Refs.SYSTEM_PROJECT_REF;             
           return ref.getParentRef();
        }
     
        public boolean hasChildren(Object element) 
        {
           Ref[] refs=_refMap.get(element);
           if(refs!=null && refs.length>0)
              return true;
           return false;
        }
     
        public void dispose() 
        {            
        }        
    }
    
    private class ResourceLabelProvider extends AlsbRefLabelProvider 
    {
    	/**
    	 * Indexed by IDecoration quadrant constants; only the bottom-left slot gets an image, and
    	 * the others stay null.
    	 */
    	private ImageDescriptor[] _overlays=new ImageDescriptor[5];
    	private DecoratorOverlayIconCache _cache;
    	
        public ResourceLabelProvider(IContainer container) 
        {
            super(container);
			_overlays[IDecoration.BOTTOM_LEFT]=IDEPlugin.getImageDescriptor(
				"icons/decorators/error.gif");
			_cache=new DecoratorOverlayIconCache();
        }
        
        /**
         * The System project ref is labelled with the container's name instead of its own text.
         */
        public String getText(Object element) 
        {
            Ref ref=(Ref)element;
            if(Refs.SYSTEM_PROJECT_REF.equals(ref))
                return _container.getName();
            else
                return super.getText(element);
        }
        
        /**
         * The error overlay is drawn only on a non-null base image; composite images come from
         * _cache, which keeps them until dispose.
         */
        public Image getImage(Object element) 
        {
            Image image=super.getImage(element);
            if(image!=null) {                
                if(hasError((Ref)element))
                	image=_cache.applyDescriptors(image,_overlays);
                return image; 
            }
            else 
                return image;
        }
        
        /**
         * The container comes from the viewer's current input. If resolving the resource or
         * reading its markers throws, the ref is treated as having an error, so it shows the
         * overlay.
         */
        private boolean hasError(Ref ref) 
        {
        	IContainer container=(IContainer)_viewer.getInput();
            try {
                IResource resource=AlsbCore.getResourceMetadataService()
                                       .getResource(ref,container);
                if(MarkerUtils.hasSyncErrors(resource) ||
                   MarkerUtils.hasConflictErrors(resource))
                   return true;
                else
                   return false;
            } 
            catch(Exception e) {
                return true;
            }
        }

        /**
         * Cached composite images are freed before the base provider is disposed.
         */
        public void dispose() 
        {
        	_cache.disposeAll();
        	super.dispose();
        }
    }
}
