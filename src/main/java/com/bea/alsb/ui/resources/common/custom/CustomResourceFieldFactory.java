/*
 * Builds SWT editing controls for custom-resource fields and checks whether their model values are
 * filled in. createField makes a small FormLayout composite per field, then switches on the
 * UIObject type code to build a text box, password box, text area, check box, resource browser,
 * drop-down or radio group, file browser, or one of three table kinds. Each control is wrapped in
 * a CustomAssistedField subclass that reads the live widget and shows or clears the error on its
 * label. Table builders call createField again for every nested cell or row field, so fields can
 * nest inside tables. User actions such as dynamic-table edits, file loads and row checks call
 * back into the ICustomResourceListener, usually through updateControlValues(true, true);
 * isComplete applies the same type codes to the model alone.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.IBrowserTextBoxObject;
import com.bea.alsb.presentation.ICheckBoxObject;
import com.bea.alsb.presentation.IDynamicTableObject;
import com.bea.alsb.presentation.IExpandableRowObject;
import com.bea.alsb.presentation.IExpandableTableObject;
import com.bea.alsb.presentation.IFileBrowserObject;
import com.bea.alsb.presentation.IHintTextAreaObject;
import com.bea.alsb.presentation.IHintTextBoxObject;
import com.bea.alsb.presentation.IOption;
import com.bea.alsb.presentation.IPasswordObject;
import com.bea.alsb.presentation.ISelectObject;
import com.bea.alsb.presentation.ISimpleCell;
import com.bea.alsb.presentation.ISimpleRowObject;
import com.bea.alsb.presentation.ISimpleTableObject;
import com.bea.alsb.presentation.ITextAreaObject;
import com.bea.alsb.presentation.ITextBoxObject;
import com.bea.alsb.presentation.Option;
import com.bea.alsb.presentation.SimpleCell;
import com.bea.alsb.presentation.UIObject;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.UIUtils;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.dialog.AlsbTreeSelectionDialog;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.common.jface.assist.ButtonContentAdapter;
import com.bea.alsb.ui.common.jface.assist.CComboContentAdapter;
import com.bea.alsb.ui.common.jface.assist.CompositeContentAdapter;
import com.bea.alsb.ui.common.jface.assist.TableContentAdapter;
import com.bea.alsb.ui.common.model.UIHelper;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.viewer.ccombo.CComboContentProvider;
import com.bea.alsb.ui.viewer.ccombo.CComboLabelProvider;
import com.bea.alsb.ui.viewer.ccombo.CComboList;
import com.bea.alsb.ui.viewer.ccombo.CComboViewer;
import com.bea.alsb.ui.viewer.table.ITableItem;
import com.bea.alsb.ui.viewer.table.ITableListChangedListener;
import com.bea.alsb.ui.viewer.table.TableContentProvider;
import com.bea.alsb.ui.viewer.table.TableLabelProvider;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Holds only static helpers and nested types; it is never instantiated in the code shown, and the
 * nested table items reach back into createField and computeTextWidth.
 */
public class CustomResourceFieldFactory {
	/**
	 * Resolved once when the class loads; the resource-browser case uses it to turn a type id into
	 * an IResourceType for the dialog title and the system-folder handling.
	 */
	static IResourceTypeCatalog catalogService = AlsbCore.getResourceTypeCatalog();
	
