/*
 * Opens an ALSB server's test console in a browser for an ALSBLaunchable. launch does nothing when
 * the launchable has no target. With no XPath, it opens the resource test console in an editor
 * browser, using the admin redirect URL plus resource type and name parameters. With an XPath, it
 * writes a temporary HTML page that auto-posts the expression to the builder test console and
 * opens that page in an external browser. Any failure on either path is logged and returned as an
 * error status instead of being thrown.
 */
package com.bea.alsb.debug.ui.internal.launch;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.debug.core.launch.ALSBLaunchable;
import com.bea.alsb.debug.ui.AlsbDebugUIPlugin;
import com.bea.alsb.debug.ui.internal.messages.Messages;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.server.core.ServerService;
import com.bea.wli.config.Ref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.AccessController;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.ClientDelegate;

public class ALSBClientDelegate extends ClientDelegate {
	
	/**
	 * System property that gives the JVM temp directory, read in getTempDir.
	 */
	private final String JAVA_TMP_DIR_PROP =  "java.io.tmpdir";
	/**
	 * Joined to the temp directory path by plain string concatenation, so it needs its leading
	 * slash.
	 */
	private final String ALSB_TMP_DIR  = "/alsb-ide/testconsole";
	
	/* self-submitting form that posts a single parameter to the given URL */
	private static final String TEMPLATE = "<html>\n"+
	"    <body>\n"+
	"        <form action=\"%%URL%%\" method=\"POST\" name=\"theform\">\n"+
	"            <input type=\"hidden\" name=\"%%PARAM%%\" value=\"%%VALUE%%\" />\n"+
	"        </form>\n"+
	"        <script type=\"text/javascript\">\n"+
	"            document.forms['theform'].submit();\n"+
	"        </script>\n"+
	"    </body>\n"+
	"</html>\n";
	
	/**
	 * Server and mode are ignored, so any ALSBLaunchable is accepted on any server in any mode.
	 */
	public boolean supports(IServer server, Object moduleObject,
			String launchMode) {
		return moduleObject instanceof ALSBLaunchable;
	}
	
	public IStatus launch(IServer server, Object launchable,
			String launchMode, ILaunch launch) {
		
		// The cast holds only for objects that supports accepts; anything else throws
		// ClassCastException here, outside any catch.
		ALSBLaunchable alsbLaunchable = (ALSBLaunchable) launchable;
		if ( alsbLaunchable.getLaunchTarget() == null ) {
			// A launchable without a target opens nothing but still reports success.
			return Status.OK_STATUS;
		}
		
		// whether to launch navigation console or xpath text console
		if ( alsbLaunchable.getXPath() == null ) {
			return launchTestConsole(server, alsbLaunchable);
		}
		else {
			return launchXPathConsole(server, alsbLaunchable);
		}
	}

	/**
	 * The browser id joins TestConsoleID with the ALSB server's id, so repeat launches on one
	 * server ask for the same editor browser.
	 */
	private IStatus launchTestConsole(IServer server, ALSBLaunchable alsbLaunchable) {
		IAlsbServer alsbServer = ServerService.getInstance().getAlsbServer(server);
		
		try {			
			// If getAlsbServer returned null, the NullPointerException happens inside this try and
			// becomes an error status.
			URL testConsoleURL = getTestConsoleURL(alsbServer, alsbLaunchable.getLaunchRef());
			IWebBrowser browser = PlatformUI.getWorkbench().getBrowserSupport().createBrowser(
					IWorkbenchBrowserSupport.AS_EDITOR, 
					Messages.TestConsoleID + alsbServer.getId(), 
					Messages.TestConsoleTitle, "");
			browser.openURL(testConsoleURL);
		}
		catch(Exception e) {
			// Every exception is logged and also returned as a status, so callers never see a
			// throw.
			AlsbDebugUIPlugin.logError( Messages.TestConsoleLaunchError,  e);
			return AlsbDebugUIPlugin.newStatus(Messages.TestConsoleLaunchError, e);
		}
		
		return Status.OK_STATUS;
	}
	
