/*
 * Wraps an alert action's XML configuration for the stage editor as a typed Alert element, either
 * converted from a given action or newly created, and tags it with an action id. When the node is
 * built from an existing action, or once setElement runs, a synchronizer listener that reports the
 * alert's destination reference is registered with the shared synchronizer service.
 * releaseResources unregisters that listener.
 */
package com.bea.alsb.stages.logging.ui.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.logging.ui.types.AlertType;
import com.bea.alsb.ui.common.Utils;
import com.bea.wli.monitoring.alert.AlertSeverityEnum;
import com.bea.wli.sb.stages.alert.config.AlertDocument;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;

import org.apache.xmlbeans.XmlObject;

public class AlertSourceNode extends StageActionSourceNode {
    
    /**
     * Replaced wholesale by setElement; the listener reads this field on each call, so it reports
     * the destination of whichever element is current.
     */
    private AlertDocument.Alert element;

    // Tracks the resource referenced by the alert destination
    private SourceNode.SynchronizerListener synchronizerListener = new SourceNode.SynchronizerListener() {
        protected String getRefName() {
            // Yields the destination ref as a string, or an empty string when the alert has no
            // destination, so an alert without a destination never hands null to the service.
            return element.getDestination() != null ? Utils.convertToString(element.getDestination().getRef()) : "";
        }
    };

    @SuppressWarnings("unused")
    private AlertSourceNode() {

        super(null);
    }

    public AlertSourceNode(ISourceManager sourceManager) {
        this(sourceManager, null, null);
    }

    public AlertSourceNode(ISourceManager sourceManager, ISourceNode parent, BaseActionType actionBase) {
        super(sourceManager, parent);

        if (actionBase != null) {
            // XmlBeans changeType retypes the generic action as an Alert so its alert-specific
            // fields such as destination and severity can be read.
            element = (AlertDocument.Alert) actionBase.changeType(AlertDocument.Alert.type);
            AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
        } else {

            element = AlertDocument.Alert.Factory.newInstance();
        }

        setActionId(element);
    }

    @Override
    protected void releaseResources() {

        super.releaseResources();

        // The anonymous listener holds a reference to this node, so it is removed here; otherwise
        // the service keeps the node reachable after release.
        AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
    }

    public POType getPOType() {
        return new AlertType();
    }

    @Override
    public AlertDocument.Alert getElement() {
        return element;
    }

    public void setElement(XmlObject xmlObject) {

        element = (AlertDocument.Alert) xmlObject;
        // The listener is removed and then added, so the node ends up registered the same way
        // whether or not the constructor had already added it.
        AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
        AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);

        // A missing severity defaults to NORMAL before copy() runs.
        if (element.getSeverity() == null) {
            element.setSeverity(AlertSeverityEnum.NORMAL);
        }

        copy();
    }

    protected ActionSeqType getActions() {
        return null;
    }
}
