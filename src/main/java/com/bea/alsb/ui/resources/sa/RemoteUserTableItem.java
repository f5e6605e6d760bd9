/*
 * Holds one remote user name and password as a table row: column 0 shows the name, column 1 the
 * password and column 2 a trash icon. RemoteUserTableList's cell modifier reads and writes these
 * plain mutable strings.
 */
package com.bea.alsb.ui.resources.sa;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.table.ITableItem;

import org.eclipse.swt.graphics.Image;

public class RemoteUserTableItem implements ITableItem
{
	private RemoteUserTableItem () 
	{
	}
	
	private String remoteUserName;
	private String remotePassword;

	public RemoteUserTableItem(String remoteUserName, String remotePassword) 
	{
		this.remoteUserName = remoteUserName;
		this.remotePassword = remotePassword;
	}

	public Image getColumnImage(int arg)
	{
		switch (arg) 
		{
		case 2:
			return ImagesRegistry.getImage(ImagesRegistry.SVC_TRASH);
		default:
			return null;
		}
	}

	/**
	 * Indexes other than 0 and 1, including the icon column 2, give an empty string rather than
	 * null.
	 */
	public String getColumnText(int arg) 
	{
		switch (arg) 
		{
		case 0:
			return remoteUserName;
		case 1:
			return remotePassword;
		default:
			return "";
		}
	}
	
	public String getRemoteUserName() 
	{
		return remoteUserName;
	}

	public void setRemoteUserName(String remoteUserName) 
	{
		this.remoteUserName = remoteUserName;
	}

	public String getRemotePassword() {
		return remotePassword;
	}

	public void setRemotePassword(String remotePassword) 
	{
		this.remotePassword = remotePassword;
	}
}
