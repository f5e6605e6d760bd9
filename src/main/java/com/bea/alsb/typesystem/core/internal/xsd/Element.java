/*
 * Wraps an XmlBeans local or global element declaration and builds its type once in the
 * constructor, either as a SimpleType or as a ComplexType that receives this element's declaring
 * component. Names, defaults and occurrence bounds are read from the declaration, and child lookup
 * is forwarded to the type. validate parses an XML string with the type system that owns the
 * element's schema type and turns XmlBeans errors into diagnostics added to the caller's
 * collection. path() chains up through the declaring complex types, so a local element's path
 * includes its ancestors.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDDiagnostic;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.Path;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaLocalElement;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.resources.IFile;

public class Element extends BaseSchemaObject implements IXSDElement,
		IElementFinder {
	private SchemaLocalElement element;
	private IXSDType type;
	private IXSDComponent declaringComponent;
	/**
	 * Returned only for global elements; local ones report their declaring component's file.
	 */
	private IFile file;

	public Element(IXmlBeansTypeSystemContext context, SchemaGlobalElement global, IFile file) {
		// A global element starts a fresh particle map and, with a null declaring component,
		// becomes its own declarer.
		this(context, global, null, new HashMap(), file);
	}

	public Element(IXmlBeansTypeSystemContext context,
			SchemaLocalElement local, IXSDComponent declaringComponent,
			Map knownParticles, IFile file) {
		super(context);
		this.element = local;
		this.file = file;
		// Only a global element given no declarer declares itself. A local element given none
		// keeps null, so getSourceFile returns null and path has no parent.
		this.declaringComponent = (declaringComponent == null
				&& local instanceof SchemaGlobalElement ? this
				: declaringComponent);
		// NOT_COMPLEX_TYPE selects a simple type. Any other content kind, including empty, builds
		// a ComplexType that shares this element's declarer and particle map.
		if (getSchemaType().getContentType() == SchemaType.NOT_COMPLEX_TYPE) {
			this.type = new SimpleType(context, getSchemaType(), 1, file);
		} else {
			this.type = new ComplexType(context, getSchemaType(),
					this.declaringComponent, 1, knownParticles, file);
		}

		if (!getType().isBuiltinType()) {
			getContext().putTypeNameMapping(getJavaTypeName(true), this);
		}
	}

	public IXSDType getType() {
		return type;
	}

	public IFile getSourceFile() {
		if (isGlobal()) {
			return file;
		}
		if (declaringComponent != null) {
			return this.declaringComponent.getSourceFile();
		}
		return null;
	}

	public String getDefaultValue() {
		return element.getDefaultText();
	}

	public boolean isFixed() {
		return element.isFixed();
	}

	public boolean isAbstract() {
		return element.isAbstract();
	}

	public String getName() {
		return element.getName().getLocalPart();
	}

	public String getJavaTypeName(boolean isArray) {
		return null;
	}

	public String getUnrestrictedJavaTypeName() {
		return null;
	}

	public boolean isGlobal() {
		return (element instanceof SchemaGlobalElement);
	}

	public QName getQName() {
		return this.element.getName();
	}

	public String getNamespace() {
		return this.element.getName().getNamespaceURI();
	}

	public BigInteger getMinOccurs() {
		BigInteger minOccurs = element.getMinOccurs();
		// A missing minOccurs is treated as 1.
		return minOccurs == null ? BigInteger.ONE : minOccurs;
	}

	public BigInteger getMaxOccurs() {
		// Global elements always report one occurrence. A local element whose maxOccurs is null,
		// which XmlBeans uses for unbounded, gets -1.
		if (isGlobal()) {
			return BigInteger.ONE;
		}

		BigInteger maxOccurs = element.getMaxOccurs();
		return maxOccurs == null ? BigInteger.valueOf(-1) : maxOccurs;
	}

	public IXSDElement findChildElement(QName elementName) {
		if (type instanceof IElementFinder) {
			return ((IElementFinder) type).findChildElement(elementName);
		}
		return null;
	}

	public String generateInstance() {
		return GenerateInstanceUtil.generateElementInstance(this);
	}

	/**
	 * Returns false on a parse failure or an invalid document. When result is null, no error
	 * listener is attached and no diagnostics are produced.
	 */
	public boolean validate(String xml, final Collection result) {
		try {
			XmlOptions opt = new XmlOptions();
			// Line numbers are kept so each diagnostic can report where its error occurred.
			opt.setLoadLineNumbers();
			final List errors = result == null ? null : new ArrayList();
			if (errors != null)
				opt.setErrorListener(errors);

			// Parses with the type system that owns this element's schema type; the null type
			// argument lets the document's root element decide the type.
			XmlObject xobj = getSchemaType().getTypeSystem().parse(xml, null,
					opt);
			// The same options carry the error listener, so errors recorded while parsing and
			// while validating end up in one list.
			boolean valid = xobj.validate(opt);
			if (errors != null) {
				// Each XmlError is wrapped in an anonymous diagnostic that reads the line and
				// message from it on demand.
				for (Iterator i = errors.iterator(); i.hasNext();) {
					final XmlError error = (XmlError) i.next();
					result.add(new IXSDDiagnostic() {
						public int getLineNumber() {
							return error.getLine();
						}

						public String getMessage() {
							return error.getMessage();
						}

						public String toString() {
							return "(diagnostic line=" + error.getLine()
									+ "; message=" + error.getMessage() + ")";
						}
					});
				}
			}
			return valid;
		} catch (XmlException e) {
			if (result != null) {
				final XmlError parseError = e.getError();
				// An XmlException with no attached XmlError yields line -1 and the exception's own
				// message.
				final int line = parseError == null ? -1 : parseError.getLine();
				final String message = parseError == null ? e.getMessage()
						: parseError.getMessage();
				result.add(new IXSDDiagnostic() {
					public int getLineNumber() {
						return line;
					}

					public String getMessage() {
						return message;
					}

					public String toString() {
						return "(diagnostic line=" + line
								+ "; message=" + message + ")";
					}
				});
			}
			return false;
		}
	}

	public boolean isPlainJavaType() {
		return false;
	}

	public boolean isMFLType() {
		// Only global elements can be MFL, and only when the owning type system's flavor is the
		// string mfl.
		if (isPlainJavaType() || !isGlobal()) {
			return false;
		}

		return "mfl".equals(getTypeSystem().getFlavor());
	}

	/**
	 * For global elements, the path will not contain parent path , for local
	 * elements it will.
	 * 
	 */
	public Path path() {
		return new Path(getQName(), parentPath(), Path.Type.element);
	}

	private Path parentPath() {
		if (declaringComponent != null && declaringComponent != this) {
			// The cast assumes any other declaring component is a ComplexType, whose path in turn
			// reaches its own declaring element.
			return (((ComplexType) declaringComponent).path());
		}
		return null;
	}

	private SchemaType getSchemaType() {
		return element.getType();
	}
}
