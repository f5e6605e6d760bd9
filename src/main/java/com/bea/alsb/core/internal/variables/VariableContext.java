/*
 * Keeps the variables visible inside one stage context: system variables supplied by
 * SystemVariable, and user variables built from the VariableDocument.Variable entries stored in
 * the stage context. The constructor fills both lists, and labelMap indexes every variable by name
 * so one label can't be used twice across either kind. Each add method goes through
 * createALSBVariable (path, then label validation), fills in a type-specific child element, and
 * then hands off to createVariable. createVariable writes the entry into the stage context, wraps
 * it in an IVariable, registers it, notifies listeners and makes its namespaces known. Path checks
 * split the path on "/" and test the root, prefixes and local names against the namespace context.
 */
package com.bea.alsb.core.internal.variables;

import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.internal.variables.types.SystemVariable;
import com.bea.alsb.core.internal.variables.types.UserVariableFactory;
import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.namespace.exceptions.NamespaceException;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.core.variables.IVariableListener;
import com.bea.alsb.core.variables.exceptions.EmptyLabelException;
import com.bea.alsb.core.variables.exceptions.EmptyOperationNameException;
import com.bea.alsb.core.variables.exceptions.EmptyPathException;
import com.bea.alsb.core.variables.exceptions.InvalidFileTypeException;
import com.bea.alsb.core.variables.exceptions.InvalidLabelException;
import com.bea.alsb.core.variables.exceptions.InvalidPathException;
import com.bea.alsb.core.variables.exceptions.LabelExistsException;
import com.bea.alsb.core.variables.exceptions.SystemVariableRemovalException;
import com.bea.alsb.core.variables.exceptions.UnknownVariableAdditionException;
import com.bea.alsb.core.variables.exceptions.VariableException;
import com.bea.alsb.core.variables.exceptions.VariableNotFoundException;
import com.bea.alsb.core.variables.exceptions.VariableRemovalException;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.typesystem.config.SchemaDocument;
import com.bea.wli.sb.typesystem.config.ServiceDocument;
import com.bea.wli.sb.typesystem.config.VariableDocument;
import com.bea.wli.sb.typesystem.config.WsdlDocument;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.impl.common.QNameHelper;
import org.eclipse.core.resources.IFile;

public class VariableContext implements IVariableContext {

	private IFile sourceFile;
	private StageContextType stageContext;
	private INamespaceContext namespaceContext;
	
	/**
	 * Filled only by intializeSystemVariables; these can never be removed through removeVariable.
	 */
	private ArrayList<IVariable> systemVariables	= 
		new ArrayList<IVariable>();
	private ArrayList<IVariable> userVariables		= 
		new ArrayList<IVariable>();
	/**
	 * Shared name index for system and user variables, so validateLabel rejects a label already
	 * taken by either kind; put overwrites, so the last variable registered under a name wins.
	 */
	private Map<String, IVariable> labelMap 				= 
		new HashMap<String, IVariable>();
	/**
	 * Listeners are called in registration order; none can be registered before the constructor
	 * loads the stored user variables, so those produce no events.
	 */
	private ArrayList<IVariableListener> variableListeners	= 
		new ArrayList<IVariableListener>();
	
	public VariableContext(
			StageContextType stageContext, 
			IFile sourceFile, 
			INamespaceContext namespaceContext, 
			boolean usesStageNamespace, 
			boolean usesErrorHandlerNamespace) 
	{
		this.stageContext	  = stageContext;
		this.sourceFile			  = sourceFile;
		this.namespaceContext = namespaceContext;
		
		// System variables are loaded first so that a stored user variable whose name matches a
		// system variable fails validateLabel and is skipped.
		intializeSystemVariables(usesStageNamespace, usesErrorHandlerNamespace);
		intializeUserVariables();
	}
	
	public IFile getSourceFile() {
		return sourceFile;
	}
	
	/**
	 * Covers both system and user variables; returns null for an unknown label.
	 */
	public IVariable getVariable(String label) {
		return labelMap.get(label);
	}

	public void validateLabel(String label) throws InvalidLabelException {
		// Whitespace-only labels count as empty, but the duplicate check uses the label exactly as
		// given, untrimmed.
		if(label == null || label.trim().equals("")) {
			throw new EmptyLabelException();
		}
		else if(getVariable(label) != null) {
			throw new LabelExistsException(label);
		}
	}
	
