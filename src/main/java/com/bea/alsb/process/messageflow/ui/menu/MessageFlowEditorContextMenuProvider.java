/*
 * Builds the right-click menu of the message flow graph editor. buildContextMenu either shows only
 * the breakpoint actions and Save As, when the mouse is over a visible breakpoint image, or shows
 * the standard edit actions plus three insert submenus filled from the menu service and the stage
 * factories. Menu structure comes from IMenuItem parent chains, which getParentMenu turns into
 * slash-separated paths; both buildSubMenus and buildInsertMenu use it, so category submenus must
 * exist before insert actions are placed. A static exclusion set, shared by every instance, hides
 * the listed contribution ids through allowItem.
 */
package com.bea.alsb.process.messageflow.ui.menu;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.editpart.GraphModelEditPart;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.commands.InsertNode;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.image.BreakpointImage;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.graph.MessageFlowNodeManager;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.CollapseAll;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.EnableDisableBreakpoint;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.ExpandAll;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.ToggleBreakpoint;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.Undoable;
import com.bea.alsb.process.messageflow.core.service.IMenuItem;
import com.bea.alsb.process.messageflow.core.service.IMenuService;
import com.bea.alsb.process.messageflow.core.service.IStageFactory;
import com.bea.alsb.process.messageflow.ui.internal.EditorMessageFlowMessages;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorPart;

/**
 * Message Flow editor context menu builder.
 */
public class MessageFlowEditorContextMenuProvider extends ContextMenuProvider {
  private ActionRegistry actionRegistry;
  private EditorPart editorPart;
  /**
   * Fetched once when the class loads and shared by all instances; getParentMenu uses it to walk
   * up parent ids.
   */
  private static IMenuService menuService;
  /**
   * Id of the separator group that holds the three insert submenus and any insert action that
   * finds no category submenu.
   */
  private static final String GROUP_INSERT = "group.insert";	
  private static final String INSERT = EditorMessageFlowMessages.MessageFlowEditorContextMenuProvider_insert_menu_text;
  private static final String INSERT_INTO = EditorMessageFlowMessages.MessageFlowEditorContextMenuProvider_insert_into_menu_text;
  private static final String INSERT_AFTER = EditorMessageFlowMessages.MessageFlowEditorContextMenuProvider_insert_after_menu_text;
  /**
   * Parent id that marks a menu item or stage factory as sitting directly under the insert menus
   * rather than in a nested category.
   */
  private static final String DEFAULT_MENU_ID = "com.bea.alsb.process.messageflow.core.menu.insert";
  private static final String GROUP_DEBUG =  "group.debug";
  private static final String GROUP_EXPANDCOLLAPSE =  "group.expandcollapse";
  /**
   * Static, so ids added by any provider hide items in every provider's menu; being a set, the
   * re-adding done by each constructor changes nothing after the first time.
   */
  private static Set<String> exclusionSet;
  /**
   * Contribution ids to hide from the editor's menu; allowItem checks these.
   */
  private static String[] defaultExclusionList = { "replaceWithMenu", "compareWithMenu",
    "ValidationAction", "team.main" , "org.eclipse.jst.ws.atk.ui.webservice.category.popupMenu",
	"org.eclipse.tptp.platform.analysis.core.ui.internal.actions.MultiAnalysisActionDelegate",
	"org.eclipse.debug.ui.contextualLaunch.run.submenu", "org.eclipse.debug.ui.contextualLaunch.debug.submenu",
	"org.eclipse.debug.ui.contextualLaunch.profile.submenu"};

  static {
    menuService = CorePlugin.getMenuService();
    exclusionSet = new HashSet<String>();
  }

  public MessageFlowEditorContextMenuProvider(EditorPart editorPart,
    EditPartViewer viewer, ActionRegistry registry) {
    super(viewer);
    // Every getAction call reads the registry, so a null registry is refused at construction.
    if (registry == null) throw new IllegalArgumentException();
    actionRegistry = registry;
    this.editorPart = editorPart;
    addDefaultExclusions();
  }

  /**
   * Return the graph model of current diagram  
   *
   * @return GraphModel
   */
  public GraphModel getGraphModel() {
    // Assumes the viewer's contents edit part is a GraphModelEditPart; the cast throws
    // ClassCastException otherwise.
    return (GraphModel) ((GraphModelEditPart) getViewer().getContents())
      .getGraphModel();
  }

  private IAction getAction(String actionId) {
    return actionRegistry.getAction(actionId);
  }

