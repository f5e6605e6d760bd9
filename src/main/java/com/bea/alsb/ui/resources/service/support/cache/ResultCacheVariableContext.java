/*
 * Builds the fixed set of variables a result-cache expression can use and exposes them as system
 * variables through IVariableContext. The constructor calls initVariables, which derives body,
 * header, transport metadata and operation types for the service in the given file, keeps only the
 * request or the response side, and wraps each result as a CacheResultVariable. After that the set
 * never changes: user variables are always empty, every add, remove, lookup and validation method
 * throws UnsupportedOperationException, and listener registration does nothing.
 */
package com.bea.alsb.ui.resources.service.support.cache;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.alsb.console.xquery.types.impl.DefaultTreeNode;
import com.bea.alsb.console.xquery.types.impl.VirtualTreeNode;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.core.variables.IVariableListener;
import com.bea.alsb.core.variables.exceptions.InvalidLabelException;
import com.bea.alsb.core.variables.exceptions.InvalidPathException;
import com.bea.alsb.core.variables.exceptions.VariableException;
import com.bea.alsb.core.variables.exceptions.VariableRemovalException;
import com.bea.alsb.core.variables.typesystem.types.NodeUtil;
import com.bea.alsb.core.variables.typesystem.types.StageTypeFactory;
import com.bea.alsb.core.variables.typesystem.types.VirtualComplexType;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.wli.config.Ref;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.Utils;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.sb.services.ServiceDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;

/**
 * <P>Internal Variable Context to represent the Result Cache Variables.</P>
 *
 *
 */
public class ResultCacheVariableContext implements IVariableContext {

  /**
   * Filled only by addVariable during construction, in the order body, header, transport metadata,
   * operation.
   */
  private List<IVariable> _variables = new ArrayList<IVariable>();

  public static final String NAME_METADATA = "transportMetaData";
  public static final String NAME_TRANSPORT = "transport";
  public static final String NAME_REQUEST = "request";
  public static final String NAME_RESPONSE = "response";

  /**
   * Name and label of the metadata root node built in filterMetadata.
   */
  public static final String VAR_METADATA = "$" + NAME_METADATA;

  /**
   * Children whose display name contains the opposite direction's suffix are dropped by filterBody
   * and filterHeader.
   */
  public static final String SUFFIX_REQUEST  = "("+NAME_REQUEST+")";
  public static final String SUFFIX_RESPONSE = "("+NAME_RESPONSE+")";

  public ResultCacheVariableContext(IFile file, ServiceDefinition serviceDef, boolean request) {
    initVariables(file, serviceDef, request);
  }

  @Override
public Collection<IVariable> getVariables() {
    return getSystemVariables();
  }

  @Override
public boolean isSystemVariable(IVariable variable) {
    // Uses List.contains; CacheResultVariable does not override equals, so only the same instances
    // match.
    return (getSystemVariables().contains(variable));
  }

  @Override
public boolean isUserVariable(IVariable variable) {
    return false;
  }

  @Override
public Collection<IVariable> getUserVariables() {
    return Collections.emptyList();
  }

  @Override
public Collection<IVariable> getSystemVariables() {
    return _variables;
  }

  private void initVariables(IFile file, ServiceDefinition serviceDef, boolean request) {

    // Any exception is logged and not rethrown, so the context is still created and keeps the
    // variables added before the failure.
    try
    {
      Ref ref = AlsbCore.getResourceMetadataService().getRef(file);
      IContainer metaContainer = AlsbCore.getResourceMetadataService().getContainer(file);

      // The service object comes from the file's Ref, the given service definition and the file's
      // metadata container.
      StageTypeFactory.ServiceObject serviceObject = StageTypeFactory.getServiceObject(ref, serviceDef, metaContainer);

      Map fixedBodyTypes = new HashMap();
      Map fixedHeaderTypes = new HashMap();
      Map fixedAttachmentTypes = new HashMap();
      Map fixedSoapVersions = new HashMap();

      // Fills the four maps; only the "body" and "header" entries are read below.
      StageTypeFactory.initBodyAndHeaders(serviceObject, fixedBodyTypes, fixedHeaderTypes, fixedAttachmentTypes,
          fixedSoapVersions, metaContainer);

      SchemaTreeNode body = (SchemaTreeNode) fixedBodyTypes.get("body");
      addVariable(file, "body",
          filterBody(body, request));
      // only some service types expose a header variable
      switch (serviceObject.getType())
      {
        case 1:
        case 4:
          SchemaTreeNode header = (SchemaTreeNode) fixedHeaderTypes.get("header");
          addVariable(file, "header",
              filterHeader(header, request));
          break;
        }

        // May be null, in which case addVariable skips the metadata variable.
        SchemaTreeNode metaData = filterMetadata(serviceObject.getTransportId(), request);
        addVariable(file, NAME_METADATA, metaData);

        // only some service types expose an operation variable
        switch (serviceObject.getType())
        {
          case 1:
          case 2:
            addVariable(file, "operation", StageTypeFactory.getOperation());
            break;
        }

    }
    catch(Exception e)
    {
      CommonPlugin.logError("com.bea.alsb.ui.resources.service", "Error building Cache result variable", e);
    }

  }