	public void validatePath(String path) throws InvalidPathException {
		// The empty check must come first: doPathValidation reads the last character and would
		// fail with an index error on an empty string.
		if(path == null || path.trim().length() == 0) {
			throw new EmptyPathException();
		}
		
		doPathValidation(path);
	}

	public Collection<IVariable> getVariables() {
		// Builds a fresh snapshot each call, with system variables first and user variables after
		// them.
		ArrayList<IVariable> allVars = new ArrayList<IVariable>();
		allVars.addAll(systemVariables);
		allVars.addAll(userVariables);
		
		return Collections.unmodifiableCollection(allVars);
	}

	public boolean isSystemVariable(IVariable variable) {
		return systemVariables.contains(variable);
	}

	public Collection<IVariable> getSystemVariables() {
		return Collections.unmodifiableCollection(systemVariables);
	}

	public boolean isUserVariable(IVariable variable) {
		return userVariables.contains(variable);
	}

	public Collection<IVariable> getUserVariables() {
		return Collections.unmodifiableCollection(userVariables);
	}

	/**
	 * Only user variables can be removed; a variable in neither list, or a user variable with no
	 * matching stored entry, ends in VariableNotFoundException.
	 */
	public void removeVariable(IVariable variable) throws VariableRemovalException {
		if(systemVariables.contains(variable)) {
			throw new SystemVariableRemovalException(variable);
		}
		else if(userVariables.contains(variable)) {
			// It is a user variable... so we should be able to remove it.
			// To do this we need to find the index of the VariableDocument.Variable
			// in the stage Context and then remove it via its index.
			String name = variable.getName();
			String path = variable.getPath();
			
			// The stored entry is matched on both name and path, and only the first match is
			// removed.
			int count = stageContext.sizeOfVariableArray();
			for(int i=0;i<count;i++) {
				VariableDocument.Variable xVar = stageContext.getVariableArray(i);
				if(xVar.getName().equals(name) && xVar.getPath().equals(path)) {
					// Returning right after removal by index means the shifted indices of later
					// entries never matter.
					stageContext.removeVariable(i);
					
					userVariables.remove(variable);
					labelMap.remove(variable.getName());	
					
					notifyVariableRemoved(variable);
					return;
				}
			}
		}
		
		// If we get here, then we couldn't find the variable to remove.
		throw new VariableNotFoundException(variable);
	}

	public IVariable addSchemaTypeVariable(
			String label, 
			String path, 
			IFile resource, 
			QName simpleTypeName) throws VariableException, ResourceException {
		IVariable var = null;
		// The resource type looked up from the file extension decides the branch; only the "WSDL"
		// and "XMLSchema" type ids are handled.
		IResourceType type = 
			AlsbCore.getResourceTypeCatalog().getResourceTypeByExt(resource.getFileExtension());
		
		if("WSDL".equals(type.getId())) {
			var = addWSDLTypeVariable(label, path, resource, simpleTypeName);
		}
		else if("XMLSchema".equals(type.getId())) {
			var = addXSDTypeVariable(label, path, resource, simpleTypeName);
		}
		else {
			// It isn't a WSDL or XSD.... we can't handle this type
			throw new InvalidFileTypeException(resource);
		}
		
		return var;
	}

	public IVariable addSchemaElementVariable(
			String label, 
			String path, 
			IFile resource,
			QName globalElementName, 
			boolean asChild) throws VariableException, ResourceException {
		IVariable var = null;
		IResourceType type = 
			AlsbCore.getResourceTypeCatalog().getResourceTypeByExt(resource.getFileExtension());
		
		if("WSDL".equals(type.getId())) {
			var = addWSDLElementVariable(label, path, resource, globalElementName, asChild);
		}
		else if("XMLSchema".equals(type.getId())) {
			var = addXSDElementVariable(label, path, resource, globalElementName, asChild);
		}
		else {
			// It isn't a WSDL or XSD.... we can't handle this type
			throw new InvalidFileTypeException(resource);
		}
		
		return var;
	}

