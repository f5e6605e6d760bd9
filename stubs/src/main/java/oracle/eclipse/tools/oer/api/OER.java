// Stand-in for the IDE host's repository plug-in (oracle.eclipse.tools.oer.api.OER): the repository calls
// of the IDE, answered from the repository of the connection (see RepositoryStore): what a service asset
// is, its endpoints and their metadata, and downloading the WSDL of an endpoint with the artifacts it
// refers to (recording that a project used it).
package oracle.eclipse.tools.oer.api;

import com.flashline.registry.openapi.entity.Asset;
import com.flashline.registry.openapi.entity.Project;
import com.oracle.oer.sync.oer.client.RepositoryStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.oer.ReportItem;
import oracle.eclipse.tools.oer.StatusReport;

/**
 * Answers each query by reopening the repository store from its URI and re-reading the given asset
 * by ID through current, which throws RepositoryException when the asset is gone. Endpoints are
 * reached from a service over "Deployed At". A WSDL is the first related "Artifact: WSDL" found
 * over "Artifact Describes". The download writes the WSDL under its own file name, then follows
 * each artifact's manifest entries (ID, relative path), resolving each path against the parent's
 * folder. A set of visited IDs means a shared or cyclic import is written only once. A failed
 * write skips that artifact's children. Recording the "Used By" property is a separate store
 * update, and a failure there is only reported, so the method still returns true.
 */
public class OER {

    /** The relationship types the harvester registers (see the harvester's introspector base). */
    static final String REL_DESCRIBES = "Artifact Describes";
    static final String REL_INTERFACE_OF = "Interface Of";
    static final String REL_DEPLOYED_AT = "Deployed At";
    static final String TYPE_SERVICE = "Service";
    static final String TYPE_WSDL = "Artifact: WSDL";

    private final String repositoryUri;

    public OER(String repositoryUri) {
        this.repositoryUri = repositoryUri;
    }

    private RepositoryStore store() throws RepositoryException {
        try {
            return RepositoryStore.open(repositoryUri);
        } catch (IOException e) {
            throw new RepositoryException("Cannot read the repository " + repositoryUri + ": " + e.getMessage(), e);
        }
    }

    public boolean isServiceType(Asset asset) throws RepositoryException {
        return TYPE_SERVICE.equals(asset.getTypeName());
    }

    /** The endpoint assets the service is deployed at. */
    public List<Asset> findEndpointAssets(Asset service) throws RepositoryException {
        RepositoryStore store = store();
        return store.getRelated(current(store, service), REL_DEPLOYED_AT, true);
    }

    /** Whether an interface of the service, or one of its endpoints, is described by a WSDL. */
    public boolean hasWsdl(Asset service) throws RepositoryException {
        RepositoryStore store = store();
        Asset s = current(store, service);
        List<Asset> described = new ArrayList<Asset>(store.getRelated(s, REL_INTERFACE_OF, false));
        described.addAll(store.getRelated(s, REL_DEPLOYED_AT, true));
        for (Asset asset : described) {
            if (wsdlOf(store, asset) != null) {
                return true;
            }
        }
        return false;
    }

    public EndpointMetadata getEndpointMetadata(Asset endpoint) throws RepositoryException {
        RepositoryStore store = store();
        Asset e = current(store, endpoint);
        String port = e.getProperty("Port");
        if (port == null) {
            port = "{" + e.getNamespace() + "}" + e.getName();
        }
        String serviceName = null;
        List<RegistryInfo> registries = new ArrayList<RegistryInfo>();
        for (Asset service : store.getRelated(e, REL_DEPLOYED_AT, false)) {
            serviceName = service.getName();
            String key = service.getCustomData().get("uddi/service-key");
            if (key != null) {
                Map<String, String> urls = new HashMap<String, String>();
                for (Map.Entry<String, String> d : service.getCustomData().entrySet()) {
                    if (d.getKey().startsWith("uddi/") && d.getKey().endsWith("-url")) {
                        urls.put(d.getKey().substring(5, d.getKey().length() - 4), d.getValue());
                    }
                }
                registries.add(new RegistryInfo(key, Collections.unmodifiableMap(urls)));
            }
        }
        return new EndpointMetadata(e.getProperty("Transport Type"), e.getProperty("Endpoint URI"), port,
            serviceName != null ? serviceName : e.getName(), registries);
    }

