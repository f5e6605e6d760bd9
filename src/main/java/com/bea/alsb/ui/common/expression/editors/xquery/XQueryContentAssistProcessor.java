/*
 * Offers XQuery content-assist proposals for the path that runs from the nearest `$` before the
 * caret up to the caret. computeCompletionProposals cuts out that path. It first proposes variable
 * names from the context provider that start with it. It then parses the path as a variable name,
 * then qualified steps resolved through the namespace prefix map, then a partly typed last
 * segment. Each variable that the path extends is walked through its XSD type along the steps, and
 * the child element and attribute names that match the last segment are proposed. Every proposal
 * replaces only the text typed before the caret.
 */
package com.bea.alsb.ui.common.expression.editors.xquery;

import com.bea.alsb.ui.common.expression.editors.IExpressionContextProvider;
import com.bea.alsb.ui.common.expression.editors.Utils;
import com.bea.ide.common.util.XMLChar;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttribute;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.xquery.ui.editor.IXQuerySnippetContextProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.namespace.QName;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;

public class XQueryContentAssistProcessor implements IContentAssistProcessor
{
    protected IExpressionContextProvider _ctxProvider;

    public XQueryContentAssistProcessor(IExpressionContextProvider ctxProvider)
    {
        _ctxProvider = ctxProvider;
    }

    /**
     * Typing `$` or `/` opens the proposal popup without an explicit request.
     */
    public char[] getCompletionProposalAutoActivationCharacters()
    {
        return new char[]{'$', '/'};
    }

    public char[] getContextInformationAutoActivationCharacters()
    {
        return null;
    }

    public IContextInformation[] computeContextInformation(ITextViewer viewer, int offset)
    {
        return null;
    }

    public IContextInformationValidator getContextInformationValidator()
    {
        return null;
    }

    public String getErrorMessage()
    {
        return null;
    }