	public IVariable addServiceVariable(
			String label, 
			String path, 
			IFile resource,
			String operationName) throws VariableException, ResourceException {
		
		// A whitespace-only operation is rejected here; the three-argument overload passes null
		// instead, and createServiceVariable then omits the operation.
		if(operationName == null || operationName.trim().equals("")) {
			throw new EmptyOperationNameException();
		}
		else {
			return createServiceVariable(label, path, resource, operationName);
		}
	}

	public IVariable addServiceVariable(
			String label, 
			String path, 
			IFile resource) throws VariableException, ResourceException {
		return createServiceVariable(label, path, resource, null);
	}

	public IVariable addStringVariable(String label, String path) throws VariableException {
		// Simple variables carry only an xmlSchema child whose type is "string" here and "anyType"
		// for addAnyXMLVariable.
		return addSimpleVariable(label, path, "string");
	}

	public IVariable addAnyXMLVariable(String label, String path) throws VariableException {
		return addSimpleVariable(label, path, "anyType");
	}

	public IVariable addMFLVariable(
			String label,
			String path,
			IFile resource, 
			boolean asChild) throws VariableException, ResourceException {
		
		// Label and path are validated before the resource is looked up, so an invalid label fails
		// without touching resource metadata.
		VariableDocument.Variable xVar = createALSBVariable(label, path);
		Ref resRef = AlsbCore.getResourceMetadataService().getRef(resource);
		xVar.addNewMfl().setRef(resRef.getFullName());
		xVar.setAsChild(asChild);
		
		return createVariable(xVar);
	}

	public void addVariableListener(IVariableListener listener) {
		variableListeners.add(listener);
	}

	public void removeVariableListener(IVariableListener listener) {
		variableListeners.remove(listener);
	}
	
	
	
	private IVariable addXSDElementVariable(
			String label, 
			String path, 
			IFile resource,
			QName elementName, 
			boolean asChild) throws VariableException, ResourceException {
		
		VariableDocument.Variable xVar = createALSBVariable(label, path);
		SchemaDocument.Schema xSchema = xVar.addNewSchema();
		
		Ref resRef = AlsbCore.getResourceMetadataService().getRef(resource);
		xSchema.setRef(resRef.getFullName());
		// Only the local part of the element QName is stored for XSD, unlike the WSDL variants,
		// which store the whole QName.
		xSchema.setElement(elementName.getLocalPart());
		xVar.setAsChild(asChild);
		
		return createVariable(xVar);
	}
	
	private IVariable addXSDTypeVariable(
			String label, 
			String path, 
			IFile resource,
			QName typeName) throws VariableException, ResourceException {
		
		VariableDocument.Variable xVar = createALSBVariable(label, path);
		SchemaDocument.Schema xSchema = xVar.addNewSchema();
		
		Ref resRef = AlsbCore.getResourceMetadataService().getRef(resource);
		xSchema.setRef(resRef.getFullName());
		xSchema.setType(typeName.getLocalPart());
		
		return createVariable(xVar);
	}
	
	private IVariable addWSDLElementVariable(
			String label, 
			String path, 
			IFile resource,
			QName elementName,
			boolean asChild) throws VariableException, ResourceException {
		
		VariableDocument.Variable xVar = createALSBVariable(label, path);
		WsdlDocument.Wsdl xWSDL = xVar.addNewWsdl();
		
		Ref resRef = AlsbCore.getResourceMetadataService().getRef(resource);
		xWSDL.setRef(resRef.getFullName());
		// The full QName, namespace included, is stored for WSDL elements.
		xWSDL.setElement(elementName);
		xVar.setAsChild(asChild);
		
		return createVariable(xVar);
	}
	
	private IVariable addWSDLTypeVariable(
			String label, 
			String path, 
			IFile resource,
			QName typeName) throws VariableException, ResourceException {
		
		VariableDocument.Variable xVar = createALSBVariable(label, path);
		WsdlDocument.Wsdl xWsdl = xVar.addNewWsdl();
		
		Ref resRef = AlsbCore.getResourceMetadataService().getRef(resource);
		xWsdl.setRef(resRef.getFullName());
		xWsdl.setType(typeName);
		
		return createVariable(xVar);
	}

