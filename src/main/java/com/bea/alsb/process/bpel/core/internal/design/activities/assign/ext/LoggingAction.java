/*
 * Models a logging action whose log level and log message each live in their own child object,
 * with the value held as that child's text content. Expression handling, including variable
 * renaming, comes from XQueryExpressionBaseAction. Getters return null until the matching child
 * exists, and setters create it on first use.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.ILoggingAction;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class LoggingAction extends XQueryExpressionBaseAction implements ILoggingAction
{
	public LoggingAction(IProcessModel model, ISourceNode node)
	{
		super(model, node);
	}

	@Override
	public String getLogLevel()
	{
		LogLevel l = getFirstChild(LogLevel.class);

		return (l != null ? l.getLogLevel() : null);
	}

	@Override
	public String getLogMessage()
	{
		LogMessage l = getFirstChild(LogMessage.class);

		return (l != null ? l.getLogMessage() : null);
	}

	@Override
	public void setLogLevel(String logLevel)
	{
		LogLevel l = getFirstChild(LogLevel.class);

		if (l == null)
		{
			// A missing LogLevel child is created and appended with addProcessModelObject, so it
			// goes after the existing children rather than at a schema-suggested position.
			l = new LogLevel(processModel, null);
			addProcessModelObject(l);
		}
		l.setLogLevel(logLevel);
	}

	@Override
	public void setLogMessage(String logMessage)
	{
		LogMessage l = getFirstChild(LogMessage.class);

		if (l == null)
		{
			l = new LogMessage(processModel, null);
			addProcessModelObject(l);
		}
		l.setLogMessage(logMessage);

	}

	@Override
	public void changeVariableName(IVariable var, String oldName, String newName)
	{
		// Only the base class's renaming runs; the level and message texts are not rewritten here.
		super.changeVariableName(var, oldName, newName);
	}

	@Override
	protected XQueryExpression createXQueryExpression()
	{
		// Overrides the base factory so new expressions of this action are LogXQueryExpression
		// instances.
		return new LogXQueryExpression(processModel, null);
	}

	/**
	 * Keeps the message as the text content of its source node; LogLevel does the same for the
	 * level.
	 */
	public static class LogMessage extends BPELDefaultProcessModelObject
	{
		public LogMessage(IProcessModel model, ISourceNode node)
		{
			super(model, node);
		}

		public String getLogMessage()
		{
			return SourceNodeUtils.getTextContent(this.localSourceNode);
		}

		public void setLogMessage(String LogMessage)
		{
			SourceNodeUtils.setTextContent((ProcessModel) getProcessModel(),
					this.localSourceNode, LogMessage);
		}

	}

	public static class LogLevel extends BPELDefaultProcessModelObject
	{
		public LogLevel(IProcessModel model, ISourceNode node)
		{
			super(model, node);
		}

		public String getLogLevel()
		{
			return SourceNodeUtils.getTextContent(this.localSourceNode);
		}

		public void setLogLevel(String classNme)
		{
			SourceNodeUtils.setTextContent((ProcessModel) getProcessModel(),
					this.localSourceNode, classNme);
		}

	}
}
