// Stand-in for the repository harvester's JCA adapter-binding introspector (*.jca, an adapter-config
// document): the artifact refers to the WSDL it binds (wsdlLocation) and to the XML files its spec
// properties name by a relative ".xml" path (mapping files); it describes one adapter configuration
// asset per endpoint interaction or activation, named after the adapter-config, with its operation,
// port type, adapter, connection factory, spec class and spec properties as harvester properties.
package com.oracle.oer.sync.plugin.artifact.jca;

import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.plugin.artifact.XmlArtifactIntrospector;

import java.net.URI;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class JCAIntrospector extends XmlArtifactIntrospector {

    public static final String NS_ADAPTER = "http://platform.integration.oracle/blocks/adapter/fw/metadata";
    public static final String TYPE_ADAPTER_CONFIGURATION = "Adapter Configuration";
    public static final String REL_SERVICE_TO_ADAPTER = lookupRelType("service.adapter");

    public JCAIntrospector(MetadataIntrospectionConfig imic) throws Exception {
        super(imic);
    }

    @Override
    protected void introspect(ArtifactEntity artifact, Document doc) throws Exception {
        Element config = doc.getDocumentElement();
        if (!NS_ADAPTER.equals(config.getNamespaceURI()) || !"adapter-config".equals(config.getLocalName())) {
            throw new IllegalArgumentException(introspectURI + " is not an adapter-config document");
        }
        String wsdl = attribute(config, "wsdlLocation");
        if (wsdl != null) {
            relateSubArtifact(artifact, wsdl);
        }
        String name = attribute(config, "name");
        String adapter = attribute(config, "adapter");
        String factory = null;
        for (Element cf : children(config, NS_ADAPTER, "connection-factory")) {
            factory = attribute(cf, "location");
        }
        for (String kind : new String[] {"endpoint-interaction", "endpoint-activation"}) {
            for (Element endpoint : children(config, NS_ADAPTER, kind)) {
                AbstractEntity asset = new AbstractEntity(TYPE_ADAPTER_CONFIGURATION, null,
                    name != null ? name : artifact.getName(), null, null, null, adapter);
                asset.addHarvesterProperty("Operation", attribute(endpoint, "operation"));
                if (attribute(endpoint, "portType") != null) {
                    asset.addHarvesterProperty("Port Type", attribute(endpoint, "portType"));
                }
                if (adapter != null) {
                    asset.addHarvesterProperty("Adapter", adapter);
                }
                if (factory != null) {
                    asset.addHarvesterProperty("Connection Factory", factory);
                }
                asset.addHarvesterProperty("Kind", kind.substring("endpoint-".length()));
                for (String specKind : new String[] {"interaction-spec", "activation-spec"}) {
                    for (Element spec : children(endpoint, NS_ADAPTER, specKind)) {
                        if (attribute(spec, "className") != null) {
                            asset.addHarvesterProperty("Spec Class", attribute(spec, "className"));
                        }
                        for (Element property : children(spec, NS_ADAPTER, "property")) {
                            String value = attribute(property, "value");
                            asset.addHarvesterProperty(property.getAttribute("name"), value == null ? "" : value);
                            if (isRelativeXml(value)) {
                                relateSubArtifact(artifact, value);
                            }
                        }
                    }
                }
                artifact.addRelationship(asset, REL_ARTIFACT_TO_ASSET, false);
            }
        }
    }

    private static boolean isRelativeXml(String value) {
        if (value == null || !value.toLowerCase().endsWith(".xml")) {
            return false;
        }
        try {
            return !new URI(value).isAbsolute();
        } catch (java.net.URISyntaxException e) {
            return false;
        }
    }
}
