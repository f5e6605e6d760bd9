/*
 * Turns a variable declaration from a stage configuration into a UserVariable. createVariable
 * finds the container of the given file and builds a schema tree node for the declaration. It then
 * picks a type system, and where one applies a schema file, according to which type reference the
 * declaration sets. The node, type system and file are combined into a VirtualComplexType, whose
 * child components become the variable's components. The two private helpers use the resource
 * metadata service and rewrap any failure as VariableException, keeping the original as the cause.
 */
package com.bea.alsb.core.internal.variables.types;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.exceptions.VariableException;
import com.bea.alsb.core.variables.typesystem.types.NodeUtil;
import com.bea.alsb.core.variables.typesystem.types.StageTypeFactory;
import com.bea.alsb.core.variables.typesystem.types.VirtualComplexType;
import com.bea.wli.config.Ref;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.Utils;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.sb.typesystem.config.ServiceDocument;
import com.bea.wli.sb.typesystem.config.VariableDocument;
import com.bea.wli.sb.util.XmlRefHelper;

import java.util.Set;

import org.eclipse.core.resources.IFile;

public class UserVariableFactory {
  public static IVariable createVariable(VariableDocument.Variable variableDoc, IFile file, Set<String> messages)
    throws VariableException {
    IContainer container = getContainer(file);

    // The caller's messages set is passed through to the builder; a null result stops the whole
    // call with a VariableException.
    SchemaTreeNode variableNode = StageTypeFactory.buildVariable(variableDoc, container, messages);

    if (variableNode == null) {
      throw new VariableException("Error building variable definition.");
    } else if (variableNode.getType() != 5) {
      // wrap non-virtual nodes in a virtual node
      variableNode = NodeUtil.createVirtualNode(null, new SchemaTreeNode[] { variableNode });
    }

    IFile schemaFile = null;
    IXSDTypeSystem typeSystem = null;

    // The branches are tested in this order, so if more than one reference is set the first match
    // wins; xmlSchema uses the built-in type system and leaves schemaFile null.
    if (variableDoc.isSetXmlSchema()) {
      typeSystem = TypeSystemCore.builtInTypeSystem();
    } else if (variableDoc.isSetSchema()) {
      schemaFile = UserVariableFactory.getFile(XmlRefHelper.toRef(variableDoc.getSchema()), container);
      typeSystem = TypeSystemCore.getXSDTypeSystem(file.getProject(), "xsd");
    } else if (variableDoc.isSetWsdl()) {
      // Schema and WSDL references both use the "xsd" type system and differ only in which
      // reference names the file.
      schemaFile = UserVariableFactory.getFile(XmlRefHelper.toRef(variableDoc.getWsdl()), container);
      typeSystem = TypeSystemCore.getXSDTypeSystem(file.getProject(), "xsd");
    } else if (variableDoc.isSetMfl()) {
      schemaFile = UserVariableFactory.getFile(XmlRefHelper.toRef(variableDoc.getMfl()), container);
      typeSystem = TypeSystemCore.getXSDTypeSystem(file.getProject(), "mfl");
    } else if (variableDoc.isSetService()) {
      ServiceDocument.Service serviceDoc = variableDoc.getService();

      Ref fileRef = null;

      // When the service sets neither proxy nor business, fileRef stays null and is still handed
      // to getFile.
      if (serviceDoc.isSetProxy()) {
        fileRef = XmlRefHelper.toRef(serviceDoc.getProxy());
      } else if (serviceDoc.isSetBusiness()) {
        fileRef = XmlRefHelper.toRef(serviceDoc.getBusiness());
      }

      schemaFile = UserVariableFactory.getFile(fileRef, container);
      typeSystem = TypeSystemCore.getXSDTypeSystem(file.getProject(), "service");
    } else {
      throw new VariableException("Invalid variable type specified.");
    }

    // schemaFile is null here only in the xmlSchema case; every other branch either sets it or has
    // thrown.
    VirtualComplexType complexType = new VirtualComplexType(typeSystem, variableNode, 2, schemaFile);

    return new UserVariable(variableDoc.getName(), variableDoc.getPath(), Utils.getChildComponents(complexType));
  }

  private static IContainer getContainer(IFile file) throws VariableException {
    try {
      return AlsbCore.getResourceMetadataService().getContainer(file);
    } catch (Exception e) {
      throw new VariableException(e.getMessage(), e);
    }
  }

  private static IFile getFile(Ref fileRef, IContainer container) throws VariableException {
    try {
      // A resource that is not an IFile fails the cast inside the try, so it also comes out as
      // VariableException.
      return (IFile) AlsbCore.getResourceMetadataService().getResource(fileRef, container);
    } catch (Exception e) {
      throw new VariableException(e.getMessage(), e);
    }
  }
}
