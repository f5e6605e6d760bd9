/*
 * Turns a parsed settings document into a Settings object. It first builds a resource type catalog
 * from default and configured file extensions, then scans the project and system source
 * directories for resource files, drops any ref produced more than once, and finally builds each
 * config jar definition. The order in createSettings matters: makeRef reads _catalog while
 * scanning, and resource-level jars select from _resources, which createSource fills. Each
 * resource is identified by its slash-separated path relative to the parent of its source
 * directory, and content sets are matched against that path.
 */
package com.bea.alsb.tools.configjar.settings;

import com.bea.alsb.tools.configjar.ConfigJarException;
import com.bea.alsb.tools.configjar.ConfigJarLogger;
import com.bea.alsb.tools.configjar.ConfigJarText;
import com.bea.alsb.tools.configjar.config.Configjar;
import com.bea.alsb.tools.configjar.config.ConfigjarSettings;
import com.bea.alsb.tools.configjar.config.ConfigjarSettingsDocument;
import com.bea.alsb.tools.configjar.config.ProjectLevel;
import com.bea.alsb.tools.configjar.config.ResourceLevel;
import com.bea.alsb.tools.configjar.synchronize.ResourceType;
import com.bea.alsb.tools.configjar.synchronize.ResourceTypeCatalog;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.Refs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SettingsFactory {

    private ConfigjarSettingsDocument _settingsDoc;
    private File _basedir;
    
    private ResourceTypeCatalog _catalog;
    
    /**
     * Resources that survive duplicate removal; null until createSource runs, and read by
     * createConfigJar for resource-level selection.
     */
    private List<ResourceDef> _resources;

    public SettingsFactory(ConfigjarSettingsDocument settingsDoc, File basedir)
    {
        _settingsDoc = settingsDoc;
        _basedir = basedir;
    }

    public Settings createSettings() throws ConfigJarException
    {
        ConfigjarSettings xsettings = _settingsDoc.getConfigjarSettings();
        com.bea.alsb.tools.configjar.config.Source xsource = xsettings.getSource();
        Configjar[] xconfigjars = xsettings.getConfigjarArray();
        
        // The catalog must exist before createSource, because traverse calls makeRef, which maps
        // file extensions through _catalog.
        _catalog = createCatalog(xsource.getExtensionMapping());
        Source source = createSource(xsource);
        List<ConfigJar> configjars = new ArrayList<ConfigJar>();
        for (Configjar xconfigjar : xconfigjars)
        {
            configjars.add(createConfigJar(xconfigjar));
        }
        return new Settings(_catalog, source, configjars);
    }
    
    /**
     * Starts from the catalog's default extensions and, when mappings are given, merges each
     * mapping's extensions into its type's set, failing when an extension is already claimed by a
     * different type id.
     */
    private ResourceTypeCatalog createCatalog(com.bea.alsb.tools.configjar.config.Source.ExtensionMapping xmappings)
        throws ConfigJarException
    {
        ResourceTypeCatalog catalog = new ResourceTypeCatalog();
        
        Map<ResourceType, Set<String>> mappings = catalog.getDefaultExtensions();
        if (xmappings != null) {
            // Maps every known extension to its owning type id, seeded from each type's default
            // extension and the default sets. Example: if "a" belongs to type T1 and a mapping for
            // T2 lists "a", put returns T1 and the exception names a, T2 and T1.
            Map<String, String> conflicts = new HashMap<String, String>();
            for (ResourceType type : catalog.getResourceTypes()) {
                conflicts.put(type.getDefaultExtension(), type.getId());
            }
            for (Map.Entry<ResourceType, Set<String>> entry : mappings.entrySet()) {
                for (String ext : entry.getValue()) {
                    conflicts.put(ext, entry.getKey().getId());
                }
            }
            
            com.bea.alsb.tools.configjar.config.Source.ExtensionMapping.Mapping[] xmappingArray =
                xmappings.getMappingArray();
            for (com.bea.alsb.tools.configjar.config.Source.ExtensionMapping.Mapping xmapping : xmappingArray) {
                String id = xmapping.getType();
                ResourceType type = catalog.getResourceType(id);
                Set<String> newExts = getExtensions(xmapping);
                if (!newExts.isEmpty()) {
                    Set<String> oldExts = mappings.get(type);
                    if (oldExts != null) {
                        // The old extensions are added to the new ones, so a mapping extends
                        // rather than replaces a type's set. newExts is a mutable HashSet here,
                        // because getExtensions returns the immutable empty set only when there is
                        // nothing to add, and that case is skipped.
                        newExts.addAll(oldExts);
                    }
                    for (String ext : newExts) {
                        // Re-registering an extension under the same id, such as a type's own
                        // default, is allowed; only a different previous id is a conflict.
                        String existingId = conflicts.put(ext, id);
                        if (existingId != null && !id.equals(existingId)) {
                            throw new ConfigJarException(
                                ConfigJarText.ERROR_SETTINGS_EXT_MAPPING_CONFLICT, ext, id, existingId);
                        }
                    }
                    mappings.put(type, newExts);
                }
            }
        }
        catalog.setResourceTypeExtensions(mappings);
        return catalog;
    }

    /**
     * Splits the comma-separated list, trims each entry and strips one leading dot, dropping empty
     * entries. Example: " .a, b ,," yields {a, b}. A null or blank list yields an immutable empty
     * set.
     */
    private Set<String> getExtensions(com.bea.alsb.tools.configjar.config.Source.ExtensionMapping.Mapping xmapping) {
        Set<String> extensions;
        String list = xmapping.getExtensions();
        if (list == null || list.trim().isEmpty()) {
            extensions = Collections.emptySet();
        } else {
            extensions = new HashSet<String>();
            String[] exts = list.split(",");
            for (String ext : exts) {
                ext = ext.trim();
                if (ext.startsWith(".")) {
                    ext = ext.substring(1);
                }
                if (!ext.isEmpty()) {
                    extensions.add(ext);
                }
            }
        }
        return extensions;
    }

    private ContentSet createContentSet(com.bea.alsb.tools.configjar.config.ContentSet xcontentset)
        throws ConfigJarException
    {
        return new ContentSet(xcontentset);
    }
    
    /**
     * Walks every project directory and then every system directory, collecting each accepted file
     * as a ResourceDef, and keeps only refs produced by exactly one file.
     */
    private Source createSource(com.bea.alsb.tools.configjar.config.Source xsource)
        throws ConfigJarException
    {
        List<File> directories = new ArrayList<File>();
        List<ResourceDef> resources = new ArrayList<ResourceDef>();
        
        ContentSet contentset = createContentSet(xsource.getFileset());
        
        com.bea.alsb.tools.configjar.config.Source.Project[] xprojects = xsource.getProjectArray();
        for (com.bea.alsb.tools.configjar.config.Source.Project xproject : xprojects)
        {
            // validateDirectory also records the directory, so a later entry equal to, inside, or
            // containing it is rejected.
            File projectdir = validateDirectory(xproject.getDir(), directories, false);
            // Paths are taken relative to the parent, so the project directory's own name becomes
            // the first segment; for example, /src/P/f/r.e gives "P/f/r.e".
            File parentdir = projectdir.getParentFile();
            traverse(contentset, parentdir, projectdir, resources, false);
        }
        
        com.bea.alsb.tools.configjar.config.Source.System[] xsystems = xsource.getSystemArray();
        for (com.bea.alsb.tools.configjar.config.Source.System xsystem : xsystems)
        {
            File dir = validateDirectory(xsystem.getDir(), directories, true);
            File parentdir = dir.getParentFile();
            traverse(contentset, parentdir, dir, resources, true);
        }
        
        // A ref produced by two or more files is removed completely rather than kept once, and
        // each such ref is warned about once. Example: if two files both map to ref R, the second
        // put returns the first def, R goes into duplicates, and neither file is kept.
        Map<Ref, ResourceDef> map = new HashMap<Ref, ResourceDef>();
        Set<Ref> duplicates = new HashSet<Ref>();
        for (ResourceDef def : resources) {
            if (map.put(def._ref, def) != null) {
                duplicates.add(def._ref);
            }
        }
        if (!duplicates.isEmpty()) {
            map.keySet().removeAll(duplicates);
            for (Ref duplicate : duplicates) {
                ConfigJarLogger.warning(ConfigJarText.WARNING_SETTINGS_SRC_DUPLICATES,
                    duplicate.toString());
            }
        }
        
        // Order follows the HashMap's values, so it is not the scan order.
        _resources = new ArrayList<ResourceDef>(map.values());
        
        Map<Ref, File> source = new HashMap<Ref, File>();
        for (ResourceDef def : _resources) {
            source.put(def._ref, def._file);
        }
        return new Source(source);
    }

    /**
     * Resolves dirPath against _basedir when it is relative, then canonicalizes it. It rejects a
     * blank path, a path naming a file, a project directory whose name fails the project-name
     * check, and a directory related to one already listed. A nonexistent directory passes these
     * checks; traverse then skips it because listFiles returns null.
     */
    private File validateDirectory(String dirPath, List<File> directories, boolean system)
        throws ConfigJarException
    {
        if (dirPath == null || dirPath.trim().isEmpty())
        {
            throw new ConfigJarException(
                ConfigJarText.ERROR_SETTINGS_SRC_DIR_EMPTY);
        }
        
        // Compute file
        File dir = new File(dirPath.trim());
        if (!dir.isAbsolute()) dir = new File(_basedir, dirPath.trim());
        dir = dir.getAbsoluteFile();
        
        // Canonize file
        try {
            // Canonical paths resolve ".." and links, so the relatedness check below compares real
            // locations.
            dir = dir.getCanonicalFile();
        } catch (Exception e) {
            String message = e.getMessage();
            throw new ConfigJarException(
                ConfigJarText.ERROR_SETTINGS_SRC_DIR_CANONICAL, dirPath, message);
        }
        
        // Validate directory
        if (dir.isFile())
        {
            throw new ConfigJarException(
                ConfigJarText.ERROR_SETTINGS_SRC_DIR_ISFILE, dirPath);
        }
        if (!system && !Ref.validateProjectOrFolderPart(null, dir.getName(), null))
        {
            throw new ConfigJarException(
                ConfigJarText.ERROR_SETTINGS_SRC_DIR_INVALID_PROJECT, dirPath);
        }
        for (File other : directories)
        {
            // The trailing separator limits the prefix test to whole segments: /src/ab is not
            // treated as inside /src/a, because "/src/ab/" does not start with "/src/a/".
            String dirStr = dir.toString() + File.separatorChar;
            String otherStr = other.toString() + File.separatorChar;
            if (dirStr.startsWith(otherStr) || otherStr.startsWith(dirStr) || dirStr.equals(otherStr))
            {
                throw new ConfigJarException(
                    ConfigJarText.ERROR_SETTINGS_SRC_DIR_RELATED, dir.toString(), other.toString());
            }
        }
        directories.add(dir);
        
        return dir;
    }
    
    private class ResourceDef {

        private Ref _ref;
        private File _file;
        private String _fullname;

        public ResourceDef(Ref ref, File file, String fullname) {
            _ref = ref;
            _file = file;
            _fullname = fullname;
        }
        
    }
    
    /**
     * Recurses through dir. Under a project, a subdirectory with an invalid folder name is skipped
     * together with its whole subtree. A file is kept only if its name is a valid local name, its
     * relative path passes the content set, and makeRef yields a ref.
     */
    private void traverse(ContentSet contentset, File root, File dir,
        List<ResourceDef> resources, boolean system)
    {
        // listFiles returns null on an I/O error or when dir is not a directory.
        File[] children = dir.listFiles();
        if (children == null) {
            if (ConfigJarLogger.isDebugEnabled()) {
                ConfigJarLogger.debug("Source: skipping directory " + dir.getPath()
                    + " due to error reading contained files.");
            }
            return;
        }
        for (File child : children)
        {
            if (child.isDirectory())
            {
                if (!system && !Ref.validateProjectOrFolderPart(null, child.getName(), null))
                {
                    if (ConfigJarLogger.isDebugEnabled()) {
                        ConfigJarLogger.debug("Source: skipping folder " + child.getPath()
                            + " due to invalid folder name.");
                    }
                    continue;
                }
                traverse(contentset, root, child, resources, system);
            }
            else if (child.isFile())
            {
                if (!Ref.validateResourceLocalNamePart(null, child.getName(), null))
                {
                    if (ConfigJarLogger.isDebugEnabled()) {
                        ConfigJarLogger.debug("Source: skipping resource " + child.getPath()
                            + " due to invalid name.");
                    }
                    continue;
                }
                String fullname = child.getPath().substring(root.getPath().length()+1);
                fullname = slashify(fullname);
                if (!contentset.accept(fullname))
                {
                    if (ConfigJarLogger.isDebugEnabled()) {
                        ConfigJarLogger.debug("Source: skipping resource " + child.getPath()
                            + " due to content set exclusion.");
                    }
                    continue;
                }
                Ref ref = makeRef(fullname, system);
                if (ref == null) {
                    if (ConfigJarLogger.isDebugEnabled()) {
                        ConfigJarLogger.debug("Source: skipping resource " + child.getPath()
                            + " due to unsupported ref.");
                    }
                    continue;
                }
                ResourceDef resource = new ResourceDef(ref, child, fullname);
                resources.add(resource);
                if (ConfigJarLogger.isDebugEnabled()) {
                    ConfigJarLogger.debug("Source: adding resource " + child.getPath());
                }
            }
        }
    }
    
    /**
     * Converts platform separators to '/', so content-set patterns and ref names see the same form
     * on every OS.
     */
    private String slashify(String path)
    {
        if (File.separatorChar != '/')
        {
            path = path.replace(File.separatorChar, '/');
        }
        return path;
    }
    
    /**
     * Returns null when there is no dot, the extension is unknown to the catalog, the type's
     * system flag differs from the directory kind, or ref creation throws. A system resource keeps
     * only its base name under the type's system folder ("S/x/y.e" gives "y"). A project resource
     * passes the whole path without its extension to Ref.getNames ("P/f/r.e" gives "P/f/r").
     */
    private Ref makeRef(String fullname, boolean system) {
        int dotIdx = fullname.lastIndexOf('.');
        if (dotIdx == -1) {
            return null;
        }
        String ext = fullname.substring(dotIdx+1);
        ResourceType type = _catalog.getResourceTypeByExt(ext);
        if (type == null) {
            return null;
        }
        if (type.isSystem() != system) {
            return null;
        }
        try {
            if (system) {
                int slashIdx = fullname.lastIndexOf('/');
                fullname = fullname.substring(slashIdx+1, dotIdx);
                return Ref.makeRef(type.getId(), type.getSystemFolder(), fullname);
            } else {
                fullname = fullname.substring(0, dotIdx);
                return Ref.makeRef(type.getId(), Ref.getNames(fullname));
            }
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Resolves the jar path against _basedir when relative. It rejects a blank path, an existing
     * directory, and an existing file when overwrite is false (overwrite defaults to true). It
     * then builds either a project-level or a resource-level jar.
     */
    private ConfigJar createConfigJar(Configjar xconfigjar)
        throws ConfigJarException
    {
        // Validate jar file
        String file = xconfigjar.getJar();
        if (file == null || file.trim().isEmpty())
        {
            throw new ConfigJarException(
                ConfigJarText.ERROR_SETTINGS_CFG_JAR_EMPTY);
        }
        
        File jar = new File(file);
        if (!jar.isAbsolute())
        {
            jar = new File(_basedir, file).getAbsoluteFile();
        }
        if (jar.exists() && jar.isDirectory())
        {
            throw new ConfigJarException(
                ConfigJarText.ERROR_SETTINGS_CFG_JAR_DIRECTORY, jar.getPath());
        }
        
        boolean overwrite = xconfigjar.isSetOverwrite() ?
            xconfigjar.getOverwrite() : true;
        if (jar.exists() && !overwrite)
        {
            throw new ConfigJarException(
                ConfigJarText.ERROR_SETTINGS_CFG_JAR_EXISTS, jar.getPath());
        }
        
        if (xconfigjar.isSetProjectLevel())
        {
            ProjectLevel xlevel = xconfigjar.getProjectLevel();
            String[] names = xlevel.getProjectArray();
            Set<String> projects = new HashSet<String>(Arrays.asList(names));
            // The system project name is removed from the listed projects; whether system
            // resources are included is controlled separately by includeSystem, which defaults to
            // false.
            projects.remove(Refs.SYSTEM_PROJECT_REF.getProjectName());
            
            boolean includeSystem = xlevel.isSetIncludeSystem() ?
                xlevel.getIncludeSystem() : false;
            
            return new ConfigJar(jar, includeSystem, projects);
        }
        else if (xconfigjar.isSetResourceLevel())
        {
            ResourceLevel xlevel = xconfigjar.getResourceLevel();
            ContentSet contentset = createContentSet(xlevel.getResources());
            
            Set<Ref> resources = new HashSet<Ref>();
            // Each surviving resource's relative path is tested against this jar's own content
            // set, so this relies on createSource having filled _resources; refs dropped as
            // duplicates can never be selected here.
            for (ResourceDef def : _resources) {
                if (contentset.accept(def._fullname)) {
                    resources.add(def._ref);
                    if (ConfigJarLogger.isDebugEnabled()) {
                        ConfigJarLogger.debug("Jar Resource: adding resource " + def._fullname);
                    }
                } else {
                    if (ConfigJarLogger.isDebugEnabled()) {
                        ConfigJarLogger.debug("Jar Resource: skipping resource " + def._fullname);
                    }
                }
            }
            
            // Dependencies are included unless the document explicitly sets this to false.
            boolean includeDependencies = xlevel.isSetIncludeDependencies() ?
                xlevel.getIncludeDependencies() : true;
            
            return new ConfigJar(jar, resources, includeDependencies);
        }
        else
        {
            // Reached only when the jar sets neither a project level nor a resource level.
            throw new IllegalStateException();
        }
    }
    
}
