/*
 * An XML document type.
 * Localname: invokeInfo
 * Namespace: http://www.bea.com/alsb/flow/resources/config
 * Java type: com.bea.alsb.flow.resources.config.InvokeInfoDocument
 *
 * Automatically generated - do not modify.
 */
package com.bea.alsb.flow.resources.config.impl;
/**
 * A document containing one invokeInfo(@http://www.bea.com/alsb/flow/resources/config) element.
 *
 * This is a complex type.
 */
public class InvokeInfoDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.flow.resources.config.InvokeInfoDocument
{
    private static final long serialVersionUID = 1L;
    
    public InvokeInfoDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName INVOKEINFO$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/alsb/flow/resources/config", "invokeInfo");
    
    
    /**
     * Gets the "invokeInfo" element
     */
    public com.bea.alsb.flow.resources.config.InvokeInfoType getInvokeInfo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.flow.resources.config.InvokeInfoType target = null;
            target = (com.bea.alsb.flow.resources.config.InvokeInfoType)get_store().find_element_user(INVOKEINFO$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "invokeInfo" element
     */
    public void setInvokeInfo(com.bea.alsb.flow.resources.config.InvokeInfoType invokeInfo)
    {
        generatedSetterHelperImpl(invokeInfo, INVOKEINFO$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "invokeInfo" element
     */
    public com.bea.alsb.flow.resources.config.InvokeInfoType addNewInvokeInfo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.flow.resources.config.InvokeInfoType target = null;
            target = (com.bea.alsb.flow.resources.config.InvokeInfoType)get_store().add_element_user(INVOKEINFO$0);
            return target;
        }
    }
}
