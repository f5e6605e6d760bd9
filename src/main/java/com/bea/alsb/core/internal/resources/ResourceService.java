/*
 * Answers questions about resources held in a container: WSDL and schema namespaces and models,
 * XQuery variables, XSLT parameters, archive summaries and class paths, service type systems,
 * service info, effective policies and WSDLs, and flow info. Almost every Ref-based method follows
 * one pattern: it resolves the container's ConfigContext, enters that context's session on
 * CallContext, delegates to a repository, cache or factory, wraps any failure in
 * ResourceException, and leaves the session in a finally block. Each IFile overload first maps the
 * file to its container and Ref through the metadata service, then calls the Ref overload. The two
 * archive class-path methods are the exception: they read and rewrite the jar manifest through the
 * file's contents without entering a session.
 */
package com.bea.alsb.core.internal.resources;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.alsb.core.internal.config.service.persistence.ArchiveValueRepresentation;
import com.bea.alsb.core.internal.config.service.persistence.IdentityImpl;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.exceptions.InvalidResourceException;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.flow.resources.flow.info.FlowInfo;
import com.bea.alsb.flow.resources.flow.info.FlowInfoFactory;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummaryCache;
import com.bea.wli.sb.resources.schema.SchemaRepository;
import com.bea.wli.sb.resources.schema.info.SchemaInfo;
import com.bea.wli.sb.resources.schema.info.SchemaInfoCache;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.resources.service.ServiceInfo;
import com.bea.wli.sb.resources.service.ServiceSTSFactory;
import com.bea.wli.sb.resources.wsdl.WsdlRepository;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfoCache;
import com.bea.wli.sb.resources.xml.XmlRefHelper;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.service.binding.ServiceBinding;
import com.bea.wli.sb.security.wss.provider.WSSProvider;
import com.bea.wli.sb.security.wss.provider.WSSProviderFactory;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.service.ServiceManager;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.security.PolicyBindingModeHelper;
import com.bea.wli.sb.service.security.ServiceBindingHelper;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.stages.transform.SchemaTypeSystem;
import com.bea.wli.sb.stages.transform.TransformFactory;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.ui.SelfDescribedTransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.Manifest;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.builder.WsdlDefinitionsBuilder;

/**
 * <p>
 * Implementation of the <code>IResourceService</code> interface.
 * </p>
 */
public class ResourceService implements IResourceService {

  
  /**
   * Singleton holder. It is set by start() and then reused by every later call to instance().
   */
  private static IResourceService INSTANCE = null;
  
  /**
   * These three collaborators are captured once, when the single instance is constructed, so every
   * method shares the same config manager, metadata service and key store factory.
   */
  private ConfigContextManager _cfgCtxMgr = ConfigContextManager.getManager();
  private IResourceMetadataService _resMetadataSvc = AlsbCore.getResourceMetadataService();
  private KeyStoreFactory _keyStoreFactory = new KeyStoreFactory();
  
  
  /**
   * Creates the instance only if none exists yet. Repeated calls keep the first instance.
   */
  public static void start() {
    if (INSTANCE == null)
      INSTANCE = new ResourceService();
  }
  
