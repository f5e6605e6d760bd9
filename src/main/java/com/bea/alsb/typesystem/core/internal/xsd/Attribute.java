/*
 * Adapts an XMLBeans local attribute declaration to IXSDAttribute. Name, namespace, default value,
 * fixedness and use are read straight from the declaration, and the attribute's simple type is
 * wrapped once, when the object is built. Sample instance text comes from the default value when
 * there is one, otherwise from the simple type's generated content.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDAttribute;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttributeContainer;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

import java.util.Random;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaGlobalAttribute;
import org.apache.xmlbeans.SchemaLocalAttribute;
import org.eclipse.core.resources.IFile;

class Attribute extends BaseSchemaObject implements IXSDAttribute {

    private SchemaLocalAttribute attribute;

    private IXSDSimpleType type;

    private IXSDAttributeContainer container;

    /**
     * Used by getSourceFile to locate local attributes, whose own file field is not consulted.
     */
    private IXSDComponent declaringComponent;

    private IFile file;

    public Attribute(IXmlBeansTypeSystemContext ts, SchemaLocalAttribute attribute, IXSDComponent declaringComponent,
            IXSDAttributeContainer container, IFile sourceFile) {
        super(ts);
        this.attribute = attribute;
        this.container = container;
        // The simple type wrapper is built once here and shares this attribute's source file.
        this.type = new SimpleType(ts, attribute.getType(), 1, sourceFile);
        this.declaringComponent = declaringComponent;
        this.file = sourceFile;
    }

    @Override
    public IXSDType getType() {
        return this.type;
    }

    /**
     * A global attribute reports its own file. A local one defers to the component that declares
     * it, and gives null when there is none.
     */
    @Override
    public IFile getSourceFile() {
        if (isGlobal())
            return file;
        else if (declaringComponent != null)
            return declaringComponent.getSourceFile();
        else
            return null;
    }

    @Override
    public String getDefaultValue() {
        return attribute.getDefaultText();
    }

    @Override
    public boolean isFixed() {
        return attribute.isFixed();
    }

    @Override
    public int getUse() {
        // Maps OPTIONAL to 2 and REQUIRED to 3. Any other use value, such as PROHIBITED, reaches
        // the default: it throws AssertionError when assertions are enabled and returns -1
        // otherwise.
        switch (attribute.getUse()) {
        case SchemaLocalAttribute.OPTIONAL:
            return 2;
        case SchemaLocalAttribute.REQUIRED:
            return 3;
        default:
            assert (false); // should never get here
            return -1;
        }
    }

    @Override
    public IXSDAttributeContainer getDirectContainer() {
        return container;
    }

    @Override
    public String getName() {
        return attribute.getName().getLocalPart();
    }

    @Override
    public String getJavaTypeName(boolean wrappedPrimitiveType) {
        return null;
    }

    @Override
    public String getUnrestrictedJavaTypeName() {
        return null;
    }

    @Override
    public boolean isGlobal() {
        // Globality is decided by the runtime class of the XMLBeans declaration, since a global
        // attribute is a subtype of the local one.
        return attribute instanceof SchemaGlobalAttribute;
    }

    @Override
    public QName getQName() {
        return attribute.getName();
    }

    @Override
    public String getNamespace() {
        return attribute.getName().getNamespaceURI();
    }

    /**
     * Uses a fresh Random on each call, so generated values can change between calls; the
     * package-private overload takes a caller's Random for repeatable output.
     */
    @Override
    public String generateInstance() {
        return generateInstance(new Random());
    }

    @Override
    public boolean isPlainJavaType() {
        return false;
    }

    /**
     * Produces name="value" text. For example, attribute lang with default en gives lang="en". An
     * empty default counts as no default, and the value then comes from the simple type.
     */
    String generateInstance(Random r) {
        StringBuffer sb = new StringBuffer();
        sb.append(getName());
        sb.append("=\"");
        if (getDefaultValue() != null && getDefaultValue().length() > 0)
            sb.append(getDefaultValue());
        else
            sb.append(this.type.generateSimpleContent(getName(), r));
        sb.append("\"");
        return sb.toString();
    }
    @Override
    public boolean isMFLType() {
        return false;
    }

}
