/*
 * Turns one OSB resource URI into a cached artifact entity through a fixed sequence in
 * introspect(URI): normalize the URI and resolve its Ref, fingerprint the file, and return any
 * entity already stored under that fingerprint. Otherwise it calls the subclass's loadMetadata(),
 * builds and registers the artifact, then calls the subclass's introspect(). The URI, Ref,
 * fingerprint and artifact live in instance fields that each call overwrites, and the two abstract
 * hooks read them, so the hooks only see valid values during a call. Failures in either hook are
 * rethrown as MetadataIntrospectionException carrying the resource's full name and type id.
 */
package com.bea.alsb.harvester.plugin.introspector;

import com.bea.alsb.harvester.HarvesterText;
import com.bea.alsb.harvester.framework.OSBMetadataManager;
import com.bea.wli.config.Ref;
import com.flashline.util.FileUtils;
import com.oracle.artifact.ArtifactAlgorithm;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataLogger;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.framework.impl.MetadataIntrospectorBase;
import com.oracle.oer.sync.model.AbstractEntity;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.model.Entity;

import java.net.URI;

/**
 * Base class for OSB resource introspectors
 */
public abstract class OSBIntrospectorBase extends MetadataIntrospectorBase {
	
	protected MetadataLogger _logger;
	
	protected String _extension;
	
	protected URI _artifactURI;
	
	protected Ref _artifactRef;
	
	/** SFID for the artifact. */
	protected String _artifactSFID;
	
	/** Entity built for the artifact. */
	protected ArtifactEntity _artifact;
	
	protected OSBIntrospectorBase(MetadataIntrospectionConfig imic, String ext) throws Exception {
		super(imic);
		_extension = ext;
		
		// The logger is obtained for getClass(), so it is named after the concrete subclass rather
		// than this base class.
		_logger = MetadataManager.getLogger(getClass());
	}
	
	@Override
	public Entity introspect(URI configURI) throws Exception {
		MetadataManager mgr = MetadataManager.getInstance();
				
		// retrieve the resource for the config found
		_logger.debug("++ Introspecting resource for URI " + configURI.toString());
		_artifactURI = FileUtils.normalize(configURI);
		_artifactRef = OSBMetadataManager.get().getRef(configURI);
		
		_logger.debug("++ Introspecting resource " + _artifactRef.toString());
		
		// get the artifact's SFID 
		_artifactSFID = mgr.getFingerPrint(_artifactURI,getArtifactAlgorithm());
		// Without a fingerprint there is no key to cache the entity under, so the resource cannot
		// be introspected at all.
		if (_artifactSFID == null) {
			String errMsg = HarvesterText.ERROR_INTROSPECT_FINGER_PRINT.toString(
					new Object[] { _artifactRef.getFullName(), _artifactRef.getTypeId() } );
			throw new MetadataIntrospectionException(errMsg);
		}
		
		// check if we built an entity for the same SFID
		Entity artifact_from_sfid = mgr.getArtifactEntity(_artifactSFID);
		// A hit skips both hooks, returning whatever entity an earlier call stored under the same
		// fingerprint.
		if (artifact_from_sfid != null) {
			_logger.debug("++ found resource from SFID");
			return artifact_from_sfid;
		}

		// load meta data
		try {
			loadMetadata();
		} catch (Exception e) {
			String errMsg = HarvesterText.ERROR_INTROSPECT_LOAD_METADATA.toString(
					new Object[] { _artifactRef.getFullName(), _artifactRef.getTypeId() } );
			throw new MetadataIntrospectionException(errMsg,e);
		}

		// create the artifact and store in SFID
		_logger.debug("++ creating artifact.");
		_artifact = newArtifactEntity();
		// The artifact is registered before introspect() runs, so a lookup of this fingerprint
		// made while the subclass fills the entity finds it instead of building a second one.
		mgr.putArtifactEntity(_artifactSFID,_artifact);
		
		// introspect
		try {
			introspect();
		} catch (Exception e) {
			String errMsg = HarvesterText.ERROR_INTROSPECT_DO_INTROSPECT.toString(
					new Object[] { _artifactRef.getFullName(), _artifactRef.getTypeId(), e.getMessage() } );
			throw new MetadataIntrospectionException(errMsg,e);
		}

		return _artifact;
	}
	
	protected ArtifactAlgorithm getArtifactAlgorithm() {
		return ArtifactAlgorithm.XML;
	}
	
	protected String getFileExtension() {
		return _extension;
	}
	
	protected abstract void loadMetadata() throws Exception;
	
	protected abstract void introspect() throws Exception;
	
	protected ArtifactEntity newArtifactEntity() {
		try {
			// The file name joins the local name and the extension, e.g. local name Orders with
			// .biz gives Orders.biz; checked failures from the constructor become
			// IllegalStateException.
			return new ArtifactEntity(getArtifactType(),_artifactSFID,null,
					_artifactURI.toString(),null,null,
					getArtifactAlgorithm(),_artifactRef.getLocalName() + getFileExtension());
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(),e);
		}
	}
	
	protected AbstractEntity newAbstractEntity(String type, String namespace, String name, String desc,
			String version, String externalId, String sourceType) {
		try {
			return new AbstractEntity(type,namespace,name,desc,
					version,externalId,sourceType);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(),e);
		}

	}
}
