/*
 * Shows the properties of one policy in an editable table and collects per-key override values as
 * strings. The constructor seeds the values map and a snapshot copy from the binding properties,
 * the cell modifier writes edits into values, and hasChanged compares the two maps. When a
 * property set is given, the table has name, default and override columns; without one it has only
 * name and override columns, and a warning status is shown. Callers read the edited map through
 * getPolicyPropertyValues once the dialog closes.
 */
package com.bea.alsb.ui.common.dialog;

import com.bea.wli.sb.service.PolicyBindingProperty;
import com.bea.wli.sb.wspolicy.PolicyProperty;
import com.bea.wli.sb.wspolicy.PolicyPropertySet;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

public class OWSMPolicyPropertiesDialog extends SelectionStatusDialog {

	/**
	 * These names are also the viewer's column properties, so the cell modifier recognises the
	 * override column by columnNames[2] in both layouts.
	 */
	private static String[] columnNames = { DialogMessages.OWSMPolicyPropertiesDialog_propertyName, 
		DialogMessages.OWSMPolicyPropertiesDialog_defaultValue, DialogMessages.OWSMPolicyPropertiesDialog_override_value };

	private PolicyPropertySet policyPropertySet;
	private TableViewer policyViewer;
	private String policyName;
	private int fWidth = 100;
	private int fHeight = 15;
	/**
	 * Override values keyed by property key, changed in place by the cell modifier.
	 */
	private Map<String,String> values = new HashMap<String,String>();
	/**
	 * Snapshot of the seeded values, kept unchanged so hasChanged has a baseline.
	 */
	private Map<String,String> orig_values = new HashMap<String,String>();
	/**
	 * Table column index of the override column: 2 when default values are shown, otherwise 1.
	 */
	private int overrideColIndex = -1;
	private Set<PolicyBindingProperty> policyBindingPropertySet;

	public OWSMPolicyPropertiesDialog(final Shell parent, final String policyName, 
		final PolicyPropertySet policyPropertySet, 
		final Set<PolicyBindingProperty> policyBindingPropertySet) {
		super(parent);
		this.policyName = policyName;
		this.policyPropertySet = policyPropertySet;
		this.policyBindingPropertySet = policyBindingPropertySet;
		setStatusLineAboveButtons(true);
		// A null property set means there are no default values to show, so the default column is
		// dropped and the override column moves to index 1.
		if (policyPropertySet != null) {
			overrideColIndex = 2;
		} else {
			updateStatus(new Status(IStatus.WARNING, this.getClass().getName(),
				DialogMessages.OWSMPolicyPropertiesDialog_no_connection));
			overrideColIndex = 1;
		}
		// If two binding properties share a key, the later one's value replaces the earlier one in
		// both maps.
		if (policyBindingPropertySet != null){
			for (PolicyBindingProperty property : policyBindingPropertySet) {
				values.put(property.getKey(), property.getStringValue());	
				orig_values.put(property.getKey(), property.getStringValue());
			}
		}
	}
	
	/**
	 * Returns the field itself, holding both seeded and edited entries.
	 */
	public Map<String,String> getPolicyPropertyValues(){
		return values;
	}
	
	/**
	 * Returns true when the sizes differ, for example when a key that had no binding value is
	 * edited. Otherwise each original key is checked: "a" edited to "" counts as a change, but a
	 * key whose original is "" and whose value is still "" does not.
	 */
	public boolean hasChanged(){
		if (orig_values.size() != values.size()) {
			return true;
		}
		for (Object key : orig_values.keySet()) {
			String origValue = orig_values.get(key);
			String newValue = values.get(key);
			if (origValue != null && !origValue.equals(newValue))
				return true;
			else if ((origValue == null || origValue.equals("")) && newValue != null && !newValue.equals(""))
				return true;
		}
		return false;
	}
	

	@Override
	protected Control createDialogArea(Composite parent) {
		final Composite contents = (Composite) super.createDialogArea(parent);
		
		Label label = new Label(contents, SWT.LEFT);
		label.setText(DialogMessages.OWSMPolicyPropertiesDialog_policy_name + policyName);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label sep = new Label(contents, SWT.SEPARATOR  | SWT.HORIZONTAL);
		sep.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		
		Table table = new Table(parent, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.HIDE_SELECTION);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		policyViewer = new TableViewer(table);

		TableColumn column = new TableColumn(policyViewer.getTable(), SWT.LEFT, 0);
		column.setText(columnNames[0]);
		column.setWidth(150);

		if (policyPropertySet != null) {
			column = new TableColumn(policyViewer.getTable(), SWT.CENTER, 1);
			column.setText(columnNames[1]);
			column.setWidth(150);
		}

		// the override column follows the default-value column only when policy properties are known
		column = new TableColumn(policyViewer.getTable(), SWT.LEFT,
				overrideColIndex);
		column.setText(columnNames[2]);
		column.setWidth(150);

		GridData data = new GridData(GridData.FILL_BOTH);

		data.widthHint = convertWidthInCharsToPixels(fWidth);
		data.heightHint = convertHeightInCharsToPixels(fHeight);
		policyViewer.getTable().setLayoutData(data);
	
		// The array length matches the column count, and only the override slot gets an editor, so
		// the other columns cannot be edited.
		CellEditor[] editors = policyPropertySet != null ? new CellEditor[3] : new CellEditor[2];
		editors[overrideColIndex] = new TextCellEditor(table);

		policyViewer.setContentProvider(new PolicyPropertiesContentProvider());
		
		ViewerFilter[] filters = new ViewerFilter[1];
		filters[0] = new PolicyPropertyFilter();
		policyViewer.setFilters(filters);
		
		policyViewer.setLabelProvider(new PolicyPropertiesLabelProvider());
		policyViewer.setCellEditors(editors);
		policyViewer.setCellModifier(new CellModifier());
		// Column properties must line up with the column order; in the two-column layout they are
		// names 0 and 2, so the override column still reports columnNames[2].
		policyViewer.setColumnProperties(policyPropertySet != null ? OWSMPolicyPropertiesDialog.columnNames : new String[] {OWSMPolicyPropertiesDialog.columnNames[0],
			OWSMPolicyPropertiesDialog.columnNames[2]});
		// The content provider reads the dialog's fields directly, so this input only has to be
		// non-null for the viewer to ask for elements.
		policyViewer.setInput(policyPropertySet != null ? policyPropertySet : policyBindingPropertySet);

		return contents;
	}
	
