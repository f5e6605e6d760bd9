/*
 * Models a menu group with a label, an optional command, primary tasks, related tasks, secondary
 * action names and nested logical groups. Each instance takes a sequential id from a static
 * counter when it is constructed. getCommand falls back to the first primary task's command when
 * none was set and stores it, and getUrl resolves the command through ActionUrl.getURL. setMenuId
 * pushes one menu id down through all nested groups.
 */
package com.bea.alsb.console.common.support;

import com.bea.alsb.console.common.messages.Text;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.jsp.PageContext;

/**
 * Bean for representing a menu group (i. e. a category).
 */

public class Group
{
	/**
	 * Static and incremented in the constructor, so ids start at 0 and rise by one for each Group
	 * built.
	 */
	private static int GROUP_COUNT = 0;

	private int        _groupId;	
	private Text   _label;          
	private CommandId    _actionCommand;            
	
	/*
	 * Primary Modules Under this Group
	 * 
	 */	
	private ArrayList<Task> _primaryTasks;
	
	/*
	 * 
	 * Related Modules for all the Primary Modules under this Group 
	 * 
	 */	
	private ArrayList<Task>      _relatedModules;

	private ArrayList <Group>      _logicalGroups;	
	private ArrayList<String>      _secondaryTasks;
	/**
	 * Stays -1 until setMenuId is called on this group or on a group it is nested in.
	 */
	private int _menuId;
	private String _modulePrefix; 


	/**
	 * A null label throws IllegalArgumentException; modulePrefix is stored as given, null
	 * included.
	 */
	public Group(Text label, String modulePrefix)
	{	
		if (label == null) throw new IllegalArgumentException();
		
		this._label       = label;	
		this._modulePrefix = modulePrefix;
		this._actionCommand     = null;	
		this._primaryTasks      = new ArrayList<Task> ();
		this._relatedModules = new ArrayList<Task> ();
		this._secondaryTasks   = new ArrayList<String> ();
		this._logicalGroups   = new ArrayList<Group> ();		
		this._menuId = -1;		
		this._groupId     = GROUP_COUNT++;		
	}

	/* Module Related Methods */
	public void addPrimaryTask(Task task) {
		_primaryTasks.add(task);
	}	
	
	public void addPrimaryTask(Text label, CommandId actionName) {
		
		addPrimaryTask(new Task(label, actionName));
	}
	
	/**
	 * Appends without clearing; a null or empty array adds nothing, but null elements inside the
	 * array are added.
	 */
	public void setActions(String[] actions) {
		
		if (actions != null && actions.length > 0)
		   for (int i = 0; i < actions.length; i++) 
			   _secondaryTasks.add(actions[i]);
	}
	
	public void registerAction(String action)
	{
	   if(action != null){
		   _secondaryTasks.add(action);
	   }
	}		
	
	public void addRelated(Task task) {
		
		if(task != null){
			_relatedModules.add(task);
		}		
	}		
	
	public void addRelated(Text label, CommandId action) {
		
		addRelated(new Task(label, action));		
	}	
	
	public void addLogicalGroup(Group group)
	{				
		_logicalGroups.add(group);
	}		
	
	//return the label of the group
	public Text getLabel() { 
		return _label; 
	}	
	
	//return the action command of menu group.
	public CommandId getCommand() { 
		
		// When no command was set, at least one primary task is required or get(0) throws
		// IndexOutOfBoundsException. The result is stored, so tasks added later do not change it.
		if(this._actionCommand == null)
		    this._actionCommand = _primaryTasks.get(0).getCommand();		
		return _actionCommand; 
	}	
	
    public void setCommand(CommandId cmd) {		
		this._actionCommand = cmd; 
	}	
	
	public Iterator iterator()
	{ 
		return _primaryTasks != null ? _primaryTasks.iterator () : null;	
	}
	
	public Iterator relatedIterator()
	{ 
		return _relatedModules != null ? _relatedModules.iterator() : null;
	}
	
	//Gets the Url matched to the Action Command Name.
	public String getUrl(PageContext pageContext) {
		
		// With no primary tasks the set command is passed directly, null included; otherwise
		// getCommand supplies the set or first-task command.
		return ActionUrl.getURL(pageContext, _primaryTasks.isEmpty() ? _actionCommand : getCommand());
	}    
	
	public int getGroupId() {
		
		return _groupId;
	}
		
	public void setMenuId(int menuId){	
		
		this._menuId = menuId;
		
		// Recurses, so every group nested at any depth gets the same menu id.
		for (Group g : _logicalGroups) {
			
			g.setMenuId(menuId);
		}
	}
	
	public int getMenuId()
	{
		return _menuId;
	}
	
	public void setModulePrefix(String modulePrefix)
	{
		this._modulePrefix = modulePrefix;
	}
	
	public String getModulePrefix()
	{
		return this._modulePrefix;			
	}	
}
