/*
 * A particle whose shape depends on whether its schema tree node has children. With none, each
 * factory hook defers to Particle. With children, it reports type 1, has no element, wraps a
 * ModelGroup over itself, and builds one plain Particle per child node.
 */
package com.bea.alsb.core.variables.typesystem.types;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDModelGroup;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticleContainer;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;

public class VirtualParticle extends Particle {
    public VirtualParticle(IXSDTypeSystem typeSystem, SchemaTreeNode node, IXSDParticleContainer container, IFile file) {
        super(typeSystem, node, container, file);
    }

    @Override
    protected int createType() {
        // The same child-count check is repeated in all four hooks, so they agree on which branch
        // applies.
        if (getNode().getChildCount() == 0) {
            return super.createType();
        } else {
            return 1;
        }
    }

    @Override
    protected IXSDElement createElement() {
        if (getNode().getChildCount() == 0) {
            return super.createElement();
        } else {
            // A node with children yields a null element here, so callers must handle null.
            return null;
        }
    }

    @Override
    protected IXSDModelGroup createModelGroup() {
        if (getNode().getChildCount() == 0) {
            return super.createModelGroup();
        } else {
            return new ModelGroup(getTypeSystem(), this, getNode(), getFile());
        }
    }

    @Override
    protected ArrayList<IXSDParticle> createChildren() {
        ArrayList<IXSDParticle> children = new ArrayList<IXSDParticle>();
        SchemaTreeNode node = getNode();
        if (node.getChildCount() == 0) {
            return super.createChildren();
        } else {
            node.expandNode();
            SchemaTreeNode[] nodes = node.getChildren();
            // Children become plain Particle instances, not virtual ones, so grandchildren get the
            // base behaviour, and the list may be shorter than the child array.
            for (SchemaTreeNode child : nodes) {
                // nodes of type 4 get no particle
                if (child.getType() != 4)
                    children.add(new Particle(getTypeSystem(), child, this, getFile()));
            }
            return children;
        }
    }
}
