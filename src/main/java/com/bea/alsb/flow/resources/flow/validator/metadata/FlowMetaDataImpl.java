/*
 * Serves the results of FlowMetaDataFactory through the ProcessMetaData interface. Message, port
 * type, property and property alias lookups are delegated to a WsdlMetaData built from the WSDL
 * definitions. Partner link types come from the map passed in, and schema types from the given
 * loader. No scheduler policy or process step listener is supplied; both return null.
 */
package com.bea.alsb.flow.resources.flow.validator.metadata;

import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.utils.wsdl.WsdlMetaData;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyDocument;
import org.xmlsoap.schemas.wsdl.TDefinitions;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPortType;

public class FlowMetaDataImpl implements ProcessMetaData
{
	private final SchemaTypeLoader _schemaTypeLoader;
	private final WsdlMetaData _wsdlMetaData;
	private final Map<QName, TPartnerLinkType> _partnerLinkTypes;	

	/**
	 * The partner link type map is stored as given and handed out unchanged by
	 * getAllPartnerLinkTypes; the non-null check on definitions runs only with assertions enabled.
	 */
	FlowMetaDataImpl(List <TDefinitions> definitions, Map<QName, TPartnerLinkType> partnerLinkTypes, SchemaTypeLoader schemaTypeLoader)
	{
		assert(definitions != null);
		
		_schemaTypeLoader = schemaTypeLoader;
		_wsdlMetaData = new WsdlMetaData(definitions);
		_partnerLinkTypes = partnerLinkTypes;
	}
	
	public String getSchedulerPolicy()
	{
		return null;
	}
	
    public SchemaTypeLoader getSchemaTypeLoader()    
    {
    	return _schemaTypeLoader;
    }
	
    public TMessage getMessage(QName messageName)
    {
    	return _wsdlMetaData.getMessage(messageName);
    }
    
    public Map<QName, TMessage> getAllMessages()
    {
    	return _wsdlMetaData.getAllMessages();
    }
    
    public TPortType getPortType(QName portTypeName)
    {
    	return _wsdlMetaData.getPortType(portTypeName);
    }
    
    public Map<QName, TPortType> getAllPortTypes()
    {
    	return _wsdlMetaData.getAllPortTypes();
    }

    /**
     * Keys are full partner link type QNames; names the factory found more than once were removed,
     * so lookups for them return null.
     */
    public TPartnerLinkType getPartnerLinkType(QName partnerLinkTypeName)
    {
    	return _partnerLinkTypes.get(partnerLinkTypeName);
    }
    
    public Map<QName, TPartnerLinkType> getAllPartnerLinkTypes()    
    {
    	return _partnerLinkTypes;
    }
    
    public PropertyDocument.Property getProperty(QName propertyName)
    {
    	return _wsdlMetaData.getProperty(propertyName);
    }
    
    public Map<QName, PropertyDocument.Property> getAllProperties()
    {
    	return _wsdlMetaData.getAllProperties();
    }

    public Collection<PropertyAliasDocument.PropertyAlias> getAllPropertyAliases()
    {
    	return _wsdlMetaData.getAllPropertyAliases();
    }

    public ProcessStepListener getProcessStepListener()
    {
    	return null;
    }
}
