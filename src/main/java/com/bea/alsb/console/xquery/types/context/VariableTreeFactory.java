/*
 * Builds the pipeline variable tree nodes and namespace prefix mappings used by the console's
 * XQuery type context, on top of a shared pipeline variable tree factory. The body and header
 * variables are derived from a service's binding metadata, with empty nodes as the fallback when
 * lookup fails. Namespace mapping walks the expanded schema nodes of the chosen variables and
 * gives each namespace a prefix not already used by the context. The protected lookups each run
 * inside the caller's console session, entered before the call and left afterwards.
 */
package com.bea.alsb.console.xquery.types.context;

import com.bea.alsb.console.support.SessionToken;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.schema.SchemaRepository;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystem;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystemCache;
import com.bea.wli.sb.services.ServicesManager;
import com.bea.wli.sb.services.metadata.ServiceMetadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.sb.tooling.common.resources.service.pipeline.variable.PipelineVariableTreeFactory;
import oracle.sb.tooling.common.resources.service.variable.INode;
import oracle.sb.tooling.common.resources.service.variable.ISchemaNode;
import oracle.sb.tooling.common.services.ISessionToken;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.common.QNameHelper;

public class VariableTreeFactory extends PipelineVariableTreeFactory
{
  /**
   * Shared instance; getNamespaceMapping calls suggestPrefix through it rather than through this.
   */
  public static VariableTreeFactory FACTORY = new VariableTreeFactory();

  private static Set<String> BUILTIN_VARS;

  static
  {
    BUILTIN_VARS = new HashSet<String>();
    BUILTIN_VARS.add("inbound");
    BUILTIN_VARS.add("outbound");
    BUILTIN_VARS.add("body");
    BUILTIN_VARS.add("header");
    BUILTIN_VARS.add("attachments");
    BUILTIN_VARS.add("fault");
    BUILTIN_VARS.add("operation");
  }

  /**
   * Matches the fixed set of seven names exactly, so the check is case-sensitive.
   */
  public static boolean isBuiltinVariable(String name)
  {
    return BUILTIN_VARS.contains(name);
  }

  public INode getBodyVariable(Ref pipelineRef, ISessionToken session)
  {
    try
    {
      ServiceMetadata metadata = getServiceMetadata(pipelineRef, session);
      return getBodyVariable(metadata.getBinding());
    }
    catch (Exception e)
    {
    }
    // Any failure, including a token that is not a SessionToken or missing metadata, ends here
    // with a childless "body" node instead of an exception.
    return createVariable("body", new ArrayList());
  }

  public INode getHeaderVariable(Ref pipelineRef, ISessionToken session)
  {
    try
    {
      ServiceMetadata metadata = getServiceMetadata(pipelineRef, session);
      return getHeaderVariable(metadata.getBinding());
    }
    catch (Exception e)
    {
    }
    // Same fallback as for body: a childless "header" node.
    return createVariable("header", new ArrayList());
  }

  /**
   * Adds to the caller's set; schema nodes without a name are skipped, and collapsed subtrees are
   * not descended, so their namespaces are left out.
   */
  public void getNamespaces(INode node, Set<String> namespaces)
  {
    if ((node instanceof ISchemaNode))
    {
      QName name = ((ISchemaNode)node).getName();
      if (name != null)
        namespaces.add(name.getNamespaceURI());
    }
    if (!node.hasChildren())
      return;
    if (!node.isExpanded())
      return;
    for (INode child : node.getChildren())
      getNamespaces(child, namespaces);
  }

  public Map<String, String> getNamespaceMapping(Set<INode> varNodes, TypeContext context)
  {
    Set<String> variableNss = new HashSet<String>();
    for (INode varNode : varNodes)
    {
      getNamespaces(varNode, variableNss);
    }
    Map<String, String> varNsMap = new HashMap<String, String>();
    // With no namespaces the result is an empty map and the context is never queried.
    if (!variableNss.isEmpty())
    {
      Map<String, String> availableMappings = new HashMap<String, String>();
      // Prefixes already present in the context's mappings for both queried kinds count as taken.
      context.getNamespaceMapping(0, availableMappings);
      context.getNamespaceMapping(2, availableMappings);
      for (String variableNs : variableNss)
      {
        // Namespaces come from a HashSet, so which namespace gets a numbered prefix can vary
        // between runs.
        String prefix = FACTORY.suggestPrefix(availableMappings.keySet(), variableNs);
        varNsMap.put(prefix, variableNs);
        // reserve the prefix so a later namespace does not get the same one
        availableMappings.put(prefix, variableNs);
      }
    }
    return varNsMap;
  }

  /**
   * If the suggested prefix p is taken and p1 is also taken, the loop stops at p2 and returns it;
   * a free p is returned unchanged.
   */
  public String suggestPrefix(Set<String> prefixes, String namespace)
  {
    String prefix = QNameHelper.suggestPrefix(namespace);
    if (prefixes.contains(prefix))
    {
      int idx = 1;
      while (prefixes.contains(prefix + idx))
        idx++;
      prefix = prefix + idx;
    }
    return prefix;
  }

  protected Set<String> getSchemes()
  {
    // Copies the keys so callers can change the set without touching the manager's map.
    return new HashSet(ServicesManager.get().getMetaDataSchemaType(false).keySet());
  }

  protected SchemaType getMetadataType(String type, boolean isRequest)
  {
    // The manager's flag is the negation of isRequest, so a request type is looked up with false.
    return (SchemaType)ServicesManager.get().getMetaDataSchemaType(!isRequest).get(type);
  }

  protected SchemaType getHeadersType(String type, boolean isRequest)
  {
    return (SchemaType)ServicesManager.get().getHeadersSchemaType(!isRequest).get(type);
  }

  protected String getSchemaTns(Ref ref, ISessionToken token)
    throws Exception
  {
    // The cast fails for any token that is not a SessionToken, before a session is entered.
    String sessionStr = ((SessionToken)token).getSession();
    // Leaving in finally keeps the session from staying entered when the lookup throws.
    CallContext.enterSession(sessionStr);
    try
    {
      return (String)SchemaRepository.get().getKeyValue(ref, "targetNamespace");
    }
    finally
    {
      CallContext.leaveSession();
    }
  }

  protected SchemaTypeSystem getTypeSystem(Ref ref, ISessionToken token)
    throws Exception
  {
    String sessionStr = ((SessionToken)token).getSession();
    CallContext.enterSession(sessionStr);
    try
    {
      return SchemaTypeSystemCache.getSchemaTypeSystem(ref);
    }
    finally
    {
      CallContext.leaveSession();
    }
  }

  protected ServiceMetadata getServiceMetadata(Ref ref, ISessionToken token)
    throws Exception
  {
    String sessionStr = ((SessionToken)token).getSession();
    CallContext.enterSession(sessionStr);
    try
    {
      return ServicesManager.get().getServiceMetadata(ref);
    }
    finally
    {
      CallContext.leaveSession();
    }
  }
}
