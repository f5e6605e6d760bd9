/*
 * Keeps one catalog of resource types: a fixed set of core and system types, plus types supplied
 * by the configuration service, indexed by id and by file extension. The constructor builds the
 * type lists and the id map, loads the user's extra extensions from plugin preferences, and then
 * listens for Eclipse content type changes. An extension change made through
 * setResourceTypeExtensions goes through updateTypes. That method diffs each type's current set,
 * copies the differences onto Eclipse content types, and the caller then rebuilds the extension
 * map, saves the preference and refreshes the workspace. Changes made on the Eclipse side come
 * back through syncToContentTypeChange, which rebuilds, saves and refreshes in the same way.
 */
package com.bea.alsb.core.internal.resources;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.internal.config.service.AlsbConfigService;
import com.bea.alsb.core.internal.config.synchronize.RefreshWorkspaceSynchronizer;
import com.bea.alsb.core.internal.config.synchronize.SynchronizerService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;

/**
 * Holder for all known resource types. This IResourceTypeCatalog is composed of 2 lists of types.
 * <p>Core resource types, including the ones provided by the <b>Configuration Service</b>.</p>
 * <p>System resource types, whose resources are kept in the <b>system folders</b> of the configuration.</p>
 * */
public class ResourceTypeCatalog implements IResourceTypeCatalog {
	/**
	 * Created by start, or on the first call to instance; both methods do nothing once it is set.
	 */
	private static IResourceTypeCatalog INSTANCE;
	
	public static void start() {
		if (INSTANCE == null) {
			INSTANCE = new ResourceTypeCatalog();
		}
	}
	
	public static IResourceTypeCatalog instance() {
		if (INSTANCE == null) {
			start();
		}
		return INSTANCE;
	}
	
	/**
	 * Every type, core ones first and then system ones, in creation order; unmodifiable after
	 * createTypes.
	 */
	private List<IResourceType> _types;
	
	private List<IResourceType> _sysTypes;
	private List<IResourceType> _coreTypes;
	
	/**
	 * Filled once in the constructor and never changed; if two types share an id, the later one in
	 * _types wins.
	 */
	private Map<String, IResourceType> _typesById;
	/**
	 * Replaced by a new map each time updateExtensionToTypeMap runs, so it must be rebuilt after
	 * any change to a type's extensions.
	 */
	private Map<String, IResourceType> _typesByExt;

	/**
	 * The saved value has the form "XSLT:xslt,;Xquery:xquery,;" as written by saveCatalog, or ";"
	 * when no type has extra extensions.
	 */
	private static final String PREF_TYPE_ASSOCIATION = "typeAssociations";
	
	/**
	 * Order matters: the id map must be filled before loadCatalog, because loadCatalog and
	 * getDefaultExtensions look types up by id.
	 */
	private ResourceTypeCatalog() {
		createTypes();
		//build the hashmap
		_typesById = new HashMap<String, IResourceType>();
		for (IResourceType type : _types) {
			_typesById.put(type.getId(), type);
		}
		
		loadCatalog();
		
		//subscribe to changes in Eclipse content model
		IContentTypeManager contentTypeManager = Platform.getContentTypeManager();
		contentTypeManager.addContentTypeChangeListener(new IContentTypeManager.IContentTypeChangeListener() {
			public void contentTypeChanged(IContentTypeManager.ContentTypeChangeEvent event) {
				syncToContentTypeChange(event.getContentType());
			}
		}); 
	}

	public List<IResourceType> getResourceTypes() {
		return _types;
	}

	public List<IResourceType> getResourceTypes(boolean system) {
		return system ? _sysTypes : _coreTypes;
	}
	
	public boolean isResource(String typeId) {
		return _typesById.containsKey(typeId);
	}
	
	/**
	 * An unknown id gives false whichever flag is asked for; a known id gives true only when its
	 * system flag equals the argument.
	 */
	public boolean isResource(String typeId, boolean system) {
		IResourceType type = _typesById.get(typeId);
		if (type != null && type.isSystem() == system) {
			return true;
		}
		return false;
	}
	
	public IResourceType getResourceType(String typeId) {
		return _typesById.get(typeId);
	}
	
