/*
 * Edits a mapped service account through three areas: a table of remote users with passwords, a
 * table of local-to-remote user mappings, and an optional anonymous mapping to one remote user.
 * The constructor builds and lays out the widgets, fills them from the account, and only then
 * attaches listeners; setServiceAccount repeats that fill with listeners detached. Once attached,
 * the list listeners write each add, remove and edit straight into the account and push the
 * current remote user names to the mapping list and the anonymous combo. Two assisted fields
 * validate the tables into status fields that getValidationError and canFlipToNextPage read.
 */
package com.bea.alsb.ui.resources.sa;

import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.common.jface.assist.TableContentAdapter;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.viewer.table.ITableItem;
import com.bea.alsb.ui.viewer.table.ITableListChangedListener;
import com.bea.alsb.ui.viewer.table.TableContentProvider;
import com.bea.alsb.ui.viewer.table.TableLabelProvider;
import com.bea.wli.sb.services.RemoteUser;
import com.bea.wli.sb.services.MappedServiceAccount;
import com.bea.wli.sb.services.ServiceAccount;
import com.bea.wli.sb.services.UserMapping;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;

public abstract class SaMappingComposite extends AlsbComposite {
	/**
	 * Used as the plug-in identifier in every Status this composite builds.
	 */
	public static final String ID = "com.bea.alsb.ui.resources.provider.proxyservice.ProxyServiceProviderComposite"; //$NON-NLS-1$

	/**
	 * Set only by setServiceAccount and read through getServiceAccount. The list and button
	 * listeners dereference it without a null check, so they rely on an account having been set.
	 */
	protected ServiceAccount acct;

	// controls used in this dialog

	protected Label remoteUserLabel;
	protected Table remoteUserTable;
	protected TableViewer remoteUserTableViewer;
	/**
	 * Model behind remoteUserTableViewer; each add, remove or update on it reaches
	 * remoteUserListListener while listeners are enabled.
	 */
	protected RemoteUserTableList remoteUserList;
	protected Button remoteUserAddButton;
	protected Button remoteUserRemoveButton;
	/**
	 * Holds the result of the last RemoteUserTableField.isValid run; the validator replaces the
	 * object rather than changing it, and getValidationError reads it.
	 */
	protected Status remoteUserTableStatus;
	protected AssistedField remoteUserTableAssist;

	protected Label localMappingLabel;
	protected Table localMappingTable;
	protected TableViewer localMappingTableViewer;
	protected LocalMappingTableList localMappingList;
	protected Button localMappingAddButton;
	protected Button localMappingRemoveButton;
	/**
	 * Holds the result of the last LocalMappingTableField.isValid run, read by getValidationError.
	 */
	protected Status localMappingTableStatus;
	protected AssistedField localMappingTableAssist;

	protected Label anonLabel;
	protected Button anonButton;
	protected CCombo anonCombo;
	protected Status anonComboStatus;
	protected AssistedField anonComboAssist;

	public SaMappingComposite(Composite parent) {

		super(parent, SWT.NONE);

		IDEPlugin.setContextHelpID(this, "uiServiceAccountEditorServiceAccountPage");

		// Severity 0 is IStatus.OK with an empty message, so getValidationError reports nothing
		// until a validator has run.
		localMappingTableStatus = new Status(0, ID, 1, "", null);
		remoteUserTableStatus = new Status(0, ID, 1, "", null);
		anonComboStatus = new Status(0, ID, 1, "", null);

		// createClient builds into the inherited mainComposite; the parent passed here is not used
		// there.
		createClient(parent);
	}

	protected MappedServiceAccount getServiceAccount() {
		return (MappedServiceAccount) acct;
	}

	/**
	 * Order matters: initControls adds the loaded users and mappings to the lists, and with
	 * listeners already attached each onAdd would append that entry a second time to the account.
	 */
	protected Composite createClient(Composite parent) {

		createControls(mainComposite);

		// -1 is SWT.DEFAULT for both dimensions, so the composite takes its preferred size.
		mainComposite.setSize(mainComposite.computeSize(-1, -1));
		initControls();
		enableListeners();
		return this;
	}

	/**
	 * Each later area attaches its form data to the table of the area above it, so the areas must
	 * be created in this order or those attachments would refer to controls not yet built.
	 */
	protected void createControls(Composite parent) {
		createRemoteUserArea(parent);
		insertGridDividerRow(parent, remoteUserTable);

		createLocalMappingArea(parent);
		insertGridDividerRow(parent, localMappingTable);

		createAnonArea(parent);
	}

	public void initControls() {
		initRemoteUserControls();
		initLocalMappingControls();
		initAnonControls();
	}

