// Stand-in for the repository harvester's asset entity (com.oracle.oer.sync.model.AbstractEntity):
// an asset of a type (service, interface, endpoint, adapter...) with a namespace, name, description,
// version, external id and source type, harvester properties (name/value, repeatable), custom data
// (one value a key), a discriminator that keeps copies of one asset apart, a "local" mark and the
// relationships it holds. An entity made with no namespace takes the harvester's current namespace.
package com.oracle.oer.sync.model;

import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.oer.client.component.attributes.Attribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class AbstractEntity implements Entity {

    private static final AtomicLong IDS = new AtomicLong();

    private final String id = "entity-" + IDS.incrementAndGet();
    private final String assetType;
    private final String namespace;
    private final String name;
    private final String description;
    private final String version;
    private final String externalId;
    private final String sourceType;
    private String discriminator;
    private boolean local;
    private final List<Attribute> harvesterProperties = new ArrayList<Attribute>();
    private final Map<String, String> customData = new LinkedHashMap<String, String>();
    private final List<Relationship> relationships = new ArrayList<Relationship>();

    public AbstractEntity(String assetType, String namespace, String name, String description, String version,
                          String externalId, String sourceType) {
        if (assetType == null || name == null) {
            throw new IllegalArgumentException("An entity needs an asset type and a name");
        }
        this.assetType = assetType;
        this.namespace = namespace != null ? namespace : MetadataManager.getContextNamespace();
        this.name = name;
        this.description = description;
        this.version = version == null ? "" : version;
        this.externalId = externalId;
        this.sourceType = sourceType;
    }

    /** A copy with the same values and (the same) relationships, properties and custom data copied. */
    public AbstractEntity(AbstractEntity other) {
        this.assetType = other.assetType;
        this.namespace = other.namespace;
        this.name = other.name;
        this.description = other.description;
        this.version = other.version;
        this.externalId = other.externalId;
        this.sourceType = other.sourceType;
        this.discriminator = other.discriminator;
        this.local = other.local;
        for (Attribute a : other.harvesterProperties) {
            harvesterProperties.add(new Attribute(a.getName(), a.getValue()));
        }
        customData.putAll(other.customData);
        relationships.addAll(other.relationships);
    }

    public String getId() {
        return id;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getShortName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getDiscriminator() {
        return discriminator;
    }

    public void setDiscriminator(String discriminator) {
        this.discriminator = discriminator;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public List<Relationship> getRelationships() {
        return relationships;
    }

    /**
     * Adds a relationship held by this entity; {@code reverse} makes it read from the related entity to
     * this one. The same relationship twice is kept once.
     */
    public void addRelationship(Entity relatedTo, String relationshipName, boolean reverse) {
        if (relatedTo == null || relationshipName == null) {
            throw new IllegalArgumentException("A relationship needs a name and a related entity");
        }
        for (Relationship r : relationships) {
            if (r.getRelatedTo() == relatedTo && r.getName().equals(relationshipName) && r.isReverse() == reverse) {
                return;
            }
        }
        relationships.add(new Relationship(relationshipName, relatedTo, reverse));
    }

    /** The related entities of the relationships of that name, in order. */
    public List<Entity> getRelatedEntities(String relationshipName) {
        List<Entity> result = new ArrayList<Entity>();
        for (Relationship r : relationships) {
            if (r.getName().equals(relationshipName)) {
                result.add(r.getRelatedTo());
            }
        }
        return result;
    }

    /** The first entity related by a relationship of that name, or null. */
    public Entity getRelatedEntity(String relationshipName) {
        for (Relationship r : relationships) {
            if (r.getName().equals(relationshipName)) {
                return r.getRelatedTo();
            }
        }
        return null;
    }

    public void addHarvesterProperty(String name, String value) {
        harvesterProperties.add(new Attribute(name, value));
    }

    /** The first harvester property of that name, or null. */
    public Attribute getHarvesterProperty(String name) {
        for (Attribute a : harvesterProperties) {
            if (a.getName().equals(name)) {
                return a;
            }
        }
        return null;
    }

    public String getHarvesterPropertyValue(String name) {
        Attribute a = getHarvesterProperty(name);
        return a == null ? null : a.getValue();
    }

    public List<Attribute> getHarvesterProperties() {
        return harvesterProperties;
    }

    /** Sets the custom data value of the key (a later value replaces an earlier one). */
    public void addCustomData(String key, String value) {
        customData.put(key, value);
    }

    public String getCustomData(String key) {
        return customData.get(key);
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public String toString() {
        return assetType + " " + (namespace == null || namespace.length() == 0 ? "" : namespace + ":") + name;
    }
}
