package com.bea.alsb.ui.repositories.common;

import com.bea.alsb.ui.containers.selection.ContainerSelectionFactory;
import com.bea.alsb.ui.containers.selection.ContainerSelector;
import com.bea.alsb.ui.internal.RepositoriesMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * This class provides several factory methods helping manage the subtle differences presented in different repository
 * UI elements.
 *
 */
public class RepositoryControlFactory {

  /**
   * Creates a "group" widget used on page types of this plugin.
   *
   * @param parent
   * @param title
   * @param fullExtent
   * @return
   */
  public static Group createGroup(Composite parent, String title, boolean fullExtent) {
    Group retVal = new Group(parent, SWT.NONE);
    retVal.setText(title);
    retVal.setLayout(new GridLayout());
    // With fullExtent the group grows both ways; otherwise only horizontally.
    GridData gd = new GridData(fullExtent ? GridData.FILL_BOTH : GridData.FILL_HORIZONTAL);
    // Leaves a 4 pixel gap above the group.
    gd.verticalIndent = 4;
    retVal.setLayoutData(gd);
    return retVal;
  }

  /**
   * Creates the container selection widget (just the combo or a combo composite) for the page.
   *
   * @param parent 
   * @param showContainerSelection
   * @return
   */
  public static ContainerSelector createContainerSelector(Composite parent, boolean showContainerSelection) {
    Composite container = new Composite(parent, SWT.NONE);
    container.setFont(parent.getFont());
    // Two columns hold the label and the selector.
    container.setLayout(new GridLayout(2, false));
    container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    Label containerLabel = new Label(container, SWT.LEFT | SWT.WRAP);
    containerLabel.setFont(parent.getFont());
    containerLabel.setText(RepositoriesMessages.Label_container);
    containerLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

    // In both cases the selector goes into the labelled composite, and only the selector is
    // returned.
    if (showContainerSelection) {
      return ContainerSelectionFactory.createComboComposite(container, 0).getSelector();
    } else {
      return ContainerSelectionFactory.createCombo(container);
    }
  }

}
