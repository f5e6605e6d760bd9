/*
 * Holds inline XQuery as the text content of this node's source node. Reads and writes go through
 * SourceNodeUtils, so the text lives in the source node and not in a field.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class XQueryText
    extends BPELDefaultProcessModelObject
{
    public XQueryText(
        IProcessModel processModel,
        ISourceNode localSourceNode)
    {
        super(processModel, localSourceNode);
    }

    public String getXQueryText() {
        return SourceNodeUtils.getTextContent(localSourceNode);
    }

    public void setXQueryText(String xqText) {
        // The setter casts the model to ProcessModel, so it relies on the node belonging to that
        // implementation.
        SourceNodeUtils.setTextContent((ProcessModel)getProcessModel(), localSourceNode, xqText);
    }
}
