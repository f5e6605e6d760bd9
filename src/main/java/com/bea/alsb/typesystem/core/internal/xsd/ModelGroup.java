package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDModelGroup;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;

import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaParticle;
import org.eclipse.core.resources.IFile;

/**
 * The sequence, choice or all group of a particle. XMLBeans keeps groups unnamed (a group
 * reference is inlined where it is used), so the group is a local component of its complex type.
 */
class ModelGroup extends BaseSchemaObject implements IXSDModelGroup {
    private SchemaParticle particle;
    private ComplexType declaringComponent;
    private Map particles;
    private IFile file;

    /**
     * The particles map is the one its particle registered itself in before making the group, so
     * the group's content model is that particle.
     */
    public ModelGroup(IXmlBeansTypeSystemContext context, SchemaParticle particle, ComplexType declaringComponent,
            Map particles, IFile file) {
        super(context);
        this.particle = particle;
        this.declaringComponent = declaringComponent;
        this.particles = particles;
        this.file = file;
    }

    public IXSDParticle getContentModel() {
        return (IXSDParticle) particles.get(particle);
    }

    public String getName() {
        return null;
    }

    public QName getQName() {
        return null;
    }

    public String getNamespace() {
        return declaringComponent != null ? declaringComponent.getNamespace() : null;
    }

    public boolean isGlobal() {
        return false;
    }

    public IFile getSourceFile() {
        return declaringComponent != null ? declaringComponent.getSourceFile() : file;
    }

    public String getJavaTypeName(boolean qualified) {
        return null;
    }

    public String getUnrestrictedJavaTypeName() {
        return null;
    }

    /** A group alone has no instance: its elements are generated with the type that holds it. */
    public String generateInstance() {
        return null;
    }

    public boolean isPlainJavaType() {
        return false;
    }

    public boolean isMFLType() {
        return false;
    }
}
