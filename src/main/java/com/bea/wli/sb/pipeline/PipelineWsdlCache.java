package com.bea.wli.sb.pipeline;

import com.bea.wli.config.Ref;

import javax.servlet.http.HttpServletRequest;

import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * The WSDLs of the services a message flow being edited refers to, read once per edit.
 */
public interface PipelineWsdlCache
{
    /** The WSDL of the service (of the user's session the request is in); null when it has none. */
    WsdlDefinitions getWsdlDefs(Ref service, HttpServletRequest request);
}
