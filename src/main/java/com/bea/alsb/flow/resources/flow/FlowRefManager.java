/*
 * Finds and rewrites the resource references a BPEL flow holds in its flow-specific extension
 * elements. Both public methods walk the process with a fresh ProcessVisitorModel: getRefs drives
 * RefAggregator to collect refs into a set, and updateRefs drives RefModifier to replace refs in
 * place using an old-to-new map. Import, receive and invoke extensions are handled directly, while
 * assign extensions are delegated to per-namespace type definitions gathered from the extension
 * providers passed to the constructor. Failures are absorbed at every level, so a bad entry only
 * drops or leaves unchanged that one reference.
 */
package com.bea.alsb.flow.resources.flow;

import com.bea.alsb.flow.extensions.FlowExtensionRegistry;
import com.bea.alsb.flow.resources.config.FlowType;
import com.bea.alsb.flow.resources.config.ImportInfoType;
import com.bea.alsb.flow.resources.config.InvokeInfoType;
import com.bea.alsb.flow.resources.config.ReceiveInfoType;
import com.bea.alsb.flow.resources.config.ServiceType;
import com.bea.bpel.utils.model.ProcessVisitorAdapter;
import com.bea.bpel.utils.model.ProcessVisitorModel;
import com.bea.bpel.utils.model.ProcessVisitorUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TExtensionAssignOperation;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;

public class FlowRefManager {

	/**
	 * Keyed by extension namespace URI; an assign extension whose namespace has no entry here is
	 * skipped by both visitors.
	 */
	private Map<String,IFlowExtensionTypeDef> _extTypeDefs = 
			new HashMap<String,IFlowExtensionTypeDef>();
	
	public FlowRefManager( List<FlowExtensionRegistry.IExtensionProvider> providers ) {
		for( FlowExtensionRegistry.IExtensionProvider provider : providers ) {
			// If two providers share a namespace, the later one in the list replaces the earlier
			// one's type definition.
			_extTypeDefs.put( provider.getNamespace(), provider.getTypeDef() );
		}
	}
	
	/**
	 * Any exception from the walk is swallowed, so the returned set holds whatever was collected
	 * before the failure, possibly nothing.
	 */
	public Set<Ref> getRefs( TProcess flow ) {
		Set<Ref>                 refs    = new HashSet<Ref>();
		ProcessVisitorModel      model   = new ProcessVisitorModel();
		RefAggregator            visitor = new RefAggregator( refs );
		
		try {
			model.acceptProcess( visitor, flow );
		}
		catch( Exception ignore ) {
		}
		
		return refs;	
	}
	
	/**
	 * Edits the given flow's extension XML directly and returns nothing; refs absent from the
	 * mapping keep their current value.
	 */
	public void updateRefs( Map<Ref,Ref> mapping, TProcess flow ) {
		ProcessVisitorModel model = new ProcessVisitorModel();
		RefModifier visitor = new RefModifier( mapping );
		
		try {
			model.acceptProcess( visitor, flow );
		}
		catch( Exception ignore ) {
		}
	}
	
	// collects refs from the imports, receive, invoke and assign extension elements of the flow
	private class RefAggregator extends ProcessVisitorAdapter {

		private Set<Ref> _refs;

		public RefAggregator( Set<Ref> refs ) {
			this._refs = refs;
		}

		public boolean visitProcess( TProcess process ) {
			try {
		        ImportInfoType info = Constants.getImportInfo( process );
		        
		        if( info != null ) {
		        	// Each import has its own try block so one malformed ref does not stop the
		        	// remaining imports from being collected.
		        	for( ImportInfoType.SchemaImport schema : info.getSchemaImportArray() ) {
		        		try {
		        			Ref ref = Constants.makeRef( "XMLSchema", schema.getRef() );
		        			_refs.add( ref );
		        		}
		        		catch( Exception e ) {
		        		}
		        	}
		        	
		        	for( ImportInfoType.WsdlImport wsdl : info.getWsdlImportArray() ) {
		        		try {
		        			Ref ref = Constants.makeRef( "WSDL", wsdl.getRef() );
		        			_refs.add( ref );
		        		}
		        		catch( Exception e ) {
		        		}
		        	}
		        }
			}
			catch( Exception ignore ) {
			}
			
			return true;
		}		

		public void visitReceive( TReceive activity ) {
			try {
				ReceiveInfoType info = Constants.getReceiveInfo( activity );
				// If info or its wsdl element is null, the dereference throws and the catch
				// absorbs it, adding no ref for this receive.
				ReceiveInfoType.Wsdl wsdlInfo = info.getWsdl();
				Ref ref = Constants.makeRef( "WSDL", wsdlInfo.getRef() );
				_refs.add( ref );
			}
			catch( Exception ignore ) {
			}
		}