	public IResourceType getResourceTypeByExt(String extension) {
		// A null extension yields null. The argument is lowercased before lookup, and extra
		// extensions are stored lowercased.
		return extension == null ? null : _typesByExt.get(extension.toLowerCase());
	}
	
	/**
	 * Mutates the caller's sets by removing each type's default extension from them. Sets keyed by
	 * types that are not in the catalog are ignored. A null map makes updateTypes apply the
	 * built-in defaults instead.
	 */
	public void setResourceTypeExtensions(Map<IResourceType, Set<String>> types)
			throws IllegalArgumentException {
		//reserved extensions ignored
		if (types != null) {
			for (IResourceType type : _types) {
				Set<String> exts = types.get(type);
				if (exts != null) {
					exts.remove(type.getDefaultExtension());					
				}
			}
		}
		// False means no type's extension set changed, so nothing is rebuilt, saved or refreshed.
		if (!updateTypes(types)) {
			return;
		}			
		updateExtensionToTypeMap();
		saveCatalog();
		refreshWorkspace();
	}
	
	/**
	 * Example: "XSLT:xslt,;" splits on ";" to "XSLT:xslt,", then on ':' to id XSLT and "xslt,",
	 * which split(",") turns into ["xslt"] because trailing empty strings are dropped. An entry
	 * without ':' throws inside substring, and any exception falls back to the defaults.
	 */
	private void loadCatalog() {
		String buffer = null;
		Map<IResourceType, Set<String>> assocs = null;
		try {
			Preferences prefs = AlsbCore.getPlugin().getPluginPreferences();
			buffer = prefs.getString(PREF_TYPE_ASSOCIATION);
			// An unset preference reads as "", so assocs stays null and the defaults apply. The
			// saved ";" instead splits to nothing and leaves an empty map, which clears every
			// extra extension.
			if (buffer != null && buffer.length() > 0) {
				assocs = new HashMap<IResourceType, Set<String>>();
				for (String assoc : buffer.split(";")) {
					int index = assoc.indexOf(':');
					String resourceType = assoc.substring(0, index);
					String exts = assoc.substring(index+1, assoc.length());
					String[] extArray = exts.split(",");
					//empty format rejected
					if (extArray.length > 0) {
						// An id that is not in the catalog maps to a null key, which updateTypes
						// never looks up.
						assocs.put(getResourceType(resourceType), new HashSet<String>(Arrays.asList(extArray)));
					}
				}
			}
		} catch (Exception e) {
			assocs = null;
			AlsbCore.logError("Error loading the Resource Type Catalog", e);
		}
		// Runs even after a failure; a null assocs means getDefaultExtensions is used.
		updateTypes(assocs);
		updateExtensionToTypeMap();
	}
	
	private void saveCatalog() {
		StringBuilder sb = new StringBuilder();
		Set<String> set;
		for (IResourceType type : _types) {
			set = type.getExtensions();
			if (!set.isEmpty()) {
				// Each extension is followed by ',' and each type by ';', which is the trailing
				// form that loadCatalog's split calls expect.
				sb.append(type.getId()).append(':');
				for (String ext : set) {
					sb.append(ext).append(',');
				}
				sb.append(';');
			}
		}
		
		// Writing ";" rather than "" keeps "no extra extensions" distinct from "never saved",
		// which would bring the defaults back on the next load.
		if ( sb.length() == 0 ) {
			sb.append( ';' );
		}
		
		Preferences prefs = AlsbCore.getPlugin().getPluginPreferences();
		prefs.setValue(PREF_TYPE_ASSOCIATION, sb.toString());
		AlsbCore.getPlugin().savePluginPreferences();
	}
	