	/**
	 * Every control goes into its own wrapper composite, so callers can stack the next field below
	 * this one by using the returned field's control's parent as lastControl. The left edge is
	 * indented by leftOffset and the right edge stretches to the container. A type code with no
	 * case throws IllegalStateException.
	 */
	public static CustomAssistedField createField(Composite c, Control lastControl, int leftOffset, final EditField f, final ICustomResourceListener resource, IAlsbControlFactory factory, final IContainer container) {
		CustomAssistedField field = null;
		final UIObject obj = f.getObject();

		Composite parent = factory.createComposite(c, SWT.NONE);
		FormLayout layout = new FormLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 2;
		parent.setLayout(layout);
		FormData data = new FormData();
		// With no previous control the wrapper starts at the top of c; otherwise it sits 10 px
		// below lastControl, which is how ExpandableTableItem stacks its fields.
		if (lastControl == null) {
			data.top = new FormAttachment(0, 0);
		} else {
			data.top = new FormAttachment(lastControl, 10);
		}
		data.left = new FormAttachment(0, leftOffset);
		data.right = new FormAttachment(100, 0);
		parent.setLayoutData(data);

		// Codes 0 and 8 are text boxes, with 8 also carrying a hint; 3 is a password, 7 and 11 are
		// text areas, 1 is a check box, 6 is a resource browser, 2 is a select, 10 a simple table,
		// 9 an expandable table, 4 a dynamic table and 12 a file browser.
		switch (f.getObject().getType()) {
		case 8:
		case 0: {
			final ITextBoxObject textbox = (ITextBoxObject) obj;
			String hintText = "";
			if (obj.getType() == 8) {
				IHintTextBoxObject hintbox = (IHintTextBoxObject) textbox;
				hintText = hintbox.getHint();
			}
			final Text text = factory.createText(parent, SWT.SINGLE);
			final ControlDecoration decoration = new ControlDecoration(text,
					AssistedComposite.getDecorationLocationBits());
			decoration.setMarginWidth(AssistedComposite.marginWidth);
			// The overrides read and write the Text widget directly, so getText always returns
			// what the user currently sees rather than the model value.
			field = new TextFieldAssist(decoration, text, new TextContentAdapter(), f, text, textbox, resource) {

				@Override
				public String getHintText(boolean checkOnly) {
					return "";
				}

				@Override
				public void onValidStateIDEChange(boolean valid) {
					if (valid) {
						label.setText("");
					} else {
						label.setText(error);
					}
				}

				@Override
				public String getName(boolean checkOnly) {
					return f.getName();
				}

				@Override
				public String getText(boolean checkOnly) {
					return text.getText();
				}

				@Override
				public void setText(boolean checkOnly, String newText) {
					text.setText(newText);
				}

			};
			// The box can be edited only when the field is enabled and the object is not
			// read-only.
			text.setEnabled(!f.isDisabled() && !textbox.isReadOnly());
			// A null model value is replaced with an empty string before display, so afterwards
			// the model holds a non-null string, which isComplete still reports as incomplete.
			if (textbox.getValue() == null) {
				textbox.setValue("");
			}
			text.setText(Utils.convertToString(textbox.getValue()));
			data = new FormData();
			data.top = new FormAttachment(0, 0);
			data.left = new FormAttachment(0, 0);
			data.right = new FormAttachment(100, 0);
			text.setLayoutData(data);
			break;
		}
		case 3: {
			final IPasswordObject password = (IPasswordObject) obj;
			// Unlike the plain text box, the password box ignores any read-only flag; its enabled
			// state depends only on whether the field is disabled.
			final Text text = factory.createText(parent, SWT.PASSWORD);
			final ControlDecoration decoration = new ControlDecoration(text,
					AssistedComposite.getDecorationLocationBits());
			decoration.setMarginWidth(AssistedComposite.marginWidth);
			field = new PasswordAssistedField(decoration, text, new TextContentAdapter(), f, text, password, resource) {

				@Override
				public String getHintText(boolean checkOnly) {
					return "";
				}

				@Override
				public void onValidStateIDEChange(boolean valid) {
					if (valid) {
						label.setText("");
					} else {
						label.setText(error);
					}
				}

				@Override
				public String getName(boolean checkOnly) {
					return f.getName();
				}

				@Override
				public String getText(boolean checkOnly) {
					return text.getText();
				}

				@Override
				public void setText(boolean checkOnly, String newText) {
					text.setText(newText);
				}

			};
			text.setEnabled(!f.isDisabled());
			if (password.getValue() == null) {
				password.setValue("");
			}
			text.setText(Utils.convertToString(password.getValue()));
			data = new FormData();
			data.top = new FormAttachment(0, 0);
			data.left = new FormAttachment(0, 0);
			// The password box gets a fixed width of 100 px and is not stretched to the right edge
			// like the other text controls.
			data.width = 100;
			text.setLayoutData(data);
			break;
		}
		case 7:
		case 11: {
			final ITextAreaObject textArea = (ITextAreaObject) obj;
			String hintText = "";
			if (obj.getType() == 11) {
				IHintTextAreaObject hintbox = (IHintTextAreaObject) textArea;
				hintText = hintbox.getHint();
			}
			final Text text = factory.createText(parent, SWT.MULTI | SWT.WRAP);
			final ControlDecoration decoration = new ControlDecoration(text,
					AssistedComposite.getDecorationLocationBits());
			decoration.setMarginWidth(AssistedComposite.marginWidth);
			field = new TextAreaFieldAssist(decoration, text, new TextContentAdapter(), f, text, textArea, resource) {

				@Override
				public String getHintText(boolean checkOnly) {
					return "";
				}

				@Override
				public void onValidStateIDEChange(boolean valid) {
					if (valid) {
						label.setText("");
					} else {
						label.setText(error);
					}
				}

				@Override
				public String getName(boolean checkOnly) {
					return f.getName();
				}

				@Override
				public String getText(boolean checkOnly) {
					return text.getText();
				}

				@Override
				public void setText(boolean checkOnly, String newText) {
					text.setText(newText);
				}

			};
			text.setEnabled(!f.isDisabled() && !textArea.getReadOnly());
			if (textArea.getValue() == null) {
				textArea.setValue("");
			}
			text.setText(Utils.convertToString(textArea.getValue()));
			data = new FormData();
			data.top = new FormAttachment(0, 0);
			data.left = new FormAttachment(0, 0);
			data.right = new FormAttachment(100, 0);
			// Adjustment based on the number of rows to show
			Point pt = text.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			// pt.y is measured after the text has been set, so it is the height of the current
			// content at default width; with pt.y = 17 and four rows the area gets 68 px.
			data.height = (pt.y * textArea.getNumRows());

			text.setLayoutData(data);
			break;
		}
		case 1: {
			final ICheckBoxObject rButton = (ICheckBoxObject) obj;
			final Button button = factory.createButton(parent, SWT.CHECK);
			final ControlDecoration decoration = new ControlDecoration(button,
					AssistedComposite.getDecorationLocationBits());
			decoration.setMarginWidth(AssistedComposite.marginWidth);
			// The last argument passes the EditField a second time, as the browser, drop-down and
			// radio wrappers also do.
			field = new CheckBoxFieldAssist(decoration, button, new ButtonContentAdapter(), f, button, rButton, resource, f) {

				@Override
				public String getHintText(boolean checkOnly) {
					return "";
				}

				@Override
				public void onValidStateIDEChange(boolean valid) {
					if (valid) {
						label.setText("");
					} else {
						label.setText(error);
					}
				}

				@Override
				public String getName(boolean checkOnly) {
					return f.getName();
				}

				@Override
				public boolean isChecked(boolean checkOnly) {
					return button.getSelection();
				}

			};
			// The caption comes from the object's value, while the checked state comes separately
			// from ischecked().
			button.setText(Utils.convertToString(rButton.getValue()));
			button.setSelection(rButton.ischecked());
			button.setEnabled(!f.isDisabled());
			data = new FormData();
			data.top = new FormAttachment(0, 0);
			data.left = new FormAttachment(0, 0);

			button.setLayoutData(data);
			break;
		}
		case 6: {
			final IBrowserTextBoxObject textbox = (IBrowserTextBoxObject) obj;
			String typeId = textbox.getTypeId();
			// resourceType is captured by the Browse listener below and also decides whether
			// values are stored as local names of a system folder.
			IResourceType resourceType = catalogService.getResourceType(typeId);
			final String pageLabel = NLS.bind(com.bea.alsb.ui.resources.common.Messages.ResourceDialog_title,
					resourceType.getName());
			String toolTip = UIHelper.getBrowseButtonToolTip(typeId);
			final Text text = factory.createText(parent, SWT.SINGLE);
			final ControlDecoration decoration = new ControlDecoration(text,
					AssistedComposite.getDecorationLocationBits());
			decoration.setMarginWidth(AssistedComposite.marginWidth);
			field = new BrowserTextAssistedField(decoration, text, new TextContentAdapter(), f, text, textbox, resource, f) {

				@Override
				public String getHintText(boolean checkOnly) {
					return "";
				}

				@Override
				public void onValidStateIDEChange(boolean valid) {
					if (valid) {
						label.setText("");
					} else {
						label.setText(error);
					}
				}

				@Override
				public String getName(boolean checkOnly) {
					return f.getName();
				}

				@Override
				public String getText(boolean checkOnly) {
					return text.getText();
				}

				@Override
				public void setText(boolean checkOnly, String newText) {
					text.setText(newText);
				}

			};
			// The text is always disabled, so its value can change only through the Browse dialog.
			text.setEnabled(false);
			if (textbox.getValue() == null) {
				textbox.setValue("");
			}
			text.setText(Utils.convertToString(textbox.getValue()));

			Button button = factory.createButton(parent, SWT.CENTER);
			button.setText(EditorMessages.BROWSE);
			button.setToolTipText(toolTip);
			button.setEnabled(!f.isDisabled());
			data = new FormData();
			data.top = new FormAttachment(0, 0);
			data.left = new FormAttachment(0, 0);
			// The text ends 5 px left of the Browse button, which is pinned to the right edge.
			data.right = new FormAttachment(button, -5);
			text.setLayoutData(data);

			data = new FormData();
			// The factory's button top offset lines the button up vertically with the text box
			// beside it.
			data.top = new FormAttachment(0, factory.getUtils().getButtonTopOffset());
			data.right = new FormAttachment(100, 0);
			button.setLayoutData(data);

			button.addSelectionListener(new DefaultSelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					AlsbTreeSelectionDialog dialog;
					// A resource query, when the object has one, takes precedence over the plain
					// type id; the last argument is true exactly when the field is optional.
					if (textbox.getResourceQuery() != null) {
						dialog = new AlsbTreeSelectionDialog(button.getShell(), textbox.getResourceQuery(), container, !f
								.isRequired());
					} else {
						dialog = new AlsbTreeSelectionDialog(button.getShell(), textbox.getTypeId(), container, !f
								.isRequired());
					}
					dialog.setTitle(pageLabel);
					// Preselects the current value in the tree. A system resource stores only its
					// local name, so the system folder's full name and a slash are prepended
					// before the Ref is built; any failure is ignored and the dialog opens with
					// nothing preselected.
					String nameStr = Utils.convertToString(textbox.getValue());
					if (nameStr.length() > 0) {
						try {
							Ref ref = null;

							// check to see if this resource is a System
							// resource
							if (resourceType.isSystem()) {
								Ref folderRef = resourceType.getSystemFolder();
								ref = ResourceUtils.makeRef(textbox.getTypeId(), folderRef.getFullName() + '/'
										+ textbox.getValue());
							} else {
								ref = ResourceUtils.makeRef(textbox.getTypeId(), textbox.getValue());
							}

							if (ref != null) {
								dialog.setInitialSelections(new Ref[] { ref });
							}
						} catch (Exception ex) {
							// do nothing
						}
					}
					int result = dialog.open();
					// On OK, a system resource is shown by local name, matching how its value is
					// stored, and other resources by full name; a null result clears the text.
					if (result == Window.OK) {
						Ref ref = (Ref) dialog.getFirstResult();
						String name = (ref == null) ? "" : ref.getFullName();

						// check to see if this resource is a System resource
						if (resourceType.isSystem()) {
							text.setText((ref == null) ? "" : ref.getLocalName());
						} else {
							text.setText(name);
						}
					}
				}
			});
			break;
		}
		case 2: {
			final ISelectObject select = (ISelectObject) obj;

			// Display mode 0 builds a drop-down and mode 1 a group of radio buttons.
			switch (select.getDisplayMode()) {
			case 0: {
				// drop-down list
				final CComboList combolist = getSelectMenu(select.getOptions());
				final CCombo combo = factory.createCCombo(parent, SWT.DROP_DOWN);
				final ControlDecoration decoration = new ControlDecoration(combo,
						AssistedComposite.getDecorationLocationBits());
				decoration.setMarginWidth(AssistedComposite.marginWidth);

				field = new ComboAssistedField(decoration, combo, new CComboContentAdapter(), f, combo, select, combolist, resource, f) {

					@Override
					public String getHintText(boolean checkOnly) {
						return "";
					}

					@Override
					public void onValidStateIDEChange(boolean valid) {
						if (valid) {
							label.setText("");
						} else {
							label.setText(error);
						}
					}
				};
				data = new FormData();
				data.top = new FormAttachment(0, -1);
				data.left = new FormAttachment(0, 0);
				combo.setLayoutData(data);

				CComboViewer comboViewer = new CComboViewer(combo);
				comboViewer.setLabelProvider(new CComboLabelProvider());
				comboViewer.setContentProvider(new CComboContentProvider(comboViewer));
				comboViewer.setInput(combolist);
				// Finds the option whose raw value equals the selected value; with options
				// ("Yes","Y") and ("No","N") and "N" selected, the index is 1. A null or unmatched
				// value leaves it at -1.
				String selected = select.getSelectedValue();
				int selectedIndex = -1;
				if (selected != null) {
					for (int i = 0; i < combolist.getList().size(); i++) {
						if ((((ObjectPairComboItem) combolist.getList().get(i)).getPair().value2().toString()
								.equals(selected))) {
							selectedIndex = i;
							break;
						}
					}
				}
				combo.select(selectedIndex);
				combo.setEnabled(!f.isDisabled());

				break;
			}
			case 1: {
				// radio buttons
				Button lastRButton = null;
				// One radio button per option, the first at the top and each later one 5 px below
				// the previous; each button carries its raw option value under the "option" key.
				ArrayList<Button> radiobuttons = new ArrayList<Button>();
				ArrayList<ControlDecoration> radiodecorations = new ArrayList<ControlDecoration>();
				for (IOption element : select.getOptions()) {
					Button rButton = factory.createButton(parent, SWT.RADIO);
					rButton.setText(Utils.convertToString(element.getFormattedValue()));
					rButton.setData("option", element.getValue());

					// With no selected value yet, every radio button starts unselected.
					rButton.setSelection(select.getSelectedValue() != null
							&& select.getSelectedValue().equals(element.getValue()));
					rButton.setEnabled(!f.isDisabled());
					FormData rButtonData = new FormData();
					if (lastRButton == null) {
						rButtonData.top = new FormAttachment(0, 0);
					} else {
						rButtonData.top = new FormAttachment(lastRButton, 5);
					}
					rButtonData.left = new FormAttachment(0, 0);
					rButton.setLayoutData(rButtonData);
					lastRButton = rButton;
					radiobuttons.add(lastRButton);

					final ControlDecoration decoration = new ControlDecoration(rButton,
							AssistedComposite.getDecorationLocationBits());
					decoration.setMarginWidth(AssistedComposite.marginWidth);
					radiodecorations.add(decoration);
				}

				// The first button and its decoration stand for the whole group, so the select
				// needs at least one option or get(0) throws IndexOutOfBoundsException.
				field = new ButtonAssistedField(radiodecorations.get(0), radiobuttons.get(0),
						new CompositeContentAdapter(), f, radiobuttons, radiodecorations, select, resource, f) {

					@Override
					public String getHintText(boolean checkOnly) {
						return "";
					}

					// The group has no single label, so validity is shown by showing or hiding
					// every button's decoration together.
					@Override
					public void onValidStateIDEChange(boolean valid) {
						for (ControlDecoration dec : radiodecorations) {
							if (valid) {
								dec.hide();
							} else {
								dec.show();
							}
						}
					}

				};

				break;
			}
			}

			break;
		}
		case 10: {
			field = createSimpleTable(parent, f, resource, factory, container);
			break;
		}
		case 9: {
			field = createExpandableTable(parent, f, resource, factory, container);
			break;
		}
		case 4: {
			// The list feeds the viewer a template first row followed by one item per existing
			// row; adding or removing an item refreshes the resource, while updates do not.
			final IDynamicTableObject dTable = (IDynamicTableObject) obj;
			final Table table = factory.createTable(parent, SWT.FULL_SELECTION | SWT.HIDE_SELECTION
					| SWT.V_SCROLL | SWT.H_SCROLL);
			TableViewer viewer = new TableViewer(table);
			viewer.setContentProvider(new TableContentProvider(viewer));
			viewer.setLabelProvider(new TableLabelProvider());
			final TransportSpecificTableList list = new TransportSpecificTableList(viewer, dTable);
			final ControlDecoration decoration = new ControlDecoration(table,
					AssistedComposite.getDecorationLocationBits());
			decoration.setMarginWidth(AssistedComposite.marginWidth);

			// The wrapper only carries the decoration and the table; its listener hooks are empty
			// because the change listener below does the refreshing.
			field = new CustomAssistedField(decoration, table, new TableContentAdapter(), f) {

				@Override
				public void enableListener() {
				}

				@Override
				public void disableListener() {
				}
			};
			table.setLinesVisible(true);
			table.setHeaderVisible(true);

			// Headers
			Object[] firstRowElements = new Object[dTable.getHeaders().length + 1];
			int counter = 0;
			UIObject[] objs = dTable.getObjects();
			// Walks the headers by index into the column objects, so there must be at least as
			// many objects as headers.
			for (counter = 0; counter < dTable.getHeaders().length; counter++) {
				if (objs[counter].getType() == 2) {
					ISelectObject currentSelect = (ISelectObject) objs[counter];
					Option[] opts = currentSelect.getOptions();

					// A select column is seeded with its first option, so each select column needs
					// at least one option; other columns start empty.
					firstRowElements[counter] = new ObjectPair(opts[0].getFormattedValue(), opts[0].getValue());
				} else {
					firstRowElements[counter] = new String("");
				}
			}
			firstRowElements[firstRowElements.length - 1] = new String("");
			list.add(new TransportSpecificTableItemFirstRow(firstRowElements));

			// Rows
			for (String[] row : dTable.getRows()) {
				Object[] rowElements = TransportSpecificTableList.constructTransportSpecificTableItem(objs, row);
				list.add(new TransportSpecificTableItem(rowElements));
			}
			viewer.setInput(list);

			Label label = factory.createLabel(parent, SWT.NONE);

			list.addChangeListener(new ITableListChangedListener() {
				public void onAdd(ITableItem addedItem) {
					resource.updateControlValues(true, true);
				}

				public void onUpdate(int index, ITableItem updatedItem) {
				}

				public void onRemove(int index, ITableItem removedItem) {
					resource.updateControlValues(true, true);
				}
			});

			data = new FormData();
			data.top = new FormAttachment(0, 0);
			data.left = new FormAttachment(0, 0);
			data.right = new FormAttachment(100);
			// The table is sized to show five rows.
			data.height = table.getItemHeight() * 5;
			table.setLayoutData(data);
			break;
		}
		case 12: {
			field = createFileBrowser(parent, f, resource, factory, container);
			break;
		}
		default: {
			throw new IllegalStateException("Unsupported TransportUIObject TYPE");
		}
		}
		return field;
	}

	/**
	 * getHideTextArea picks one of two layouts: a multi-line text with a Browse button beside it
	 * that loads a file into both, or a Browse button alone, whose behaviour lives in
	 * ButtonFileAssist.
	 */
	private static CustomAssistedField createFileBrowser(Composite p, final EditField f, final ICustomResourceListener resource,
			final IAlsbControlFactory factory, final IContainer container) {
		final IFileBrowserObject fileBrowserObj = (IFileBrowserObject) f.getObject();

		CustomAssistedField f2 = null;
		if (!fileBrowserObj.getHideTextArea()) {

			byte[] bytes = fileBrowserObj.getValue();
			String value = fileBrowserObj.getStringValue();
			// The string value wins when present; otherwise the raw bytes are decoded with the
			// platform's default charset.
			if (value == null && bytes != null) {
				value = new String(bytes);
			}

			final StyledText text = new StyledText(p, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
			final ControlDecoration decoration = new ControlDecoration(text,
					AssistedComposite.getDecorationLocationBits());
			decoration.setMarginWidth(AssistedComposite.marginWidth);

			f2 = new CustomAssistedField(decoration, text, new TextContentAdapter(), f) {

				@Override
				public String getHintText(boolean checkOnly) {
					return "";
				}

				@Override
				public void enableListener() {
				}

				@Override
				public void disableListener() {
				}

				@Override
				public void onValidStateIDEChange(boolean valid) {
					if (valid) {
						label.setText("");
					} else {
						label.setText(error);
					}
				}

				@Override
				public String getName(boolean checkOnly) {
					return f.getName();
				}

				@Override
				public String getText(boolean checkOnly) {
					return text.getText();
				}

				@Override
				public void setText(boolean checkOnly, String newText) {
					text.setText(newText);
				}
			};

			// The text stays editable even when the field is disabled; only the Browse button
			// follows isDisabled.
			text.setEnabled(true);
			text.setText(Utils.convertToString(value));

			Button button = factory.createButton(p, SWT.CENTER);
			button.setText(EditorMessages.BROWSE);
			button.setToolTipText(EditorMessages.BROWSE);
			button.setEnabled(!f.isDisabled());
			FormData data = new FormData();
			data.top = new FormAttachment(0, 0);
			data.left = new FormAttachment(0, 0);
			data.right = new FormAttachment(button, -5);
			// The text area has a fixed height of 150 px.
			data.height = 150;
			text.setLayoutData(data);

			data = new FormData();
			data.top = new FormAttachment(0, factory.getUtils().getButtonTopOffset());
			data.right = new FormAttachment(100, 0);
			button.setLayoutData(data);

			button.addSelectionListener(new DefaultSelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					FileDialog fd = new FileDialog(button.getShell(), SWT.OPEN);
					// FileDialog.open returns null when the user cancels, in which case nothing
					// changes.
					String fileName = fd.open();
					if (fileName != null) {
						byte[] bytes = null;
						String fileContentString = null;
						try {
							bytes = getFileAsBytes(fileName);
							// An IOException here is reported in an error dialog and leaves
							// fileContentString null, so neither the text nor the model changes.
							fileContentString = IOUtils.xmlStripBOM(bytes);
						} catch (IOException e1) {
							MessageDialog.openError(button.getShell(), EditorMessages.BROWSE, e1.getLocalizedMessage());
						}
						if (fileContentString != null) {
							text.setText(fileContentString);
							// Both model values are saved first so they can be restored if the
							// dependent-control update throws.
							String oldStringValue = fileBrowserObj.getStringValue();
							byte[] oldBytesValue = fileBrowserObj.getValue();
							fileBrowserObj.setStringValue(fileContentString);
							fileBrowserObj.setValue(bytes);
							try {
								// Only objects that report an event trigger updateDynamicControls,
								// keyed by this field's name; if it throws, both values are rolled
								// back and the general refresh below is skipped.
								if (fileBrowserObj.hasEvent()) {
									resource.updateDynamicControls(f.getName());
								}
							} catch (Exception ex) {
								fileBrowserObj.setStringValue(oldStringValue);
								fileBrowserObj.setValue(oldBytesValue);
								return;
							}

							// Runs only after the new content was stored and any dependent
							// controls were updated without error.
							resource.updateControlValues(true, true);
						}

					}
				}
			});
		} else {
			Button button = factory.createButton(p, SWT.CENTER);
			final ControlDecoration decoration = new ControlDecoration(button,
					AssistedComposite.getDecorationLocationBits());
			button.setText(EditorMessages.BROWSE);
			button.setToolTipText(EditorMessages.BROWSE);
			button.setEnabled(!f.isDisabled());
			FormData data = new FormData();
			data.top = new FormAttachment(0, factory.getUtils().getButtonTopOffset());
			data.right = new FormAttachment(100, 0);
			button.setLayoutData(data);

			f2 = new ButtonFileAssist(decoration, button, new ButtonContentAdapter(), f, button, fileBrowserObj, resource, f) {

				@Override
				public String getHintText(boolean checkOnly) {
					return "";
				}

				@Override
				public void onValidStateIDEChange(boolean valid) {
					if (valid) {
						label.setText("");
					} else {
						label.setText(error);
					}
				}
			};

		}

		return f2;
	}

	/**
	 * Reads the whole file into an array sized to the file's length with a single read call and
	 * closes the stream in a finally block. Any exception is printed and the method returns null
	 * instead of throwing.
	 */
	static byte[] getFileAsBytes(String filePathname) {
		try {
			File f = new File(filePathname);
			BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f));
			try {
				byte[] b = new byte[(int) (f.length())];
				bis.read(b);
				return b;
			} finally {
				bis.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Creates one column per header, each starting 5 px wide. Each row object then becomes a
	 * TableItem plus a SimpleTableItem that builds one composite per cell and widens the columns
	 * to fit. The numSpans map is shared across all rows so that a cell spanning rows can suppress
	 * the cells below it.
	 */
	private static CustomAssistedField createSimpleTable(Composite parent, final EditField f,
			final ICustomResourceListener listener, IAlsbControlFactory factory, final IContainer container) {
		final Table table = factory.createTable(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		final Map<TableItem, SimpleTableItem> theTableMap = new HashMap<TableItem, SimpleTableItem>();

		final ControlDecoration decoration = new ControlDecoration(table, AssistedComposite.getDecorationLocationBits());
		decoration.setMarginWidth(AssistedComposite.marginWidth);

		CustomAssistedField field = new CustomAssistedField(decoration, table, new TableContentAdapter(), f) {

			@Override
			public String getHintText(boolean checkOnly) {
				return "";
			}

			@Override
			public void enableListener() {
			}

			@Override
			public void disableListener() {
			}

			@Override
			public void onValidStateIDEChange(boolean valid) {
				if (valid) {
					label.setText("");
				} else {
					label.setText(error);
				}
			}
		};

		table.setLinesVisible(false);
		table.setHeaderVisible(true);
		FormData data = new FormData();
		data.top = new FormAttachment(0, 0);
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(100, 0);
		table.setLayoutData(data);
		ISimpleTableObject sObj = (ISimpleTableObject) f.getObject();

		for (String r : sObj.getHeaders()) {
			TableColumn col = new TableColumn(table, SWT.NONE);
			col.setWidth(5);
			col.setText(r);
		}
		int index = 0;
		HashMap<Integer, Integer> numSpans = new HashMap<Integer, Integer>();
		for (ISimpleRowObject row : (List<ISimpleRowObject>) sObj.getRows()) {
			final TableItem tableItem = new TableItem(table, SWT.NONE);
			final SimpleTableItem anItem = new SimpleTableItem(table, f, listener, factory, container, row, f, index,
					numSpans);
			theTableMap.put(tableItem, anItem);

			int colIndex = 0;
			// Each cell composite is placed in its column with a TableEditor that grabs both
			// directions so it fills the cell; it is enabled unless the table field is disabled.
			for (final Composite c : anItem.cols) {
				final TableEditor me = new TableEditor(table);
				me.grabVertical = true;
				me.grabHorizontal = true;
				me.setEditor(c, tableItem, colIndex);
				me.getEditor().setEnabled(!f.isDisabled());
				colIndex++;
			}
			index++;
		}

		return field;
	}

	private static int computeTextWidth(Composite p, String text) {
		// A temporary Shell and GC measure the text in the bold font of p, and both are disposed
		// before returning; an 80 px extent yields a width of 100.
		final Shell shell = new Shell();
		GC gc = new GC(shell);
		gc.setFont(UIUtils.getBoldFont(p));
		int width = (gc.textExtent(text)).x + 20;
		gc.dispose();
		shell.dispose();
		return width;
	}

	/**
	 * Builds the name of a nested table cell; for field "table", row 2 and column 1 the result is
	 * "table_r2_c1".
	 */
	public static String getSimpleCellName(String fieldName, int row, int col) {
		return fieldName + "_r" + row + "_c" + col;
	}

	/**
	 * Builds a three-column table of check box, name and value. For each row, an
	 * ExpandableTableHeaderItem supplies the check and name composites for columns 0 and 1, and an
	 * ExpandableTableItem supplies a composite of nested fields for column 2. Columns start 5 px
	 * wide and the row builders widen them to fit their content.
	 */
	private static CustomAssistedField createExpandableTable(Composite parent, final EditField f,
			final ICustomResourceListener listener, IAlsbControlFactory factory, final IContainer container) {
		final Table table = factory.createTable(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		final Map<TableItem, ExpandableTableItem> theTableMap = new HashMap<TableItem, ExpandableTableItem>();

		final ControlDecoration decoration = new ControlDecoration(table, AssistedComposite.getDecorationLocationBits());
		decoration.setMarginWidth(AssistedComposite.marginWidth);

		CustomAssistedField field = new CustomAssistedField(decoration, table, new TableContentAdapter(), f) {

			@Override
			public String getHintText(boolean checkOnly) {
				return "";
			}

			@Override
			public void enableListener() {
			}

			@Override
			public void disableListener() {
			}

			@Override
			public void onValidStateIDEChange(boolean valid) {
				if (valid) {
					label.setText("");
				} else {
					label.setText(error);
				}
			}
		};

		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		FormData data = new FormData();
		data.top = new FormAttachment(0, 0);
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(100, 0);
		data.bottom = new FormAttachment(100, 0);
		table.setLayoutData(data);
		TableColumn col1 = new TableColumn(table, SWT.NONE);
		col1.setWidth(5);
		col1.setText(EditorMessages.CustomResourceFieldFactory_check_column_text);
		TableColumn col2 = new TableColumn(table, SWT.NONE);
		col2.setWidth(5);
		col2.setText(EditorMessages.CustomResourceFieldFactory_name_column_text);
		TableColumn col4 = new TableColumn(table, SWT.NONE);
		col4.setWidth(5);
		col4.setText(EditorMessages.CustomResourceFieldFactory_value_column_text);

		IExpandableTableObject sObj = (IExpandableTableObject) f.getObject();

		for (IExpandableRowObject row : (List<IExpandableRowObject>) sObj.getRows()) {
			final ExpandableTableHeaderItem anHeaderItem = new ExpandableTableHeaderItem(table, f, listener, factory,
					container, row);
			TableItem tableItem = new TableItem(table, SWT.NONE);
			TableEditor me = new TableEditor(table);
			me.grabVertical = true;
			me.grabHorizontal = true;
			me.setEditor(anHeaderItem.checkComp, tableItem, 0);
			me = new TableEditor(table);
			me.grabVertical = true;
			me.grabHorizontal = true;
			me.setEditor(anHeaderItem.nameComp, tableItem, 1);

			final ExpandableTableItem anItem = new ExpandableTableItem(table, null, f, listener, factory, container, row);
			Composite c = anItem.col;

			theTableMap.put(tableItem, anItem);
			me = new TableEditor(table);
			me.grabVertical = true;
			me.grabHorizontal = true;
			me.setEditor(c, tableItem, 2);
		}
		return field;
	}

	/**
	 * The label is bold and uses the field's description as its tooltip; the caller must give it
	 * layout data.
	 */
	private static Label createLabelArea(Composite parent, IAlsbControlFactory factory, String labelText, String toolTip) {
		Label label = factory.createLabel(parent, SWT.LEFT);
		label.setFont(UIUtils.getBoldFont(parent));
		label.setText(labelText);
		label.setToolTipText(toolTip);
		return label;
	}

	/**
	 * The marker is red, 10 by 10 px, placed 2 px right of prevControl; the -15 offset from
	 * prevControl's bottom lifts it up level with that control.
	 */
	private static Label createRequiredLabel(Composite parent, IAlsbControlFactory factory, Control prevControl) {
		Label label2 = factory.createLabel(parent, SWT.NONE);
		label2.setFont(UIUtils.getBoldFont(parent));
		label2.setForeground(ColorConstants.red);
		label2.setText("");
		label2.setToolTipText("");
		FormData data2 = new FormData();
		data2.left = new FormAttachment(prevControl, 2);
		data2.top = new FormAttachment(prevControl, -15);
		data2.height = 10;
		data2.width = 10;
		label2.setLayoutData(data2);
		return label2;
	}

	/**
	 * The entries keep the order of values, which the drop-down in createField relies on when it
	 * maps a selected value back to an index.
	 */
	public static CComboList getSelectMenu(IOption[] values) {
		CComboList combolist = new CComboList();
		for (IOption option : values) {
			combolist.add(new ObjectPairComboItem(new ObjectPair(option.getFormattedValue(), option.getValue())));
		}
		return combolist;
	}

	/**
	 * Checks only the model, never the widgets. Text, password, browser and text-area values must
	 * be non-null and non-empty, a select needs a non-empty selected value, a check box always
	 * counts, and a file browser needs a non-empty byte array. The table codes 9 and 10, like any
	 * other unhandled code, report false.
	 */
	public static boolean isComplete(EditField field) {
		UIObject obj = field.getObject();
		switch (obj.getType()) {
		case 8:
		case 0: {
			ITextBoxObject textObj = (ITextBoxObject) obj;
			return textObj.getValue() != null && textObj.getValue().length() != 0;
		}
		case 3: {
			IPasswordObject passwordObj = (IPasswordObject) obj;
			return passwordObj.getValue() != null && passwordObj.getValue().length() != 0;
		}
		case 6: {
			IBrowserTextBoxObject browserObj = (IBrowserTextBoxObject) obj;
			return browserObj.getValue() != null && browserObj.getValue().length() != 0;
		}
		case 7:
		case 11: {
			ITextAreaObject textAreaObj = (ITextAreaObject) obj;
			return textAreaObj.getValue() != null && textAreaObj.getValue().length() != 0;
		}
		case 2: {
			ISelectObject selectObj = (ISelectObject) obj;
			String selectedVal = selectObj.getSelectedValue();

			return ((selectedVal != null) && (selectedVal.length() > 0));
		}
		case 1: {
			// A check box always counts as complete
			return true;
		}
		case 12: {
			IFileBrowserObject browseObj = (IFileBrowserObject) obj;
			// Only the byte value is checked here; a string value alone does not make the file
			// field complete.
			return browseObj.getValue() != null && browseObj.getValue().length != 0;
		}
		case 4: {
			IDynamicTableObject tableObj = (IDynamicTableObject) obj;
			// Inspects the table's column objects rather than its rows. Each must be a text box or
			// drop-down select with a non-empty value, so one empty column makes the table
			// incomplete. A radio select or any other object type throws IllegalStateException,
			// and a null object array counts as complete.
			UIObject[] objs = tableObj.getObjects();
			if (objs != null) {
				for (UIObject cur : objs) {
					String curVal = null;
					if (cur.getType() == 0) {
						curVal = ((ITextBoxObject) cur).getValue();
					} else if (cur.getType() == 2) {
						ISelectObject selectObject = (ISelectObject) cur;

						if (selectObject.getDisplayMode() == 0) {
							curVal = selectObject.getSelectedValue();
						} else {
							throw new IllegalStateException("Select UIObject with Radio display option is not currently supported");
						}
					} else {
						throw new IllegalStateException("Unsupported type UIObject in DynamicTableObject");
					}
					if ((curVal == null) || (curVal.length() == 0)) {
						return false;
					}
				}
				return true;
			}
			return true;
		}
		default: {
			return false;
		}
		}
	}

	/**
	 * Base wrapper for every control built here. It couples an AssistedField's decoration, control
	 * and content adapter with the EditField it edits, a stored error message and a label for
	 * showing that message. By default a field is never a warning, always required and never
	 * checked.
	 */
	public abstract static class CustomAssistedField extends AssistedField {
		String error;
		public EditField editField;
		public Label label;

		public CustomAssistedField() {
			// Passes nulls through to the full constructor, so a field built this way has no
			// control, adapter or EditField until a subclass supplies them.
			this(null, null, null, null);
		}

		public CustomAssistedField(ControlDecoration decoration, Control control, IControlContentAdapter adapter,
				EditField editField) {
			super(decoration, control, adapter);
			this.editField = editField;
		}

		public boolean isValid(boolean checkOnly) {
			// Returns the validity flag inherited from AssistedField; checkOnly does not change
			// the result.
			return valid;
		}

		public String getErrorMessage() {
			return error;
		}

		public boolean isWarning(boolean checkOnly) {
			return false;
		}

		public boolean isRequiredField() {
			// Reports required for every field, whatever the EditField says about it.
			return true;
		}

		/**
		 * Subclasses must supply both hooks; the table and file-text wrappers in this class leave
		 * them empty.
		 */
		public abstract void enableListener();

		public abstract void disableListener();

		/** The hint shown in the empty control. */
		public String getHintText(boolean checkOnly) {
			return "";
		}

		public String getName(boolean checkOnly) {
			// Gives null when the field was built without an EditField.
			return editField == null ? null : editField.getName();
		}

		public String getText(boolean checkOnly) {
			// Goes through the control's content adapter, unlike the anonymous wrappers, which
			// read their widgets directly.
			return getContents();
		}

		public void setText(boolean checkOnly, String newText) {
			setContents(newText);
		}

		public boolean isChecked(boolean checkOnly) {
			return false;
		}

		/** Called when the field turns valid or invalid; the fields show or clear their error. */
		public void onValidStateIDEChange(boolean valid) {
		}

	}

	/**
	 * Builds the check and name composites for one expandable row; its check box drives the row's
	 * selected and expanded state.
	 */
	static class ExpandableTableHeaderItem {
		IAlsbControlFactory controlFactory;
		ICustomResourceListener resource;

		Composite checkComp;
		Composite nameComp;

		public ExpandableTableHeaderItem(Table table, final EditField f, final ICustomResourceListener resource,
				IAlsbControlFactory controlFactory, final IContainer container, IExpandableRowObject row) {
			this.controlFactory = controlFactory;
			this.resource = resource;
			checkComp = createCheckArea(table, row);
			nameComp = createNameArea(table, row);
		}

		private Composite createCheckArea(Table table, IExpandableRowObject row) {
			final Composite c = controlFactory.createComposite(table, SWT.NONE);
			c.setBackground(table.getBackground());
			FormLayout layout = new FormLayout();
			layout.marginWidth = 1;
			layout.marginHeight = 2;
			c.setLayout(layout);

			FormData data = new FormData();
			data.top = new FormAttachment(0, 0);
			data.left = new FormAttachment(0, 0);
			data.right = new FormAttachment(100, 0);
			c.setLayoutData(data);

			final Button button = controlFactory.createButton(c, SWT.CHECK);
			button.setBackground(table.getBackground());
			// Column 0 is set to the check composite's preferred width; every row sets it again.
			table.getColumn(0).setWidth(c.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);

			button.setSelection(row.isSelected());
			button.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}

				public void widgetSelected(SelectionEvent arg0) {
					// Checking the box both selects and expands the row, and unchecking does the
					// reverse; the resource then refreshes so the change takes effect.
					row.setSelected(button.getSelection());
					row.setExpanded(button.getSelection());
					resource.updateControlValues(true, true);
				}
			});
			return c;
		}

		private Composite createNameArea(Table table, IExpandableRowObject row) {
			final Composite c1 = controlFactory.createComposite(table, SWT.NONE);
			c1.setBackground(table.getBackground());
			c1.setLayout(new FormLayout());
			FormData data1 = new FormData();
			data1.top = new FormAttachment(0, 0);
			data1.left = new FormAttachment(0, 0);
			data1.right = new FormAttachment(100, 0);
			c1.setLayoutData(data1);

			Label label = controlFactory.createLabel(c1, SWT.NONE);
			label.setText(row.getLabel());
			FormData data = new FormData();
			data.left = new FormAttachment(0, 2);
			label.setLayoutData(data);
			// Column 1 only grows, so it ends at the widest bold label plus 20 px padding across
			// all rows.
			int textWidth = computeTextWidth(c1, row.getLabel());
			int colWidth = table.getColumn(1).getWidth();
			table.getColumn(1).setWidth(Math.max(textWidth, colWidth));
			return c1;
		}
	}

	/**
	 * Holds the value composite for one expandable row and the nested fields created in it, in the
	 * same order as row.getFields().
	 */
	static class ExpandableTableItem {
		IExpandableRowObject row;
		Composite col;
		CustomAssistedField[] fields;

		public ExpandableTableItem(Table table, Control prevControl, final EditField f,
				final ICustomResourceListener listener, IAlsbControlFactory factory, final IContainer container,
				IExpandableRowObject row) {
			col = factory.createComposite(table, SWT.NONE);
			col.setBackground(table.getBackground());
			FormLayout layout1 = new FormLayout();
			layout1.marginWidth = 1;
			layout1.marginHeight = 2;
			col.setLayout(layout1);

			FormData data1 = new FormData();
			data1.top = new FormAttachment(prevControl, 5);
			data1.left = new FormAttachment(0, 0);
			data1.right = new FormAttachment(100, 0);
			col.setLayoutData(data1);
			Control parentControl = null;
			List<EditField> rowFields = row.getFields();
			fields = new CustomAssistedField[rowFields.size()];
			int index = 0;

			// Each nested field gets a bold label at the left with a red marker when required, and
			// its control is indented 100 px; the next label and control go 10 px below the
			// previous field's wrapper composite.
			for (EditField rowF : rowFields) {
				Label aLabel = createLabelArea(col, factory, rowF.getLabel(), rowF.getDescription());
				if (rowF.isRequired()) {
					createRequiredLabel(col, factory, aLabel);
				}
				FormData labelData = new FormData();
				if (parentControl != null) {
					labelData.top = new FormAttachment(parentControl, 10);
				}
				labelData.left = new FormAttachment(0, 2);
				aLabel.setLayoutData(labelData);

				CustomAssistedField rowField = createField(col, parentControl, 100, rowF, listener, factory, container);
				// The parent of the returned control is the wrapper composite createField made,
				// which is the anchor createField expects as lastControl.
				parentControl = rowField.getControl().getParent();
				fields[index++] = rowField;
			}
			// Column 2 only grows, ending at the widest value composite across all rows.
			int width = table.getColumn(2).getWidth();
			table.getColumn(2).setWidth(Math.max(width, col.computeSize(SWT.DEFAULT, SWT.DEFAULT).x));
		}
	}

	/**
	 * Builds one composite per cell of a simple-table row, with a nested field for UIObject cells
	 * and a plain label for the others; fields stays null at label cells and at cells hidden by a
	 * row span.
	 */
	static class SimpleTableItem {
		IExpandableRowObject row;
		Composite[] cols;
		CustomAssistedField[] fields;

		public SimpleTableItem(Table table, EditField baseField, final ICustomResourceListener listener,
				IAlsbControlFactory factory, final IContainer container, final ISimpleRowObject row, EditField f, int rowIndex,
				Map<Integer, Integer> numSpans) {
			// Cells are matched to columns by position, so the table needs at least as many
			// columns as a row has cells.
			cols = new Composite[row.getCells().length];
			fields = new CustomAssistedField[row.getCells().length];
			int index = 0;
			for (ISimpleCell cell : row.getCells()) {
				cols[index] = factory.createComposite(table, SWT.NONE);
				cols[index].setBackground(table.getBackground());
				FormLayout layout1 = new FormLayout();
				layout1.marginWidth = 1;
				layout1.marginHeight = 2;
				cols[index].setLayout(layout1);
				FormData data1 = new FormData();
				data1.top = new FormAttachment(0, 0);
				data1.left = new FormAttachment(0, 0);
				data1.right = new FormAttachment(100, 0);
				data1.bottom = new FormAttachment(100, 0);

				cols[index].setLayoutData(data1);

				// Each column is at least 100 px wide, or wider if its bold header text needs
				// more.
				int width = computeTextWidth(cols[index], table.getColumn(index).getText());
				width = Math.max(width, 100);

				// Tracks open row spans by column. A cell in column 1 with rowspan 3 stores 2; the
				// next row decrements it to 1 and skips its column-1 cell, and the row after
				// removes the entry and skips again. Rows must therefore still contain entries at
				// spanned positions, and each skipped position keeps its empty composite.
				Integer numSpan = numSpans.get(index);
				if (cell.getRowspan() > 1) {
					numSpans.put(index, cell.getRowspan() - 1);
				} else if ((numSpan != null) && (numSpan > 0)) {
					if (numSpan.intValue() == 1) {
						numSpans.remove(index);
					} else {
						numSpans.put(index, numSpan - 1);
					}

					index++; // Skip the cell
					continue;
				}

				if (cell.getType().toString().equals(SimpleCell.SimpleCellType.UIOBJECT.toString())) {
					// The nested field is named from the table field, row and column, so row 0
					// column 2 of field "table" becomes "table_r0_c2".
					EditField newField = new EditField(getSimpleCellName(f.getName(), rowIndex, index), cell.getString(),
							"", false, false, cell.getUIObject());
					fields[index] = createField(cols[index], null, 0, newField, listener, factory, container);
					table.getColumn(index).setWidth(Math.max(cols[index].computeSize(SWT.DEFAULT, SWT.DEFAULT).x, width));
				} else {
					// A plain cell shows its string as a label and widens the column to fit that
					// text in bold.
					Label label = factory.createLabel(cols[index], SWT.NONE);
					label.setText(cell.getString());
					fields[index] = null;
					table.getColumn(index).setWidth(
							Math.max(width, computeTextWidth(cols[index], cell.getString())));
				}
				index++;
			}
		}
	}
}
