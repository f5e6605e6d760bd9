package com.bea.wli.ide.typesystem.ui;

import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.core.xsd.IQNamePath;

import java.util.List;

/**
 * A tree node over a type-system object (a schema, an element, a WSDL message...). A node whose
 * object is redefined elsewhere (xs:redefine) links to the node of the redefinition.
 */
public interface ITypeSystemNode extends INode {

    /** The type-system object the node shows, or null for a grouping node. */
    Object getObject();

    List<? extends ITypeSystemNode> getChildren();

    boolean childrenCreated();

    /** The object of the nearest node above this one whose object is of the class, or null. */
    Object findParentObject(Class searchedClass);

    /** The decoration of the node, or null. */
    ITypeSystemNodePeer getNodePeer();

    /** The element names from a global element down to this node's element, or null. */
    IQNamePath getQNamePath();

    boolean isRedefined();

    ITypeSystemNode getRedefinedBy();

    void setRedefinedBy(ITypeSystemNode redefinedBy);

    ITypeSystemNode getRedefinedIn();

    void setRedefinedIn(ITypeSystemNode redefinedIn);

    void replaceChild(ITypeSystemNode child, ITypeSystemNode replacement);

    /** Asks the viewers showing the node to redraw its label and image. */
    void notifyPresentationChanged();
}