  /**
   * in must be non-null; a node with no children is returned as it is. Example with request true:
   * "payload(response)" is dropped, while "payload(request)", "payload" and a child with a null
   * name are kept.
   */
  private SchemaTreeNode filterBody(SchemaTreeNode in, boolean request) throws Exception
  {
    if(in.getChildCount()==0)
    {
      return in;
    }

    // drop children belonging to the opposite direction
    List children = new ArrayList();
    SchemaTreeNode[] nodes = in.getChildren();
    for(int i = 0, length = nodes.length;i<length;i++)
    {
      SchemaTreeNode node = nodes[i];
      String name = node.getDisplayName();
      if(name==null || (!(request && name.contains(SUFFIX_RESPONSE)) && !(!request && name.contains(SUFFIX_REQUEST))))
      {
        children.add(node);
      }
    }

    // The kept children go into a new VirtualTreeNode with the original type and display name, so
    // the input node is left as it is.
    return new VirtualTreeNode(in.getType(), in.getDisplayName(), children);
  }

  /**
   * Same rule as filterBody, applied to the header tree.
   */
  private SchemaTreeNode filterHeader(SchemaTreeNode in, boolean request) throws Exception
  {
    if(in.getChildCount()==0)
    {
      return in;
    }

    // drop children belonging to the opposite direction
    List children = new ArrayList();
    SchemaTreeNode[] nodes = in.getChildren();
    for(int i = 0, length = nodes.length;i<length;i++)
    {
      SchemaTreeNode node = nodes[i];
      String name = node.getDisplayName();
      if(name==null || (!(request && name.contains(SUFFIX_RESPONSE)) && !(!request && name.contains(SUFFIX_REQUEST))))
      {
        children.add(node);
      }
    }

    return new VirtualTreeNode(in.getType(), in.getDisplayName(), children);
  }

  /**
   * Walks the outbound tree as outbound, then a child named "transport", then a child named
   * "request" or "response" for the side, then the first child whose display name contains
   * transportId. It returns null as soon as a step is missing.
   */
  private SchemaTreeNode filterMetadata(String transportId, boolean request) throws Exception
  {
    if(transportId==null)
    {
      return null;
    }

    SchemaTreeNode outbound = StageTypeFactory.getOutbound();
    if(outbound==null)
    {
      return null;
    }

    SchemaTreeNode transportNode = null;
    SchemaTreeNode[] children = outbound.getChildren();
    for(int i = 0, length = children.length;i<length;i++)
    {
      SchemaTreeNode child = children[i];
      if(NAME_TRANSPORT.equals(child.getDisplayName()))
      {
        transportNode = child;
        break;
      }
    }

    if(transportNode==null)
    {
      return null;
    }

    SchemaTreeNode direction = null;
    children = transportNode.getChildren();
    for(int i = 0, length = children.length; i < length; i++)
    {
      SchemaTreeNode child = children[i];
      if((request ? NAME_REQUEST : NAME_RESPONSE).equals(child.getDisplayName()))
      {
        direction = child;
        break;
      }
    }

    if(direction==null)
    {
      return null;
    }

    SchemaTreeNode transport = null;
    children = direction.getChildren();
    for(int i = 0, length = children.length; i < length; i++)
    {
      SchemaTreeNode child = children[i];
      // A substring match, so the first child whose display name contains transportId anywhere in
      // it is taken.
      if(child.getDisplayName().contains(transportId))
      {
        transport = child;
        break;
      }
    }

    if(transport==null)
    {
      return null;
    }

    // The matched transport node is dropped; only its children go under a new root named
    // VAR_METADATA.
    return new DefaultTreeNode(0, VAR_METADATA,
        VAR_METADATA, null, transport.getChildren());
  }

