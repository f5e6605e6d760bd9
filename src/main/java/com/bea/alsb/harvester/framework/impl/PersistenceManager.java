/*
 * Writes service bus resources, identified by Ref, to files under a "domain" work directory and
 * returns each file's URI, keeping two maps so that a returned URI can be turned back into its
 * Ref. persist picks a writer by type id. The WSDL, schema, XSLT and JCA writers save their
 * content with dependency links rewritten relative to the resource, then persist each dependency
 * in turn. Effective WSDLs of proxy and business services go through persistEffectiveWsdl, which
 * has its own cache. They come either as a URI reported by the service configuration MBean or as a
 * zip that is downloaded and unpacked under an "effective" directory. The constructor chooses
 * where that MBean comes from based on the harvest mode.
 */
package com.bea.alsb.harvester.framework.impl;

import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.alsb.flow.resources.flow.FlowResourceData;
import com.bea.alsb.harvester.HarvesterText;
import com.bea.alsb.harvester.utils.FileUtils;
import com.bea.alsb.harvester.utils.IntrospectorUtils;
import com.bea.alsb.harvester.utils.MBeanUtils;
import com.bea.alsb.harvester.utils.ResourceUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.resources.config.MflEntryDocument;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.config.XmlEntryDocument;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;
import com.bea.wli.sb.resources.config.XsltEntryDocument;
import com.bea.wli.sb.resources.jca.JcaEntryHelper;
import com.bea.wli.sb.resources.jca.JcaRepository;
import com.bea.wli.sb.resources.manifest.EntryType;
import com.bea.wli.sb.resources.manifest.ResourceManifestDocument;
import com.bea.wli.sb.resources.mfl.MflRepository;
import com.bea.wli.sb.resources.schema.SchemaEntryHelper;
import com.bea.wli.sb.resources.schema.SchemaRepository;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.resources.url.UriRewriter;
import com.bea.wli.sb.resources.wsdl.WsdlRepository;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;
import com.bea.wli.sb.resources.wspolicy.WsPolicyRepository;
import com.bea.wli.sb.resources.xml.XmlRepository;
import com.bea.wli.sb.resources.xquery.XqueryRepository;
import com.bea.wli.sb.resources.xslt.XsltEntryHelper;
import com.bea.wli.sb.resources.xslt.XsltRepository;
import com.bea.wli.sb.services.ServiceDefinition;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataLogger;
import com.oracle.oer.sync.framework.MetadataManager;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Take on the responsibility of getting resource content, persisting
 * the resource, and resolving refs to URIs. Keep track of refs/URIs we've already
 * processed.
 */
public class PersistenceManager {
  private static final MetadataLogger LOGGER = MetadataManager.getLogger(PersistenceManager.class);
  /**
   * Root for persisted resource files; persist places each file here by the ref's full name.
   */
  private File _domainDir;
  /**
   * Root for unpacked effective WSDL bundles; each download gets its own subdirectory.
   */
  private File _effectiveDir;
  /**
   * Inverse of _uriToRefMap; persist adds to and removes from both together so they stay in sync.
   */
  private Map<Ref, URI> _refToUriMap = new HashMap<Ref, URI>();
  private Map<URI, Ref> _uriToRefMap = new HashMap<URI, Ref>();
  /**
   * Filled only by persistEffectiveWsdl and has no inverse, so getRef cannot resolve effective
   * WSDL URIs.
   */
  private Map<Ref, URI> _refToUriEffectiveMap = new HashMap<Ref, URI>();
  /**
   * Source of effective WSDLs; used only by the effective-WSDL path.
   */
  private ServiceConfigurationMBean _serviceMBean;
  
  public PersistenceManager(File workDir) {
    _domainDir = FileUtils.newDir(workDir, "domain");
    _effectiveDir = FileUtils.newDir(workDir, "effective");
    
    // A runtime harvest looks up the MBean through the remote query; otherwise the local service
    // configuration MBean is used.
    if (IntrospectorUtils.isRuntimeHarvest()) {
      _serviceMBean = MBeanUtils.getMBean(ServiceConfigurationMBean.class, IntrospectorUtils.getRemoteQuery());
    } else {
      _serviceMBean = ResourceUtils.getServiceConfigMBean();
    }
  }
  