	/**
	 * Unlike the test console path, this opens an external browser, and its id uses the IServer id
	 * instead of the ALSB server id.
	 */
	private IStatus launchXPathConsole(IServer server, ALSBLaunchable alsbLaunchable) {
		IAlsbServer alsbServer = ServerService.getInstance().getAlsbServer(server);

		try {			
			URL xPathTestConsoleURL = getXPathHtmlPage(alsbServer, alsbLaunchable);
			IWebBrowser browser = PlatformUI.getWorkbench().getBrowserSupport().createBrowser(
					IWorkbenchBrowserSupport.AS_EXTERNAL, 
					Messages.TestConsoleID + server.getId(), 
					Messages.TestConsoleTitle, "");
			browser.openURL(xPathTestConsoleURL);
		}
		catch(Exception e) {
			AlsbDebugUIPlugin.logError( Messages.TestConsoleLaunchError,  e);
			return AlsbDebugUIPlugin.newStatus(Messages.TestConsoleLaunchError, e);
		}
		
		return Status.OK_STATUS;
	}
	
	/**
	 * Parameters are added with "&", so the admin redirect URL must already carry a query string.
	 * The full name is URL-encoded as UTF-8 but the type id is not. For example, "proj/folder/My
	 * Proxy" becomes "proj%2Ffolder%2FMy+Proxy".
	 */
	private URL getTestConsoleURL(IAlsbServer alsbServer, Ref launchRef) throws Exception {
		URL adminURL = alsbServer.getAdminRedirectURL();
		StringBuilder urlBuilder = new StringBuilder(adminURL.toString());
		
		urlBuilder.append("&");
		urlBuilder.append("page").append("=").append("test_console");
		
		urlBuilder.append("&");
		urlBuilder.append("rtc_resourcetype").append("=").append(launchRef.getTypeId());
		
		urlBuilder.append("&");
		urlBuilder.append("rtc_resourcename").append("=").append(
				URLEncoder.encode(launchRef.getFullName(),"UTF-8"));
		
		return new URL(urlBuilder.toString());
	}	
	
	private URL getXPathHtmlPage(IAlsbServer alsbServer, ALSBLaunchable alsbLaunchable) throws Exception {
		/* write a local page that posts the XPath expression to the test console */
		String urlStr = getXPathURL(alsbServer);
		String xpathStr = alsbLaunchable.getXPath();		
		// Only the XPath value is HTML-encoded, so quotes in the expression cannot end the hidden
		// input's value attribute. The URL is inserted as built.
		String htmlPageStr = HtmlProperties.insertValue(TEMPLATE, "URL", urlStr);
		htmlPageStr = HtmlProperties.insertValue(htmlPageStr, "PARAM", "rtc_expr");
		htmlPageStr = HtmlProperties.insertValue(htmlPageStr, "VALUE", HtmlProperties.encodeHTML(xpathStr));
	
		FileOutputStream fout = null;
		try {
			// The millisecond prefix keeps names readable, and createTempFile adds its own unique
			// part, so two launches in the same millisecond do not collide.
			File htmlFile = File.createTempFile("builder_" +System.currentTimeMillis(), ".html", getTempDir());		
			fout = new FileOutputStream(htmlFile);
			fout.write(htmlPageStr.getBytes("utf-8"));			
			// Closing here flushes the page before its URL is handed to the browser. The finally
			// block then closes again, and that second close's error is ignored.
			fout.close();
			return htmlFile.toURL();
		}
		finally {
			if(fout != null) {try {fout.close();} catch (IOException ignore) { /* */ }}
		}
	}
	
	/**
	 * Same base as the resource console URL, but the resource type is "builder" and no resource
	 * name is added. The expression travels in the POST body as rtc_expr.
	 */
	private String getXPathURL(IAlsbServer alsbServer) throws CoreException {
		URL adminURL = alsbServer.getAdminRedirectURL();
		StringBuilder urlBuilder = new StringBuilder(adminURL.toString());
		
		urlBuilder.append("&");
		urlBuilder.append("page").append("=").append("test_console");
		
		urlBuilder.append("&");
		urlBuilder.append("rtc_resourcetype").append("=").append("builder");
		
		return urlBuilder.toString();
	}
	
	@SuppressWarnings("restriction")
	private File getTempDir() {
		// Reads the temp directory property inside a privileged block through an internal JDK
		// class, which is why the restriction warning is suppressed.
		String tmpDirStr = AccessController.doPrivileged(
				new sun.security.action.	GetPropertyAction(JAVA_TMP_DIR_PROP));
		// For example, a tmpdir of "/tmp" gives "/tmp/alsb-ide/testconsole".
		File tmpDir = new File( tmpDirStr + ALSB_TMP_DIR);
		
		// The mkdirs result is not checked. If the directory cannot be made, createTempFile
		// throws, and launchXPathConsole reports that as an error status.
		tmpDir.mkdirs();
		
		return tmpDir;
	}
}
