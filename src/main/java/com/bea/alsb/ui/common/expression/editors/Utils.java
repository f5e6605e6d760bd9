/*
 * Helpers shared by the expression editors: they turn a context provider's namespace map into a
 * stage context, convert validation failures into compiler diagnostics placed in the editor text,
 * and walk XSD components to find child attributes, elements and wildcards. getNamespaceMap never
 * returns null because it falls back to EMPTY_NS_MAP, so its result can go straight into
 * getStageContext. getCompilerDiagnostic relies on getOffset to turn a one-based line and column
 * into a character offset in the editor's text widget. getChildElementComponent searches the list
 * that getChildComponents builds.
 */
package com.bea.alsb.ui.common.expression.editors;

import com.bea.wli.ide.compiler.core.CompilerDiagnostic;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.xquery.ui.editor.IXQuerySnippetContextProvider;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.StageContextType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.exceptions.XQuerySourceLocation;

public class Utils {
    /**
     * Fallback map that answers null for every prefix or URI lookup and gives an empty prefix map,
     * so callers can iterate it without null checks.
     */
    public static IXQuerySnippetContextProvider.NamespaceMap EMPTY_NS_MAP =
    	new IXQuerySnippetContextProvider.NamespaceMap()
    {
		@Override
		public String getPrefix(String uri) {
			return null;
		}
		
		public String getUri(String prefix) {
			return null;
		}

		@Override
		public Map getPrefixToNamespaceMap() {
			return Collections.emptyMap();
		}
    };

    /**
     * Retrieves the offset given the column and line of a text file.
     * @param column column in the text file
     * @param line line in the text file
     * @return offset or -1 if not available
     */
    public static int getOffset(ExpressionSnippetEditor editor, int line, int column) {
    	try {
    		return editor.getSourceViewer().getTextWidget().getOffsetAtLine(line - 1) +
    			(column - 1);
    	} catch (Exception e) {
    		return -1;
    	}
    }
    
    public static IXQuerySnippetContextProvider.NamespaceMap getNamespaceMap(
    	IXQuerySnippetContextProvider ctxProvider
    ) {
    	IXQuerySnippetContextProvider.NamespaceMap map = null;
    	if (ctxProvider != null) {
    		map = ctxProvider.getNamespaceMap();
    	}
    	// A null provider and a provider returning null both end in EMPTY_NS_MAP.
    	return (map != null) ? map : EMPTY_NS_MAP;
    }
    
    public static StageContextType getStageContext(
    	IXQuerySnippetContextProvider.NamespaceMap map)
    {
		StageContextType stageCtx = StageContextType.Factory.newInstance();
		// Each prefix-to-namespace entry becomes one user namespace declaration, so an empty map
		// gives a context with no declarations.
		Set<Map.Entry<String, String>> stages = map.getPrefixToNamespaceMap().entrySet();
		for(Map.Entry<String, String> nsDecl : stages) {
			NsDeclType ns = stageCtx.addNewUserNsDecl();
			ns.setPrefix(nsDecl.getKey());
			ns.setNamespace(nsDecl.getValue());
		}
		return stageCtx;
    }

