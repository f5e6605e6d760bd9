/*
 * Holds a literal value either as plain text content or as an embedded XML element of its source
 * node. Each getter reads the source node again on every call and keeps what it read in one of the
 * two fields. hasUserDefinedXML reports true whenever an XML child can be read as a string.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class LiteralNode extends BPELDefaultProcessModelObject
{
  // Last values read from the source node
  private String fLiteralText     = null;
  private String fXMLFragmentText = null;

  public LiteralNode(IProcessModel processModel, ISourceNode localSourceNode)
  {
    super(processModel, localSourceNode);
  }

  public void setLiteralString(String literalString)
  {
    SourceNodeUtils.setTextContent((ProcessModel)getProcessModel(),
      localSourceNode, literalString);
  }

  public String getXMLFragmentString()
  {
    // The field is overwritten on every call, so the returned value always comes straight from the
    // source node.
    fXMLFragmentText = SourceNodeUtils.getChildElementAsString (localSourceNode);

    return fXMLFragmentText;
  }

  public String getLiteralString()
  {
    fLiteralText = SourceNodeUtils.getTextContent (localSourceNode);

    return fLiteralText;
  }

  public void addStringAsXMLFragment(String fragmentString)
  {
    SourceNodeUtils.addStringAsXMLElement((ProcessModel)getProcessModel(),
      localSourceNode, fragmentString);
  }

  /**
   * Return whether or not this PMO has user-defined XML.
   * @return true if this pmo has user-defined xml, false otherwise.
   */
  @Override
  protected boolean hasUserDefinedXML()
  {
    // Calling the getter here also refreshes fXMLFragmentText as a side effect.
    if (this.getXMLFragmentString() != null)
      return true;
    else
      return false;
  }
}