  /**
   * Returns the ref based on a given uri.
   */
  public Ref getRef(URI uri) throws MetadataIntrospectionException {
    LOGGER.debug("++ getRef() - " + uri.toString());

    // Only URIs recorded by a persist call that was not rolled back are found here.
    Ref ref = _uriToRefMap.get(uri);
    
    if (ref == null) {
      // we should never get in this situation.
      throw new MetadataIntrospectionException(HarvesterText.ERROR_HARVESTER_UNMATCHED_URI.toString(new Object[] { uri.toString() }));
    }
    
    return ref;
  }

  /**
   * Return the URI of the persisted resource (or throw exception if unable to
   * persist.)
   */
  public URI persist(Ref ref) throws MetadataIntrospectionException {    
    LOGGER.debug("++ persist() - " + ref.toString());
    
    // A ref is written at most once; later calls return the URI recorded the first time, unless that write failed.
    URI uri = _refToUriMap.get(ref);

    if (uri != null) {
      return uri;
    }
    
    String typeId = ref.getTypeId();
    
    // This check runs before the maps are touched, and it is outside the try, so an unknown type
    // leaves no entry and its IllegalStateException is not wrapped.
    if (!ResourceUtils.EXTENSIONS.containsKey(typeId)) {
      throw new IllegalStateException("Unrecognized type: " + typeId);
    }
    
    // The file path is the full name followed by the extension registered for the type; a full
    // name a/b/C becomes a/b/C plus that extension under the domain directory.
    File file = FileUtils.newFile(_domainDir, ref.getFullName() + ResourceUtils.EXTENSIONS.get(typeId));
    uri = file.toURI();
    // Recording the ref before writing matters for dependency recursion: if a cycle leads back to
    // this ref, the nested persist finds the URI and returns instead of recursing forever.
    _refToUriMap.put(ref, uri);
    _uriToRefMap.put(uri, ref);

    try {
      LOGGER.debug("++ persist() - not found, persisting " + ref.toString() + " to file " + uri.toString());
      
      // A type that has an extension but no branch below still gets its URI recorded and returned
      // without a file being written.
      if ("ProxyService".equals(typeId)) {
        persistProxy(ref, file);
      } else if ("BusinessService".equals(typeId)) {
        persistBiz(ref, file);
      } else if ("FLOW".equals(typeId)) {
        persistFlow(ref, file);
      } else if ("WSDL".equals(typeId)) {
        persistWsdl(ref, file);
      } else if ("XMLSchema".equals(typeId)) {
        persistXsd(ref, file);
      } else if ("MFL".equals(typeId)) {
        persistMfl(ref, file);
      } else if ("JCA".equals(typeId)) {
        persistJca(ref, file);
      } else if ("XML".equals(typeId)) {
        persistXml(ref, file);
      } else if ("Policy".equals(typeId)) {
        persistPolicy(ref, file);
      } else if ("Xquery".equals(typeId)) {
        persistXQuery(ref, file);
      } else if ("XSLT".equals(typeId)) {
        persistXslt(ref, file);
      }
      
      return uri;
    } catch (Exception e) {
      // Removing both entries lets a later call try the write again; dependencies that a nested
      // persist already wrote stay recorded.
      _refToUriMap.remove(ref);
      _uriToRefMap.remove(uri);
      String msg = HarvesterText.ERROR_HARVESTER_PERSIST_RESOURCE.toString(new Object[] { ref.getFullName(), ref.getTypeId(), e.getMessage() });
      throw new MetadataIntrospectionException(msg, e);
    }
  }
  
