/*
 * Writes an HTML table for a grid layout: one row per placeholder row, one cell per placeholder,
 * then a closing row that links back to the top of the page. _jspService reads the layout context
 * from the request and opens a BeginRender tag. Inside it, WriteAttribute tags write the table's
 * id, class and style, and a RenderChild tag fills each cell; renderEndTag then closes with an
 * EndRender tag. Static markup is held both as strings and as UTF-8 bytes built once at class
 * load. Any tag whose doEndTag returns SKIP_PAGE stops output, and currentTag tracks the open tag
 * so a failure releases the right parent chain.
 */
package jsp_servlet._framework._skeletons._wliconsole._taskcontent;

import com.bea.alsb.console.common.messages.Text;
import com.bea.netuix.servlets.controls.layout.GridLayoutPresentationContext;
import com.bea.netuix.servlets.controls.layout.PlaceholderPresentationContext;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.RenderChild;
import com.bea.netuix.servlets.jsp.taglib.WriteAttribute;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __gridlayout extends JspBase implements StaleIndicator {
	
	// Tag helper methods
	
	 private static void releaseTags(PageContext pageContext, JspTag t) 
	 {
		 while (t != null) 
		 {
			 DependencyInjectionHelper.preDestroy(pageContext, t);

			 if (t instanceof Tag) 
			 {
				 Tag tmp = (Tag)t;
				 // The parent is read before release so the walk does not depend on what release
				 // leaves in the tag; an exception from release is swallowed so the remaining
				 // ancestors are still released.
				 t = ((Tag)t).getParent();
				 try { tmp.release(); } catch (Exception ex) { }
			 } 
			 else 
			 {
				 // Simple tags get only the preDestroy above, with no release call, before the
				 // walk moves to the parent.
				 t = ((SimpleTag)t).getParent();
			 }
		 }
	 }
	
	 /**
	  * Treats the servlet context as the StaleChecker and defers to _staticIsStale, so the
	  * instance check and the static check give the same answer.
	  */
	 public boolean _isStale() 
	 {
		 boolean stale = false;
		 StaleChecker sci = (StaleChecker)getServletConfig().getServletContext();
		 stale = _staticIsStale(sci);
		 if (stale) return true;
		 return false;
	 }

	 public static boolean _staticIsStale(StaleChecker sci) 
	 {
		 // Reports stale when the checker finds the page resource changed relative to the recorded
		 // values passed along with its path.
		 if ( sci.isResourceStale("/framework/skeletons/wliconsole/taskcontent/gridlayout.jsp", 1354205237000L , "10.3.6.0", "PST8PDT") )
			 { return true; }
		 return false;
	 }
	
	
	 /**
	  * Cleared by toBytes if the encoding is unsupported; it is handed to the writer together with
	  * the encoding name at the start of each request.
	  */
	 private static boolean encodedBytesOk = true;
	 private static final String originalEncoding = "UTF-8".intern();
	    
	 /**
	  * Encodes a template block once. On UnsupportedEncodingException it returns null and clears
	  * encodedBytesOk instead of throwing, so class loading still succeeds. It relies on
	  * encodedBytesOk and originalEncoding being declared above the text fields: static
	  * initializers run in text order, and the interned originalEncoding is not a compile-time
	  * constant, so it would otherwise still be null here.
	  */
	 private static byte[] toBytes(String block) 
	 {
		byte[] result;
        try { result = block.getBytes(originalEncoding); }
        catch (UnsupportedEncodingException u) 
        {
        	encodedBytesOk = false;
            result = null;
        }
        return result;
	 }

	// Static template text

    static private final String text0 = "\n";
    /**
     * Each template string is paired with bytes encoded by toBytes at class load, and
     * byteWriter.write receives both, so text is encoded once per class rather than once per
     * request.
     */
    static private final byte[] text0Bytes = toBytes(text0);
    static private final String text1 = "\n\n";
    static private final byte[] text1Bytes = toBytes(text1);
    static private final String text2 = "\n\n    <!-- Skipnav begins here -->\n    <div style=\"width:100%;\">\n        <a name=\"skipnav\" id=\"skipnav\"></a>\n    </div>\n    <!-- End Skipnav -->\n    \n    ";
    static private final byte[] text2Bytes = toBytes(text2);
    static private final String text3 = "\n    <!-- Begin Body Table-->\n    <table\n        ";
    static private final byte[] text3Bytes = toBytes(text3);
    static private final String text4 = "\n        ";
    static private final byte[] text4Bytes = toBytes(text4);
    static private final String text5 = "\n        width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" summary=\"";
    static private final byte[] text5Bytes = toBytes(text5);
    static private final String text6 = "\"\n    >\n    ";
    static private final byte[] text6Bytes = toBytes(text6);
    static private final String text7 = "\n        <tr>\n    ";
    static private final byte[] text7Bytes = toBytes(text7);
    static private final String text8 = "\n            ";
    static private final byte[] text8Bytes = toBytes(text8);
    static private final String text9 = "\n            <td class=\"bea-portal-layout-placeholder-container\"\n                ";
    static private final byte[] text9Bytes = toBytes(text9);
    static private final String text10 = "\n                ";
    static private final byte[] text10Bytes = toBytes(text10);
    static private final String text11 = " >\n                    ";
    static private final byte[] text11Bytes = toBytes(text11);
    static private final String text12 = "\n            </td>\n            ";
    static private final byte[] text12Bytes = toBytes(text12);
    static private final String text13 = "\n    ";
    static private final byte[] text13Bytes = toBytes(text13);
    static private final String text14 = "\n        </tr>\n    ";
    static private final byte[] text14Bytes = toBytes(text14);
    /**
     * text15 ends inside a colspan attribute, and text16, text17 and text18 likewise end inside
     * attribute values; the service prints the column count, context path and title text between
     * them.
     */
    static private final String text15 = "\n        <!-- Top link row for taskcontent theme only -->\n        <tr>\n            <td align=\"left\" bgColor=#ffffff colspan=\"";
    static private final byte[] text15Bytes = toBytes(text15);
    static private final String text16 = "\">\n                <table width=\"50\" height=\"40\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n                    <tr>\n                        <td align=\"center\" style=\"padding-left: 10px;\"><a href=\"#\"><img src=\"";
    static private final byte[] text16Bytes = toBytes(text16);
    static private final String text17 = "/images/sb/top.gif\" width=\"14\" height=\"14\" border=\"0\" title=\"";
    static private final byte[] text17Bytes = toBytes(text17);
    static private final String text18 = "\"/></a></td>\n                        <td nowrap><a href=\"#\"  title=\"";
    static private final byte[] text18Bytes = toBytes(text18);
    static private final String text19 = "\">&nbsp;";
    static private final byte[] text19Bytes = toBytes(text19);
    static private final String text20 = "</a></td>\n                    </tr>\n                </table>\n            </td>\n        </tr>\n    </table>\n    ";
    static private final byte[] text20Bytes = toBytes(text20);


	/* _jspService method -------------------------  */

	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException 
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
		
		JspTag currentTag = null;

        Object page = this;
        // Gets a page context with no error page, no session, an 8192-byte buffer and autoflush
        // on.
        PageContext pageContext = 
        	JspFactory.getDefaultFactory().getPageContext(this, request, response, null, false, 8192, true);
		
        // The header names UTF-8, matching the encoding used for the template bytes.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

		JspWriter out = pageContext.getOut();
        // The cast fails with ClassCastException unless the container's writer is a ByteWriter;
        // its write(bytes, text) is what lets the pre-encoded blocks be used.
        ByteWriter byteWriter = (ByteWriter)out;

        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        
        // Kept so the catch block can pop any pushed body writers until out is back to this one.
        JspWriter originalOut = out;

        try {
           // and finally, start generating...

byteWriter.write(text0Bytes, text0);

byteWriter.write(text0Bytes, text0);

byteWriter.write(text1Bytes, text1);
 
	 	// The layout context for this request supplies the table's id, class and style and the
	 	// placeholder grid; it is read once and shared by every tag below.
	 	GridLayoutPresentationContext layout = GridLayoutPresentationContext.getGridLayoutPresentationContext(request); 
	
byteWriter.write(text1Bytes, text1);

	
	// BeginRender wraps the whole table. If its doStartTag returns SKIP_BODY, nothing up to its
	// end is written, but doEndTag still runs; otherwise the body repeats while doAfterBody
	// returns EVAL_BODY_AGAIN.
	BeginRender tag_beginRender_1 = null;
	int getDoStartTagReturnValue_tag_beginRender_1;
	if (tag_beginRender_1 == null) {
		tag_beginRender_1 = new BeginRender();
		
		DependencyInjectionHelper.inject(pageContext, tag_beginRender_1);
	} 
	tag_beginRender_1.setPageContext(pageContext);

	
	tag_beginRender_1.setParent(null);

	currentTag = tag_beginRender_1;

	
	getDoStartTagReturnValue_tag_beginRender_1 = tag_beginRender_1.doStartTag();
	if (getDoStartTagReturnValue_tag_beginRender_1 != Tag.SKIP_BODY) { 
		// EVAL_BODY_BUFFERED is refused because the tag is not a BodyTag, so no buffered body
		// writer is ever pushed here.
		if (getDoStartTagReturnValue_tag_beginRender_1 == BodyTag.EVAL_BODY_BUFFERED) {
			throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
		}
		do {

byteWriter.write(text2Bytes, text2);
byteWriter.write(text3Bytes, text3);
 
		
		// Each WriteAttribute follows the same life cycle: inject, set the page context and
		// BeginRender as parent, set name and value, run start and end, then preDestroy and
		// release. This first one writes the id attribute from the layout's presentation id inside
		// the opening table tag.
		WriteAttribute tag_writeAttribute_2 = null;
		int getDoStartTagReturnValue_tag_writeAttribute_2;
		if (tag_writeAttribute_2 == null) {
			tag_writeAttribute_2 = new WriteAttribute();
			
			DependencyInjectionHelper.inject(pageContext, tag_writeAttribute_2);
		} 
		tag_writeAttribute_2.setPageContext(pageContext);
	
		
		tag_writeAttribute_2.setParent(tag_beginRender_1);
	
		tag_writeAttribute_2.setName((java.lang.String)JspRuntimeUtils.convertType("id", java.lang.String.class,"name"));
		tag_writeAttribute_2.setValue(layout.getPresentationId());

		currentTag = tag_writeAttribute_2;

	
		getDoStartTagReturnValue_tag_writeAttribute_2 = tag_writeAttribute_2.doStartTag();
		if (getDoStartTagReturnValue_tag_writeAttribute_2 == BodyTag.EVAL_BODY_BUFFERED) { 
			throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
		}
		// SKIP_PAGE from doEndTag ends the page at once. releaseTags then handles this tag and its
		// BeginRender parent, in place of the preDestroy and release calls below, which are
		// skipped.
		if (tag_writeAttribute_2.doEndTag() == Tag.SKIP_PAGE) {
			currentTag = null;
			releaseTags(pageContext, tag_writeAttribute_2);
			return;
		}

		// get tag's parent
		currentTag = tag_writeAttribute_2.getParent();


		// currentTag now points back at BeginRender, so a later failure releases from there.
		DependencyInjectionHelper.preDestroy(pageContext, tag_writeAttribute_2); 
		tag_writeAttribute_2.release();




byteWriter.write(text4Bytes, text4);

		
		WriteAttribute tag_writeAttribute_3 = null;
		int getDoStartTagReturnValue_tag_writeAttribute_3;
		if (tag_writeAttribute_3 == null) {
			tag_writeAttribute_3 = new WriteAttribute();
			
			DependencyInjectionHelper.inject(pageContext, tag_writeAttribute_3);
		} 
		tag_writeAttribute_3.setPageContext(pageContext);
	
		
		tag_writeAttribute_3.setParent(tag_beginRender_1);
	
		tag_writeAttribute_3.setName((java.lang.String)JspRuntimeUtils.convertType("class", java.lang.String.class,"name"));
		tag_writeAttribute_3.setValue(layout.getPresentationClass());
		// Besides the layout's own class, the tag is also given a default class name for this
		// attribute.
		tag_writeAttribute_3.setDefaultValue((java.lang.String)JspRuntimeUtils.convertType("bea-portal-layout-grid", java.lang.String.class,"defaultValue"));

		currentTag = tag_writeAttribute_3;

	
		getDoStartTagReturnValue_tag_writeAttribute_3 = tag_writeAttribute_3.doStartTag();
		if (getDoStartTagReturnValue_tag_writeAttribute_3 == BodyTag.EVAL_BODY_BUFFERED) { 
			throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
		}
		if (tag_writeAttribute_3.doEndTag() == Tag.SKIP_PAGE) {
			currentTag = null;
			releaseTags(pageContext, tag_writeAttribute_3);
			return;
		}

		// get tag's parent
		currentTag = tag_writeAttribute_3.getParent();


		DependencyInjectionHelper.preDestroy(pageContext, tag_writeAttribute_3); 
		tag_writeAttribute_3.release();




byteWriter.write(text4Bytes, text4);

		
		WriteAttribute tag_writeAttribute_4 = null;
		int getDoStartTagReturnValue_tag_writeAttribute_4;
		if (tag_writeAttribute_4 == null) {
			tag_writeAttribute_4 = new WriteAttribute();
			
			DependencyInjectionHelper.inject(pageContext, tag_writeAttribute_4);
		} 
		tag_writeAttribute_4.setPageContext(pageContext);
	
		
		tag_writeAttribute_4.setParent(tag_beginRender_1);
	
		tag_writeAttribute_4.setName((java.lang.String)JspRuntimeUtils.convertType("style", java.lang.String.class,"name"));
		// The layout's presentation style goes out under the style name, completing the table
		// tag's attributes before the summary.
		tag_writeAttribute_4.setValue(layout.getPresentationStyle());

		currentTag = tag_writeAttribute_4;

	
		getDoStartTagReturnValue_tag_writeAttribute_4 = tag_writeAttribute_4.doStartTag();
		if (getDoStartTagReturnValue_tag_writeAttribute_4 == BodyTag.EVAL_BODY_BUFFERED) { 
			throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
		}
		if (tag_writeAttribute_4.doEndTag() == Tag.SKIP_PAGE) {
			currentTag = null;
			releaseTags(pageContext, tag_writeAttribute_4);
			return;
		}

		// get tag's parent
		currentTag = tag_writeAttribute_4.getParent();


		DependencyInjectionHelper.preDestroy(pageContext, tag_writeAttribute_4); 
		tag_writeAttribute_4.release();




byteWriter.write(text5Bytes, text5);
// String.valueOf prints "null" if the lookup returns null; the text lands inside the table's
// summary attribute.
out.print( String.valueOf( Text.NAV_CONTAINER_TITLE.get(request)));
byteWriter.write(text6Bytes, text6);

	PlaceholderPresentationContext[][] grid = layout.getPlaceholderGrid();
	// colspan is overwritten on each row, so it ends as the length of the last row. Rows of 4 then
	// 2 cells give 2, rows of 3 and 3 give 3, and an empty grid leaves 0.
	int colspan = 0;
	// Each outer pass writes one tr and each inner pass one td, so a 2 by 3 grid yields two rows
	// of three cells.
	for (int row = 0; row < grid.length; row++) {
    	colspan = grid[row].length;
  		
        	byteWriter.write(text7Bytes, text7);

			for (int col = 0; col < grid[row].length; col++) {

byteWriter.write(text8Bytes, text8);
byteWriter.write(text9Bytes, text9);

				
					
				WriteAttribute tag_writeAttribute_5 = null;
				int getDoStartTagReturnValue_tag_writeAttribute_5;
				if (tag_writeAttribute_5 == null) {
					tag_writeAttribute_5 = new WriteAttribute();
					
					DependencyInjectionHelper.inject(pageContext, tag_writeAttribute_5);
				} 
				tag_writeAttribute_5.setPageContext(pageContext);
			
				
				tag_writeAttribute_5.setParent(tag_beginRender_1);
			
				tag_writeAttribute_5.setName((java.lang.String)JspRuntimeUtils.convertType("style", java.lang.String.class,"name"));
				// A null grid cell passes a null value rather than failing on getProperties;
				// otherwise the cell's properties are written under the style name.
				tag_writeAttribute_5.setValue(grid[row][col] != null?grid[row][col].getProperties():null);

				currentTag = tag_writeAttribute_5;

			
				getDoStartTagReturnValue_tag_writeAttribute_5 = tag_writeAttribute_5.doStartTag();
				if (getDoStartTagReturnValue_tag_writeAttribute_5 == BodyTag.EVAL_BODY_BUFFERED) { 
					throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
				}
				// Inside the grid loop, an early return also skips the remaining cells and rows,
				// the top-link row and the closing markup.
				if (tag_writeAttribute_5.doEndTag() == Tag.SKIP_PAGE) {
					currentTag = null;
					releaseTags(pageContext, tag_writeAttribute_5);
					return;
				}

				// get tag's parent
				currentTag = tag_writeAttribute_5.getParent();


				DependencyInjectionHelper.preDestroy(pageContext, tag_writeAttribute_5);  
				tag_writeAttribute_5.release();





byteWriter.write(text10Bytes, text10);

					
					WriteAttribute tag_writeAttribute_6 = null;
					int getDoStartTagReturnValue_tag_writeAttribute_6;
					if (tag_writeAttribute_6 == null) {
						tag_writeAttribute_6 = new WriteAttribute();
						
						DependencyInjectionHelper.inject(pageContext, tag_writeAttribute_6);
					} 
					tag_writeAttribute_6.setPageContext(pageContext);
				
					
					tag_writeAttribute_6.setParent(tag_beginRender_1);
				
					tag_writeAttribute_6.setName((java.lang.String)JspRuntimeUtils.convertType("width", java.lang.String.class,"name"));
					// Width comes from the same cell, with the same null guard.
					tag_writeAttribute_6.setValue(grid[row][col] != null?grid[row][col].getWidth():null);

					currentTag = tag_writeAttribute_6;

				
					getDoStartTagReturnValue_tag_writeAttribute_6 = tag_writeAttribute_6.doStartTag();
					if (getDoStartTagReturnValue_tag_writeAttribute_6 == BodyTag.EVAL_BODY_BUFFERED) { 
						throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
					}
					if (tag_writeAttribute_6.doEndTag() == Tag.SKIP_PAGE) {
						currentTag = null;
						releaseTags(pageContext, tag_writeAttribute_6);
						return;
					}

					// get tag's parent
					currentTag = tag_writeAttribute_6.getParent();


					DependencyInjectionHelper.preDestroy(pageContext, tag_writeAttribute_6); 
					tag_writeAttribute_6.release();




byteWriter.write(text11Bytes, text11);

					
					RenderChild tag_renderChild_7 = null;
					int getDoStartTagReturnValue_tag_renderChild_7;
					if (tag_renderChild_7 == null) {
						tag_renderChild_7 = new RenderChild();
						
						DependencyInjectionHelper.inject(pageContext, tag_renderChild_7);
					} 
					tag_renderChild_7.setPageContext(pageContext);
				
					
					tag_renderChild_7.setParent(tag_beginRender_1);
				
					// The cell's presentation context, which may be null, goes to RenderChild
					// between the opening and closing td markup.
					tag_renderChild_7.setPresentationContext(grid[row][col]);

					currentTag = tag_renderChild_7;

				
					getDoStartTagReturnValue_tag_renderChild_7 = tag_renderChild_7.doStartTag();
					if (getDoStartTagReturnValue_tag_renderChild_7 == BodyTag.EVAL_BODY_BUFFERED) { 
						throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
					}
					if (tag_renderChild_7.doEndTag() == Tag.SKIP_PAGE) {
						currentTag = null;
						releaseTags(pageContext, tag_renderChild_7);
						return;
					}

					// get tag's parent
					currentTag = tag_renderChild_7.getParent();


					DependencyInjectionHelper.preDestroy(pageContext, tag_renderChild_7); 
					tag_renderChild_7.release();




// Closes the cell; the following text13 only adds whitespace before the next cell or the row end.
byteWriter.write(text12Bytes, text12);
byteWriter.write(text13Bytes, text13);
			}
byteWriter.write(text14Bytes, text14);
	}
byteWriter.write(text15Bytes, text15);
// Prints the colspan derived in the loop, so the top-link row spans the last row's column count.
out.print(String.valueOf((colspan) ));
byteWriter.write(text16Bytes, text16);
// The context path prefixes the image path; for example, a context of /console gives
// /console/images/sb/top.gif.
out.print(String.valueOf(request.getContextPath()));
byteWriter.write(text17Bytes, text17);
// The same title text fills both title attributes, and TEXT_TOP supplies the visible link text
// after a non-breaking space.
out.print( String.valueOf( Text.TEXT_TOP_TITLE.get(request)));
byteWriter.write(text18Bytes, text18);
out.print( String.valueOf( Text.TEXT_TOP_TITLE.get(request)));
byteWriter.write(text19Bytes, text19);
out.print( String.valueOf( Text.TEXT_TOP.get(request)));
byteWriter.write(text20Bytes, text20);

byteWriter.write(text0Bytes, text0);


		} while (tag_beginRender_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	} 

	// BeginRender's end runs after its body loop, or directly when the body was skipped; SKIP_PAGE
	// here also stops before renderEndTag.
	if (tag_beginRender_1.doEndTag() == Tag.SKIP_PAGE) {
		currentTag = null;
		releaseTags(pageContext, tag_beginRender_1);
		return;
	}

	// get tag's parent
	currentTag = tag_beginRender_1.getParent();


	DependencyInjectionHelper.preDestroy(pageContext, tag_beginRender_1); 
	tag_beginRender_1.release();



byteWriter.write(text0Bytes, text0);
 
	// The closing EndRender runs in a separate method; a true result means SKIP_PAGE was returned
	// there and nothing more may be written.
	if (renderEndTag(request, response, pageContext, currentTag, null)) { return; }
	
byteWriter.write(text0Bytes, text0);



        } // try
        catch(Throwable t) 
        {
            // SkipPageException is treated as a normal stop and swallowed. Any other throwable
            // first unwinds pushed body writers back to originalOut, then releases the tag chain
            // from currentTag, then goes to handlePageException.
            if (t instanceof SkipPageException)
                 ;// normal
            else {
                while (out != null && out != originalOut) out = pageContext.popBody();
                releaseTags(pageContext, currentTag);
                pageContext.handlePageException(t);
            }
        } // catch
    } // service()

	/**
	 * Runs EndRender as a top-level tag with the same life cycle as BeginRender, writing a newline
	 * each time its body is evaluated. It returns true only when doEndTag returns SKIP_PAGE, after
	 * releasing the tag; otherwise it releases the tag normally and returns false. Throwables
	 * propagate to the caller's catch block.
	 */
	private boolean renderEndTag(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag currentTag, JspTag parent) throws Throwable
	{
		// The writer is read from pageContext rather than passed in, so output goes to whatever
		// writer is current for the page.
		JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;

	
	EndRender tag_endRender_8 = null;
	int getDoStartTagReturnValue_tag_endRender_8;
	if (tag_endRender_8 == null) {
		tag_endRender_8 = new EndRender();
		
		DependencyInjectionHelper.inject(pageContext, tag_endRender_8);
	} 
	tag_endRender_8.setPageContext(pageContext);

	
	tag_endRender_8.setParent(null);

	currentTag = tag_endRender_8;

	
	getDoStartTagReturnValue_tag_endRender_8 = tag_endRender_8.doStartTag();
	if (getDoStartTagReturnValue_tag_endRender_8 != Tag.SKIP_BODY) { 
		if (getDoStartTagReturnValue_tag_endRender_8 == BodyTag.EVAL_BODY_BUFFERED) {
			throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
		}
		do {

byteWriter.write(text0Bytes, text0);


		} while (tag_endRender_8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	} 

	if (tag_endRender_8.doEndTag() == Tag.SKIP_PAGE) {
		currentTag = null;
		releaseTags(pageContext, tag_endRender_8);
		return true;
	}

	// get tag's parent
	currentTag = tag_endRender_8.getParent();


	DependencyInjectionHelper.preDestroy(pageContext, tag_endRender_8); 
	tag_endRender_8.release();



		
		return false;
	}

}
