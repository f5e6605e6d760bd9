/*
 * Holds a binding's type, qualified name and its operations, keyed by operation name. addOperation
 * files an operation under its own name and replaces any earlier one with that name. getOperation
 * looks the name up and throws CodecException instead of returning null when it is absent.
 */
package com.bea.alsb.ws.codec.internal.wsdl.model;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.internal.Messages;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;
import com.bea.alsb.ws.codec.wsdl.IWsdlOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public abstract class BaseBinding<O extends IWsdlOperation>
    implements IWsdlBinding<O>
{
  protected Type _type;
  protected QName _name;
  protected Map<String, O> _operations;

  protected BaseBinding(Type type, QName name)
  {
    _type = type;
    _name = name;
    _operations = new HashMap<>();
  }


  public Type getType()
  {
    return _type;
  }

  public QName getName()
  {
    return _name;
  }

  public List<O> getOperations()
  {
    // Returns a new list in the map's unspecified order, so callers can change it without touching
    // the binding.
    return new ArrayList<>(_operations.values());
  }

  public O getOperation(String name)
      throws CodecException
  {
    O o = _operations.get(name);
    if (o == null) {
      String msg = Messages.CODEC_OPERATION_NOT_FOUND.toString(new Object[]{name});
      throw new CodecException(msg);
    }
    return o;
  }

  public void addOperation(O o)
  {
    _operations.put(o.getName(), o);
  }
}
