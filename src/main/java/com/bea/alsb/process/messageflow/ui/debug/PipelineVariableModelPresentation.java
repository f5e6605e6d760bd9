/*
 * Chooses labels and icons for pipeline debug variables and their values. Variables named after
 * one of the two repositories keep their plain name and take their icon from their value. Every
 * other variable gets a dollar prefix and a system or user icon, chosen by whether the name is a
 * built-in pipeline variable, with the shared variable presentation's decorator overlaid.
 */
package com.bea.alsb.process.messageflow.ui.debug;

import com.bea.alsb.debug.core.internal.model.AlsbVariable;
import com.bea.alsb.debug.core.internal.model.IAlsbValue;
import com.bea.alsb.debug.core.internal.model.IAlsbVariable;
import com.bea.alsb.debug.ui.presentation.IVariableModelPresentation;
import com.bea.alsb.debug.ui.presentation.VariableModelPresentation;
import com.bea.alsb.process.messageflow.core.debug.value.JavaRepositoryEntryValue;
import com.bea.alsb.process.messageflow.core.debug.value.JavaRepositoryValue;
import com.bea.alsb.process.messageflow.core.debug.value.SourceRepositoryEntryValue;
import com.bea.alsb.process.messageflow.core.debug.value.SourceRepositoryValue;
import com.bea.alsb.process.messageflow.ui.UiPlugin;
import com.bea.wli.sb.pipeline.debug.PipelineVariable;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.internal.ui.views.launch.ImageImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.swt.graphics.Image;

public class PipelineVariableModelPresentation implements IVariableModelPresentation {

	private VariableModelPresentation _model = new VariableModelPresentation();

	/**
	 * Filled once when the class loads; names are matched exactly, including case and spaces.
	 */
	private static Set<String> VAR_REPOSITORIES;
	private static Set<String> VAR_BUILTINS;
	
	static {
		VAR_REPOSITORIES = new HashSet<String>();
		VAR_REPOSITORIES.add("Source Repository");
		VAR_REPOSITORIES.add("Java Repository");
		
		VAR_BUILTINS = new HashSet<String>();
		for (String builtin_name : PipelineVariable.BUILTIN_NAMES) {
			VAR_BUILTINS.add(builtin_name);
		}
	}

	/**
	 * Only AlsbVariable instances get a name; others give null. For example "body" is shown as
	 * "$body", while "Java Repository" is shown unchanged.
	 */
	public String getName(IAlsbVariable var) throws DebugException {
		if (!(var instanceof AlsbVariable)) {
			return null;
		}
		String name = var.getName(); 
		return (isRepositoryVar(name)) ? name : '$' + name;
	}

	public Image getImage(IAlsbVariable var) throws DebugException {
		if (!(var instanceof AlsbVariable)) {
			return null;
		}
		String  name    = var.getName();
		IAlsbValue value = var.getValue();
		if (isRepositoryVar(name)) {
			return getImage(value);
		}
		// Built-in names get the system icon and others the user icon; a null decorator leaves the
		// base icon unchanged.
		return getDecoratedImage(isBuiltinVar(name) ? UiPlugin.getImage("icons/variable_system.gif") : UiPlugin.getImage("icons/variable_user.gif"), 
									_model.getDecoratorImage(value));
	}

	/**
	 * Only repository entries have a value label, the reference of their entry; any other value
	 * gives null.
	 */
	public String getName(IAlsbValue value) throws DebugException {
		if (value instanceof JavaRepositoryEntryValue) {
			return ((JavaRepositoryEntryValue)value).getEntry().getRef();
		}
		if (value instanceof SourceRepositoryEntryValue) {
			return ((SourceRepositoryEntryValue)value).getEntry().getRef();
		}
		return null;
	}

	/**
	 * Repository values get the common repository icon with a kind-specific overlay, while their
	 * entries get a plain icon of their own kind.
	 */
	public Image getImage(IAlsbValue value) throws DebugException {
		if (value instanceof JavaRepositoryValue) {
			return getDecoratedImage(UiPlugin.getImage("icons/variable_repository.gif"),
										UiPlugin.getImage("icons/decorators/variable_java_repository.gif"));
		}
		if (value instanceof JavaRepositoryEntryValue) {
			return UiPlugin.getImage("icons/variable_java_repository.gif");
		}
		if (value instanceof SourceRepositoryValue) {
			return getDecoratedImage(UiPlugin.getImage("icons/variable_repository.gif"),
										UiPlugin.getImage("icons/decorators/variable_source_repository.gif"));
		}
		if (value instanceof SourceRepositoryEntryValue) {
			return UiPlugin.getImage("icons/variable_source_repository.gif");
		}
		return null;
	}

	public Image getDecoratorImage(IAlsbValue value) throws DebugException {
		return null;
	}

	/**
	 * Returns the base image when either part is missing. Otherwise the overlay sits at the
	 * bottom-right corner. The resulting image comes from the plugin's resource manager, which
	 * owns it and disposes it when the plugin stops, so callers must not dispose it.
	 */
	private Image getDecoratedImage(Image image, Image decorator) {
		if (image == null || decorator == null) {
			return image;
		}
		DecorationOverlayIcon icon = new DecorationOverlayIcon(image,
				new ImageImageDescriptor(decorator), IDecoration.BOTTOM_RIGHT);
		return (Image)UiPlugin.getDefault().getResourceManager().get(icon);
	}
	
	private boolean isRepositoryVar(String name) {
		return VAR_REPOSITORIES.contains(name);
	}
	
	private boolean isBuiltinVar(String name) {
		return VAR_BUILTINS.contains(name);
	}
}
