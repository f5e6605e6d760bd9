/*
 * Stores a container's member project names and its string settings in the project-scoped
 * preferences node "com.bea.alsb.core" of the wrapped workspace project. The members are kept as
 * one delimited string under a single key, and each add or remove reads the whole set, edits it
 * and writes it back. Every write flushes the node. validateName checks a proposed name before a
 * container project exists.
 */
package com.bea.alsb.core.internal.containers;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainerProject;
import com.bea.alsb.core.containers.exceptions.InvalidNameException;
import com.bea.alsb.core.containers.exceptions.InvalidProjectAdditionException;
import com.bea.alsb.core.containers.exceptions.ProjectExistsException;
import com.bea.alsb.core.resources.exceptions.ResourceException;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Implementation of IContainerProject.
 */
public class ContainerProject implements IContainerProject {

	/**
	 * The bar is escaped because String.split takes a regular expression, in which an unescaped
	 * bar means alternation.
	 */
	private static final String REF_PROJECTS_REGEX = "\\|"; //$NON-NLS-1$

	private static final String REF_PROJECTS_DELIM = "|"; //$NON-NLS-1$
	
	private static final String REF_PROJECTS_KEY = "container.referenced.projects"; //$NON-NLS-1$
	
	private IProject project;
	
	/**
	 * Name errors from the project service are rethrown as InvalidNameException, and a name
	 * already used by any workspace project is rejected with ProjectExistsException.
	 */
	public static void validateName(String projectName) throws InvalidNameException {
		try {
			AlsbCore.getProjectService().validateProject(projectName, null);
		} catch(ResourceException e) {
			throw new InvalidNameException(e.getMessage(), projectName);
		}
		if (ResourcesPlugin.getWorkspace().getRoot().getProject(projectName).exists()) {
			throw new ProjectExistsException(projectName);
		}
	}

	public ContainerProject(IProject project) {
		this.project = project;
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.core.containers.IContainerProject#setProject(org.eclipse.core.resources.IProject)
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.core.containers.IContainerProject#getProject()
	 */
	public IProject getProject() {
		return this.project;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.core.containers.IContainerProject#getContainedProjects()
	 */
	public IProject[] getContainedProjects() {
		// Handles are created for every stored name, whether or not the project exists, and they
		// come out in HashSet iteration order rather than the order they were added.
		Set<String> projects = getReferencedProjects();
		IProject[] result = new IProject[projects.size()];
		int i = 0;
		for(String proj : projects) {
			result[i++] = ResourcesPlugin.getWorkspace().getRoot().getProject(proj);
		}
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.core.containers.IContainerProject#addContainedProject(org.eclipse.core.resources.IProject)
	 */
	public void addContainedProject(IProject project) throws InvalidProjectAdditionException {
		// A name that is already stored leaves the preferences unchanged.
		Set<String> projects = getReferencedProjects();
		String projectName = project.getName();
		if(!projects.contains(projectName)) {
			projects.add(projectName);
			setReferencedProjects(projects);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.core.containers.IContainerProject#removeContainedProject(org.eclipse.core.resources.IProject)
	 */
	public void removeContainedProject(IProject project) {
		Set<String> projects = getReferencedProjects();
		String projectName = project.getName();
		if(projects.contains(projectName)) {
			projects.remove(projectName);
			setReferencedProjects(projects);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.bea.alsb.core.containers.IContainerProject#getProperty(java.lang.String, java.lang.String)
	 */
	public String getProperty(String key, String defaultValue) {
		// When no preferences node is available, the default is returned.
		IScopeContext preferenceScope = new ProjectScope(getProject());
		IEclipsePreferences node = preferenceScope.getNode("com.bea.alsb.core"); //$NON-NLS-1$
		if (node != null) {
			return node.get(key, defaultValue);
		} else {
			return defaultValue;
		}
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.core.containers.IContainerProject#setProperty(java.lang.String, java.lang.String)
	 */
	public void setProperty(String key, String value) {
		try {
			IScopeContext preferenceScope = new ProjectScope(getProject());
			IEclipsePreferences node = preferenceScope.getNode("com.bea.alsb.core"); //$NON-NLS-1$
			if (node != null) {
				node.put(key, value);
				// The flush writes the node to the project's preference store at once instead of
				// waiting for a later save.
				node.flush();
			}
		} catch (BackingStoreException e) {
		}
	}
	
	/**
	 * An empty stored value yields an empty set. For example, "A|B|" splits into "A" and "B",
	 * because split drops trailing empty strings.
	 */
	private Set<String> getReferencedProjects() {
		Set<String> projects = new HashSet<String>();
		String refProjs = getProperty(REF_PROJECTS_KEY, ""); //$NON-NLS-1$
		if(!"".equals(refProjs)) { //$NON-NLS-1$
			for(String proj : refProjs.split(REF_PROJECTS_REGEX)) {
				projects.add(proj);
			}
		}
		return projects;
	}
	
	/**
	 * Every name is followed by the delimiter, so {A, B} becomes "A|B|", and an empty set is
	 * stored as an empty string, which getReferencedProjects reads back as no members.
	 */
	private void setReferencedProjects(Set<String> projects) {
		StringBuilder value = new StringBuilder();
		for(String proj : projects) {
			value.append(proj);
			value.append(REF_PROJECTS_DELIM);
		}
		setProperty(REF_PROJECTS_KEY, value.toString());
	}
	
}
