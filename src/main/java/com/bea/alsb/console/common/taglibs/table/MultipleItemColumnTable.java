/*
 * Renders a one-row HTML table in which each registered MultipleItemColumn becomes one cell that
 * holds several items taken in order from the shared collection. printTable first builds the HTML
 * for every cell into colValue. It then writes the table start, the header row with an optional
 * banner, the single data row and the table end. Each fragment is loaded by key through the owning
 * tag's loadHtmlProperties and filled in with OamBaseTag.insertValue. The owning tag must set the
 * fields and setTag before printTable runs, and useImageCompactTLayout chooses between the
 * dashboard and custom fragment keys.
 */
package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.RowHolder;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class MultipleItemColumnTable extends Table
{	
	/**
	 * Sizes the first dimension of colValue and bounds the row loop, so the body always has
	 * exactly one data row.
	 */
	protected static final int TABLE_MAX_ROW = 1;	

	/**
	 * Dashboard fragment keys, used when useImageCompactTLayout is false.
	 */
	protected static final String MULITEMCOL_TABLE_START = "oam.tables.dashboard.start";

	protected static final String MULITEMCOL_TABLE_END = "oam.tables.dashboard.end";

	protected static final String MULITEMCOL_TABLE_HEADER_ROW_START = "oam.tables.dashboard.header.rowstart";

	protected static final String MULITEMCOL_TABLE_HEADER_ROW_END = "oam.tables.dashboard.header.rowend";

	protected static final String MULITEMCOl_TABLE_HEADER = "oam.tables.dashboard.header";

	protected static final String MULITEMCOL_TABLE_COL_START = "oam.tables.dashboard.colstart";

	protected static final String MULITEMCOL_TABLE_COL_END = "oam.tables.dashboard.colend";

	protected static final String MULITEMCOL_TABLE_ROW_START = "oam.tables.dashboard.rowstart";

	protected static final String MULITEMCOL_TABLE_ROW_END = "oam.tables.dashboard.rowend";

	protected static final String MULITEMCOL_TABLE_NO_RESULTS = "oam.tables.simpletable.noresults";

	protected static final String MULITEMCOL_TABLE_SUMMARY_LINK = "oam.tables.dashboard.pagelinks";

	protected static final String MULITEMCOL_TABLE_SUMMARY_DISABLED_LINK = "oam.tables.dashboard.disabled.pagelinks";

	/**
	 * Custom fragment keys, used when useImageCompactTLayout is true.
	 */
	protected static final String IMG_MULTIITEMCOL_TABLE_START = "oam.tables.custom.start";

	protected static final String IMG_MULITEMCOL_TABLE_HEADER_ROW_START = "oam.tables.custom.header.rowstart";

	protected static final String IMG_MULITEMCOL_TABLE_HEADER_ROW_END = "oam.tables.custom.header.rowend";

	protected static final String IMG_MULITEMCOL_TABLE_ROW_START = "oam.tables.custom.rowstart";

	protected static final String IMG_MULITEMCOL_TABLE_COL_START = "oam.tables.custom.colstart";

	protected static final String IMG_MULITEMCOL_TABLE_COL_END = "oam.tables.custom.colend";

	protected static final String IMG_MULITEMCOL_TABLE_COL_START2 = "oam.tables.custom.2.colstart";

	protected static final String IMG_MULITEMCOL_TABLE_ROW_END = "oam.tables.custom.rowend";

	protected static final String IMG_MULITEMCOL_TABLE_END = "oam.tables.custom.end";

	protected static final String ATTR_HEADER_BANNER = "BANNER";
	
	protected static final String ATTR_SUMMARY_LINK = "SUMMARYLINK";
	
	protected static final String ATTR_SUMMARY_LINK_NAME = "SUMMARY";
	
	protected static final String ATTR_WEBAPP_CONTEXT = "CONTEXT";

	/**
	 * Only the early no-data branch uses the value given to setNumberOfCols; otherwise printTable
	 * overwrites it with the number of registered columns.
	 */
	protected int ncols;
	
	protected int nitemsPerCol;
	
	protected String headerBanner;
	
	protected String colStyle;
	
	protected String tableSummaryName;
	
	/**
	 * Either a Text, which is localized against the request, or any other object, which is
	 * rendered with toString; when non-null, it replaces the whole table for a null or empty
	 * collection.
	 */
	protected Object nullOrEmptyText;
	
	protected boolean useImageCompactTLayout;
		
	private boolean disabled = false;

	public void setImageCompactLayout(boolean layout) {
		this.useImageCompactTLayout = layout;
	}
	
	public void setSummaryLinkName(String name) {
		this.tableSummaryName = name;
	}
	
	public void setHeaderBanner(String banner) {
		this.headerBanner = banner;		
	}
	
	public void setColumnStyle(String style) {
		this.colStyle = style;
	}
	
	public void setNumberOfCols(int ncols) {
		this.ncols = ncols;
	}
	
	public void setNumberOfItemsPerCol(int nitems) {
		this.nitemsPerCol = nitems;
	}
	
	public void setNullOrEmptyText(Object text) {
		this.nullOrEmptyText = text;
	}
	
	public boolean isLinkEnabled() {
		return !disabled;
	}
	
	@Override
	public void printTable(final JspWriter out) throws JspException 
	{						
		try
		{
			// The early exit happens only when nullOrEmptyText is set; without it, an empty
			// collection still gets the table frame and the generic no-data row further down.
			if ((collection == null || collection.size() == 0) && nullOrEmptyText != null)
			{
				String nodatahtml = tag.loadHtmlProperties(MULITEMCOL_TABLE_NO_RESULTS);
				nodatahtml = OamBaseTag.insertValue(nodatahtml, "NODATA", nullOrEmptyText instanceof Text ? ((Text)nullOrEmptyText).get(getRequest()) : nullOrEmptyText.toString());
				nodatahtml = OamBaseTag.insertValue(nodatahtml, "ROWSTYLE", rowStyle == null ? "" : rowStyle);
				out.println(OamBaseTag.insertValue(nodatahtml, "COLS", ncols));
				return;
			}
			
			// Reached with a null collection only when nullOrEmptyText is null, so the iterator
			// and size calls below get an empty list instead of failing.
			if (collection == null) collection = new ArrayList();
			
			// Every registered column must be a MultipleItemColumn, or toArray throws
			// ArrayStoreException, which is wrapped as a JspException.
			MultipleItemColumn cols[] = (MultipleItemColumn[])_cols.toArray(new MultipleItemColumn[0]);
							
			String html = "";	
			
			ncols = _cols.size();
			
			ColumnValueComponents[][] colValue = new ColumnValueComponents[TABLE_MAX_ROW][];
			
			int index = 0;
			
			colValue[index] = new ColumnValueComponents[ncols]; // only 1 row
			
			// One iterator is shared by all columns, so items are used up left to right: with
			// items a,b,c,d,e and columns taking 2 and 3 items, the first cell gets a,b and the
			// second gets c,d,e.
			Iterator iter = collection.iterator();
			
			StringBuilder colHtml = new StringBuilder(""); 
									
			for (int i = 0;i < ncols;i++)
			{
				MultipleItemColumn col = cols[i];
				
				int x = col.getNumItems();
				
				while (x-- > 0) {
					// Skip-parent columns render their own column items against a placeholder row
					// object and never advance the shared iterator.
					if (col.isSkipParentCollection()) {  // if does not support a parent collection. process col attr directly
						RowHolder holder = new RowHolder(new Object());
						holder.addAll(col.getColumnItems());
						
						//merging all html
						ColumnValueComponents cvo = col.getColumnValueComponents(holder,index,false);
						colHtml.append(cvo.getHtmlValue(tag.getRequest()));
					} else {
						if (iter.hasNext()) {
							Object itemObject = iter.next();
							RowHolder holder = new RowHolder(itemObject);
							holder.addAll(col.getColumnItems());
							ColumnValueComponents cvo = col.getColumnValueComponents(holder,index,false);
							colHtml.append(cvo.getHtmlValue(tag.getRequest()));
						} else {
								// Once the collection runs out, the remaining item slots of this
								// and later columns add nothing, so those cells can be empty.
								colHtml.append("");
						}
					}
				}
				
				// The joined, trimmed HTML becomes the cell's html value; the builder is then
				// cleared so the next column starts empty.
				colValue[index][i] = new ColumnValueComponents(null,colHtml.toString().trim(),null);
				//resetting this string builder.
				colHtml.delete(0,colHtml.length());
				
			}				
					
			// Add table
			String start = tag.loadHtmlProperties(useImageCompactTLayout ? IMG_MULTIITEMCOL_TABLE_START : MULITEMCOL_TABLE_START);
			String widthDefault = "width=\"100%\"";
			// With no width attribute, the table spans the full width.
			start = OamBaseTag.insertValue(start, "WIDTH", width == null ? widthDefault : "width=\"" + width + "\"");
			start = OamBaseTag.insertValue(start, "TABLESTYLE", tableStyle);
			out.println(start);
		
			// header start           															   						
			html = tag.loadHtmlProperties(useImageCompactTLayout ? IMG_MULITEMCOL_TABLE_HEADER_ROW_START : MULITEMCOL_TABLE_HEADER_ROW_START);
			html = OamBaseTag.insertValue(html, ATTR_WEBAPP_CONTEXT, tag.getContextPath());		
			out.println(html);
		
			// header banner
			if (!useImageCompactTLayout && (headerBanner != null && headerBanner.length() > 0)) 
			{
				html = tag.loadHtmlProperties(MULITEMCOl_TABLE_HEADER);	
				html = OamBaseTag.insertValue(html, ATTR_HEADER_BANNER, headerBanner);
				out.println(html);
			}
		
			// header end
			html = tag.loadHtmlProperties(useImageCompactTLayout ? IMG_MULITEMCOL_TABLE_HEADER_ROW_END : MULITEMCOL_TABLE_HEADER_ROW_END);						
						
			html = OamBaseTag.insertValue(html, ATTR_WEBAPP_CONTEXT,tag.getContextPath());
			out.println(html);
		
			// A collection that is empty here has already skipped the nullOrEmptyText branch, so
			// the else part shows the standard no-data message instead.
			if (collection.size() > 0) 
			{
				for (int row=0;row<TABLE_MAX_ROW;row++) 
				{								
					html = tag.loadHtmlProperties(useImageCompactTLayout ? IMG_MULITEMCOL_TABLE_ROW_START :MULITEMCOL_TABLE_ROW_START);
					html = OamBaseTag.insertValue(html, ATTR_WEBAPP_CONTEXT,tag.getContextPath());
					out.println(html);									
				
					for (int col=0;col<ncols;col++) 
					{										
						MultipleItemColumn aCol = cols[col];
											
						String colstart = null;
						
						// A column's own HTML property key overrides the default column-start
						// fragment for that cell.
						if (aCol.getColumnHTMLProperty()!=null && aCol.getColumnHTMLProperty().trim().length()>0)
							colstart = tag.loadHtmlProperties(aCol.getColumnHTMLProperty());
						else
							colstart = tag.loadHtmlProperties(useImageCompactTLayout ? IMG_MULITEMCOL_TABLE_COL_START : MULITEMCOL_TABLE_COL_START);
						
						colstart = OamBaseTag.insertValue(colstart, "WIDTH", aCol.getWidth());
						colstart = OamBaseTag.insertValue(colstart,ATTR_WEBAPP_CONTEXT,tag.getContextPath());			
					
						out.println(colstart);										
						out.print(colValue[row][col].getHtmlValue(getRequest()));								
						String colend = "";																									
						// The column end always uses the dashboard key, in both layouts.
						colend = tag.loadHtmlProperties(MULITEMCOL_TABLE_COL_END);
						colend = OamBaseTag.insertValue(colend,ATTR_WEBAPP_CONTEXT,tag.getContextPath());
						out.println(colend);																			
					}
				
					// row end															
					html = tag.loadHtmlProperties(useImageCompactTLayout ? IMG_MULITEMCOL_TABLE_ROW_END : MULITEMCOL_TABLE_ROW_END);
					html = OamBaseTag.insertValue(html,ATTR_WEBAPP_CONTEXT,tag.getContextPath());					
					out.println(html);
					
															
				}											
			} 
			else
			{
				// No data body	
				html = tag.loadHtmlProperties(MULITEMCOL_TABLE_NO_RESULTS);
				html = OamBaseTag.insertValue(html, "NODATA", Text.NO_DATA_SERVICE.get(getRequest()));
				html = OamBaseTag.insertValue(html, "ROWSTYLE", rowStyle == null ? "" : rowStyle);
				out.println(OamBaseTag.insertValue(html, "COLS", ncols));
			}
			html = "";		
			
			// table end
			html = tag.loadHtmlProperties(useImageCompactTLayout ? IMG_MULITEMCOL_TABLE_END : MULITEMCOL_TABLE_END);
			html = OamBaseTag.insertValue(html,ATTR_WEBAPP_CONTEXT,tag.getContextPath());
			out.println(html);
	
		 } catch (Exception e) {
			 // Any failure, including writer I/O errors, reaches the JSP page as a JspException.
			 throw new JspException(e);			 
		 } 		 
	}
}
