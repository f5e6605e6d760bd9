/*
 * Adapts a process metadata source to the BPEL compiler's ProcessMetaData interface for
 * validation. Messages and port types are gathered by asking the resource service for the WSDL
 * info of each file the wrapped metadata lists, then merging the entries into a fresh map.
 * Single-name lookups rebuild that whole map on each call. Partner link types, properties,
 * property aliases, the scheduler policy and the step listener come back as null, and tracing
 * reports false. Schema types come from the XmlBeans context type loader.
 */
package com.bea.alsb.process.flow.core.design.validation;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.flow.core.FlowCore;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.eclipse.core.resources.IFile;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyDocument;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * Implementation of bpel validation ProcessMetaData
 */
public class FlowValidationProcessMetadata implements ProcessMetaData
{
	/**
	 * Source of the file list. It is asked again on every getAll call, so the maps reflect
	 * whatever files it lists at that moment.
	 */
	private IProcessMetadata processMetadata;

	public FlowValidationProcessMetadata(IProcessMetadata processMetadata)
	{
		this.processMetadata = processMetadata;
	}

	@Override
	public Map<QName, TMessage> getAllMessages()
	{
		IResourceService resourceService = AlsbCore.getResourceService();

		Map<QName, TMessage> retVal = new HashMap<QName, TMessage>();
		// A file whose WSDL info fails to load is logged with an empty message and skipped, so the
		// map keeps what the other files gave. If two files define the same QName, the file
		// iterated later wins, because put overwrites.
		for (IFile file : processMetadata.getFiles())
		{
			try
			{
				WsdlInfo wsdlInfo = resourceService.getWsdlInfo(file);
				for (Iterator<QName> iterator = wsdlInfo.getMessages().iterator(); iterator.hasNext();)
				{
					QName qname = iterator.next();
					TMessage tmessage = wsdlInfo.getMessage(qname);
					if (tmessage != null)
						retVal.put(qname, tmessage);
				}
			}
			catch(Exception e)
			{
				// Log and continue with the next file
				FlowCore.log("", e);
			}
		}

		return retVal;
	}

	@Override
	public Map<QName, TPartnerLinkType> getAllPartnerLinkTypes()
	{
		return null;
	}

	@Override
	public Map<QName, TPortType> getAllPortTypes()
	{
		IResourceService resourceService = AlsbCore.getResourceService();

		Map<QName, TPortType> retVal = new HashMap<QName, TPortType>();
		for (IFile file : processMetadata.getFiles())
		{
			try
			{
				WsdlInfo wsdlInfo = resourceService.getWsdlInfo(file);
				// Same merge as for messages: entries whose port type resolves to null are left
				// out, and a later file overwrites an earlier one with the same QName.
				for (Iterator<QName> iterator = wsdlInfo.getPortTypes().iterator(); iterator.hasNext();)
				{
					QName qname = iterator.next();
					TPortType tportType = wsdlInfo.getPortType(qname);
					if (tportType != null)
						retVal.put(qname, tportType);
				}
			}
			catch(Exception e)
			{
				// Log and continue with the next file
				FlowCore.log("", e);
			}
		}

		return retVal;
	}

	@Override
	public Map<QName, PropertyDocument.Property> getAllProperties()
	{
		return null;
	}

	@Override
	public Collection<PropertyAliasDocument.PropertyAlias> getAllPropertyAliases()
	{
		return null;
	}

	@Override
	public TMessage getMessage(QName qname)
	{
		// Each lookup rescans every file. A name found in none of them yields null from the map.
		Map<QName, TMessage> allMessages = getAllMessages();
		return allMessages == null ? null : allMessages.get(qname);
	}

	@Override
	public TPartnerLinkType getPartnerLinkType(QName qname)
	{
		return null;
	}

	@Override
	public TPortType getPortType(QName qname)
	{
		Map<QName, TPortType> allPortTypes = getAllPortTypes();
		return allPortTypes == null ? null : allPortTypes.get(qname);
	}

	@Override
	public PropertyDocument.Property getProperty(QName qname)
	{
		return null;
	}

	@Override
	public String getSchedulerPolicy()
	{
		return null;
	}

	@Override
	public SchemaTypeLoader getSchemaTypeLoader()
	{
		return XmlBeans.getContextTypeLoader();
	}

	@Override
	public boolean isTracingEnabled()
	{
		return false;
	}

	@Override
	public ProcessStepListener getProcessStepListener()
	{
		return null;
	}
}