  public URI persistEffectiveWsdl(Ref ref) throws MetadataIntrospectionException {
    LOGGER.debug("++ persistEffectiveWsdl() - " + ref.toString());

    // Cached separately from _refToUriMap, so a ref can have both a persisted file and an
    // effective WSDL.
    URI uri = _refToUriEffectiveMap.get(ref);

    if (uri != null) {
      return uri;
    }

    try {
      LOGGER.debug("++ persistEffectiveWsdl() - not found, persisting " + ref.toString());

      // Only proxy and business services are accepted; the exception for other types is raised
      // inside the try and comes out wrapped as a MetadataIntrospectionException.
      if ("ProxyService".equals(ref.getTypeId())) {
        uri = persistEffectiveProxy(ref);
      } else if ("BusinessService".equals(ref.getTypeId())) {
        uri = persistEffectiveBiz(ref);
      } else {
        throw new IllegalArgumentException("Type ID '" + ref.getTypeId() + "' does not support effective WSDL.");
      }
    } catch (Exception e) {
      String msg = HarvesterText.ERROR_HARVESTER_PERSIST_EFF_WSDL.toString(new Object[] { ref.getFullName(), ref.getTypeId(), e.getMessage() });
      throw new MetadataIntrospectionException(msg, e);
    }

    // Caching happens only after success, so a failed attempt is retried on the next call.
    _refToUriEffectiveMap.put(ref, uri);
    return uri;
  }
  
  private void persistProxy(Ref ref, File file) throws Exception {
    // Proxy and business services are stored the same way: the service definition saves itself to
    // the file.
    ServiceDefinition svcDef = (ServiceDefinition) CommonServiceRepository.getRepositoryFor(ref).getEntry(ref);
    svcDef.save(file);
  } 

  private void persistBiz(Ref ref, File file) throws Exception {
    ServiceDefinition svcDef = (ServiceDefinition) CommonServiceRepository.getRepositoryFor(ref).getEntry(ref);
    svcDef.save(file);
  }

  private void persistFlow(Ref ref, File file) throws Exception {
    // Only the flow text inside the entry is written, not the entry wrapper.
    FlowResourceData data = FlowRepository.get().getEntry(ref);
    String flow = data.getEntry().getFlowEntry().getFlow();
    FileUtils.saveXml(file, flow);
  }

  private void persistXml(Ref ref, File file) throws Exception {
    XmlEntryDocument entryDoc = XmlRepository.get().getEntry(ref);
    String xml = entryDoc.getXmlEntry().getXmlContent();
    FileUtils.saveXml(file, xml);
  }
  
  private void persistMfl(Ref ref, File file) throws Exception {
    MflEntryDocument entryDoc = MflRepository.get().getEntry(ref);
    String mfl = entryDoc.getMflEntry().getMfl();
    FileUtils.saveXml(file, mfl);
  }

  private void persistPolicy(Ref ref, File file) throws Exception {
    WsPolicyEntryDocument entryDoc = WsPolicyRepository.get().getEntry(ref);
    String policy = entryDoc.getWsPolicyEntry().getPolicy();
    FileUtils.saveXml(file, policy);
  }

  private void persistXQuery(Ref ref, File file) throws Exception {
    XqueryEntryDocument entryDoc = XqueryRepository.get().getEntry(ref);
    String xquery = entryDoc.getXqueryEntry().getXquery();
    FileUtils.saveXQuery(file, xquery);
  }

  private void persistXslt(Ref ref, File file) throws Exception {
    XsltEntryDocument entryDoc = XsltRepository.get().getEntry(ref);
    // The rewriter turns each link to another resource into a path relative to this resource.
    String xslt = XsltEntryHelper.getXslt(entryDoc, new FileUriRewriter(ref), null);
    FileUtils.saveXml(file, xslt);
    
    // Dependencies are persisted after this file is saved; any that were already persisted return
    // their recorded URI at once.
    Set<Ref> dependencies = ResourceUtils.getDependencies(ref);
    
    for (Ref depRef : dependencies) {
      persist(depRef);
    }
  }
  
  private void persistXsd(Ref ref, File file) throws Exception {
    SchemaEntryDocument entryDoc = SchemaRepository.get().getEntry(ref);
    // Same steps as persistXslt: rewrite links, save, then persist dependencies.
    String xsd = SchemaEntryHelper.getSchema(entryDoc, new FileUriRewriter(ref), null);
    FileUtils.saveXml(file, xsd);
        
    Set<Ref> dependencies = ResourceUtils.getDependencies(ref);
    
    for (Ref depRef : dependencies) {
      persist(depRef);
    }
  }
  
  private void persistWsdl(Ref ref, File file) throws Exception {
    WsdlEntryDocument entryDoc = WsdlRepository.get().getEntry(ref);
    // Same steps as persistXslt: rewrite links, save, then persist dependencies.
    String wsdl = WsdlEntryHelper.getWsdl(entryDoc, new FileUriRewriter(ref), null);
    FileUtils.saveXml(file, wsdl);
        
    Set<Ref> dependencies = ResourceUtils.getDependencies(ref);
    
    for (Ref depRef : dependencies) {
      persist(depRef);
    }
  }
  