  /*
   * Builds the breakpoint, cut, copy, paste, delete, rename, save as,
   * insert and expand/collapse entries.
   * @see org.eclipse.gef.ContextMenuProvider#buildContextMenu(org.eclipse.jface.action.IMenuManager)
   */
  public void buildContextMenu(IMenuManager menu) {
    GEFActionConstants.addStandardActionGroups(menu);
    // The breakpoint and expand/collapse actions are created anew each time the menu is built, so
    // they act on the current graph model.
    final IAction toggleBreakpoint = new GenericAction(
    	editorPart, new ToggleBreakpoint(getGraphModel()), (org.osgi.framework.Bundle) null);
	final IAction enableDisableBreakpoint = new GenericAction(
		editorPart, new EnableDisableBreakpoint(getGraphModel()), (org.osgi.framework.Bundle) null);
	final IAction expandAll = new GenericAction(editorPart, new  ExpandAll(getGraphModel()), (org.osgi.framework.Bundle) null);
	final IAction collapseAll = new GenericAction(editorPart, new CollapseAll(getGraphModel()), (org.osgi.framework.Bundle) null);
	
    // Hovering a visible breakpoint gives a short menu with only the debug actions and Save As;
    // the edit and insert entries are skipped.
    if (isMouseOverBreakpoint()){
    	menu.appendToGroup(IWorkbenchActionConstants.MB_ADDITIONS, new Separator(GROUP_DEBUG));
		menu.appendToGroup(GROUP_DEBUG, toggleBreakpoint);
		menu.appendToGroup(GROUP_DEBUG, enableDisableBreakpoint);
		menu.appendToGroup(GEFActionConstants.GROUP_SAVE,
				getAction(ActionFactory.SAVE_AS.getId()));
    } else {

      // Null unless exactly one node is selected; in that case no insert actions are added and
      // only the category submenus from buildSubMenus fill the insert menus.
      IDefaultGraphNode finalInsertionPoint = getSingleSelectedDefaultGraphNode();
      menu.appendToGroup(GEFActionConstants.GROUP_COPY, getAction(ActionFactory.CUT
        .getId()));
      menu.appendToGroup(GEFActionConstants.GROUP_COPY, getAction(ActionFactory.COPY
        .getId()));
      menu.appendToGroup(GEFActionConstants.GROUP_COPY, getAction(ActionFactory.PASTE
        .getId()));
      
      menu.appendToGroup(GEFActionConstants.GROUP_EDIT, getAction(ActionFactory.DELETE
        .getId()));
      
      menu.appendToGroup(GEFActionConstants.GROUP_EDIT, getAction(ActionFactory.RENAME
              .getId()));

      menu.appendToGroup(GEFActionConstants.GROUP_SAVE,
        getAction(ActionFactory.SAVE_AS.getId()));
      
      // The label doubles as the id, which is why getParentMenu and buildInsertMenu can find these
      // menus with findMenuUsingPath on the label text.
      final MenuManager insert = new MenuManager(INSERT, INSERT);
      final MenuManager insertInto = new MenuManager(INSERT_INTO, INSERT_INTO);
      final MenuManager insertAfter = new MenuManager(INSERT_AFTER, INSERT_AFTER);
      menu.appendToGroup(GEFActionConstants.GROUP_EDIT, new Separator(GROUP_INSERT));
      menu.appendToGroup(GROUP_INSERT, insert);
      menu.appendToGroup(GROUP_INSERT, insertInto);
      menu.appendToGroup(GROUP_INSERT, insertAfter);
      
      // Must run after the three insert menus are appended, since it finds them by path, and
      // before buildInsertMenu, which places actions into the category submenus created here.
      buildSubMenus(menu);
     
      if (finalInsertionPoint != null) {
        try {
        	// For a group's indicator node the parent group gets two passes under Insert: one with
        	// no node to insert after, and one inserting after the indicator.
        	if (finalInsertionPoint instanceof GroupGraphNode.IndicatorNode){
        		buildInsertMenu((GroupGraphNode) finalInsertionPoint.getParent(), null,menu, INSERT);
            	buildInsertMenu((GroupGraphNode) finalInsertionPoint.getParent() ,
            			(DefaultGraphNode) finalInsertionPoint,menu, INSERT);
        	} else {
        		// A selected group also offers insertion into itself; every selected node then
        		// offers insertion after it within its parent group.
        		if (finalInsertionPoint instanceof GroupGraphNode)
        			buildInsertMenu((GroupGraphNode) finalInsertionPoint, null,
        					menu, INSERT_INTO);
        		buildInsertMenu((GroupGraphNode) finalInsertionPoint.getParent(),
        				(DefaultGraphNode) finalInsertionPoint,menu, INSERT_AFTER);
        	}
        } catch (Exception e) {
          // A failure while filling the insert menus is printed, and the debug and expand/collapse
          // groups are still added below.
          e.printStackTrace();
        }
      }
       
      menu.appendToGroup(IWorkbenchActionConstants.MB_ADDITIONS, new Separator(GROUP_DEBUG));
      menu.appendToGroup(GROUP_DEBUG, toggleBreakpoint);
      menu.appendToGroup(GROUP_DEBUG, enableDisableBreakpoint);
      
      menu.appendToGroup(IWorkbenchActionConstants.MB_ADDITIONS, new Separator(GROUP_EXPANDCOLLAPSE));
      menu.appendToGroup(GROUP_EXPANDCOLLAPSE, expandAll);
      menu.appendToGroup(GROUP_EXPANDCOLLAPSE, collapseAll);
    }
    
  }
  /**
   * Creates the category submenus declared by the menu service. An item whose parent is the
   * default insert menu is copied under each of Insert, Insert Into and Insert After; any other
   * item goes under the path of its ancestors. The path lookup needs a parent's submenu to be
   * added already when its children are reached.
   */
  private void buildSubMenus(IMenuManager rootMenu){
	  final List menuItems = CorePlugin.getMenuService().getMenuItems();
	  Iterator i = menuItems.iterator();
	  while (i.hasNext()){
		  final IMenuItem item = (IMenuItem) i.next();
		  if (item.getParentId().equals(DEFAULT_MENU_ID)){
			final MenuManager subMenuInsert = new MenuManager(item.getLabel(), item.getId());  
			final IMenuManager mngrInsert = getParentMenu(rootMenu, item, INSERT);
	        mngrInsert.add( subMenuInsert);
			
			final MenuManager subMenuInsertInto = new MenuManager(item.getLabel(), item.getId());  
			final IMenuManager mngrInsertInto = getParentMenu(rootMenu, item, INSERT_INTO);
			mngrInsertInto.add( subMenuInsertInto);
			
			final MenuManager subMenuInsertAfter = new MenuManager(item.getLabel(), item.getId());  
			final IMenuManager mngrInsertAfter = getParentMenu(rootMenu, item, INSERT_AFTER);
			mngrInsertAfter.add( subMenuInsertAfter);
		  } else {
	        MenuManager subMenu = new MenuManager(item.getLabel(), item.getId());  
	        IMenuManager mngr = getParentMenu(rootMenu, item, "");
	        mngr.add(subMenu);
		  }
		  
	  }
	 
  }
  
