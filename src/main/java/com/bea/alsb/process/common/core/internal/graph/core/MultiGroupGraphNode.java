package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.CorePlugin;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;
import com.bea.alsb.process.common.core.internal.graph.layout.HorizontalLayout;
import com.bea.alsb.process.common.core.internal.graph.layout.IGraphObjectLayout;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Group node whose branches sit side by side, with an optional left and right image and the title
 * centered above.
 */
public abstract class MultiGroupGraphNode extends GroupGraphNode 
{
	/**
	 * Read once at construction. Branch spacing is read from it on every layout.
	 */
	private IPreferenceStore store = CorePlugin.getDefault().getPreferenceStore();
	

	public MultiGroupGraphNode( AbstractGraphObject parent, INodeManager nodeManager,
	      IProcessModelObject modelObject)
	{
		super( parent, nodeManager, modelObject );
	}
	
	protected IGraphObjectLayout getExpandedLayout() 
	{
		return new MultiGroupLayout();
	}
	
	/////// Customize for each implementation //////
	/**
	 * Returns true if a left image is shown
	 */
	protected boolean hasLeftImage() {
		return false;
	}
	protected boolean hasRightImage() {
		return false;
	}

	protected GraphImage getLeftImage() {
		return null;
	}
	protected GraphImage getRightImage() {
		return null;
	}
	/**
	 * Override to layout the left image
	 * @param context 
	 */
	protected void layoutLeftImage(IMutableGraphObject resizableGraphNode,
			IMutableGraphObject titleTxt, ILayoutContext context)
	{
		GraphImage leftImage = getLeftImage();
		if (leftImage == null)
			return;
		
		Point resizeLoc = resizableGraphNode.getLocation();
		Point titleLoc = titleTxt.getLocation();
		int gap = getLeftGap();
		
		// With child nodes, the left image lines up with the first child's x. The y is always the
		// title height plus TOP_NODE_GAP.
		if ( (mNodes != null) && (mNodes.size() > 0 ))
		{
			Point firstGraphObjLoc = mNodes.get(0).getLocation();
			leftImage.setLocation(new Point(firstGraphObjLoc.x,titleText
					.getSize().height+TOP_NODE_GAP));
		}
		else
		{
			// Without children it sits at the left gap, moved right by how far the node lies right
			// of the title. Example: gap 10, node x 30, title x 5 gives x 35.
			if (resizeLoc.x > titleLoc.x)
			{	
				int xDiff = resizeLoc.x - titleLoc.x;
				leftImage.setLocation(new Point(gap + xDiff, titleText
						.getSize().height+TOP_NODE_GAP));
			}
			else
			{
				leftImage.setLocation(new Point(gap, titleText
						.getSize().height+TOP_NODE_GAP));
			}
		}
	}
	
	/**
	 * Override to layout the right image
	 * @param titleText 
	 */
	protected void layoutRightImage(IMutableGraphObject resizableGraphNode,  
			IMutableGraphObject titleText, ILayoutContext context) {
		
			GraphImage rightImage = getRightImage();
			if(rightImage==null)
				return;
			
            // Without border bounds the right image keeps its current location.
            if(this.getBorderBounds()==null)
                return;
            
			// Right-aligned inside the border at a fixed y of 13. Example: border x 0, width 200
			// and image width 24 give x 176.
			int x = this.getBorderBounds().x + this.getBorderBounds().width
					- rightImage.getSize().width;
			rightImage.setLocation(new Point(x, 13));
	}
	protected int getBottomGap() 
	{
		return BOTTOM_GAP;
	}
	protected int getVerticalBranchAlignment() {
		// 1: center alignment
		return 1;
	}
    
    /**
     * Lays branches out in a row below the title, moves output ports down and stretches shorter
     * branches so all bottoms meet. Returns the row layout's size, or 0x0 for null branches.
     */
    protected Dimension resizeBranches( List<IMutableGraphObject> branches, ILayoutContext context )
    {
        // The x offset is the border x if bounds exist, else breakpoint width plus 5 when the
        // model can break, else 0.
        int xOffset = 0;
        //Take into consideration the image width if we have it
        if(this.getBorderBounds()!=null)
        	xOffset = this.getBorderBounds().x;
		else if(getModel() instanceof IUserActions && ((IUserActions) getModel()).canBreak())
		{
            xOffset = titleBreakpoint.getSize().width + 5;
		}
        
        //Layout children horizontally with predetermined spacing
        HorizontalLayout branchNodeLayout = new HorizontalLayout( this.getBranchSpacing(), getVerticalBranchAlignment() );
        branchNodeLayout.setXOffset(xOffset+(this.getLeftGap()));
        branchNodeLayout.setYOffset(this.getTextGroupDim().height+(this.getTopNodeGap()));
        
        ArrayList<IMutableGraphObject> mutableGraphObjList = new ArrayList<IMutableGraphObject>();
        
        // determine the size based on the sub node groups and the sub node actions
        Dimension nodesSize = new Dimension( 0, 0 );
        
        int maxY=-1;
        boolean sizeChanged=false;
        
        if( branches != null )
        {
            mutableGraphObjList.addAll(branches);
            nodesSize = branchNodeLayout.layout(mutableGraphObjList, context);
            
            //Find the lowest bottom edge of the branches
            for(IMutableGraphObject branch: mutableGraphObjList)
            {
            	int bottomY = branch.getLocation().y+branch.getSize().height;
            	
                if (branch instanceof IDefaultGraphNode)
                {
                	IDefaultGraphNode defBranch=(IDefaultGraphNode)branch;
                	
                	//move the output port down to the bottom of the branch
                	int centerY = defBranch.getOutputPort().getLocation().y; 
                	// An output port above the branch bottom moves down to it. Example: height 100
                	// and port y 60 move the port 40, to y 100.
                	int diff = defBranch.getSize().height-centerY;
                    if( diff> 0){
                		defBranch.getOutputPort().getLocation().y=defBranch.getOutputPort().getLocation().y+diff;
                    	sizeChanged=true;
                    }
                }
                
            	if(bottomY>maxY)
            		maxY=bottomY;
            }
            
             	
            //Now adjust each child so that they all connect at the max y
            for(IMutableGraphObject branch: mutableGraphObjList)
            {
            	int bottomY = branch.getLocation().y+branch.getSize().height;
            	// A branch ending above the lowest bottom is resized by the difference. Example:
            	// maxY 150 and bottom 120 give 0x30.
            	if(maxY>bottomY)
            		branch.resize(new Dimension(0, maxY-bottomY));
            }
        }
        
        if (sizeChanged)
        {
            for(IMutableGraphObject branch: mutableGraphObjList)
            {
                branch.resize(new Dimension(0, 0));
            }
            nodesSize.height+=0;
        }
        
        return nodesSize;
    }
    
	

