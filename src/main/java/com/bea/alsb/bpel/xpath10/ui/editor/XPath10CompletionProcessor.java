/*
 * Computes content-assist proposals for XPath expressions that start with a $variable. The text
 * between the last '$' before the caret and the caret is taken as the path, and variable names
 * starting with it are proposed. When the path runs past a variable and a '/', it is split into
 * steps, and each step is resolved through the variable's XSD type with Utils. The children of the
 * final component whose prefixed names start with the partial last step are then proposed.
 * Prefixes and namespaces are translated through the context in both directions, so steps with
 * unbound prefixes are rejected and children whose namespace has no prefix are dropped.
 */
package com.bea.alsb.bpel.xpath10.ui.editor;

import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Context;
import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Variable;
import com.bea.ide.common.util.XMLChar;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttribute;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.ui.TypeSystemUI;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.namespace.QName;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.swt.graphics.Image;

public class XPath10CompletionProcessor implements IContentAssistProcessor {

	// Localized resources
	private static final ResourceBundle rsrcPkg = ResourceBundle
			.getBundle("com.bea.alsb.bpel.xpath10.ui.editor.completion");

	private IXPath10Context _ctxProvider;

	public XPath10CompletionProcessor(IXPath10Context ctxProvider) {
		_ctxProvider = ctxProvider;
	}

	public char[] getCompletionProposalAutoActivationCharacters() {
		// Typing '$' or '/' opens the proposal list automatically when the assistant has
		// auto-activation enabled.
		return new char[] { '$', '/' };
	}

	public char[] getContextInformationAutoActivationCharacters() {
		return null;
	}

	public IContextInformation[] computeContextInformation(ITextViewer viewer,
			int offset) {
		// not implemented
		return null;
	}

	public IContextInformationValidator getContextInformationValidator() {
		// not implemented
		return null;
	}

	public String getErrorMessage() {
		return null;
	}