	private IVariable createServiceVariable(
			String label, 
			String path, 
			IFile resource,
			String operationName) throws VariableException, ResourceException {
		
		// Nothing is written to the stage context until createVariable, so an unsupported resource
		// type below throws without leaving a partial entry in the document.
		VariableDocument.Variable xVar = createALSBVariable(label, path);
		// If we are at this point, then we know that the label/path are valid
		Ref resRef = AlsbCore.getResourceMetadataService().getRef(resource);
		String resFullName = resRef.getFullName();
		ServiceDocument.Service xSvc = xVar.addNewService();
		String typeId = resRef.getTypeId();
		// The referenced resource's type id chooses the proxy or business child; any other id is
		// rejected.
		if("ProxyService".equals(typeId)) {
			xSvc.addNewProxy().setRef(resFullName);
		}
		else if("BusinessService".equals(typeId)) {
			xSvc.addNewBusiness().setRef(resFullName);
		}
		else {
			// It isn't a proxy or business service.... we can't handle this type
			throw new InvalidFileTypeException(resource);
		}
		
		// The operation is recorded only when non-blank, which is how the overload without an
		// operation yields a service variable with none.
		if(operationName != null && operationName.trim().length() > 0) {
			xSvc.setOperation(operationName);
		}
		
		return createVariable(xVar);
	}

	private IVariable addSimpleVariable(
			String label, 
			String path, 
			String simpleType) 
	throws VariableException {
		VariableDocument.Variable xVar = createALSBVariable(label, path);
		xVar.addNewXmlSchema().setType(simpleType);
		
		return createVariable(xVar);
	}
	
	/**
	 * The entry is copied into the stage context first, then wrapped and registered; listeners are
	 * notified inside initializeUserVariable, before the variable's namespaces are registered
	 * below.
	 */
	private IVariable createVariable(VariableDocument.Variable xVar) throws VariableException {

		// It has a valid name/path, so it is able to have the variable added to the 
		// document.
		stageContext.addNewVariable().set(xVar);
		
		// Ensure the namespaces used by the variable are registered.
		HashSet<String> namespaceUris = new HashSet<String>();
		// The factory is given the set to fill; each non-blank URI left in it afterwards is passed
		// to addURIToVariableNamespace.
		IVariable variable = UserVariableFactory.createVariable(xVar, sourceFile, namespaceUris);
		initializeUserVariable(variable);
		
		for(String uri : namespaceUris) {
			// Null or blank URIs are skipped, so no namespace is created for an empty URI.
			if(uri != null && !uri.trim().equals("")) {
				addURIToVariableNamespace(uri);
			}
		}

		return variable;
	}
	
	private VariableDocument.Variable createALSBVariable(
			String label, 
			String path) throws VariableException {
		
		// Path is checked before label, so when both are invalid the path error is the one
		// reported.
		validatePath(path);
		validateLabel(label);
		
		VariableDocument.Variable xVar = VariableDocument.Variable.Factory.newInstance();
		if(xVar == null) {
			throw new UnknownVariableAdditionException();
		}
		
		xVar.setName(label);
		xVar.setPath(path);
		return xVar;
	}
	// END: Variables Generation
	
	
	// BEGIN: Initialization of Context Variables
	private void intializeUserVariables() {
		HashSet<String> namespaceUris = new HashSet<String>();
		// Each stored entry is wrapped independently; an entry that fails (for example a duplicate
		// label) stays in the stage context but is not listed in userVariables.
		for(VariableDocument.Variable variableName : stageContext.getVariableArray()) {
			try {
				IVariable user = 
					UserVariableFactory.createVariable(variableName, this.sourceFile, namespaceUris);
				initializeUserVariable(user);
			}
			catch(Exception e) {
				// If an exception was thrown, then we are just going to ignore it as
				// that means that there was something wrong with the variable... like maybe
				// it has an invalid label/path. So, we shouldn't add it.
			}
		}
	}
	
	private void intializeSystemVariables(
			boolean useStageNamespace, 
			boolean useErrorHandlerNamespace) {
		
		// Clearing first means a repeated call replaces the list instead of appending duplicates.
		systemVariables.clear();
		
		for(SystemVariable sysVar : SystemVariable.getSystemVariables(
				sourceFile, useStageNamespace, useErrorHandlerNamespace)) {
			initializeVariable(sysVar);
			systemVariables.add(sysVar);
		}
	}
	
	private void initializeUserVariable(IVariable var) throws VariableException {
		// Rechecks uniqueness for every user variable, including stored ones loaded at
		// construction, before it enters labelMap.
		validateLabel(var.getName());
		
		initializeVariable(var);
		userVariables.add(var);
		
		notifyVariableAdded(var);
	}
	
