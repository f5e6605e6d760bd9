/*
 * Keeps the namespace prefixes available to a BPEL flow, split into system namespaces (well-known
 * URIs and URIs used by variable types or partner link types) and user namespaces (every other
 * binding declared on the flow or added from the built-in set). Both lists feed two indexes,
 * prefix to namespace and URI to namespaces, which are filled in the constructor and then kept
 * current by addUserNamespace, removeNamespace and a property listener attached to each namespace,
 * so later setPrefix or setURI calls re-key them. Registered INamespaceListener objects are told
 * of adds, removals, prefix changes and URI changes after the indexes are updated. Only user
 * namespaces can be added or removed; variable namespaces are always empty and adding one throws.
 */
package com.bea.alsb.process.bpel.core.internal.design.namespace;

import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.namespace.INamespaceListener;
import com.bea.alsb.core.namespace.exceptions.EmptyPrefixException;
import com.bea.alsb.core.namespace.exceptions.EmptyURIException;
import com.bea.alsb.core.namespace.exceptions.InvalidNamespaceRemovalException;
import com.bea.alsb.core.namespace.exceptions.InvalidPrefixException;
import com.bea.alsb.core.namespace.exceptions.InvalidURIException;
import com.bea.alsb.core.namespace.exceptions.NamespaceAdditionException;
import com.bea.alsb.core.namespace.exceptions.NamespaceNotFoundException;
import com.bea.alsb.core.namespace.exceptions.NamespaceRemovalException;
import com.bea.alsb.core.namespace.exceptions.PrefixExistsException;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.internal.source.BPELSourceReceptor;
import com.bea.alsb.process.bpel.core.source.NamespaceSupport;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.wli.sb.util.XBeanUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Implements a flow specific namespace context. 
 */
public class FlowNamespaceContext implements INamespaceContext
{
  private List<INamespace> _systemNs;
  private List<INamespace> _userNs;
  /**
   * One namespace per prefix; validatePrefix rejects a second binding for a prefix already present
   * here.
   */
  private Map<String, INamespace> _prefixToNamespaceMap;
  /**
   * A URI can map to several namespaces because different prefixes may bind the same URI.
   */
  private NamespaceMap _uriToNamespacesMap;
  /**
   * A single shared listener instance, so removeListeners can detach exactly the object
   * addListeners attached.
   */
  private NamespaceListener _namespaceListener = new NamespaceListener();
  private ArrayList<INamespaceListener> namespaceListeners = new ArrayList<INamespaceListener>();
  
  public FlowNamespaceContext(IProcessModelObject processModelObject)
  {
    _systemNs = new ArrayList<INamespace>();
    _userNs = new ArrayList<INamespace>();
    _prefixToNamespaceMap = new HashMap<String, INamespace>();
    _uriToNamespacesMap = new NamespaceMap();
    
    // Runs after the lists and maps exist, since initialize fills all of them.
    initialize(processModelObject);
  }
  
  /*
   *************************************************************************
   * Methods part of INamespaceContext
   *************************************************************************
   */
  
  public void validatePrefix(String prefix) throws InvalidPrefixException
  {
    // Whitespace-only prefixes are rejected as empty; the checks run in order empty, NCName
    // syntax, already bound, so "a:b" fails the NCName check before any lookup.
    if((prefix == null) || (prefix.trim().equals("")))
    {
      throw new EmptyPrefixException();
    }
    
    if(!XBeanUtils.isValidNCName(prefix))
    {
      throw new InvalidPrefixException(prefix);
    }
    
    // A prefix bound by either a system or a user namespace is taken, so a user namespace can
    // never shadow a system prefix.
    if(getNamespace(prefix) != null)
    {
      throw new PrefixExistsException(prefix);
    }
  }
  
