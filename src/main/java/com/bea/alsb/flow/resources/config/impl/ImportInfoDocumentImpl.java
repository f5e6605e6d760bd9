package com.bea.alsb.flow.resources.config.impl;

import com.bea.alsb.flow.resources.config.ImportInfoDocument;
import com.bea.alsb.flow.resources.config.ImportInfoType;

import javax.xml.namespace.QName;

/**
 * An XML document.
 * This is a document type whose content model is a subtype of xml anyType.
 * This is a complex type.
 */
public class ImportInfoDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements ImportInfoDocument {
	private static final long serialVersionUID = 1L;

    public ImportInfoDocumentImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    /**
     * Must match the schema's namespace and name exactly, or every lookup below finds nothing.
     */
    private static final QName IMPORTINFO$0 =
            new QName("http://www.bea.com/alsb/flow/resources/config", "importInfo");


    /**
     * Gets the "importInfo" element
     */
    public ImportInfoType getImportInfo() {
        synchronized (monitor()) {
            check_orphaned();
            ImportInfoType target = null;
            // Only the first importInfo is read; null when the document has none.
            target = (ImportInfoType) get_store().find_element_user(IMPORTINFO$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "importInfo" element
     */
    public void setImportInfo(ImportInfoType importInfo) {
        // Replaces the importInfo at index 0, or creates it, so it never adds a second one.
        generatedSetterHelperImpl(importInfo, IMPORTINFO$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "importInfo" element
     */
    public ImportInfoType addNewImportInfo() {
        // Appends even when one exists; getImportInfo keeps returning the first.
        synchronized (monitor()) {
            check_orphaned();
            ImportInfoType target = null;
            target = (ImportInfoType) get_store().add_element_user(IMPORTINFO$0);
            return target;
        }
    }
}
