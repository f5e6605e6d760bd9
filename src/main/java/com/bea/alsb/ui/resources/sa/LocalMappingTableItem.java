/*
 * Holds one local-to-remote user mapping as a row for the table viewer: column 0 shows the local
 * name, column 1 the remote name and column 2 a trash icon. The setters change the row in place,
 * so callers must refresh the viewer themselves.
 */
package com.bea.alsb.ui.resources.sa;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.table.ITableItem;

import org.eclipse.swt.graphics.Image;

public class LocalMappingTableItem implements ITableItem
{
	private LocalMappingTableItem () 
	{
	}
	
	private String localUserName;
	private String remoteUserName;
	

	public LocalMappingTableItem(String localUserName, String remoteUserName) 
	{
		this.localUserName = localUserName;
		this.remoteUserName = remoteUserName;
	}

	/**
	 * Only column 2 gets an image; every other index yields null.
	 */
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

	public String getColumnText(int arg) 
	{
		switch (arg) 
		{
		case 0:
			return localUserName;
		case 1:
			return remoteUserName;
		default:
			return "";
		}
	}
	
	public String getLocalUserName() 
	{
		return localUserName;
	}

	public void setLocalUserName(String localUserName) 
	{
		this.localUserName = localUserName;
	}

	public String getRemoteUserName() {
		return remoteUserName;
	}

	public void setRemoteUserName(String remoteUserName) 
	{
		this.remoteUserName = remoteUserName;
	}
}
