/*
 * Lets the user draw a BPEL link from one activity to another in the diagram. While the user
 * drags, a dotted wire is drawn on the scaled feedback layer. The source node's policy creates a
 * ConnectionCommand holding the source and stores it in the request, and the target node's policy
 * takes that same command back and sets its target. When it runs, the command checks the endpoint
 * pair, prompts for a link name and checks the name. It then adds the link to the enclosing flow
 * and to both activities inside one change-manager transaction.
 */
package com.bea.alsb.process.bpel.ui.gef.editpolicy;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.graph.util.LinkValidationHelper;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.props.IChangeManager;

import java.util.ResourceBundle;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RoutingAnimator;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * Edit policy that creates BPEL links between activities.
 */
public class LinkCreationEditPolicy extends GraphicalNodeEditPolicy 
{    
    /**
     * Supplies the warning dialog title and the link-name prompt text.
     */
    private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.swt.internal.bpmcommonmessages");

    /**
     * One color shared by every wire of every policy instance, created lazily in createNewWire.
     */
    private static Color sWireColor;
    
    protected Connection createDummyConnection(Request req) 
    {
        return createNewWire();
    }

    protected Command getConnectionCompleteCommand(CreateConnectionRequest request)
    {
        // This is the command that getConnectionCreateCommand stored on the source side; when no
        // start command was recorded, returning null refuses the target.
        ConnectionCommand cmd = (ConnectionCommand) request.getStartCommand();
        if (cmd == null)
        {
            return null;
        }

        cmd.setTarget((IGraphObject)getHost().getModel());

        return cmd;
    }

    protected Command getConnectionCreateCommand(CreateConnectionRequest request)
    {
        ConnectionCommand cmd = null;
        IGraphObject source = (IGraphObject)getHost().getModel();
        cmd = new ConnectionCommand();
        cmd.setSource(source);
        
        request.setStartCommand(cmd);
        
        return cmd;
    }

    protected IFigure getFeedbackLayer()
    {
        return getLayer("Scaled Feedback Layer");
    }

    /**
     * Because both reconnect methods return null, the end of an existing link cannot be dragged to
     * another node through this policy.
     */
    protected Command getReconnectTargetCommand(ReconnectRequest request)
    {
        return null;
    }

    protected Command getReconnectSourceCommand(ReconnectRequest request)
    {
        return null;
    }
    
    
    public PolylineConnection createNewWire()
    {
        PolylineConnection newWire = new PolylineConnection();

        // The color is recreated if it is missing or already disposed, so a wire never gets a
        // disposed color.
        if (sWireColor == null || sWireColor.isDisposed())
        {
            sWireColor = new Color(null, 0xCC, 0x99, 0x66);
        }
        newWire.setForegroundColor(sWireColor);
        newWire.setLineStyle(SWT.LINE_DOT);
        newWire.setLineWidth(2);
        newWire.addRoutingListener(RoutingAnimator.getDefault());
        return newWire;

    }
    
    
    


    public class ConnectionCommand extends Command
    {
        private IGraphObject target;
        private IGraphObject source;
        private IFlow mFlow;
        private String mLinkName; 
        
        public ConnectionCommand()
        {
            super("Create Link");
        }

        public IGraphObject getTarget()
        {
            return target;
        }

        public IGraphObject getSource()
        {
            return source;
        }

        public void setTarget(IGraphObject target)
        {
            this.target = target;
        }

        public void setSource(IGraphObject source)
        {
            this.source = source;
        }

        /**
         * Always executable, because both validity checks happen inside execute, which shows a
         * warning and returns without changes when one fails.
         */
        public boolean canExecute()
        {
            return true;
        }

        
        public void execute()
        {
            // Both endpoints must wrap IActivity models, or these casts throw.
            IActivity sourceModel = (IActivity) source.getModel();
            IActivity targetModel = (IActivity) target.getModel();
            
            // Source/target validation
            LinkValidationHelper.VALIDATION_CODE code = LinkValidationHelper.isSourceTargetValid(sourceModel, targetModel, (IDefaultGraphNode) source, (IDefaultGraphNode) target);
            
            if (code != LinkValidationHelper.VALIDATION_CODE.VALID)
            {
                MessageDialog.openWarning(Display.getDefault().getActiveShell(), PROPS.getString("warning"), LinkValidationHelper.getErrorMessage(code));
                
                // Do nothing otherwise
                return;
            }
            
            // Add the link to the enclosing flow
            mFlow = sourceModel.getAncestorFlow();
            // A null name skips the rest, as does a source with no ancestor flow.
            mLinkName = source.getGraphModel().getUIContext().promptForText(PROPS.getString("createLinkPrompt"));
            
            // check for wrong context
            if (mLinkName != null && mFlow != null && sourceModel != null && targetModel != null)
            {
                // check name validation
                code = LinkValidationHelper.isLinkNameValid(mLinkName, sourceModel, targetModel);
                
                if (code != LinkValidationHelper.VALIDATION_CODE.VALID)
                {
                    MessageDialog.openWarning(Display.getDefault().getActiveShell(), PROPS.getString("warning"), LinkValidationHelper.getErrorMessage(code));
                    
                    // Do nothing otherwise
                    return;
                }

                IChangeManager cm = mFlow.getChangeManager();
                // The three additions are made between beginChanges, labelled with the command
                // name, and commitChanges.
                cm.beginChanges(getLabel());
                
                // All three calls use the same name; for example, for the name L1 the flow gets
                // link L1, the source activity gets source entry L1 and the target activity gets
                // target entry L1.
                mFlow.addLink(mLinkName);
                sourceModel.addSource(mLinkName);
                targetModel.addTarget(mLinkName);
                
                cm.commitChanges();
            }
        }
    }

    
}
