// Stand-in for the repository harvester's writer (com.oracle.oer.sync.plugin.writer.oer.OERWriter):
// registers each harvested entity, and every entity it relates to, as an asset of the repository of
// the settings (RepositoryStore), with its relationships; an asset registered before under the same
// identity is updated, not registered again. The identity of an artifact is its type and fingerprint;
// of any other asset its type, version, discriminator and external id (or, without one, namespace and
// name). The relationships that start at a written asset are replaced by those of this harvest.
// Artifact contents are copied into the repository. Also answers the harvester's queries: artifact
// stores, and assets by a harvester property.
package com.oracle.oer.sync.plugin.writer.oer;

import com.flashline.registry.openapi.entity.ArtifactStoreBean;
import com.flashline.registry.openapi.entity.Asset;
import com.oracle.oer.integration.harvester.Credentials;
import com.oracle.oer.integration.harvester.HarvesterSettings;
import com.oracle.oer.integration.harvester.Repository;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataLogger;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.framework.MetadataWriter;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.model.Entity;
import com.oracle.oer.sync.model.Relationship;
import com.oracle.oer.sync.oer.client.RepositoryStore;
import com.oracle.oer.sync.oer.client.component.attributes.Attribute;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OERWriter implements MetadataWriter {

    public static final String DEFAULT_REGISTRATION_STATUS = "Unsubmitted";

    private static final MetadataLogger LOGGER = MetadataManager.getLogger(OERWriter.class);

    private final MetadataIntrospectionConfig config;

    public OERWriter(MetadataIntrospectionConfig config) {
        this.config = config;
    }

    /** The artifact store of that name, registered in the repository when it is new. */
    public ArtifactStoreBean getArtifactStore(final String name) throws MetadataIntrospectionException {
        return change(new RepositoryStore.Change<ArtifactStoreBean>() {
            public ArtifactStoreBean apply(RepositoryStore store) {
                return store.artifactStore(name);
            }
        });
    }

    /**
     * The registered assets of the type whose harvester property {@code propertyName} is {@code value}
     * (and, when {@code deploymentURL} is given, whose "Deployment URL" property is that URL), each
     * with the entity that stands for it in a harvest.
     */
    public Map<AbstractEntity, Asset> assetQueryByHarvesterProp(String value, String deploymentURL, String assetType,
                                                              String propertyName) throws Exception {
        Map<AbstractEntity, Asset> result = new LinkedHashMap<AbstractEntity, Asset>();
        RepositoryStore store = RepositoryStore.open(repositoryUri());
        for (Asset asset : store.findAssets(assetType, null)) {
            if (asset.isArtifact() || !value.equals(asset.getProperty(propertyName))) {
                continue;
            }
            if (deploymentURL != null && !deploymentURL.equals(asset.getProperty("Deployment URL"))) {
                continue;
            }
            AbstractEntity entity = new AbstractEntity(asset.getTypeName(), asset.getNamespace(), asset.getName(),
                asset.getDescription(), asset.getVersion(), asset.getExternalId(), null);
            String discriminator = discriminatorOf(asset.getKey());
            if (discriminator.length() > 0) {
                entity.setDiscriminator(discriminator);
            }
            for (String[] p : asset.getProperties()) {
                entity.addHarvesterProperty(p[0], p[1]);
            }
            entity.getCustomData().putAll(asset.getCustomData());
            result.put(entity, asset);
        }
        return result;
    }

    public void write(final Set<Entity> entities) throws MetadataIntrospectionException {
        final Map<Entity, String> keys = closure(entities);
        int written = change(new RepositoryStore.Change<Integer>() {
            public Integer apply(RepositoryStore store) throws Exception {
                return write(store, keys);
            }
        });
        LOGGER.info("Registered " + written + " asset(s) in the repository " + repositoryUri());
    }

    private int write(RepositoryStore store, Map<Entity, String> keys) throws Exception {
        HarvesterSettings settings = config.getSettings();
        String status = settings.getRegistrationStatus() == null || settings.getRegistrationStatus().trim().length() == 0
            ? DEFAULT_REGISTRATION_STATUS : settings.getRegistrationStatus().trim();
        String user = user();
        String artifactStore = MetadataManager.getInstance().getArtifactStore() == null ? null
            : MetadataManager.getInstance().getArtifactStore().getName();
        Map<Entity, Asset> assets = new IdentityHashMap<Entity, Asset>();
        for (Map.Entry<Entity, String> e : keys.entrySet()) {
            Asset asset = store.findByKey(e.getValue());
            if (asset == null) {
                asset = store.newAsset(e.getValue());
                LOGGER.debug("++ new asset " + asset.getID() + " for " + e.getKey());
            } else {
                LOGGER.debug("++ updating asset " + asset.getID() + " for " + e.getKey());
            }
            fill(store, asset, (AbstractEntity) e.getKey(), status, user, artifactStore, settings);
            assets.put(e.getKey(), asset);
        }
        Set<Long> written = new HashSet<Long>();
        for (Asset asset : assets.values()) {
            written.add(asset.getID());
        }
        store.removeRelationshipsFrom(written);
        for (Map.Entry<Entity, Asset> e : assets.entrySet()) {
            for (Relationship r : e.getKey().getRelationships()) {
                Asset related = assets.get(r.getRelatedTo());
                if (r.isReverse()) {
                    store.addRelationship(r.getName(), related.getID(), e.getValue().getID());
                } else {
                    store.addRelationship(r.getName(), e.getValue().getID(), related.getID());
                }
            }
            if (e.getKey() instanceof ArtifactEntity) {
                Asset asset = e.getValue();
                asset.getManifest().clear();
                for (ArtifactEntity.ManifestEntry m : ((ArtifactEntity) e.getKey()).getManifestEntries()) {
                    asset.getManifest().add(new Object[] {assets.get(m.getArtifact()).getID(), m.getRelativePath()});
                }
            }
        }
        return written.size();
    }

    private void fill(RepositoryStore store, Asset asset, AbstractEntity entity, String status, String user,
                      String artifactStore, HarvesterSettings settings) throws Exception {
        asset.setTypeName(entity.getAssetType());
        asset.setName(entity.getName());
        asset.setNamespace(entity.getNamespace());
        asset.setVersion(entity.getVersion());
        asset.setDescription(entity.getDescription());
        asset.setExternalId(entity.getExternalId());
        asset.setRegistrationStatus(status);
        asset.setSubmittedBy(user);
        asset.getProperties().clear();
        for (Attribute a : entity.getHarvesterProperties()) {
            asset.getProperties().add(new String[] {a.getName(), a.getValue() == null ? "" : a.getValue()});
        }
        if (entity.getSourceType() != null) {
            asset.getProperties().add(new String[] {"Source Type", entity.getSourceType()});
        }
        if (settings.getHarvesterDescription() != null) {
            asset.getProperties().add(new String[] {"Harvester Description", settings.getHarvesterDescription()});
        }
        if (settings.getProductName() != null) {
            asset.getProperties().add(new String[] {"Product Name", settings.getProductName()});
        }
        if (settings.getProductVersion() != null) {
            asset.getProperties().add(new String[] {"Product Version", settings.getProductVersion()});
        }
        if (entity.isLocal()) {
            asset.getProperties().add(new String[] {"Local", "true"});
        }
        asset.getCustomData().clear();
        asset.getCustomData().putAll(entity.getCustomData());
        if (entity instanceof ArtifactEntity) {
            ArtifactEntity artifact = (ArtifactEntity) entity;
            asset.setSFID(artifact.getSFID());
            asset.setArtifactSource(artifact.getPath());
            asset.setArtifactStore(artifactStore);
            store.writeArtifact(asset, artifact.getName(), read(artifact.getPath()));
        }
    }

    /** Every entity reachable from the set by relationships, each with its identity. */
    private static Map<Entity, String> closure(Set<Entity> entities) throws MetadataIntrospectionException {
        Map<Entity, String> keys = new IdentityHashMap<Entity, String>();
        Deque<Entity> todo = new ArrayDeque<Entity>(entities);
        while (!todo.isEmpty()) {
            Entity e = todo.pop();
            if (keys.containsKey(e)) {
                continue;
            }
            if (!(e instanceof AbstractEntity)) {
                throw new MetadataIntrospectionException("Not a harvested entity: " + e);
            }
            keys.put(e, keyOf((AbstractEntity) e));
            for (Relationship r : e.getRelationships()) {
                todo.push(r.getRelatedTo());
            }
        }
        return keys;
    }

    private static String keyOf(AbstractEntity e) {
        if (e instanceof ArtifactEntity) {
            return "artifact|" + e.getAssetType() + "|" + ((ArtifactEntity) e).getSFID();
        }
        String identity = e.getExternalId() != null ? "x:" + e.getExternalId() : "n:" + e.getNamespace() + "/" + e.getName();
        return "asset|" + e.getAssetType() + "|" + e.getVersion() + "|"
            + (e.getDiscriminator() == null ? "" : e.getDiscriminator()) + "|" + identity;
    }

    private static String discriminatorOf(String key) {
        String[] parts = key.split("\\|", 5);
        return parts.length == 5 ? parts[3] : "";
    }

    private static byte[] read(String path) throws Exception {
        InputStream in = URI.create(path).toURL().openStream();
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    private <T> T change(RepositoryStore.Change<T> change) throws MetadataIntrospectionException {
        try {
            Repository repository = config.getSettings().getRepository();
            int timeout = repository == null || !repository.isSetTimeout() ? 0 : repository.getTimeout();
            return RepositoryStore.update(repositoryUri(), timeout, change);
        } catch (MetadataIntrospectionException e) {
            throw e;
        } catch (Exception e) {
            throw new MetadataIntrospectionException("Repository " + repositoryUri() + ": " + e.getMessage(), e);
        }
    }

    private String repositoryUri() throws MetadataIntrospectionException {
        Repository repository = config.getSettings().getRepository();
        if (repository == null || repository.getUri() == null || repository.getUri().trim().length() == 0) {
            throw new MetadataIntrospectionException("The settings name no repository URI");
        }
        return repository.getUri().trim();
    }

    private String user() {
        Repository repository = config.getSettings().getRepository();
        Credentials credentials = repository == null ? null : repository.getCredentials();
        return credentials == null ? null : credentials.getUser();
    }
}
