// Stand-in for the enterprise repository server, as its client sees it: the assets registered in a
// repository, their types, harvester properties, custom data and relationships, kept in files of this
// machine. A repository URI names a folder: a "file:" URI the folder itself; any other URI (such as
// http://host:7101/aler/) the folder <root>/<host>_<port>_<path>, where <root> is the system property
// "repository.store.dir" or, without it, ".repository-store" in the user's home. The folder holds
// repository.xml (every asset and relationship) and files/<asset id>/<name> (each artifact's content).
// Changes are made under a lock on the folder's .lock file and written whole.
package com.oracle.oer.sync.oer.client;

import com.flashline.registry.openapi.entity.ArtifactStoreBean;
import com.flashline.registry.openapi.entity.Asset;
import com.flashline.registry.openapi.entity.Categorization;
import com.flashline.registry.openapi.entity.CategorizationType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URI;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads go through open(), which loads the index into memory without taking the lock; since save()
 * runs only inside update(), nothing changed on such a snapshot is written back. update() polls
 * tryLock on .lock every 100 ms, then loads a fresh copy, applies the change and saves it, so a
 * change that throws leaves repository.xml as it was. Saving writes repository.xml.tmp and moves
 * it over the index. Asset ids come from a counter kept in the index's nextId attribute, and
 * relationships refer to assets by those ids.
 */
public final class RepositoryStore {

    public static final String STORE_ROOT_PROPERTY = "repository.store.dir";
    private static final String INDEX = "repository.xml";

    private final File dir;
    private final Map<Long, Asset> assets = new LinkedHashMap<Long, Asset>();
    private final List<Link> relationships = new ArrayList<Link>();
    private final Map<String, ArtifactStoreBean> artifactStores = new LinkedHashMap<String, ArtifactStoreBean>();
    private long nextId = 1;

    private RepositoryStore(File dir) {
        this.dir = dir;
    }

    /** The folder of the repository at the URI. */
    public static File locate(String repositoryUri) throws IOException {
        if (repositoryUri == null || repositoryUri.trim().length() == 0) {
            throw new IOException("No repository URI");
        }
        URI uri = URI.create(repositoryUri.trim());
        if ("file".equals(uri.getScheme())) {
            return new File(uri);
        }
        String root = System.getProperty(STORE_ROOT_PROPERTY);
        File rootDir = root != null && root.length() > 0 ? new File(root)
            : new File(System.getProperty("user.home"), ".repository-store");
        String name = (uri.getHost() == null ? uri.getSchemeSpecificPart() : uri.getHost() + "_" + (uri.getPort() < 0 ? "" : String.valueOf(uri.getPort()))
            + (uri.getPath() == null ? "" : uri.getPath()));
        name = name.replaceAll("[^A-Za-z0-9.-]+", "_").replaceAll("^_+|_+$", "");
        return new File(rootDir, name.length() == 0 ? "default" : name);
    }

    /** The repository as it is now (an empty one when nothing was registered yet). */
    public static RepositoryStore open(String repositoryUri) throws IOException {
        RepositoryStore store = new RepositoryStore(locate(repositoryUri));
        store.load();
        return store;
    }

    /** A change of the repository. */
    public interface Change<T> {
        T apply(RepositoryStore store) throws Exception;
    }

