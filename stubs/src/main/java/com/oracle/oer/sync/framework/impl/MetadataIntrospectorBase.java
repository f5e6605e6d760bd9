// Stand-in for the repository harvester's introspector base (com.oracle.oer.sync.framework.impl): the
// asset types and relationship types every introspector uses, the asset type of the artifacts this
// introspector builds (set by the manager from its registration), and relating an artifact to the
// artifacts it refers to by a path or URL.
package com.oracle.oer.sync.framework.impl;

import com.flashline.util.StringUtils;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataIntrospector;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.model.Entity;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public abstract class MetadataIntrospectorBase implements MetadataIntrospector {

    public static final String TYPE_SERVICE = "Service";
    public static final String TYPE_INTERFACE = "Interface";
    public static final String TYPE_ENDPOINT = "Endpoint";

    private static final Map<String, String> RELATIONSHIP_TYPES = new HashMap<String, String>();

    static {
        // each reads from the source of the relationship to its target
        RELATIONSHIP_TYPES.put("artifact.asset", "Artifact Describes");
        RELATIONSHIP_TYPES.put("artifact.artifact", "Referenced By");
        RELATIONSHIP_TYPES.put("interface.service", "Interface Of");
        RELATIONSHIP_TYPES.put("service.endpoint", "Deployed At");
        RELATIONSHIP_TYPES.put("service.adapter", "Uses Adapter");
        RELATIONSHIP_TYPES.put("policy.artifact", "Policy Attached To");
        RELATIONSHIP_TYPES.put("proxyservice.service", "Invoked By Proxy Service");
        RELATIONSHIP_TYPES.put("businessservice.service", "Called By Business Service");
        RELATIONSHIP_TYPES.put("flow.service", "Invoked By Split-Join");
    }

    public static final String REL_ARTIFACT_TO_ASSET = lookupRelType("artifact.asset");
    public static final String REL_ARTIFACT_TO_ARTIFACT = lookupRelType("artifact.artifact");
    public static final String REL_INTERFACE_TO_SERVICE = lookupRelType("interface.service");
    public static final String REL_SERVICE_TO_ENDPOINT = lookupRelType("service.endpoint");

    protected final MetadataIntrospectionConfig config;

    /** The (normal form of the) URI being introspected. */
    protected URI introspectURI;

    private String artifactType;

    protected MetadataIntrospectorBase(MetadataIntrospectionConfig imic) throws Exception {
        config = imic;
    }

    /** The repository's relationship type of the key ("proxyservice.service"...); an unknown key names itself. */
    public static String lookupRelType(String key) {
        String type = RELATIONSHIP_TYPES.get(key);
        return type != null ? type : key;
    }

    /** The asset type of the artifacts registered under the key: an extension (".wsdl") or a namespace. */
    public static String getArtifactType(String key) throws MetadataIntrospectionException {
        return MetadataManager.getInstance().getArtifactTypeFor(key);
    }

    /** Set by the manager when it makes this introspector. */
    public void setArtifactType(String artifactType) {
        this.artifactType = artifactType;
    }

    /** The asset type of the artifacts this introspector builds. */
    protected String getArtifactType() {
        if (artifactType == null) {
            throw new IllegalStateException(getClass().getName() + " was not made by the metadata manager");
        }
        return artifactType;
    }

    protected void setLocal(Entity entity, boolean local) {
        if (entity instanceof AbstractEntity) {
            ((AbstractEntity) entity).setLocal(local);
        }
    }

    /** Logs the failure and throws it as the introspection's failure. */
    protected void handleException(Exception e) throws MetadataIntrospectionException {
        MetadataManager.getLogger(getClass()).error("Introspection of " + introspectURI + " failed: " + e.getMessage(), e);
        if (e instanceof MetadataIntrospectionException) {
            throw (MetadataIntrospectionException) e;
        }
        throw new MetadataIntrospectionException(String.valueOf(e.getMessage()), e);
    }

    /**
     * Introspects the artifact that {@code parent} refers to by {@code reference} (a path relative to
     * the parent, or a URI) and relates it to the parent, with a manifest entry.
     * @throws MetadataIntrospectionException when the reference cannot be read or has no introspector
     */
    protected ArtifactEntity relateSubArtifact(ArtifactEntity parent, String reference) throws Exception {
        ArtifactEntity child = introspectReference(parent, reference);
        parent.addRelationship(child, REL_ARTIFACT_TO_ARTIFACT, true);
        URI childURI = URI.create(child.getPath());
        String relative = URI.create(reference).isAbsolute() ? "" : StringUtils.relativize(child.getPath(), parent.getPath());
        parent.addManifestEntry(child, parent.getPath(), childURI, relative);
        return child;
    }

    /** Introspects the artifact at {@code reference} resolved against the parent's path. */
    protected ArtifactEntity introspectReference(ArtifactEntity parent, String reference) throws Exception {
        if (reference == null || reference.trim().length() == 0) {
            throw new MetadataIntrospectionException(parent.getName() + " refers to an artifact without a location");
        }
        URI target = URI.create(parent.getPath()).resolve(URI.create(reference.trim())).normalize();
        MetadataIntrospector introspector = MetadataManager.getInstance().getMetadataIntrospector(target);
        if (introspector == null) {
            throw new MetadataIntrospectionException("No introspector for " + target + ", referred to by " + parent.getName());
        }
        Entity child = introspector.introspect(target);
        if (!(child instanceof ArtifactEntity)) {
            throw new MetadataIntrospectionException("Cannot read " + target + ", referred to by " + parent.getName());
        }
        return (ArtifactEntity) child;
    }
}
