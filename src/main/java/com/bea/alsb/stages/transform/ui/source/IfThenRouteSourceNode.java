/*
 * If-then action node for route contexts, supplying route-flavoured branch nodes to
 * IfThenSourceNode. The superclass constructor calls the two addChild overloads while reading the
 * XML, once per case and once for a default. Each case node is validated as soon as it is added,
 * while the default is appended without immediate validation.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IRouteActionParent;
import com.bea.alsb.stages.transform.ui.types.IfThenRouteType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.IfThenElseDocument.IfThenElse.Case;

public class IfThenRouteSourceNode extends IfThenSourceNode implements IRouteActionParent {
    private IfThenRouteSourceNode() {
        super(null);
    }

    public IfThenRouteSourceNode(ISourceManager manager) {
        this(manager, null, null);
    }

    public IfThenRouteSourceNode(ISourceManager manager, ISourceNode parent, BaseActionType element) {
        super(manager, parent, element);
    }

    public void addChild(Case element) {
        IfThenCaseRouteSourceNode node = new IfThenCaseRouteSourceNode(manager, this, element);
        // Cases are appended in XML order, so child i matches case i; IfThenSourceNode's
        // setElement and removeChild rely on that.
        children.add(node);
        // Validating here also refreshes this parent through the branch's updateDiagnostics.
        node.updateDiagnostics(node.validate());
    }

    public void addChild(ActionSeqType element) {
        IfThenDefaultRouteSourceNode node = new IfThenDefaultRouteSourceNode(manager, this, element);
        children.add(node);
    }

    public POType getPOType() {
        return new IfThenRouteType();
    }
}