	protected int getBranchSpacing() {
		// Read on each call. IPreferenceStore returns 0 when the key is unset.
		return store.getInt("com.bea.alsb.process.common.core.preferences.GROUP_SPACE_BETWEEN_BRANCHES");
	}

	/** {inheritDoc} */
	protected List<IMutableGraphObject> getNonLinkedObjects() {
		// The images are added only when hasLeftImage or hasRightImage returns true.
		List<IMutableGraphObject> retval = super.getNonLinkedObjects();
        if (this.hasLeftImage())
        	retval.add(getLeftImage());
        if (this.hasRightImage())
        	retval.add(getRightImage());

		return retval;
	}
	

	/**
	 * Layout our content
	 */
	protected class MultiGroupLayout implements IGraphObjectLayout
	{
		public Dimension layout( List<? extends IMutableGraphObject> nodes,
		      ILayoutContext context )
		{
			mSize = new Dimension( 0, 0 );
			setLocation( new Point( 0, 0 ) );

		    //layout the image images
			Dimension leftImgDim = new Dimension();
			// getLeftImage and getRightImage must not return null when the matching has-method is
			// true. A missing image counts as zero width.
			if(hasLeftImage())
				leftImgDim = getLeftImage().layout(context);
			Dimension rightImgDim = new Dimension();
			if(hasRightImage())
				rightImgDim = getRightImage().layout(context);

			//layout sub branches
			ArrayList<IMutableGraphObject> mutableGraphObjList = new ArrayList<IMutableGraphObject>();
			if ( mNodes != null )
				mutableGraphObjList.addAll(mNodes);

			//Horizontal gaps on both sides
			int rightSide = getLeftGap()+getRightGap();
			
			//gap below the content
			int bottomEdge = getBottomGap();

			//layout the group image decorator objects
			mImageGroupCell.layout(context);
			initGroupDecorators(context);

			Dimension textDim = getTextGroupDim();
			int topEdge =  bottomEdge + textDim.height;

			// determine the size based on the sub node groups and the sub node actions
			Dimension nodesSize = resizeBranches(mutableGraphObjList, context);
			int width = leftImgDim.width + rightImgDim.width + nodesSize.width;
			// The content height is at least Y_GAP, so an empty group keeps some height. Example:
			// nodes height 0, TOP_NODE_GAP 10, Y_GAP 20 give 20.
			int tempHeight = Math.max(nodesSize.height + TOP_NODE_GAP, Y_GAP);
			
			int height = topEdge + tempHeight;

			
			//Create virtual rep of middle image group
			GroupChild leftImage = new GroupChild(MultiGroupGraphNode.this, new Dimension(width, nodesSize.height));
			GroupChild rightImage = new GroupChild(MultiGroupGraphNode.this, new Dimension(textDim));
			
			//Center the text group based the bounds of childrenSize not this node
			int xTextCentered = centerText(leftImage, rightImage, context);
			// The final width is the side gaps plus the centerText result. The earlier sum only
			// sizes the leftImage wrapper.
			width = rightSide + xTextCentered;

			// now update the group node size
			mSize.setSize(new Dimension(width, height));
			// The center x is taken before flyouts may widen the node.
			mCenterXloc = new Point(width/2, 0);
			
			// layout the group images
			layoutGroupDecorators(context);
			
			// layout the images now
	        layoutLeftImage(leftImage, rightImage, context);
			layoutRightImage(leftImage, rightImage, context);
			
			if ((mNodes!=null) && (mNodes.size() == 1)){
				centerChildren();
			}
	
			//Layout flyouts and adjust the total size of this node if necessary
			Dimension flyoutSize = layoutFlyouts(mSize, context);
			// Flyouts may enlarge the node, and their size replaces mSize.
			mSize.setSize(flyoutSize);

			return mSize;
		}
	}
}
