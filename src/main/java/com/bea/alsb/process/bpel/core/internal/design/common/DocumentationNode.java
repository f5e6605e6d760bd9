/*
 * Keeps documentation text as the text content of its source node, and keeps a
 * branch-documentation flag as a separate string property.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.design.common.IDocumentationNode;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class DocumentationNode extends BPELDefaultProcessModelObject implements IDocumentationNode
{
  public DocumentationNode(IProcessModel processModel, ISourceNode localSourceNode)
  {
    super(processModel, localSourceNode);
  }

  public void setDocument(String doc)
  {
    SourceNodeUtils.setTextContent((ProcessModel)getProcessModel(),
      localSourceNode, doc);
  }

  public String getDocument()
  {
    return SourceNodeUtils.getTextContent (localSourceNode);
  }

  public boolean isBranchDoc()
  {
    String branchDoc = getStringProperty( PropertyCode.PC_IS_BRANCHDOC);
    // Only the exact string "true" counts as set; a missing property or any other value, such as
    // "TRUE" or "yes", reads as false.
    return branchDoc != null && branchDoc.equals("true");
  }

  public void setIsBranchDoc(boolean isBranchDoc)
  {
    // The flag is always written as "true" or "false", which isBranchDoc reads back exactly.
    setPropertyFromDesignModel( PropertyCode.PC_IS_BRANCHDOC, isBranchDoc ? "true" : "false");
  }
}