  private void persistJca(Ref ref, File file) throws Exception {
    JcaEntryDocument entryDoc = JcaRepository.get().getEntry(ref);
    // Same steps as persistXslt: rewrite links, save, then persist dependencies.
    String jca = JcaEntryHelper.getJca(entryDoc, new FileUriRewriter(ref), null);
    FileUtils.saveXml(file, jca);
    
    Set<Ref> dependencies = ResourceUtils.getDependencies(ref);
    
    for (Ref depRef : dependencies) {
      persist(depRef);
    }
  }
  
  private URI persistEffectiveProxy(Ref ref) throws Exception {
    // In a runtime harvest a proxy's effective WSDL is not downloaded; the URI the MBean reports
    // is returned. Business services are always downloaded.
    if (IntrospectorUtils.isRuntimeHarvest()) {
      return getRemoteWsdlUri(ref);
    } else {
      return persistEffectiveWsdl0(ref);
    }
  }
  
  private URI persistEffectiveBiz(Ref ref) throws Exception {
    return persistEffectiveWsdl0(ref);
  }
  
  private URI getRemoteWsdlUri(Ref ref) throws Exception {
    return _serviceMBean.getEffectiveWsdlURI(ref);
  }
  
  private URI persistEffectiveWsdl0(Ref ref) throws Exception {
    // The true argument is passed as-is to getServiceResources; the result is the bytes of a zip
    // bundle.
    byte[] content = _serviceMBean.getServiceResources(ref, true);
    
    // The millisecond suffix makes a new directory per call, e.g. local name Svc at time 1234
    // gives Svc1234, so repeated downloads do not overwrite each other.
    File dir = FileUtils.newDir(_effectiveDir, ref.getLocalName() + System.currentTimeMillis());
    File zipFile = FileUtils.newFile(dir, "wsdl.zip");
    FileUtils.save(zipFile, content);
    FileUtils.extractZip(zipFile, dir);
    
    // The bundle must contain a .rmf manifest at its top level; a parse or file error propagates
    // and is wrapped by persistEffectiveWsdl.
    ResourceManifestDocument manifest = ResourceManifestDocument.Factory.parse(new File(dir, ".rmf"));
    EntryType[] entries = manifest.getResourceManifest().getEntryArray();
    
    // An empty manifest is rejected before the last entry is read.
    if (entries.length == 0) {
      throw new IOException(HarvesterText.ERROR_HARVESTER_EFFWSDL_INVALID_MF.toString());
    }
    
    // The last entry is taken as the service's effective WSDL; it must be of type WSDL and carry
    // this ref's full name, or the bundle is rejected.
    EntryType entry = entries[entries.length - 1];
    
    if (!"WSDL".equals(entry.getResourceType().getStringValue()) ||
        !ref.getFullName().equals(entry.getServiceFullName())) {
      throw new IOException(HarvesterText.ERROR_HARVESTER_EFFWSDL_INVALID_MF.toString());
    }
    
    // The entry's file path is resolved against the unpacked directory and made absolute, so the
    // returned URI does not depend on the working directory.
    File wsdlFile = new File(dir, entry.getFile()).getAbsoluteFile();
    
    return wsdlFile.toURI();
  }
  
  /*
   * URI rewriter for file dependency. 
   * Dependent URIs are rewritten as paths relative to the referencing resource.
   */
  private class FileUriRewriter implements UriRewriter {
    /**
     * The resource whose content is being written; every rewritten link is made relative to it.
     */
    private Ref _reference;
    
    public FileUriRewriter(Ref reference) {
      _reference = reference;
    }
    
    public Ref getReference(String uri) throws URISyntaxException {
      // Reverse lookup from a URI to a Ref is not supported and always throws.
      throw new IllegalStateException("This method should not be called.");
    }

    public String getUri(Ref ref) throws URISyntaxException {
      // Produces the relative path from the referencing resource to ref, which is written into the
      // saved content in place of the original link.
      return ResourceUtils.relativize(_reference, ref);
    }
  }
}
