/*
 * Creates, configures and validates ALSB workspace projects through one lazily built shared
 * instance. Both create methods follow the same sequence. They build a faceted project from a
 * named template, recording its fixed facets before installing the template's initial preset, and
 * then add the kind-specific nature. Finally configureAndOpen narrows the project's validators,
 * adds the common ALSB nature and opens the project. ALSB projects are also registered with a
 * parent container between the nature step and configureAndOpen. validateProject creates nothing
 * and throws on the first problem it finds; isALSBProject and isContainerProject read back the
 * natures that the create methods set.
 */
package com.bea.alsb.core.internal.projects;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.exceptions.ContainerExceptionMessages;
import com.bea.alsb.core.containers.exceptions.EmptyNameException;
import com.bea.alsb.core.containers.exceptions.InvalidNameException;
import com.bea.alsb.core.containers.exceptions.InvalidProjectAdditionException;
import com.bea.alsb.core.projects.IProjectService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.exceptions.ResourceException;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.wst.common.frameworks.internal.operations.ProjectCreationDataModelProviderNew;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectTemplate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.validation.internal.ConfigurationManager;
import org.eclipse.wst.validation.internal.ProjectConfiguration;
import org.eclipse.wst.validation.internal.ValidatorMetaData;

public class ProjectService implements IProjectService {

    /**
     * The single shared instance, created on the first getService call and never replaced
     * afterwards.
     */
    private static ProjectService SERVICE;

    /**
     * Names that validateProject rejects regardless of case, so "system" and "System" fail as
     * well.
     */
    private static final String[] INVALID_NAMES = new String[] { "SYSTEM" };

    private ProjectService() {
        super();
    }

