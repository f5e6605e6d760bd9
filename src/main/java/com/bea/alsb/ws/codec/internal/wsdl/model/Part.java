/*
 * Value holder for a message part's name, kind and type QName. All three are set in the
 * constructor, and the class offers no way to change them.
 */
package com.bea.alsb.ws.codec.internal.wsdl.model;

import com.bea.alsb.ws.codec.wsdl.IWsdlPart;

import javax.xml.namespace.QName;

/**
 * WSDL message part: name, kind and type.
 */
public class Part
    implements IWsdlPart
{
  private String _name;
  private Kind _kind;
  private QName _type;

  public Part(String name, Kind kind, QName type)
  {
    _name = name;
    _kind = kind;
    _type = type;
  }

  public String getName() { return _name; }
  public Kind getKind() { return _kind; }
  public QName getType() { return _type; }
}
