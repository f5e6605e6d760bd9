/*
 * A singleton adapter factory that gives element nodes an IXmlElementAdapter built by
 * XmlElementAdapter.create, while createAdapter returns null for every other node type.
 */
package com.bea.alsb.process.bpel.core.source;

import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;

public class XmlElementAdapterFactory extends AbstractAdapterFactory {
  
  
  private XmlElementAdapterFactory() {
    super(IXmlElementAdapter.class, true);
  }


  @Override
  protected INodeAdapter createAdapter(INodeNotifier target) {
    // The cast requires each notifier passed in to also be a DOM Node; a target that is not one
    // throws ClassCastException here.
    Node n = (Node)target;
    if(n.getNodeType() == Node.ELEMENT_NODE){
      return XmlElementAdapter.create((IDOMElement)n);
     }else{
       return null;
     }
  }
  
  private static final XmlElementAdapterFactory instance = new XmlElementAdapterFactory();


  public static XmlElementAdapterFactory getInstance()
  {
    return instance;
  }  

}
