// Stand-in for the repository harvester's plain XML introspector: the document is an artifact of the
// type it is registered under (by its root element's namespace, or as any XML file).
package com.oracle.oer.sync.plugin.artifact.xml;

import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.plugin.artifact.XmlArtifactIntrospector;

import org.w3c.dom.Document;

public class XMLIntrospector extends XmlArtifactIntrospector {

    public XMLIntrospector(MetadataIntrospectionConfig imic) throws Exception {
        super(imic);
    }

    @Override
    protected void introspect(ArtifactEntity artifact, Document doc) {
    }
}
