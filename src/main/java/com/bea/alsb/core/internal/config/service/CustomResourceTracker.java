/*
 * Reads "resource" contributions to the com.bea.alsb.core.resources extension point. For each one
 * it instantiates the contributed class as a ResourceProviderFactory, registers its provider with
 * the custom resource manager, and maps the contribution's file extension to the custom content
 * type. Each file extension may belong to only one resource type. A contribution with no
 * extension, or with an extension that is already taken, is logged and skipped, and any other
 * failure on one contribution is logged without stopping the rest. The collected types are
 * published once open finishes; close does nothing.
 */
package com.bea.alsb.core.internal.config.service;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.internal.resources.ResourceType;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.resources.custom.ResourceManager;
import com.bea.alsb.resources.custom.ResourceManagerHelper;
import com.bea.alsb.resources.custom.ResourceProviderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.osgi.framework.BundleContext;

public class CustomResourceTracker {

    private static final String ELT_RESOURCE = "resource";
    private static final String ATTR_CLASS = "class";
    private static final String ATTR_EXTENSION = "extension";
    private static final String ATTR_NAME = "name";

    /**
     * Obtained in open; every accepted factory registers its provider with this manager.
     */
    private ResourceManager _resMgr;
    
    /**
     * List of {@link IResourceType}
     */
    private List<IResourceType> _resources = new ArrayList<IResourceType>();

    public void open(BundleContext context) throws Exception {
        try {
            // If the manager can't be reached, the error is logged and rethrown, so open stops
            // before any contribution is read and the resource list stays empty.
            _resMgr = ResourceManagerHelper.getResourceManager();
        } catch (Exception e) {
            AlsbCore.logError("Failed to access the Custom Resource Manager", e);
            throw e;
        }

        // Keyed by extension so that the first contribution claiming an extension wins; for
        // example, if two contributions both declare "foo", the first is registered and the second
        // is logged and skipped.
        Map<String,IResourceType> seenExtensions = new HashMap<String,IResourceType>();
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IContentTypeManager cntTypeMgr = Platform.getContentTypeManager();
        for (IConfigurationElement elt : registry.getConfigurationElementsFor("com.bea.alsb.core.resources")) {
            // Only "resource" elements count; any other element under the extension point is
            // ignored.
            if (!ELT_RESOURCE.equals(elt.getName())) {
                continue;
            }
            try {
                // The factory is instantiated before the extension checks, because the error
                // messages below need its type id.
                ResourceProviderFactory factory = (ResourceProviderFactory)elt.createExecutableExtension(ATTR_CLASS);
                String extension = elt.getAttribute(ATTR_EXTENSION);
                // Both null and an empty string count as a missing extension.
                if (extension == null || extension.length() == 0) {
                    AlsbCore.logError("The resource '" + factory.getTypeId() + "' will be ignored as its extension is not specified.", null);
                    continue;
                }
                if (seenExtensions.containsKey(extension)) {
                    AlsbCore.logError("The resource '" + factory.getTypeId() + "' will be ignored as its extension is already used by resource '" + seenExtensions.get(extension).getId() + "'.", null);
                    continue;
                }
                // The provider is registered only after both extension checks have passed.
                factory.registerProvider(_resMgr);

                IResourceType resourceType = new ResourceType(factory.getTypeId(), elt.getAttribute(ATTR_NAME), extension, true);

                // Associate the extension with the custom resource content type
                IContentType contentType = cntTypeMgr.getContentType("com.bea.alsb.core.resources.custom.content-type");
                // Adding the file-extension spec makes files ending in this extension resolve to
                // the custom resource content type in Eclipse.
                contentType.addFileSpec(extension, IContentType.FILE_EXTENSION_SPEC);

                // Add this custom resource to the resource types
                seenExtensions.put(extension, resourceType);
            } catch (Throwable e) {
                // Catching Throwable confines a bad class, a failed cast or a failed registration
                // to this one contribution.
                AlsbCore.logError("Unexpected exception registering one of the custom resources.", e);
            }
        }

        // Built from HashMap values, so the list does not keep the order in which resources were
        // contributed.
        _resources = new ArrayList<IResourceType>(seenExtensions.values());
    }

    /**
     * Does nothing; the provider registrations and content type file specs made by open are left
     * in place.
     */
    public void close() {
    }

    /**
     * Returns the field itself rather than a copy; it is empty until open completes.
     */
    public List<IResourceType> getResourceTypes() {
        return _resources;
    }
}
