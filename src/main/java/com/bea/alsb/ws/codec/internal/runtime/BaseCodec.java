/*
 * Holds the WSDL operation, the codec context and that context's XML data handler, which concrete
 * codecs share. The handler is fetched once at construction. getOperation casts, unchecked, to
 * whatever operation subtype the caller assigns it to.
 */
package com.bea.alsb.ws.codec.internal.runtime;

import com.bea.alsb.ws.codec.ICodec;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.wsdl.IWsdlOperation;
import com.bea.alsb.ws.codec.xml.IXmlDataHandler;

public abstract class BaseCodec implements ICodec {

  protected IWsdlOperation _operation;
  protected ICodecContext _context;
  protected IXmlDataHandler _dataHdlr;

  protected BaseCodec(IWsdlOperation operation, ICodecContext context) {
    _operation = operation;
    _context = context;
    _dataHdlr = context.getDataHandler();
  }

  public <O extends IWsdlOperation> O getOperation() {
    return (O) _operation;
  }
}
