/*
 * Turns one endpoint of an OER service asset into a business service, through three pages: target
 * folder, endpoint, and an optional UDDI registry. On finish, the endpoint's artifact bundle is
 * downloaded into the chosen folder, or for remote metadata the WSDL and its related artifacts are
 * fetched from their URL. The root WSDL file is then located and, if needed, renamed to the WSDL
 * extension, and the selected port's binding is classified. Finally the in-memory service is
 * rebuilt from that WSDL before the inherited finish runs. The download stores the WSDL resource
 * in a field that the later steps read, so it must come first.
 */
package com.bea.alsb.oer.wizard;

import com.bea.al.scf.consumption.UrlDownloadUtil;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.repositories.url.IUrlResourceInfo;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.oer.OerIntegration;
import com.bea.alsb.oer.OerIntegrationMessages;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.ServiceObjectFactory;
import com.bea.alsb.ui.resources.service.wizard.BusinessServiceWizard;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;
import com.flashline.registry.openapi.entity.Asset;
import com.flashline.registry.openapi.entity.Project;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.eclipse.tools.oer.ReportItem;
import oracle.eclipse.tools.oer.ReportUtil;
import oracle.eclipse.tools.oer.StatusReport;
import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.preferences.OERPreferences;
import oracle.eclipse.tools.oer.ui.dialog.FullDetailsDialog;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.statushandlers.StatusManager;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlPort;

