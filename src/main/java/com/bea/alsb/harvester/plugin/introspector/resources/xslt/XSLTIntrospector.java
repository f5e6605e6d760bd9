package com.bea.alsb.harvester.plugin.introspector.resources.xslt;

import com.bea.aler.util.xml.JDOMUtil;
import com.bea.aler.util.xml.JDOMVisitor;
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
import java.util.Collection;
import java.util.HashSet;

import org.jdom.Document;
import org.jdom.Element;

/**
 * XSLT Introspector for XSLT files.
 * XSL Stylesheets can import and include other
 * XSL Stylesheets.  This Introspector will process and visits an xslt
 * file for import and include XSLT elements.
 */
public class XSLTIntrospector extends MetadataIntrospectorBase {
	
	/**
	 * The XSL namespace
	 */
	public static final String NS_XSLT = "http://www.w3.org/1999/XSL/Transform";


	private MetadataLogger logger = MetadataManager.getLogger(XSLTIntrospector.class);
	/**
	 * @param imic Introspection configuration
	 */
	public XSLTIntrospector(MetadataIntrospectionConfig imic) throws Exception { 
		super(imic);
	}

	/**
	 * Introspects an XSLT file.
	 *
	 * @param xsltURI The URI of the XSLT file that will be introspected.
	 * @return The artifact for this XSLT file.
	 * @throws Exception Problem introspecting.
	 */
	public Entity introspect(URI xsltURI)
		throws Exception
	{
		logger.debug("Introspecting XSLT Schema URI: " + xsltURI);
		// Any exception is passed to handleException. Null is returned only if that call does not
		// throw.
		try {
            // The normalized URI is stored in the inherited introspectURI field and is also used
            // for the fingerprint and entity path.
            introspectURI = FileUtils.normalize(xsltURI);
			return processOracleExtensions(introspectURI);
		} catch (Exception ex) {
			handleException(ex);
		}

		return null;
	}

	/**
	 * Process Oracle Enterprise Repository extensions.
     * 
	 */
	private ArtifactEntity processOracleExtensions(URI xsltURI)
		throws Exception
	{
		ArtifactEntity xsltArtifactEntity = null;

		// See if we already introspected this file.

		MetadataManager metadataManager = MetadataManager.getInstance();
        
        // The fingerprint is taken over the XML content, so the same stylesheet reached by two
        // URIs maps to one entity.
        String xsltSFID = metadataManager.getFingerPrint(xsltURI,ArtifactAlgorithm.XML);
        
        if (xsltSFID == null) {
        	String errMsg = "Failed to get fingerprint for artifact with URI: [" + xsltURI + "]";
        	logger.error(errMsg);
        	throw new MetadataIntrospectionException(errMsg);
        }

		// Whatever is stored under this SFID must be an ArtifactEntity, otherwise this cast throws
		// ClassCastException.
		xsltArtifactEntity = (ArtifactEntity) metadataManager.getArtifactEntity(xsltSFID);

		if (xsltArtifactEntity != null) {
			logger.debug("Using existing XSLTArtifactEntity for URI: [" + xsltURI + "] SFID: [" + xsltSFID + 
					"] EntityID: [" + xsltArtifactEntity.getId() + "] Path: [" + xsltArtifactEntity.getPath() + "].");
			// A cached entity is returned without reparsing, so its imports are not visited again.
			return xsltArtifactEntity;
		}

		// This is the first pass through here.

		logger.debug("Creating a new XSLTArtifactEntity for URI: [" + xsltURI + "].");

		// Open the XSLT file and introspect it.

		InputStream stream = FileUtils.openStream(xsltURI.toURL());
		Document doc;
		try {
			doc = JDOMUtil.createDocument(stream);
		} finally {
			stream.close();
		}


		// Create the XSLTArtifact.

		xsltArtifactEntity = new ArtifactEntity(getArtifactType(),
												xsltSFID,
												null,
												xsltURI.toString(),
												null,
												null,
												ArtifactAlgorithm.XML);
		

		// Visit the XSLT document and wire up sub artifacts for references.

		ImportIncludeVisitor iiVisitor = new ImportIncludeVisitor();
		// Collects the href of every xsl:include and xsl:import the visitor reaches.
		iiVisitor.visit(doc.getRootElement());

		// Each href is passed exactly as written in the stylesheet. Iteration order is unspecified
		// because imports is a HashSet.
		for(String importURI : iiVisitor.imports) {
			relateSubArtifact(xsltArtifactEntity,importURI);
		}

		// The entity is registered only after all sub artifacts are related, so a failure above
		// leaves nothing cached under this SFID.
		metadataManager.putArtifactEntity(xsltSFID,xsltArtifactEntity);
		logger.debug("Added XSLTArtifactEntity for URI: [" + xsltURI + "] SFID: [" + xsltSFID + 
				"] EntityID: [" + xsltArtifactEntity.getId() + "] Path: [" + xsltArtifactEntity.getPath() + "] to MetadataManager.");
		return xsltArtifactEntity;
	}

	/**
	 * Visitor to process import and include elements and return the URIs of
	 * the imports and includes.
	 */
	static class ImportIncludeVisitor extends JDOMVisitor {

		/**
		 * A HashSet, so an href that is repeated, or both imported and included, is related only
		 * once.
		 */
		Collection<String> imports = new HashSet<String>();
		public boolean visitElement(Element element) {
			// Only elements in the XSLT namespace count. An "include" or "import" element in any
			// other namespace is ignored, and both kinds are treated alike.
			if (element.getName().equals("include") &&
				(XSLTIntrospector.NS_XSLT.equals(element.getNamespaceURI()))) {
				imports.add(element.getAttributeValue("href"));
			}
			else
			if (element.getName().equals("import") &&
				(XSLTIntrospector.NS_XSLT.equals(element.getNamespaceURI()))) {
				imports.add(element.getAttributeValue("href"));
			}

			return true;
		}
	}
}
