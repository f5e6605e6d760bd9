/*
 * Wraps an Eclipse server and the WebLogic server it resolves to, answering name, id and state
 * from the former and host, credentials, domain path and remote flag from the latter. Console URLs
 * are built from host, port and the login credentials, each Base64 encoded into the query string.
 * The debugger port comes from a server attribute when the server is remote, or from the domain's
 * setDomainEnv script when local.
 */
package com.bea.alsb.server.core.internal;

import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.server.core.ServerCorePlugin;
import com.bea.alsb.server.core.ServerUtils;
import com.bea.wli.sb.util.encoders.BASE64Encoder;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.weblogic.server.CredentialInfo;
import oracle.eclipse.tools.weblogic.server.ServerInfo;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;

public class AlsbServer implements IAlsbServer {
	
	private static final IPath DOMAIN_ENV_PATH_LINUX = new Path("bin/setDomainEnv.sh");
	
	/**
	 * On non-Windows hosts this matches a quoted value, e.g. ALSB_DEBUG_PORT="8453" gives group 1
	 * = 8453.
	 */
	private static final Pattern ALSB_DEBUG_PORT_REGEX_LINUX = 
		Pattern.compile("ALSB_DEBUG_PORT\\s*=\\s*\"(\\d+)\"", Pattern.CASE_INSENSITIVE);
	
	private static final IPath DOMAIN_ENV_PATH_WIN = new Path("bin/setDomainEnv.cmd");
	
	/**
	 * On Windows the value is unquoted and needs a leading set, e.g. set ALSB_DEBUG_PORT=8453.
	 */
	private static final Pattern ALSB_DEBUG_PORT_REGEX_WIN = 
		Pattern.compile("set\\s+ALSB_DEBUG_PORT\\s*=\\s*(\\d+)", Pattern.CASE_INSENSITIVE);
	
	/**
	 * Evaluated once at class load; it picks both the script name and the pattern used to read it.
	 */
	private static final boolean IS_WINDOWS = "win32".equals(Platform.getOS());
				
	private IServer 		_server;
	private WeblogicServer 	_wlsServer;

	public AlsbServer(IServer server)
	{
		_server = server;
		// Resolved once here; every later call uses this cached WebLogic view.
		_wlsServer = ServerUtils.getWeblogicServer(_server);
	}

	@Override
	public String getName() 
	{
		return _server.getName();
	}

	@Override
	public String getId()
	{
		return _server.getId();
	}

	@Override
	public int getServerState() 
	{
		return _server.getServerState();
	}
	
	@Override
	public IServer getServer()
	{
		return _server;
	}
	
	@Override
	public WeblogicServer getWeblogicServer()
	{
		return _wlsServer;
	}

	@Override
	public URL getAdminConsoleURL() throws CoreException 
	{
		try
		{
			URL adminRedirectURL = getAdminRedirectURL();
			StringBuilder builder = new StringBuilder(adminRedirectURL.toString());
			// The redirect URL already carries a query, so & is the right separator, giving
			// ...?p1=..&p2=..&page=main_console.
			builder.append("&").append("page").append("=")
				.append("main_console");
			
			return new URL(builder.toString());
		}
		catch(Exception e)
		{
			throw ServerCorePlugin.newCoreException("Unexpected error creating URL", e);
		}
	}

	@Override
	public URL getAdminRedirectURL() throws CoreException 
	{
		try
		{
			// Any failure here, including a missing host, port or credential, is rethrown as a
			// CoreException.
			ServerInfo serverInfo = _wlsServer.getServerInfo();
			CredentialInfo credentialInfo = _wlsServer.getCredentialInfo();
			
			StringBuilder builder = new StringBuilder();
			
			builder.append("http://");
			builder.append(serverInfo.getHostName());
			builder.append(":");
			builder.append(serverInfo.getPortNumber());
		    builder.append("/sbconsole/LoginRedirectServlet");
		    builder.append("?");
		    builder.append("p1").append("=")
		    	.append(base64Encode(credentialInfo.getUsername()));
		    builder.append("&");
		    builder.append("p2").append("=")
		    	.append(base64Encode(credentialInfo.getPassword()));

		    return new URL(builder.toString());
		}
		catch(Exception ce)
		{
			throw ServerCorePlugin.newCoreException("Unexpected error creating URL", ce);
		}
	}

	@Override
	public int getDebugPort() throws CoreException 
	{
		return isRemote() ? getRemoteDebugPort() : getLocalDebugPort();
	}
	
	@Override
	public boolean isRemote()
	{
		return getWeblogicServer().isRemote();
	}

	@Override
	public boolean isRunning() 
	{
		// Only the fully started state counts; starting or stopping servers report false.
		return _server.getServerState() == IServer.STATE_STARTED;
	}

	private int getRemoteDebugPort()
	{
		IServerWorkingCopy workingCopy = null;
		
		// The attribute is read through a working copy, so a fresh one is created when the server
		// is not already one.
		if(_server.isWorkingCopy())
		{
			workingCopy = (IServerWorkingCopy) _server;
		}
		else
		{
			workingCopy = ((Server)_server).createWorkingCopy();
		}
		
		// Falls back to 7453 when the attribute has never been set.
		return ((ServerWorkingCopy)workingCopy).getAttribute("com.bea.alsb.debugger.port", 7453);
	}
	
	/**
	 * Reads the debugger port from the domain's setDomainEnv script.
	 */
	private int getLocalDebugPort() throws CoreException
	{
		IPath setDomainEnvPath;

		if (IS_WINDOWS)
		{
			setDomainEnvPath = getWeblogicServer().getDomainPath().append(DOMAIN_ENV_PATH_WIN);
		}
		else
		{
			setDomainEnvPath = getWeblogicServer().getDomainPath().append(DOMAIN_ENV_PATH_LINUX);
		}

		File setDomainEnv = setDomainEnvPath.toFile();
		FileReader reader = null;

		try
		{
			reader = new FileReader(setDomainEnv);

			// The whole script is read in 2048-char chunks before matching, so a setting on any
			// line is found.
			char[] cbuf = new char[2048];
			StringBuilder builder = new StringBuilder();
			int count;
			while ((count = reader.read(cbuf)) != -1)
			{
				builder.append(cbuf, 0, count);
			}

			Matcher m = null;
			
			if (IS_WINDOWS)
			{
				m = ALSB_DEBUG_PORT_REGEX_WIN.matcher(builder.toString());
			}
			else
			{
				m = ALSB_DEBUG_PORT_REGEX_LINUX.matcher(builder.toString());
			}
			
			// Only the first match is used; a digit string too large for an int throws and is
			// wrapped by the catch below.
			if (m.find())
			{
				return Integer.valueOf(m.group(1));
			}
		}
		catch (Exception e)
		{
			// A missing or unreadable script also ends up here.
			throw ServerCorePlugin.newCoreException(null, e);
		}
		finally
		{
			try
			{
				// Close failures are ignored so they cannot replace the port or the exception
				// already in flight.
				if (reader != null)
				{
					reader.close();
				}
			}
			catch (IOException e)
			{
			}
		}
		
		// Reached only when the script was read but held no matching line.
		throw ServerCorePlugin.newCoreException("Could not find ALSB debugger port " +
			"in: " + setDomainEnv.toString());
	}
	
	private String base64Encode(String str) throws Exception
	{
		// Text is encoded as UTF-8 before Base64; a null input throws, which callers turn into a
		// CoreException.
		byte [] bytes = str.getBytes("UTF-8");
		BASE64Encoder encoder = new BASE64Encoder();
		return encoder.encodeBuffer(bytes);
	}
}
