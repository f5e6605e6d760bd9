/*
 * Wraps a ResourceDataObject and its container for editing, adding a cached resource type and UI
 * binding and property-change events for the configuration, description and type. Setters write
 * through to the wrapped data object and then fire events named by the three constants, which
 * editing composites register for. Type and binding are resolved lazily from the stored type id
 * and container, and changing the type discards the configuration and reloads the binding.
 */
package com.bea.alsb.ui.resources.custom;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.ICustomResourceService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.resources.custom.ResourceInstanceData;
import com.bea.alsb.resources.ui.ResourceUIBinding;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.wli.sb.resources.custom.ResourceDataObject;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a custom resource being edited and notifies listeners of its changes.
 */
public class CustomResourceObject {

  /**
   * The underlying data holding type id, description and configuration (rid).
   */
  private ResourceDataObject resource;
  private IContainer         container;
  /**
   * Cache of the type resolved from the data object's type id.
   */
  private IResourceType      type;
  /**
   * UI binding for the current type within the container; it stays null when there is no
   * container.
   */
  private ResourceUIBinding  binding;

  protected ICustomResourceService customResourceService;

  private PropertyChangeSupport        propSupport;
  /**
   * The duplicate check in addListener uses this list; registration itself goes to propSupport.
   */
  private List<PropertyChangeListener> listeners;

  /**
   * Property names used in the change events fired by the setters.
   */
  public static final String CONFIGURATION = "CustomResourceObject.configuration";
	public static final String DESCRIPTION = "CustomResourceObject.description";
	public static final String TYPE = "CustomResourceObject.type";
      
  /**
   * Constructor.
   */
  public CustomResourceObject(ResourceDataObject resource, IContainer container) {
    this.resource = resource;
    this.container = container;

    customResourceService = AlsbCore.getCustomResourceService();
    
    listeners = new ArrayList<PropertyChangeListener>();
    propSupport = new PropertyChangeSupport(this);
  }
  
  /**
   * Adds property change listener for the current object.
   * @param listener to be added
   */
  public void addListener(PropertyChangeListener listener) {
    if(!listeners.contains(listener))
      propSupport.addPropertyChangeListener(listener);
  }
  
  /**
   * Removes property change listener for the current object.
   * @param listener to be removed
   */
  public void removeListener(PropertyChangeListener listener) {
    propSupport.removePropertyChangeListener(listener);
  }

  public ResourceInstanceData getConfiguration() {
    return resource.getRid();
  }

  public void setConfiguration(ResourceInstanceData configuration) {
	  ResourceInstanceData oldValue = resource.getRid();
    resource.setRid(configuration);
    // PropertyChangeSupport fires nothing when old and new values are equal and non-null.
    propSupport.firePropertyChange(CONFIGURATION, oldValue, configuration);    
  }

  public String getDescription() {
    return resource.getDesc();
  }

  public void setDescription(String description) {
	  String oldValue = resource.getDesc();
    resource.setDesc(description);
    propSupport.firePropertyChange(DESCRIPTION, oldValue, description);
  }
  
  /**
   * Requires a non-null type; it stores the type id, clears the configuration and, when a
   * container is set, loads that type's binding.
   */
  public void setType(IResourceType type) {
	  IResourceType oldValue = this.type;
	  this.type = type;
	  resource.setTypeId(type.getId());
      resource.setRid(null);
	  if (container != null) {
		  try {
			  binding = customResourceService.getUIBinding(
					  type.getId(), container);
		  } catch (Exception ex) {
			  // On failure the binding is cleared and the method returns without firing a TYPE
			  // event, so listeners keep their old state.
			  CommonPlugin.logError("com.bea.alsb.ui", "Unable to load binding for "
					  + type.getName(), ex);
			  ex.printStackTrace();
			  // TODO: handle the error!
			  binding = null;
		      return;
		  }		  
	  }      
	  propSupport.firePropertyChange(TYPE, oldValue, type);
  }
  
  /**
   * Resolves the type from the catalog on first use when only a type id is stored; the result is
   * cached in the type field.
   */
  public IResourceType getType() {
	  if (type == null && resource.getTypeId() != null) {
		  type = AlsbCore.getResourceTypeCatalog().getResourceType(resource.getTypeId());		  
	  }
	  return type;
  }
  
  /**
   * Loads the binding only when there is a container, none is cached yet and a type id is stored;
   * a failed load is logged and null is returned.
   */
  public ResourceUIBinding getBinding() {
	  if (container != null && binding == null) { 
		  if (resource.getTypeId() != null) {
			  try {
				  binding = customResourceService.getUIBinding(
						  getType().getId(), container);
			  } catch (Exception ex) {
				  CommonPlugin.logError("com.bea.alsb.ui", "Unable to load binding for "
						  + getType().getName(), ex);
				  ex.printStackTrace();
				  // TODO: handle the error!
			  }
		  }		  
	  }
	  return binding;	  
  }

  public void setBinding(ResourceUIBinding binding) {
	  this.binding = binding;
  }

  public ResourceDataObject getResource() {
    return resource;
  }

  public void setResource(ResourceDataObject resource) {
    this.resource = resource;
  }
  
  public void setContainer(IContainer container) {
	  this.container = container;
  }
}