    public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int offset)
    {
        String text = viewer.getDocument().get();

        // An offset of zero has no character before the caret to search from, and an offset past
        // the end would make the substring in findPath fail.
        if (offset == 0 || offset > text.length())
            return null;

        final String path = findPath(text, offset);
        if (path == null)
            return null;

        List<ICompletionProposal> proposals = new ArrayList<ICompletionProposal>();
        // Both lists go into the same result. For "$bo" parsePath gets a single segment and
        // returns null, so only variable names appear; for "$body/" only step names can match.
        getVariableProposals(text, offset, path, proposals);
        getStepProposals(text, offset, path, proposals);

        return proposals.toArray(new ICompletionProposal[proposals.size()]);
    }

    /**
     * Matches variables by plain string prefix. The TreeSet sorts the names and drops duplicates.
     * Each proposal starts path.length() characters before the caret and replaces them: for the
     * path "bo" and the variable "body", the two typed characters become "body" and the cursor
     * moves to its end.
     */
    protected void getVariableProposals(String text, int offset, String path, List<ICompletionProposal> proposals)
    {
        Set<String> names = new TreeSet<String>();
        for ( IXQuerySnippetContextProvider.Variable var : _ctxProvider.getVariables())
        {
            String varName = var.getName();
            if (varName.startsWith(path)) {
                names.add(varName);
            }
        }
        for (String name : names)
        {
            proposals.add(new CompletionProposal(name, offset - path.length(), path.length(), name.length()));
        }
    }

    /**
     * Proposes child names for the parsed path. A variable's name may itself hold steps, such as
     * "body/a:Order", so only variables whose name is followed by `/` in the path are used. The
     * walk starts after the steps that the variable name already covers.
     */
    protected void getStepProposals(String text, int offset, String path, List<ICompletionProposal> proposals)
    {
        IXQuerySnippetContextProvider.NamespaceMap nsMap = Utils.getNamespaceMap(_ctxProvider);

        ParsedPath pp = parsePath(path, nsMap.getPrefixToNamespaceMap());
        if (pp == null)
            return;

        Set<String> names = new TreeSet<String>();
        for ( IXQuerySnippetContextProvider.Variable var : _ctxProvider.getVariables())
        {
            String varName = var.getName();
            // The variable name must be a strict prefix of the path followed directly by a slash.
            // With the path "body/x", "body" qualifies but "bod" and "bodyX" do not.
            if (path.length() <= varName.length() ||
                !path.startsWith(varName) || path.charAt(varName.length()) != '/')
            {
                continue;
            }

            ParsedPath varPP = parseVariablePath(varName, nsMap.getPrefixToNamespaceMap());
            if (varPP == null)
                continue;
            IXSDComponent component = var.getXSDType();
            // Example: for the variable "body/a:Order" and the path "body/a:Order/a:Li", varPP has
            // one step and pp has one step ("a:Order"), so the loop runs zero times. Children of
            // the variable's own type are then filtered by "a:Li".
            for (int i = varPP._steps.size(); i < pp._steps.size(); ++i)
            {
                component = Utils.getChildElementComponent(component, pp._steps.get(i));
                if (component == null)
                    break;
            }

            if (component != null)
            {
                List<IXSDComponent> comps = Utils.getChildComponents(component);
                filterComponents(comps, pp._rest, names, nsMap);
                // The wildcard is offered only when nothing has been typed after the last slash.
                if (pp._rest.length() == 0 && Utils.isAnyChildComponent(component))
                {
                    names.add("*");
                }
            }
        }

        for (String name : names)
        {
            // The replacement covers just the partial last segment, not the whole path.
            proposals.add(new CompletionProposal(name, offset - pp._rest.length(), pp._rest.length(), name.length()));
        }
    }

    protected String findPath(String expr, int offset)
    {
        // The nearest `$` before the caret starts the path. If there is none, no proposals
        // are made.
        int dolar = expr.lastIndexOf('$', offset - 1);
        if (dolar == -1)
            return null;

        // The path is every character between the `$` and the caret, spaces and brackets included.
        // In "concat($bo" with the caret at the end it is "bo". Text that is not a path is
        // rejected later by parsePath.
        String path = expr.substring(dolar + 1, offset);

        return path;
    }

    protected ParsedPath parsePath(String path, Map<String, String> nsMap)
    {
        // The limit -1 keeps a trailing empty segment, so "body/" gives ["body", ""] and the empty
        // last part means nothing has been typed after the slash yet.
        String[] parts = path.split("/", -1);
        switch (parts.length)
        {
            case 0:
                return null;

            case 1:
                // offer names for the variable
                return null;

            default:
                // offer names for child elements or attributes
                if (!validateVarName(parts[0]))
                    return null;
                List<QName> steps = new ArrayList<QName>();
                // Only the segments between the variable name and the last one are full steps. A
                // step that does not parse or uses an unbound prefix cancels all step proposals.
                for (int i = 1; i < parts.length - 1; ++i)
                {
                    QName qname = parseStep(parts[i], nsMap);
                    if (qname == null)
                        return null;
                    steps.add(qname);
                }
                if (!validateRest(parts[parts.length - 1], nsMap))
                    return null;
                ParsedPath pp = new ParsedPath();
                pp._varName = parts[0];
                pp._steps = steps;
                pp._rest = parts[parts.length - 1];
                return pp;
        }
    }

    protected boolean validateVarName(String varName)
    {
        return XMLChar.isValidNCName(varName);
    }

    protected boolean validateRest(String rest, Map<String, String> nsMap)
    {
        if (rest.length() > 0 && rest.charAt(0) == '@') // attribute
        {
            rest = rest.substring(1);
        }

        int idx = rest.indexOf(':');
        if (idx != -1)
        {
            String prefix = rest.substring(0, idx);
            if (!XMLChar.isValidNCName(prefix))
                return false;

            String nsURI = nsMap.get(prefix);
            if (nsURI == null || nsURI.length() == 0)
                return false;
            rest = rest.substring(idx + 1);
        }

        if (rest.length() > 0 && !XMLChar.isValidNCName(rest))
            return false;

        return true;
    }

    /**
     * Holds a split path: the leading variable segment, the resolved middle steps, and the
     * unfinished last segment (which is empty for a variable's own path).
     */
    protected class ParsedPath
    {
        public String _varName;
        public List<QName> _steps;
        public String _rest;
    }

    /**
     * Resolves "p:name" through the prefix map, and returns null if either part is not an NCName
     * or the prefix has no non-empty URI. An unprefixed step gets a null URI, which QName stores
     * as the empty namespace.
     */
    protected QName parseStep(String step, Map<String, String> nsMap)
    {
        String prefix = null;
        String localName = step;
        int idx = step.indexOf(':');
        if (idx != -1)
        {
            prefix = step.substring(0, idx);
            if (!XMLChar.isValidNCName(prefix))
                return null;
            localName = step.substring(idx + 1);
        }

        if (!XMLChar.isValidNCName(localName))
            return null;

        String nsURI = null;
        if (prefix != null)
        {
            nsURI = nsMap.get(prefix);
            if (nsURI == null || nsURI.length() == 0)
                return null;
        }

        return new QName(nsURI, localName);
    }

    /**
     * Unlike parsePath, every segment after the first is a full step and none is kept as rest. A
     * name without slashes yields an empty step list. Any step that does not parse returns null,
     * and that variable is then skipped.
     */
    protected ParsedPath parseVariablePath(String varPath, Map<String, String> nsMap)
    {
        String[] parts = varPath.split("/", -1);
        ParsedPath pp = new ParsedPath();
        pp._varName = parts[0];
        pp._steps = Collections.emptyList();

        if (parts.length > 1)
        {
            pp._steps = new ArrayList<QName>();

            for (int i = 1; i < parts.length; ++i)
            {
                QName qname = parseStep(parts[i], nsMap);
                if (qname == null)
                    return null;

                pp._steps.add(qname);
            }

            return pp;
        }
        return pp;
    }

    /**
     * Builds each component's display name as an optional `@` for attributes, then "nsPrefix:" for
     * namespaced names, then the local part. It keeps the names that start with the typed text. A
     * namespaced component with no bound prefix is skipped, because it could not be written in the
     * expression.
     */
    protected void filterComponents(List<IXSDComponent> comps, String prefix, Set<String> names, IXQuerySnippetContextProvider.NamespaceMap nsMap)
    {
        for (IXSDComponent comp : comps)
        {
            StringBuilder sb = new StringBuilder();
            QName qname = comp.getQName();

            if (comp instanceof IXSDAttribute)
                sb.append('@');

            String nsURI = qname.getNamespaceURI();

            if (nsURI.length() > 0)
            {
                String nsPrefix = nsMap.getPrefix(nsURI);

                if (nsPrefix == null || nsPrefix.length() == 0)
                    continue;

                sb.append(nsPrefix).append(':');
            }
            sb.append(qname.getLocalPart());

            String compName = sb.toString();
            if (compName.startsWith(prefix))
            {
                names.add(compName);
            }
        }
    }


}