    /**
     * Applies the change to the repository under its lock, waiting at most {@code timeoutSeconds}
     * (0: as long as it takes) for another writer, and saves it when the change returns.
     */
    public static <T> T update(String repositoryUri, int timeoutSeconds, Change<T> change) throws Exception {
        File dir = locate(repositoryUri);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create the repository folder " + dir);
        }
        RandomAccessFile lockFile = new RandomAccessFile(new File(dir, ".lock"), "rw");
        try {
            FileLock lock = null;
            long deadline = System.currentTimeMillis() + timeoutSeconds * 1000L;
            while (lock == null) {
                lock = lockFile.getChannel().tryLock();
                if (lock == null) {
                    if (timeoutSeconds > 0 && System.currentTimeMillis() > deadline) {
                        throw new IOException("The repository " + dir + " is locked by another writer");
                    }
                    Thread.sleep(100);
                }
            }
            try {
                RepositoryStore store = new RepositoryStore(dir);
                store.load();
                T result = change.apply(store);
                store.save();
                return result;
            } finally {
                lock.release();
            }
        } finally {
            lockFile.close();
        }
    }

    public File getDirectory() {
        return dir;
    }

    public List<Asset> getAssets() {
        return new ArrayList<Asset>(assets.values());
    }

    public Asset getAsset(long id) {
        return assets.get(id);
    }

    /** The assets of the type (null: any) and name (null: any). */
    public List<Asset> findAssets(String typeName, String name) {
        List<Asset> result = new ArrayList<Asset>();
        for (Asset a : assets.values()) {
            if ((typeName == null || typeName.equals(a.getTypeName())) && (name == null || name.equals(a.getName()))) {
                result.add(a);
            }
        }
        return result;
    }

    /** The asset registered under the key, or null. */
    public Asset findByKey(String key) {
        for (Asset a : assets.values()) {
            if (key.equals(a.getKey())) {
                return a;
            }
        }
        return null;
    }

    /** A new asset under the key. */
    public Asset newAsset(String key) {
        Asset asset = new Asset(nextId++);
        asset.setKey(key);
        assets.put(asset.getID(), asset);
        return asset;
    }

    public List<Link> getRelationships() {
        return new ArrayList<Link>(relationships);
    }

    /**
     * The assets related to {@code asset} by relationships of the type (null: any): those it is the
     * source of when {@code asSource}, else those it is the target of.
     */
    public List<Asset> getRelated(Asset asset, String type, boolean asSource) {
        List<Asset> result = new ArrayList<Asset>();
        for (Link link : relationships) {
            if (type != null && !type.equals(link.getType())) {
                continue;
            }
            if (asSource && link.getSourceId() == asset.getID()) {
                result.add(assets.get(link.getTargetId()));
            } else if (!asSource && link.getTargetId() == asset.getID()) {
                result.add(assets.get(link.getSourceId()));
            }
        }
        return result;
    }

    /** Drops the relationships whose source is one of the assets. */
    public void removeRelationshipsFrom(Set<Long> sourceIds) {
        for (Iterator<Link> it = relationships.iterator(); it.hasNext();) {
            if (sourceIds.contains(it.next().getSourceId())) {
                it.remove();
            }
        }
    }

    /** Adds the relationship unless it is there. */
    public void addRelationship(String type, long sourceId, long targetId) {
        for (Link link : relationships) {
            if (link.getType().equals(type) && link.getSourceId() == sourceId && link.getTargetId() == targetId) {
                return;
            }
        }
        relationships.add(new Link(type, sourceId, targetId));
    }

    /** The artifact store of that name, registered now when it is new. */
    public ArtifactStoreBean artifactStore(String name) {
        ArtifactStoreBean store = artifactStores.get(name);
        if (store == null) {
            store = new ArtifactStoreBean(artifactStores.size() + 1, name);
            artifactStores.put(name, store);
        }
        return store;
    }

    /** Stores the artifact's content as files/<id>/<fileName>, replacing what was stored for it. */
    public void writeArtifact(Asset asset, String fileName, byte[] content) throws IOException {
        File folder = new File(dir, "files/" + asset.getID());
        File[] old = folder.listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        folder.mkdirs();
        String safe = fileName.replaceAll("[\\\\/:*?\"<>|]", "_");
        OutputStream out = new FileOutputStream(new File(folder, safe));
        try {
            out.write(content);
        } finally {
            out.close();
        }
        asset.setArtifactFile("files/" + asset.getID() + "/" + safe);
    }

    /** The stored content of an artifact asset. */
    public byte[] readArtifact(Asset asset) throws IOException {
        if (asset.getArtifactFile() == null) {
            throw new IOException(asset + " is not an artifact");
        }
        return Files.readAllBytes(new File(dir, asset.getArtifactFile()).toPath());
    }

    private void load() throws IOException {
        File index = new File(dir, INDEX);
        if (!index.isFile()) {
            return;
        }
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            root = factory.newDocumentBuilder().parse(index).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("Cannot read " + index + ": " + e.getMessage(), e);
        }
        nextId = Long.parseLong(root.getAttribute("nextId"));
        for (Element e : children(root, "artifactStore")) {
            ArtifactStoreBean store = new ArtifactStoreBean(Long.parseLong(e.getAttribute("id")), e.getAttribute("name"));
            artifactStores.put(store.getName(), store);
        }
        for (Element e : children(root, "asset")) {
            Asset a = new Asset(Long.parseLong(e.getAttribute("id")));
            a.setKey(e.getAttribute("key"));
            a.setTypeName(e.getAttribute("type"));
            a.setName(e.getAttribute("name"));
            a.setNamespace(e.getAttribute("namespace"));
            a.setVersion(e.getAttribute("version"));
            a.setExternalId(attr(e, "externalId"));
            a.setRegistrationStatus(attr(e, "registrationStatus"));
            a.setSubmittedBy(attr(e, "submittedBy"));
            for (Element c : children(e, "description")) {
                a.setDescription(c.getTextContent());
            }
            for (Element c : children(e, "property")) {
                a.getProperties().add(new String[] {c.getAttribute("name"), c.getTextContent()});
            }
            for (Element c : children(e, "customData")) {
                a.getCustomData().put(c.getAttribute("name"), c.getTextContent());
            }
            for (Element c : children(e, "categorization")) {
                CategorizationType type = new CategorizationType(Long.parseLong(c.getAttribute("typeId")), c.getAttribute("type"));
                a.getCategorizationTypeList().add(type);
                a.getCategorizationList().add(new Categorization(type.getID(), c.getAttribute("name")));
            }
            for (Element c : children(e, "artifact")) {
                a.setSFID(c.getAttribute("sfid"));
                a.setArtifactFile(attr(c, "file"));
                a.setArtifactSource(attr(c, "source"));
                a.setArtifactStore(attr(c, "artifactStore"));
            }
            for (Element c : children(e, "manifest")) {
                a.getManifest().add(new Object[] {Long.valueOf(c.getAttribute("asset")), c.getAttribute("path")});
            }
            assets.put(a.getID(), a);
        }
        for (Element e : children(root, "relationship")) {
            relationships.add(new Link(e.getAttribute("type"), Long.parseLong(e.getAttribute("source")),
                Long.parseLong(e.getAttribute("target"))));
        }
    }

    private void save() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("repository");
        doc.appendChild(root);
        root.setAttribute("nextId", String.valueOf(nextId));
        for (ArtifactStoreBean store : artifactStores.values()) {
            Element e = add(root, "artifactStore");
            e.setAttribute("id", String.valueOf(store.getID()));
            e.setAttribute("name", store.getName());
        }
        for (Asset a : assets.values()) {
            Element e = add(root, "asset");
            e.setAttribute("id", String.valueOf(a.getID()));
            e.setAttribute("key", a.getKey());
            e.setAttribute("type", a.getTypeName());
            e.setAttribute("name", a.getName());
            e.setAttribute("namespace", a.getNamespace());
            e.setAttribute("version", a.getVersion());
            setAttr(e, "externalId", a.getExternalId());
            setAttr(e, "registrationStatus", a.getRegistrationStatus());
            setAttr(e, "submittedBy", a.getSubmittedBy());
            if (a.getDescription() != null) {
                add(e, "description").setTextContent(a.getDescription());
            }
            for (String[] p : a.getProperties()) {
                Element c = add(e, "property");
                c.setAttribute("name", p[0]);
                c.setTextContent(p[1]);
            }
            for (Map.Entry<String, String> d : a.getCustomData().entrySet()) {
                Element c = add(e, "customData");
                c.setAttribute("name", d.getKey());
                c.setTextContent(d.getValue());
            }
            List<CategorizationType> types = a.getCategorizationTypeList();
            for (Categorization cat : a.getCategorizationList()) {
                Element c = add(e, "categorization");
                c.setAttribute("typeId", String.valueOf(cat.getTypeID()));
                for (CategorizationType type : types) {
                    if (type.getID() == cat.getTypeID()) {
                        c.setAttribute("type", type.getName());
                    }
                }
                c.setAttribute("name", cat.getName());
            }
            if (a.isArtifact()) {
                Element c = add(e, "artifact");
                c.setAttribute("sfid", a.getSFID());
                setAttr(c, "file", a.getArtifactFile());
                setAttr(c, "source", a.getArtifactSource());
                setAttr(c, "artifactStore", a.getArtifactStore());
            }
            for (Object[] m : a.getManifest()) {
                Element c = add(e, "manifest");
                c.setAttribute("asset", String.valueOf(m[0]));
                c.setAttribute("path", (String) m[1]);
            }
        }
        for (Link link : relationships) {
            Element e = add(root, "relationship");
            e.setAttribute("type", link.getType());
            e.setAttribute("source", String.valueOf(link.getSourceId()));
            e.setAttribute("target", String.valueOf(link.getTargetId()));
        }
        File tmp = new File(dir, INDEX + ".tmp");
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        OutputStream out = new FileOutputStream(tmp);
        try {
            t.transform(new DOMSource(doc), new StreamResult(out));
        } finally {
            out.close();
        }
        Files.move(tmp.toPath(), new File(dir, INDEX).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> result = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName())) {
                result.add((Element) n);
            }
        }
        return result;
    }

    private static Element add(Element parent, String name) {
        Element e = parent.getOwnerDocument().createElement(name);
        parent.appendChild(e);
        return e;
    }

    private static String attr(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    private static void setAttr(Element e, String name, String value) {
        if (value != null) {
            e.setAttribute(name, value);
        }
    }

    /** A relationship between two assets: of a type, from a source to a target. */
    public static final class Link {
        private final String type;
        private final long sourceId;
        private final long targetId;

        Link(String type, long sourceId, long targetId) {
            this.type = type;
            this.sourceId = sourceId;
            this.targetId = targetId;
        }

        public String getType() {
            return type;
        }

        public long getSourceId() {
            return sourceId;
        }

        public long getTargetId() {
            return targetId;
        }

        public String toString() {
            return sourceId + " " + type + " " + targetId;
        }
    }
}