	@Override
	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer,
			int offset) {
		String doc = viewer.getDocument().get();
		// At offset 0 there is no character before the caret to search back from; offsets past the
		// end would make substring fail.
		if (offset == 0 || offset > doc.length()) {
			return null;
		}
		// extract path from start to offset
		String path = findPath(doc, offset);
		if (path == null) {
			return null;
		}
		// List of proposed names
		List<ICompletionProposal> proposals = new ArrayList<ICompletionProposal>();
		// Both collectors append to the same list, so variable names come before step names, and
		// each group is sorted on its own by its TreeSet.
		getVariableProposals(doc, offset, path, proposals);
		getStepProposals(doc, offset, path, proposals);
		return proposals.toArray(new ICompletionProposal[proposals.size()]);
	}

	protected void getVariableProposals(String doc, int offset, String path,
			List<ICompletionProposal> proposals) {
		// needs to inspect the sequence of variables and apply the 'startsWith'
		// to its names
		Set<String> varNames = new TreeSet<String>();
		for (IXPath10Variable var : _ctxProvider.getVariables()) {
			String varName = var.getName();
			// With path 'or' and variables 'order' and 'other', only 'order' is kept; an empty
			// path (caret right after '$') keeps every variable.
			if (varName.startsWith(path)) {
				varNames.add(varName);
			}
		}
		// create the completion proposal for each variable
		for (String varName : varNames) {
			// Replaces the text typed after the '$' and leaves the caret at the end of the
			// inserted name; the TreeSet has already dropped duplicate names.
			proposals.add(new CompletionProposal(varName, offset
					- path.length(), path.length(), varName.length()));
		}
	}

	protected void getStepProposals(String doc, int offset, String path,
			List<ICompletionProposal> proposals) {
		// parse the path
		ParsedPath parsedPath = parsePath(path);
		if (parsedPath == null) {
			return;
		}
		// gather all possible step names
		Set<StepInfo> stepNames = new TreeSet<StepInfo>();
		boolean addWildcard = false;

		for (IXPath10Variable var : _ctxProvider.getVariables()) {
			String varName = var.getName();
			// The variable name must be a strict prefix of the path followed by '/': for path
			// 'order/item/na', 'order' qualifies but 'ord' does not, since the next character
			// there is 'e'.
			if (path.length() > varName.length()
					&& path.startsWith(varName)
					&& path.charAt(varName.length()) == '/') {
				// could use this variable, parse its path and see how many
				// steps match
				ParsedPath varPath = parseVariablePath(varName);
				if (varPath == null) {
					continue;
				}
				// round down to an xsd::type and filter its children elements
				IXSDComponent varType = var.getXSDType();
				// For variable 'order' and path 'order/item/na', the variable has zero steps, so
				// the loop descends once to the 'item' child element and leaves 'na' as the
				// partial step to filter.
				for (int i = varPath._steps.size(); i < parsedPath._steps
						.size(); i++) {
					varType = Utils.getChildElementComponent(varType,
							parsedPath._steps.get(i));
					if (varType == null) {
						break;
					}
				}
				// A null here means some step named no child element, or the variable had no type
				// to start from.
				if (varType != null) {
					// now get all child elements and filter them by their names
					filterComponents(Utils.getChildComponents(varType),
							parsedPath._rest, stepNames);
					// The wildcard is offered only while nothing of the last step has been typed.
					if (parsedPath._rest.length() == 0
							&& Utils.isAnyChildComponent(varType)) {
						addWildcard = true;
					}
				}
			}
		}
		// create the completion proposals for each step name
		for (StepInfo stepName : stepNames) {
			String stepNameStr = stepName.getReplacementString();
			// Replaces only the partial last step: with rest 'na' and the caret at 20, the
			// replacement starts at 18 and covers 2 characters.
			proposals.add(new CompletionProposal(stepNameStr, offset
					- parsedPath._rest.length(), parsedPath._rest.length(),
					stepNameStr.length(), stepName.getImage(), stepName
							.getDisplayText(), null, stepName.getDescription()));
		}
		if (addWildcard) {
			String wildcard = "*"; //$NON-NLS-1$
			// Added after the named steps and outside the sorted set, and only once however many
			// variables allow it.
			proposals.add(new CompletionProposal(wildcard, offset
					- parsedPath._rest.length(), parsedPath._rest.length(),
					wildcard.length()));
		}

	}

	protected String findPath(String doc, int offset) {
		// Searches back from the character just before the caret. Everything after the found '$',
		// spaces or operators included, becomes the path, and later matching or parsing rejects
		// what does not fit.
		int pos = doc.lastIndexOf('$', offset - 1);
		if (pos == -1) {
			return null;
		}
		return doc.substring(pos + 1, offset);
	}

	protected class ParsedPath {
		public String _varName;
		public List<QName> _steps;
		public String _rest;
	}

	protected ParsedPath parsePath(String path) {
		// The -1 limit keeps trailing empty strings, so 'order/' yields ['order', ''] with an
		// empty partial step instead of just ['order'].
		String[] parts = path.split("/", -1); //$NON-NLS-1$
		switch (parts.length) {
		case 0:
			return null;
		case 1:
			// cannot be parsed since there is no first step
			return null;
		default:
			// parse the first part, to know whether the path is correct
			if (!validateVarName(parts[0])) {
				return null;
			}
			// parse steps in the middle
			List<QName> steps = new ArrayList<QName>();
			// Middle segments must be complete steps; an empty one, as in 'order//x', fails
			// because an empty string is not an NCName.
			for (int i = 1; i < parts.length - 1; i++) {
				QName step = parseStep(parts[i]);
				if (step == null) {
					// steps cannot be empty
					return null;
				}
				steps.add(step);
			}
			// the last part is the incomplete step being typed
			if (!validateRest(parts[parts.length - 1])) {
				return null;
			}

			ParsedPath ret = new ParsedPath();
			ret._varName = parts[0];
			ret._steps = steps;
			ret._rest = parts[parts.length - 1];
			return ret;
		}
	}

	protected boolean validateVarName(String name) {
		if (!XMLChar.isValidNCName(name)) {
			return false;
		} else {
			return true;
		}
	}

	protected boolean validateRest(String rest) {
		if (rest.length() > 0 && rest.charAt(0) == '@') {
			// attribute
			rest = rest.substring(1);
		}
		int idx = rest.indexOf(':');
		if (idx != -1) {
			String prefix = rest.substring(0, idx);
			if (!XMLChar.isValidNCName(prefix)) {
				return false;
			}
			String nsURI = _ctxProvider.getNamespace(prefix);
			if (nsURI == null || nsURI.length() == 0) {
				return false;
			}
			rest = rest.substring(idx + 1);
		}
		// rest can be empty or must be a NCName
		if (rest.length() > 0 && !XMLChar.isValidNCName(rest)) {
			return false;
		}
		return true;
	}

	/**
	 * Unprefixed steps get a null namespace, which QName stores as the empty namespace, so they
	 * match only children without a namespace. A step starting with '@' fails the NCName check, so
	 * attributes cannot be middle steps.
	 */
	protected QName parseStep(String step) {
		String prefix = null;
		String localPart = step;
		// check for a colon
		int idx = step.indexOf(':');
		if (idx != -1) {
			prefix = step.substring(0, idx);
			if (!XMLChar.isValidNCName(prefix)) {
				return null;
			}
			localPart = step.substring(idx + 1);
		}
		if (!XMLChar.isValidNCName(localPart)) {
			return null;
		}
		String nsURI = null;
		if (prefix != null) {
			nsURI = _ctxProvider.getNamespace(prefix);
			if (nsURI == null || nsURI.length() == 0) {
				return null;
			}
		}
		return new QName(nsURI, localPart);
	}

	/**
	 * A name without '/' yields an immutable empty step list. Any step that parseStep rejects
	 * makes the whole variable unusable, and the caller skips it.
	 */
	protected ParsedPath parseVariablePath(String varPath) {
		String[] parts = varPath.split("/", -1); //$NON-NLS-1$
		ParsedPath ret = new ParsedPath();
		ret._varName = parts[0];
		ret._steps = Collections.emptyList();
		if (parts.length > 1) {
			ret._steps = new ArrayList<QName>();
			for (int i = 1; i < parts.length; i++) {
				QName step = parseStep(parts[i]);
				if (step == null) {
					return null;
				}
				ret._steps.add(step);
			}
			return ret;
		}
		return ret;
	}

	/**
	 * Pairs the text to insert with its schema component. Ordering compares the replacement string
	 * only, so in a TreeSet two components with the same prefixed name collapse into one proposal.
	 */
	private class StepInfo implements Comparable {

		private IXSDComponent stepComponent;

		private String replacementString;

		public StepInfo(String replaceString, IXSDComponent xsdComponent) {
			this.replacementString = replaceString;
			this.stepComponent = xsdComponent;
		}

		/**
		 * Builds the hover text from localized labels: kind and name, namespace URI and prefix,
		 * occurrence bounds with -1 shown as unbounded, then complex or simple type and its
		 * derivation.
		 */
		public String getDescription() {
			// Localization
			StringBuffer descBuffer = new StringBuffer();
			String qName = stepComponent.getName();
			String nsURI = stepComponent.getNamespace();
			String nsPrefix = _ctxProvider
					.getPrefix(stepComponent.getNamespace());
			String label = null;
			int minOccurs = 0; // defaults used when the component is neither
								// an element, an attribute nor a type
			int maxOccurs = -1;
			IXSDType type = null;
			if (stepComponent instanceof IXSDElement) {
				label = rsrcPkg.getString("prefixElement");
				minOccurs = ((IXSDElement) stepComponent).getMinOccurs()
						.intValue();
				maxOccurs = ((IXSDElement) stepComponent).getMaxOccurs()
						.intValue();
				type = ((IXSDElement) stepComponent).getType();
			} else if (stepComponent instanceof IXSDAttribute) {
				label = rsrcPkg.getString("prefixAttribute");
				// use 3 is required, use 1 is prohibited
				minOccurs = (((IXSDAttribute) stepComponent).getUse() == 3) ? 1
						: 0;
				maxOccurs = (((IXSDAttribute) stepComponent).getUse() == 1) ? 0
						: 1;
				type = ((IXSDAttribute) stepComponent).getType();
			} else if (stepComponent instanceof IXSDType) {
				label = rsrcPkg.getString("prefixType");
				minOccurs = 1;
				maxOccurs = 1;
				type = ((IXSDType) stepComponent);
			}
			String name = MessageFormat.format(rsrcPkg.getString("name"),
					new Object[] { label });
			String compType = (isComplexType(type)) ? rsrcPkg
					.getString("complexType") : rsrcPkg
					.getString("simpleType");

			// Complex types show their own or base type name, left blank when anonymous or
			// anyType. Simple types, and complex types with simple content, show the builtin name
			// alone, or 'derived - base'.
			String extType = null;
			if (isComplexType(type)) {
				if (getExtendedType(type).equals("Anonymous")
						|| getExtendedType(type).equals("anyType"))
					extType = "";
				else
					extType = getExtendedType(type);
			} else {
				if (getExtendedType(type).equals("none"))
					extType = getBaseType(type);
				else
					extType = getExtendedType(type) + " - " + getBaseType(type);
			}
			descBuffer.append(name).append(" ").append(qName).append("\n\n");
			descBuffer.append(rsrcPkg.getString("namespaceUri")).append(" ")
					.append(nsURI).append("\n\n");
			descBuffer.append(rsrcPkg.getString("namespacePrefix")).append(" ")
					.append(nsPrefix).append("\n\n");
			descBuffer.append(rsrcPkg.getString("min_occurs")).append(" ")
					.append(minOccurs).append("\n\n");
			descBuffer
					.append(rsrcPkg.getString("max_occurs"))
					.append(" ")
					.append((maxOccurs == -1) ? rsrcPkg
							.getString("unbounded")
							: (new Integer(maxOccurs))).append("\n\n");
			descBuffer.append(compType).append(" ").append(extType);
			return descBuffer.toString();
		}

		public String getReplacementString() {
			return replacementString;
		}

		public String getDisplayText() {
			return stepComponent.getName();
		}

		public Image getImage() {
			return TypeSystemUI.getImageForTypeSystemObject(stepComponent);
		}

		/**
		 * Check if any given type is a complex type
		 */
		private boolean isComplexType(IXSDType type) {
			// A complex type with simple content is treated as simple in the description.
			if ((type instanceof IXSDComplexType)
					&& !((IXSDComplexType) type).isSimpleContent()) {
				return true;
			}
			return false;
		}

		/**
		 * Get base Type
		 */
		private String getBaseType(IXSDType type) {
			if (isComplexType(type)) {
				return new String("complexType");
			} else if (type instanceof IXSDSimpleType
					&& ((IXSDSimpleType) type).isBuiltinType()) {
				return type.getQName().getLocalPart();
			} else {
				IXSDType baseType = type.getBaseType();
				if (baseType != null) {
					return baseType.getQName().getLocalPart();
				} else {
					return null;
				}
			}
		}

		/**
		 * Get extended Type
		 */
		private String getExtendedType(IXSDType type) {
			// Precedence: builtin simple types give 'none', named types their own local name, and
			// unnamed types their base type's name, or 'Anonymous' if that base is missing or
			// unnamed.
			IXSDType baseType = type.getBaseType();
			if (type instanceof IXSDSimpleType
					&& ((IXSDSimpleType) type).isBuiltinType()) {
				return new String("none");
			} else if (type.getQName() != null) {
				return type.getQName().getLocalPart();
			} else {
				if (baseType != null && baseType.getName() != null) {
					return baseType.getQName().getLocalPart();
				} else {
					return new String("Anonymous");
				}
			}
		}

		/**
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		public int compareTo(Object obj) {
			// Ordering and equality depend only on the replacement string, not on the component.
			if (obj instanceof StepInfo) {
				return this.replacementString
						.compareTo(((StepInfo) obj).getReplacementString());
			}
			return -1;
		}
	}

	protected void filterComponents(List<IXSDComponent> components,
			String startName, Set<StepInfo> names) {
		for (IXSDComponent component : components) {
			StringBuilder nameBuffer = new StringBuilder();
			QName name = component.getQName();
			if (component instanceof IXSDAttribute) {
				nameBuffer.append('@');
			}
			String namespaceURI = name.getNamespaceURI();
			if (namespaceURI.length() > 0) {
				String prefix = _ctxProvider.getPrefix(namespaceURI);
				if (prefix == null || prefix.length() == 0) {
					// Components whose namespace has no prefix in the context are skipped, since
					// there is no name the user could type for them.
					continue;
				}
				nameBuffer.append(prefix).append(':');
			}
			nameBuffer.append(name.getLocalPart());
			String completionName = nameBuffer.toString();
			if (completionName.startsWith(startName)) {
				names.add(new StepInfo(completionName, component));
			}
		}
	}

}
