/*
 * Shows a process model as a Swing tree in its own window, opened by test only when the system
 * property show.design.model.browser is exactly "true". The constructor starts one level above the
 * given object when it has a parent, then builds a tree model whose nodes mirror the model's
 * children recursively. Each tree node registers itself as a listener on its model object and
 * turns property changes, inserts and removals into the matching tree-model events, so the view
 * follows edits. The renderer adds palette icons for activities.
 */
package com.bea.alsb.process.bpel.core.internal.graph.test;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.graph.NodeManager;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.SwingImages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class DesignModelBrowser extends JFrame {
	private static final long serialVersionUID = 1L;

	public static void test( IProcessModelObject root ){
		String pname = "show.design.model.browser";
		String pval = System.getProperty( pname );
		if( pval != null && pval.equals("true") ) {
			DesignModelBrowser b = new DesignModelBrowser( root );
			b.setVisible( true );
		}
	}


	DesignModelBrowser (IProcessModelObject root) {
		super("Design Model Browser");

		// Moves up one level only; a parent of the parent is not followed.
		IProcessModelObject rr = root.getParent();
		if( rr != null ) {
			root = rr;
		}
		getContentPane().setLayout( new BorderLayout() );
		DesignTreeModel treeModel = new DesignTreeModel(root);
		JTree tree = new JTree(treeModel);
		tree.setCellRenderer( new MyTreeCellRenderer() );
		tree.setBorder( new EmptyBorder(5,5,5,5) );

		getContentPane().add( new JScrollPane(tree) );

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(3,3,250,440);
		setVisible(true);
	}

	class DesignTreeModel extends DefaultTreeModel {
		private static final long serialVersionUID = 1L;

		public DesignTreeModel( IProcessModelObject processModelObject ){
			super( null );
			ProcessModelTreeNode node = new ProcessModelTreeNode( processModelObject );
			setRoot( node );
		}

		/**
		 * Each node builds its whole subtree in the constructor and registers as a listener on its
		 * model object, so building the root walks and subscribes to the entire model.
		 */
		public class ProcessModelTreeNode implements TreeNode, IProcessModelObjectListener  {
			ProcessModelTreeNode parent;
			private Vector<ProcessModelTreeNode> children;
			private IProcessModelObject model;
			private String asString;

			public ProcessModelTreeNode( IProcessModelObject model ){
				this( null, model );
			}

			public ProcessModelTreeNode( ProcessModelTreeNode parent, IProcessModelObject model ){
				this.model = model;
				this.parent = parent;

				final List<? extends IProcessModelObject> cc = model.getChildren();
				children = new Vector<ProcessModelTreeNode>( cc.size() );
				for( IProcessModelObject child: cc ){
					children.add( new ProcessModelTreeNode( this, child ) );
				}

				model.addProcessModelObjectListener( this );
				updateAsString();
			}

			/**
			 * Looks up a public no-argument getName by reflection; any failure is swallowed and
			 * leaves the caption null, so the label is just "(SimpleName)". Example: a class
			 * a.b.Foo whose name is "x" gives "x (Foo)", and a null name gives "<null> (Foo)".
			 */
			private void updateAsString(){
				String asString = null;
				String objClassName = this.model.getClass().getName();
				String objCaption = null;

				try {
					java.lang.reflect.Method m;
					m = this.model.getClass().getMethod( "getName", new Class[]{} );

					Object name = m.invoke( this.model, new Object[]{} );

					objCaption = (name == null) ? "<null>" : name.toString();
				}
				catch( Exception e ){
				}
				String simpleName = objClassName;
				int simpleNamePos = simpleName.lastIndexOf( '.' );
				if( simpleNamePos >= 0 ) {
					simpleName = simpleName.substring( simpleNamePos+1 );
				}

				if( objCaption == null ){
					asString = "("+simpleName+")";
				} else {
					asString = objCaption+" ("+simpleName+")";
				}
				this.asString = asString;
			}


			/**
			 * Walks parent links, inserting each at the front, so the array runs from the root
			 * down to this node, the order the tree-model fire methods expect.
			 */
			Object [] getPath(){
				Object[] path;
				List<TreeNode> pathList = new ArrayList<TreeNode> (4);
				TreeNode tn = this;
				do {
					pathList.add( 0, tn);
					tn = tn.getParent();
				}
				while(  tn != null );
				path = pathList.toArray();
				return path;
			}




			public TreeNode getChildAt(int childIndex) {
				return children.get( childIndex );
			}

			public int getChildCount() {
				return children.size();
			}

			public TreeNode getParent() {
				return parent;
			}

			public int getIndex(TreeNode node) {
				return children.indexOf( node );
			}

			public boolean getAllowsChildren() {
				return true;
			}

			public boolean isLeaf() {
				if( children.size() == 0 )
					return true;
				return false;
			}

			/**
			 * Enumerates a copy, so inserts or removals during enumeration do not disturb it.
			 */
			public Enumeration children() {
				return new Vector<ProcessModelTreeNode>( children ).elements();
			}






			/**
			 * Refreshes the cached label, then reports the change through the parent's path and
			 * this node's index; the root has no parent and fires no event.
			 */
			public void propertyChanged(ProcessObjectPropertyChangeEvent event) {
				updateAsString();
				if( parent != null ){
					Object path[] = parent.getPath();
					int indexes[] = new int[]{ parent.getIndex(this) };
					Object[] children = {this};

					fireTreeNodesChanged( event.getSource(), path, indexes, children );
				}
			}

			/**
			 * Builds the new child's subtree, places it right after previousSibling, then fires
			 * the insert with its actual index.
			 */
			public void childInserted(
				IProcessModelObject source,
				IProcessModelObject previousSibling,
				IProcessModelObject child)
			{
				ProcessModelTreeNode node = new ProcessModelTreeNode( this, child );
				Object[] objects = new Object[]{ node };
				int idx = 0;
				if( previousSibling != null ){
					boolean found = false;
					// Iterates a copy and counts up to and including the sibling, so idx ends one
					// past it. Example: children A, B, C with previousSibling B gives idx 2,
					// inserting between B and C.
					for( ProcessModelTreeNode childrenNode : new ArrayList<ProcessModelTreeNode>(children) ){
						idx++;
						if( childrenNode.model == previousSibling ){
							found = true;
							break;
						}
					}
					if( found ) {
						children.add( idx, node );
					} else {
						// A sibling not found among the children puts the new node at the end.
						children.add( node );
					}
				} else {
					// No previous sibling means the child becomes the first one.
					children.add( 0, node );
				}
				int[] indexes = new int[]{ getIndex(node) };
				fireTreeNodesInserted( this, getPath(), indexes ,objects );
			}

			public void childReplaced( IProcessModelObject source, IProcessModelObject oldChild, IProcessModelObject newChild) {
			}

			public void childRemoved(IProcessModelObject source, IProcessModelObject child) {
				// Starting at -1 makes idx equal the matched position after the increment, and
				// that same index is reported in the remove event.
				int idx = -1;
				ProcessModelTreeNode found = null;
				for( ProcessModelTreeNode childrenNode : new ArrayList<ProcessModelTreeNode>(children) ){
					idx++;
					if( childrenNode.model == child ){
						found = childrenNode;
						break;
					}
				}
				// A child that is not mirrored here is ignored and fires no event.
				if( found != null ) {
					children.remove( idx );
					Object[] objects = new Object[]{ found };
					int[] indexes = new int[]{ idx };
					fireTreeNodesRemoved( this, getPath(), indexes ,objects );
				}
			}
			public String toString(){
				return asString;
			}
		}
	}

	static class MyTreeCellRenderer extends DefaultTreeCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTreeCellRendererComponent(
			JTree tree,
			Object value,
			boolean sel,
			boolean expanded,
			boolean leaf,
			int row,
			boolean hasFocus
		) {
			// Lets the default renderer set text, colors and icon first, so only the icon is
			// replaced below.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			// Every node in this tree model is a ProcessModelTreeNode, which makes the cast hold
			// for any value passed in.
			DesignModelBrowser.DesignTreeModel.ProcessModelTreeNode node = (DesignModelBrowser.DesignTreeModel.ProcessModelTreeNode ) value;
			IProcessModelObject pmo = node.model;
			if( pmo instanceof IActivity ){
				IActivity act = (IActivity)pmo;
				String paletteImagePath = NodeManager.get().getPaletteImage( act.getPOType() );
				// Activities without a palette image keep the default icon.
				if( paletteImagePath != null ){
					setIcon( new ImageIcon( SwingImages.get().getImage( paletteImagePath ) ) );
				}
			}
			return this;
		}
	}

}
