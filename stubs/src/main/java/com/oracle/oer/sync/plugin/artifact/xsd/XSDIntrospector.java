// Stand-in for the repository harvester's XML Schema introspector: a schema artifact refers to the
// schemas it imports, includes or redefines by location.
package com.oracle.oer.sync.plugin.artifact.xsd;

import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.plugin.artifact.XmlArtifactIntrospector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XSDIntrospector extends XmlArtifactIntrospector {

    public static final String NS_XSD = "http://www.w3.org/2001/XMLSchema";

    public XSDIntrospector(MetadataIntrospectionConfig imic) throws Exception {
        super(imic);
    }

    @Override
    protected void introspect(ArtifactEntity artifact, Document doc) throws Exception {
        Element schema = doc.getDocumentElement();
        if (!NS_XSD.equals(schema.getNamespaceURI()) || !"schema".equals(schema.getLocalName())) {
            throw new IllegalArgumentException(introspectURI + " is not an XML schema");
        }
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