  /**
   * Finds the menu manager an item belongs under. A top-level insert category resolves to the
   * submenu named by subMenuInserItem; for any other parent the chain of parent ids is joined root
   * first, e.g. parent b whose parent a has no parent gives the path "a/b/", which is looked up
   * from rootMenu. A null item or null parent id returns rootMenu.
   */
  private IMenuManager getParentMenu(IMenuManager rootMenu, IMenuItem item, String subMenuInserItem ){
	 // special cases
	 if (item == null) return rootMenu;
	 String parentId = item.getParentId();
	 if (parentId == null) return rootMenu;
	 if (parentId.equals(DEFAULT_MENU_ID)){
		 if (subMenuInserItem.equals(INSERT)) {
		   return rootMenu.findMenuUsingPath(INSERT);
		 } else 
		 if (subMenuInserItem.equals(INSERT_INTO)) {
		 	 return rootMenu.findMenuUsingPath(INSERT_INTO);
		 } else if (subMenuInserItem.equals(INSERT_AFTER)) {
		 	 return rootMenu.findMenuUsingPath(INSERT_AFTER);
		 }
	 }
	  
	 // build the menu path from the chain of parent ids
	 IMenuItem temp = item;
	 StringBuffer path = new StringBuffer();
	 while (true){
		if (parentId == null) break;
		// Inserting at the front keeps the path root first while the loop climbs from the item
		// toward the top.
		path.insert(0, "/");
		path.insert(0, parentId);
		temp = menuService.getMenuItem(parentId);
		parentId = temp.getParentId();
	 }
	 
	 return rootMenu.findMenuUsingPath(path.toString());
  }
   