  /**
   * Falls back to start(), so callers get an instance without having to call start() first.
   */
  public static IResourceService instance()
  {
    if (INSTANCE == null)
      start();
    
    return INSTANCE;
  }
  
  
  /**
   * Private, so start() is the only place that creates an instance. All state comes from the field
   * initializers.
   */
  private ResourceService() {
    /* do nothing */
  }
  
  
  /**
   * Runs any caller-supplied action inside the container's config session. Unlike the other
   * methods, an exception thrown by the action propagates as it is, without being wrapped in
   * ResourceException.
   */
  public <T> T run(Action<T> action, IContainer container) throws Exception
  {
    assert(container != null);
    assert(action != null);
    
    // The session is entered before the try block. If getConfigContext throws, no session was
    // entered, and the finally block that calls leaveSession is never reached, so enter and leave
    // stay paired.
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      return action.run();
    } finally {
      CallContext.leaveSession();
    }
  }
  
  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getWsdlTargetNamespace(com.bea.wli.config.Ref, com.bea.alsb.core.containers.IContainer)
   */
  public String getWsdlTargetNamespace(Ref wsdlRef, IContainer container)
      throws ResourceException, CoreException 
  {
    // These assertions run only when assertions are enabled. They require a Ref whose type id is
    // "WSDL".
    assert(wsdlRef != null && "WSDL".equals(wsdlRef.getTypeId()));
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // Reads the stored "targetNamespace" key for the WSDL and casts it to String. Any failure,
      // including a failed cast, becomes a ResourceException.
      return (String) WsdlRepository.get().getKeyValue(wsdlRef, "targetNamespace"); 
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getWsdlTargetNamespace(org.eclipse.core.resources.IFile)
   */
  public String getWsdlTargetNamespace(IFile wsdlFile)
      throws ResourceException, CoreException 
  {
    // If the file is not in a container or has no valid Ref, the lookup throws before any session
    // is entered.
    IContainer container = getContainer(wsdlFile);
    Ref wsdlRef = getRef(wsdlFile);
    return getWsdlTargetNamespace(wsdlRef, container);
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getWsdlInfo(com.bea.wli.config.Ref, com.bea.alsb.core.containers.IContainer)
   */
  public WsdlInfo getWsdlInfo(Ref wsdlRef, IContainer container)
      throws ResourceException, CoreException 
  {
    assert(wsdlRef != null && "WSDL".equals(wsdlRef.getTypeId()));
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // The summary comes from WsdlInfoCache, which is read while the container's session is
      // active.
      return WsdlInfoCache.getWsdlInfo(wsdlRef);
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  public WsdlInfo getWsdlInfo(IFile wsdlFile) throws ResourceException,
      CoreException 
  {
    IContainer container = getContainer(wsdlFile);
    Ref wsdlRef = getRef(wsdlFile);
    return getWsdlInfo(wsdlRef, container);
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getWsdlModel(com.bea.wli.config.Ref, com.bea.alsb.core.containers.IContainer)
   */
  public WsdlDefinitions getWsdlModel(Ref wsdlRef, IContainer container)
      throws ResourceException, CoreException 
  {
    // Unlike the other WSDL methods, this one does not check the Ref's type id. It delegates to
    // the same factory call as getServiceWsdlModel.
    assert(wsdlRef != null);
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      return TransformFactory.getServiceWsdl(wsdlRef);
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getWsdlModel(org.eclipse.core.resources.IFile)
   */
  public WsdlDefinitions getWsdlModel(IFile wsdlFile) throws ResourceException, CoreException {
    IContainer container = getContainer(wsdlFile);
    Ref wsdlRef = getRef(wsdlFile);
    return getWsdlModel(wsdlRef, container);
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getSchemaTargetNamespace(com.bea.wli.config.Ref, com.bea.alsb.core.containers.IContainer)
   */
  public String getSchemaTargetNamespace(Ref schemaRef, IContainer container)
      throws ResourceException, CoreException 
  {
    assert(schemaRef != null && "XMLSchema".equals(schemaRef.getTypeId()));
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // Works like the WSDL namespace lookup, but reads the "targetNamespace" key from the schema
      // repository.
      return (String) SchemaRepository.get().getKeyValue(schemaRef, "targetNamespace"); 
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getSchemaTargetNamespace(org.eclipse.core.resources.IFile)
   */
  public String getSchemaTargetNamespace(IFile schemaFile)
      throws ResourceException, CoreException 
  {
    IContainer container = getContainer(schemaFile);
    Ref schemaRef = getRef(schemaFile);
    return getSchemaTargetNamespace(schemaRef, container);
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getSchemaInfo(com.bea.wli.config.Ref, com.bea.alsb.core.containers.IContainer)
   */
  public SchemaInfo getSchemaInfo(Ref schemaRef, IContainer container)
      throws ResourceException, CoreException 
  {
    assert(schemaRef != null && "XMLSchema".equals(schemaRef.getTypeId()));
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // The summary comes from SchemaInfoCache, looked up under the container's session.
      return SchemaInfoCache.getSchemaInfo(schemaRef);
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getSchemaInfo(org.eclipse.core.resources.IFile)
   */
  public SchemaInfo getSchemaInfo(IFile schemaFile) throws ResourceException, CoreException {
    IContainer parentContainer = getContainer(schemaFile);
    Ref ref = this.getRef(schemaFile);
    return getSchemaInfo(ref, parentContainer);
  }
  
  public SchemaTypeSystem getSchemaTypeSystem(Ref schemaRef, IContainer container)
      throws ResourceException, CoreException 
  {
    assert(schemaRef != null);
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // Builds or fetches the compiled type system for a schema Ref. The assertion above does not
      // check the type id.
      return TransformFactory.getSchemaTypeSystem(schemaRef);
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }
  
  public SchemaTypeSystem getSchemaTypeSystem(IFile schemaFile)
      throws ResourceException, CoreException 
  {
    IContainer parentContainer = getContainer(schemaFile);
    Ref ref = this.getRef(schemaFile);
    return getSchemaTypeSystem(ref, parentContainer);
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getXQueryVariables(com.bea.wli.config.Ref, com.bea.alsb.core.containers.IContainer)
   */
  public QName[] getXQueryVariables(Ref xqueryRef, IContainer container)
      throws ResourceException, CoreException 
  {
    // Accepts only Refs whose type id is "Xquery".
    assert(xqueryRef != null && "Xquery".equals(xqueryRef.getTypeId()));
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // Resolves the compiled XQuery transform and returns its declared external variables as
      // QNames.
      return TransformFactory.getXqueryTransform(xqueryRef).getVariables();
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getXSLTParameters(com.bea.wli.config.Ref, com.bea.alsb.core.containers.IContainer)
   */
  public String[] getXSLTParameters(Ref xsltRef, IContainer container)
      throws ResourceException, CoreException 
  {
    assert(xsltRef != null && "XSLT".equals(xsltRef.getTypeId()));
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // Resolves the XSLT transform and returns the names of its parameters.
      return TransformFactory.getXsltTransform(xsltRef).getParameters();
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getArchiveSummary(com.bea.wli.config.Ref, com.bea.alsb.core.containers.IContainer)
   */
  public ArchiveSummary getArchiveSummary(Ref archiveRef, IContainer container)
      throws ResourceException, CoreException 
  {
    assert(archiveRef != null && "Archive".equals(archiveRef.getTypeId()));
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // The summary comes from ArchiveSummaryCache. The assertion above requires the "Archive"
      // type id.
      return ArchiveSummaryCache.getArchiveSummary(archiveRef);
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getArchiveClassPath(org.eclipse.core.resources.IFile)
   */
  public ArchiveClassPath getArchiveClassPath(IFile archiveFile)
      throws ResourceException 
  {
    // Reads the archive's manifest, turns its class-path entries into Refs relative to this
    // archive, then resolves each Ref to a workspace file. No config session is entered here.
    assert(archiveFile != null);
    
    IContainer container = getContainer(archiveFile);
    Ref ref = getRef(archiveFile);
    // The result's archives list is filled only when parsing succeeds. Any failure in reading or
    // parsing throws instead of returning a partial result.
    ArchiveClassPath result = new ArchiveClassPath();
    try {
      byte[] bytes = IOUtils.getBytes(archiveFile.getContents(), true);
      Manifest m = ArchiveValueRepresentation.readManifest(bytes);
      List paths = ArchiveValueRepresentation.getClassPath(m);
      List refs = ArchiveValueRepresentation.getClassPathRefs(ref, paths);
      result.archives = new ArrayList<IFile>();
      for (Iterator i = refs.iterator(); i.hasNext();) {
        Ref r = (Ref)i.next();
        try {
          // An entry that cannot be resolved, or whose resource is not an IFile, is silently
          // skipped. For example, a manifest listing three jars with one of them missing yields a
          // list of two files.
          IFile f = (IFile)_resMetadataSvc.getResource(r, container);
          result.archives.add(f);
        } catch (Exception ignored) {
          // archive not found
        }
      }
    } catch (Exception e) {
      throw new ResourceException(e);
    }
    
    return result;
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#setArchiveClassPath(org.eclipse.core.resources.IFile, com.bea.alsb.core.resources.IResourceService.ArchiveClassPath)
   */
  public void setArchiveClassPath(IFile archiveFile, ArchiveClassPath classPath)
      throws ResourceException 
  {
    // Replaces the archive manifest's class path with the given archives, in their list order, and
    // writes the result back into the file.
    assert(archiveFile != null);
    assert(classPath != null && classPath.archives != null);
    
    IContainer container = getContainer(archiveFile);
    Ref archiveRef = getRef(archiveFile);
    try {
      byte[] bytes = IOUtils.getBytes(archiveFile.getContents(), true);
      
      Manifest manifest = ArchiveValueRepresentation.readManifest(bytes);
      // An archive with no manifest gets a new one, so a class path can still be written to it.
      if (manifest == null) {
        manifest = ArchiveValueRepresentation.newManifest();
      }

      // Bundles the archive's Ref, file and container into one identity for setClassPath.
      IdentityImpl id = new IdentityImpl();
      id._ref = archiveRef;
      id._resource = archiveFile;
      id._container = container;
      
      List classpathRefs = new ArrayList();
      // Each chosen file is mapped to its Ref. A file outside any container makes getRef throw,
      // and the catch below wraps that in ResourceException before anything is written.
      for(IFile f: classPath.archives) {
        classpathRefs.add(getRef(f));
      }
      ArchiveValueRepresentation.setClassPath(id, manifest, classpathRefs);
      
      // Produces new archive bytes from the original bytes and the updated manifest. The file
      // itself is unchanged until the next step.
      bytes = ArchiveValueRepresentation.writeManifest(bytes, manifest);
      
      // Writes the rewritten bytes back to the file. Under Eclipse's IFile contract, the first
      // flag forces the write even if the file is out of sync with the file system, and the second
      // keeps local history.
      archiveFile.setContents(new ByteArrayInputStream(bytes), true, true, null);
    } catch (Exception e) {
      throw new ResourceException(e);
    }
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getServiceTypeSystem(com.bea.wli.config.Ref, com.bea.alsb.core.containers.IContainer)
   */
  public SchemaTypeSystem getServiceTypeSystem(Ref serviceRef,
      IContainer container) throws ResourceException, CoreException 
  {
    assert(serviceRef != null);
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // Returns the schema type system for a service Ref, fetched under the container's session.
      return TransformFactory.getServiceTypeSystem(serviceRef);
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getServiceTypeSystem(org.eclipse.core.resources.IFile)
   */
  public SchemaTypeSystem getServiceTypeSystem(IFile serviceFile)
      throws ResourceException, CoreException 
  {
    IContainer parentContainer = getContainer(serviceFile);
    Ref ref = this.getRef(serviceFile);
    return getServiceTypeSystem(ref, parentContainer);
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getServiceWsdlModel(com.bea.wli.config.Ref, com.bea.alsb.core.containers.IContainer)
   */
  public WsdlDefinitions getServiceWsdlModel(Ref serviceRef,
      IContainer container) throws ResourceException, CoreException 
  {
    assert(serviceRef != null);
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // Returns the WSDL model for a service Ref, fetched under the container's session.
      return TransformFactory.getServiceWsdl(serviceRef);
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.core.resources.IResourceService#getServiceWsdlModel(org.eclipse.core.resources.IFile)
   */
  public WsdlDefinitions getServiceWsdlModel(IFile serviceFile)
      throws ResourceException, CoreException 
  {
    IContainer parentContainer = getContainer(serviceFile);
    Ref ref = this.getRef(serviceFile);
    return getServiceWsdlModel(ref, parentContainer);
  }
  
  public ServiceInfo getServiceInfo(Ref serviceRef, IContainer container)
      throws ResourceException, CoreException 
  {
    assert(serviceRef != null);
    assert(container != null);

    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // Looks up the stored ServiceInfo for the Ref in the common service repository.
      return CommonServiceRepository.getServiceInfo(serviceRef);
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  /**
   * Derives ServiceInfo from an in-memory service definition instead of stored data. Only
   * web-service bindings are handled. A transport-typed binding builds its WSDL from the
   * transport's UI binding, and any other web-service binding defers to the WSDL the binding
   * names.
   */
  public ServiceInfo getServiceInfo(Ref ref, ServiceDefinition def, IContainer container)
      throws ResourceException, CoreException {
    assert(ref != null);
    assert(def != null);
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      BindingType bindingType = def.getCoreEntry().getBinding();
      if ((bindingType instanceof WebServiceBindingType)) {
        // The branch is taken only when the transport-typed flag is both set and true. Otherwise
        // the binding's WSDL reference is used.
        if (bindingType.isSetTransportTyped() && bindingType.getTransportTyped()) {
          EndPointConfiguration epc = def.getEndpointConfig();
          TransportUIContext context = new TransportUIContext();
          context.setServiceRef(ref);
          context.setIsProxy(def.getCoreEntry().getIsProxy());
  
          // The transport UI binding for the endpoint's provider id is cast to
          // SelfDescribedTransportUIBinding. If the binding is of another kind, the cast fails and
          // the failure is wrapped in ResourceException.
          SelfDescribedTransportUIBinding binding =
              (SelfDescribedTransportUIBinding) AlsbCore.getTransportService()
                  .getTransportUIBinding(epc.getProviderId(), context, container);           
  
          // The edit page is built from the endpoint configuration, turned into provider-specific
          // configuration and validated. Only after these steps is the binding info read for its
          // WSDL description.
          TransportEditField[] fields = binding.getEditPage(epc, null);
          binding.getProviderSpecificConfiguration(fields);
          binding.validateProviderSpecificForm(fields);
          WsdlDefinitions wsdl = WsdlDefinitionHelper.getWsdlDefinitions(
              binding.getBindingInfo().getWsdlDescription());    
          
          // sts
          com.bea.wli.sb.resources.schema.sts.SchemaTypeSystem sts = ServiceSTSFactory.create(ref, wsdl);
          
          // Pairs the generated WSDL with a schema type system built from it by ServiceSTSFactory.
          // That type system is a different class from the imported SchemaTypeSystem.
          return new ServiceInfo(wsdl, sts, (WebServiceBindingType) bindingType);
        } else {
          // Converts the binding's WSDL reference to a Ref and calls getServiceInfo(Ref,
          // IContainer) through AlsbCore's resource service. That call enters the container's
          // session again while this one is still active, and leaves it in its own finally block.
          Ref wsdlRef = XmlRefHelper.toRef(((WebServiceBindingType) bindingType).getWsdl());
          return AlsbCore.getResourceService().getServiceInfo(wsdlRef, container);
        }
      }
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
    
    // Reached only when the binding is not a WebServiceBindingType, which includes a null binding,
    // because instanceof is false for null.
    return null;
  }

  
  /**
   * Delegates to the shared factory, which returns the key store for the given container.
   */
  public IKeyStore getKeyStore(IContainer container) {
    return _keyStoreFactory.getKeyStore(container);
  }
  
  public ServiceEffectivePolicy getEffectivePolicy(Ref serviceRef, ServiceDefinition serviceDef,
      IContainer container)
      throws ResourceException, CoreException {
    assert(serviceRef != null);
    assert(serviceDef != null);
    assert(container != null);

    // The WSDL model is fetched first, through a method that enters and leaves the session on its
    // own. That call has finished before this method enters its own session.
    WsdlDefinitions wsdlDef = getServiceWsdlModel(serviceRef, container);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // Builds the policy in steps: a binding mode from the definition, a WSS provider for that
      // mode, a ServiceBinding from the core entry's binding, and a policy configuration converted
      // from the definition. The mode's effective-policy provider then combines the configuration,
      // the binding and the WSDL.
      PolicyBindingMode policyBindingMode = 
        PolicyBindingModeHelper.toPolicyBindingMode(serviceDef);
      WSSProvider wssProvider = WSSProviderFactory.getProvider(policyBindingMode);
      ServiceBinding serviceBinding = 
        ServiceBindingHelper.toServiceBinding(serviceDef.getCoreEntry().getBinding());
      WebServicePolicyConfiguration wpc = ServicePolicyConfigManager.getConverter(serviceDef).convert(serviceDef);
      return wssProvider.getSecurityEffectivePolicyProvider(policyBindingMode)
          .getEffectivePolicy(wpc, serviceBinding, wsdlDef);
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  /**
   * This is the only Ref-based method here without assertions on its arguments. It returns the
   * WSDL held by the repository's effective-WSDL entry for the Ref.
   */
  public WsdlDefinitions getEffectiveWsdl(Ref ref, IContainer container) throws ResourceException, CoreException {
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      return CommonServiceRepository.getEffectiveWSDL(ref).getWsdl();
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }


  public void getJarredEffectiveWsdl(Ref ref, OutputStream out, IContainer container) throws ResourceException, CoreException {
    assert(ref != null);
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // Writes the service's resources as a jar to the caller's stream. The stream is not closed
      // here.
      ServiceManager.getInstance().getJarredServiceResources(ref, out);
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }
  
  public void getEffectiveWsdl(Ref ref, OutputStream out, IContainer container) throws ResourceException, CoreException {
    assert(ref != null);
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // The effective WSDL is cast to WsdlDefinitionsBuilder so it can be written to the stream,
      // with null for the two remaining write arguments.
      WsdlDefinitionsBuilder wsdl = (WsdlDefinitionsBuilder)ServiceManager.getInstance().getEffectiveWsdl(ref);
      wsdl.write(out, null, null);
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  public FlowInfo getFlowInfo(Ref ref, IContainer container) throws ResourceException, CoreException {
    assert(ref != null);
    assert(container != null);
    
    CallContext.enterSession(getConfigContext(container).getSession());
    try {
      // Returns the flow info for the Ref from FlowInfoFactory, under the container's session.
      return FlowInfoFactory.get(ref);
    } catch (Exception e) {
      throw new ResourceException(e);
    } finally {
      CallContext.leaveSession();
    }
  }

  
  /**
   * Used by every IFile overload. If the file is not in a container, NotInContainerException
   * propagates to the caller.
   */
  private IContainer getContainer(IFile file) throws NotInContainerException {
    return _resMetadataSvc.getContainer(file);
  }
  
  /**
   * Resolves the file's Ref through the metadata service. It can fail when the file is not a valid
   * resource or is not in a container.
   */
  private Ref getRef(IFile file) throws InvalidResourceException, NotInContainerException {
    return _resMetadataSvc.getRef(file);
  }
  
  /**
   * Supplies the ConfigContext whose session every Ref-based method enters.
   */
  private ConfigContext getConfigContext(IContainer container) throws CoreException {
    return _cfgCtxMgr.getConfigContext(container);
  }
}
