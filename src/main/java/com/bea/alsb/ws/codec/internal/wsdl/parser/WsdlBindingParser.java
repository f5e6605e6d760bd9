/*
 * Picks the parser for one named WSDL binding. It looks the binding up in the definitions and
 * hands it to the XML parser or the SOAP parser according to its kind, testing for XML first. The
 * service entry point first rejects any service that declares a feature.
 */
package com.bea.alsb.ws.codec.internal.wsdl.parser;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.internal.Messages;
import com.bea.alsb.ws.codec.internal.spi.IService;
import com.bea.alsb.ws.codec.internal.spi.ServiceFeature;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;

import java.util.Set;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;

public class WsdlBindingParser
{
  /**
   * Both delegate parsers are created once per instance and reused for every parse call.
   */
  private XmlBindingParser _xmlParser = new XmlBindingParser();
  private SoapBindingParser _soapParser = new SoapBindingParser();
  
  public IWsdlBinding parse(IService service)
    throws CodecException
  {
    validateFeatures(service.getFeatures());
    WsdlDefinitions definitions = service.getWsdlDefinitions();
    return parse(definitions, service.getWsdlBindingName());
  }
  
  public IWsdlBinding parse(WsdlDefinitions definitions, QName name)
    throws CodecException
  {
    WsdlBinding binding = definitions.getBindings().get(name);
    if (binding == null)
    {
      String msg = Messages.PARSER_ERROR_LOADING_WSDL_BINDING.toString(new Object[] { name });
      throw new CodecException(msg);
    }
    if (ParserUtils.isXml(binding)) {
      return this._xmlParser.parse(binding);
    }
    if (ParserUtils.isSoap(binding)) {
      return this._soapParser.parse(definitions, binding);
    }
    throw new CodecException(Messages.PARSER_UNKNOWN_BINDING_TYPE.toString());
  }
  
  /**
   * Reports the first element of the set's array form, so when several features are present, the
   * one named follows the set's iteration order.
   */
  private void validateFeatures(Set<ServiceFeature> features)
    throws CodecException
  {
    if (features.size() > 0)
    {
      String msg = Messages.PARSER_UNSUPPORTED_SVC_FEATURE.toString(new Object[] { features.toArray()[0] });
      throw new CodecException(msg);
    }
  }
}