  /**
   * Adds one action for each stage factory that InsertNode.canAddAfter allows for this group and
   * position; a null nodeToInsertAfter is passed through as is. Returns without adding anything
   * for a null group or the root GraphModel.
   */
  private void buildInsertMenu(GroupGraphNode groupToInsertTo,
		  DefaultGraphNode nodeToInsertAfter,
		  IMenuManager menuToAddTo, String insertMenuType) {
    if (groupToInsertTo == null || (Object) groupToInsertTo instanceof GraphModel)
      return;
    final IMenuService menuService = CorePlugin.getMenuService();
    final List stageFactories = MessageFlowNodeManager.getStageService().getStageFactories();
    final MessageFlowNodeManager mfnm = MessageFlowNodeManager.get();
    Iterator stageFactoryIterator = stageFactories.iterator();
    while (stageFactoryIterator.hasNext()) {
      IStageFactory factory = (IStageFactory) stageFactoryIterator.next();
      com.bea.alsb.process.common.core.design.POType popType = factory.getPOType();
      
      // Create the PO entity then query for validity
      IProcessModel pModel = groupToInsertTo.getModel().getProcessModel();
      // A fresh process model object of the factory's type is created only to test whether that
      // kind of stage may be inserted here.
      IEntity entity = (IEntity) pModel.createProcessModelObject(popType, null, false);
     
      if (InsertNode.canAddAfter(groupToInsertTo, nodeToInsertAfter, entity)){
    	  Undoable undoableAction = null;
    	  IMenuManager subMenuMngr = null;
    	  // Insert After uses InsertAfter; Insert Into and the plain Insert menu both use
    	  // InsertInto and differ only in which submenu receives the action.
    	  if (insertMenuType.equals(INSERT_AFTER)) {
    		  undoableAction = new InsertAfter(mfnm, factory, getGraphModel());
    		 
    		  subMenuMngr = menuToAddTo.findMenuUsingPath(INSERT_AFTER);
    	  } else if (insertMenuType.equals(INSERT_INTO)) {
    		  undoableAction = new InsertInto(mfnm, factory, getGraphModel());
    		  subMenuMngr = menuToAddTo.findMenuUsingPath(INSERT_INTO);
    	  } else { //Default
    		  undoableAction = new InsertInto(mfnm, factory, getGraphModel());
    		  subMenuMngr = menuToAddTo.findMenuUsingPath(INSERT);
    	  }
    	  String menuId = factory.getMenuId();
		  // Factories filed directly under the insert menu go straight into the chosen submenu;
		  // the others go into their category submenu, which is created here if it is not found.
		  if (DEFAULT_MENU_ID.equals(menuId)){
			  subMenuMngr.add(new GenericAction(editorPart, undoableAction,factory.getBundle()));
		  } else {
			  IMenuItem menuItem = menuService.getMenuItem(menuId);
			  IMenuManager mngr = getParentMenu(menuToAddTo, menuItem, insertMenuType);
			  if ( (menuItem != null) && (mngr != null) ){
				  Object subMenu = mngr.findMenuUsingPath(menuItem.getId());
				  if (subMenu == null) {
					  MenuManager temp = new MenuManager(menuItem.getLabel(), menuItem.getId());
					  mngr.add(temp);
					  subMenu = temp;
				  }
				  ((IMenuManager) subMenu).add(new GenericAction(editorPart, undoableAction,factory.getBundle()));
			  } else {
				  // When neither the category item nor its parent menu is found, the action goes
				  // at the top level in the insert group, with a prefix added to its label.
				  undoableAction.setLabel(EditorMessageFlowMessages.MessageFlowEditorContextMenuProvider_add_prefix_label + " " + undoableAction.getLabel());
	    		  menuToAddTo.appendToGroup(GROUP_INSERT,new GenericAction(editorPart, undoableAction,factory.getBundle()));
			  }
    	  }
      }
    }
    
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.action.IMenuManager#allowItem(org.eclipse.jface.action.IContributionItem)
   */
  protected boolean allowItem(IContributionItem item) {
	 // Items without an id are never hidden; listed ones are made invisible, and the superclass
	 // still makes the final decision.
	 if (item.getId() != null ) {
		 if (exclusionSet.contains(item.getId())){
	        item.setVisible(false);
		 }
	 }
	 return super.allowItem(item);
  }
  /**
   * Adds default menu exclusion to global item list
   *
   */
  protected void addDefaultExclusions(){
	for (int i = 0; i < defaultExclusionList.length; i++)
	  exclusionSet.add(defaultExclusionList[i]);
	 
  }
  protected List<? extends DefaultGraphNode> getSelectedNodes() {
    return getGraphModel().getSelectedNodes();
  }
  
  public IProcessModel getProcessModel() {
    return getGraphModel().getProcessModel();
  }
  /**
   * Returns the node only when exactly one is selected; zero or several selected nodes give null.
   */
  protected IDefaultGraphNode getSingleSelectedDefaultGraphNode() {
    List selectedNodes = getSelectedNodes();
    if (selectedNodes.size() == 1)
      return (IDefaultGraphNode) selectedNodes.get(0);
    return null;
  }

  /**
   * True when the object under the mouse is a visible breakpoint image or a direct child of one;
   * false when nothing is under the cursor.
   */
  protected final boolean isMouseOverBreakpoint() {
	final AbstractGraphObject target = getGraphModel().getUnderMouseCursor();
	if (target != null){
    if ((Object) target instanceof BreakpointImage){
    	return ((BreakpointImage) (Object) target).isVisible();
    }
    // The target's direct parent is checked too, so parts drawn inside a visible breakpoint image
    // also count.
    IGraphObject parent = ((IGraphObject) target).getParent();
    if ((parent != null) && (parent instanceof BreakpointImage) && (((BreakpointImage)parent).isVisible())){
    	return true;
    }
	} else {
		return false;
	}
	return false;
	}

}
