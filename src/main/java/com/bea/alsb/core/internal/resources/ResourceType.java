package com.bea.alsb.core.internal.resources;

import com.bea.alsb.core.resources.IResourceType;
import com.bea.wli.config.Ref;

import java.util.Collections;
import java.util.Set;

/**
 * <p>
 * Implementation of the <code>IResourceType</code> interface.
 * </p>
 *
 * @see com.bea.alsb.core.resources.IResourceType
 */
public class ResourceType
    implements IResourceType {

  private String id;
  private String name;
  
  private boolean isSystem;
  private Ref systemFolder;
  private boolean isCustom;
  
  private String defaultExt;
  private Set<String> extensions;
  
  /**
   * Creates a simple resource type
   * 
   * @param id
   * @param name
   * @param extension
   */
  public ResourceType(String id, String name, String extension) {
    this.id = id;
    this.name = name;
  
    isSystem = false;
    // The default extension is stored lower-cased; a null extension throws NullPointerException.
    defaultExt = extension.toLowerCase();
    // extensions is never null, and the default extension is not part of this set.
    extensions = Collections.emptySet();
  }

  /**
   * Creates a system resource type
   * 
   * @param id
   * @param name
   * @param extension
   * @param systemFolder
   */
  public ResourceType(String id, String name, String extension, Ref systemFolder) {
    this(id, name, extension);
    
    isSystem = true;
    this.systemFolder = systemFolder;
  }

  /**
   * Creates a custom resource type
   * 
   * @param id
   * @param name
   * @param extension
   * @param isCustom
   */
  public ResourceType(String id, String name, String extension, boolean isCustom) {
    this(id, name, extension);
    
    // A custom type is never a system type, because the delegated constructor sets isSystem to
    // false.
    this.isCustom = isCustom;
  }
  
  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }
  
  public boolean isSystem() {
    return isSystem;
  }

  
  public Ref getSystemFolder() {
    return systemFolder;
  }
  
  public boolean isCustom() {
    return isCustom;
  }

  
  public String getDefaultExtension() {
    return defaultExt;
  }

  
  public Set<String> getExtensions() {
    return extensions;
  }
  
  
  public void setExtensions(Set<String> extensions) {
    // Null or empty becomes the shared empty set. Otherwise an unmodifiable view of the caller's
    // set is kept, so the caller's later changes show through.
    this.extensions = extensions == null || extensions.isEmpty() ?
        Collections.<String>emptySet() : Collections.unmodifiableSet(extensions);
  }
}
