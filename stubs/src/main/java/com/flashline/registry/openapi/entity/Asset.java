// Stand-in for the repository's asset (com.flashline.registry.openapi.entity.Asset): one registered
// asset as the repository keeps it: id, type, name, namespace, version, description, external id,
// registration status, harvester properties and custom data, categorizations, and for an artifact
// its fingerprint, stored file and the artifacts its manifest refers to.
package com.flashline.registry.openapi.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Asset {

    private final long id;
    private String key;
    private String typeName;
    private String name;
    private String namespace = "";
    private String version = "";
    private String description;
    private String externalId;
    private String registrationStatus;
    private String submittedBy;
    private final List<String[]> properties = new ArrayList<String[]>();
    private final Map<String, String> customData = new LinkedHashMap<String, String>();
    private final List<Categorization> categorizations = new ArrayList<Categorization>();
    private final List<CategorizationType> categorizationTypes = new ArrayList<CategorizationType>();
    private String sfid;
    private String artifactFile;
    private String artifactSource;
    private String artifactStore;
    private final List<Object[]> manifest = new ArrayList<Object[]>();

    public Asset(long id) {
        this.id = id;
    }

    public long getID() {
        return id;
    }

    /** The identity the harvester registered the asset under; a later harvest of the same thing finds it by it. */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name with the version, as the repository shows it. */
    public String getDisplayName() {
        return version.length() == 0 ? name : name + " " + version;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace == null ? "" : namespace;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version == null ? "" : version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    public void setRegistrationStatus(String registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(String submittedBy) {
        this.submittedBy = submittedBy;
    }

    /** Harvester properties as name/value pairs, in order; a name may repeat. */
    public List<String[]> getProperties() {
        return properties;
    }

    /** The first value of the harvester property, or null. */
    public String getProperty(String propertyName) {
        for (String[] p : properties) {
            if (p[0].equals(propertyName)) {
                return p[1];
            }
        }
        return null;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public Categorization[] getCategorizations() {
        return categorizations.toArray(new Categorization[categorizations.size()]);
    }

    public List<Categorization> getCategorizationList() {
        return categorizations;
    }

    public CategorizationType[] getCategorizationTypes() {
        return categorizationTypes.toArray(new CategorizationType[categorizationTypes.size()]);
    }

    public List<CategorizationType> getCategorizationTypeList() {
        return categorizationTypes;
    }

    public boolean isArtifact() {
        return sfid != null;
    }

    public String getSFID() {
        return sfid;
    }

    public void setSFID(String sfid) {
        this.sfid = sfid;
    }

    /** The artifact's content, as a path relative to the repository's folder. */
    public String getArtifactFile() {
        return artifactFile;
    }

    public void setArtifactFile(String artifactFile) {
        this.artifactFile = artifactFile;
    }

    /** Where the harvester read the artifact. */
    public String getArtifactSource() {
        return artifactSource;
    }

    public void setArtifactSource(String artifactSource) {
        this.artifactSource = artifactSource;
    }

    public String getArtifactStore() {
        return artifactStore;
    }

    public void setArtifactStore(String artifactStore) {
        this.artifactStore = artifactStore;
    }

    /** The artifacts this one refers to: {asset id (Long), path relative to this artifact (String)}. */
    public List<Object[]> getManifest() {
        return manifest;
    }

    public String toString() {
        return "asset " + id + " (" + typeName + ") " + (namespace.length() == 0 ? "" : namespace + ":") + name;
    }
}