    public static CompilerDiagnostic getCompilerDiagnostic(
    	ExpressionSnippetEditor editor, Throwable t)
    {
		String message = t.getMessage();
		// These defaults are reported when the exception carries no usable location.
		int line = 1;
		int column = 1;
		int offset = 0;
		int lineByVal = 1;
		
		if (t instanceof XmlException) {
			Collection errs = ((XmlException)t).getErrors();
			if (errs != null && !errs.isEmpty()) {
				for (Object ex : errs) {
					if (((XmlError) ex).getSeverity() == XmlError.SEVERITY_ERROR) {
						message = ((XmlError) ex).getMessage();
						line = ((XmlError) ex).getLine();
						column = ((XmlError) ex).getColumn();
						// getOffset may return -1 here; the value is clamped to 0 when the
						// diagnostic is built.
						offset = getOffset(editor, line, column);
						break;
					}
				}
			}
		} else if (t instanceof XQueryException) {
			XQuerySourceLocation sl = ((XQueryException)t).getSourceLocation();
			if (sl != null) {
				line = sl.line();
				column = sl.column();
				offset = getOffset(editor, line, column);
			}
		} else if (t instanceof StageException) {
			// Wrapped failures are unwrapped recursively until a cause with its own location is
			// found; a StageException with no cause is reported with its own message at the
			// defaults.
			Throwable cause = t.getCause();
			if (cause != null) {
				return getCompilerDiagnostic(editor, cause);
			}
		}

		CompilerDiagnostic diag = new CompilerDiagnostic();
		
		diag.setAttribute(1, 0);
		diag.setAttribute(2, message);
		// A line below 1 resets both line and column to 1, and a negative offset becomes 0.
		diag.setAttribute(3, line >= 1 ? line : 1);
		diag.setAttribute(4, line >= 1 ? column : 1);
		diag.setAttribute(5, offset >= 0 ? offset : 0);
		diag.setAttribute(6, offset >= 0 ? lineByVal : 1);
		
		return diag;
    }
    
	/**
	 * Attributes come first, then elements; nested groups below the first level of the content
	 * model are not descended into.
	 */
	public static List<IXSDComponent> getChildComponents(IXSDComponent parent) {
		IXSDComplexType compType = null;
		if ((parent instanceof IXSDElement) &&
			(((IXSDElement)parent).getType() instanceof IXSDComplexType))
		{
			compType = (IXSDComplexType)((IXSDElement)parent).getType();	
		} else if (parent instanceof IXSDComplexType) {
			compType = (IXSDComplexType)parent;				
		}
		// Neither an element with a complex type nor a complex type itself, so there is nothing to
		// list.
		if (compType == null) {
			return Collections.emptyList();
		}
		List<IXSDComponent> children = new ArrayList<IXSDComponent>();
		if (compType.getAttributes() != null) {
			children.addAll(compType.getAttributes());	
		}
		IXSDParticle contentModel = compType.getContentModel();
		if (contentModel != null) {
			// particle type 4: element
			if (contentModel.getType() == 4 ) {
				children.add(contentModel.getXSDElement());
			} else {
				for (IXSDParticle child : (List<IXSDParticle>)contentModel.getChildren()) {
					if (child.getType() == 4 ) {
						children.add(child.getXSDElement());
					}
				}
			}
		}
		return children;
	}

	/**
	 * Resolves the complex type the same way as getChildComponents, then reports true if the
	 * content model itself, or any direct child particle, is a wildcard.
	 */
	public static boolean isAnyChildComponent(IXSDComponent parent) {
		IXSDComplexType compType = null;
		if ((parent instanceof IXSDElement) &&
			(((IXSDElement)parent).getType() instanceof IXSDComplexType))
		{
			compType = (IXSDComplexType)((IXSDElement)parent).getType();	
		} else if (parent instanceof IXSDComplexType) {
			compType = (IXSDComplexType)parent;				
		}
		if (compType == null) {
			return false;
		}
		IXSDParticle contentModel = compType.getContentModel();
		if (contentModel != null) {
			// particle type 6: wildcard (any)
			if (contentModel.getType() == 6 ) {
				return true;
			} else {
				for (IXSDParticle child : (List<IXSDParticle>) contentModel.getChildren()) {
					if (child.getType() == 6 ) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Attributes in the list are skipped by the instanceof test, and the first element whose QName
	 * equals the requested name wins; null means no match.
	 */
	public static IXSDComponent getChildElementComponent(IXSDComponent parent, QName child) {
		List<IXSDComponent> children = getChildComponents(parent);
		for (IXSDComponent chld : children) {
			if ((chld instanceof IXSDElement) &&
				child.equals(((IXSDElement)chld).getQName()))
			{
				return chld;
			}
		}
		return null;
	}
}