	/**
	 * Config service types are appended to core after the fixed lists exist, so their extensions
	 * can be checked against every fixed default extension.
	 */
	private void createTypes() {
		List<IResourceType> all = new ArrayList<IResourceType>();
		List<IResourceType> sys = new ArrayList<IResourceType>();
		List<IResourceType> core = new ArrayList<IResourceType>();
		
		core.add(new ResourceType("ProxyService", "Proxy Service", "proxy"));
		core.add(new ResourceType("BusinessService", "Business Service", "biz"));
		core.add(new ResourceType("FLOW", "Split-Join", "flow"));
		core.add(new ResourceType("WSDL", "WSDL", "wsdl"));
		core.add(new ResourceType("XMLSchema", "XML Schema", "xsd"));
		core.add(new ResourceType("JCA", "JCA Binding", "jca"));
		core.add(new ResourceType("Xquery", "XQuery", "xq"));
		core.add(new ResourceType("MFL", "MFL", "mfl"));
		core.add(new ResourceType("XSLT", "XSLT", "xsl"));
		core.add(new ResourceType("Policy", "WS-Policy", "policy"));
		core.add(new ResourceType("ServiceAccount", "Service Account", "sa"));
		core.add(new ResourceType("ServiceProvider", "Service Key Provider", "skp"));
		
		//any other xml resource
		core.add(new ResourceType("XML", "XML", "xml"));
		core.add(new ResourceType("AlertDestination", "Alert Destination", "alert"));
		core.add(new ResourceType("Archive", "Java Archive", "jar"));
		
		sys.add(new ResourceType("ForeignJNDIProvider", "JNDI Provider", "jndi", Refs.SYSTEM_JNDI_PROVIDER_FOLDER));
		sys.add(new ResourceType("SMTPServer", "SMTP Server", "smtp", Refs.SYSTEM_SMTP_FOLDER));
		sys.add(new ResourceType("UDDIRegistry", "UDDI Registry", "uddi", Refs.SYSTEM_UDDI_FOLDER));
		sys.add(new ResourceType("ProxyServer", "Proxy Server", "ps", Refs.SYSTEM_PROXY_SERVER_FOLDER));
		
		//now add all resource types provided by the configuration service
		
		createTypes(core, sys);
		
		all.addAll(core);
		all.addAll(sys);
		
		_coreTypes = Collections.unmodifiableList(core);
		_sysTypes = Collections.unmodifiableList(sys);
		_types = Collections.unmodifiableList(all);
	}
	
	/*
	 * Add the types provided by the configuration service, skipping those whose extension is already used
	 */
	
	private void createTypes(List<IResourceType> core, List<IResourceType> sys) {
		// Only the default extensions of the fixed core and system types are collected here.
		Set<String> exts = new HashSet<String>();
		
		for (IResourceType type : core) {
			exts.add(type.getDefaultExtension());
		}
		
		for (IResourceType type : sys) {
			exts.add(type.getDefaultExtension());
		}
		
		List<IResourceType> resourceTypes = AlsbConfigService.instance().getResourceTypes();
		
		for (IResourceType type : resourceTypes) {
			// A clashing type is logged and left out of the catalog altogether, so it has no id or
			// extension entry.
			if (exts.contains(type.getDefaultExtension())) {
				AlsbCore.logError(new StringBuilder().append("Resource of type '").append(type.getId()).
						append("' could not be loaded as its extension is already used.").
						toString(), null);
				continue;
			} 
			
			core.add(type);
		}
	}

