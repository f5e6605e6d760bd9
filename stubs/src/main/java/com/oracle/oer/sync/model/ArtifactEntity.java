// Stand-in for the repository harvester's artifact entity: a harvested file, identified by its
// fingerprint (SFID) under an algorithm, found at a path (a URI), named after its file unless a name
// is given, with manifest entries for the artifacts it refers to (their paths relative to its own).
package com.oracle.oer.sync.model;

import com.oracle.artifact.ArtifactAlgorithm;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArtifactEntity extends AbstractEntity {

    private final String sfid;
    private final String path;
    private final ArtifactAlgorithm algorithm;
    private final List<ManifestEntry> manifest = new ArrayList<ManifestEntry>();

    public ArtifactEntity(String assetType, String sfid, String namespace, String path, String description,
                          String version, ArtifactAlgorithm algorithm) {
        this(assetType, sfid, namespace, path, description, version, algorithm, fileName(path));
    }

    public ArtifactEntity(String assetType, String sfid, String namespace, String path, String description,
                          String version, ArtifactAlgorithm algorithm, String name) {
        super(assetType, namespace, name, description, version, null, null);
        this.sfid = sfid;
        this.path = path;
        this.algorithm = algorithm;
    }

    public String getSFID() {
        return sfid;
    }

    public String getPath() {
        return path;
    }

    public ArtifactAlgorithm getAlgorithm() {
        return algorithm;
    }

    /**
     * Records that this artifact (at {@code parentPath}) refers to {@code child}, found at
     * {@code childURI}, by the path {@code relativePath} (empty when the reference is not a path).
     */
    public void addManifestEntry(ArtifactEntity child, String parentPath, URI childURI, String relativePath) {
        for (ManifestEntry e : manifest) {
            if (e.getArtifact() == child && e.getRelativePath().equals(relativePath)) {
                return;
            }
        }
        manifest.add(new ManifestEntry(child, childURI, relativePath == null ? "" : relativePath));
    }

    public List<ManifestEntry> getManifestEntries() {
        return Collections.unmodifiableList(manifest);
    }

    private static String fileName(String path) {
        String p = URI.create(path).getPath();
        if (p == null) {
            p = URI.create(path).getSchemeSpecificPart();
        }
        int slash = p.lastIndexOf('/');
        return slash < 0 ? p : p.substring(slash + 1);
    }

    /** One artifact this artifact refers to. */
    public static final class ManifestEntry {
        private final ArtifactEntity artifact;
        private final URI uri;
        private final String relativePath;

        ManifestEntry(ArtifactEntity artifact, URI uri, String relativePath) {
            this.artifact = artifact;
            this.uri = uri;
            this.relativePath = relativePath;
        }

        public ArtifactEntity getArtifact() {
            return artifact;
        }

        public URI getURI() {
            return uri;
        }

        public String getRelativePath() {
            return relativePath;
        }
    }
}
