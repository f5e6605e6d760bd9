package com.bea.alsb.process.common.ui.editor;

import com.bea.alsb.process.common.ui.Messages;
import com.bea.workshop.common.ui.palette.design.CorePaletteView;
import com.bea.workshop.common.ui.palette.design.CorePaletteViewerPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.PageBook;

/**
 * A MultiPagePalette page in a PaletteView.
 * 
 */
public abstract class MultiPagePalette extends CorePaletteViewerPage {

	private PageBook pageBook;

	private IPage defaultPage;

	Map<IEditorPart, PalettePage> pageMap = new HashMap<IEditorPart, PalettePage>();

	/**
	 * Get the pages to add.
	 * 
	 * @return Pages.
	 */
	protected abstract List<Object> getPages();

	/**
	 * Get the active page index.
	 * 
	 * @return The active page.
	 */
	protected abstract int getActivePageIndex();

	/**
	 * Constructor.
	 * 
	 * @param view
	 *            The owning view.
	 * @param editor
	 *            The active editor.
	 */
	public MultiPagePalette(CorePaletteView view, EditorPart editor) {

		super(view, editor);

		// getPages is abstract and is called during construction, so subclass overrides run before
		// the subclass's own fields are initialized.
		for (IEditorPart page : (List<IEditorPart>) (List) getPages()) {
			addPage(page);
		}
	}

	/**
	 * Create the page control.
	 * 
	 * @param parent
	 *            The parent composite.
	 */
	public void createControl(Composite parent) {
		pageBook = new PageBook(parent, SWT.NONE);
		updatePage();
	}

	@Override
	public void init(IPageSite pageSite) {
		// always call super first so we have access to site and viewer.
		super.init(pageSite);
		// This follows super.init because updatePage needs getSite() to initialize pages and
		// update the action bars.
		if (pageBook != null)
			updatePage();
	}

	/**
	 * Add the page. Add the palette page associated with the editor.
	 * 
	 * @param editor
	 *            The editor.
	 */
	public void addPage(IEditorPart editor) {
		PalettePage palettePage = null;
		// Editors without a palette adapter are not stored, so updatePage shows the default
		// message page for them.
		if (editor != null)
			palettePage = editor.getAdapter(PalettePage.class);
		if (palettePage != null) {
			pageMap.put(editor, palettePage);
		}
	}

	/**
	 * Remove the page.
	 * 
	 * @param editor
	 *            The editor to remove.
	 */
	public void removePage(IEditorPart editor) {
		pageMap.remove(editor);
	}

	/**
	 * Change the page try to get the current page, if none exists, create one.
	 */
	public void updatePage() {
		int activeIndex = getActivePageIndex();
		// -1 means there is no active page; the page book is left as it is.
		if (activeIndex == -1)
			return;

		IEditorPart editor = (IEditorPart) getPages().get(activeIndex);
		PalettePage partPage = pageMap.get(editor);

		// Without a site the palette page cannot be initialized. The default message page is shown
		// instead, as for editors with no palette.
		if (partPage != null && getSite() != null) {
			try {
				// Palette pages are built lazily on first display. Later calls only show the
				// existing control, so init runs once per page.
				if (partPage.getControl() == null) {
					if (partPage instanceof IPageBookViewPage)
						((IPageBookViewPage) partPage).init(getSite());
					partPage.createControl(pageBook);
					getSite().getActionBars().getToolBarManager().update(true);
					getSite().getActionBars().updateActionBars();
				}
				pageBook.showPage(partPage.getControl());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (defaultPage == null || defaultPage.getControl().isDisposed())
				defaultPage = createDefaultPage(pageBook);
			pageBook.showPage(defaultPage.getControl());
		}
	}

	/**
	 * Get the control.
	 * 
	 * @return The page book to show.
	 */
	public Control getControl() {
		return pageBook;
	}

	@Override
	public void setFocus() {
		pageBook.setFocus();
	}

	/**
	 * Create a default page. The MessagePage will be used.
	 * 
	 * @param book
	 *            The page book.
	 * @return New page.
	 */
	protected IPage createDefaultPage(PageBook book) {
		MessagePage page = new MessagePage();
		page.init(getSite());
		page.createControl(book);
		page.setMessage(Messages.PaletteView_noPalette);
		return page;
	}
}
