/*
 * Holds a compiled flow's metadata: the scheduler policy, schema type loader, step listener and
 * partner link types are returned as given, while message, port type and property lookups are
 * answered by a WsdlMetaData built from the flow's WSDL definitions.
 */
package com.bea.alsb.flow.compiler;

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

public class ProcessMetaDataImpl implements ProcessMetaData {
    private final String _schedulerPolicy;
	private final SchemaTypeLoader _schemaTypeLoader;
	private final WsdlMetaData _wsdlMetaData;
    private final Map<QName, TPartnerLinkType> _partnerLinkTypes;
    private final ProcessStepListener _processStepListener;


    /**
     * Package-private so that ProcessMetaDataFactory builds it; definitions must be non-null,
     * which is checked only when assertions are enabled, while the policy and the listener may be
     * null.
     */
    ProcessMetaDataImpl(List<TDefinitions> definitions, Map<QName, TPartnerLinkType> partnerLinkTypes, SchemaTypeLoader schemaTypeLoader, String policy, ProcessStepListener processStepListener) {
        assert definitions != null;
        this._schedulerPolicy = policy;
	    this._schemaTypeLoader = schemaTypeLoader;
        // Built once here, so every lookup below reads the same WsdlMetaData.
        this._wsdlMetaData = new WsdlMetaData(definitions);
        this._partnerLinkTypes = partnerLinkTypes;
        this._processStepListener = processStepListener;
    }


    /**
     * Null when the flow's entry has no operations settings.
     */
    public String getSchedulerPolicy() {
        return _schedulerPolicy;
    }

    public SchemaTypeLoader getSchemaTypeLoader() {
        return _schemaTypeLoader;
    }

    public TMessage getMessage(QName messageName) {
		return _wsdlMetaData.getMessage(messageName);
	}

	public Map<QName, TMessage> getAllMessages() {
		return _wsdlMetaData.getAllMessages();
	}

	public TPortType getPortType(QName portTypeName) {
		return _wsdlMetaData.getPortType(portTypeName);
	}

	public Map<QName, TPortType> getAllPortTypes() {
		return _wsdlMetaData.getAllPortTypes();
	}

    public TPartnerLinkType getPartnerLinkType(QName partnerLinkTypeName) {
	    // Keys are the full partnerLinkType QNames from the process's partner links; an unknown
	    // name gives null.
	    return _partnerLinkTypes.get(partnerLinkTypeName);
    }

	public Map<QName, TPartnerLinkType> getAllPartnerLinkTypes() {
		// Returns the factory's map itself, not a copy, so any change a caller makes is seen by
		// later lookups.
		return _partnerLinkTypes;
	}

	public PropertyDocument.Property getProperty(QName propertyName) {
		return _wsdlMetaData.getProperty(propertyName);
	}

	public Map<QName, PropertyDocument.Property> getAllProperties() {
		return _wsdlMetaData.getAllProperties();
	}

	public Collection<PropertyAliasDocument.PropertyAlias> getAllPropertyAliases() {
		return _wsdlMetaData.getAllPropertyAliases();
	}

    /**
     * Null when neither debugging nor tracing is on, so callers must check for null before using
     * it.
     */
    public ProcessStepListener getProcessStepListener() {
        return _processStepListener;
    }
}
