/*
 * Helpers shared by the editor pages: string trimming, a digits-only input validator, focus
 * tracking, and mapping marker severities to status codes and tab icons. Focus tracking works
 * through the static map below. addLastFocusListeners hooks a page's input controls so that each
 * control losing focus is recorded for its page. updateFormSelection later uses that record to put
 * focus back. The marker helpers read the standard severity attribute and turn it into IStatus
 * codes, which getTabImage turns into warning or error icons.
 */
package com.bea.alsb.ui.resources.common;

import com.bea.alsb.ui.common.ImagesRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class Utils {

	/**
	 * Holds, for each page, the control that most recently lost focus. It is shared by all pages
	 * and is only written from focusLost. An entry stays until removeLastFocusControl is called
	 * for that page.
	 */
	static Map<AlsbEditorPage, Control> map = new HashMap<AlsbEditorPage, Control>();
	
	public static String removeTrailingParentheses(String s) {
		return removeTrailingCharacter(s, "(");
	}
	
	/**
	 * Remove trailing character from specified string
	 * @param string
	 * @param chars
	 * @return
	 */
	public static String removeTrailingCharacter(String string, String chars) {
		// Cuts at the last occurrence of chars, dropping it and everything after it. For example,
		// "print(x)" with "(" gives "print". If chars does not occur, the original string is
		// returned unchanged.
		StringBuilder sb = new StringBuilder(string);
		int ind = sb.lastIndexOf(chars);
		return ind == -1 ? string : sb.substring(0, ind);
	}	
	
	/**
	 * Returns default number validator
	 * @return
	 */
	public static VerifyListener getNumberVerifyListener() {
		return new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				String charSet = "0123456789"; //$NON-NLS-1$
				// The whole insertion is rejected if any character is not a digit, so pasting
				// "12a" inserts nothing and "-" is never accepted. Deletions arrive with empty
				// text, skip the loop and are allowed.
				for (int i = 0; i < e.text.length(); i++) {
					if (charSet.indexOf(e.text.charAt(i)) < 0) {
						e.doit = false;
						return;
					}
				}
				e.doit = true;
			}
		};
	}

	/**
	 * Returns focused control
	 * @param form
	 * @return
	 */
	public static Control getFocusControl(IManagedForm form) {
		if (form == null) return null;
		Control control = form.getForm();
		if (control == null || control.isDisposed()) return null;
		// Asks the form's display for its focus control, so the result can be a control outside
		// this form.
		control = control.getDisplay().getFocusControl();
		
		if (control == null || control.isDisposed()) return null;
		return control;
	}

	/**
	 * Add last focus listener for all controls of the parent
	 * @param page
	 * @param parent
	 */
	public static void addLastFocusListeners(final AlsbEditorPage page, final Composite parent) {
		if (parent == null || parent.isDisposed()) return;
		Control[] controls = parent.getChildren();
		for (int i = 0; i < controls.length; i++) {
			Control control = controls[i];
			// Only these input kinds get the listener; plain containers and labels do not.
			if (control instanceof Text 
					|| control instanceof StyledText 
					|| control instanceof Button
					|| control instanceof Combo
					|| control instanceof CCombo
					|| control instanceof Tree
					|| control instanceof Table
					|| control instanceof Spinner
					|| control instanceof Link
					|| control instanceof List
					|| control instanceof TabFolder
					|| control instanceof CTabFolder
					|| control instanceof Hyperlink
					|| control instanceof FilteredTree) {
				addLastFocusListener(page, control);
			}
			// Recursion reaches nested children, including children of listed types that are
			// themselves composites. Each call adds new listeners, so calling it twice on the same
			// tree registers duplicates. Controls created afterwards are not covered.
			if (control instanceof Composite) {
				addLastFocusListeners(page, (Composite)control);
			}
		}
	}

	/**
	 * Add last focus listener
	 * @param page
	 * @param control
	 */
	private static void addLastFocusListener(final AlsbEditorPage page, final Control control) {
		control.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent fe) {
				map.put(page, control);
			}
			public void focusGained(FocusEvent fe) {
				//need to update selectable actions 
				//for new input control
				TextSelection selection = null;
				// Text widgets get a non-null dummy selection so text-related actions can be
				// enabled; every other control passes null.
				if (fe.widget instanceof Text || fe.widget instanceof StyledText) {
					selection = new TextSelection(1, 1);
				}
				
				if (((AlsbEditorActionBarContributer)(page.getEditorSite().getActionBarContributor())) != null) {
					((AlsbEditorActionBarContributer)(page.getEditorSite().getActionBarContributor())).updateSelectableActions(selection);
				}
			}
		});		
	}
	
	/**
	 * Update selection in editor form
	 * @param page
	 */
	public static void updateFormSelection(AlsbEditorPage page) {
		Control control = getLastFocusControl(page);
		if (control != null && !control.isDisposed()) {
			// Restores focus to the page's last recorded control if it still exists; otherwise
			// focus goes to the page itself.
			control.setFocus();
		} else {
			page.setFocus();
		}
	}

	/**
	 * Returns last focused control
	 * @param alsbEditorPage
	 * @return
	 */
	public static Control getLastFocusControl(AlsbEditorPage alsbEditorPage) {
		return map.get(alsbEditorPage);
	}

	public static Control removeLastFocusControl(AlsbEditorPage alsbEditorPage) {
		return map.remove(alsbEditorPage);
	}

	/**
	 * Print marker attributes (for debug)
	 * @param marker
	 */
	public static void printMarkerAttributes(IMarker marker) {
		try {
			Set<Map.Entry<String, Object>> set = marker.getAttributes().entrySet();
			for (Map.Entry<String, Object> entry : set) {
				System.out.println(entry.getKey() + ": " + entry.getValue());  //$NON-NLS-1$
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns severity of the marker
	 * @param marker
	 * @return
	 */
	public static int getMarkerSeverity(IMarker marker) {
		// Returns -1 when the marker has no severity attribute.
		return marker.getAttribute(IMarker.SEVERITY, -1);
	}
	
	/**
	 * Returns IStatus for specified marker
	 * @param marker
	 * @return
	 */
	public static int getIStatus(IMarker marker) {
		// A missing attribute defaults to 0, which equals IMarker.SEVERITY_INFO and so maps to
		// IStatus.OK. For example, SEVERITY_WARNING (1) becomes IStatus.WARNING (2). Values that
		// match no case are returned unchanged.
		int severity = marker.getAttribute(IMarker.SEVERITY, 0);
		switch (severity) {
			case IMarker.SEVERITY_INFO: severity = IStatus.OK; break;
			case IMarker.SEVERITY_WARNING: severity = IStatus.WARNING; break;
			case IMarker.SEVERITY_ERROR: severity = IStatus.ERROR; break;
			default: break;
		}
		return severity;
	}
	
	/**
	 * Returns tab icon associated with specified marker status
	 * @param status
	 * @return
	 */
	public static Image getTabImage(IStatus status) {
		// Passes the status's code, not its severity, as the value to match.
		return getTabImage(status.getCode());
	}
	
	/**
	 * Returns tab icon associated with specified status severity
	 * @param severity
	 * @return
	 */
	public static Image getTabImage(int severity) {
		String key = null;
		
		// For INFO and any value not listed, key stays null, and null is what gets looked up.
		switch (severity) {
			case IStatus.INFO: break;
			case IStatus.WARNING: key = ImagesRegistry.FA_WARNING; break;
			case IStatus.ERROR: key = ImagesRegistry.FA_ERROR; break;
		}
		
		return ImagesRegistry.getImage(key);
	}
}
