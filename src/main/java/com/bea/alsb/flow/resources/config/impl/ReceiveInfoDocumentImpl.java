/*
 * An XML document type.
 * Localname: receiveInfo
 * Namespace: http://www.bea.com/alsb/flow/resources/config
 * Java type: com.bea.alsb.flow.resources.config.ReceiveInfoDocument
 *
 * Automatically generated - do not modify.
 */
package com.bea.alsb.flow.resources.config.impl;
/**
 * A document containing one receiveInfo(@http://www.bea.com/alsb/flow/resources/config) element.
 *
 * This is a complex type.
 */
public class ReceiveInfoDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.alsb.flow.resources.config.ReceiveInfoDocument
{
    private static final long serialVersionUID = 1L;
    
    public ReceiveInfoDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName RECEIVEINFO$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/alsb/flow/resources/config", "receiveInfo");
    
    
    /**
     * Gets the "receiveInfo" element
     */
    public com.bea.alsb.flow.resources.config.ReceiveInfoType getReceiveInfo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.flow.resources.config.ReceiveInfoType target = null;
            target = (com.bea.alsb.flow.resources.config.ReceiveInfoType)get_store().find_element_user(RECEIVEINFO$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "receiveInfo" element
     */
    public void setReceiveInfo(com.bea.alsb.flow.resources.config.ReceiveInfoType receiveInfo)
    {
        generatedSetterHelperImpl(receiveInfo, RECEIVEINFO$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "receiveInfo" element
     */
    public com.bea.alsb.flow.resources.config.ReceiveInfoType addNewReceiveInfo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.alsb.flow.resources.config.ReceiveInfoType target = null;
            target = (com.bea.alsb.flow.resources.config.ReceiveInfoType)get_store().add_element_user(RECEIVEINFO$0);
            return target;
        }
    }
}
