package com.bea.wli.sb.transports.ui;

import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;

import org.apache.xmlbeans.XmlObject;

/**
 * The configuration forms of a transport (the transport's provider gives one for a UI context):
 * the transport-specific fields of a service's endpoint, their validation, and the
 * transport-specific configuration built from them.
 */
public interface TransportUIBinding {

    /** Whether a service of the binding type may use the transport. */
    boolean isServiceTypeSupported(BindingTypeInfo binding);

    /** The fields of the transport-specific form for the endpoint configuration. */
    TransportEditField[] getEditPage(EndPointConfiguration config, BindingTypeInfo binding) throws TransportException;

    /** The fields after the field of the name changed (an event field), e.g. with fields added. */
    TransportEditField[] updateEditPage(TransportEditField[] fields, String name) throws TransportException;

    /** The read-only summary of the endpoint configuration. */
    TransportViewField[] getViewPage(EndPointConfiguration config) throws TransportException;

    /** The errors of the generic transport fields (URIs, ...); none: null or empty. */
    TransportUIError[] validateMainForm(TransportEditField[] fields);

    /** The errors of the transport-specific fields; none: null or empty. */
    TransportUIError[] validateProviderSpecificForm(TransportEditField[] fields);

    /** The transport-specific configuration of the valid fields. */
    XmlObject getProviderSpecificConfiguration(TransportEditField[] fields) throws TransportException;

    TransportUIGenericInfo getGenericInfo();
}
