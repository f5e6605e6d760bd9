/*
 * Defines a menu action that flips the enabled state of a breakpoint on the selected node or on a
 * selected breakpoint image. refresh finds the model object, caches its debug data in a field,
 * enables the action only if a breakpoint exists, and labels it with the opposite of the current
 * state. perform toggles that cached data, so refresh must have run for the current selection
 * before perform is called.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.AssignExtensionGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.image.BreakpointImage;
import com.bea.alsb.process.common.core.props.IDebugData;

import java.util.Iterator;

public class EnableDisableBreakpoint extends BaseAction
{
    /**
     * Set by refresh and read by perform. It keeps the last value refresh assigned, even when
     * refresh then disables the action.
     */
    IDebugData breakpoints;
    
    public EnableDisableBreakpoint(BPELGraphModel model)
    {
        super(model, "enable", null);
    }

    public void refresh()
    {
        DefaultGraphNode n = getSingleSelectedDefaultGraphNode();
        BreakpointImage b = getSingleSelectedBreakpointImage();
        IProcessModelObject mo = null;
        
        if (n!=null)
        {
            // Assign-extension nodes read the breakpoint data of their model's parent, not of
            // their own model.
            if (n instanceof AssignExtensionGraphNode)
            {
                mo = n.getModel().getParent();
            }
            else
            {
                mo = n.getModel();
            }
            
        }
        else if (b!=null)
        {
            mo = b.getModel();
        }
        
        if (mo!=null)
        {
            breakpoints = mo.getSourceInfo().getDebugData();
            
            if (breakpoints!=null && breakpoints.hasBreakpoint())
            {
                setEnabled(true);
                // The label names the action perform will take. For example, an enabled breakpoint
                // shows "disable", and perform then sets enabled to false.
                setLabel(MenuActionMessages.getString(breakpoints.isBreakpointEnabled() ? "disable" : "enable"));
                return;
            }
        }
        
        setEnabled(false);
    }

    public boolean isVisible()
    {
        // Always visible; refresh's enabled state decides whether the item can be used.
        return true;
    }

    public void perform()
    {
        breakpoints.setBreakpointEnabled(!breakpoints.isBreakpointEnabled());
    }

    /**
     * Returns the first breakpoint image found among the selected objects and ignores any others,
     * or null if there is none.
     */
    private BreakpointImage getSingleSelectedBreakpointImage()
    {
        for (Iterator it = getGraphModel().getSelectedObjects().iterator(); it.hasNext();)
        {
            IGraphObject gro = (IGraphObject) it.next();
            
            if (gro instanceof BreakpointImage)
            {
                return (BreakpointImage)gro;
            }
        }
        
        return null;
    }

}
