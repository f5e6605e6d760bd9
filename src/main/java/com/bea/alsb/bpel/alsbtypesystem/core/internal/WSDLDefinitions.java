/*
 * Builds an in-memory model of one WSDL document from its parsed XMLBeans definitions, wrapping
 * each message, port type and binding in a model object keyed by local name. Those children are
 * created unresolved. A later call to resolveReferences walks them so they can look up messages,
 * elements and types through this object. Lookups by QName check this document first when the
 * namespace matches its target namespace. Otherwise they fall back to the WSDL resources the
 * configuration reference map relates to the file, asking the type system to search each one.
 * Partner link types, properties and property aliases are always reported as empty.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

import com.bea.alsb.bpel.alsbtypesystem.core.FlowWsdlTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELPropertyAlias;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.impl.ReferenceMap;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.sb.ALSBConfigService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.xmlsoap.schemas.wsdl.TBinding;
import org.xmlsoap.schemas.wsdl.TDefinitions;
import org.xmlsoap.schemas.wsdl.TImport;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPortType;

public class WSDLDefinitions extends WSDLObject implements IWSDLDefinitions {

  private final String targetNamespace;
  private final IFile file;
  /**
   * Keyed by local name; a duplicate name in the document replaces the earlier entry, since put
   * overwrites.
   */
  private Map<String, WSDLMessage> messages = new HashMap<String, WSDLMessage>();
  private Map<String, WSDLPortType> portTypes = new HashMap<String, WSDLPortType>();
  /**
   * Namespaces from which resolveProperty accepts names: each wsdl:import namespace, plus the
   * empty namespace, this document's target namespace and the XML Schema namespace added in the
   * constructor.
   */
  private Set<String> importSet = new HashSet<String>();
  private Map<String, WSDLBinding> bindings = new HashMap<String,WSDLBinding>();
  /**
   * Set while resolveReferences runs, so a re-entrant call on the same object returns at once
   * instead of walking the children again.
   */
  private boolean resolving;

  public WSDLDefinitions(IFile file, AlsbWSDLTypeSystem typeSystem, TDefinitions defs) {
    super(typeSystem);
    this.file = file;
    // A missing targetNamespace becomes the empty string, so the equals checks in the find methods
    // compare against a non-null value.
    this.targetNamespace = defs.getTargetNamespace() == null ? "" : defs.getTargetNamespace();
    for (TImport imp : defs.getImportArray()) {
      importSet.add(imp.getNamespace());
    }
    importSet.add("");
    importSet.add(targetNamespace);
    importSet.add("http://www.w3.org/2001/XMLSchema");
    for (TMessage msg : defs.getMessageArray()) {
      // Children receive this object as their owner but hold only unresolved QNames until
      // resolveReferences runs.
      messages.put(msg.getName(), new WSDLMessage(getTypeSystem(), this, msg));
    }
    for (TPortType pt : defs.getPortTypeArray()) {
      portTypes.put(pt.getName(), new WSDLPortType(getTypeSystem(), this, pt));
    }
    for (TBinding binding : defs.getBindingArray()) {
      bindings.put(binding.getName(), new WSDLBinding(getTypeSystem(), this, binding));
    }
  }

  public String getTargetNamespace() {
    return targetNamespace;
  }

  public IFile getFile() {
    return file;
  }

  public Collection<? extends IWSDLMessage> getMessages() {
    // Read-only view over the live map; iteration follows HashMap order, not document order.
    return Collections.unmodifiableCollection(messages.values());
  }

  public WSDLMessage getMessage(String name) {
    return messages.get(name);
  }

  public Collection<? extends IWSDLPortType> getPortTypes() {
    return Collections.unmodifiableCollection(portTypes.values());
  }

  public WSDLPortType getPortType(String name) {
    return portTypes.get(name);
  }

  public Collection<? extends IPartnerLinkType> getPartnerLinkTypes() {
    return Collections.emptyList();
  }

  public IPartnerLinkType getPartnerLinkType(String name) {
    return null;
  }

  public Collection<? extends IBPELProperty> getProperties() {
    return Collections.emptyList();
  }

  public IBPELProperty getProperty(String id) {
    return null;
  }

  public Collection<? extends IBPELPropertyAlias> getPropertyAliases() {
    return Collections.emptyList();
  }

  /**
   * Resolves messages, then port types, then bindings, each against the given definitions. Until
   * this runs after construction, parts, faults and params return null from their resolved
   * getters.
   */
  public void resolveReferences(WSDLDefinitions defs) {
    if (resolving) {
      return;
    }
    resolving = true;

    for (WSDLMessage msg : messages.values()) {
      msg.resolveReferences(defs);
    }
    for (WSDLPortType pt : portTypes.values()) {
      pt.resolveReferences(defs);
    }
    for (WSDLBinding binding : bindings.values()) {
      binding.resolveReferences(defs);
    }

    resolving = false;
  }

  public IXSDElement resolveElement(QName qname) {
    // Element and type lookups are delegated to the type system with this file as context, so
    // importSet does not restrict them.
    return getTypeSystem().findElement(qname, file);
  }

  public IXSDType resolveType(QName qname) {
    return getTypeSystem().findType(qname, file);
  }

  public IBPELProperty resolveProperty(QName qname) {
    // A name whose namespace is not in importSet yields null without asking the type system; e.g.
    // {urn:other}p returns null unless urn:other was imported or is the target namespace.
    return importSet.contains(qname.getNamespaceURI()) ? getTypeSystem().findProperty(qname) : null ;
  }

  public IWSDLBinding getBinding(String name) {
    return bindings.get(name);
  }

  public Collection<? extends IWSDLBinding> getBindings() {
    return Collections.unmodifiableCollection(bindings.values());
  }

  public IWSDLMessage findMessage(QName qname) {
    // The local map is consulted only when the namespace equals the target namespace. E.g. with
    // target urn:a, {urn:a}Req found in the map is returned without touching the reference map,
    // while {urn:b}Req goes straight to the related files.
    if (qname.getNamespaceURI().equals(getTargetNamespace())) {
      WSDLMessage msg = getMessage(qname.getLocalPart());
      if (msg != null) {
        return msg; 
      }
    }

    // Null means the related files could not be determined and is treated like an empty list. The
    // first related file that yields a match wins, and because the files come from a HashSet the
    // search order is unspecified.
    List<IFile> files = getImportedFiles(file);
    if (files != null) {
      for (IFile file2 : files) {
        // The identity comparison skips this document's own file object, which the local lookup
        // above covers.
        if (file2 != file) {
          IWSDLMessage msg = getTypeSystem().findMessage(qname, file2);
          if (msg != null) {
            return msg;
          }
        }
      }
    }
    return null;
  }

  public IWSDLPortType findPortType(QName qname) {
    if (qname.getNamespaceURI().equals(getTargetNamespace())) {
      WSDLPortType pt = getPortType(qname.getLocalPart());
      if (pt != null) {
        return pt;
      }
    }

    // Same two-stage search as findMessage, applied to port types.
    List<IFile> files = getImportedFiles(file);
    if (files != null) {
      for (IFile file2 : files) {
        if (file2 != file) {
          IWSDLPortType pt = getTypeSystem().findPortType(qname, file2);
          if (pt != null) {
            return pt;
          }
        }
      }
    }
    return null;
  }
  
  public IWSDLBinding findWSDLBinding(QName qname) {
    
    // Same two-stage search as findMessage, applied to bindings.
    if (qname.getNamespaceURI().equals(getTargetNamespace())) {
      IWSDLBinding pt = getBinding(qname.getLocalPart());
      if (pt != null) {
        return pt;
      }
    }

    List<IFile> files = getImportedFiles(file);
    if (files != null) {
      for (IFile file2 : files) {
        if (file2 != file) {
          IWSDLBinding pt = getTypeSystem().findWSDLBinding(qname, file2);
          if (pt != null) {
            return pt;
          }
        }
      }
    }
    return null;
    
  }

  // Collects the WSDL resources related to the given file through the config reference map.
  private List<IFile> getImportedFiles(final IFile file) {
    Set<String> Types = new HashSet<String>();
    Types.add("WSDL");
    IResourceMetadataService resourceMetadataService = AlsbCore.getResourceMetadataService();
    Ref ref;
    try {
      // Any failure to map the file to a config Ref is logged and reported as null, which the find
      // methods treat as no related files.
      ref = resourceMetadataService.getRef(file);
    } catch (Exception e) {
      FlowWsdlTypeSystemCore.log("", e);
      return null;
    }
    IContainer container = null;
    try {
      // The container comes from the type system's project, not from the file, and is used both
      // for running the action and for the resource lookups below.
      container = AlsbCore.getResourceMetadataService().getContainer(getTypeSystem().getTypeSystemProject());
    } catch (NotInContainerException e) {
      FlowWsdlTypeSystemCore.log("", e);
      return null;
    }
    
    IResourceService.Action<Set<Ref>> getImportedRefs = 
      new IResourceService.Action<Set<Ref>>() {
      
      @Override
      public Set<Ref> run() throws Exception {
        
        Set<String> Types = new HashSet<String>();
        Types.add("WSDL");
        // Runs inside the resource service for the container and reads the config context's
        // reference map; only references of type WSDL are collected.
        ReferenceMap refMap = ALSBConfigService.get().getConfigService().getConfigContext().getReferenceMap();
        Set<Ref> imports = new HashSet<Ref>();
        imports.addAll(refMap.getAncestorsOrDescendents(ref, Types, false, false, null));
        return imports;
      }
    };

    Set<Ref> refs = null;
    try {
      refs = AlsbCore.getResourceService().run(getImportedRefs,container);
    } catch (Exception e) {
      FlowWsdlTypeSystemCore.log("", e);
      return null;
    }

    if (refs != null) {
      List<IFile> files = new ArrayList<IFile>(refs.size());
      for (Ref importedRef: refs) {
        try {
          files.add((IFile) resourceMetadataService.getResource(importedRef, container));
        } catch (Exception e) {
          // A ref that cannot be turned into a resource is skipped silently, so the list may be
          // shorter than refs.
          continue;
        }
      }
      return files;
    }
    return null;
  }
  
}
