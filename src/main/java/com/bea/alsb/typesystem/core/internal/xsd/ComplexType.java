/*
 * Wraps an XmlBeans SchemaType with complex content, building its content-model particle and
 * attribute list once in the constructor and answering content-kind questions straight from the
 * schema type. A map of particles already built is threaded through construction, so a content
 * model met again is reused and marked recursive instead of being rebuilt. Child-element lookup
 * goes to the particle. path() ties a local type to the element that declares it, and Element.path
 * asks its declaring type in turn, so together they build a path upward through the nesting.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.typesystem.core.xsd.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaAttributeModel;
import org.apache.xmlbeans.SchemaLocalAttribute;
import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaType;
import org.eclipse.core.resources.IFile;

public class ComplexType extends BaseType implements IXSDComplexType,
		IElementFinder {
	/**
	 * Null when the schema type has no content model; findChildElement then finds nothing.
	 */
	private Particle contentModel;
	private List attributes = new ArrayList();
	/**
	 * The element this type belongs to, or this type itself when none was given; attributes and
	 * path() use it.
	 */
	private IXSDComponent declaringComponent;

	public ComplexType(IXmlBeansTypeSystemContext context,
			SchemaType schemaType, int maxDepth, IFile sourceFile) {
		// Starts a fresh particle map; with no declaring component given, the type declares
		// itself.
		this(context, schemaType, null, maxDepth, new HashMap(), sourceFile);
	}

	public ComplexType(IXmlBeansTypeSystemContext context,
			SchemaType schemaType, IXSDComponent declaringComponent,
			int maxDepth, Map knownParticles, IFile file) {
		super(context, schemaType, maxDepth, file);
		this.declaringComponent = declaringComponent != null ? declaringComponent
				: this;

		if (schemaType.getContentModel() != null) {
			SchemaParticle particle = schemaType.getContentModel();
			// A particle already in the map was built earlier in this construction chain. Reusing
			// it and marking it recursive keeps a type that contains itself from being expanded
			// without end.
			if (knownParticles.containsKey(particle)) {
				this.contentModel = (Particle) knownParticles.get(particle);
				this.contentModel.setRecursive(true);
			} else {
				this.contentModel = new Particle(context, schemaType
						.getContentModel(), this, this, knownParticles, file);
			}
		}

		SchemaAttributeModel attributeModel = schemaType.getAttributeModel();
		if (attributeModel != null) {
			SchemaLocalAttribute[] localAttributes = attributeModel
					.getAttributes();
			for (int i = 0; i < localAttributes.length; i++) {
				// Each attribute records the declaring component, which may be an element rather
				// than this type, as its owner.
				this.attributes.add(new Attribute(context, localAttributes[i],
						this.declaringComponent, this, file));
			}
		}

		// Register global types with the IXmlBeansTypeSystemContext.
		if (!isBuiltinType() && isGlobal()) {
			getContext().putTypeNameMapping(getJavaTypeName(true), this);
		}
	}

	public boolean isMixedContent() {
		if (getSchemaType().getContentType() == SchemaType.MIXED_CONTENT) {
			return true;
		}
		return false;
	}

	public boolean isSimpleContent() {
		if (getSchemaType().getContentType() == SchemaType.SIMPLE_CONTENT) {
			return true;
		}
		return false;
	}

	public boolean isAbstract() {
		return getSchemaType().isAbstract();
	}

	public boolean isExtension() {
		if (getSchemaType().getDerivationType() == SchemaType.DT_EXTENSION) {
			return true;
		}
		return false;
	}

	public IXSDParticle getContentModel() {
		return contentModel;
	}

	public List getAttributes() {
		return Collections.unmodifiableList(attributes);
	}

	public boolean containsWildcardAttribute() {
		return getSchemaType().hasAttributeWildcards();
	}

	public IXSDElement findChildElement(QName elementName) {
		if (contentModel != null) {
			return contentModel.findMatch(elementName);
		}
		return null;
	}

	public String generateInstance() {
		return GenerateInstanceUtil.generateComplexTypeInstance(this);
	}

	/**
	 * Text is generated only for mixed or simple content; element-only and empty content give an
	 * empty string. getFacetInfo must return a FacetInfo, because the result is cast to that
	 * class.
	 */
	public String generateSimpleContent(String defaultVal, Random randomGentor) {
		if (isMixedContent() || isSimpleContent()) {
			return GenerateInstanceUtil.generateSimpleContent(getSchemaType(),
					(FacetInfo) getFacetInfo(), defaultVal, randomGentor);
		}
		return "";
	}

	public boolean isPlainJavaType() {
		return false;
	}

	public boolean isMFLType() {
		return false;
	}

	/**
	 * @return true if this type is built-in type.
	 */
	public boolean isBuiltinType() {
		return getSchemaType().isBuiltinType();
	}

	public String getJavaTypeName(boolean fullName) {
		QName qname = getQName();
		// xs:anyType keeps its plain name instead of the inherited Java type name.
		if (qname != null
				&& qname.equals(new QName(
						"http://www.w3.org/2001/XMLSchema", "anyType"))) {
			return getName();
		}

		return super.getJavaTypeName(fullName);
	}

	public Path path() {
		// A global type is a path root; a local type takes its declaring element's path, or null
		// when it declares itself.
		if (isGlobal()) {
			return new Path(getQName(), null, Path.Type.complexType);
		}
		return parentPath();
	}

	private Path parentPath() {
		if (declaringComponent != null && declaringComponent != this) {
			// The cast assumes that a declaring component other than this type is an Element.
			return (((Element) declaringComponent).path());
		}
		return null;
	}
}
