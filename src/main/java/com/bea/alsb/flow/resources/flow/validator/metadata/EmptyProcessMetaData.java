/*
 * Implements ProcessMetaData with no content, for a process that has no WSDL messages, port types,
 * partner link types or properties to consult. Each single-item lookup returns null for any name,
 * and each bulk getter returns an empty collection.
 */
package com.bea.alsb.flow.resources.flow.validator.metadata;

import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.listener.ProcessStepListener;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyDocument;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPortType;

public class EmptyProcessMetaData implements ProcessMetaData {
  /**
   * Returns null whatever name is passed, so callers must treat null as "not defined".
   */
  public TMessage getMessage(QName messageName) {
    return null;
  }

  /**
   * Collections.emptyMap() is immutable, so a caller that tries to add to the result gets
   * UnsupportedOperationException. The same applies to the other empty collections returned here.
   */
  public Map<QName, TMessage> getAllMessages() {
    return Collections.emptyMap();
  }

  public TPortType getPortType(QName portTypeName) {
    return null;
  }

  public Map<QName, TPortType> getAllPortTypes() {
    return Collections.emptyMap();
  }

  public TPartnerLinkType getPartnerLinkType(QName partnerLinkTypeName) {
    return null;
  }

  public Map<QName, TPartnerLinkType> getAllPartnerLinkTypes() {
    return Collections.emptyMap();
  }

  public PropertyDocument.Property getProperty(QName propertyName) {
    return null;
  }

  public Map<QName, PropertyDocument.Property> getAllProperties() {
    return Collections.emptyMap();
  }

  public Collection<PropertyAliasDocument.PropertyAlias> getAllPropertyAliases() {
    return Collections.emptyList();
  }

  public String getSchedulerPolicy() {
    return null;
  }

  /**
   * This is the only getter that returns a real object. It gives the XmlBeans built-in type
   * system, so built-in schema types still resolve even though no other metadata exists.
   */
  public SchemaTypeLoader getSchemaTypeLoader() {
    return XmlBeans.getBuiltinTypeSystem();
  }

  /**
   * Returns null, so callers get no step listener from this metadata.
   */
  public ProcessStepListener getProcessStepListener() {
    return null;
  }
}