    public Project getAssociatedProject(long projectId) {
        return new Project(projectId, String.valueOf(projectId));
    }

    /**
     * Writes the WSDL that describes the endpoint, and the artifacts it refers to at their relative
     * paths, into the folder; records the use of the endpoint by the project. False (with the reason in
     * the report) when the endpoint has no WSDL.
     */
    public boolean downloadArtifactBundleAndRecordUsage(final Asset endpoint, String folder, final Project project,
                                                        boolean overwrite, StatusReport report) throws RepositoryException {
        RepositoryStore store = store();
        Asset wsdl = wsdlOf(store, current(store, endpoint));
        if (wsdl == null) {
            report.add(new ReportItem(ReportItem.ItemType.DOWNLOAD, true, endpoint.getName() + " has no WSDL"));
            return false;
        }
        String root = wsdl.getArtifactFile().substring(wsdl.getArtifactFile().lastIndexOf('/') + 1);
        write(store, wsdl, new File(folder), root, overwrite, report, new HashSet<Long>());
        report.getDownloadMetadata().setRemote(false);
        report.getDownloadMetadata().setRootArtifactFileName(root);
        try {
            RepositoryStore.update(repositoryUri, 0, new RepositoryStore.Change<Void>() {
                public Void apply(RepositoryStore s) {
                    Asset a = s.getAsset(endpoint.getID());
                    if (a != null) {
                        a.getProperties().add(new String[] {"Used By", project == null ? "" : project.getName()});
                    }
                    return null;
                }
            });
            report.add(new ReportItem(ReportItem.ItemType.USAGE, false, "Use of " + endpoint.getName() + " recorded"));
        } catch (Exception e) {
            report.add(new ReportItem(ReportItem.ItemType.USAGE, true, "Cannot record the use: " + e.getMessage()));
        }
        return true;
    }

    private void write(RepositoryStore store, Asset artifact, File folder, String path, boolean overwrite,
                       StatusReport report, Set<Long> done) {
        if (!done.add(artifact.getID())) {
            return;
        }
        File file = new File(folder, path);
        try {
            if (file.exists() && !overwrite) {
                report.add(new ReportItem(ReportItem.ItemType.DOWNLOAD, false, path + " exists, kept"));
            } else {
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    out.write(store.readArtifact(artifact));
                } finally {
                    out.close();
                }
                report.add(new ReportItem(ReportItem.ItemType.DOWNLOAD, false, "Downloaded " + path));
            }
        } catch (IOException e) {
            report.add(new ReportItem(ReportItem.ItemType.DOWNLOAD, true, "Cannot download " + path + ": " + e.getMessage()));
            return;
        }
        String dir = path.lastIndexOf('/') < 0 ? "" : path.substring(0, path.lastIndexOf('/') + 1);
        for (Object[] entry : artifact.getManifest()) {
            Asset child = store.getAsset((Long) entry[0]);
            String relative = (String) entry[1];
            if (child != null && relative.length() > 0) {
                write(store, child, folder, java.net.URI.create(dir + relative).normalize().toString(), overwrite, report, done);
            }
        }
    }

    private static Asset wsdlOf(RepositoryStore store, Asset asset) {
        for (Asset artifact : store.getRelated(asset, REL_DESCRIBES, false)) {
            if (TYPE_WSDL.equals(artifact.getTypeName())) {
                return artifact;
            }
        }
        return null;
    }

    private static Asset current(RepositoryStore store, Asset asset) throws RepositoryException {
        Asset a = store.getAsset(asset.getID());
        if (a == null) {
            throw new RepositoryException("No asset " + asset.getID() + " in the repository");
        }
        return a;
    }
}