	/**
	 * Used when no associations were saved, or loading failed: xslt for XSLT and xquery for
	 * Xquery.
	 */
	private Map<IResourceType, Set<String>> getDefaultExtensions() {
		Map<IResourceType, Set<String>> ret = new HashMap<IResourceType, Set<String>>();
		
		ret.put(getResourceType("XSLT"), Collections.singleton("xslt"));
		ret.put(getResourceType("Xquery"), Collections.singleton("xquery"));
		
		return ret;
	}
	
	
	/**
	 * A type with no entry in newAssocs gets an empty set. Example: XSLT holding {xslt} and given
	 * {xsl2} records xsl2 as added and xslt as removed, then stores {xsl2}. Content types are
	 * touched only when some set changed.
	 */
	private boolean updateTypes(Map<IResourceType, Set<String>> newAssocs) {
		boolean dirty = false;
		if (newAssocs == null) {
			newAssocs = getDefaultExtensions();
		}
		Map<String, IResourceType> removedAssocs = new HashMap<String, IResourceType>();
		Map<String, IResourceType> addedAssocs = new HashMap<String, IResourceType>();
		Set<String> exts;
		for (IResourceType type : _types) {
			exts = type.getExtensions();
			Set<String> newExts = newAssocs.get(type);
			if (newExts == null) {
				newExts = Collections.emptySet();
			} 
			if (!exts.equals(newExts)) {				
				//add to added associations those now in the new set but not in the old one
				Set<String> added = new HashSet<String>(newExts);
				added.removeAll(exts);
				for (String ext : added) {
					addedAssocs.put(ext, type);
				}
				
				//add to removed associations those still in the old set but not in the new one
				Set<String> removed = new HashSet<String>(exts);
				removed.removeAll(newExts);
				for (String ext : removed) {
					removedAssocs.put(ext, type);
				}
				
				((ResourceType)type).setExtensions(newExts);
				dirty = true;
			}
		}

		if (dirty) {
			updateContentTypes(addedAssocs, removedAssocs);
		}
		return dirty;
	}
	
	
	/**
	 * Removals are looked up by the removed extension itself. Additions attach the new extension
	 * to the content type that matches the type's default extension. A missing content type is
	 * skipped, and CoreExceptions are logged without stopping the loop.
	 */
	private void updateContentTypes(Map<String, IResourceType> added, Map<String, IResourceType> removed) {
		IContentTypeManager contentTypeManager = Platform.getContentTypeManager();
		IContentType type;
		for (Map.Entry<String, IResourceType> entry : removed.entrySet()) {
			String ext = entry.getKey();
			type = contentTypeManager.findContentTypeFor("*." + ext);
			if (type != null) {
				try {
					type.removeFileSpec(ext, IContentType.FILE_EXTENSION_SPEC);
				} catch (CoreException ce) {
					AlsbCore.logError("error removing a content type definition:", ce);
				}
			}		
		}
		
		for (Map.Entry<String, IResourceType> entry : added.entrySet()) {
			String ext = entry.getKey();
			String defaultExt = entry.getValue().getDefaultExtension();
			type = contentTypeManager.findContentTypeFor("*." + defaultExt);
			if (type != null) {
				try {
					type.addFileSpec(ext, IContentType.FILE_EXTENSION_SPEC);
				} catch (CoreException ce) {
					AlsbCore.logError("error adding a new content type definition for " + ext, ce);
				}
			}		
		}		
	}
	
	/**
	 * Default extensions are stored as given, and extra ones lowercased. Because types are visited
	 * in _types order, a later type overwrites an earlier one on the same key.
	 */
	private void updateExtensionToTypeMap() {
		_typesByExt = new HashMap<String, IResourceType>();
		for (IResourceType type : _types) {
			_typesByExt.put(type.getDefaultExtension(), type);
			for (String ext : type.getExtensions()) {
				_typesByExt.put(ext.toLowerCase(), type);
			}
		}
	}
	
	/**
	 * Only the first type whose default extension resolves to the changed content type is updated.
	 * Its extra set becomes the user-added file extensions (IGNORE_PRE_DEFINED). This sets the
	 * extensions directly, not through updateTypes, so no content type is modified here.
	 */
	private void syncToContentTypeChange(IContentType modCt) {
		IContentTypeManager contentTypeManager = Platform.getContentTypeManager();
		IContentType ct;
		for (IResourceType type : _types) {
			ct = contentTypeManager.findContentTypeFor("*." + type.getDefaultExtension());
			if (ct != null && ct.getId().equals(modCt.getId())) {
				String[] exts = modCt.getFileSpecs(IContentType.FILE_EXTENSION_SPEC | IContentType.IGNORE_PRE_DEFINED);
				Set<String> set = new HashSet<String>();
				for (String ext : exts) {
					set.add(ext);
				}
				((ResourceType)type).setExtensions(set);
				updateExtensionToTypeMap();
				saveCatalog();
				refreshWorkspace();
				return;
			}
		}		
	}
	
	/**
	 * The refresh runs through SynchronizerService rather than calling the workspace directly.
	 */
	private void refreshWorkspace() {
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		SynchronizerService.run(new RefreshWorkspaceSynchronizer(ws));		
	}
}
