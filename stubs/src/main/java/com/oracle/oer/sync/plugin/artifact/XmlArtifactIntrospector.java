// Stand-in for the repository harvester's handling of XML artifacts, common to its own introspectors
// (WSDL, XSD, JCA, WS-Policy, XML): one artifact entity per fingerprint, registered with the manager
// before the artifacts it refers to are introspected (so that references in a cycle end), then the
// document is read for its references and the assets it describes.
package com.oracle.oer.sync.plugin.artifact;

import com.flashline.util.FileUtils;
import com.oracle.artifact.ArtifactAlgorithm;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataLogger;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.framework.impl.MetadataIntrospectorBase;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.model.Entity;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class XmlArtifactIntrospector extends MetadataIntrospectorBase {

    protected final MetadataLogger logger = MetadataManager.getLogger(getClass());

    protected XmlArtifactIntrospector(MetadataIntrospectionConfig imic) throws Exception {
        super(imic);
    }

    public Entity introspect(URI uri) throws Exception {
        introspectURI = FileUtils.normalize(uri);
        MetadataManager manager = MetadataManager.getInstance();
        String sfid = manager.getFingerPrint(introspectURI, ArtifactAlgorithm.XML);
        if (sfid == null) {
            throw new MetadataIntrospectionException("Cannot read the artifact " + introspectURI);
        }
        Entity known = manager.getArtifactEntity(sfid);
        if (known != null) {
            return known;
        }
        logger.debug("++ introspecting " + introspectURI);
        Document doc = parse(introspectURI);
        ArtifactEntity artifact = new ArtifactEntity(getArtifactType(), sfid, null, introspectURI.toString(), null, null,
            ArtifactAlgorithm.XML);
        manager.putArtifactEntity(sfid, artifact);
        try {
            introspect(artifact, doc);
        } catch (Exception e) {
            handleException(e);
        }
        return artifact;
    }

    /** Relates the artifact to the artifacts its document refers to and to the assets it describes. */
    protected abstract void introspect(ArtifactEntity artifact, Document doc) throws Exception;

    protected static Document parse(URI uri) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        InputStream in = uri.toURL().openStream();
        try {
            return factory.newDocumentBuilder().parse(in, uri.toString());
        } finally {
            in.close();
        }
    }

    /** The child elements of the parent with that namespace and local name. */
    protected static List<Element> children(Element parent, String ns, String localName) {
        List<Element> result = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(n.getLocalName())
                && (ns == null ? n.getNamespaceURI() == null : ns.equals(n.getNamespaceURI()))) {
                result.add((Element) n);
            }
        }
        return result;
    }

    /** The descendant elements of the parent with that namespace and local name, in document order. */
    protected static List<Element> descendants(Element parent, String ns, String localName) {
        List<Element> result = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                if (localName.equals(n.getLocalName()) && ns.equals(n.getNamespaceURI())) {
                    result.add((Element) n);
                }
                result.addAll(descendants((Element) n, ns, localName));
            }
        }
        return result;
    }

    /** The attribute's value, or null when it is absent or empty. */
    protected static String attribute(Element e, String name) {
        String value = e.getAttribute(name);
        return value == null || value.trim().length() == 0 ? null : value.trim();
    }

    /** The text of the element's documentation child of that namespace, or null. */
    protected static String documentation(Element e, String ns) {
        for (Element d : children(e, ns, "documentation")) {
            String text = d.getTextContent().trim();
            if (text.length() > 0) {
                return text;
            }
        }
        return null;
    }
}
