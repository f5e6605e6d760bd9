/*
 * Marker placed at a text position, given both as line and column and as a character range, with
 * each written only when it holds a usable value.
 */
package com.bea.alsb.core.internal.config.synchronize.markers;

import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.sb.resources.validator.TextLocation;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class TextMarker extends AbstractMarker
{
    private int _lineNumber;
    private int _columnNumber;
	
	private int _startChar;
	private int _endChar;
	
	public TextMarker(final IResource resource, final MarkerType type, final Diagnostic diagnostic, final TextLocation loc)
	{
		super(resource, type, diagnostic);
		_lineNumber = loc.getLine();
		_columnNumber = loc.getColumn();
		
		_startChar = loc.getStartChar();

		if (_startChar >= 0)
		{
			_endChar = loc.getEndChar();
			
			// A range that ends before it starts becomes one character long; for example, start 10
			// and end 4 give end 11.
			if (_endChar < _startChar)
			{
				_endChar = _startChar + 1;
			}
		}
		
		// Both offsets are invalid
		if (_lineNumber < 0 && _startChar < 0)
		{
			_lineNumber = 1;
			_columnNumber = 1;
		}
	}
    
	@Override
	protected void setAttributes(final IMarker m) throws CoreException
	{
		if (_lineNumber > 0)
		{
	        m.setAttribute(IMarker.LINE_NUMBER, _lineNumber);
		}
		
		if (_columnNumber > 0)
		{
			// The column is stored under a plain string key rather than a standard IMarker
			// constant.
			m.setAttribute("columnNumber", _columnNumber);
		}
		
		// When start is negative, the end offset is never read, so no range is written.
		if (_startChar >= 0)
		{
			m.setAttribute(IMarker.CHAR_START, _startChar);
			m.setAttribute(IMarker.CHAR_END, _endChar);
		}
	}
}
