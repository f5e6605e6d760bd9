/*
 * Runs WsdlDefinitionHelper's static WSDL operations inside the current console user's
 * configuration session. Each wrapper asks JMXHelper for that user's session, enters it through
 * CallContext, passes its arguments unchanged to the delegate, and leaves the session in a finally
 * block, whether the delegate returns or throws. The only shared state is CallContext's session
 * for the calling thread, so every enter must be matched by a leave. The one-argument header
 * overload reuses the two-argument one and does not enter a session itself.
 */
package com.bea.alsb.console.services.model;

import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.WsdlDescription;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import org.xml.sax.InputSource;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingMessage;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.WsdlPart;
import weblogic.wsee.wsdl.soap11.SoapBindingOperation;
import weblogic.wsee.wsdl.soap11.SoapBody;
import weblogic.wsee.wsdl.soap11.SoapHeader;

public class SessionedWsdlDefinitionHelper
{
  /**
   * Private because the class holds only static methods and is never meant to be instantiated.
   */
  private SessionedWsdlDefinitionHelper()
  {
    // Do nothing
  }

  public static InputSource getWsdlFromTransport(String transportProviderId, Ref serviceRef)
    throws WsdlException
  {
    // The session is looked up on every call, so each wrapper runs against whatever session the
    // current user holds at that moment.
    String session = JMXHelper.getSessionForCurrentUser();

    try
    {
      CallContext.enterSession(session);
      return WsdlDefinitionHelper.getWsdlFromTransport(transportProviderId, serviceRef);
    }
    finally
    {
      // Runs even when the delegate throws a WsdlException, so the session does not stay attached
      // to the thread after the call.
      CallContext.leaveSession();
    }
  }

  public static WsdlBindingOperation[] getWsdlOperations(WsdlBinding wsdlBinding)
  {
    String session = JMXHelper.getSessionForCurrentUser();

    try
    {
      CallContext.enterSession(session);
      return WsdlDefinitionHelper.getWsdlOperations(wsdlBinding);
    }
    finally
    {
      CallContext.leaveSession();
    }
  }

  public static WsdlDefinitions getWsdlDefinitions(Ref wsdlRef)
    throws WsdlException
  {
    // Declared outside the try so the result can be returned after the session has been left.
    WsdlDefinitions wsdlDefs = null;
    String session = JMXHelper.getSessionForCurrentUser();

    try
    {
      CallContext.enterSession(session);
      wsdlDefs = WsdlDefinitionHelper.getWsdlDefinitions(wsdlRef);
    }
    finally
    {
      CallContext.leaveSession();
    }

    return wsdlDefs;
  }

  /**
   * Returns the ServiceDefinition produced by WsdlDefinitionHelper.update. The parameter is
   * reassigned, so callers should use the returned definition, which may not be the same object
   * that was passed in.
   */
  public static ServiceDefinition update(
    ServiceDefinition service, WsdlDefinitions wsdlDefs, Ref wsdlRef,
    String namespace, String localname, boolean isPort)
    throws WsdlException
  {
    String session = JMXHelper.getSessionForCurrentUser();

    try
    {
      CallContext.enterSession(session);
      service = WsdlDefinitionHelper.update(service, wsdlDefs, wsdlRef, namespace, localname, isPort);
    }
    finally
    {
      CallContext.leaveSession();
    }

    return service;
  }

  /**
   * Overload that takes a WsdlDescription instead of a stored WSDL reference, with the same
   * session handling.
   */
  public static WsdlDefinitions getWsdlDefinitions(WsdlDescription wsdlDescription)
    throws WsdlException
  {
    String session = JMXHelper.getSessionForCurrentUser();

    try
    {
      CallContext.enterSession(session);
      return WsdlDefinitionHelper.getWsdlDefinitions(wsdlDescription);
    }
    finally
    {
      CallContext.leaveSession();
    }
  }

  /**
   * isSoap12 is passed straight through to the delegate, as it is in the other SOAP-related
   * wrappers below.
   */
  public static SoapBindingOperation getSoapOperation(WsdlBindingOperation wsdlBindingOperation, boolean isSoap12)
  {
    String session = JMXHelper.getSessionForCurrentUser();

    try
    {
      CallContext.enterSession(session);
      return WsdlDefinitionHelper.getSoapOperation(wsdlBindingOperation, isSoap12);
    }
    finally
    {
      CallContext.leaveSession();
    }
  }

  public static boolean isSoapRPC(WsdlBinding wsdlBinding, boolean isSoap12)
  {
    String session = JMXHelper.getSessionForCurrentUser();

    try
    {
      CallContext.enterSession(session);
      return WsdlDefinitionHelper.isSoapRPC(wsdlBinding, isSoap12);
    }
    finally
    {
      CallContext.leaveSession();
    }
  }

  public static boolean isSoapDocument(WsdlBinding wsdlBinding, boolean isSoap12)
  {
    String session = JMXHelper.getSessionForCurrentUser();

    try
    {
      CallContext.enterSession(session);
      return WsdlDefinitionHelper.isSoapDocument(wsdlBinding, isSoap12);
    }
    finally
    {
      CallContext.leaveSession();
    }
  }

  public static WsdlPart[] getWsdlBodyMessageParts(WsdlBindingMessage message)
    throws WsdlException
  {
    String session = JMXHelper.getSessionForCurrentUser();

    try
    {
      CallContext.enterSession(session);
      return WsdlDefinitionHelper.getWsdlBodyMessageParts(message);
    }
    finally
    {
      CallContext.leaveSession();
    }
  }

  public static SoapBody getWsdlSoapMessage(WsdlBindingOperation operation, boolean isSoap12)
  {
    String session = JMXHelper.getSessionForCurrentUser();

    try
    {
      CallContext.enterSession(session);
      return WsdlDefinitionHelper.getWsdlSoapMessage(operation, isSoap12);
    }
    finally
    {
      CallContext.leaveSession();
    }
  }

  /**
   * Passes false for isSoap12 when the caller supplies only a message. No session is entered here
   * because the two-argument overload does that.
   */
  public static SoapHeader[] getWsdlHeaderMessageParts(WsdlBindingMessage message)
  {
    return getWsdlHeaderMessageParts(message, false);
  }

  public static SoapHeader[] getWsdlHeaderMessageParts(WsdlBindingMessage message, boolean isSoap12)
  {
    String session = JMXHelper.getSessionForCurrentUser();

    try
    {
      CallContext.enterSession(session);
      // The delegate is getWsdlSoapHeaders, although this wrapper's name refers to message parts.
      return WsdlDefinitionHelper.getWsdlSoapHeaders(message, isSoap12);
    }
    finally
    {
      CallContext.leaveSession();
    }
  }

  /**
   * Takes the whole WsdlDefinitions together with the header and hands both to the delegate inside
   * the user's session.
   */
  public static WsdlPart getWsdlHeaderMessagePart(WsdlDefinitions wsdldefs, SoapHeader header)
  {
    String session = JMXHelper.getSessionForCurrentUser();

    try
    {
      CallContext.enterSession(session);
      return WsdlDefinitionHelper.getWsdlHeaderMessagePart(wsdldefs, header);
    }
    finally
    {
      CallContext.leaveSession();
    }
  }

}