	/**
	 * Adds the variable to the label map and promotes all namespaces encountered in the path.
	 * 
	 * @param var The variable to be initialized.
	 */
	private void initializeVariable(IVariable var) {
		final String name = var.getName();
		labelMap.put(name, var);
		// Prefixes used in the path are promoted so they stay active in the namespace context.
		promotePathPrefixes(var.getPath());
	}
	
	private void promotePathPrefixes(String xPath) {
		// getPrefixes skips the root node, so for "$body/soap:Envelope/m:Req" the prefixes "soap"
		// and "m" are looked up and promoted.
		for(String namespacePrefix : getPrefixes(xPath)) {
			// This is the case where we find that we have a valid namespace
			// prefix. So, we must map it to its URI before proceeding.
			promoteNamespace(namespaceContext.getNamespace(namespacePrefix));
		}
	}
	// END: Initialization of Context Variables
	
	
	
	// BEGIN: Namespace Control in Context of Validation
	/**
	 * Promotes the namespaces already known for the given URI, or creates a new
	 * variable namespace for it if none exists.
	 * 
	 * @param namespaceUri
	 */
	private void addURIToVariableNamespace(String namespaceUri) {
		// Namespaces already bound to the URI are reused by promotion; a new prefix is created
		// only when none exists.
		Collection<INamespace> namespaces = namespaceContext.getNamespaceByURI(namespaceUri);
		if(namespaces.isEmpty()) {
			try {
				createVariableNamespace(namespaceUri);
			}
			catch(NamespaceException je) {
				// Cannot use the namespace
			}
		}
		else {
			promoteNamespaces(namespaces);
		}
	}
	
	private void createVariableNamespace(String uri) throws NamespaceException {
		// Use the suggested prefix, appending a number until it is not taken yet
		String prefix = QNameHelper.suggestPrefix(uri);
		if((namespaceContext.getNamespace(prefix)) != null) {
			int i = 1;
			while((namespaceContext.getNamespace(prefix + i)) != null) {
				i++;
			}
			prefix += i;
		}
		
		namespaceContext.addVariableNamespace(prefix, uri);
	}
	
	/**
	 * Promotes each of the given namespaces in the current namespace context.
	 * 
	 * @param namespaces A Collection of INamespaces to be promoted
	 */
	private void promoteNamespaces(Collection<INamespace> namespaces) {
		// We do a little copy in case promoting changes the 
		// collection we are iterating over
		namespaces = new ArrayList<INamespace>(namespaces);
		// Iterates over the copy made above, so promotion can change the original collection
		// without disturbing the loop.
		for(INamespace namespace : namespaces) {
			promoteNamespace(namespace);
		}
	}
	// END: Namespace Control in Context of Validation
	
	private void promoteNamespace(INamespace namespace) {
		namespaceContext.promoteNamespace(namespace);
	}
	
	
	// BEGIN: Path Validation
	private void doPathValidation(String path) throws InvalidPathException {
		
		// Error messages are localized with the JVM default locale.
		Locale locale = Locale.getDefault();
		// Do a check here to ensure that the path does not end in / as that automatically
		// signifies an invalid path
		if(path.charAt(path.length()-1)=='/') {
			String errorMessage = XQueryText.PATH_CANNOT_END_WITH_SLASH.get(locale);
			throw new InvalidPathException(errorMessage, path);
		}
		
		try {
			// For "$body/m:Order/item" the nodes are "$body", "m:Order" and "item": root "$body",
			// prefixes "m", names "Order" and "item"; a non-empty path without a trailing slash
			// always yields at least one node.
			String[] pathNodes = getPathNodes(path);
			validateRoot(pathNodes[0]);
			validatePrefixes(getPrefixes(pathNodes));
			validateVariableNames(getVariableNames(pathNodes));
		}
		catch(InvalidPathException ipe) {
			// All errors we encounter will contain the prefix/variable that failed as
			// the error path. However, we must change it to the actual path... so, we
			// generate a new InvalidPathException now.
			throw new InvalidPathException(ipe.getLocalizedMessage(), path);
		}
	}

