package com.bea.alsb.ui.repositories.bulk;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.zip.IZipRepository;
import com.bea.alsb.core.repositories.zip.IZipResourceInfo;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.ResourceInfoLabelProvider;
import com.bea.alsb.ui.repositories.common.ResourceInfoViewer;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * This class represents a Wizard Page to show the results from reading a Zip Repository and select the resources to
 * import.
 *
 * It is closely related to the <code>ZipContextWizardPage</code>, which allows the selection of the Zip file to read.
 *
 * @see ZipImportWizard
 * @see ZipContextWizardPage
 */
public class ZipRepositoryWizardPage
  extends BulkRepositoryWizardPage<IZipResourceInfo, IZipRepository.IZipRepositoryContext, IZipRepository> {
  /**
   * Creates a Wizard Page to show the results from reading a Zip Repository and select the resources to import.
   *
   * @param contextPage
   */
  public ZipRepositoryWizardPage(ZipContextWizardPage contextPage) {
    // The context page is kept so a fresh repository can be built from its values.
    super(contextPage);
    setTitle(RepositoriesMessages.Zip_page2_title);
    setDescription(RepositoriesMessages.Zip_page2_description);
  }
  
  /**
   * (@inheritDoc)
   */
  public void createControl(Composite parent) {
    super.createControl(parent);
    IDEPlugin.setContextHelpID(getControl(), "uiImportWizardConfigZIPImportReviewResourcesPage");
  }
  
  /**
   * (@inheritDoc)
   */
  protected IZipRepository createRepository(IContainer alsbContainer, IZipRepository.IZipRepositoryContext context) throws Exception {
    // Any exception from the repository service propagates to the caller.
    return AlsbCore.getRepositoryService().create(alsbContainer, context);
  }

  /**
   * (@inheritDoc)
   */
  protected ResourceInfoViewer<IZipResourceInfo> createResourceInfoViewer(Composite parent) {
    return new ZipResourceInfoViewer(parent);
  }

  /**
   * This class provides the file name column text for the resource info objects in the ZipResourceInfoViewer.
   */
  private static class ZipResourceInfoLabelProvider extends ResourceInfoLabelProvider {
    public ZipResourceInfoLabelProvider(TreeViewer viewer) {
      super(viewer);
    }

    public String getColumnText(Object element, int columnIndex) {
      // Index 2 is the file name column added in createTree. Any other element type falls through
      // to the base text.
      if (columnIndex == 2 && element instanceof IZipResourceInfo) {
        IZipResourceInfo rInfo = (IZipResourceInfo) element;
        return rInfo.getFileName();
      }
      // Other columns, and elements that are not zip resource infos, keep the base labels.
      return super.getColumnText(element, columnIndex);
    }
  }

  /**
   * This class binds the ResourceInfoViewer to the zip label provider and adds the file name column.
   */
  private static class ZipResourceInfoViewer extends ResourceInfoViewer<IZipResourceInfo> {

    public ZipResourceInfoViewer(Composite parent) {
      super(parent);
    }

    /**
     * Swaps in the provider that fills column 2 with file names.
     */
    protected ResourceInfoLabelProvider getLabelProvider(TreeViewer treeViewer) {
      return new ZipResourceInfoLabelProvider(treeViewer);
    }

    protected Tree createTree(Composite parent) {
      // The label provider reads index 2 for the file name, so this column only lines up if the
      // base tree already holds columns 0 and 1.
      Tree retVal = super.createTree(parent);

      // Position 2; filename column
      TreeColumn column2 = new TreeColumn(retVal, SWT.LEFT);
      column2.setText(RepositoriesMessages.Zip_page2_viewer_filename_header);
      // Fixed width in pixels.
      column2.setWidth(200);

      return retVal;
    }
  }
}
