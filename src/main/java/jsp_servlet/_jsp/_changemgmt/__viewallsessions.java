/*
 * Renders a page that lists change sessions in a sortable table. _jspService reads the row list
 * from the "objectlist" request attribute and then drives a fixed nest of tag handlers: page
 * start, a summary-table form holding a header and a table cell, the table with its six columns,
 * and finally page end through __tag11. Fixed text blocks are written between the tags. Each
 * handler is created, injected, given its parent and attributes, started, ended and released in
 * place. __activeTag__ always names the innermost tag still open, so the catch block can release
 * the right chain if anything throws.
 */
package jsp_servlet._jsp._changemgmt;

import com.bea.alsb.console.changemgmt.Actions;
import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.changemgmt.ViewSessionsUIHelper;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.session.Session;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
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
import weblogic.utils.StringUtils;

/**
 * Implements StaleIndicator so the container can call _isStale to decide whether to reload, while
 * JspBase routes each request to _jspService.
 */
public final class __viewallsessions
    extends  JspBase
	implements  StaleIndicator
{

    /**
     * Walks up the handler chain through getParent, starting at the given tag, until the parent is
     * null. Every handler gets preDestroy, but only classic Tag handlers also get release. The
     * parent is read before release so the walk can go on whatever state release resets.
     */
    private static void _releaseTags( PageContext pContext, JspTag tag )
    {
        while( tag != null )
        {
            DependencyInjectionHelper.preDestroy( pContext, tag );
            if( tag instanceof Tag )
            {
                Tag t = (Tag)tag;
                tag = (( Tag)tag).getParent();
                // A failure in release is swallowed so the ancestors above it are still cleaned
                // up.
                try{
                    t.release();
                }
                catch (Exception e){} // eat release errors 
            }
            else
            {
                tag = (( SimpleTag)tag).getParent();
            }
        }
    }

    public boolean _isStale() {
        boolean _stale = false;
        _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * Passes the page's resource path and the values recorded for it to the checker. A true result
     * means the page resource no longer matches those values.
     */
    public static boolean _staticIsStale( StaleChecker checker)
    {
    	if (checker.isResourceStale("/jsp/changemgmt/ViewAllSessions.jsp", 1354205243000l, "10.3.6.0", "PST8PDT"))
    		return true;
        return false; 
    }

    //  the file encoding of this jsp
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "UTF-8".intern();

    
    /**
     * Encodes a literal text block as UTF-8 once, at class load. If the charset is unsupported, it
     * clears encodedBytesOk and returns null. That flag is handed to setInitCharacterEncoding on
     * every request, so the writer learns whether the byte arrays can be used.
     */
    private static byte[] getBytes( String chars )
    {
    	try{
			return chars.getBytes( originalEncoding );
		}
		catch( UnsupportedEncodingException ex ){
 			encodedBytesOk = false;
		}
		return null;
         
    }

    //
    // String literals
    //
    private final static String block0 = "\n";
    /**
     * Static initializers run in textual order, so encodedBytesOk is already true before these
     * getBytes calls can set it to false. Moving that field below these lines would let its
     * initializer overwrite a false.
     */
    private final static byte[] block0Bytes = getBytes(block0);
    private final static String block1 = "\n\n";
    private final static byte[] block1Bytes = getBytes(block1);
    private final static String block2 = "\n\n\n";
    private final static byte[] block2Bytes = getBytes(block2);
    private final static String block3 = "\n    <!-- Header details -->\n    ";
    private final static byte[] block3Bytes = getBytes(block3);
    private final static String block4 = "\n\n    ";
    private final static byte[] block4Bytes = getBytes(block4);
    private final static String block5 = "\n        <!-- list of all sessions -->\n        ";
    private final static byte[] block5Bytes = getBytes(block5);
    private final static String block6 = "\n\n            ";
    private final static byte[] block6Bytes = getBytes(block6);
    private final static String block7 = "\n\n        ";
    private final static byte[] block7Bytes = getBytes(block7);
    private final static String block8 = "\n\n   ";
    private final static byte[] block8Bytes = getBytes(block8);

    //
    // JSP Function Mapper
    //
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag __activeTag__ = null;
        Object page = this;
        JspWriter out = null;
        // Requests a page context that uses "/jsp/main/ErrorPage.jsp" as the error page, joins the
        // HTTP session, and has an 8192-byte buffer with autoflush. handlePageException in the
        // catch block relies on that error page.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out = pageContext.getOut();
        // _bwout keeps this top-level writer, so the catch block can pop nested bodies until out
        // is back to it.
        ByteWriter ___bw = (ByteWriter)out;
        ___bw.setInitCharacterEncoding( originalEncoding, encodedBytesOk );
        Object _bwout = out;
        // Creates the HTTP session if none exists, before any output is buffered.
        request.getSession(true);
        try {



            ___bw.write(block0Bytes, block0);
            

            ___bw.write(block0Bytes, block0);
            

            ___bw.write(block0Bytes, block0);
            

            ___bw.write(block0Bytes, block0);
            

            ___bw.write(block1Bytes, block1);
            

            ___bw.write(block0Bytes, block0);
            

            ___bw.write(block0Bytes, block0);
            

            ___bw.write(block1Bytes, block1);
            

            
// The list must be put on the request under "objectlist" before this page runs. If it is absent,
// recs.size() just below throws NullPointerException, which the catch block sends to the error
// page.
List<Session> recs = 
    (List<Session>)request.getAttribute(
    "objectlist");

        SimpleTableColumn.Delegate dlgActions 
                            = new ViewSessionsUIHelper.ActionsDelegate(recs.size());
    String formName = "theform"; 
    String tableId = "alsb_sessions";
    // The rows per page is looked up for the same table id that is set on the table later, so the
    // page size follows that table's own setting.
    int maxrows = Utils.getRowsPerPageForTable( request, tableId );

            ___bw.write(block2Bytes, block2);
            
PageStart __pageStart2 = null;
int __pageStartAction2 = 0;
if (__pageStart2 == null) {
    __pageStart2 = new PageStart();
    DependencyInjectionHelper.inject(pageContext, __pageStart2);
}
__pageStart2.setPageContext(pageContext);
__pageStart2.setParent(null);

__pageStart2.setBrowserTitle( ChangeMgmtText.VIEW_ALL_SESSIONS);
__pageStart2.setJspId("ChangeCenter_View_All_Sessions");



__activeTag__ = __pageStart2;
// PageStart has no body, so its start result is stored but unused. Only doEndTag decides whether
// rendering continues.
__pageStartAction2 = __pageStart2.doStartTag();

// SKIP_PAGE means nothing more of the page may be rendered. The tag and its ancestors are
// released, and the method returns without writing the rest.
if(  __pageStart2.doEndTag() == Tag.SKIP_PAGE )
{
	__activeTag__ = null;
	 _releaseTags(pageContext, __pageStart2 );
	return  ;
}

// After a normal end, the active tag falls back to the parent, which is null here. A later failure
// then does not release this tag a second time.
__activeTag__ =  __pageStart2.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __pageStart2);
__pageStart2.release();

            ___bw.write(block1Bytes, block1);
            
SummaryTableFormTag __summaryTableForm2 = null;
int __summaryTableFormAction2 = 0;
if (__summaryTableForm2 == null) {
    __summaryTableForm2 = new SummaryTableFormTag();
    DependencyInjectionHelper.inject(pageContext, __summaryTableForm2);
}
__summaryTableForm2.setPageContext(pageContext);
__summaryTableForm2.setParent(null);

// The form action and the table's sort link below use the same action constant, so sorting posts
// back to this same view.
__summaryTableForm2.setAction( Actions.VIEW_ALL_SESSIONS);
__summaryTableForm2.setName(formName);
__summaryTableForm2.setSummaryTitle( ChangeMgmtText.VIEW_ALL_SESSIONS);



__activeTag__ = __summaryTableForm2;
__summaryTableFormAction2 = __summaryTableForm2.doStartTag();

// The body runs unless the start result is SKIP_BODY. With EVAL_BODY_BUFFERED, output is
// redirected into a pushed BodyContent. The do-loop repeats the body while doAfterBody returns
// EVAL_BODY_AGAIN, and the finally block pops the body even if the body throws.
if( __summaryTableFormAction2 != Tag.SKIP_BODY ){
	try{
		if( __summaryTableFormAction2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ){
			out = pageContext.pushBody();
			// ___bw must be reassigned after every push and pop. Otherwise the literal blocks
			// would still go to the outer writer instead of the buffered body.
			___bw = (ByteWriter)out;
			__summaryTableForm2.setBodyContent((BodyContent) out);
			__summaryTableForm2.doInitBody();
		}
		do	{

            ___bw.write(block3Bytes, block3);
            
    
TaskPageHeader __taskPageHeader5 = null;
int __taskPageHeaderAction5 = 0;
if (__taskPageHeader5 == null) {
    __taskPageHeader5 = new TaskPageHeader();
    DependencyInjectionHelper.inject(pageContext, __taskPageHeader5);
}
__taskPageHeader5.setPageContext(pageContext);
// The header's parent is the form, so a getParent walk from the header, including the one in
// _releaseTags, reaches the form.
__taskPageHeader5.setParent(__summaryTableForm2);

__taskPageHeader5.setIcon( Icon.ICON_PAGE);



__taskPageHeader5.setTitle( ChangeMgmtText.VIEW_ALL_SESSIONS);
__taskPageHeader5.setIconTitle( ChangeMgmtText.VIEW_ALL_SESSIONS_DESC);
__taskPageHeader5.setDescription( ChangeMgmtText.VIEW_ALL_SESSIONS_DESC);
// convertType turns the literal attribute text into the setter's String type, and "class" names
// the attribute for error reporting.
__taskPageHeader5.setClass( (String)JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", String.class, "class"));
__activeTag__ = __taskPageHeader5;
__taskPageHeaderAction5 = __taskPageHeader5.doStartTag();

if(  __taskPageHeader5.doEndTag() == Tag.SKIP_PAGE )
{
	__activeTag__ = null;
	 _releaseTags(pageContext, __taskPageHeader5 );
	return  ;
}

__activeTag__ =  __taskPageHeader5.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __taskPageHeader5);
__taskPageHeader5.release();

            ___bw.write(block4Bytes, block4);
            
Element __summaryTableForm_tableCellElement7 = null;
int __summaryTableFormAction7 = 0;
if (__summaryTableForm_tableCellElement7 == null) {
    __summaryTableForm_tableCellElement7 = new Element();
    DependencyInjectionHelper.inject(pageContext, __summaryTableForm_tableCellElement7);
}
__summaryTableForm_tableCellElement7.setPageContext(pageContext);
// The cell's parent is the form, and the table below gets this cell as its parent. That keeps the
// chain table, cell, form for release on failure.
__summaryTableForm_tableCellElement7.setParent(__summaryTableForm2);

__summaryTableForm_tableCellElement7.setType( (String)JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
__activeTag__ = __summaryTableForm_tableCellElement7;
__summaryTableFormAction7 = __summaryTableForm_tableCellElement7.doStartTag();

if( __summaryTableFormAction7 != Tag.SKIP_BODY ){
	try{
		if( __summaryTableFormAction7 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ){
			out = pageContext.pushBody();
			___bw = (ByteWriter)out;
			__summaryTableForm_tableCellElement7.setBodyContent((BodyContent) out);
			__summaryTableForm_tableCellElement7.doInitBody();
		}
		do	{

            ___bw.write(block5Bytes, block5);
            
SimpleTableTag simpleTable8 = null;
int _simpleTableAction8 = 0;
if (simpleTable8 == null) {
    simpleTable8 = new SimpleTableTag();
    DependencyInjectionHelper.inject(pageContext, simpleTable8);
}
simpleTable8.setPageContext(pageContext);
// The table's parent is the cell, so a SKIP_PAGE from the table releases table, cell and form
// together.
simpleTable8.setParent(__summaryTableForm_tableCellElement7);

simpleTable8.setId(tableId);

            // The session list from the request is handed over unchanged; any sorting and paging
            // happen inside the table tag using the sort settings of the columns.
            simpleTable8.setCollection(recs);

simpleTable8.setSortLink( Actions.VIEW_ALL_SESSIONS);
simpleTable8.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
 simpleTable8.setMaxRows(maxrows);
 simpleTable8.setFormName( formName); 

// The text shown when the collection is null or empty is resolved against the current request.
simpleTable8.setNullOrEmptyString( Text.NO_DATA_ALSB_SESSION.get(request));




__activeTag__ = simpleTable8;
_simpleTableAction8 = simpleTable8.doStartTag();

if( _simpleTableAction8 != Tag.SKIP_BODY ){
	try{
		if( _simpleTableAction8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ){
			out = pageContext.pushBody();
			___bw = (ByteWriter)out;
			simpleTable8.setBodyContent((BodyContent) out);
			simpleTable8.doInitBody();
		}
		// Each pass of this loop declares the table's six columns in order. A column's position in
		// the output follows its position here.
		do	{

            ___bw.write(block6Bytes, block6);
            
SimpleColumnTag sessionName9 = null;
int _sessionNameAction9 = 0;
if (sessionName9 == null) {
    sessionName9 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, sessionName9);
}
sessionName9.setPageContext(pageContext);
sessionName9.setParent(simpleTable8);

// Each column is given a row attribute name as a string and a header text. The session name column
// alone is marked REQUIRED; the others use SHOW.
sessionName9.setAttribute("sessionName");




 sessionName9.setHeader( ChangeMgmtText.SESSION_NAME);

 sessionName9.setPreference( Utils.ColumnPreference.REQUIRED.toString());
// Session name, creator and date created default to ascending order. The date last updated and
// resource count columns below use descending order.
sessionName9.setSorting( (String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
__activeTag__ = sessionName9;
_sessionNameAction9 = sessionName9.doStartTag();

if(  sessionName9.doEndTag() == Tag.SKIP_PAGE )
{
	__activeTag__ = null;
	 _releaseTags(pageContext, sessionName9 );
	return  ;
}

__activeTag__ =  sessionName9.getParent();
DependencyInjectionHelper.preDestroy(pageContext, sessionName9);
sessionName9.release();

            ___bw.write(block6Bytes, block6);
            
SimpleColumnTag creatorUser10 = null;
int _creatorUserAction10 = 0;
if (creatorUser10 == null) {
    creatorUser10 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, creatorUser10);
}
creatorUser10.setPageContext(pageContext);
creatorUser10.setParent(simpleTable8);

creatorUser10.setAttribute("creatorUser");




creatorUser10.setPreference( Utils.ColumnPreference.SHOW.toString());
 creatorUser10.setHeader( ChangeMgmtText.SESSION_CREATOR_USER);
creatorUser10.setSorting( (String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
__activeTag__ = creatorUser10;
_creatorUserAction10 = creatorUser10.doStartTag();

if(  creatorUser10.doEndTag() == Tag.SKIP_PAGE )
{
	__activeTag__ = null;
	 _releaseTags(pageContext, creatorUser10 );
	return  ;
}

__activeTag__ =  creatorUser10.getParent();
DependencyInjectionHelper.preDestroy(pageContext, creatorUser10);
creatorUser10.release();

            ___bw.write(block6Bytes, block6);
            
SimpleColumnTag dateCreated11 = null;
int _dateCreatedAction11 = 0;
if (dateCreated11 == null) {
    dateCreated11 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, dateCreated11);
}
dateCreated11.setPageContext(pageContext);
dateCreated11.setParent(simpleTable8);

dateCreated11.setAttribute("dateCreated");




dateCreated11.setPreference( Utils.ColumnPreference.SHOW.toString());


 dateCreated11.setHeader( ChangeMgmtText.SESSION_DATE_CREATED); 

 dateCreated11.setSorting( (String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
__activeTag__ = dateCreated11;
_dateCreatedAction11 = dateCreated11.doStartTag();

if(  dateCreated11.doEndTag() == Tag.SKIP_PAGE )
{
	__activeTag__ = null;
	 _releaseTags(pageContext, dateCreated11 );
	return  ;
}

__activeTag__ =  dateCreated11.getParent();
DependencyInjectionHelper.preDestroy(pageContext, dateCreated11);
dateCreated11.release();

            ___bw.write(block6Bytes, block6);
            
SimpleColumnTag dateLastUpdated12 = null;
int _dateLastUpdatedAction12 = 0;
if (dateLastUpdated12 == null) {
    dateLastUpdated12 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, dateLastUpdated12);
}
dateLastUpdated12.setPageContext(pageContext);
dateLastUpdated12.setParent(simpleTable8);

dateLastUpdated12.setAttribute("dateLastUpdated");




dateLastUpdated12.setPreference( Utils.ColumnPreference.SHOW.toString());


 dateLastUpdated12.setHeader( ChangeMgmtText.SESSION_DATE_LAST_MODIFIED); 

 dateLastUpdated12.setSorting( (String)JspRuntimeUtils.convertType("desc", String.class, "sorting"));
__activeTag__ = dateLastUpdated12;
_dateLastUpdatedAction12 = dateLastUpdated12.doStartTag();

if(  dateLastUpdated12.doEndTag() == Tag.SKIP_PAGE )
{
	__activeTag__ = null;
	 _releaseTags(pageContext, dateLastUpdated12 );
	return  ;
}

__activeTag__ =  dateLastUpdated12.getParent();
DependencyInjectionHelper.preDestroy(pageContext, dateLastUpdated12);
dateLastUpdated12.release();

            ___bw.write(block6Bytes, block6);
            
SimpleColumnTag numResourcesModified13 = null;
int _numResourcesModifiedAction13 = 0;
if (numResourcesModified13 == null) {
    numResourcesModified13 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, numResourcesModified13);
}
numResourcesModified13.setPageContext(pageContext);
numResourcesModified13.setParent(simpleTable8);

numResourcesModified13.setAttribute("numResourcesModified");




numResourcesModified13.setPreference( Utils.ColumnPreference.SHOW.toString());


 numResourcesModified13.setHeader( ChangeMgmtText.SESSION_NUM_RESOURCES);
 numResourcesModified13.setSorting( (String)JspRuntimeUtils.convertType("desc", String.class, "sorting"));
__activeTag__ = numResourcesModified13;
_numResourcesModifiedAction13 = numResourcesModified13.doStartTag();

if(  numResourcesModified13.doEndTag() == Tag.SKIP_PAGE )
{
	__activeTag__ = null;
	 _releaseTags(pageContext, numResourcesModified13 );
	return  ;
}

__activeTag__ =  numResourcesModified13.getParent();
DependencyInjectionHelper.preDestroy(pageContext, numResourcesModified13);
numResourcesModified13.release();

            ___bw.write(block6Bytes, block6);
            
SimpleColumnTag actionsColumn14 = null;
int _actionsColumnAction14 = 0;
if (actionsColumn14 == null) {
    actionsColumn14 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, actionsColumn14);
}
actionsColumn14.setPageContext(pageContext);
actionsColumn14.setParent(simpleTable8);

// The actions column gets the delegate built from recs.size() and is centred. No sorting direction
// is set for it.
actionsColumn14.setAttribute( (String)JspRuntimeUtils.convertType("actionsColumn", String.class, "attribute"));




actionsColumn14.setDelegate(dlgActions);

actionsColumn14.setPreference( Utils.ColumnPreference.SHOW.toString());
 actionsColumn14.setHeader( ChangeMgmtText.COL_ACTIONS); 


actionsColumn14.setAlign( (String)JspRuntimeUtils.convertType("center", String.class, "align"));
__activeTag__ = actionsColumn14;
_actionsColumnAction14 = actionsColumn14.doStartTag();

if(  actionsColumn14.doEndTag() == Tag.SKIP_PAGE )
{
	__activeTag__ = null;
	 _releaseTags(pageContext, actionsColumn14 );
	return  ;
}

__activeTag__ =  actionsColumn14.getParent();
DependencyInjectionHelper.preDestroy(pageContext, actionsColumn14);
actionsColumn14.release();

            ___bw.write(block7Bytes, block7);
            
            // Unless the table asks for EVAL_BODY_AGAIN, the column declarations run only once.
            if( simpleTable8.doAfterBody() != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN){
				break;
			}
		} while (true);
	} finally {
		// The body is popped only when it was pushed for this same tag, which keeps push and pop
		// balanced across the three nested bodies.
		if( _simpleTableAction8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ){
			out = pageContext.popBody();
			___bw = (ByteWriter)out;
	}
  }

  }

if(  simpleTable8.doEndTag() == Tag.SKIP_PAGE )
{
	__activeTag__ = null;
	 _releaseTags(pageContext, simpleTable8 );
	return  ;
}

__activeTag__ =  simpleTable8.getParent();
DependencyInjectionHelper.preDestroy(pageContext, simpleTable8);
simpleTable8.release();

            ___bw.write(block8Bytes, block8);
            
            if( __summaryTableForm_tableCellElement7.doAfterBody() != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN){
				break;
			}
		} while (true);
	} finally {
		// Restores the writer that was in use before the cell's body was pushed, so the form's
		// remaining text goes to the form's level.
		if( __summaryTableFormAction7 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ){
			out = pageContext.popBody();
			___bw = (ByteWriter)out;
	}
  }

  }

if(  __summaryTableForm_tableCellElement7.doEndTag() == Tag.SKIP_PAGE )
{
	__activeTag__ = null;
	 _releaseTags(pageContext, __summaryTableForm_tableCellElement7 );
	return  ;
}

__activeTag__ =  __summaryTableForm_tableCellElement7.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __summaryTableForm_tableCellElement7);
__summaryTableForm_tableCellElement7.release();

            ___bw.write(block0Bytes, block0);
            
            if( __summaryTableForm2.doAfterBody() != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN){
				break;
			}
		} while (true);
	} finally {
		// After this pop, out and ___bw point back at the page-level writer used for the closing
		// blocks.
		if( __summaryTableFormAction2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED ){
			out = pageContext.popBody();
			___bw = (ByteWriter)out;
	}
  }

  }

if(  __summaryTableForm2.doEndTag() == Tag.SKIP_PAGE )
{
	__activeTag__ = null;
	 _releaseTags(pageContext, __summaryTableForm2 );
	return  ;
}

__activeTag__ =  __summaryTableForm2.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __summaryTableForm2);
__summaryTableForm2.release();

            ___bw.write(block1Bytes, block1);
            
            // A true result from __tag11 means PageEnd asked to skip the page, and that tag was
            // already released, so the method returns without writing the final block.
            if (__tag11(request, response, pageContext, __activeTag__, null )) return;
            ___bw.write(block2Bytes, block2);
            

        } catch(Throwable t) {
            // A SkipPageException ends the page quietly. Any other Throwable pops every pushed
            // body back to the original writer, releases the chain from the innermost open tag,
            // and passes the error to the page context's error handling.
            if (!(t instanceof SkipPageException)) {
                while ( out != null && out != _bwout ) {
                    out = pageContext.popBody();
                }

                // Recycle any acquired tag instances
                _releaseTags( pageContext, __activeTag__ );

                
                pageContext.handlePageException(t);
            }
        }
    }


    /**
     * Renders the closing PageEnd tag as a top-level handler with no parent. The writer is read
     * fresh from pageContext because every pushed body has been popped by the time this is called.
     * It returns true only when PageEnd's doEndTag returns SKIP_PAGE. The __activeTag__ parameter
     * is a local copy, so assigning it here does not change the caller's variable.
     */
    private boolean __tag11( ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __activeTag__, JspTag parent )
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter ___bw = (ByteWriter)out;
        
    
PageEnd pageEnd15 = null;
int _pageEndAction15 = 0;
if (pageEnd15 == null) {
    pageEnd15 = new PageEnd();
    DependencyInjectionHelper.inject(pageContext, pageEnd15);
}
pageEnd15.setPageContext(pageContext);
pageEnd15.setParent(null);


__activeTag__ = pageEnd15;
_pageEndAction15 = pageEnd15.doStartTag();

if(  pageEnd15.doEndTag() == Tag.SKIP_PAGE )
{
	__activeTag__ = null;
	 _releaseTags(pageContext, pageEnd15 );
	return  true;
}

__activeTag__ =  pageEnd15.getParent();
DependencyInjectionHelper.preDestroy(pageContext, pageEnd15);
pageEnd15.release();

        return false;
    }

    	
}