    /**
     * Synchronized so that two concurrent first calls cannot each build their own instance.
     */
    public static synchronized IProjectService getService() {
        if (SERVICE == null) {
            SERVICE = new ProjectService();
        }
        return SERVICE;
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.core.projects.IProjectService#isALSBProject(org.eclipse.core.resources.IProject)
     */
    public boolean isALSBProject(IProject project) {
        try {
            // hasNature also throws CoreException for a project that exists but is closed, so a
            // closed project reports false here too.
            return project.hasNature("com.bea.alsb.core.natures.alsb.project");
        }
        catch (CoreException e) {
            // assume that a project which does not exist cannot be an ALSB
            // project
        }
        return false;
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.core.projects.IProjectService#isContainerProject(org.eclipse.core.resources.IProject)
     */
    public boolean isContainerProject(IProject project) {
        try {
            // A missing or closed project makes hasNature throw, and it falls through to false, as
            // in isALSBProject.
            return project.hasNature("com.bea.alsb.core.natures.alsb.container");
        }
        catch (CoreException e) {
            // assume that a project which does not exist cannot be an ALSB
            // Configuration Project
        }
        return false;
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.core.projects.IProjectService#createALSBProject(java.lang.String, org.eclipse.core.runtime.IPath, com.bea.alsb.core.containers.IContainer, org.eclipse.core.runtime.IProgressMonitor)
     */
    public IProject createALSBProject(String name,
            IPath location,
            IContainer parent,
            IProgressMonitor monitor)
        throws CoreException
    {
        // use template for creation!
        IProject project = createFacetedProject(name, location, "alsb.core.template", monitor).getProject();
        // The kind-specific nature is added before the parent sees the project, and
        // configureAndOpen adds the common ALSB nature afterwards, so an ALSB project ends up with
        // both natures.
        addNature(project, "com.bea.alsb.core.natures.alsb.project");
        try {
            // If the parent refuses the project, the refusal is reported to the caller as a
            // CoreException.
            parent.addProject(project);
        } catch (InvalidProjectAdditionException e) {
            // The wrapped status uses the package name of AlsbCore as its plug-in id and keeps the
            // original exception as its cause.
            throw new CoreException(new Status(IStatus.ERROR, AlsbCore.class.getPackage().getName(),
                e.getMessage(), e));
        }
        configureAndOpen(project);
        // Finishes the caller's monitor, part of which was handed to facet installation in
        // createFacetedProject. This point is reached only when every earlier step succeeded.
        monitor.done();
        return project;
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.core.projects.IProjectService#createContainerProject(java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
     */
    public IProject createContainerProject(String name, IProgressMonitor monitor) throws CoreException {
        // No location is passed, so the faceted-project manager chooses where the container goes.
        // Unlike ALSB projects, containers are not added to any parent.
        IProject project = createFacetedProject(name, null, "alsb.container.template", monitor).getProject();
        addNature(project, "com.bea.alsb.core.natures.alsb.container");
        configureAndOpen(project);
        monitor.done();
        return project;
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.core.projects.IProjectService#validateProject(java.lang.String, org.eclipse.core.runtime.IPath)
     */
    public void validateProject(String projectName, IPath location)
        throws InvalidNameException, ResourceException
    {
        String msg;
        // Null, empty and whitespace-only names all reach the else branch and throw
        // EmptyNameException. The name is not trimmed for the checks that follow, so " a" is
        // validated with its leading space.
        if (projectName != null && !projectName.trim().equals("")) {
            // The checks run in a fixed order and the first failure wins: platform name rules,
            // then resource location name, then reserved names, then forbidden characters, and
            // finally the target location.
            IStatus status = ProjectCreationDataModelProviderNew.validateName(projectName);
            if (status.getSeverity() != IStatus.OK) {
                throw new InvalidNameException(status.getMessage(), projectName);
            }

            // check name is valid as a resource location name
            AlsbCore.getResourceMetadataService().isValidLocationName(projectName);

            for (String invalidName : INVALID_NAMES) {
                if (projectName.equalsIgnoreCase(invalidName)) {
                    msg = MessageFormat.format(ContainerExceptionMessages.ProjectValidationReservedName, projectName);
                    throw new InvalidNameException(msg, projectName);
                }
            }

            // Scans left to right and reports only the first forbidden character, so for "a(b)"
            // the message names '('. Spaces, hyphens, dots and underscores are not in the list and
            // pass.
            for (char c : projectName.toCharArray()) {
                switch (c) {
                case '\\':
                case '/':
                case ':':
                case '*':
                case '?':
                case '\"':
                case '<':
                case '>':
                case '|':
                case ';':
                case ',':
                case '@':
                case '%':
                case '#':
                case '+':
                case '=':
                case '[':
                case ']':
                case '(':
                case ')':
                case '~':
                case '!':
                case '`':
                case '^':
                case '\'':
                case '{':
                case '}':
                case '&':
                    msg = MessageFormat.format(ContainerExceptionMessages.ProjectValidationInvalidChar, String.valueOf(c));
                    throw new InvalidNameException(msg, projectName);
                default:
                    break;
                }
            }
        } else {
            throw new EmptyNameException();
        }
        // With no explicit location, the project is placed directly under the workspace root: root
        // /ws and name Foo give /ws/Foo. The null-name guard always holds here, because a null
        // name has already thrown above.
        if (location == null) {
            IPath projectLocation = ResourcesPlugin.getWorkspace().getRoot().getLocation();
            if (projectName != null) {
                location = projectLocation.append(projectName);
            }
        }
        // Passes the name and the OS-specific path string to the platform's existing-project
        // check. Any severity other than OK, including a warning, is turned into
        // InvalidNameException.
        IStatus status = ProjectCreationDataModelProviderNew.validateExisting(projectName, location.toOSString());
        if (status.getSeverity() != IStatus.OK) {
            throw new InvalidNameException(status.getMessage(), projectName);
        }
    }

    /**
     * Create the faceted project.
     *
     * @param projectName
     * @param location
     * @param templateId
     * @param monitor
     * @return
     * @throws CoreException
     */
    private IFacetedProject createFacetedProject(String projectName, IPath location, String templateId,
        IProgressMonitor monitor) throws CoreException {

        // Fixed facets are recorded on the new project before any facet of the preset is
        // installed.
        IFacetedProject fp = ProjectFacetsManager.create(projectName, location, monitor);
        IFacetedProjectTemplate template = ProjectFacetsManager.getTemplate(templateId);
        setFixedFacets(fp, template);
        // Facet installation gets 2 ticks of the caller's monitor. installFacets then spends 1
        // tick of that sub-monitor on each facet.
        installFacets(fp, template, new SubProgressMonitor(monitor, 2));

        return fp;
    }

    /**
     * Call the configure method.  Open the project.
     *
     * @param project
     * @throws CoreException
     */
    private void configureAndOpen(IProject project) throws CoreException {
        configureProject(project);
        // Configuration happens before the project is opened, and a project that is already open
        // is not opened again. open(null) reports no progress.
        if (!project.isOpen()) {
            project.open(null);
        }
    }

    /**
     * Sets up the project's validators and adds the common ALSB nature.
     *
     * @param project
     */
    private void configureProject(IProject project) throws CoreException {
        enableValidators(project);
        addNature(project, "com.bea.alsb.core.natures.alsb");
    }

    /**
     * Overrides the project's validator settings, keeping only the
     * validators that do not apply to ALSB resource file extensions.
     */
    private void enableValidators(IProject project) {
        try {
            ProjectConfiguration pConfiguration = ConfigurationManager.getManager().getProjectConfiguration(project);
            // Without this flag the project would follow the workspace-wide validator settings,
            // and the filtered lists set below would not apply to it.
            pConfiguration.setDoesProjectOverride(true);
            // filter out validators applicable to ALSB resource file extensions
            Collection<ValidatorMetaData> validators = filterValidators(pConfiguration.getBuildEnabledValidators(), project);
            // The build and manual lists are filtered separately by the same rule, and each keeps
            // the members it started with when they pass.
            pConfiguration.setEnabledBuildValidators(validators.toArray(new ValidatorMetaData[validators.size()]));
            validators = filterValidators(pConfiguration.getManualEnabledValidators(), project);
            pConfiguration.setEnabledManualValidators(validators.toArray(new ValidatorMetaData[validators.size()]));

            // Nothing is persisted until store runs. An InvocationTargetException from any earlier
            // step skips the store and is only printed to standard error.
            pConfiguration.store();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the validators of the given array that do not apply to
     * any ALSB resource file extension.
     * @param vmdArray - base array of validators
     * @param project
     * @return
     */
    private Collection<ValidatorMetaData> filterValidators(
        ValidatorMetaData[] vmdArray, IProject project)
    {
        // Keeps the input order, and an empty array yields an empty list.
        ArrayList<ValidatorMetaData> vmdList = new ArrayList<ValidatorMetaData>();
        for (ValidatorMetaData vmd : vmdArray) {
            if (isEnabled(vmd, project)) {
                vmdList.add(vmd);
            }
        }
        return vmdList;
    }

    private boolean isEnabled(ValidatorMetaData vmd, IProject project) {
        // Every extension of every catalog resource type is probed, and the first match rejects
        // the validator. A validator is therefore dropped if it applies to even one ALSB
        // extension.
        for (Object element : AlsbCore.getResourceTypeCatalog().getResourceTypes()) {
            IResourceType resourceType = (IResourceType) element;
            // get all extensions for current resourceType in use
            ArrayList<String> extensions = new ArrayList<String>();
            extensions.add(resourceType.getDefaultExtension());
            extensions.addAll(resourceType.getExtensions());

            // does the validator apply to any of its extensions?
            for (String extension : extensions) {
                // getFile only builds a handle, so the probe file need not exist. For example, an
                // extension xyz is tested as file.xyz inside this project.
                if (vmd.isApplicableTo(project.getFile("file." + extension))) { //$NON-NLS-1$
                    return false;
                }
            }
        }
        // Reached only when no extension of any resource type matched, which includes the case of
        // an empty catalog.
        return true;
    }

    /**
     * Sets the fixed facets for the project.
     *
     * @param fp
     * @param template
     */
    private void setFixedFacets(IFacetedProject fp, IFacetedProjectTemplate template) throws CoreException {
        fp.setFixedProjectFacets(template.getFixedProjectFacets());
    }

    /**
     * Install the facets of the template's initial preset.
     *
     * @param fp
     * @param template
     * @param monitor
     */
    private void installFacets(IFacetedProject fp, IFacetedProjectTemplate template, IProgressMonitor monitor)
        throws CoreException {

        // The preset's facet set is raw, so it is cast through a raw Set to the typed set. Each
        // installation gets 1 tick and no configuration object.
        for (IProjectFacetVersion fv : (Set<IProjectFacetVersion>) (Set) template.getInitialPreset().getProjectFacets()) {
            fp.installProjectFacet(fv, null, new SubProgressMonitor(monitor, 1));
        }
    }

    /**
     * Adds the given nature to the project if it is not present yet.
     *
     * @param eclipseProject
     * @param natureToAdd
     */
    private static void addNature(IProject eclipseProject, String natureToAdd) throws CoreException {
        // Does nothing when the nature is already present, so repeated calls have no further
        // effect. hasNature throws CoreException if the project is missing or closed.
        if (!eclipseProject.hasNature(natureToAdd)) {
            IProjectDescription description = eclipseProject.getDescription();
            String[] natures = description.getNatureIds();
            String[] newNatures = new String[natures.length + 1];
            System.arraycopy(natures, 0, newNatures, 0, natures.length);
            // The new nature is appended after the existing ones, and their order is left
            // unchanged.
            newNatures[natures.length] = natureToAdd;
            description.setNatureIds(newNatures);
            // The change takes effect only when the description is written back to the project.
            eclipseProject.setDescription(description, null);
        }
    }

}