	/**
	 * Resets the widgets before a new account is loaded; setServiceAccount calls this with
	 * listeners detached so the removals are not applied to the account.
	 */
	public void clearControls() {
		anonButton.setSelection(false);
		anonButton.setEnabled(true);
		anonCombo.setItems(new String[0]);
		anonCombo.setEnabled(true);
		localMappingList.removeAll(true);
		remoteUserList.removeAll(true);
	}

	protected void enableListeners() {
		enableRemoteUserAreaListeners();
		enableLocalMappingListeners();
		enableAnonListeners();
	}

	/**
	 * Must mirror enableListeners exactly, since setServiceAccount brackets the reload with these
	 * two calls.
	 */
	protected void disableListeners() {
		disableRemoteUserAreaListeners();
		disableLocalMappingListeners();
		disableAnonListeners();
	}

	// Remote User methods

	protected void createRemoteUserArea(Composite parent) {

		remoteUserLabel = createLabelArea(parent,
				Constants.SVCACCOUNT_REMOTE_USERS.toString(),
				Constants.REMOTE_USERS_TOOLTIP.toString());

		remoteUserTable = controlFactory.createTable(parent, SWT.FULL_SELECTION
				| SWT.HIDE_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		// The decoration wrapped by RemoteUserTableField is where that field's validation result
		// is shown on the table.
		ControlDecoration remoteUserTableDecoration = new ControlDecoration(
				remoteUserTable,
				AssistedComposite.getDecorationLocationBits());
		remoteUserTableDecoration
				.setMarginWidth(AssistedComposite.marginWidth);
		remoteUserTableAssist = new RemoteUserTableField(
				remoteUserTableDecoration, remoteUserTable,
				new TableContentAdapter());
		remoteUserTable.setLinesVisible(true);
		remoteUserTable.setHeaderVisible(true);

		remoteUserTableViewer = new TableViewer(remoteUserTable);
		remoteUserTableViewer
				.setContentProvider(new TableContentProvider(
						remoteUserTableViewer));
		// Column 1 is always rendered as asterisks so the stored password never appears; other
		// columns show the item's own text.
		remoteUserTableViewer.setLabelProvider(new TableLabelProvider() {
			public String getColumnText(Object element, int columnIndex) {

				ITableItem item = (ITableItem) element;

				String val = item.getColumnText(columnIndex);

				if (columnIndex == 1)
					val = "****";

				return val;
			}
		});

		remoteUserList = new RemoteUserTableList(remoteUserTableViewer);

		remoteUserAddButton = controlFactory
				.createButton(parent, SWT.PUSH | SWT.CENTER);
		remoteUserAddButton.setText(EditorMessages.ADD);

		remoteUserRemoveButton = controlFactory.createButton(parent,
				SWT.PUSH | SWT.CENTER);
		remoteUserRemoveButton.setText(EditorMessages.DELETE);
		// Stays disabled until a row is selected; updateRemoteUserButtons toggles it afterwards.
		remoteUserRemoveButton.setEnabled(false);

		// now set up layout data

		FormData remoteUserLabelData = new FormData();
		remoteUserLabelData.top = new FormAttachment(0, 0);
		remoteUserLabelData.left = new FormAttachment(0, 0);
		remoteUserLabelData.width = getStandardLabelWidth(remoteUserLabel);
		remoteUserLabel.setLayoutData(remoteUserLabelData);

		FormData remoteUserTableData = new FormData();
		remoteUserTableData.top = new FormAttachment(0, 0);
		// The 170 pixel offset from the left edge leaves room for the label and is used for every
		// area so their controls line up.
		remoteUserTableData.left = new FormAttachment(0, 170);
		// The table ends 5 pixels left of the remove button, which is pinned to the right edge;
		// the add button spans from the table to the right edge above it.
		remoteUserTableData.right = new FormAttachment(remoteUserRemoveButton,
				-5);
		// Sized to show five rows.
		remoteUserTableData.height = remoteUserTable.getItemHeight() * 5;
		remoteUserTable.setLayoutData(remoteUserTableData);

		FormData remoteUserAddButtonData = new FormData();
		remoteUserAddButtonData.top = new FormAttachment(0, 0);
		remoteUserAddButtonData.right = new FormAttachment(100, 0);
		remoteUserAddButtonData.left = new FormAttachment(remoteUserTable, 5);
		remoteUserAddButton.setLayoutData(remoteUserAddButtonData);

		FormData remoteUserRemoveButtonData = new FormData();
		remoteUserRemoveButtonData.top = new FormAttachment(remoteUserAddButton,
				5);
		remoteUserRemoveButtonData.right = new FormAttachment(100, 0);
		remoteUserRemoveButton.setLayoutData(remoteUserRemoveButtonData);

	}

	/**
	 * Copies each stored RemoteUser into the list; listeners are off at this point, so nothing is
	 * written back to the account.
	 */
	protected void initRemoteUserControls() {
		if ((this.getServiceAccount() != null)
				&& (this.getServiceAccount().getRemoteUserTable() != null)) {
			RemoteUser[] a = this.getServiceAccount()
					.getRemoteUserTable().getRemoteUserArray();
			for (RemoteUser u : a)
				remoteUserList.add(new RemoteUserTableItem(u.getUsername(), u
						.getPassword()));
		}
		remoteUserTableViewer.setInput(remoteUserList);
		// Runs validation on the freshly loaded rows.
		handleModify(remoteUserTableAssist);
	}

	/**
	 * Each button gets its own action listener plus this composite as a plain SWT Selection
	 * listener; both must be removed again in disableRemoteUserAreaListeners.
	 */
	protected void enableRemoteUserAreaListeners() {
		remoteUserList.addChangeListener(remoteUserListListener);
		remoteUserTable.addSelectionListener(remoteUserTableListener);
		remoteUserAddButton.addSelectionListener(remoteUserAddButtonListener);
		remoteUserAddButton.addListener(SWT.Selection, this);
		remoteUserRemoveButton
				.addSelectionListener(remoteUserRemoveButtonListener);
		remoteUserRemoveButton.addListener(SWT.Selection, this);
	}

	protected void disableRemoteUserAreaListeners() {
		remoteUserList.removeChangeListener(remoteUserListListener);
		remoteUserTable.removeSelectionListener(remoteUserTableListener);
		remoteUserAddButton
				.removeSelectionListener(remoteUserAddButtonListener);
		remoteUserAddButton.removeListener(SWT.Selection, this);
		remoteUserRemoveButton
				.removeSelectionListener(remoteUserRemoveButtonListener);
		remoteUserRemoveButton.removeListener(SWT.Selection, this);
	}

	/**
	 * The remove button is enabled exactly when a table row is selected.
	 */
	private void updateRemoteUserButtons() {
		int selecteditem = remoteUserTable.getSelectionIndex();
		if (selecteditem != -1) {
			remoteUserRemoveButton.setEnabled(true);
		} else {
			remoteUserRemoveButton.setEnabled(false);
		}
	}

	/**
	 * Keeps the account's remote user array in the same order as remoteUserList; onRemove and
	 * onUpdate address that array by the list index, so both must only grow at the end.
	 */
	ITableListChangedListener remoteUserListListener = new ITableListChangedListener() {

		public void onAdd(ITableItem item) {

			RemoteUserTableItem tItem = (RemoteUserTableItem) item;

			// Mapping rows and the anonymous combo offer only the current remote user names, so
			// both are refreshed on every change.
			localMappingList.setUsers(remoteUserList.getUsers());

			// The index is saved before setItems replaces the combo's items, then restored; with
			// no prior selection index 0 is used, so the first user ever added becomes the
			// selected one.
			int selIdx = anonCombo.getSelectionIndex();
			anonCombo.setItems(remoteUserList.getUsers());
			// At least one remote user now exists, so the anonymous option can be ticked.
			anonButton.setEnabled(true);

			if (selIdx == -1)
				selIdx = 0;
			anonCombo.select(selIdx);

			if (getServiceAccount().isSetAnonymousMapping())
				getServiceAccount().getAnonymousMapping().setUsername(
						anonCombo.getItem(selIdx));

			RemoteUser a = getServiceAccount()
					.getRemoteUserTable().addNewRemoteUser();

			a.setUsername(tItem.getRemoteUserName());
			a.setPassword(tItem.getRemotePassword());

			// tell the field logic the content of our field has changed.
			// this lets it run the validation rules and fire off an event
			// to Eclipse which will allow the wizard Finish button to
			// become enabled.

			handleModify(remoteUserTableAssist);
			handleEvent(null);
		}

		// The early return covers a list removal when the account array is already empty, so
		// removeRemoteUser is never given an index into an empty array.
		public void onRemove(int index, ITableItem item) {
			String selUser = null;

			if (getServiceAccount().getRemoteUserTable()
					.sizeOfRemoteUserArray() == 0)
				return;

			getServiceAccount().getRemoteUserTable().removeRemoteUser(index);

			localMappingList.setUsers(remoteUserList.getUsers());

			// The selected name, not its index, is kept because indices shift after a removal.
			int selIdx = anonCombo.getSelectionIndex();
			if (selIdx != -1)
				selUser = anonCombo.getItem(selIdx);

			anonCombo.setItems(remoteUserList.getUsers());

			// Three outcomes: no users left drops the anonymous mapping and disables the option;
			// the selected name still present is reselected at its new index; the selected name
			// removed drops the mapping, unticks the box and selects index 0. Example: users a, b,
			// c with b selected; removing a reselects b at index 0, removing b drops the mapping
			// and shows c.
			if (anonCombo.getItemCount() == 0) {

				if (getServiceAccount().isSetAnonymousMapping())
					getServiceAccount().unsetAnonymousMapping();

				anonButton.setSelection(false);
				anonButton.setEnabled(false);
				anonCombo.setEnabled(false);
			} else if (selUser != null) {

				selIdx = anonCombo.indexOf(selUser);
				if (selIdx != -1)
					anonCombo.select(selIdx);
				else {

					if (getServiceAccount().isSetAnonymousMapping())
						getServiceAccount().unsetAnonymousMapping();
					anonButton.setSelection(false);
					anonCombo.setEnabled(false);
					selIdx = 0;
					anonCombo.select(selIdx);
				}
				// After the not-found branch the mapping has been unset, so this only updates the
				// username when the previous name was found.
				if (getServiceAccount().isSetAnonymousMapping())
					getServiceAccount().getAnonymousMapping().setUsername(
							anonCombo.getItem(selIdx));
			} else {
				// no previous selection: drop the anonymous mapping and
				// turn the option off

				if (getServiceAccount().isSetAnonymousMapping())
					getServiceAccount().unsetAnonymousMapping();
				anonButton.setSelection(false);
				anonCombo.setEnabled(false);
			}

			handleModify(remoteUserTableAssist);
			// Mappings are revalidated because one may now name a remote user that no longer
			// exists.
			handleModify(localMappingTableAssist);
			handleEvent(null);
		}

		// Writes the edited name and password into the account entry at the same index.
		public void onUpdate(int index, ITableItem item) {

			RemoteUserTableItem tItem = (RemoteUserTableItem) item;

			RemoteUser a = getServiceAccount()
					.getRemoteUserTable().getRemoteUserArray(index);

			a.setUsername(tItem.getRemoteUserName());
			a.setPassword(tItem.getRemotePassword());

			localMappingList.setUsers(remoteUserList.getUsers());

			// A rename keeps the row position, so the combo is reselected by index; renaming
			// selected b at index 1 to bb leaves index 1 selected and copies bb into the anonymous
			// mapping.
			int selIdx = anonCombo.getSelectionIndex();
			anonCombo.setItems(remoteUserList.getUsers());

			if (selIdx != -1) {
				anonCombo.select(selIdx);

				if (getServiceAccount().isSetAnonymousMapping())
					getServiceAccount().getAnonymousMapping().setUsername(
							anonCombo.getItem(anonCombo.getSelectionIndex()));
			}

			// tell the field logic the content of our field has changed.
			// this lets it run the validation rules and fire off an event
			// to Eclipse which will allow the wizard Finish button to
			// become enabled.

			handleModify(remoteUserTableAssist);
			// A rename can leave a mapping naming the old remote user, so the mapping table is
			// validated again.
			handleModify(localMappingTableAssist);
			handleEvent(null);
		}

	};

	DefaultSelectionListener remoteUserTableListener = new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			updateRemoteUserButtons();
		}

	};

	DefaultSelectionListener remoteUserAddButtonListener = new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			// Adds a row filled with prompt text; this fires onAdd, which also appends the row to
			// the account, and then the new last row is selected for editing.
			remoteUserList.add(new RemoteUserTableItem(
					SaMessages.ServiceAccountMappingComposite_user_name_prompt,
					SaMessages.ServiceAccountMappingComposite_password_prompt));
			remoteUserTable.setSelection(remoteUserTable.getItemCount() - 1);
			updateRemoteUserButtons();
			remoteUserTable.setFocus();
		}

	};

	DefaultSelectionListener remoteUserRemoveButtonListener = new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			// Removing the item fires onRemove, which deletes the account entry at the same index.
			int selectedIndex = remoteUserTable.getSelectionIndex();
			if (selectedIndex != -1) {
				Object selectedTableItem = ((Vector) (remoteUserList.getList()))
						.get(selectedIndex);
				remoteUserList.remove((ITableItem) selectedTableItem);
			}

			// Selects the row above the removed one, or row 0 when the first row was removed;
			// removing row 2 selects row 1.
			if (selectedIndex - 1 == -1) {
				selectedIndex = 0;
			} else {
				selectedIndex = selectedIndex - 1;
			}
			remoteUserTable.setSelection(selectedIndex);

			updateRemoteUserButtons();
			remoteUserTable.setFocus();
		}

	};

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// // LOCAL MAPPING METHODS

	protected void createLocalMappingArea(Composite parent) {

		localMappingLabel = createLabelArea(parent,
				Constants.SVCACCOUNT_LOCAL_USER_MAPPINGS.toString(),
				Constants.LOCAL_USER_MAPPING_TOOLTIP.toString());

		localMappingTable = controlFactory.createTable(parent, SWT.FULL_SELECTION
				| SWT.HIDE_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		ControlDecoration localMappingTableDecoration = new ControlDecoration(
				localMappingTable,
				AssistedComposite.getDecorationLocationBits());
		localMappingTableDecoration
				.setMarginWidth(AssistedComposite.marginWidth);
		// The decoration wrapped by LocalMappingTableField shows the mapping validation result on
		// this table.
		localMappingTableAssist = new LocalMappingTableField(
				localMappingTableDecoration, localMappingTable,
				new TableContentAdapter());
		localMappingTable.setLinesVisible(true);
		localMappingTable.setHeaderVisible(true);

		localMappingTableViewer = new TableViewer(localMappingTable);
		localMappingTableViewer
				.setContentProvider(new TableContentProvider(
						localMappingTableViewer));
		// Unlike the remote user table, every column of a mapping is shown as is.
		localMappingTableViewer.setLabelProvider(new TableLabelProvider());
		localMappingList = new LocalMappingTableList(localMappingTableViewer);

		localMappingAddButton = controlFactory
				.createButton(parent, SWT.PUSH | SWT.CENTER);
		localMappingAddButton.setText(EditorMessages.ADD);

		localMappingRemoveButton = controlFactory.createButton(parent,
				SWT.PUSH | SWT.CENTER);
		localMappingRemoveButton.setText(EditorMessages.DELETE);
		localMappingRemoveButton.setEnabled(false);

		// now set up layout data

		FormData localMappingLabelData = new FormData();
		// The area sits 10 pixels below the remote user table, with the same 170 offset and button
		// column as the area above.
		localMappingLabelData.top = new FormAttachment(remoteUserTable, 10);
		localMappingLabelData.left = new FormAttachment(0, 0);
		localMappingLabelData.width = getStandardLabelWidth(localMappingLabel);
		localMappingLabel.setLayoutData(localMappingLabelData);

		FormData localMappingTableData = new FormData();
		localMappingTableData.top = new FormAttachment(remoteUserTable, 10);
		localMappingTableData.left = new FormAttachment(0, 170);
		localMappingTableData.right = new FormAttachment(localMappingRemoveButton, -5);
		localMappingTableData.height = localMappingTable.getItemHeight() * 5;
		localMappingTable.setLayoutData(localMappingTableData);

		FormData localMappingAddButtonData = new FormData();
		localMappingAddButtonData.top = new FormAttachment(remoteUserTable, 10);
		localMappingAddButtonData.left = new FormAttachment(localMappingTable, 5);
		localMappingAddButtonData.right = new FormAttachment(100, 0);
		localMappingAddButton.setLayoutData(localMappingAddButtonData);

		FormData localMappingRemoveButtonData = new FormData();
		localMappingRemoveButtonData.top = new FormAttachment(
				localMappingAddButton, 5);
		localMappingRemoveButtonData.right = new FormAttachment(100, 0);
		localMappingRemoveButton.setLayoutData(localMappingRemoveButtonData);

	}

	/**
	 * Must run after initRemoteUserControls, because setUsers below takes the remote user names
	 * from remoteUserList.
	 */
	protected void initLocalMappingControls() {

		if ((this.getServiceAccount() != null)
				&& (this.getServiceAccount().getUserMappings() != null)) {
			UserMapping[] a = this.getServiceAccount().getUserMappings()
					.getUserMappingArray();

			for (UserMapping u : a)
				localMappingList.add(new LocalMappingTableItem(u
						.getLocalUser(), u.getRemoteUser()));
		}
		localMappingList.setUsers(remoteUserList.getUsers());

		localMappingTableViewer.setInput(localMappingList);

		// Runs validation on the loaded mappings.
		handleModify(localMappingTableAssist);
	}

	protected void enableLocalMappingListeners() {
		localMappingList.addChangeListener(localMappingListListener);
		localMappingTable.addSelectionListener(localMappingTableListener);
		localMappingAddButton.addSelectionListener(localMappingAddButtonListener);
		localMappingAddButton.addListener(SWT.Selection, this);
		localMappingRemoveButton
				.addSelectionListener(localMappingRemoveButtonListener);
		localMappingRemoveButton.addListener(SWT.Selection, this);
	}

	protected void disableLocalMappingListeners() {
		localMappingList.removeChangeListener(localMappingListListener);
		localMappingTable.removeSelectionListener(localMappingTableListener);
		localMappingAddButton
				.removeSelectionListener(localMappingAddButtonListener);
		localMappingAddButton.removeListener(SWT.Selection, this);
		localMappingRemoveButton
				.removeSelectionListener(localMappingRemoveButtonListener);
		localMappingRemoveButton.removeListener(SWT.Selection, this);
	}

	private void updateLocalMappingButtons() {
		int selecteditem = localMappingTable.getSelectionIndex();
		if (selecteditem != -1) {
			localMappingRemoveButton.setEnabled(true);
		} else {
			localMappingRemoveButton.setEnabled(false);
		}
	}

	/**
	 * Keeps the account's user mapping array in the same order as localMappingList, since removal
	 * and update use the list index.
	 */
	ITableListChangedListener localMappingListListener = new ITableListChangedListener() {

		public void onAdd(ITableItem item) {

			LocalMappingTableItem tItem = (LocalMappingTableItem) item;

			UserMapping a = getServiceAccount().getUserMappings()
					.addNewUserMapping();

			a.setLocalUser(tItem.getLocalUserName());
			a.setRemoteUser(tItem.getRemoteUserName());

			// tell the field logic the content of our field has changed.
			// this lets it run the validation rules and fire off an event
			// to Eclipse which will allow the wizard Finish button to
			// become enabled.

			handleModify(localMappingTableAssist);
			handleEvent(null);
		}

		// Returns without touching the account when its mapping array is already empty.
		public void onRemove(int index, ITableItem item) {

			if (getServiceAccount().getUserMappings().sizeOfUserMappingArray() == 0)
				return;

			getServiceAccount().getUserMappings().removeUserMapping(index);

			handleModify(localMappingTableAssist);
			handleEvent(null);
		}

		public void onUpdate(int index, ITableItem item) {

			LocalMappingTableItem tItem = (LocalMappingTableItem) item;

			UserMapping a = getServiceAccount().getUserMappings()
					.getUserMappingArray(index);

			a.setLocalUser(tItem.getLocalUserName());
			a.setRemoteUser(tItem.getRemoteUserName());

			// tell the field logic the content of our field has changed.
			// this lets it run the validation rules and fire off an event
			// to Eclipse which will allow the wizard Finish button to
			// become enabled.

			handleModify(localMappingTableAssist);
			handleEvent(null);
		}

	};

	DefaultSelectionListener localMappingTableListener = new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			updateLocalMappingButtons();
		}

	};

	DefaultSelectionListener localMappingAddButtonListener = new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			// Adds a row of prompt text and selects it; onAdd appends a matching mapping to the
			// account.
			localMappingList
					.add(new LocalMappingTableItem(
							SaMessages.ServiceAccountMappingComposite_local_user_prompt,
							SaMessages.ServiceAccountMappingComposite_remote_user_prompt));
			localMappingTable.setSelection(localMappingTable.getItemCount() - 1);
			updateLocalMappingButtons();
			localMappingTable.setFocus();
		}

	};

	DefaultSelectionListener localMappingRemoveButtonListener = new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			// Removes the selected mapping and then selects the row above it, or row 0 when the
			// first row was removed.
			int selectedIndex = localMappingTable.getSelectionIndex();
			if (selectedIndex != -1) {
				Object selectedTableItem = ((Vector) (localMappingList
						.getList())).get(selectedIndex);
				localMappingList.remove((ITableItem) selectedTableItem);
			}

			if (selectedIndex - 1 == -1) {
				selectedIndex = 0;
			} else {
				selectedIndex = selectedIndex - 1;
			}
			localMappingTable.setSelection(selectedIndex);
			updateLocalMappingButtons();
			localMappingTable.setFocus();
		}

	};

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// // ANONYMOUS MAPPING METHODS

	protected void createAnonArea(Composite parent) {

		anonLabel = createLabelArea(parent,
				Constants.MAP_ANONYMOUS_REQUESTS.toString(),
				Constants.MAP_ANONYMOUS_REQUESTS_TOOLTIP.toString());

		// The checkbox has no text; the label created next and the combo beside it explain what it
		// turns on.
		anonButton = controlFactory.createButton(parent, SWT.CHECK);
		anonButton.setText("");

		Label anToLocalLabel = controlFactory.createLabel(parent,
				SWT.NONE);
		anToLocalLabel.setText(Constants.SVCACCOUNT_SELECT_REMOTE_USER.toString());

		anonCombo = controlFactory.createCCombo(parent, SWT.READ_ONLY);

		// now set up layout data

		FormData anonLabelData = new FormData();
		// All anonymous controls share one row 10 pixels below the mapping table, chained left to
		// right 5 pixels apart from the 170 offset.
		anonLabelData.top = new FormAttachment(localMappingTable, 10);
		anonLabelData.left = new FormAttachment(0, 0);
		anonLabelData.width = getStandardLabelWidth(anonLabel);
		anonLabel.setLayoutData(anonLabelData);

		FormData anonButtonData = new FormData();
		anonButtonData.top = new FormAttachment(localMappingTable, 10);
		anonButtonData.left = new FormAttachment(0, 170);
		anonButton.setLayoutData(anonButtonData);

		FormData anToLocalLabelData = new FormData();
		anToLocalLabelData.top = new FormAttachment(localMappingTable, 10);
		anToLocalLabelData.left = new FormAttachment(anonButton, 5);
		anToLocalLabel.setLayoutData(anToLocalLabelData);

		FormData anonComboData = new FormData();
		anonComboData.top = new FormAttachment(localMappingTable, 10);
		anonComboData.left = new FormAttachment(anToLocalLabel, 5);
		anonCombo.setLayoutData(anonComboData);

	}

	/**
	 * After clearControls the combo has no items, so the stored user can only be found once
	 * setItems below has run; the select there is what picks it.
	 */
	protected void initAnonControls() {
		if ((this.getServiceAccount() != null)
				&& this.getServiceAccount().isSetAnonymousMapping()) {
			anonButton.setSelection(true);
			anonCombo
					.select(anonCombo.indexOf(getServiceAccount()
							.getAnonymousMapping().getUsername()));
		} else {
			anonButton.setSelection(false);
			anonCombo.setEnabled(false);

			// The checkbox is disabled when there is no account or no remote user to map to; this
			// relies on setServiceAccount having created the remote user table.
			if ((this.getServiceAccount() == null)
					|| (this.getServiceAccount().getRemoteUserTable()
							.sizeOfRemoteUserArray() == 0))
				anonButton.setEnabled(false);
		}

		anonCombo.setItems(remoteUserList.getUsers());
		if ((this.getServiceAccount() != null)
				&& this.getServiceAccount().isSetAnonymousMapping()) {
			anonCombo
					.select(anonCombo.indexOf(getServiceAccount()
							.getAnonymousMapping().getUsername()));
		}

	}

	protected void enableAnonListeners() {
		anonButton.addSelectionListener(anonButtonListener);
		anonCombo.addSelectionListener(anonComboListener);
		anonButton.addListener(SWT.Selection, this);
		anonCombo.addListener(SWT.Selection, this);
	}

	protected void disableAnonListeners() {
		anonButton.removeSelectionListener(anonButtonListener);
		anonCombo.removeSelectionListener(anonComboListener);
		anonButton.removeListener(SWT.Selection, this);
		anonCombo.removeListener(SWT.Selection, this);
	}

	DefaultSelectionListener anonButtonListener = new DefaultSelectionListener() {

		// Ticking creates the anonymous mapping if needed and copies the combo's current selection
		// into it, if any; unticking removes it. The combo is enabled exactly when the box is
		// ticked.
		public void widgetSelected(SelectionEvent e) {

			boolean enable = anonButton.getSelection();

			if (enable) {

				// set anonymous mapping to the combo item selected
				if (!getServiceAccount().isSetAnonymousMapping())
					getServiceAccount().addNewAnonymousMapping();

				int idx = anonCombo.getSelectionIndex();
				if (idx != -1) {
					getServiceAccount().getAnonymousMapping().setUsername(
							anonCombo.getItem(idx));
				}
			} else {
				getServiceAccount().unsetAnonymousMapping();
			}
			anonCombo.setEnabled(enable);

		}

	};

	DefaultSelectionListener anonComboListener = new DefaultSelectionListener() {

		// Assumes the anonymous mapping exists; anonButtonListener enables the combo only after
		// adding one.
		public void widgetSelected(SelectionEvent e) {

			getServiceAccount().getAnonymousMapping().setUsername(
					anonCombo.getItem(anonCombo.getSelectionIndex()));
		}

	};

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// // GENERAL VALIDATION METHODS

	public String getValidationError() {

		// The remote user table is checked first, so its error wins when both tables are invalid;
		// an error status with an empty message yields null.
		if (remoteUserTableStatus.getSeverity() == Status.ERROR) {
			return (remoteUserTableStatus.getMessage().equals("")) ? null
					: remoteUserTableStatus.getMessage();
		}

		if (localMappingTableStatus.getSeverity() == Status.ERROR) {
			return (localMappingTableStatus.getMessage().equals("")) ? null
					: localMappingTableStatus.getMessage();
		}

		// no rules broken so far, check to see if there is any data in local
		// mapping list or if the anon button is checked, if not warn the user
		// that he won't be able to flip or finish
		// until some config has been made.

		if ((localMappingList.getList().size() == 0) && !anonButton.getSelection()) {
			return SaMessages.ServiceAccountMappingComposite_no_config_msg;			
		}

		return null;
	}

	public boolean canFlipToNextPage() {

		// A non-null message always blocks moving on.
		String msg = getValidationError();

		setErrorMessage(msg);

		if (msg != null) {
			return false;
		}

		// no rules broken so far; flipping also needs at least one remote
		// user and either a local mapping or the anonymous mapping.

		if (remoteUserList.getList().size() == 0) {
			return false;
		}

		if ((localMappingList.getList().size() == 0)
				&& !anonButton.getSelection()) {
			return false;
		}

		return true;
	}

	/**
	 * Finishing follows the same rules as moving to the next page.
	 */
	public boolean canFinish() {
		return canFlipToNextPage();
	}

	/**
	 * Property changes are ignored.
	 */
	public void propertyChange(PropertyChangeEvent event) {
	}

	/**
	 * acct must be null or a MappedServiceAccount; any other type makes the cast in
	 * getServiceAccount throw.
	 */
	public void setServiceAccount(ServiceAccount acct) {
		this.acct = acct;

		// make sure the remote user table and the user mappings exist
		MappedServiceAccount account = getServiceAccount();
		// The listeners and init methods call into the remote user table and user mappings without
		// null checks, so both containers are created here when absent.
		if (account != null) {
			if (account.getRemoteUserTable() == null)
				account.addNewRemoteUserTable();
			if (account.getUserMappings() == null)
				account.addNewUserMappings();
		}

		// Listeners are detached while the widgets are cleared and refilled, so the reload does
		// not write into the new account.
		disableListeners();
		clearControls();
		initControls();
		enableListeners();
	}

	// /////////////////////////////////////////////////////////////////////
	// Assisted GUI Fields
	// /////////////////////////////////////////////////////////////////////

	private class RemoteUserTableField extends AssistedField {
		String error;

		public RemoteUserTableField(ControlDecoration decoration,
				Control control, IControlContentAdapter controlAdapter) {
			super(decoration, control, controlAdapter);
		}

		/**
		 * With includeEmpty, an empty list is an error. Otherwise names are put into a HashMap and
		 * the first repeat fails: rows a, b, a fail at the third row. Each outcome replaces
		 * remoteUserTableStatus, which getValidationError reads.
		 */
		public boolean isValid(boolean includeEmpty) {

			HashMap tempTable = new HashMap();

			if (includeEmpty) {
				if (remoteUserList.getList().size() == 0) {
					error = Constants.ERROR_REMOTEUSER_EMPTY.toString();
					remoteUserTableStatus = new Status(IStatus.ERROR, ID, 0,
							error, null);
					return false;				
				}
			}

			for (RemoteUserTableItem it : (Vector<RemoteUserTableItem>) (Vector) remoteUserList
					.getList()) {

				if (tempTable.get(it.getRemoteUserName()) != null) {
					error = Constants.ERROR_REMOTEUSER_ALREADY_EXISTS.toString();
					remoteUserTableStatus = new Status(IStatus.ERROR, ID, 0,
							error, null);
					return false;
				} else {
					tempTable.put(it.getRemoteUserName(), "value");
				}

			}

			// An empty error string with an OK status marks the table as valid.
			error = "";
			remoteUserTableStatus = new Status(IStatus.OK, ID, 0, error,
					null);
			return true;
		}

		public boolean isWarning(boolean includeEmpty) {
			return false;
		}

		public String getErrorMessage() {
			return error;
		}

	};

	private class LocalMappingTableField extends AssistedField {
		String error;

		public LocalMappingTableField(ControlDecoration decoration,
				Control control, IControlContentAdapter controlAdapter) {
			super(decoration, control, controlAdapter);
		}

		/**
		 * The first failure ends the check. Example: remote users a only and a mapping x to b
		 * fails, with a message naming b, before the uniqueness of local names is looked at.
		 */
		public boolean isValid(boolean includeEmpty) {

			// this validator needs to check two conditions:
			// (a) any user remapping must exist in the list of remote users
			// (b) any local user must be unique - (cannot be the same).

			// first - put the list of remote users into a local memory Hash -

			HashMap remoteUserTable = new HashMap();

			for (String u : remoteUserList.getUsers())
				remoteUserTable.put(u, u);

			for (LocalMappingTableItem item : (Vector<LocalMappingTableItem>) (Vector) localMappingList
					.getList())
				if ((remoteUserTable.get(item.getRemoteUserName())) == null) {
					error = SaMessages.ServiceAccountMappingComposite_user_prefix
							+ item.getRemoteUserName()
							+ SaMessages.ServiceAccountMappingComposite_invalid_user_suffix;
					localMappingTableStatus = new Status(IStatus.ERROR, ID, 0,
							error, null);
					return false;
				}

			// The second pass rejects a local user name that appears in more than one mapping,
			// using the same HashMap test as the remote user field.
			HashMap localMappingTable = new HashMap();

			for (LocalMappingTableItem i : (Vector<LocalMappingTableItem>) (Vector) localMappingList
					.getList()) {

				if (localMappingTable.get(i.getLocalUserName()) != null) {
					error = Constants.ERROR_LOCALUSER_ALREADY_EXISTS.toString();
					localMappingTableStatus = new Status(IStatus.ERROR, ID, 0,
							error, null);
					return false;
				} else {
					localMappingTable.put(i.getLocalUserName(), "value");
				}
			}

			// Reaching here means every mapped remote user exists and every local user is unique.
			error = "";
			localMappingTableStatus = new Status(IStatus.OK, ID, 0, error, null);
			return true;
		}

		public boolean isWarning(boolean includeEmpty) {
			return false;
		}

		public String getErrorMessage() {
			return error;
		}

	};


}
