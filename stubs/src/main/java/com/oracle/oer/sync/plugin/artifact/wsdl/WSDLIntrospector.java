// Stand-in for the repository harvester's WSDL 1.1 introspector: a WSDL artifact refers to the WSDLs
// it imports and the schemas its types import, include or redefine (by location), and to the WS-Policy
// documents its policy references name by URL; it describes one interface asset per port type (named
// by the port type's qualified name, with its operations) and, per service, a service asset with one
// endpoint asset per port (the port's address), whose interface is its binding's port type.
package com.oracle.oer.sync.plugin.artifact.wsdl;

import com.flashline.util.FileUtils;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.model.Entity;
import com.oracle.oer.sync.plugin.artifact.XmlArtifactIntrospector;
import com.oracle.oer.sync.plugin.artifact.wspolicy.WSPolicyIntrospector;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WSDLIntrospector extends XmlArtifactIntrospector {

    public static final String NS_WSDL = "http://schemas.xmlsoap.org/wsdl/";
    public static final String NS_XSD = "http://www.w3.org/2001/XMLSchema";
    private static final String[] NS_ADDRESSES = {
        "http://schemas.xmlsoap.org/wsdl/soap/", "http://schemas.xmlsoap.org/wsdl/soap12/",
        "http://schemas.xmlsoap.org/wsdl/http/"};
    private static final String[] NS_POLICIES = {
        "http://schemas.xmlsoap.org/ws/2004/09/policy", "http://www.w3.org/ns/ws-policy"};

    public WSDLIntrospector(MetadataIntrospectionConfig imic) throws Exception {
        super(imic);
    }

    @Override
    protected void introspect(ArtifactEntity artifact, Document doc) throws Exception {
        Element definitions = doc.getDocumentElement();
        if (!NS_WSDL.equals(definitions.getNamespaceURI()) || !"definitions".equals(definitions.getLocalName())) {
            throw new IllegalArgumentException(introspectURI + " is not a WSDL 1.1 document");
        }
        String tns = definitions.getAttribute("targetNamespace");

        // referred artifacts
        List<ArtifactEntity> imported = new ArrayList<ArtifactEntity>();
        for (Element imp : children(definitions, NS_WSDL, "import")) {
            String location = attribute(imp, "location");
            if (location != null) {
                imported.add(relateSubArtifact(artifact, location));
            }
        }
        for (Element types : children(definitions, NS_WSDL, "types")) {
            for (Element schema : children(types, NS_XSD, "schema")) {
                for (String kind : new String[] {"import", "include", "redefine"}) {
                    for (Element ref : children(schema, NS_XSD, kind)) {
                        String location = attribute(ref, "schemaLocation");
                        if (location != null) {
                            relateSubArtifact(artifact, location);
                        }
                    }
                }
            }
        }
        for (String ns : NS_POLICIES) {
            for (Element ref : descendants(definitions, ns, "PolicyReference")) {
                String uri = attribute(ref, "URI");
                if (uri != null && URI.create(uri).isAbsolute()) {
                    ArtifactEntity policy = introspectReference(artifact, uri);
                    artifact.addRelationship(policy, WSPolicyIntrospector.REL_POLICY_TO_ARTIFACT, true);
                }
            }
        }

        // interfaces
        Map<QName, AbstractEntity> interfaces = new LinkedHashMap<QName, AbstractEntity>();
        for (Element portType : children(definitions, NS_WSDL, "portType")) {
            String name = portType.getAttribute("name");
            AbstractEntity ifc = new AbstractEntity(TYPE_INTERFACE, tns, name, documentation(portType, NS_WSDL), null,
                null, null);
            ifc.addHarvesterProperty("Interface Type", "Web Service");
            for (Element op : children(portType, NS_WSDL, "operation")) {
                ifc.addHarvesterProperty("Operation", op.getAttribute("name"));
            }
            artifact.addRelationship(ifc, REL_ARTIFACT_TO_ASSET, false);
            interfaces.put(new QName(tns, name), ifc);
        }

        // services and their endpoints
        for (Element service : children(definitions, NS_WSDL, "service")) {
            String name = service.getAttribute("name");
            AbstractEntity svc = new AbstractEntity(TYPE_SERVICE, tns, name, documentation(service, NS_WSDL), null,
                new QName(tns, name).toString(), "WSDL");
            for (Element port : children(service, NS_WSDL, "port")) {
                String address = address(port);
                if (address == null) {
                    continue;
                }
                String uri = FileUtils.canonicalizeURI(address);
                String portName = port.getAttribute("name");
                AbstractEntity endpoint = new AbstractEntity(TYPE_ENDPOINT, tns, portName, null, null, uri, null);
                String scheme = URI.create(uri).getScheme();
                endpoint.addHarvesterProperty("Transport Type", scheme == null ? "" : scheme);
                endpoint.addHarvesterProperty("Endpoint URI", uri);
                endpoint.addHarvesterProperty("Port", new QName(tns, portName).toString());
                endpoint.addCustomData("endpoint-uri", uri);
                endpoint.addRelationship(artifact, REL_ARTIFACT_TO_ASSET, true);
                svc.addRelationship(endpoint, REL_SERVICE_TO_ENDPOINT, false);

                AbstractEntity ifc = interfaceOf(port, definitions, interfaces, imported);
                if (ifc != null) {
                    ifc.addRelationship(svc, REL_INTERFACE_TO_SERVICE, false);
                }
            }
        }
    }

    private static String address(Element port) {
        for (String ns : NS_ADDRESSES) {
            for (Element address : children(port, ns, "address")) {
                String location = attribute(address, "location");
                if (location != null) {
                    return location;
                }
            }
        }
        return null;
    }

    /** The interface of the port: its binding's port type, defined here or in an imported WSDL. */
    private AbstractEntity interfaceOf(Element port, Element definitions, Map<QName, AbstractEntity> interfaces,
                                       List<ArtifactEntity> imported) throws Exception {
        QName bindingName = qname(port, port.getAttribute("binding"));
        QName portTypeName = portTypeOf(bindingName, definitions, imported, new ArrayList<String>());
        if (portTypeName == null) {
            logger.warn("The binding " + bindingName + " of port " + port.getAttribute("name") + " is not defined");
            return null;
        }
        AbstractEntity ifc = interfaces.get(portTypeName);
        if (ifc != null) {
            return ifc;
        }
        for (ArtifactEntity wsdl : imported) {
            AbstractEntity found = findInterface(wsdl, portTypeName, new ArrayList<ArtifactEntity>());
            if (found != null) {
                return found;
            }
        }
        logger.warn("The port type " + portTypeName + " is not defined");
        return null;
    }

    private QName portTypeOf(QName bindingName, Element definitions, List<ArtifactEntity> imported, List<String> seen)
            throws Exception {
        String tns = definitions.getAttribute("targetNamespace");
        for (Element binding : children(definitions, NS_WSDL, "binding")) {
            if (new QName(tns, binding.getAttribute("name")).equals(bindingName)) {
                return qname(binding, binding.getAttribute("type"));
            }
        }
        for (ArtifactEntity wsdl : imported) {
            if (seen.contains(wsdl.getPath())) {
                continue;
            }
            seen.add(wsdl.getPath());
            Element other = parse(URI.create(wsdl.getPath())).getDocumentElement();
            List<ArtifactEntity> next = new ArrayList<ArtifactEntity>();
            for (Entity e : wsdl.getRelatedEntities(REL_ARTIFACT_TO_ARTIFACT)) {
                if (((ArtifactEntity) e).getAssetType().equals(getArtifactType())) {
                    next.add((ArtifactEntity) e);
                }
            }
            QName found = portTypeOf(bindingName, other, next, seen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private AbstractEntity findInterface(ArtifactEntity wsdl, QName name, List<ArtifactEntity> seen) {
        if (seen.contains(wsdl)) {
            return null;
        }
        seen.add(wsdl);
        for (Entity e : wsdl.getRelatedEntities(REL_ARTIFACT_TO_ASSET)) {
            AbstractEntity asset = (AbstractEntity) e;
            if (TYPE_INTERFACE.equals(asset.getAssetType()) && name.equals(new QName(asset.getNamespace(), asset.getShortName()))) {
                return asset;
            }
        }
        for (Entity e : wsdl.getRelatedEntities(REL_ARTIFACT_TO_ARTIFACT)) {
            AbstractEntity found = findInterface((ArtifactEntity) e, name, seen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static QName qname(Element context, String prefixed) {
        int colon = prefixed.indexOf(':');
        String prefix = colon < 0 ? null : prefixed.substring(0, colon);
        String ns = context.lookupNamespaceURI(prefix);
        return new QName(ns == null ? "" : ns, prefixed.substring(colon + 1));
    }
}