	private void validateRoot(String root) throws InvalidPathException {
		Locale locale = Locale.getDefault();
		// Checks run in order: leading "$", then no colon, then the text after "$" as a name, so
		// "$a:b" fails on the colon and a bare "$" fails on the empty name.
		if(!root.startsWith("$")) {
			String errorMessage = XQueryText.PATH_MUST_START_WITH_DOLLAR.get(locale);
			throw new InvalidPathException(errorMessage, root);
		}
		else if(root.indexOf(':') != -1) {
			String errorMessage = XQueryText.PATH_ROOT_CANNOT_CONTAIN_COLON.get(locale);
			throw new InvalidPathException(errorMessage, root);
		}
		else if(!isValidVariableName(root.substring(1))) {
			String errorMessage = XQueryText.NOT_A_VALID_VARIABLE_NAME.get(locale, new Object[] { root.substring(1) });
			throw new InvalidPathException(errorMessage, root);
		}
	}
	
	private void validatePrefixes(Collection<String> prefixes) throws InvalidPathException {
		Locale locale = Locale.getDefault();
		for(String prefix : prefixes) {
			if(!isValidPrefix(prefix)) {
				String errorMessage = XQueryText.NOT_A_VALID_VARIABLE_PREFIX.get(locale, new Object[] { prefix });
				throw new InvalidPathException(errorMessage, prefix);
			}
			else {
				// A prefix must already exist in the namespace context; validation never creates
				// one, unlike createVariable, which creates namespaces for URIs.
				if(namespaceContext.getNamespace(prefix) == null) {
					String errorMessage = XQueryText.PREFIX_DOES_NOT_EXIST.get(locale, new Object[] { prefix });
					throw new InvalidPathException(errorMessage, prefix);
				}
			}
		}
	}
	
	private void validateVariableNames(Collection<String> variableNames) throws InvalidPathException {
		Locale locale = Locale.getDefault();
		for(String variableName : variableNames) {
			if(!isValidVariableName(variableName)) {
				String errorMessage = XQueryText.NOT_A_VALID_VARIABLE_NAME.get(locale, new Object[] { variableName });
				throw new InvalidPathException(errorMessage, variableName);
			}
		}
	}
	
	private String[] getPathNodes(String path) {
		return path.split("/");
	}
	
	private Collection<String> getPrefixes(String path) {
		return getPrefixes(getPathNodes(path));
	}
	
	private Collection<String> getPrefixes(String[] pathNodes) {
		ArrayList<String> prefixes = new ArrayList<String>();
		// Starts at index 1 so the root node is never treated as prefixed; only the text before
		// the first colon is taken.
		for(int i=1;i<pathNodes.length;i++) {
			final String pathNode = pathNodes[i];
			int colonIndex = pathNode.indexOf(':');
			if(colonIndex != -1) {
				prefixes.add(pathNode.substring(0, colonIndex));
			}
		}
		return prefixes;
	}
	
	private Collection<String> getVariableNames(String[] pathNodes) {
		ArrayList<String> names = new ArrayList<String>();
		for(int i=1;i<pathNodes.length;i++) {
			String pathNode = pathNodes[i];
			int colonIndex = pathNode.indexOf(':');
			if(colonIndex != -1) {
				// Keeps everything after the first colon, so "a:b:c" yields the name "b:c", which
				// then fails the NCName check because NCNames contain no colons.
				pathNode = pathNode.substring(colonIndex+1);
			}
			names.add(pathNode);
		}
		return names;
	}
	
	private boolean isValidVariableName(String name) {
		// Names and prefixes share the same NCName rule.
		return XBeanUtils.isValidNCName(name);
	}
	
	private boolean isValidPrefix(String prefix) {
		return XBeanUtils.isValidNCName(prefix);
	}
	// END: Path Validation
	
	
	
	// BEGIN: Notifications
	private void notifyVariableAdded(IVariable variable) {
		// Listeners are called synchronously on the caller's thread, after the variable is already
		// in userVariables and labelMap.
		for(IVariableListener listener : variableListeners) {
			listener.variableAdded(variable);
		}
	}
	
	private void notifyVariableRemoved(IVariable variable) {
		// Called only after the variable has left the stage context, userVariables and labelMap.
		for(IVariableListener listener : variableListeners) {
			listener.variableRemoved(variable);
		}
	}
	// END: Notifications
	
}
