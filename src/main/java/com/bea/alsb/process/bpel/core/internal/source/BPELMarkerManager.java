/*
 * Sets collapse properties on BPEL source nodes from preferences and keeps marker positions in
 * step with their receptors. After the inherited setup, initialize walks the whole source tree
 * from the manager downward, handling each node's descendants before the node itself. Each node
 * with a PO type has its fully qualified type class name looked up as a boolean preference. Two
 * flyout preferences can also collapse the handlers or declarations of the parent of a
 * fault-handlers or partner-links node.
 */
package com.bea.alsb.process.bpel.core.internal.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.design.types.DataFlyoutType;
import com.bea.alsb.process.bpel.core.design.types.FaultHandlersType;
import com.bea.alsb.process.bpel.core.design.types.LogicFlyoutType;
import com.bea.alsb.process.bpel.core.design.types.PartnerLinksType;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.source.MarkerManager;
import com.bea.alsb.process.common.core.internal.source.MarkerUtils;
import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.preference.IPreferenceStore;

public class BPELMarkerManager extends MarkerManager {
    private IPreferenceStore store = BPMCore.getDefault().getPreferenceStore();

    public BPELMarkerManager(ISourceManager sourceManager) {
        super(sourceManager);
    }

    public void initialize() {
        super.initialize();
        updateChildren(sourceManager);
    }

    private void updateChildren(ISourceNode node) {
        // The raw-type cast only retypes the child list; every child is then assumed to be a
        // BPELSourceReceptor.
        List<ISourceNode> children = (List<ISourceNode>) (List) node.getChildren();
        for (ISourceNode child : children) {
            updateChildren(child);
            BPELSourceReceptor bpelChild = (BPELSourceReceptor)child;

            POType type = bpelChild.getPOType();
            if (type == null) {
                // Untyped nodes are skipped, though their descendants were already handled by the
                // recursive call above.
                continue;
            }
            String typeName = type.getClass().getName();
            if (typeName.equals(FaultHandlersType.class.getName()) && (store.getBoolean(LogicFlyoutType.class.getName()))) {
                setCollapsed((BPELSourceReceptor)bpelChild.getParent(), PropertyCodeRegistry.PC_HANDLERS_COLLAPSED_CODE);
            }
            if (typeName.equals(PartnerLinksType.class.getName()) && (store.getBoolean(DataFlyoutType.class.getName()))) {
                setCollapsed((BPELSourceReceptor)bpelChild.getParent(), PropertyCodeRegistry.PC_DECLARATIONS_COLLAPSED_CODE);
            }
            // This check is independent of the two above, so a fault-handlers node can collapse
            // both its parent and itself.
            if (store.getBoolean(typeName)) {
                setCollapsed(bpelChild, PropertyCodeRegistry.PC_COLLAPSED_CODE);
            }
        }
    }

    private void setCollapsed(BPELSourceReceptor bpelChild, IPropertyCode key) {
        // Nothing is set when a marker for this key already exists; otherwise the value is set to
        // true and the marker lookup is repeated, with its result passed to the one-argument
        // setProperty.
        if (MarkerUtils.findMarker(bpelChild, bpelChild.getSourceManager(), key) == null) {
            bpelChild.setProperty(key, Boolean.valueOf(true));
            bpelChild.setProperty(MarkerUtils.findMarker(bpelChild, bpelChild.getSourceManager(), key));
        }
    }

    protected void updateMarker(IMarker marker) {
        BPELSourceReceptor sourceReceptor = (BPELSourceReceptor)markerToSourceReceptor.get(marker);
        if (sourceReceptor == null) {
            return;
        }
        ILocation location = sourceReceptor.getLocation();

        try {
            int line = Integer.parseInt(location.attributes().get("line"));
            int column = Integer.parseInt(location.attributes().get("column"));

            // Parsing and then rewriting normalizes the text, so a line of "007" is stored as "7";
            // if setting the column fails, the line already written stays.
            marker.setAttribute("line", "" + line);
            marker.setAttribute("column", "" + column);
        } catch (CoreException ce) {
            return;
        }
    }
}