  public void validateURI(String uri) throws InvalidURIException
  {
    if((uri == null) || uri.trim().equals(""))
    {
      throw new EmptyURIException();
    }
    
    try 
    {
      // Only parses to check syntax; relative references such as "a/b" pass, while "a b" fails
      // because of the space.
      new URI(uri);
    } 
    catch(URISyntaxException e)
    {
      throw new InvalidURIException(e.getLocalizedMessage(), uri);
    }
  }
  
  public INamespace getNamespace(String prefix)
  {
    return _prefixToNamespaceMap.get(prefix);
  }
  
  public Collection<INamespace> getNamespaces()
  {
    // Builds a new list each call, system namespaces first, so callers can change it without
    // affecting this context.
    List<INamespace> list = new ArrayList<INamespace>();
    list.addAll(_systemNs);
    list.addAll(_userNs);
    
    return list;
  }
  
  public Collection<INamespace> getNamespaceByURI(String uri)
  {
    return _uriToNamespacesMap.get(uri);
  }
  
  public boolean inSystemNamespaces(INamespace namespace)
  {
    return _systemNs.contains(namespace);
  }
  
  public Collection<INamespace> getSystemNamespaces()
  {
    return _systemNs;
  }
  
  public boolean inVariableNamespaces(INamespace namespace)
  {
    return false;
  }
  
  public Collection<INamespace> getVariableNamespaces()
  {
    return Collections.emptyList();
  }
  
  public INamespace addVariableNamespace(String prefix, String uri) throws InvalidPrefixException, InvalidURIException, NamespaceAdditionException
  {
    throw new NamespaceAdditionException();
  }
  
  public boolean inUserNamespaces(INamespace namespace)
  {
    return _userNs.contains(namespace);
  }
  
  public Collection<INamespace> getUserNamespaces()
  {
    return Collections.unmodifiableCollection(_userNs);
  }
  
  public INamespace addUserNamespace(String prefix, String uri) throws InvalidPrefixException, InvalidURIException, NamespaceAdditionException
  {
    // Both checks run before any state changes, so a rejected prefix or URI leaves the lists and
    // indexes untouched.
    validatePrefix(prefix);
    validateURI(uri);
    
    INamespace namespace = newNamespace(prefix, uri);
    _userNs.add(namespace);
    _prefixToNamespaceMap.put(prefix, namespace);
    _uriToNamespacesMap.add(uri, namespace);
    // Listeners are notified only after both indexes hold the new namespace, so lookups made from
    // a callback find it.
    notifyNamespaceAdded(namespace);
    
    return namespace;
  }
  
  public void removeNamespace(INamespace namespace) throws NamespaceRemovalException
  {
    // System namespaces are refused before the membership check; inVariableNamespaces is always
    // false here.
    if(inSystemNamespaces(namespace) || inVariableNamespaces(namespace))
    {
      throw new InvalidNamespaceRemovalException(namespace);
    }
    
    if(!inUserNamespaces(namespace))
    {
      throw new NamespaceNotFoundException(namespace);
    }
    
    // The property listener is detached first so later edits to the removed object no longer touch
    // this context's indexes.
    removeListeners(namespace);
    _userNs.remove(namespace);
    // Keyed by the current prefix and URI, which match the index keys because the property
    // listener re-keys them on every change.
    _prefixToNamespaceMap.remove(namespace.getPrefix());
    _uriToNamespacesMap.remove(namespace.getURI(), namespace);
    notifyNamespaceRemoved(namespace);
  }
  
  public void promoteNamespace(INamespace namespace)
  {
    // not implemented
  }
  
  /**
   * The property names must match the ones Namespace fires, otherwise prefix and URI edits would
   * not reach the indexes.
   */
  private void addListeners(INamespace namespace)
  {
    namespace.addPropertyListener("PREFIX_PROPERTY", _namespaceListener);
    namespace.addPropertyListener("URI_PROPERTY", _namespaceListener);
  }
  
  private void removeListeners(INamespace namespace)
  {
    namespace.removePropertyListener("PREFIX_PROPERTY", _namespaceListener);
    namespace.removePropertyListener("URI_PROPERTY", _namespaceListener);
  }
  
