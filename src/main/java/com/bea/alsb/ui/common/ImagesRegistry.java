/*
 * Registers the plug-in's icons in the plug-in's ImageRegistry and hands images and descriptors
 * back by key. Each public constant is set by calling register while the class loads, which stores
 * the descriptor under the key and records the reverse mapping from descriptor to key, so the
 * class must first be used after CommonPlugin has been created. Icons for resource kinds are not
 * registered up front: they are taken from the workbench editor registry on first request and
 * cached under a key built from the kind.
 */
package com.bea.alsb.ui.common;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceType;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class ImagesRegistry {
    /**
     * Reverse index from descriptor to key, filled only by register; it is declared above the
     * constants because static initializers run in textual order and register writes to this map.
     */
    private static Map<ImageDescriptor, String> _DESC_KEYS = new HashMap<ImageDescriptor, String>();

    /**
     * Returns null for a key that has not been stored, which getResourceIconImageDescriptor uses
     * to detect a cache miss.
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        ImageRegistry registry = CommonPlugin.getDefault().getImageRegistry();
        return registry.getDescriptor(path);
    }

    /**
     * The registry creates the image from its descriptor on first request and keeps it, so callers
     * share that instance and the registry owns its disposal.
     */
    public static org.eclipse.swt.graphics.Image getImage(String path) {
        ImageRegistry registry = CommonPlugin.getDefault().getImageRegistry();
        return registry.get(path);
    }

    /**
     * Only descriptors stored through register have a key here; descriptors cached by
     * getResourceIconImageDescriptor are not added to this map.
     */
    public static org.eclipse.swt.graphics.Image getImage(ImageDescriptor desc) {
        return getImage(_DESC_KEYS.get(desc));
    }

    /**
     * Every key below starts with this prefix and each group adds its own sub-prefix, e.g. ALSB_16
     * is "com.bea.alsb.ui.common.images.alsb.16".
     */
    public static final String IMAGE_PREFIX = "com.bea.alsb.ui.common.images."; //$NON-NLS-1$

    /**
     * Icon paths are resolved inside this plug-in's bundle through
     * CommonPlugin.getImageDescriptor.
     */
    public static final String ALSB_16 = register(IMAGE_PREFIX + "alsb.16", "icons/branding/alsb16.gif");
    public static final String ALSB_24 = register(IMAGE_PREFIX + "alsb.24", "icons/branding/alsb24.gif");
    public static final String ALSB_32 = register(IMAGE_PREFIX + "alsb.32", "icons/branding/alsb32.gif");

    public static final String WIZARD_NEW_PROJECT_BANNER = register(IMAGE_PREFIX + "wizards.project", "icons/wizards/project-wizard.gif");
    public static final String WIZARD_NEW_RESOURCE_BANNER = register(IMAGE_PREFIX + "wizards.resource", "icons/wizards/resource-wizard.gif");

	/**
	 * The group prefixes are constant expressions, so they already hold their values when the
	 * constants that use them are initialized.
	 */
	private static final String FA_IMAGE_PREFIX = IMAGE_PREFIX + "field_assist.icons.";
    public static final String FA_CONTEXT = register(FA_IMAGE_PREFIX + "CONTEXT", "icons/field_assist/context_cue.gif");
    public static final String FA_CONTEXT_CEN = register(FA_IMAGE_PREFIX + "CONTEXT_CEN", "icons/field_assist/context_cue_centered.gif");
    public static final String FA_ERROR = register(FA_IMAGE_PREFIX + "ERROR", "icons/field_assist/error_cue.gif");
    public static final String FA_ERROR_CEN = register(FA_IMAGE_PREFIX + "ERROR_CEN", "icons/field_assist/error_cue_centered.gif");
    public static final String FA_QUICKFIX = register(FA_IMAGE_PREFIX + "QUICKFIX", "icons/field_assist/error_quickfix_cue.gif");
    public static final String FA_QUICKFIX_CEN = register(FA_IMAGE_PREFIX + "QUICKFIX_CEN", "icons/field_assist/error_quickfix_cue_centered.gif");
    public static final String FA_REQUIRED = register(FA_IMAGE_PREFIX + "REQUIRED", "icons/field_assist/required_cue.gif");
    public static final String FA_REQUIRED_CEN = register(FA_IMAGE_PREFIX + "REQUIRED_CEN", "icons/field_assist/required_cue_centered.gif");
    public static final String FA_WARNING = register(FA_IMAGE_PREFIX + "WARNING", "icons/field_assist/warning_cue.gif");
    public static final String FA_WARNING_CEN = register(FA_IMAGE_PREFIX + "WARNING_CEN", "icons/field_assist/warning_cue_centered.gif");
	
    private static final String SVC_IMAGE_PREFIX = IMAGE_PREFIX + "services.icons.";
    public static final String SVC_TRASH = register(SVC_IMAGE_PREFIX + "TRASH", "icons/services/trash.gif");
    public static final String SVC_ADD = register(SVC_IMAGE_PREFIX + "ADD", "icons/services/add.gif");
    public static final String SVC_EDIT = register(SVC_IMAGE_PREFIX + "EDIT", "icons/services/edit.gif");
    public static final String SVC_OPERATION = register(SVC_IMAGE_PREFIX + "OPERATION", "icons/services/operation.gif");
    public static final String SVC_SERVICE_POLICY = register(SVC_IMAGE_PREFIX + "SERVICE_POLICY", "icons/services/service_level_policy.gif");
    public static final String SVC_OPERATION_POLICY = register(SVC_IMAGE_PREFIX + "OPERATION_POLICY", "icons/services/operation_level_policy.gif");
    public static final String SVC_REQUEST_POLICY = register(SVC_IMAGE_PREFIX + "REQUEST_POLICY", "icons/services/request_policy.gif");
    public static final String SVC_RESPONSE_POLICY = register(SVC_IMAGE_PREFIX + "RESPONSE_POLICY", "icons/services/response_policy.gif");

    private static final String CONTAINERS_IMAGE_PREFIX = IMAGE_PREFIX + "containers.icons.";
    public static final String CONTAINER_NEW_CONTAINER = register(CONTAINERS_IMAGE_PREFIX + "NEW_CONTAINER", "icons/containers/new_container.gif");
    public static final String CONTAINER_CONTAINER = register(CONTAINERS_IMAGE_PREFIX + "CONTAINER", "icons/containers/container.gif");

    private static final String REFERENCE_IMAGE_PREFIX = IMAGE_PREFIX + "reference.icons.";
    public static final String REFERENCE_REFERENCED_BY = register(REFERENCE_IMAGE_PREFIX + "REFERENCE_REFERENCED_BY", "icons/reference/referenced_by.gif");
    public static final String REFERENCE_REFERENCES = register(REFERENCE_IMAGE_PREFIX + "REFERENCE_REFERENCES", "icons/reference/references.gif");

    private static final String ACTION_IMAGE_PREFIX = IMAGE_PREFIX + "action.icons.";
    public static final String ACTION_EXPAND_ALL = register(ACTION_IMAGE_PREFIX + "EXPAND_ALL", "icons/actions/expand_all.gif");
    public static final String ACTION_COLLAPSE_ALL = register(ACTION_IMAGE_PREFIX + "COLLAPSE_ALL", "icons/actions/collapse_all.gif");
    public static final String ACTION_OUTLINE = register(ACTION_IMAGE_PREFIX + "OUTLINE", "icons/actions/outline.gif");
    public static final String ACTION_OVERVIEW = register(ACTION_IMAGE_PREFIX + "OVERVIEW", "icons/actions/overview.gif");
    public static final String ACTION_MOVE_UP = register(ACTION_IMAGE_PREFIX + "MOVE_UP", "icons/actions/moveup.gif");
    public static final String ACTION_MOVE_DOWN = register(ACTION_IMAGE_PREFIX + "MOVE_DOWN", "icons/actions/movedown.gif");
    public static final String ACTION_MOVE_UP_DISABLED = register(ACTION_IMAGE_PREFIX + "MOVE_UP_DISABLED", "icons/actions/moveup_disable.gif");
    public static final String ACTION_MOVE_DOWN_DISABLED = register(ACTION_IMAGE_PREFIX + "MOVE_DOWN_DISABLED", "icons/actions/movedown_disable.gif");
    public static final String ACTION_HORIZONTAL = register(ACTION_IMAGE_PREFIX + "HORIZONTAL", "icons/actions/orientation_horizontal.gif");
    public static final String ACTION_VERTICAL = register(ACTION_IMAGE_PREFIX + "VERTICAL", "icons/actions/orientation_vertical.gif");
 
    private static final String JAVA_IMAGE_PREFIX = IMAGE_PREFIX + "java.icons.";
    public static final String JAVA_CLASS = register(JAVA_IMAGE_PREFIX + "JAVA_CLASS", "icons/java/class_obj.gif");
    public static final String JAVA_METHOD_PUBLIC = register(JAVA_IMAGE_PREFIX + "JAVA_METHOD_PUBLIC", "icons/java/methpub_obj.gif");

    private static final String SCHEMA_IMAGE_PREFIX = IMAGE_PREFIX + "schema.icons.";
    public static final String SCHEMA_TYPE = register(SCHEMA_IMAGE_PREFIX + "SCHEMA_TYPE", "icons/schema/xml_global_type.gif");
    public static final String SCHEMA_ELEMENT = register(SCHEMA_IMAGE_PREFIX + "SCHEMA_ELEMENT", "icons/schema/xml_global_element.gif");
    public static final String SCHEMA_NODE_ELEMENT = register(SCHEMA_IMAGE_PREFIX + "SCHEMA_NODE_ELEMENT", "icons/schema/element.gif");
    public static final String SCHEMA_NODE_ATTR = register(SCHEMA_IMAGE_PREFIX + "SCHEMA_NODE_ATTR", "icons/schema/attribute.gif");
    public static final String WSDL_PORT = register(SCHEMA_IMAGE_PREFIX + "WSDL_PORT", "icons/schema/wsdl_port.gif");
    public static final String WSDL_BINDING = register(SCHEMA_IMAGE_PREFIX + "WSDL_BINDING", "icons/schema/wsdl_binding.gif");

    private static final String VARIABLES_IMAGE_PREFIX = IMAGE_PREFIX + "variables.icons.";
    public static final String VARIABLE_SYSTEM = register(VARIABLES_IMAGE_PREFIX + "VARIABLE_SYSTEM", "icons/variables/system.gif");
    public static final String VARIABLE_USER = register(VARIABLES_IMAGE_PREFIX + "VARIABLE_USER", "icons/variables/user.gif");
    public static final String VARIABLE_SERVICE_OPERATION = register(VARIABLES_IMAGE_PREFIX + "VARIABLE_SERVICE_OPERATION", "icons/variables/service_operation.gif");
    public static final String VARIABLE_ERROR = register(VARIABLES_IMAGE_PREFIX + "VARIABLE_ERROR", "icons/variables/error.gif");
    public static final String VARIABLE_WARNING = register(VARIABLES_IMAGE_PREFIX + "VARIABLE_WARNING", "icons/variables/warning.gif");
    
    private static final String FUNCTIONS_IMAGE_PREFIX = IMAGE_PREFIX + "functions.icons."; //$NON-NLS-1$
    public static final String FUNCTION_LEAF = register(FUNCTIONS_IMAGE_PREFIX + "FUNCTION_LEAF", "icons/functions/function.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    public static final String FUNCTION_CATEGORY = register(FUNCTIONS_IMAGE_PREFIX + "FUNCTION_CATEGORY", "icons/functions/function_category.gif");

    /**
     * Condition keys share the functions prefix and differ from function keys only by their
     * suffixes.
     */
    private static final String CONDITION_IMAGE_PREFIX = FUNCTIONS_IMAGE_PREFIX; //$NON-NLS-1$
    public static final String CONDITION_UPDATE_ENABLED = register(CONDITION_IMAGE_PREFIX + "CONDITION_UPDATE_ENABLED", "icons/condition/update.gif"); //$NON-NLS-1$ //$NON-NLS-2$
    public static final String CONDITION_UPDATE_DISABLED = register(CONDITION_IMAGE_PREFIX + "CONDITION_UPDATE_DISABLED", "icons/condition/update_disabled.gif"); //$NON-NLS-1$  //$NON-NLS-2$
    
    /**
     * This key sits directly under IMAGE_PREFIX rather than under the resources.icons. prefix, so
     * a kind lookup through getResourceIconImage does not reach it.
     */
    public static final String RES_KEYSTORE = register(IMAGE_PREFIX + "KEYSTORE", "icons/resources/icon_keystore.gif");

	/**
	 * Stores the descriptor in the plug-in image registry, records the descriptor-to-key entry,
	 * and returns the key so each constant holds exactly the key it registered.
	 */
	static private String register(String key, String path) {
        ImageDescriptor desc = CommonPlugin.getImageDescriptor(path);
        CommonPlugin.getDefault().getImageRegistry().put(key, desc);
        _DESC_KEYS.put(desc, key);
        return key;
    }

    /**
     * Kind keys are this prefix plus the kind string, e.g. kind "Foo" maps to
     * "com.bea.alsb.ui.common.images.resources.icons.Foo".
     */
    private static final String RES_IMAGE_PREFIX = IMAGE_PREFIX + "resources.icons."; //$NON-NLS-1$
    /**
     * On a miss the descriptor method is called only for its side effect of caching a descriptor
     * under the same key, after which the second lookup builds the image from it; later calls for
     * that kind succeed on the first lookup.
     */
    public static Image getResourceIconImage(String okind) {
    	Image image = getImage(RES_IMAGE_PREFIX + okind); //$NON-NLS-1$
    	if (image == null) {
    		getResourceIconImageDescriptor(okind);
    		image = getImage(RES_IMAGE_PREFIX + okind); //$NON-NLS-1$
    	}
    	return image; 
    }
    public static ImageDescriptor getResourceIconImageDescriptor(String okind) {
    	ImageDescriptor desc = getImageDescriptor(RES_IMAGE_PREFIX + okind); //$NON-NLS-1$
    	if (desc == null) {
	    	// The kind's default file extension drives the lookup: with extension "abc" the
	    	// content type is sought for "*.abc" and the editor registry is asked for the icon it
	    	// shows for a file named "dummy.abc" of that type.
	    	IResourceType otype = AlsbCore.getResourceTypeCatalog().getResourceType(okind);
	    	IContentTypeManager mgr = Platform.getContentTypeManager();
	    	IContentType ctype = mgr.findContentTypeFor("*." + otype.getDefaultExtension()); //$NON-NLS-1$
	    	String fileName = "dummy." + otype.getDefaultExtension(); //$NON-NLS-1$
	    	desc = PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(fileName, ctype);
	    	// Caching the descriptor here lets later calls for the same kind return from the first
	    	// lookup without going back to the catalog or the workbench.
	    	CommonPlugin.getDefault().getImageRegistry().put(RES_IMAGE_PREFIX + okind, desc);
    	}
    	return desc; 
    }
}
