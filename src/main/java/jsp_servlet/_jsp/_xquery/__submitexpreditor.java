/*
 * Renders a small HTML page whose script reports the expression editor's outcome to the window
 * that opened it, then closes itself. For each request it reads the editor GUID from the session
 * and looks up the matching expression component to get its client id. If the session carries a
 * cancel marker, it also removes that component from the shared editor context. The client id, the
 * GUID and a not-cancelled flag are written between fixed UTF-8 text blocks, so the script calls
 * the opener's callback only when the flag is true.
 */
package jsp_servlet._jsp._xquery;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import oracle.sb.tooling.console.editor.ExpressionComponent;
import oracle.sb.tooling.console.editor.ExpressionEditorContext;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __submitexpreditor extends JspBase implements StaleIndicator {
	/**
	 * Walks from the given tag up through its parents, running pre-destroy hooks and releasing
	 * classic tags; exceptions from release are swallowed so every ancestor is still visited, and
	 * a null tag does nothing.
	 */
	private static void releaseTags(PageContext pageContext,JspTag t ){
			while(t!=null){
				DependencyInjectionHelper.preDestroy(pageContext,t);
				if(t instanceof Tag){
					Tag tmp=(Tag)t;
					// The parent is read before release so the walk does not depend on the tag's
					// state afterwards.
					t=((Tag)t).getParent();
					try{
						tmp.release();
					}catch(Exception e){}
				}else{
					// Any JspTag that is not a Tag is treated as a SimpleTag here.
					t=((SimpleTag)t).getParent();
				}
			}
		}

	private static void releaseTagDiHelper(PageContext pageContext,JspTag tag){
			DependencyInjectionHelper.preDestroy(pageContext,tag);
			if(tag instanceof Tag){
				((Tag)tag).release();
			}
		}

	 /*
      * Returns true if this JSP has at least one stale resource; false
      * otherwise.
      */
	public boolean _isStale(){
			// Requires the container's servlet context to implement StaleChecker, or the cast
			// fails.
			StaleChecker jspChecker=(StaleChecker)getServletConfig().getServletContext();
			boolean stale=_staticIsStale(jspChecker);
			return stale;
		}

	public static boolean _staticIsStale(StaleChecker checker){
			// True only when the checker reports the page resource as changed against the recorded
			// timestamp.
			if(checker.isResourceStale("/jsp/xquery/SubmitExprEditor.jsp",1454228773000l,"12.2.1.4.0","PST8PDT"))
				return true;
			return false;
		}

	/**
	 * Placeholder until _jspInit replaces it with the interceptor configured for this servlet.
	 */
	private ExpressionInterceptor expressionInterceptor=JspRuntimeUtils.getNonOperExpressionInterceptor();

	private static boolean encodedBytesOk=true;
	private static final String originalEncoding="UTF-8".intern();
	private static byte[] getBytes(String block){
			try{
				return block.getBytes(originalEncoding);
			}catch(UnsupportedEncodingException e){
				// The cleared flag is passed to the ByteWriter in _jspService, marking the byte
				// arrays as unusable, and the byte field stays null.
				encodedBytesOk=false;
				return null;
			}
		}

	private static String text0="\n";
	/**
	 * Each text block is encoded once at class load so requests write ready-made bytes.
	 */
	private static final byte text0Bytes[]=getBytes(text0);
	private static String text1="\n\n<script type=\"text/javascript\">\n\n    function _onSubmitExprEditor() {\n        opener.onSubmitExprEditor('";
	private static final byte text1Bytes[]=getBytes(text1);
	private static String text2="', '";
	private static final byte text2Bytes[]=getBytes(text2);
	private static String text3="');\n    }\n    if(";
	private static final byte text3Bytes[]=getBytes(text3);
	private static String text4=") {\n        _onSubmitExprEditor();\n    }\n    window.close();\n</script>";
	private static final byte text4Bytes[]=getBytes(text4);
	private static JspFunctionMapper functionMapper=JspFunctionMapper.getInstance();

	protected void _jspInit(){
			expressionInterceptor=JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
		}

	public void _jspService(HttpServletRequest request,HttpServletResponse response)
			throws IOException,ServletException{
			ServletConfig config=getServletConfig();
			config.getServletContext();
			JspTag activeTag=null;
			Object page=this;
			PageContext pageContext=JspFactory.getDefaultFactory().getPageContext(this,request,response,null,true,8192,true);
			response.setHeader("Content-Type","text/html;charset=UTF-8");
			JspWriter out=pageContext.getOut();
			ByteWriter byteWriter=(ByteWriter)out;
			byteWriter.setInitCharacterEncoding(originalEncoding,encodedBytesOk);
			JspWriter originalOut=out;
			// Creates a session if none exists, since the editor state is read from it.
			HttpSession session=request.getSession(true);
			try{
				response.setContentType("text/html;charset=UTF-8");
				byteWriter.write(text0Bytes,text0);
				byteWriter.write(text0Bytes,text0);
				byteWriter.write(text0Bytes,text0);
				byteWriter.write(text0Bytes,text0);
				ExpressionEditorContext xqInstance=ExpressionEditorContext.getInstance();
				String uid=(String)session.getAttribute("paramExpressionEditorGuid");
				ExpressionComponent exprComponent=xqInstance.getExprComponent(uid);
				String clientId=exprComponent.getClientId();
				// Any value in the attribute counts as cancel; only its presence is tested.
				boolean isCancel=session.getAttribute("EXPRESSION_EDITOR_CANCEL")!=null;
				if(isCancel)
					xqInstance.removeExprComponent(uid);
				// Both attributes are cleared whatever the outcome, so a later request does not
				// reuse an old GUID or cancel flag.
				session.removeAttribute("paramExpressionEditorGuid");
				session.removeAttribute("EXPRESSION_EDITOR_CANCEL");
				byteWriter.write(text1Bytes,text1);
				// String.valueOf writes a null value as the text "null" inside the quoted
				// argument.
				out.print(expressionInterceptor.intercept(String.valueOf(clientId),pageContext,ExpressionInterceptor.Type.Scripting));
				byteWriter.write(text2Bytes,text2);
				out.print(expressionInterceptor.intercept(String.valueOf(uid),pageContext,ExpressionInterceptor.Type.Scripting));
				byteWriter.write(text3Bytes,text3);
				// After a cancel this prints "false", so the script skips the callback and only
				// closes the window.
				out.print(expressionInterceptor.intercept(String.valueOf(!isCancel),pageContext,ExpressionInterceptor.Type.Scripting));
				byteWriter.write(text4Bytes,text4);
			}catch(Throwable error){
				// Maps stack frames back to positions in the page source before the error is
				// handled.
				error.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(error.getStackTrace()));
				if(error instanceof SkipPageException)
					return;
				// Pops any nested body writers so error output goes to the page's own writer.
				while(out!=null&&out!=originalOut){
					out=pageContext.popBody();
				}
				releaseTags(pageContext,activeTag);
				pageContext.handlePageException(error);
				return;
			}finally{
				// Runs on every path, including the early returns, so the page context is always
				// given back to the factory.
				JspFactory.getDefaultFactory().releasePageContext(pageContext);
			}
		}
}
