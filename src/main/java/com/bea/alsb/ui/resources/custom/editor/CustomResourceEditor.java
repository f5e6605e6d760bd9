package com.bea.alsb.ui.resources.custom.editor;

import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.custom.CustomResourceObject;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.custom.ResourceDataObject;
import com.bea.wli.sb.util.IOUtils;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorInput;

public class CustomResourceEditor extends AlsbEditor {

	private Ref ref;

	private CustomResourceObject object;

	/**
	 * Reloads the resource from the editor's file each time the input is set. On later calls the
	 * existing object is reused, so pages already built around it see the new resource; a later
	 * load that fails keeps the resource they show.
	 */
	protected void setInput(IEditorInput input) {
		super.setInput(input);
		try {
			// Without a resource container nothing is parsed, and ref and object keep their
			// previous values.
			if (getResourceContainer() != null) {
				ref = metaService.getRef(file);
				byte[] bytes = IOUtils.getBytes(file.getContents(), true);
				ResourceDataObject resource = customResourceService.parse(ref,
						bytes, getResourceContainer());
				// The service answers null for content it cannot parse.
				if (resource == null) {
					throw new IllegalStateException("Unable to parse " + ref.getFullName());
				}
				if (object == null) {
					object = new CustomResourceObject(resource,
							this.getResourceContainer());
				} else {
					object.setResource(resource);
				}
			}
		} catch (Exception e) {
			CommonPlugin.logError("com.bea.alsb.ui",
					"Unable to load resource : "
							+ (ref != null ? ref.getFullName() : String.valueOf(file)), e);
			e.printStackTrace();
			// Without a resource the pages cannot be built: the editor does not open.
			if (object == null) {
				throw new IllegalStateException("Unable to load resource : "
						+ (ref != null ? ref.getFullName() : String.valueOf(file)), e);
			}
		}
	}

	public String getContributorId() {
		return this.getClass().getName();
	}

	/**
	 * Adds the general resource page and the resource-specific page.
	 */
	protected int addAlsbPages() {
		try {
			addPage(new CustomResourceEditorPage(this, object));
			addPage(new CustomResourceSpecificEditorPage(this, object));
		} catch (Exception e) {
			CommonPlugin.logError("com.bea.alsb.ui",
					"Unable to create editor for " + ref.getFullName(), e);
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Writes the serialized resource back into the editor's own file. FORCE lets the write proceed
	 * when the file is out of sync with disk, and KEEP_HISTORY sends the old contents to local
	 * history.
	 */
	protected void save() throws Exception {
		byte[] bytes = customResourceService.serialize(ref, object
				.getResource(), getResourceContainer());
		ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
		file.setContents(stream, IFile.FORCE | IFile.KEEP_HISTORY,
				new NullProgressMonitor());
	}
}
