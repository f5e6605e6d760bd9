/*
 * Wraps an XMLBeans schema particle as an IXSDParticle tree node. It builds either a model group
 * or an element view for the particle, then recursively wraps its child particles. One map, shared
 * across the whole build, ties each SchemaParticle to its wrapper. A particle is registered before
 * its children are built, so a child that points back at a particle already in the map reuses that
 * wrapper and is flagged recursive instead of being built again. findMatch searches the finished
 * tree depth-first for an element by qualified name.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDModelGroup;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticleContainer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaLocalElement;
import org.apache.xmlbeans.SchemaParticle;
import org.eclipse.core.resources.IFile;

class Particle extends BaseSchemaObject implements IXSDParticle
{
    private SchemaParticle particle;
    private List children;
    private IXSDElement element;
    private IXSDModelGroup modelGroup;
    private boolean recursive;
    private IFile file;
    private ComplexType declaringComponent;

    public Particle(IXmlBeansTypeSystemContext context, SchemaParticle particle, IXSDParticleContainer parent, ComplexType declaringComponent, Map map, IFile file) {
        super(context);

        children = new ArrayList();

        this.particle = particle;
        this.file = file;

        // Registered before the switch and initChildren, so a descendant that refers back to this
        // particle finds it in the map; this is what stops construction from descending forever.
        map.put(particle, this);

        // Wildcard particles match no case, so both element and modelGroup stay null for them.
        switch(particle.getParticleType())
        {
        case SchemaParticle.ALL:
        case SchemaParticle.CHOICE:
        case SchemaParticle.SEQUENCE:
            modelGroup = new ModelGroup(context, particle, declaringComponent, map, file);
            break;
        case SchemaParticle.ELEMENT:
            this.element = new Element(context, (SchemaLocalElement) particle, declaringComponent, map, file);
            break;
        }

        // Must be assigned before initChildren, which passes this field on to every child it
        // creates; assigned later, the children would receive null.
        this.declaringComponent = declaringComponent;

        initChildren(map);
    }

    public List getChildren() {
        return Collections.unmodifiableList(children);
    }

    /**
     * Translates the XMLBeans particle kind into this interface's integer code; an unknown kind
     * trips the assertion when assertions are on and otherwise yields -1.
     */
    public int getType() {
        switch(particle.getParticleType())
        {
        case SchemaParticle.ALL:
            return 3;
        case SchemaParticle.CHOICE:
            return 2;
        case SchemaParticle.SEQUENCE:
            return 1;
        case SchemaParticle.ELEMENT:
            return 4;
        case SchemaParticle.WILDCARD:
            return 6;
        }
        assert false;
        return -1;
    }

    public IXSDElement getXSDElement() {
        return element;
    }

    public IXSDModelGroup getXSDModelGroup() {
        return modelGroup;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public String getNamespace() {
        if(particle.getName() != null) {
            return particle.getName().getNamespaceURI();
        }
        return null;
    }

    public BigInteger getMinOccurs() {
        BigInteger minOccurs = particle.getMinOccurs();
        return minOccurs == null ? BigInteger.ONE : minOccurs;
    }

    /**
     * XMLBeans reports an unbounded maxOccurs as null, so -1 here means unbounded.
     */
    public BigInteger getMaxOccurs() {
        BigInteger maxOccurs = particle.getMaxOccurs();
        return maxOccurs == null ? BigInteger.valueOf(-1) : maxOccurs;
    }

    /**
     * An element particle matches only by exact QName equality; any other particle asks its
     * children in order and returns the first hit, so wildcards and empty groups give null.
     */
    IXSDElement findMatch(QName name) {
        if(getType() == 4) {
            if(name.equals(element.getQName())) {
                return element;
            }
            else {
                return null;
            }
        }

        Iterator iter = children.iterator();
        while(iter.hasNext()) {
            Particle child = (Particle) iter.next();
            IXSDElement xsdElement = child.findMatch(name);
            if(xsdElement != null) {
                return xsdElement;
            }
        }
        return null;
    }

    void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    private void initChildren(Map map)
    {
        // Only group particles have children; element and wildcard particles keep an empty child
        // list.
        if ((particle.getParticleType() != SchemaParticle.SEQUENCE)
                && (particle.getParticleType() != SchemaParticle.ALL)
                && (particle.getParticleType() != SchemaParticle.CHOICE))
            return;
        SchemaParticle[] schemaChildren = particle.getParticleChildren();

        boolean contains;
        for(int i = 0; i < schemaChildren.length; i++)
        {
            SchemaParticle p = schemaChildren[i];
            // a particle already seen is reused and marked as a recursive reference
            contains = map.containsKey(p);

            Particle child = contains ?
                    (Particle) map.get(p) :
                    new Particle(getContext(), p, this, declaringComponent, map, file);
            // The flag is set on the shared wrapper itself, so every parent holding it sees it as
            // recursive, not only this one.
            if(contains) {
                child.setRecursive(true);
            }
            children.add(child);
        }
    }
}
