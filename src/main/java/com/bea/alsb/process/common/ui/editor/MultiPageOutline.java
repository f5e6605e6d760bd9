/*
 * Shows the outline of whichever nested editor is active within a single outline page, switching
 * between outlines in a page book. The constructor maps each page editor to its adapted outline
 * page. createControl builds the page book and calls updatePage, which shows the active editor's
 * outline, creating its control on first use, or a message page when that editor has none.
 * Selection changes from nested outlines are re-fired as this page's own.
 */
package com.bea.alsb.process.common.ui.editor;

import com.bea.alsb.process.common.ui.Messages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public abstract class MultiPageOutline extends ContentOutlinePage {

	private PageBook pageBook;

	private IPage defaultPage;

	Map<IEditorPart, IContentOutlinePage> pageMap = new HashMap<IEditorPart, IContentOutlinePage>();

	protected abstract List<Object> getPages();

	protected abstract int getActivePageIndex();

	public MultiPageOutline() {
		super();

		// getPages runs inside the constructor, before any subclass fields are initialised, and
		// its elements are cast to editors.
		for (IEditorPart page : (List<IEditorPart>) (List) getPages()) {
			addPage(page);
		}
	}

	public void createControl(Composite parent) {
		pageBook = new PageBook(parent, SWT.NONE);
		updatePage();
	}

	public void addPage(IEditorPart editor) {
		IContentOutlinePage outlinePage = null;
		if (editor != null)
			outlinePage = editor
					.getAdapter(IContentOutlinePage.class);
		if (outlinePage != null) {
			// Editors without an outline adapter stay out of the map, so updatePage shows the
			// default page for them.
			pageMap.put(editor, outlinePage);
		}
	}

	public void removePage(IEditorPart editor) {
		pageMap.remove(editor);
	}

	public void updatePage() {
		int activeIndex = getActivePageIndex();
		// A value of -1 means there is no active page, so the shown page stays as it is.
		if (activeIndex == -1)
			return;
		
		IEditorPart editor = (IEditorPart) getPages().get(activeIndex);

		IContentOutlinePage outlinePage = pageMap.get(editor);

		if (outlinePage == null) {
			// The message page is reused until its control has been disposed.
			if (defaultPage == null || defaultPage.getControl().isDisposed())
				defaultPage = createDefaultPage(pageBook);
			pageBook.showPage(defaultPage.getControl());
		} else {
			try {
				// A null control means the nested outline has not been built yet; it gets this
				// page's site and is created once inside the page book.
				if (outlinePage.getControl() == null) {
					if (outlinePage instanceof IPageBookViewPage)
						((IPageBookViewPage) outlinePage).init(getSite());
					outlinePage.createControl(pageBook);
					getSite().getActionBars().getToolBarManager().update(true);
					getSite().getActionBars().updateActionBars();
					outlinePage
							.addSelectionChangedListener(new ISelectionChangedListener() {
								@Override
								public void selectionChanged(
										SelectionChangedEvent event) {
									MultiPageOutline.this
											.selectionChanged(event);
								}
							});
				}
				pageBook.showPage(outlinePage.getControl());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public Control getControl() {
		return pageBook;
	}

	public void setFocus() {
		pageBook.setFocus();
	}

	protected IPage createDefaultPage(PageBook book) {
		MessagePage page = new MessagePage();
		page.init(getSite());
		page.createControl(book);
		page.setMessage(Messages.ContentOutline_noOutline);
		return page;
	}
}
