package com.bea.alsb.tools.configjar.synchronize;

import com.bea.wli.config.Ref;

import java.util.Collections;
import java.util.Set;

/**
 * Resource type. Base properties are resource type id and name that uniquely
 * identify the resource type.
 */
public class ResourceType {

	/**
	 * Type id, the catalog's lookup key; getResourceTypeByExt does not lower-case it.
	 */
	private String id;
	
	private String name;

	private boolean isSystem;

	private Ref systemFolder;

	private boolean isCustom;

	private String defaultExt;
	
	private Set<String> extensions;
	

	/**
	 * Creates non-system resource type. 
	 */
	public ResourceType(String id, String name, String defaultExt) {
	    this.id = id;
	    this.name = name;
	    this.isSystem = false;
	    // Lower-cased once here so lookups by lower-cased extension find it; a null defaultExt
	    // throws NullPointerException.
	    this.defaultExt = defaultExt.toLowerCase();
        this.extensions = Collections.<String> emptySet();
	}

	/**
	 * Creates system resource type.
	 */
	public ResourceType(String id, String name, String defaultExt, Ref systemFolder) {
	    // isSystem is set after the delegated call, which always leaves it false.
	    this(id, name, defaultExt);
        this.isSystem = true;
        this.systemFolder = systemFolder;
	}

	/**
	 * Creates custom resource type.
	 */
	public ResourceType(String id, String name, String defaultExt, boolean isCustom) {
	    // Custom types are never system types, since this path leaves isSystem false.
	    this(id, name, defaultExt);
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

	/**
	 * Gets resource type default extension.
	 * @return extension, lower case
	 */
	public String getDefaultExtension() {
	    return defaultExt;
	}

	/**
	 * Gets set of resource extensions, except the default extension.
	 */
    public Set<String> getExtensions() {
	    return extensions;
	}

	public void setExtensions(Set<String> extensions) {
	    // The wrapper is a read-only view of the caller's set, not a copy, so later changes to
	    // that set show through. Null and empty both become the shared empty set.
	    this.extensions = extensions == null || extensions.isEmpty() ?
	        Collections.<String> emptySet() : Collections.unmodifiableSet(extensions);
	}
	
}
