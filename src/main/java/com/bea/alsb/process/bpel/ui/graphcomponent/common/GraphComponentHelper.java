/*
 * Static helpers for the process graph editor. One finds the WSDL operation a receive, reply or
 * invoke activity refers to, by partner link name and operation name. The other paints the
 * selected tab of a CTabFolder with the current workbench theme's active-tab colors. The two share
 * no state and can be called in any order.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.common;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.graphics.Color;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.themes.ITheme;

public class GraphComponentHelper {
    /**
     * Returns the first operation whose name equals op, taken from the port type of a partner link
     * named pl. It returns null when op, pl or the partner link collection is null, or when
     * nothing matches. Partner links are compared by exact name, and the search continues to later
     * partner links when a matching one yields no operation.
     */
    public static IWSDLOperation findWSDLOperation(IBPELProcessModelObject activity, String pl, String op) {
		Collection partnerLinks = activity.getPartnerLinksInScope(true);
		if (op != null && pl != null && partnerLinks != null) {
			for (Iterator it = partnerLinks.iterator(); it.hasNext();) {
				IPartnerLink partnerLink = (IPartnerLink) it.next();
				if (partnerLink.getName().equals(pl)) {
					IWSDLPortType portType = null;
					// Receive and reply read the port type of the partner link's own role, and
					// invoke reads the partner role's. Any other activity leaves portType null, so
					// that partner link is skipped.
					if (activity instanceof IReceive || activity instanceof IReply)
						portType = partnerLink.getMyRolePortType();
					else if (activity instanceof IInvoke) {
						portType = partnerLink.getPartnerRolePortType();
					}

					if (portType != null) {
						Collection operations = portType.getOperations();
						if (operations != null) {
							for (Iterator it2 = operations.iterator(); it2.hasNext();) {
								IWSDLOperation o = (IWSDLOperation) it2.next();
								if (o.getName().equals(op)) {
									return o;
								}
							}
						}
					}
				}
			}
		}
        return null;
    }
    
    public static void dragGradientonTabFolder(CTabFolder relationshipsTabFolder2){
    	// Every color, the gradient percent and the orientation are read from the current
    	// workbench theme under its active-tab keys.
    	ITheme theme = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme();
    	ColorRegistry colorRegistry = theme.getColorRegistry();
    	relationshipsTabFolder2.setSelectionForeground(colorRegistry.get("org.eclipse.ui.workbench.ACTIVE_TAB_TEXT_COLOR"));
    	// SWT takes one percent value fewer than there are colors. So this two-color gradient,
    	// from ACTIVE_TAB_BG_START to ACTIVE_TAB_BG_END, takes the single ACTIVE_TAB_PERCENT
    	// value, and the boolean chooses a vertical gradient over a horizontal one.
    	relationshipsTabFolder2.setSelectionBackground(new Color[]{colorRegistry.get("org.eclipse.ui.workbench.ACTIVE_TAB_BG_START"),
    																colorRegistry.get("org.eclipse.ui.workbench.ACTIVE_TAB_BG_END")}, 
    																new int[]{theme.getInt("org.eclipse.ui.workbench.ACTIVE_TAB_PERCENT")}, 
    																theme.getBoolean("org.eclipse.ui.workbench.ACTIVE_TAB_VERTICAL"));

    }
}
