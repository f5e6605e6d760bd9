/*
 * Exposes the global elements and types of one workspace file as IXSDSchema objects, built from
 * the resource service's SchemaTypeSystem. The file is treated as XML Schema, WSDL or MFL
 * according to the resource type found for its extension. The element and type getters call
 * populate, which clears and rebuilds the lists from scratch, so repeated calls redo the work. On
 * the normal path, XML Schema and WSDL files keep only the names listed by their SchemaInfo or
 * WsdlInfo, while type lookups and MFL files take everything in the type system. Attributes,
 * groups and the namespace return empty lists or null.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSchema;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.sb.resources.schema.info.SchemaInfo;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;
import com.bea.wli.sb.stages.transform.SchemaTypeSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaType;
import org.eclipse.core.resources.IFile;

class Schema extends BaseSchemaObject implements IXSDSchema {
    private IFile file;
    private boolean populated; // have we lazily created the contained data structure
    private boolean hasError; // did we have an error
    private IResourceTypeCatalog catalog = null;
    private IResourceService resourceService = null;
    /**
     * Resource type id of the file, compared against "XMLSchema", "WSDL" and "MFL" to choose how
     * names are gathered; for any other id, the normal populate path collects nothing.
     */
    private String type = "";

    private List<Element> elements;
    private List<SimpleType> simpleTypes;
    private List<ComplexType> complexTypes;

    Schema(IXmlBeansTypeSystemContext context, IFile file) {
        super(context);

        elements = new ArrayList<Element>();
        simpleTypes = new ArrayList<SimpleType>();
        complexTypes = new ArrayList<ComplexType>();

        this.file = file;

        catalog = AlsbCore.getResourceTypeCatalog();

        String ext = file.getFileExtension();
        IResourceType rType = catalog.getResourceTypeByExt(ext);

        resourceService = AlsbCore.getResourceService();
        type = rType.getId();
    }

    public List getElements() {
        populate();
        return Collections.unmodifiableList(elements);
    }

    public List getAttributes() {
        return Collections.EMPTY_LIST;
    }

    public List getSimpleTypes() {
        populate();
        return Collections.unmodifiableList(simpleTypes);
    }

    public List getComplexTypes() {
        populate();
        return Collections.unmodifiableList(complexTypes);
    }

    public List getAttributeGroups() {
        return Collections.EMPTY_LIST;
    }

    public List getModelGroups() {
        return Collections.EMPTY_LIST;
    }

    public String getNamespace() {
        return null;
    }

    public IXSDElement findGlobalElement(String name) {
        return fastFindGlobalElement(name);
    }

    /**
     * Resolves an element by local name only and leaves the lists untouched. It scans every
     * element in the file's type system and returns a new Element for the first whose local part
     * matches, so same-named elements in different namespaces resolve to whichever comes first. A
     * failure to obtain the type system is logged and yields null.
     */
    private IXSDElement fastFindGlobalElement(String localPartElementName) {
        TypeSystemCore.logInfo("Lazy population of schema for: " + file + " fastFind element " + localPartElementName);

        SchemaTypeSystem typeSystem = null;
        QName[] elmNames = null;
        try {
            typeSystem = resourceService.getSchemaTypeSystem(file);
        } catch (Exception e) {
            TypeSystemCore.logError(e);
            return null;
        }

        if (typeSystem == null) {
            TypeSystemCore.logError("typesystem is null for file: " + file);
            return null;
        }

        elmNames = typeSystem.getElements();
        if (elmNames != null) {
            for (QName elemName : elmNames) {
                if (elemName.getLocalPart().equals(localPartElementName)) {
                    // The outer type system only supplies the document type; the global element
                    // itself is read from the XMLBeans type system that owns that document type.
                    SchemaGlobalElement xbElement = typeSystem.findDocument(elemName).getTypeSystem().findElement(elemName);
                    if (xbElement != null) {
                        return new Element(getContext(), xbElement, this.file);
                    }
                }
            }
        }

        return null;
    }

    public IXSDType findGlobalType(String name) {
        // Passing true makes populate take every type the type system returns, not only those the
        // file's info object lists; simple types are checked before complex ones, and the first
        // name match wins.
        populate(true);

        for (IXSDType type : simpleTypes) {
            if (type.getName().equals(name)) {
                return type;
            }
        }

        for (IXSDType type : complexTypes) {
            if (type.getName().equals(name)) {
                return type;
            }
        }

        return null;
    }

    /**
     * hasError is set only when reading SchemaInfo or WsdlInfo throws, and nothing clears it; with
     * loadXSD false, the result reflects whatever earlier calls recorded.
     */
    public boolean hasError(boolean loadXSD) {
        if (loadXSD) {
            populate();
        }
        return hasError;
    }

    public IFile getFile() {
        return file;
    }

    /**
     * An XML Schema file gives its single target namespace. A WSDL file gives the namespaces of
     * every listed element and type plus its target namespace, with duplicates collapsed by the
     * set. Any other type gives an empty collection.
     */
    public Collection<String> getTargetNamespaces() {
        Set<String> nsUris = new HashSet<String>();

        if ("XMLSchema".equals(type)) {
            SchemaInfo schemaInfo = getSchemaInfo();
            if (schemaInfo != null) {
                nsUris.add(schemaInfo.getTargetNamespace());
            }
        } else if ("WSDL".equals(type)) {
            WsdlInfo wsdlInfo = getWsdlInfo();

            if (wsdlInfo != null) {
                for (QName q : (Set<QName>) (Set) wsdlInfo.getElements()) {
                    nsUris.add(q.getNamespaceURI());
                }
                for (QName q : (Set<QName>) (Set) wsdlInfo.getTypes()) {
                    nsUris.add(q.getNamespaceURI());
                }
                nsUris.add(wsdlInfo.getTargetNamespace());
            }
        }

        return Collections.unmodifiableCollection(nsUris);
    }

    public boolean containsWildcardAttribute() {
        return false;
    }

    private void populate() {
        populate(false);
    }

    private void populate(boolean justForType) {
        // clear items (if they exist)
        elements.clear();
        simpleTypes.clear();
        complexTypes.clear();

        TypeSystemCore.logInfo("Lazy population of schema for: " + file);

        SchemaTypeSystem typeSystem = null;
        QName[] elmNames = null;
        QName[] typeNames = null;

        try {
            typeSystem = resourceService.getSchemaTypeSystem(file);
        } catch (Exception e) {
            TypeSystemCore.logError(e);
            return;
        }

        if (typeSystem == null) {
            TypeSystemCore.logError("typesystem is null for file: " + file);
            return;
        }

        // Type lookups and MFL files take every element and type straight from the type system;
        // the other branch restricts names to those the file's info object lists.
        if (justForType || "MFL".equals(type)) {
            // get all of the file for itself
            elmNames = typeSystem.getElements();
            typeNames = typeSystem.getTypes();
        } else {

            // get the base types (etc.) from schemaInfo structures
            if ("XMLSchema".equals(type)) {
                SchemaInfo schemaInfo = getSchemaInfo();
                if (schemaInfo != null) {
                    // This local set shadows the elements field; the field is still the list that
                    // add fills below.
                    Set elements = schemaInfo.getElements(); // Set of Qname

                    if (elements != null) {
                        elmNames = (QName[]) elements.toArray(new QName[0]);
                    }

                    Set types = schemaInfo.getTypes();// Set of QName
                    if (types != null) {
                        typeNames = (QName[]) types.toArray(new QName[0]);
                    }
                }
            } else if ("WSDL".equals(type)) {
                WsdlInfo wsdlInfo = getWsdlInfo();
                if (wsdlInfo != null) {
                    Set elements = wsdlInfo.getElements();
                    if (elements != null) {
                        elmNames = (QName[]) elements.toArray(new QName[0]);
                    }

                    Set types = wsdlInfo.getTypes();
                    if (types != null) {
                        typeNames = (QName[]) types.toArray(new QName[0]);
                    }
                }
            }
        }

        if (elmNames != null) {
            for (QName elemName : elmNames) {
                SchemaGlobalElement xbElement = typeSystem.findDocument(elemName).getTypeSystem().findElement(elemName);
                if (xbElement != null) {
                    add(xbElement);
                }
            }
        }

        if (typeNames != null) {
            for (QName tName : typeNames) {
                SchemaType xbSchemaType = typeSystem.findType(tName);
                if (xbSchemaType != null) {
                    add(xbSchemaType);
                }
            }
        }
    }

    private IXSDElement add(SchemaGlobalElement xmlBeansElement) {
        Element elem = new Element(getContext(), xmlBeansElement, this.file);
        elements.add(elem);

        return elem;
    }

    private IXSDType add(SchemaType type) {
        IXSDType xsdType = null;
        // Only a type whose content type is NOT_COMPLEX_TYPE becomes a SimpleType; everything
        // else, including complex types with simple content, becomes a ComplexType.
        if (type.getContentType() == SchemaType.NOT_COMPLEX_TYPE) {
            SimpleType sType = new SimpleType(getContext(), type, 2, this.file);
            simpleTypes.add(sType);
            xsdType = sType;
        } else {
            ComplexType cType = new ComplexType(getContext(), type, 2, this.file);
            complexTypes.add(cType);
            xsdType = cType;
        }

        return xsdType;
    }

    /**
     * Returns null for non-XML-Schema files or when the service throws; a failure is recorded in
     * hasError, so callers see it through hasError(boolean).
     */
    private SchemaInfo getSchemaInfo() {
        SchemaInfo schemaInfo = null;
        if (type.equals("XMLSchema")) {
            try {
                schemaInfo = resourceService.getSchemaInfo(file);
            } catch (Exception e) {
                hasError = true;
            }
        }
        return schemaInfo;
    }

    private WsdlInfo getWsdlInfo() {
        WsdlInfo wsdlInfo = null;
        if (type.equals("WSDL")) {
            try {
                wsdlInfo = resourceService.getWsdlInfo(file);
            } catch (Exception e) {
                hasError = true;
            }
        }
        return wsdlInfo;
    }
}
