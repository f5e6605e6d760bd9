/*
 * Models a WSDL operation with input and output messages, plus faults keyed by qualified name. An
 * operation counts as one-way exactly when no output is set, so setOutput(null) makes it one-way.
 * The fault map starts unset: getFaults then returns null, and getFault returns null for any name.
 */
package com.bea.alsb.ws.codec.internal.wsdl.model;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.wsdl.IWsdlMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlOperation;

import java.util.Map;

import javax.xml.namespace.QName;

public abstract class BaseOperation<M extends IWsdlMessage, F extends IWsdlMessage>
    implements IWsdlOperation<M, F>
{
  protected String _name;
  protected M _input;
  protected M _output;
  protected Map<QName, F> _faults;

  protected BaseOperation(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  public boolean isOneWay()
  {
    return _output == null;
  }

  public M getInput()
  {
    return _input;
  }

  public void setInput(M input)
  {
    _input = input;
  }

  public M getOutput()
  {
    return _output;
  }

  public void setOutput(M output)
      throws CodecException
  {
    _output = output;
  }

  public Map<QName, F> getFaults()
  {
    return _faults;
  }

  public void setFaults(Map<QName, F> faults)
  {
    _faults = faults;
  }

  public F getFault(QName name)
  {
    return _faults == null ? null : _faults.get(name);
  }
}