	/**
	 * Hides PolicyProperty rows that are not editable and shows every PolicyBindingProperty; null
	 * or any other type is hidden.
	 */
	private class PolicyPropertyFilter extends ViewerFilter{
		
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (element != null) {
				if (element instanceof PolicyProperty) {
					return ((PolicyProperty)element).isEditable();
				} else {
					return element instanceof PolicyBindingProperty;					
				}
			}
			return false;
		}
		
	}
	
	private class CellModifier implements ICellModifier {

		/**
		 * Only the override column can be edited, and for a PolicyProperty only when it is
		 * editable.
		 */
		public boolean canModify(Object element, String property) {
			if (element instanceof PolicyProperty) {
				PolicyProperty prop = (PolicyProperty) element;
				if (property.equals(columnNames[2]) && (prop.isEditable())) {
					return true;
				} else {
					return false;
				}
			} else {
				return property.equals(columnNames[2]);
			}
		}

		/**
		 * Retrieve item value
		 * 
		 * @param element
		 *            The table item
		 * @param property
		 *            The item property
		 * 
		 * @return The property value
		 */
		public Object getValue(Object element, String property) {
			// Both branches look the key up in values and return "" when it is absent, so the text
			// editor always gets a string.
			if (element instanceof PolicyProperty) {
				PolicyProperty prop = (PolicyProperty) element;
				if (property.equals(columnNames[2])) {
					String value = values.get(prop.getKey());
					return (value != null ? value : "");
				}
				
			} else {
				PolicyBindingProperty prop = (PolicyBindingProperty) element;
				if (property.equals(columnNames[2])) {
					String value = values.get(prop.getKey());
					return (value != null ? value : "");
				}
				
			}
			return "";
		}

		/**
		 * The viewer passes the TableItem here rather than the model element, so the row's data is
		 * unwrapped first. The editor's value is stored as a string, and update redraws that row
		 * from the values map.
		 */
		public void modify(Object element, String property, Object value) {
			final TableItem item = (TableItem) element;
			final Object iObj = item.getData();
			if (iObj instanceof PolicyProperty) {
				PolicyProperty p = (PolicyProperty) iObj;
				if (property.equals(columnNames[2])) {
					values.put(p.getKey(), value.toString());
					policyViewer.update(p, null);
				}
			} else {
				PolicyBindingProperty p = (PolicyBindingProperty) iObj;
				if (property.equals(columnNames[2])) {
					values.put(p.getKey(), value.toString());
					policyViewer.update(p, null);
				}
				
			}
		}
	}

	private class PolicyPropertiesContentProvider implements
			IStructuredContentProvider {
		public Object[] getElements(Object arg0) {
			// With a property set, rows are its properties, which the filter then narrows.
			// Otherwise they are the binding properties.
			return (policyPropertySet != null ? policyPropertySet.getProperties().toArray() : policyBindingPropertySet.toArray());
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	private class PolicyPropertiesLabelProvider implements
			ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			// The cast assumes each row matches the layout: PolicyProperty when a property set
			// exists, PolicyBindingProperty otherwise.
			if (policyPropertySet != null) {
				PolicyProperty property = (PolicyProperty) element;
				switch (columnIndex) {
				case 0:
					return property.getKey();
				case 1:
					Object value = property.getValue();
					// A default that is null or "" shows the no-default message in place of a
					// blank cell.
					return value != null && !value.equals("") ? value.toString() : DialogMessages.OWSMPolicyPropertiesDialog_no_default;
				case 2:
					String override_value = values.get(property.getKey());
					return override_value != null ? override_value : "";
				default:
					break;
				}
			} else {
				PolicyBindingProperty property = (PolicyBindingProperty) element;
				switch (columnIndex) {
				case 0:
					return property.getKey();
				// Without a property set, index 1 is the override column. It shows the value held
				// in the values map.
				case 1:
					String value = values.get(property.getKey());
					return value != null ? value : "";
				default:
					break;
				}
			}
			return "";
		}

		public void addListener(ILabelProviderListener listener) {
		}
		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}
	}

	/**
	 * Nothing is stored as a selection result; callers read the edits through
	 * getPolicyPropertyValues and hasChanged.
	 */
	protected void computeResult() {
	}

}
