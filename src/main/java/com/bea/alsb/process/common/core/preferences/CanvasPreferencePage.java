/*
 * Builds a preference page of nine field editors that all read and write the CorePlugin preference
 * store: two radio groups for icon sizes, one checkbox and six integer fields inside a Spacing
 * group. init must run before createContents, because createContents hands getPreferenceStore() to
 * every editor and loads its current value. performDefaults only refills the editors with default
 * values, and performOk is the one place values reach the store: it first checks the six integer
 * editors, then stores all nine. The editor fields are null until createContents has run, and
 * performDefaults and performOk dereference them without checks.
 */
package com.bea.alsb.process.common.core.preferences;

import com.bea.alsb.process.common.core.CorePlugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for canvas layout: icon sizes and spacing values, all held in the CorePlugin
 * preference store.
 */
public class CanvasPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

    public CanvasPreferencePage() {
    }

    public CanvasPreferencePage(String title, ImageDescriptor image) {
        super(title, image);
    }

    public CanvasPreferencePage(String title) {
        super(title);
    }

    /**
     * Assigned only in createContents; the other eight editor fields follow the same lifecycle and
     * must stay in step with performDefaults and performOk.
     */
    RadioGroupFieldEditor groupCornerIconSize;

    RadioGroupFieldEditor breakpointIconSize;

    BooleanFieldEditor groupRightBreakpointSymmetry;

    IntegerFieldEditor groupLeftBorderPadding;

    IntegerFieldEditor groupRightBorderPadding;

    IntegerFieldEditor groupSpaceBetweenBranches;

    IntegerFieldEditor titleWrapWidth;

    IntegerFieldEditor titleMaxLines;

    IntegerFieldEditor flyoutPadding;

    /**
     * The store must be set here, before createContents, which hands getPreferenceStore() to each
     * editor.
     */
    public void init(IWorkbench workbench) {
        // Every editor later takes this same store, so the plugin singleton is the single place
        // these values live.
        setPreferenceStore(CorePlugin.getDefault().getPreferenceStore());
        setDescription("Canvas");
    }

    /**
     * The editors are built by hand rather than through a field-editor page. Each one therefore
     * needs setPage, setPreferenceStore and load here, and must also be listed in performDefaults
     * and performOk, or it is never reset or saved.
     */
    protected Control createContents(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridData data = new GridData();
        data.grabExcessHorizontalSpace = true;
        composite.setLayoutData(data);
        GridLayout layout = new GridLayout();
        // One column stacks the two radio groups and the Spacing group vertically, in creation
        // order.
        layout.numColumns = 1;
        composite.setLayout(layout);

        // Two columns for the two choices. The stored value is the second string of each pair and
        // must match a PreferenceConstants value, or no button appears selected.
        groupCornerIconSize = new RadioGroupFieldEditor(PreferenceConstants.GROUP_CORNER_ICON_SIZE, "Group corner icon size", 2, new String[][] {
            { "32x32", PreferenceConstants.LARGE_ICON_SIZE },
            { "16x16", PreferenceConstants.SMALL_ICON_SIZE } }, composite, true);
        groupCornerIconSize.setPage(this);
        groupCornerIconSize.setPreferenceStore(getPreferenceStore());
        groupCornerIconSize.load();

        // Three columns place the three sizes on one row.
        breakpointIconSize = new RadioGroupFieldEditor(PreferenceConstants.BREAKPOINT_ICON_SIZE, "Breakpoint icon size", 3, new String[][] {
            { "20x27", PreferenceConstants.LARGE_BREAKPOINT_ICON_SIZE },
            { "16x16", PreferenceConstants.MEDIUM_BREAKPOINT_ICON_SIZE },
            { "11x11", PreferenceConstants.SMALL_BREAKPOINT_ICON_SIZE } }, composite, true);
        breakpointIconSize.setPage(this);
        breakpointIconSize.setPreferenceStore(getPreferenceStore());
        breakpointIconSize.load();

        // Spacing Group
        Group spacing = new Group(composite, SWT.NONE);
        spacing.setText("Spacing");
        spacing.setLayout(new GridLayout(1, true));
        // FILL_HORIZONTAL stretches the Spacing group across the full width of the one-column
        // composite.
        spacing.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // The boolean editor has no validity check, so performOk stores it without testing it.
        groupRightBreakpointSymmetry = new BooleanFieldEditor(PreferenceConstants.GROUP_RIGHT_BREAKPOINT_SYMMETRY,
            "Maintain Group Breakpoint Spacing Symmetry", spacing);
        groupRightBreakpointSymmetry.setPage(this);
        groupRightBreakpointSymmetry.setPreferenceStore(getPreferenceStore());
        groupRightBreakpointSymmetry.load();
        groupRightBreakpointSymmetry.fillIntoGrid(spacing, 3);

        groupLeftBorderPadding = new IntegerFieldEditor(PreferenceConstants.GROUP_LEFT_BORDER_PADDING, "Group Left Border Padding",
            spacing);
        // Non-numeric text or a value outside 0..9999 marks the field invalid. setPage lets the
        // editor report that on this page.
        groupLeftBorderPadding.setValidRange(0, 9999);
        groupLeftBorderPadding.setPage(this);
        groupLeftBorderPadding.setPreferenceStore(getPreferenceStore());
        groupLeftBorderPadding.load();

        groupRightBorderPadding = new IntegerFieldEditor(PreferenceConstants.GROUP_RIGHT_BORDER_PADDING,
            "Group Right Border Padding", spacing);
        groupRightBorderPadding.setValidRange(0, 9999);
        groupRightBorderPadding.setPage(this);
        groupRightBorderPadding.setPreferenceStore(getPreferenceStore());
        groupRightBorderPadding.load();

        groupSpaceBetweenBranches = new IntegerFieldEditor(PreferenceConstants.GROUP_SPACE_BETWEEN_BRANCHES,
            "Group Space Between Branches", spacing);
        groupSpaceBetweenBranches.setValidRange(0, 9999);
        groupSpaceBetweenBranches.setPage(this);
        groupSpaceBetweenBranches.setPreferenceStore(getPreferenceStore());
        groupSpaceBetweenBranches.load();

        // Same 0..9999 range as the paddings, so 0 is accepted here.
        titleWrapWidth = new IntegerFieldEditor(PreferenceConstants.TITLE_TEXT_WRAP_WIDTH, "Title Text Wrap Width", spacing);
        titleWrapWidth.setValidRange(0, 9999);
        titleWrapWidth.setPage(this);
        titleWrapWidth.setPreferenceStore(getPreferenceStore());
        titleWrapWidth.load();

        // Its lower bound is 1, unlike every other integer field, so saving 0 here blocks the
        // whole page in performOk.
        titleMaxLines = new IntegerFieldEditor(PreferenceConstants.TITLE_TEXT_MAX_LINES, "Title Text Max Lines", spacing);
        titleMaxLines.setValidRange(1, 9999); // invalid with 0
        titleMaxLines.setPage(this);
        titleMaxLines.setPreferenceStore(getPreferenceStore());
        titleMaxLines.load();

        flyoutPadding = new IntegerFieldEditor(PreferenceConstants.FLYOUT_PADDING, "Flyout Padding", spacing);
        flyoutPadding.setValidRange(0, 9999);
        flyoutPadding.setPage(this);
        flyoutPadding.setPreferenceStore(getPreferenceStore());
        flyoutPadding.load();

        return composite;
    }

    /**
     * Moves focus to the page control every time the page is shown.
     */
    @Override
    public void setVisible(boolean visible) {
        // The superclass is called first so the control is shown before it takes focus; with
        // visible false only the superclass call runs.
        super.setVisible(visible);
        if (visible) {
            this.getControl().setFocus();
        }
    }

    @Override
    protected void performDefaults() {
        // loadDefault puts each key's default into its editor and marks it as showing the default;
        // the store itself is not changed until performOk calls store, which then resets the key
        // to its default.
        groupCornerIconSize.loadDefault();
        breakpointIconSize.loadDefault();
        groupRightBreakpointSymmetry.loadDefault();
        groupLeftBorderPadding.loadDefault();
        groupRightBorderPadding.loadDefault();
        groupSpaceBetweenBranches.loadDefault();
        titleWrapWidth.loadDefault();
        titleMaxLines.loadDefault();
        flyoutPadding.loadDefault();
        // The superclass call runs after the editors are reset; it does not touch these editors
        // itself.
        super.performDefaults();
    }

    @Override
    public boolean performOk() {
        // Only the six integer editors are checked, since radio and boolean editors cannot hold
        // invalid text. For example, titleMaxLines holding 0 makes isValid false, so this returns
        // false, the page stays open and nothing is stored, not even changed radio choices.
        if (!groupLeftBorderPadding.isValid() || !groupRightBorderPadding.isValid() || !groupSpaceBetweenBranches.isValid()
            || !titleWrapWidth.isValid() || !titleMaxLines.isValid() || !flyoutPadding.isValid()) {
            return false;
        }
        // Storing starts only after every check has passed, so the store never gets a partial save
        // of some editors and not others.
        groupCornerIconSize.store();
        breakpointIconSize.store();
        groupRightBreakpointSymmetry.store();
        groupLeftBorderPadding.store();
        groupRightBorderPadding.store();
        groupSpaceBetweenBranches.store();
        titleWrapWidth.store();
        titleMaxLines.store();
        flyoutPadding.store();
        // The superclass result is returned only after all nine editors have been stored.
        return super.performOk();
    }
}
