/*
 * Harvests OSB resources into artifact entities for one run. read clears the shared
 * MetadataManager maps, sets the artifact store and product name/version, then introspects every
 * service resource of the selected projects and caches each result by Ref. For runtime harvests it
 * then rebuilds business service endpoint relations. These point to proxy endpoints found in the
 * same run, or else to endpoint assets found by querying the repository through OERWriter. It
 * returns the OSB artifacts held by the MetadataManager, minus policies, after stripping certain
 * relations in place. The two caches belong to the instance, so each new Harvester starts empty.
 */
package com.bea.alsb.harvester.framework.impl;

import com.bea.alsb.harvester.HarvesterText;
import com.bea.alsb.harvester.plugin.introspector.services.BusinessServiceIntrospector;
import com.bea.alsb.harvester.utils.IntrospectorUtils;
import com.bea.alsb.harvester.utils.ResourceUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.spi.ProductInfo;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.util.Refs;
import com.flashline.registry.openapi.entity.ArtifactStoreBean;
import com.flashline.registry.openapi.entity.Asset;
import com.oracle.oer.integration.harvester.HarvesterSettings;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataIntrospector;
import com.oracle.oer.sync.framework.MetadataLogger;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.framework.impl.MetadataIntrospectorBase;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.model.Entity;
import com.oracle.oer.sync.model.Relationship;
import com.oracle.oer.sync.plugin.artifact.jca.JCAIntrospector;
import com.oracle.oer.sync.plugin.artifact.wspolicy.WSPolicyIntrospector;
import com.oracle.oer.sync.plugin.writer.oer.OERWriter;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Harvester {

    private static final MetadataLogger LOGGER = MetadataManager.getLogger(Harvester.class);
    private MetadataManager _metadataManager;
    private PersistenceManager _persistenceManager;
    /**
     * Introspected artifacts keyed by resource Ref; getArtifact fills it and wireBizServices walks
     * it to find services.
     */
    private Map<Ref, ArtifactEntity> _artifacts;
    /**
     * Kept apart from _artifacts so a resource's own artifact and its effective WSDL, both keyed
     * by the same Ref, never overwrite each other.
     */
    private Map<Ref, ArtifactEntity> _effectiveArtifacts;

    /**
     * Used as the location filter in OER endpoint queries for relative endpoint URIs.
     */
    private String _deploymentURI;

    private OERWriter _oerWriter;

    public Harvester(PersistenceManager fileManager) throws MetadataIntrospectionException {
        _metadataManager = MetadataManager.getInstance();
        _persistenceManager = fileManager;
        _artifacts = new HashMap<Ref, ArtifactEntity>();
        _effectiveArtifacts = new HashMap<Ref, ArtifactEntity>();

        MetadataIntrospectionConfig config = _metadataManager.getConfigManager();
        try {
            // Any failure reading the URL is wrapped so callers only see
            // MetadataIntrospectionException.
            _deploymentURI = config.getDeploymentServerURL();
        }
        catch (Exception e) {
            throw new MetadataIntrospectionException(e.getMessage(), e);
        }
        _oerWriter = new OERWriter(config);
    }

    public Set<Entity> read(Set<String> projectNames, String artifactStore) throws MetadataIntrospectionException {

        LOGGER.debug("++ read()");

        // Cleared first because the final result is read back from the MetadataManager rather than
        // from this instance's caches.
        _metadataManager.clearAllMaps();

        setArtifactStore(artifactStore);
        setProductInfo();

        Set<Ref> projectRefs = getProjects(projectNames);
        for (Ref projectRef : projectRefs) {
            readProject(projectRef);
        }

        // wireup Biz Services' endpoints
        wireBizServices();

        // return all stored artifacts
        return getAllArtifacts();
    }

    /**
     * Introspects a Ref at most once per Harvester when it yields an artifact: a cache hit returns
     * directly, otherwise the resource is persisted to a URI and introspected with its project
     * name as context namespace.
     */
    public ArtifactEntity getArtifact(Ref ref)
        throws MetadataIntrospectionException {

        LOGGER.debug("++ getArtifact() - " + ref.toString());
        ArtifactEntity artifact = _artifacts.get(ref);
        if ( artifact != null) return artifact;

        LOGGER.debug("++ getArtifact() - not found, introspecting " + ref.toString());

        URI uri = _persistenceManager.persist(ref);
        artifact = introspect(uri, ref);
        _artifacts.put(ref, artifact);

        return artifact;
    }

    public ArtifactEntity getEffectiveWsdlArtifact(Ref ref)
        throws MetadataIntrospectionException {

        LOGGER.debug("++ getEffectiveWsdlArtifact() - " + ref.toString());

        ArtifactEntity artifact = _effectiveArtifacts.get(ref);
        if ( artifact != null) return artifact;

        LOGGER.debug("++ getEffectiveWsdlArtifact() - not found, introspecting " + ref.toString());

        // Unlike getArtifact, the effective WSDL is introspected without setting a project context
        // namespace.
        URI uri = _persistenceManager.persistEffectiveWsdl(ref);
        artifact = introspect(uri);
        _effectiveArtifacts.put(ref, artifact);

        return artifact;
    }


    /**
     * A null, empty or blank name clears the store; e.g. "  " trims to length 0 and takes the
     * early return, while any other name is looked up through OERWriter.
     */
    private void setArtifactStore(String artifactStore) throws MetadataIntrospectionException {
        if ( artifactStore == null || artifactStore.trim().length() == 0) {
            _metadataManager.setArtifactStore(null);
            return;
        }
        ArtifactStoreBean bean = _oerWriter.getArtifactStore(artifactStore);
        _metadataManager.setArtifactStore(bean);
    }

    private void setProductInfo() throws MetadataIntrospectionException {
        // Copies the product name and version reported by the running OSB config service into the
        // shared harvester settings.
        ProductInfo info = ALSBConfigService.get().getConfigService().getProductInfo();

        HarvesterSettings settings = _metadataManager.getConfigManager().getSettings();
        settings.setProductName(info.getProductName());
        settings.setProductVersion(info.getProductVersion());
    }

    /**
     * A null or empty name set selects every project; otherwise only projects whose names are in
     * the set are kept, and unknown names are ignored. E.g. names {A, X} with projects A and B
     * yields {A}. The system project is removed in both cases.
     */
    private Set<Ref> getProjects(Set<String> names) {

        Set<Ref> projects;

        if ( (names == null) || names.isEmpty() ) {
            // no project filter specified.
            projects = new HashSet<Ref>(ResourceUtils.getProjects());
        }
        else {
            projects = new HashSet<Ref>();
            for (Ref ref : ResourceUtils.getProjects()) {
                if ( names.contains(ref.getProjectName()) ) {
                    projects.add(ref);
                }
            }
        }

        // remove system project
        projects.remove(Refs.SYSTEM_PROJECT_REF);
        return projects;
    }

    private void readProject(Ref project) throws MetadataIntrospectionException {

        LOGGER.debug("++ reading project " + project.getLocalName());

        Set<Ref> resources;
        try {
            resources = ResourceUtils.getProjectResources(project);
        }
        catch (NotFoundException nfe) {
            // should not really happen .. as projects are filtered in getProjects()
            // before calling this or caller controls the projects to be imported.
            throw new IllegalStateException("unexpected: projects are alredy supposed to be filtered.");
        }

        // Only resources whose type id is in SERVICE_IDS are introspected at this level; other
        // resources of the project are skipped.
        for (Ref ref : resources) {
            if ( !ResourceUtils.SERVICE_IDS.contains(ref.getTypeId()) ) {
                continue;
            }
            getArtifact(ref);
        }
    }

    private ArtifactEntity introspect(URI uri, Ref ref) throws MetadataIntrospectionException {
        // Set the project name as context namespace while introspecting, then restore the previous one.
        String ns = IntrospectorUtils.setContextNamespace(ref.getProjectName());
        try {
            return introspect(uri);
        }
        finally {
            IntrospectorUtils.setContextNamespace(ns);
        }
    }

    private ArtifactEntity introspect(URI uri) throws MetadataIntrospectionException {

        LOGGER.debug("++ Calling Introspector for URI " + uri.toString());

        // The MetadataManager chooses the introspector from the URI; having none is raised as an
        // IllegalStateException, not as an introspection failure.
        MetadataIntrospector introspector = _metadataManager.getMetadataIntrospector(uri);
        if (introspector == null) {
            throw new IllegalStateException("Could not find introspector for uri: " + uri.toString());
        }

        try {
            // Any exception here, including a failed cast, is wrapped with the URI and the cause
            // message.
            return (ArtifactEntity)introspector.introspect(uri);
        }
        catch (Exception e) {
            String msg = HarvesterText.ERROR_HARVESTER_INTROSPECT.toString(
                new Object[]{uri.toString(), e.getMessage()});
            throw new MetadataIntrospectionException(msg, e);
        }
    }


    /**
     * Runs only for runtime harvests. The first pass sorts the cached service artifacts into
     * business services and a map from proxy endpoint URI to endpoint entity. The second pass
     * rewires each business service against that map. When two proxies share a URI, the one
     * iterated last wins.
     */
    private void wireBizServices() throws MetadataIntrospectionException {

        if (!IntrospectorUtils.isRuntimeHarvest()) return;
        LOGGER.debug("++ wireBizServices()");

        // find all BizSvcs and Svcs that contain an endpoint.

        List<AbstractEntity> bizSvcs = new ArrayList<AbstractEntity>();
        Map<URI, AbstractEntity> localEndpoints = new HashMap<URI, AbstractEntity>();

        for ( Map.Entry<Ref, ArtifactEntity> entry : _artifacts.entrySet()) {
            Ref ref = entry.getKey();
            try {
                if ( !ResourceUtils.SERVICE_IDS.contains(ref.getTypeId()) ) {
                    // not of interest.
                    continue;
                }

                // Every service type id other than BusinessService is treated as a proxy below.
                if ( "BusinessService".equals(ref.getTypeId()) ) {
                    // it is a BusinessService ... keep track of it for endpoint lookup
                    AbstractEntity bizSvc = IntrospectorUtils.getService(entry.getValue());
                    bizSvcs.add(bizSvc);
                    continue;
                }

                // it is a ProxySvc .. keep its endpoint data
                AbstractEntity svc = IntrospectorUtils.getService(entry.getValue());
                AbstractEntity endpoint = IntrospectorUtils.getEndpoint(svc);
                if ( endpoint == null ) {
                    // no endpoint found.
                    continue;
                }

                URI uri = IntrospectorUtils.getEndpointURI(endpoint);
                if ( uri == null ) {
                    // we cannot add uri to endpoints!
                    continue;
                }

                // Proxies without an endpoint or an endpoint URI are left out of the map, so they
                // can never be matched by a business service.
                localEndpoints.put(uri, endpoint);
            }
            catch (MetadataIntrospectionException e) {
                // A failure on one service aborts the whole wiring, with the resource name and
                // type in the message.
                String msg = HarvesterText.ERROR_HARVESTER_PREPARE_WIRING.toString(  new Object[] {
                        ref.getFullName(),
                        ref.getTypeId(),
                        e.getMessage()
                });
                throw new MetadataIntrospectionException(msg, e);
            }
        }

        for (AbstractEntity bizSvc : bizSvcs) {
            wireBizService(bizSvc, localEndpoints);
        }
    }

    /**
     * All endpoint relations are removed first and then added back per URI. An endpoint without a
     * URI therefore loses its relation, and one whose URI matches neither a local proxy nor an OER
     * asset ends up with no endpoint relation.
     */
    private void wireBizService(AbstractEntity bizSvc, Map<URI, AbstractEntity> localEndpoints)
        throws MetadataIntrospectionException {

        LOGGER.debug("++ wireBizService() - " + bizSvc.getName());
        // collect and remove the existing endpoint relations from the bizservice.

        List<AbstractEntity> endpoints = new ArrayList<AbstractEntity>();
        // Removal goes through the iterator so the relationship collection can change while it is
        // walked.
        for (Iterator<Relationship> iter = bizSvc.getRelationships().iterator(); iter.hasNext();) {
            Relationship rel = iter.next();
            if ( BusinessServiceIntrospector.REL_ENDPOINT_BIZ.equals(rel.getName()) ) {
                endpoints.add((AbstractEntity)rel.getRelatedTo());
                iter.remove();
            }
        }

        // now wire up all endpoints
        for ( AbstractEntity endpoint : endpoints ) {
            URI uri = IntrospectorUtils.getEndpointURI(endpoint);
            if ( uri == null ) {
                // not a valid endpoint
                continue;
            }
            wireBizEndpoint(bizSvc, uri, localEndpoints);
        }
    }

    /**
     * A local proxy endpoint with an equal URI wins; only when there is none is OER queried, and
     * every asset returned becomes a related endpoint.
     */
    private void wireBizEndpoint(AbstractEntity bizSvc, URI uri, Map<URI, AbstractEntity> localEndpoints)
        throws MetadataIntrospectionException {

        LOGGER.debug("++ wireBizEndpoint() - " + bizSvc.getName() + " for uri: " + uri.toString());

        AbstractEntity localEndpoint = localEndpoints.get(uri);
        if ( localEndpoint != null ) {
            // endpoint already found locally.
            LOGGER.debug("++ found local OSB endpoint: " + localEndpoint.getName());
            bizSvc.addRelationship(localEndpoint, BusinessServiceIntrospector.REL_ENDPOINT_BIZ, true);
            return;
        }

        // we need to query OER using the URI to find the corresponding endpoints
        Map<AbstractEntity, Asset> endpoints;
        // Relative URIs are matched within the configured deployment server; absolute ones are
        // not. E.g. a URI with a scheme is queried with a null filter, while a bare path such as
        // /svc/ep is filtered by _deploymentURI.
        String uriFilter = _deploymentURI;
        if ( uri.isAbsolute()) {
            // if uri is absolute then do not filter by deployment location.
            uriFilter = null;
        }

        try {
            LOGGER.debug("++ running query against OER for uri: " + uri.toString());
            endpoints = _oerWriter.assetQueryByHarvesterProp(
                    uri.toString(),
                    uriFilter,
                    MetadataIntrospectorBase.TYPE_ENDPOINT,
                    "Endpoint URI");
            LOGGER.debug("++ found " + endpoints.size() + " endpoint from OER.");
        }
        catch (Exception e) {
            String msg = HarvesterText.ERROR_HARVESTER_ENDPOINT_LOOKUP.toString();
            throw new MetadataIntrospectionException(msg, e);
        }

        // we can now easily add the endpoint.
        for (AbstractEntity endpoint : endpoints.keySet()) {
            LOGGER.debug("++ adding endpoint relation between " + bizSvc.getName() + " and " + endpoint.getName());
            bizSvc.addRelationship(endpoint, BusinessServiceIntrospector.REL_ENDPOINT_BIZ, true);
        }
    }

    /**
     * Reads the MetadataManager's artifact set rather than this instance's caches. Non-OSB
     * artifacts and policies are dropped, and the rest have relations removed in place before
     * being returned.
     */
    private Set<Entity> getAllArtifacts() {

        LOGGER.debug("++ getAllArtifacts()");

        Set<Entity> artifacts = new HashSet<Entity>();

        for ( Entity entity : _metadataManager.getAllArtifactEntities() ) {
            ArtifactEntity artifact = (ArtifactEntity)entity;
            if ( !IntrospectorUtils.isOSBArtifact(artifact) ) {
                // skip non-OSB artifacts
                continue;
            }
            if ( ignore(artifact)) {
                continue;
            }
            sanitize(artifact);
            artifacts.add(artifact);
        }

        return artifacts;
    }

    /**
     * Only Policy artifacts are dropped; sanitize removes the policy relations from WSDLs, proxies
     * and business services, so those returned artifacts do not point to the dropped policies.
     */
    private boolean ignore(ArtifactEntity artifact) {
        if ( IntrospectorUtils.isOfType(artifact, "Policy")) {
            // skip all policies
            return true;
        }
        return false;
    }

    /**
     * The type checks are exclusive and tried in order; an artifact of none of these types is
     * returned unchanged.
     */
    private void sanitize(ArtifactEntity artifact) {

        if ( IntrospectorUtils.isOfType(artifact, "WSDL") ) {
            sanitizeWSDL(artifact);
        }
        else if ( IntrospectorUtils.isOfType(artifact, "ProxyService") ) {
            sanitizeProxy(artifact);
        }
        else if ( IntrospectorUtils.isOfType(artifact, "BusinessService") ) {
            sanitizeBiz(artifact);
        }
        else if ( IntrospectorUtils.isOfType(artifact, "JCA") ) {
            sanitizeJCA(artifact);
        }
    }

    private void sanitizeWSDL(ArtifactEntity artifact) {

        LOGGER.debug("++ Sanitizing WSDL " + artifact.getPath());

        // remove references from the WSDL to interface assets
        IntrospectorUtils.removeAssetRelations(artifact,
            MetadataIntrospectorBase.REL_ARTIFACT_TO_ASSET, MetadataIntrospectorBase.TYPE_INTERFACE);

        // remove references from the WSDL to policies generated by it
        IntrospectorUtils.removeArtifactRelations(artifact,
                WSPolicyIntrospector.REL_POLICY_TO_ARTIFACT,
                "Policy");
    }

    private void sanitizeProxy(ArtifactEntity artifact) {

        LOGGER.debug("++ Sanitizing PROXY " + artifact.getPath());

        // if proxy has a relationship to policies, remove
        IntrospectorUtils.removeArtifactRelations(artifact,
                WSPolicyIntrospector.REL_POLICY_TO_ARTIFACT,
                "Policy");
    }

    private void sanitizeBiz(ArtifactEntity artifact) {

        LOGGER.debug("++ Sanitizing BIZ " + artifact.getPath());

        // sanitize as we do for ProxySvc
        IntrospectorUtils.removeArtifactRelations(artifact,
                WSPolicyIntrospector.REL_POLICY_TO_ARTIFACT,
                "Policy");
    }

    private void sanitizeJCA(ArtifactEntity artifact) {

        LOGGER.debug("++ Sanitizing JCA " + artifact.getPath());

        // cleanup jca relations
        IntrospectorUtils.removeAssetRelations(artifact,
            MetadataIntrospectorBase.REL_ARTIFACT_TO_ASSET, JCAIntrospector.TYPE_ADAPTER_CONFIGURATION);
    }
}
