/*
 * Status flag on a BPEL node that shows the most severe diagnostic of its model object. updateIcon
 * gathers diagnostics through DesignModelUtilities and looks for any error first, and only when
 * none is found for any warning. It then picks the red, yellow or clear flag. The image attribute
 * is rewritten and an IMAGE change event fired only when the chosen resource is not already set,
 * so repeated calls with unchanged diagnostics fire nothing.
 */
package com.bea.alsb.process.bpel.core.internal.graph.image;

import com.bea.alsb.process.bpel.core.design.DesignModelUtilities;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.image.StatusImage;
import com.bea.alsb.process.common.core.props.IDiagnostics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BPELStatusImage extends StatusImage {
    private static String CLEAR_STATUS_IMAGE = "resources/images/graph/clear_flag.gif";
    private static String ERROR_STATUS_IMAGE = "resources/images/graph/red_flag.svg";
    private static String WARNING_STATUS_IMAGE = "resources/images/graph/yellow_flag.svg";
    private static String COMPLETE_STATUS_IMAGE = "resources/images/graph/greenflag.svg";

    public BPELStatusImage(AbstractGraphObjectComposite parent, IProcessModelObject pmo) {
        super(parent, pmo);
    }

    public String getToolTipText() {
        // Returning null gives the flag no tooltip text of its own.
        return null;
    }

    // compute and set the warning/error icon image
    protected void updateIcon() {
    	// A fresh list on each call keeps diagnostics from earlier calls from piling up.
    	List<IDiagnostics> diags = new ArrayList<IDiagnostics> ();
    	DesignModelUtilities.fillDiagnosticsList(pmo,diags);
    	
        String oldStatus = getImageResource();
        IDiagnostics.DiagnosticType minimumSet = null;

        for (Iterator<IDiagnostics> it = diags.iterator(); it.hasNext(); ) {
        	IDiagnostics d = it.next();
            // Null entries and entries with a null type are skipped rather than dereferenced.
            IDiagnostics.DiagnosticType t = (d != null) ? d.getType() : null;
            if ((t != null) && (t == IDiagnostics.DiagnosticType.ERROR)) {
                minimumSet = t;
                // The first error settles the result, so the scan stops there.
                break;
            }
        }
        // an error takes precedence over any warning
        if (minimumSet == null) {
            for (Iterator<IDiagnostics> it = diags.iterator(); it.hasNext(); ) {
            	IDiagnostics d = it.next();
                IDiagnostics.DiagnosticType t = (d != null) ? d.getType() : null;
                if ((t != null) && (t == IDiagnostics.DiagnosticType.WARNING)) {
                    minimumSet = t;
                    break;
                }
            }
        }
        // Example: diagnostics [WARNING, null, ERROR] give ERROR at index 2, the warning scan is
        // skipped, and the red flag is chosen. [WARNING] alone gives yellow, and an empty list
        // gives the clear flag.
        if ((minimumSet != null) && (minimumSet == IDiagnostics.DiagnosticType.ERROR))
        {
        	// The stored resource is compared to this same constant, and only a different value
        	// leads to an attribute write and an event.
        	if (oldStatus != ERROR_STATUS_IMAGE)
            {
        		GraphConstants.setImageResource(attributes, ERROR_STATUS_IMAGE);
        		fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
            }
        }
        else if ((minimumSet != null) && (minimumSet == IDiagnostics.DiagnosticType.WARNING))
        {
        	if (oldStatus != WARNING_STATUS_IMAGE)
            {
        		GraphConstants.setImageResource(attributes, WARNING_STATUS_IMAGE);
        		fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
            }
        }
        else
        {
        	if (oldStatus != CLEAR_STATUS_IMAGE)
            {
        		GraphConstants.setImageResource(attributes, CLEAR_STATUS_IMAGE);
        		fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
            }
        }
    }

}