public class GenerateBusinessServiceFromOERWizard extends
        BusinessServiceWizard {

    private ResourceSelectionWizardPage _resourceSelectionPage;

    private EndPointSelectionWizardPage _endpointSelectionPage;

    private ConfigureUDDIRegistryWizardPage _configureUDDIPage;

    /**
     * WSDL resource located by downloadEndpointArtifacts; it stays unset until performFinish
     * downloads, and getServiceType and updateServiceFromWsdl both read it afterwards.
     */
    private IResource _endpointResource;

    private final Asset _serviceAsset;

    /**
     * Candidate endpoints of the asset, handed unchanged to the endpoint selection page.
     */
    private final List<EndpointData> _endpoints;

    public GenerateBusinessServiceFromOERWizard(Asset serviceAsset,
            List<EndpointData> endpoints) {
        super();
        setWindowTitle(OerIntegrationMessages.GenBusinessServiceWizard_title);
        _serviceAsset = serviceAsset;
        _endpoints = endpoints;
    }

    @Override
    public void addPages() {
        // Page order is folder, endpoint, then UDDI registry; selection is the workbench selection
        // held by the base wizard.
        _resourceSelectionPage = new ResourceSelectionWizardPage(selection);
        addPage(_resourceSelectionPage);

        _endpointSelectionPage = new EndPointSelectionWizardPage(_serviceAsset, _endpoints);
        addPage(_endpointSelectionPage);

        _configureUDDIPage = new ConfigureUDDIRegistryWizardPage();
        addPage(_configureUDDIPage);
    }

    /**
     * Finish needs a chosen endpoint; when the endpoint page cannot advance (no UDDI details) that
     * alone is enough, otherwise the UDDI page must also be complete.
     */
    @Override
    public boolean canFinish() {
        if (!_endpointSelectionPage.isPageComplete()) {
            return false;
        }
        // configuring a WLI UDDI registry is optional if
        // no UDDI details available
        if (!_endpointSelectionPage.canFlipToNextPage()) {
            return true;
        }
        if (_configureUDDIPage.isPageComplete()) {
            return true;
        }

        return false;
    }

    /**
     * Each failure path shows its error and returns true, so the wizard closes instead of staying
     * open; only a full success returns the inherited finish's own result.
     */
    @Override
    public boolean performFinish() {
        EndpointData endpointData = _endpointSelectionPage.getEndpointData();

        try {
            StatusReport report = downloadEndpointArtifacts(endpointData);
            // Null comes only from a remote WSDL fetch that produced no resource.
            if (report == null) {
                // no error report displayed - already handled by the downloader
                return true;
            }

            // A report with errors is shown in a details dialog and no service is generated.
            if (report.hasErrors()) {
                displayStatusReport(report);
                return true;
            }

            // The binding must be known before the service is rebuilt, because the SOAP 1.2 flag
            // depends on it.
            ServiceType serviceType = getServiceType();
            if (serviceType == ServiceType.UNKNOWN) {
                displayErrorMessage(OerIntegrationMessages.GenBusinessServiceCommand_invalid_type, null);
                return true;
            }

            updateServiceFromWsdl(endpointData, serviceType);

        } catch (Exception e) {
            displayErrorMessage(OerIntegrationMessages.GenBusinessServiceWizard_failed_msg, e);
            return true;
        }

        boolean success = super.performFinish();
        return success;
    }

    /**
     * Builds the file name as the path separator plus name, adding "." and the type's default
     * extension only when the name lacks it, so "Orders" becomes separator + "Orders" + "." +
     * extension while a name already ending in that extension is kept. The service is saved into
     * memory and then either overwrites an existing file or creates a new one.
     */
    protected void createResource() throws Exception {
        String ext = "." //$NON-NLS-1$
                + AlsbCore.getResourceTypeCatalog().getResourceType(getTypeId()).getDefaultExtension();
        String fileName = System.getProperty("file.separator") + name; //$NON-NLS-1$
        if (!name.endsWith(ext)) {
            fileName += ext;
        }
        file = location.getFile(new Path(fileName));

        // write the in-memory service to the file
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        save(os);
        ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
        // The synchronizer listener is registered before the file is written, so it is already in
        // place when the write below happens.
        AlsbCore.getSynchronizerService().addSynchronizerListener(listener);

        // An existing file is overwritten, since the folder page accepts an existing name with a
        // warning.
        if (file.exists()) {
            file.setContents(is, true, false, new NullProgressMonitor());
        } else {
            file.create(is, true, new NullProgressMonitor());
        }
    }

    public EndpointData getEndpointData() {
        return _endpointSelectionPage.getEndpointData();
    }

    /**
     * Resolves the folder page's path to a workspace member and casts it to a container;
     * findMember yields null if nothing exists at that path.
     */
    public IContainer getDownloadContainer() {
        IPath path = _resourceSelectionPage.getContainerFullPath()
                .makeAbsolute();
        return (IContainer) ResourcesPlugin.getWorkspace().getRoot()
                .findMember(path);
    }

    private void updateServiceFromWsdl(EndpointData endpointData, ServiceType type) throws Exception {
        // Read before _service is rebuilt so its service provider and large message settings can
        // be copied onto the new definition.
        ServiceObject oldService = getOldService();

        Ref sref = metaService.getRef(_endpointResource);
        com.bea.alsb.core.containers.IContainer container = AlsbCore
                .getContainerService().getContainer(
                        _endpointResource.getProject());
        // Clearing the WSDL definitions makes updateFromWsdl rebuild the service from the
        // downloaded WSDL for the selected port name.
        _service.setWsdlDefinitions(null);
        ServiceObjectFactory.updateFromWsdl(_service, sref, container, true, endpointData.getPortName());
        // Resets the security policy configuration for the freshly generated service definition.
        ServicePolicyConfigManager.getConverter(
                _service.getServiceDefinition()).reset(
                _service.getServiceDefinition());
        _service.setDescription(_endpointSelectionPage.getServiceDescription());
        _service.setRetryInterval(30);

        // Only SOAP_12 sets the flag; SOAP_11 and XML services both clear it.
        _service.setIsSoap12(type == ServiceType.SOAP_12);

        if (oldService != null) {
            if (oldService.getCoreEntry().getServiceProvider() != null) {
                _service.getCoreEntry().setServiceProvider(
                        oldService.getCoreEntry().getServiceProvider());
            }
            if (oldService.getCoreEntry().getLargeMessageSupport() != null) {
                _service.getCoreEntry().setLargeMessageSupport(
                        oldService.getCoreEntry().getLargeMessageSupport());
            }
        }

        RegistryData selectedRegistry = _configureUDDIPage.getSelectedRegistry();
        // UDDI settings are written only when a registry was picked; the configuration element is
        // created if absent, then given the registry's resource name and the endpoint's UDDI
        // service name and key.
        if (selectedRegistry != null) {
            if (!_service.getCoreEntry().isSetUddiConfiguration()) {
                _service.getCoreEntry().addNewUddiConfiguration();
            }

            _service.getCoreEntry().getUddiConfiguration().setRegistryName(
                    selectedRegistry.getUddiRegistryResourceName());
            _service.getCoreEntry().getUddiConfiguration().setUddiServiceName(
                    getEndpointData().getUddiServiceName());
            _service.getCoreEntry()
                    .getUddiConfiguration()
                    .setUddiServiceKey(getEndpointData().getUddiServiceKey());
        }

        EndPointConfiguration epConfig = _service.getTransport();
        // When the WSDL update left no provider-specific transport settings, they are generated
        // from the transport's edit page fields; a TransportException is only logged and the
        // finish continues.
        if (!epConfig.isSetProviderSpecific()) {
            // generate the provider-specific configuration
            try {
                TransportEditField[] editPage = _service.getTransportUIBinding().getEditPage(epConfig,
                                _service.getTransportBindingInfo());
                epConfig.setProviderSpecific(_service.getTransportUIBinding()
                        .getProviderSpecificConfiguration(editPage));
            } catch (TransportException e) {
                OerIntegration.logError("Error loading transport specific config", e);
            }
        }

        // Listeners are notified once, after every field has been set.
        _service.notifyAllListeners();
    }

    /**
     * Returns the download report, which may contain errors, or null when a remote WSDL fetch
     * produced nothing; it throws when a local bundle names no root artifact. If the download call
     * returns false, no resource is located and the report is returned as is.
     */
    private StatusReport downloadEndpointArtifacts(EndpointData endpointData) throws Exception {
        Asset wsdlAsset = endpointData.getEndpointAsset();
        IContainer containerToOpen = getDownloadContainer();

        StatusReport report = new StatusReport();
        OER oer = OERPreferences.get().getConnectionConfiguration().getConnection().getOERInterface();

        long projectId = OERPreferences.get().getConnectionConfiguration().getProjectId();
        Project project = null;
        // A project id of -1 means no project is configured, so null is passed and usage is
        // recorded without one.
        if (projectId != -1) {
            project = oer.getAssociatedProject(projectId);
        }

        //download
        if (oer.downloadArtifactBundleAndRecordUsage(wsdlAsset, containerToOpen.getLocation().toOSString(), project, true,
                report)) {
            // Remote metadata carries a URI, from which the WSDL and its related artifacts are
            // fetched into the folder.
            if (report.getDownloadMetadata().isRemote()) {
                String wsdlUrlAsStr = report.getDownloadMetadata().getRootArtifactFileURI();
                IUrlResourceInfo urlResourceInfo = UrlDownloadUtil.downloadWsdlAndRelatedArtifacts(
                                new URI(wsdlUrlAsStr).toURL(), containerToOpen, null);
                if (urlResourceInfo == null) {
                    return null;
                }
                _endpointResource = urlResourceInfo.getResource();
            } else {
                // The bundle was written through the file system path, so the folder is refreshed
                // before the workspace can find the root artifact.
                containerToOpen.refreshLocal(IContainer.DEPTH_INFINITE,
                        new NullProgressMonitor());
                String artifactUri = report.getDownloadMetadata().getRootArtifactFileName();
                if (artifactUri == null) {
                    throw new Exception(
                            OerIntegrationMessages.GenBusinessServiceWizard_invalid_wsdl_location);
                }
                _endpointResource = getEndpointResource(containerToOpen, artifactUri);
                // Synchronizes the project so the downloaded files are registered as resources.
                AlsbCore.getSynchronizerService().synchronizeProject(containerToOpen.getProject());
            }
        }

        return report;
    }

    /**
     * Resolves the artifact path under the folder and returns it unchanged when its extension maps
     * to the WSDL type. Otherwise the file is moved to the WSDL default extension, so "svc.xml" or
     * "svc" both become "svc." plus that extension. The folder is refreshed and the member looked
     * up again at the new path.
     */
    private IResource getEndpointResource(IContainer containerToOpen,
            String uri) throws CoreException {
        IPath fullPath = containerToOpen.getFullPath().append(uri);
        IResource resource = containerToOpen.getWorkspace().getRoot()
                .findMember(fullPath);
        IResourceType type = AlsbCore.getResourceTypeCatalog()
                .getResourceTypeByExt(resource.getFileExtension());
        if (type != null && "WSDL".equals(type.getId())) {
            return resource;
        }

        IResourceType wsdlType = AlsbCore.getResourceTypeCatalog()
                .getResourceType("WSDL");

        IPath newPath;
        if (resource.getFileExtension() == null) {
            newPath = fullPath.addFileExtension(wsdlType.getDefaultExtension());
        } else {
            newPath = fullPath.removeFileExtension().addFileExtension(
                    wsdlType.getDefaultExtension());
        }
        IResource newResource = containerToOpen.getWorkspace().getRoot()
                .findMember(newPath);
        // Any file already at the target path is deleted first, because the move fails when the
        // destination already exists.
        if (newResource != null) {
            newResource.delete(true, new NullProgressMonitor());
        }
        resource.move(newPath, false, new NullProgressMonitor());
        containerToOpen.refreshLocal(IContainer.DEPTH_INFINITE,
                new NullProgressMonitor());

        return containerToOpen.getWorkspace().getRoot().findMember(newPath);
    }


    /**
     * Refreshes the download folder so added files show in the tree, then opens a dialog whose
     * short details list the download items and whose full details list every report item; button
     * index 1, Show Details, toggles them.
     */
    private void displayStatusReport(StatusReport report) throws CoreException {
        // force a refresh here to reflect updated/added files in the tree.
        getDownloadContainer().refreshLocal(IContainer.DEPTH_INFINITE,
                new NullProgressMonitor());

        // display the results
        FullDetailsDialog dlg = new FullDetailsDialog(
                Display.getDefault().getActiveShell(),
                OerIntegrationMessages.GenBusinessServiceWizard_oer_download_title,
                null,
                OerIntegrationMessages.GenBusinessServiceWizard_oer_download_failed_msg,
                report.hasErrors() ? MessageDialog.ERROR
                        : MessageDialog.INFORMATION, new String[] {
                        IDialogConstants.OK_LABEL,
                        IDialogConstants.SHOW_DETAILS_LABEL }, 0);
        dlg.setDetailsReport(ReportUtil.getDetailsReport(report
                .getItemsOfType(ReportItem.ItemType.DOWNLOAD)));
        dlg.setFullDetailsReport(ReportUtil.getFullDetailsReport(report
                .getItems()));
        dlg.setDetailButton(1);
        dlg.open();
    }

    private static enum ServiceType {
        SOAP_11, SOAP_12, XML, UNKNOWN;
    }

    /**
     * Loads the WSDL model of the endpoint resource (cast to IFile) and finds the port by the
     * endpoint's QName. SOAP 1.1 is tested first, then SOAP 1.2; HTTP and HTTP POST bindings both
     * map to XML, and anything else is UNKNOWN.
     */
    private ServiceType getServiceType()
            throws Exception {
        WsdlDefinitions definitions = resourceService.getServiceWsdlModel((IFile) _endpointResource);
        QName qn = getEndpointData().getPortQName();
        WsdlPort port = definitions.getPorts().get(qn);
        WsdlBinding binding = port.getBinding();
        if (WsdlDefinitionHelper.isSoap11(binding)) {
            return ServiceType.SOAP_11;
        } else if (WsdlDefinitionHelper.isSoap12(binding)) {
            return ServiceType.SOAP_12;
        } else if (WsdlDefinitionHelper.isHttp(binding)) {
            return ServiceType.XML;
        } else if (WsdlDefinitionHelper.isHttpPost(binding)) {
            return ServiceType.XML;
        }
        return ServiceType.UNKNOWN;
    }

    /**
     * Logs the status and also shows it to the user.
     */
    private void displayErrorMessage(String msg, Throwable t) {
        StatusManager.getManager().handle(OerIntegration.newStatus(msg, t),
                StatusManager.LOG | StatusManager.SHOW);
    }

    /**
     * Looks up the resource for the current service's ref in the resource container. Returns null
     * when no file exists there, or after logging any exception, so updateServiceFromWsdl then
     * treats the service as new.
     */
    private ServiceObject getOldService() {
        try {
            Ref ref = _service.getServiceRef();
            IResource oldResource = metaService.getResource(ref,
                    getResourceContainer());
            if (!oldResource.exists()) {
                return null;
            }
            return new ServiceObject((IFile) oldResource, false);
        } catch (Exception ex) {
            OerIntegration.logError("Error", ex);
            return null;
        }
    }
}