		public boolean visitInvoke( TInvoke activity ) {
			try {
				InvokeInfoType info = Constants.getInvokeInfo( activity );

				if( info.getService() != null ) {
					ServiceType service = info.getService();
					// The proxy flag defaults to true when the attribute is absent: unset gives
					// ProxyService, set to false gives BusinessService, set to true gives
					// ProxyService.
					boolean isProxy = !service.isSetIsProxy() || service.getIsProxy();
					Ref ref = Constants.makeRef( 
							isProxy ? "ProxyService"
							        : "BusinessService", 
							service.getRef() );
					_refs.add( ref );
				}
				else if( info.getFlow() != null ) {
					FlowType flow = info.getFlow();
					// Flow refs are built from the path's names with Ref.makeRef rather than
					// through Constants.makeRef.
					Ref ref = Ref.makeRef( 
							"FLOW", 
							Ref.getNames( flow.getRef() ) );
					_refs.add( ref );
				}
			}
			catch( Exception ignore ) {
			}
			
			return true;
		}
		
		public void visitAssignExtension( TExtensionAssignOperation operation ) {
			List<XmlObject> extObjs = ProcessVisitorUtils.getExtensions( operation );
			
			for( XmlObject extObj : extObjs ) {
				QName name = XBeanUtils.getQName( extObj );
				// Extension elements are matched to a type definition by the namespace of their
				// qualified name, not by the local name.
				IFlowExtensionTypeDef typeDef = _extTypeDefs.get( name.getNamespaceURI() );
				
				if( typeDef != null ) {
					try {
						typeDef.getRefs( extObj, _refs );
					}
					catch( Exception ignore ) {
					}
				}
			}
		}
	}
	
	// rewrites refs within the imports, receive, invoke and assign extension
	// elements of the flow based on the supplied mapping
	private class RefModifier extends ProcessVisitorAdapter {
		
		private Map<Ref,Ref> _mapping;

		public RefModifier( Map<Ref,Ref> mapping ) {
			this._mapping = mapping;
		}

		public boolean visitProcess( TProcess process ) {
			try {
		        ImportInfoType info = Constants.getImportInfo( process );
		        
		        if( info != null ) {
		        	for( ImportInfoType.SchemaImport schema : info.getSchemaImportArray() ) {
		        		try {
		        			Ref ref = Constants.makeRef( "XMLSchema", schema.getRef() );
		        			// The lookup key must be built exactly as RefAggregator builds it,
		        			// with the same type id and path, or the mapping entry will not match.
		        			ref = _mapping.get( ref );
		        			
		        			if( ref != null ) {
		        				// The import is rewritten to the new ref's full name; a missing
		        				// mapping entry leaves the original string untouched.
		        				schema.setRef( ref.getFullName() );
		        			}
		        		}
		        		catch( Exception e ) {
		        		}
		        	}
		        	
		        	for( ImportInfoType.WsdlImport wsdl : info.getWsdlImportArray() ) {
		        		try {
		        			Ref ref = Constants.makeRef( "WSDL", wsdl.getRef() );
		        			ref = _mapping.get( ref );
		        			
		        			if( ref != null ) {
		        				wsdl.setRef( ref.getFullName() );
		        			}
		        		}
		        		catch( Exception e ) {
		        		}
		        	}
		        }
			}
			catch( Exception ignore ) {
			}
			
			return true;
		}		

		public void visitReceive( TReceive activity ) {
			try {
				ReceiveInfoType info = Constants.getReceiveInfo( activity );
				ReceiveInfoType.Wsdl wsdlInfo = info.getWsdl();
				Ref ref = Constants.makeRef( "WSDL", wsdlInfo.getRef() );
				ref = _mapping.get( ref );
				
				if( ref != null ) {
					wsdlInfo.setRef( ref.getFullName() );
				}
			}
			catch( Exception e ) {
			}
		}

		public boolean visitInvoke( TInvoke activity ) {
			try {
				InvokeInfoType info = Constants.getInvokeInfo( activity );

				if( info.getService() != null ) {
					ServiceType service = info.getService();
					// Same proxy default as in RefAggregator, so a ref collected as ProxyService
					// is looked up under that type here too.
					boolean isProxy = !service.isSetIsProxy() || service.getIsProxy();
					Ref ref = Constants.makeRef( 
							isProxy ? "ProxyService"
							     	: "BusinessService", 
							service.getRef() );
					ref = _mapping.get( ref );
					
					if( ref != null ) {
						service.setRef( ref.getFullName() );
					}
				}
				else if( info.getFlow() != null ) {
					FlowType flow = info.getFlow();
					Ref ref = Ref.makeRef( 
							"FLOW", 
							Ref.getNames( flow.getRef() ) );
					ref = _mapping.get( ref );
					
					if( ref != null ) {
						flow.setRef( ref.getFullName() );
					}
				}
			}
			catch( Exception e ) {
			}
			
			return true;
		}
		
		public void visitAssignExtension( TExtensionAssignOperation operation ) {
			List<XmlObject> extObjs = ProcessVisitorUtils.getExtensions( operation );
			
			for( XmlObject extObj : extObjs ) {
				QName name = XBeanUtils.getQName( extObj );
				IFlowExtensionTypeDef typeDef = _extTypeDefs.get( name.getNamespaceURI() );
				
				if( typeDef != null ) {
					try {
						// Each type definition rewrites its own extension element in place using
						// the full mapping.
						typeDef.updateRefs( extObj, _mapping );
					}
					catch( Exception ignore ) {
					}
				}
			}
		}
	}
}