  /**
   * Adds nothing for a null node, so optional variables quietly disappear.
   */
  private void addVariable(IFile file, String name, SchemaTreeNode node)
  {
    if(node==null)
      return;

    if(node.getType()!=5)
    {
      // A node whose type is not 5 is wrapped as the single child of a new virtual node.
      node = NodeUtil.createVirtualNode(null, new SchemaTreeNode[] {node});
    }

    // The complex type is built against the "system" type system of the file's project.
    IXSDTypeSystem xsdTypeSystem = TypeSystemCore.getXSDTypeSystem(file.getProject(), "system");
    IXSDComplexType complexType = new VirtualComplexType(xsdTypeSystem, node, 2,file)
    {
      // Overridden so that the CacheResultVariable built from this type takes the name passed to
      // addVariable, e.g. "body" or "transportMetaData".
      @Override
	public String getName() {
        return name;
      }
    };

    _variables.add(new CacheResultVariable(complexType));
  }

  //don't need these, all these variables are system
  @Override
public IVariable addStringVariable(String arg0, String arg1) throws VariableException {
    throw new UnsupportedOperationException();
  }

  @Override
public IVariable addAnyXMLVariable(String arg0, String arg1) throws VariableException {
    throw new UnsupportedOperationException();
  }

  @Override
public IVariable addMFLVariable(String arg0, String arg1, IFile arg2, boolean arg3)
      throws VariableException, ResourceException {
    throw new UnsupportedOperationException();
  }

  @Override
public IVariable addSchemaElementVariable(String arg0, String arg1, IFile arg2,
      QName arg3, boolean arg4) throws VariableException, ResourceException {
    throw new UnsupportedOperationException();
  }

  @Override
public IVariable addSchemaTypeVariable(String arg0, String arg1, IFile arg2, QName arg3)
      throws VariableException, ResourceException {
    throw new UnsupportedOperationException();
  }

  @Override
public IVariable addServiceVariable(String arg0, String arg1, IFile arg2)
      throws VariableException, ResourceException {
    throw new UnsupportedOperationException();
  }

  @Override
public IVariable addServiceVariable(String arg0, String arg1, IFile arg2, String arg3)
      throws VariableException, ResourceException {
    throw new UnsupportedOperationException();
  }

  @Override
public IVariable getVariable(String arg0) {
    throw new UnsupportedOperationException();
  }

  @Override
public void removeVariable(IVariable arg0) throws VariableRemovalException {
    throw new UnsupportedOperationException();
  }

  @Override
public IFile getSourceFile() {
    throw new UnsupportedOperationException();
  }

  @Override
public void validateLabel(String arg0) throws InvalidLabelException {
    throw new UnsupportedOperationException();
  }

  @Override
public void validatePath(String arg0) throws InvalidPathException {
    throw new UnsupportedOperationException();
  }

  /**
   * The set of variables is fixed, so there are no events to report and listeners are not stored.
   */
  @Override
public void addVariableListener(IVariableListener arg0) {
  }

  @Override
public void removeVariableListener(IVariableListener arg0) {
  }

//============================================================================
//-- NESTED
//============================================================================

  private class CacheResultVariable implements IVariable
  {
    private String _name;

    private List<IXSDComponent> _children;

    public CacheResultVariable(IXSDComplexType complexType)
    {
      _name = complexType.getName();
      // These child components are what ResultCacheContextProvider turns into editor variables,
      // one each.
      _children = Utils.getChildComponents(complexType);
    }

    @Override
	public String getName()
    {
      return _name;
    }

    @Override
	public String getPath() {
      // Gives "$body" for the name "body"; ResultCacheContextProvider removes the leading "$"
      // again.
      return "$" + _name;
    }

    @Override
	public Collection<? extends IXSDComponent> getComponents()
    {
      return _children;
    }
  };

}