  public void addNamespaceListener(INamespaceListener namespaceListener) {
    namespaceListeners.add(namespaceListener);
  }
  
  public void removeNamespaceListener(INamespaceListener namespaceListener) {
    namespaceListeners.remove(namespaceListener);
  }
  
  private void notifyNamespaceAdded(INamespace namespace) {
    for(INamespaceListener listener: namespaceListeners) {
      listener.namespaceAdded(namespace);
    }
  }
  
  private void notifyNamespaceRemoved(INamespace namespace) {
    for(INamespaceListener listener: namespaceListeners) {
      listener.namespaceRemoved(namespace);
    }
  }
  
  private void notifyPrefixChanged(INamespace namespace) {
    for(INamespaceListener listener: namespaceListeners) {
      listener.prefixChanged(namespace);
    }
  }
  
  private void notifyURIChanged(INamespace namespace) {
    for(INamespaceListener listener: namespaceListeners) {
      listener.uriChanged(namespace);
    }
  }
  
  private class NamespaceListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent event) 
    {
      // The cast holds because Namespace builds its PropertyChangeSupport with itself as the event
      // source.
      INamespace namespace = (INamespace)event.getSource();
      String propertyName = event.getPropertyName();
      
      if("PREFIX_PROPERTY".equals(propertyName))
      {
        String oldPrefix = String.valueOf(event.getOldValue());
        String newPrefix = String.valueOf(event.getNewValue());
        
        // Re-keys the prefix index, e.g. renaming "a" to "b" drops key "a" and maps "b" to the
        // same namespace.
        _prefixToNamespaceMap.remove(oldPrefix);
        _prefixToNamespaceMap.put(newPrefix, namespace);
        notifyPrefixChanged(namespace);
      }
      else if("URI_PROPERTY".equals(propertyName))
      { 
        String oldURI = String.valueOf(event.getOldValue());
        String newURI = String.valueOf(event.getNewValue());
        
        // Moves the namespace from the old URI bucket to the new one; NamespaceMap drops the old
        // bucket if it becomes empty.
        _uriToNamespacesMap.remove(oldURI, namespace);
        _uriToNamespacesMap.add(newURI, namespace);
        notifyURIChanged(namespace);
      } 
    }
  }
  
  /*
   *************************************************************************
   * Helper methods
   *************************************************************************
   */

  
  private INamespace newNamespace(String prefix, String uri)
  {
    // Every namespace this context creates, including those made in initialize, gets the listener,
    // so system namespaces also stay indexed after edits.
    Namespace namespace = new Namespace(prefix, uri); 
    addListeners(namespace);
    
    return namespace;
  }
  
  /**
   * System namespaces are those currently referenced by the model.
   * This include metadata namespaces.
   * User namespaces are those that are defined by the user and which
   * are currently not referenced by the model.
   */
  private void initialize(IProcessModelObject processModelObject)
  {
    // categorize the known namespaces to system and user namespaces
    // note: when categorizing the set of known namespaces can be thought of 
    // - namespaces which are "so-called" well known namespaces 
    //   (the collection of systemNamespaces).
    // - namespaces used in the model.
    // - all other namespaces can be categorized as user defined namespaces.  

    // SystemNamespaces are those namespaces that are used by some standards, built-in functions
    // or those used within the model
    Set<String> systemNamespaces = NamespaceSupport.getSystemNamespaces();
    
    // Get Namespaces used by the model.
    Set<String> modelNamespaces = getModelUris(processModelObject);
  
    // remove pre-defined namespaces from the model namespaces
    modelNamespaces.removeAll(systemNamespaces);
    
    // must not categorize the default namespace
    modelNamespaces.remove("");

    // All the namespaces declared and valid on the flow
    BPELSourceReceptor sourceReceptor = (BPELSourceReceptor) processModelObject.getSourceInfo().getSourceNode();
    // Copied into a new map so that adding built-in entries below does not change the map returned
    // for the source node.
    Map<String, String> prefixToUrimap = new HashMap<String, String> (SourceNodeUtils.getPrefixToNamespaceMap(sourceReceptor));
    
    // add builtin namespaces to model if not there
    final Set<Map.Entry<String, String>> builtinNamespacesEntrySet = ActionUtils.getOSBBuiltInNamespaces().entrySet();
    for(Map.Entry<String, String> builtinNamespaceEntry: builtinNamespacesEntrySet) {
      final String namespacePrefix = builtinNamespaceEntry.getKey();
      // A prefix already declared on the flow keeps its declared URI; a built-in entry with a null
      // or empty prefix is skipped.
      if(namespacePrefix != null && namespacePrefix.length() > 0 && !prefixToUrimap.containsKey(namespacePrefix)) {
        prefixToUrimap.put(namespacePrefix, builtinNamespaceEntry.getValue());
      }      
    }
    
    // Prefixes are unique keys, so each yields exactly one namespace; the order of the resulting
    // lists follows HashMap iteration, not declaration order.
    Set<Map.Entry<String, String>> entrySet = prefixToUrimap.entrySet();
    
    // prefix namespace pairs
    for(Map.Entry<String, String> entry : entrySet)
    {
      String prefix = entry.getKey();
      String uri = entry.getValue();
      
      // A URI is system if it is well known or used by the model; since the empty URI was removed
      // from the model set, a prefix bound to it is a user namespace unless the well-known set
      // contains it.
      if(systemNamespaces.contains(uri))
      {
        _systemNs.add(newNamespace(prefix, uri));
      }
      else if(modelNamespaces.contains(uri))
      {
        _systemNs.add(newNamespace(prefix, uri));
      }
      else
      {
        _userNs.add(newNamespace(prefix, uri));
      }  
    }
    
    // create accessor maps
    for(INamespace iNamespace: _systemNs) {
      _prefixToNamespaceMap.put(iNamespace.getPrefix(), iNamespace);
      _uriToNamespacesMap.add(iNamespace.getURI(), iNamespace);
    }
    for(INamespace iNamespace: _userNs) {
      _prefixToNamespaceMap.put(iNamespace.getPrefix(), iNamespace);
      _uriToNamespacesMap.add(iNamespace.getURI(), iNamespace);
    }
  }
  
  /**
   * Returns all URIs used by variables and partner links in the model.
   */
  private Set<String> getModelUris(IProcessModelObject processModelObject) {
    final Set<String> modelUris = new HashSet<String>();
    // The walk always starts at the process root, whatever object was passed in, so the result
    // covers the whole model.
    getModelUris(modelUris, processModelObject.getProcessModel().getProcessRoot());
    return modelUris;
  }
  
  private void getModelUris(final Set<String> modelUris, IProcessModelObject modelObject) {
    // Variables and partner links are treated as leaves and their children are not visited; a null
    // type QName adds nothing.
    if (modelObject instanceof IVariable)
    {
      IVariable variable = (IVariable) modelObject;
      
      QName typeQName = variable.getTypeQName();
      if(typeQName != null) {
        // A QName with no namespace gives "" here, which is why initialize removes the empty URI
        // from this set.
        modelUris.add(typeQName.getNamespaceURI());
      }      
    }
    else if (modelObject instanceof IPartnerLink) 
    {
      IPartnerLink partnerLink = (IPartnerLink)modelObject;
      
      QName pltypeQname = partnerLink.getPartnerLinkTypeName();
      if(pltypeQname != null) {
        modelUris.add(pltypeQname.getNamespaceURI());          
      }
    } 
    else
    {
      // Any other object is searched recursively through its children.
      for(IProcessModelObject child: modelObject.getChildren()) {
        getModelUris(modelUris, child); 
      }
    }
  }
  
  
  
}
