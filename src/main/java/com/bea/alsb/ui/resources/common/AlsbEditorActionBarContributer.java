/*
 * Supplies global cut, copy and paste handlers for AlsbEditor instances. init builds the actions
 * into a local registry before the base init, and also keeps them in a list whose enablement is
 * recomputed. setActiveEditor records the AlsbEditor and calls setActivePage, which replaces the
 * global handlers with the actions of the active nested editor's ActionRegistry, or with the local
 * registry when there is none. Enablement follows the editor's selection and clipboard, and is
 * recomputed after each action runs.
 */
package com.bea.alsb.ui.resources.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * ActionBarContributor for an Alsb Editor.
 * Should be subclassed to add actions.
 * 
 * 
 */
public class AlsbEditorActionBarContributer extends
		MultiPageEditorActionBarContributor {
	
	/**
	 * Filled by buildActions; its actions become the global handlers when no nested editor is
	 * active.
	 */
	private ActionRegistry registry = new ActionRegistry();
	/**
	 * Actions whose enablement updateSelectableActions recomputes from the current selection.
	 */
	private List<ClipboardAction> selectableActions = new ArrayList<ClipboardAction>();
	/**
	 * Last AlsbEditor passed to setActiveEditor; null before that, and other editor types leave it
	 * unchanged.
	 */
	private AlsbEditor fEditor;

	class ClipboardAction extends GlobalAction {

		public ClipboardAction(String id) {
			super(id);
			// Starts disabled until the first updateSelectableActions call.
			setEnabled(false);
		}
		
		public boolean isEditable() {
			return true;
		}
		
		public void selectionChanged(ISelection selection) {
			//do nothing since it is not selection sensitive by default
		}
		
		protected Control getTextControl() {
			// Requires the active page to be an AlsbEditorPage; only a focused Text or StyledText
			// is returned, so cut, copy and paste act on text widgets only.
			Control focusControl = ((AlsbEditorPage)fEditor.getActivePageInstance()).getFocusControl();
			
			if(focusControl instanceof Text || focusControl instanceof StyledText) {
				return focusControl;
			}
			return null;
		}
	}
	
	class GlobalAction extends Action implements IUpdate {
		public GlobalAction(String id) {
			setId(id);
		}
		
		public void run() {
			// Runs after each subclass has done its work, so every selectable action's enablement
			// is recomputed from the editor's current selection.
			updateSelectableActions(fEditor.getSelection());
		}
		
		public void update() {
			getActionBars().updateActionBars();
		}		
	}
	
	class CutAction extends ClipboardAction {
		public CutAction() {
			super(ActionFactory.CUT.getId());
		}

		public void run() {			
			Control focusControl = getTextControl();			
			if (focusControl instanceof Text) {
				((Text)focusControl).cut();
			} else if(focusControl instanceof StyledText) {
				((StyledText)focusControl).cut();
			} 
			super.run();
		}

		public void selectionChanged(ISelection selection) {
			// Cut also requires isEditable, which is always true in ClipboardAction.
			setEnabled(isEditable() && fEditor.canCopy(selection));
		}
	}
	
	class CopyAction extends ClipboardAction {
		public CopyAction() {
			super(ActionFactory.COPY.getId());
		}

		public void run() {
			Control focusControl = getTextControl();
			if (focusControl instanceof Text) {
				((Text)focusControl).copy();
			} else if(focusControl instanceof StyledText) {
				((StyledText)focusControl).copy();
			} 
			super.run();
		}

		public void selectionChanged(ISelection selection) {
			// Copy uses the editor's canCopy without the editable check.
			setEnabled(fEditor.canCopy(selection) );
		}
	}

	class PasteAction extends ClipboardAction {
		public PasteAction() {
			super(ActionFactory.PASTE.getId());
		}

		public void run() {
			Control focusControl = getTextControl();			
			if (focusControl instanceof Text) {
				((Text)focusControl).paste();
			} else if(focusControl instanceof StyledText) {
				((StyledText)focusControl).paste();
			} 
			super.run();
		}

		public void selectionChanged(ISelection selection) {
			// Paste depends only on the clipboard content the active page accepts, not on the
			// selection passed in.
			setEnabled(isEditable() && fEditor.canPasteFromClipboard());
		}
	}
	
	protected void addAction(IAction action){
		getActionRegistry().registerAction(action);
	}	
	protected void addSelectableAction(ClipboardAction action) {
		addAction(action);
		selectableActions.add(action);
	}
	protected IAction getAction(String id){
		return getActionRegistry().getAction(id);
	}
	protected ActionRegistry getActionRegistry() {
		return registry;
	}	
	public void init(IActionBars bars) {
		// The registry is filled before the base init runs.
		buildActions();
		super.init(bars);
	}	
	protected void buildActions() {
		// global cut, copy and paste actions
		addSelectableAction(new CutAction());
		addSelectableAction(new CopyAction()); 
		addSelectableAction(new PasteAction());
	}
	public void setActiveEditor(IEditorPart targetEditor) {
		// Any other editor type is ignored and the previous handlers stay installed.
		if(!(targetEditor instanceof AlsbEditor))
			return;
		fEditor = (AlsbEditor)targetEditor; 
		setActivePage(fEditor.getActiveEditor());
		updateSelectableActions(fEditor.getSelection());
	}
	public void setActivePage(IEditorPart activeEditor) {
		IActionBars bars = getActionBars();
		// Clearing first ensures no handler from the previous page survives.
		bars.clearGlobalActionHandlers();

		ActionRegistry newRegistry = registry;
		if(activeEditor!=null){
			// The nested editor must adapt to ActionRegistry, since the result is iterated below.
			newRegistry = activeEditor.getAdapter(ActionRegistry.class);
		}
		else if(fEditor!=null){
			updateSelectableActions(fEditor.getSelection());
		}
		Iterator enumeration = newRegistry.getActions();
		while (enumeration.hasNext()) {
			IAction action = (IAction)enumeration.next();
			bars.setGlobalActionHandler(action.getId(), action);
		}
		bars.updateActionBars();
	}
	public void updateSelectableActions(ISelection selection) {
		// No-op until an AlsbEditor has been set.
		if(fEditor == null) {
			return;
		}
		Iterator iter = selectableActions.iterator();
		while(iter.hasNext()){
			ClipboardAction action = (ClipboardAction)iter.next();
			action.selectionChanged(selection);
		}
	}
	
}
