package com.bea.bpel.compiler;

import com.bea.bpel.listener.ProcessStepListener;

import java.util.Collection;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyDocument;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * What a process refers to outside itself: the WSDL messages and port types of its partners, its partner link
 * types, the variable properties and their aliases, the schema types of its variables, and how it is run.
 */
public interface ProcessMetaData {
    TMessage getMessage(QName messageName);

    Map<QName, TMessage> getAllMessages();

    TPortType getPortType(QName portTypeName);

    Map<QName, TPortType> getAllPortTypes();

    TPartnerLinkType getPartnerLinkType(QName partnerLinkTypeName);

    Map<QName, TPartnerLinkType> getAllPartnerLinkTypes();

    PropertyDocument.Property getProperty(QName propertyName);

    Map<QName, PropertyDocument.Property> getAllProperties();

    Collection<PropertyAliasDocument.PropertyAlias> getAllPropertyAliases();

    /** Work manager policy the process's instances and parallel branches run under; null for the default. */
    String getSchedulerPolicy();

    SchemaTypeLoader getSchemaTypeLoader();

    /** Listener told of each step of each instance; null when none. */
    ProcessStepListener getProcessStepListener();

    default boolean isTracingEnabled() {
        return false;
    }
}
