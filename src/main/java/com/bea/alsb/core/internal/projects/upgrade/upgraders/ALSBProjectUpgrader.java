/*
 * Upgrades Service Bus projects that carry the alsb.core facet from version 1.0 to 1.0.100. The
 * inherited faceted upgrade runs first. Then each proxy and business service file is parsed and
 * passed through several service upgraders, and the file is rewritten only when one of them
 * changed the definition. Service files are found by walking the whole project and matching each
 * file's extension against the resource type catalog. getActions reports those same files as edits
 * alongside the inherited actions.
 */
package com.bea.alsb.core.internal.projects.upgrade.upgraders;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.internal.projects.upgrade.FacetedProjectUpgrader;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.wli.sb.resources.service.ServiceUpgraders;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.jms.JmsTransportUpgrader;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.common.upgrade.IProjectUpgradeParticipant;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Upgrades ALSB projects to the current facet version.
 */
public class ALSBProjectUpgrader extends FacetedProjectUpgrader {
  private static final String FACET_ID = "alsb.core"; //$NON-NLS-1$
  private static final String NEW_FACET_VERSION = "1.0.100"; //$NON-NLS-1$
  private static final String OLD_FACET_VERSION = "1.0"; //$NON-NLS-1$
  
  /**
   * Non-ALSB projects are never upgraded here; for ALSB projects the inherited facet version check
   * decides.
   */
  @Override
  public boolean needsUpgrade(IProject project) {
    if (AlsbCore.getProjectService().isALSBProject(project)) {
      return super.needsUpgrade(project);
    }
    return false;
  }
  
  @Override
  public void upgrade(IProject project, IProgressMonitor monitor) {
    super.upgrade(project, monitor);

    // Each file is handled on its own: any failure while reading, parsing, upgrading or saving one
    // file is logged and the loop moves on to the next.
    for (IFile file : getServices(project)) {
      try {
        byte[] data = IOUtils.getBytes(file.getContents(), true);
        
        ServiceDefinition service = (ServiceDefinition) XBeanUtils.parse(new ByteArrayInputStream(data), ServiceDefinition.type, null);
        // The four upgraders are separate statements, so each one is applied to the parsed
        // definition whatever the others return. Only action id insertion is limited to proxy
        // services, through the short-circuit on isProxyService.
        boolean policiesFormatUpgraded = ServicePolicyConfigManager.getUpgrader(service).upgrade(service);
        boolean actionIdsAdded = isProxyService(file) && ServiceUpgraders.AddActionIds.addActionIds(service);
        boolean endPointCacheHighUpgraded = JmsTransportUpgrader.upgrade(service);
        boolean operationalSettingsUpgraded = ServiceUpgraders.OperationalSettingsUpgrader.upgradeOperationalSettings(service);

        // Files that no upgrader changed are left exactly as they were on disk.
        if (policiesFormatUpgraded || actionIdsAdded || endPointCacheHighUpgraded || operationalSettingsUpgraded) {
          XmlOptions options = new XmlOptions();
          options.setSavePrettyPrint();
          options.setSaveAggressiveNamespaces();
          
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          service.save(out, options);
          // KEEP_HISTORY keeps the previous contents in the workspace local history.
          file.setContents(new ByteArrayInputStream(out.toByteArray()), IFile.KEEP_HISTORY, new NullProgressMonitor());
        }
      } catch (Throwable t) {
        AlsbCore.logError(t.getMessage(), t);
      }
    }
  }
  
  @Override
  public Set<IProjectUpgradeParticipant.Action> getActions(IProject project) {
    Set<IProjectUpgradeParticipant.Action> actions = new HashSet<IProjectUpgradeParticipant.Action>();
    actions.addAll(super.getActions(project));
    // Every service file gets an EDIT action, whether or not its contents will actually change
    // during upgrade.
    for (IFile file : getServices(project)) {
      actions.add(new IProjectUpgradeParticipant.Action(IProjectUpgradeParticipant.Action.Type.EDIT, file));
    }
    return actions;
  }
  
  @Override
  protected String getFacetId() {
    return FACET_ID;
  }

  @Override
  protected String getNewFacetVersion() {
    return NEW_FACET_VERSION;
  }
  
  @Override
  protected String getOldFacetVersion() {
    return OLD_FACET_VERSION;
  }
  
  /**
   * Returning true from the visitor makes the walk descend into every folder. If the walk fails,
   * the error is logged and the files found so far are returned.
   */
  private Set<IFile> getServices(IProject project) {
    final Set<IFile> services = new HashSet<IFile>();
    try {
      project.accept(new IResourceVisitor() {
        public boolean visit(IResource resource) throws CoreException {
          if (resource instanceof IFile) {
            IFile file = (IFile) resource;
            if (isProxyService(file) || isBusinessService(file)) {
              services.add(file);
            }
          }
          return true;
        }
      });
    } catch (CoreException ce) {
      AlsbCore.logError(ce.getMessage(), ce);
    }
    return services;
  }
  
  private boolean isProxyService(IFile file) {
    return isType(file, "ProxyService"); //$NON-NLS-1$
  }
  
  private boolean isBusinessService(IFile file) {
    return isType(file, "BusinessService"); //$NON-NLS-1$
  }
  
  /**
   * True only when the file's extension maps to a known resource type whose id equals typeId
   * exactly; extensions unknown to the catalog give false.
   */
  private boolean isType(IFile file, String typeId) {
    String ext = file.getFileExtension();
    IResourceType resourceType = AlsbCore.getResourceTypeCatalog().getResourceTypeByExt(ext);
    if (resourceType != null && typeId.equals(resourceType.getId())) {
      return true;
    }
    return false;
  }
}
