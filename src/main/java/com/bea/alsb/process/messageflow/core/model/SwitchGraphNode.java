/*
 * Draws a switch as a multi-group graph node whose children are its cases followed by its optional
 * otherwise. The children are chained top to bottom by output-port links and, where both ports
 * exist, by red links from each node's right port to the next node's left port. Two selectable
 * icons sit in one row at the top right of the border: selecting the add-case icon runs an AddCase
 * command, and selecting the add-default icon runs an AddDefault command. The add-default icon
 * listens to the switch model and shows a disabled picture while an otherwise exists. Dropped
 * cases and entities reach the ISwitch model through insertChild.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.core.EntityGroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.MultiGroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;
import com.bea.alsb.process.messageflow.core.design.entities.ICase;
import com.bea.alsb.process.messageflow.core.design.entities.IOtherwise;
import com.bea.alsb.process.messageflow.core.design.entities.ISwitch;
import com.bea.alsb.process.messageflow.core.internal.NodeMessages;
import com.bea.alsb.process.messageflow.core.internal.graph.commands.AddCase;
import com.bea.alsb.process.messageflow.core.internal.graph.commands.AddDefault;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class SwitchGraphNode extends MultiGroupGraphNode {
    /**
     * Images for the AddCase and AddDefault buttons.
     */
    protected static final String ADD_CASE_IMAGE = "resources/images/graph/add_case_button.gif" ; //$NON-NLS-1$

    /**
     * Hover version of the ADD_CASE icon.
     */
    protected static final String ADD_CASE_HOVER_IMAGE = "resources/images/graph/add_case_button.gif" ; //$NON-NLS-1$

    /**
     * Picture of the add-default icon while the switch has no otherwise; updateIcon and
     * clearPreviousMove set it.
     */
    protected static final String ADD_DEFAULT_IMAGE = "resources/images/graph/add_default_button.gif" ; //$NON-NLS-1$
    
    /**
     * Picture of the add-default icon once the switch has an otherwise; only updateIcon chooses
     * it.
     */
    protected static final String ADD_DEFAULT_DISABLED_IMAGE = "resources/images/graph/add_default_button_disabled.gif" ; //$NON-NLS-1$
    
    /** Factory methods to create add case and add default icons */
    protected GraphImage mAddCaseImage = createAddCaseImage();
    /**
     * Field initializers run after the superclass constructor returns and before the constructor
     * body, so both icons exist before addChild runs, and AddDefaultIconImage reads mProcess at
     * that point to register its listener.
     */
    protected GraphImage mAddDefaultImage = createAddDefaultImage();
    
    /**
     * Overridable hook whose result becomes mAddCaseImage, which getLeftImage returns, so a
     * subclass's image takes the add-case place in the layout.
     */
    protected GraphImage createAddCaseImage()
    {
        return new AddCaseIconImage(this);
    }

    /**
     * Overridable hook whose result becomes mAddDefaultImage, which getRightImage returns.
     */
    protected GraphImage createAddDefaultImage()
    {
        return new AddDefaultIconImage(this);
    }
    
    public SwitchGraphNode(AbstractGraphObject object, INodeManager impl, IProcessModelObject model) {
        super(object, impl, model);
        
        // Adds both icons as children of this composite; getLeftImage and getRightImage hand the
        // same objects to the layout methods.
        addChild(mAddCaseImage);
        addChild(mAddDefaultImage);
    }

    /**
     * Rejects a model object that the given graph object already shows, such as dropping a node
     * onto itself; otherwise accepts only cases and IEntity objects.
     */
    public boolean canInsertChild(IGraphObject gov, IProcessModelObject model) {
        if ((gov != null) && (gov.getModel() == model)) {
            return false;
        }
        return ((model instanceof ICase) || (model instanceof IEntity));
    }

    /**
     * Walks mNodes in order, adds each node to the first list and, for each neighbouring pair,
     * adds up to two links to the second list. With three nodes A, B and C this gives at most four
     * links: a red A-B and B-C link between right and left ports, and a plain A-B and B-C link
     * between output ports. A null mNodes adds nothing.
     */
    protected void createLinks(List<IMutableGraphObject> government, List<IGraphLink> government2)
    {
        if(mNodes == null)
        {
            return;
        }
        GraphLink faultLink;
        IDefaultGraphNode prev = null;
        final int size = mNodes.size();
        for(int ii = 0; ii < size; ii++)
        {
            IDefaultGraphNode cur = mNodes.get(ii);
            ((List) government).add(cur);

            // The red right-to-left link is skipped when either port is missing; the output-port
            // link below has no such check.
            if(prev != null && ((prev.getRightPort() != null) && (cur.getLeftPort() != null)))
            {
                faultLink = new GraphLink(SwitchGraphNode.this, prev.getRightPort(),
                    cur.getLeftPort(), true, Color.RED, true);

                government2.add(faultLink);
            }

            // connect vertically
            if(prev != null)
            {                
                // Uncoloured link from the previous node's output port to this node's output port,
                // which stacks the cases vertically.
                government2.add(new GraphLink(SwitchGraphNode.this, prev.getOutputPort(),
                    cur.getOutputPort(), false, null, false));
            }                    
            prev = cur;
        }
    }
    
    /**
     * Does nothing here, so no links are added after createLinks.
     */
    protected void postCreateLinks(List<IMutableGraphObject> government, List<IGraphLink> government2) {}
    
    // getNonLinkedObjects is the superclass's: it lists the add-case and add-default icons as the
    // group's left and right images (hasLeftImage, getLeftImage); listing them again repeats them.
    
    protected List<? extends IProcessModelObject> getProcessModelChildren() {
        // The cases come first, in the order the model returns them, then the first otherwise if
        // any, so an otherwise always comes last. A switch with two cases and an otherwise yields
        // [case1, case2, otherwise]; with neither the list is empty.
        ArrayList<IProcessModelObject> children = new ArrayList<IProcessModelObject>();
        children.addAll(mProcess.getChildren(ICase.class));
        IOtherwise o = mProcess.getFirstChild(IOtherwise.class);
        if (o != null) {
            children.add(o);
        }
        
        return children;
    } 
    
    
    /**
     * Inserts after the case shown by preceedingChild, or passes a null preceding case when
     * preceedingChild is null; where ISwitch places the new object in that case is up to the
     * model. A model object that is neither an ICase nor an IEntity is ignored.
     */
    public void insertChild( IGraphObject preceedingChild, IProcessModelObject modelObject )
    {
        ICase preceedingCase = null;
        if (preceedingChild != null) {
            assert preceedingChild instanceof EntityGroupGraphNode : "UI cannot add to sequence: " + preceedingChild ; //$NON-NLS-1$
            // The cast takes the preceding child's model to be a case; the assert checks only its
            // graph node type and runs only when assertions are enabled.
            preceedingCase = (ICase)preceedingChild.getModel();
        }
        
        // ICase is tested before IEntity, so an object that is both goes through insertCase.
        if (modelObject instanceof ICase) {
            ICase newcase = (ICase) modelObject;
            ((ISwitch)mProcess).insertCase( preceedingCase, newcase );    
        } 
        else if (modelObject instanceof IEntity) {
            IEntity entity = (IEntity) modelObject;
            ((ISwitch)mProcess).insertEntity( preceedingCase, entity );
        }
    }
    
    /**
     * Does this entity have a left image?
     * 
     * @return always true.
     */
    protected boolean hasLeftImage() {
        return true;
    }

    /**
     * Return the left image.
     * 
     * @return the image for this entity.
     */
    protected GraphImage getLeftImage() {
        return mAddCaseImage;
    }
    
    /**
     * Does this entity have a right image?
     * 
     * @return always true.
     */
    protected boolean hasRightImage() {
        return true;
    }

    /**
     * Return the right image.
     * 
     * @return the image for this entity.
     */
    protected GraphImage getRightImage() {
        return mAddDefaultImage;
    }
    
    /**
     * Position the left image at the right edge of the border bounds, just
     * before the right image.
     * 
     * @param parent
     *            the parent.
     * @param government
     *            the world.
     * @param themagicworld
     *            the layout context.
     */
    protected void layoutLeftImage(IMutableGraphObject parent,
            IMutableGraphObject government,
            ILayoutContext themagicworld) {

        GraphImage image = getLeftImage();
        if (image == null) {
            return;
        }

        // Without border bounds there is nothing to align to, so the icon keeps its current
        // location.
        if (this.getBorderBounds() == null) {
            return;
        }

        // Both icons use the same top offset of 13, which keeps them in one row.
        final int insHeight = 13;
        // With border x 10, width 200 and both icons 16 wide: 10 + 200 - 16 = 194, minus the right
        // icon's 16 gives 178, so the add-case icon ends where the add-default icon starts.
        int insWidth = this.getBorderBounds().x
                + this.getBorderBounds().width
                - image.getSize().width;
        
        if (getRightImage() != null) {
            insWidth -= getRightImage().getSize().width;
        }
        Point location = new Point(insWidth, insHeight);
        image.setLocation(location);
    }

    /**
     * Position the right image at the right edge of the border bounds.
     * 
     * @param parent
     *            the parent.
     * @param government
     *            the world.
     * @param themagicworld
     *            the layout context.
     */
    protected void layoutRightImage(IMutableGraphObject parent,
            IMutableGraphObject government,
            ILayoutContext themagicworld) {

        GraphImage image = getRightImage();
        if (image == null) {
            return;
        }

        if (this.getBorderBounds() == null) {
            return;
        }

        final int insHeight = 13;
        // With border x 10, width 200 and a 16-wide icon the add-default icon goes at 194, flush
        // with the border's right edge.
        final int insWidth = this.getBorderBounds().x
                + this.getBorderBounds().width
                - image.getSize().width;
        Point location = new Point(insWidth, insHeight);
        image.setLocation(location);
    }
    
    /**
     * Adds the bottom gap only for two or more child nodes; zero or one child, or a null mNodes,
     * gives 0.
     */
    protected int getBottomGap() {
        if (mNodes != null && mNodes.size() > 1) {
            return BOTTOM_GAP;
        }
        return 0;
    }
    
    
    /**
     * Tells the graph which case is being processed.
     */
    private GroupGraphNode.IndicatorNode currentCase = null;
    
    /**
     * Only stored here; getCurrentCase is the only reader in this class.
     */
    public void setCurrentCase(GroupGraphNode.IndicatorNode currentCase) {
        this.currentCase = currentCase;
    }
    
    public GroupGraphNode.IndicatorNode getCurrentCase() {
        return currentCase;
    }

    /**
     * Clickable icon that adds a case: each time it becomes selected it refreshes and then
     * performs an AddCase command built once on the owning composite's graph model.
     */
    protected class AddCaseIconImage extends GraphImage {
        
        private AddCase addCase;
        
        public AddCaseIconImage(final AbstractGraphObjectComposite object) {
            super(object, ADD_CASE_IMAGE);

            addCase = new AddCase(object.getGraphModel());
        }

        /**
         * Same as the other constructor but with a caller-chosen image resource.
         */
        public AddCaseIconImage(final AbstractGraphObjectComposite object, final String icon) {
            super(object, icon);

            addCase = new AddCase(object.getGraphModel());
        }

        /**
         * Handle the selection of this object; selecting it adds a case.
         * 
         * @param set
         *            set or removal of selection.
         */
        @Override
        public void setSelection(boolean set) {
            super.setSelection(set);
            
            if (set) {
                // refresh runs before every perform; a deselection does nothing beyond the
                // superclass call.
                addCase.refresh();
                addCase.perform();
            }
        }
        
        /**
         * Restores the add-case picture, firing an IMAGE change event only when the resource is
         * not already that constant, so repeated calls do not fire events.
         */
        public void clearPreviousMove()
        {
            // already set
            if(GraphConstants.getImageResource(this.attributes) == ADD_CASE_IMAGE)
            {
                return;
            }
            GraphConstants.setImageResource(this.attributes, ADD_CASE_IMAGE);
            this.fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
        }
        
        /**
         * Set to "hover" image.
         */
        public void setMoveImage()
        {
            // already set
            if(GraphConstants.getImageResource(this.attributes) == ADD_CASE_IMAGE)
            {
                return;
            }
            GraphConstants.setImageResource(this.attributes, ADD_CASE_IMAGE);
            this.fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
        }

        public String getToolTipText() {
            return NodeMessages.AddCaseButton_tooltip;
        }

        /**
         * Marks the icon selectable in its attributes, which lets it take the setSelection(true)
         * call that runs the command.
         */
        protected void initAttributes() {
            GraphConstants.setSelectable(this.attributes, true);
        }
    }
    
    /**
     * Clickable icon that adds an otherwise through AddDefault and whose picture follows the
     * model: a listener registered on the switch at construction reruns updateIcon on every child
     * insert, replacement or removal. The listener stays registered until cleanup is called.
     */
    protected class AddDefaultIconImage extends GraphImage {
        private AddDefault addDefault;
        
        private DefaultChangedListener mListener = null;
        /**
         * Create a new add default icon for the given composite.
         * 
         * @param object
         *            the composite owning this icon.
         */
        public AddDefaultIconImage(final AbstractGraphObjectComposite object) {
            super(object, ADD_DEFAULT_IMAGE);

            addDefault = new AddDefault(object.getGraphModel());
            mListener = new DefaultChangedListener();
            // Registers on the switch model itself, so changes to its children reach updateIcon.
            SwitchGraphNode.this.mProcess.addProcessModelObjectListener(mListener);
            // Sets the first picture from the current model, since the listener only reacts to
            // later changes.
            updateIcon();
        }
        
        /**
         * Handle the selection of this object; selecting it adds a default case.
         * 
         * @param set
         *            set or removal of selection.
         */
        @Override
        public void setSelection(boolean set) {
            super.setSelection(set);
            
            // Each selection refreshes and then performs the AddDefault command; deselection does
            // nothing more.
            if (set) {
                addDefault.refresh();
                addDefault.perform();
            }
        }
        
        /**
         * Sets the enabled add-default picture and fires an IMAGE event unless that picture is
         * already set; unlike updateIcon it does not look at whether an otherwise exists.
         */
        public void clearPreviousMove()
        {
            // already set
            if(GraphConstants.getImageResource(this.attributes) == ADD_DEFAULT_IMAGE)
            {
                return;
            }
            GraphConstants.setImageResource(this.attributes, ADD_DEFAULT_IMAGE);
            this.fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
        }

        
		/**
		 * Removes the listener registered in the constructor; skipped when mProcess is null.
		 */
		public void cleanup() {
			if (SwitchGraphNode.this.mProcess != null) {
				SwitchGraphNode.this.mProcess.removeProcessModelObjectListener(mListener);
			}
		}

		public String getToolTipText() {
            return NodeMessages.AddDefaultButton_tooltip;
        }

        protected void initAttributes() {
            GraphConstants.setSelectable(this.attributes, true);
        }

        private void updateIcon() {
            ICase defaultCase = null;
            // No otherwise in the switch gives the enabled picture; an existing otherwise gives
            // the disabled one.
            String icon = ((ISwitch)SwitchGraphNode.this.mProcess).getOtherwise() == null ? ADD_DEFAULT_IMAGE : ADD_DEFAULT_DISABLED_IMAGE;
            setImageResource(icon);
        }
        
        /**
         * Any child insert, replacement or removal reruns updateIcon, whatever kind of child
         * changed; property changes are ignored.
         */
        class DefaultChangedListener implements IProcessModelObjectListener {

    		public void propertyChanged(ProcessObjectPropertyChangeEvent evt) {
    			//not interested
    		}

    		public void childInserted(IProcessModelObject modelObject,
    				IProcessModelObject parent, IProcessModelObject sibling) {
    			updateIcon();
    		}

    		public void childReplaced(IProcessModelObject modelObject,
    				IProcessModelObject parent, IProcessModelObject sibling) {
    			updateIcon();
    		}

    		public void childRemoved(IProcessModelObject parent,
    				IProcessModelObject modelObject) {
    			updateIcon();
    		}
        	
        }
    }
    
    

}
