/*
 * Builds, in its constructor, a schema-like view of the message variables available to a service
 * resource file. It resolves the file's resource reference and container, asks StageTypeFactory
 * for the body, header, inbound and, for some service types, operation trees, then always adds
 * outbound, fault and attachments. Each tree becomes a named VirtualComplexType registered through
 * add, which fills both the complex type list and the name lookup map. The other methods are
 * read-only views, and most return empty or fixed answers.
 */
package com.bea.alsb.typesystem.core.internal.system;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.variables.typesystem.types.NodeUtil;
import com.bea.alsb.core.variables.typesystem.types.StageTypeFactory;
import com.bea.alsb.core.variables.typesystem.types.VirtualComplexType;
import com.bea.wli.config.Ref;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttribute;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttributeGroup;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDModelGroup;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSchema;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;

public class Schema implements IXSDSchema
{
  /**
   * Filled only by add; the getter returns a read-only view of this live list.
   */
  private List<IXSDComplexType> _complexTypes = new ArrayList<IXSDComplexType>();
  /**
   * Nothing in this class adds to this list, so getSimpleTypes always returns an empty view.
   */
  private List<IXSDSimpleType> _simpleTypes = new ArrayList<IXSDSimpleType>();
  private List<IXSDElement> _elements = new ArrayList<IXSDElement>();
  /**
   * Maps a variable name such as "body" to its type; used by findGlobalType.
   */
  private HashMap<String, IXSDType> _typeMap = new HashMap<String, IXSDType>();
  private IXSDTypeSystem _typesystem;
  private IFile _file;

  public Schema(IXSDTypeSystem typesystem, IFile file) 
  {
    _typesystem = typesystem;
    _file = file;

    IContainer container;
    StageTypeFactory.ServiceObject svcObject;
    try
    {
      // Any failure while resolving the reference, container or service object lands in the catch
      // below.
      Ref ref = AlsbCore.getResourceMetadataService().getRef(file);
      container = AlsbCore.getResourceMetadataService().getContainer(file);
      svcObject = StageTypeFactory.getServiceObject(ref, container);
    }
    catch (Exception e)
    {
      TypeSystemCore.logError(e);
      // Returning here leaves the schema with no types at all, not even outbound, fault or
      // attachments.
      return;
    }
    if (svcObject != null)
    {
      // initBodyAndHeaders fills this map; only its "body" and "header" entries are read, and a
      // missing entry yields null, which add ignores.
      Map typeMap = new HashMap();
      StageTypeFactory.initBodyAndHeaders(svcObject, typeMap, new HashMap(), new HashMap(), new HashMap(), container);

      add("body", (SchemaTreeNode) typeMap.get("body"));
      add("header", (SchemaTreeNode) typeMap.get("header"));
      add("inbound", StageTypeFactory.getInbound(svcObject.getTransportId()));
      
      // only service types 1 and 2 expose the operation variable
      boolean addOperation = false;
      // Any other service type skips the operation variable.
      switch (svcObject.getType())
      {
        case 1:
        case 2:
          addOperation = true;
          break;
      }
      if (addOperation)
      {
        add("operation", StageTypeFactory.getOperation());
      }
    }
    // These three are added even when svcObject is null, so such a schema has exactly these types.
    add("outbound", StageTypeFactory.getOutbound());
    add("fault", StageTypeFactory.getFault());
    add("attachments", StageTypeFactory.getAttachements());
  }

  /**
   * Only named types are registered, so no global element is ever found.
   */
  public IXSDElement findGlobalElement(String name)
  {
    return null;
  }

  /**
   * Returns null for a name never passed to add, for example "operation" when the service type is
   * not 1 or 2.
   */
  public IXSDType findGlobalType(String name)
  {
    return _typeMap.get(name);
  }

  public List<? extends IXSDAttributeGroup> getAttributeGroups()
  {
    return Collections.emptyList();
  }

  public List<? extends IXSDComplexType> getComplexTypes()
  {
    return Collections.unmodifiableList(_complexTypes);
  }

  public List<? extends IXSDElement> getElements()
  {
    return Collections.unmodifiableList(_elements);
  }

  public IFile getFile()
  {
    return _file;
  }

  public List<? extends IXSDModelGroup> getModelGroups()
  {
    return Collections.emptyList();
  }

  public List<? extends IXSDSimpleType> getSimpleTypes()
  {
    return Collections.unmodifiableList(_simpleTypes);
  }

  public Collection<String> getTargetNamespaces()
  {
    return Collections.emptyList();
  }

  /**
   * The constructor's failures go to the log instead, so this never reports an error.
   */
  public boolean hasError(boolean includeWarnings)
  {
    return false;
  }

  public String getNamespace()
  {
    return null;
  }

  public IXSDTypeSystem getTypeSystem()
  {
    return _typesystem;
  }

  public boolean containsWildcardAttribute()
  {
    return false;
  }

  public List<? extends IXSDAttribute> getAttributes()
  {
    return Collections.emptyList();
  }

  /**
   * Wraps a variable's tree as a complex type whose name is typeName, and registers it in both
   * collections.
   */
  private void add(final String typeName, SchemaTreeNode node)
  {
    if (node == null)
    {
      return;
    }
    // nodes of any other node type than 5 are wrapped in a virtual node
    if (node.getType() != 5)
    {
      // The wrapper gets the single node as its child, so every stored type's root has node type
      // 5.
      node = NodeUtil.createVirtualNode(null, new SchemaTreeNode[] { node });
    }
    // A final copy is needed because the anonymous subclass below captures it.
    final SchemaTreeNode finalNode = node;

    VirtualComplexType vtype = new VirtualComplexType(_typesystem, finalNode, 2, _file)
    {
      public String getName()
      {
        return typeName;
      }
    };
    _complexTypes.add(vtype);
    // A repeated name would replace the map entry while the list kept both types.
    _typeMap.put(typeName, vtype);
  }
}
