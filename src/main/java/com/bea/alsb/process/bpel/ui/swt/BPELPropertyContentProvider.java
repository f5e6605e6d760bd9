/*
 * Builds a two-branch tree for a project. One branch lists the WSDL files that define BPEL
 * variable properties, and the other lists the WSDL files that define partner link types.
 * getElements returns the two root nodes. When a root's createChildren runs, it scans the
 * project's WSDL type system through the static helpers and adds one file node per matching file.
 * Each file node then adds that file's definitions as its own children, and the nested label
 * provider chooses an icon by definition kind.
 */
package com.bea.alsb.process.bpel.ui.swt;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;
import com.bea.wli.ide.typesystem.ui.internal.Nodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public class BPELPropertyContentProvider extends BPELTypeSystemContentProvider {

	public static final String VARIABLE_PROPERTIES_STRING="Variable Properties";
	public static final String PARTNERLINK_TYPES_STRING="Partner Link Types";
	/**
	 * Resolved once when the class loads; the label provider uses it to locate the property icon.
	 */
	private static Bundle bundle = BPMUi.getDefault().getBundle();
	
	public BPELPropertyContentProvider() {
		super();
	}

	public Object[] getElements(Object inputElement) {
        // Any other input gives an empty tree, including null, because instanceof is false for
        // null.
        if (!(inputElement instanceof IProject)) {
            return new Object[0];
        }
        
        // Both roots get a null parent and share the inherited context.
        return new Object[]{
			new VariablePropertiesNode(null, context, (IProject)inputElement),
			new PartnerLinkTypeNode(null, context, (IProject)inputElement)
		};
	}
	
	/**
	 * Keeps a file only if its definitions hold at least one property; a null or empty collection
	 * skips it. With three WSDL files where only one declares properties, the result has one
	 * element, in getFiles order.
	 */
	private static List<IFile> getFilesContainingBPELProperties(IProject project) {
		List<IFile> files=new ArrayList<IFile>();
		IWSDLTypeSystem wsdlts=BPELTypeSystemCore.getWSDLTypeSystem(project);
		// The double cast retypes the raw collection without a check, so a non-IFile element would
		// throw ClassCastException inside the loop.
		for(IFile wsdlFile : (Collection<IFile>) (Collection) wsdlts.getFiles()) {
			Collection properties=wsdlts.getDefinitions(wsdlFile).getProperties();
			if (properties!=null && properties.size()>0) {
				files.add(wsdlFile);
			} 
		}
		
		return files;
	}

	/**
	 * Same scan as above but for partner link types, so a file declaring both kinds appears under
	 * both branches.
	 */
	private static List<IFile> getFilesContainingPartnerLinkTypes(IProject project) {
		List<IFile> files=new ArrayList<IFile>();
		IWSDLTypeSystem wsdlts=BPELTypeSystemCore.getWSDLTypeSystem(project);
		for(IFile wsdlFile : (Collection<IFile>) (Collection) wsdlts.getFiles()) {
			Collection p=wsdlts.getDefinitions(wsdlFile).getPartnerLinkTypes();
			if (p!=null && p.size()>0) {
				files.add(wsdlFile);
			} 
		}
		
		return files;
	}

	/**
	 * Root of the properties branch; it has no image, and getObject returns null because no model
	 * object backs it.
	 */
	private static class VariablePropertiesNode extends Nodes.Node {
		private IProject project=null;

        public VariablePropertiesNode(INode parent, Nodes.INodeContext context, IProject project) {
            super(parent, context);
            this.project=project;
        }

        public String getDefaultLabel() {
            return BPELPropertyContentProvider.VARIABLE_PROPERTIES_STRING;
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return null;
        }

		public void createChildren() {
			List<IFile> files=BPELPropertyContentProvider.getFilesContainingBPELProperties(project);
			if (files!=null) {
				for(IFile file : files) {
					// The inherited provider field is handed to each file node as its context.
					children.add(new WSDLFilePropertyNode(this,provider,file));
				}
			}
		}
	}
	
	private static class WSDLFilePropertyNode extends Nodes.Node 
	{
		private IFile wsdlfile=null;
		/**
		 * Resolved once from the file's own project at construction, so file must be non-null.
		 */
		private IWSDLTypeSystem wsdlTypeSystem=null;

		public WSDLFilePropertyNode(INode parent,
				Nodes.INodeContext context,
				IFile file)  {
			super(parent,context);
			this.wsdlfile=file;
			this.wsdlTypeSystem=BPELTypeSystemCore.getWSDLTypeSystem(this.wsdlfile.getProject());
		}		
		
		public String getDefaultLabel() {
			return wsdlfile.getName();
		}

		public ImageDescriptor createImageDescriptor() {
			return null;
		}

		public Object getObject() {
			return wsdlfile;
		}

		public void createChildren() {
			// Definitions are looked up again on each call, so the children reflect the type
			// system's state at that moment.
			Collection props=wsdlTypeSystem.getDefinitions(wsdlfile).getProperties();
			if (props!=null && props.size()>0) {
				// The property objects themselves become the children, rather than wrapper nodes
				// built here.
				addAll(props);
			}
		}
	}
	
	/**
	 * Root of the partner link type branch, mirroring VariablePropertiesNode.
	 */
	private static class PartnerLinkTypeNode extends Nodes.Node {
		private IProject project=null;

        public PartnerLinkTypeNode(INode parent, Nodes.INodeContext context, IProject project) {
            super(parent, context);
            this.project=project;
        }

        public String getDefaultLabel() {
            return BPELPropertyContentProvider.PARTNERLINK_TYPES_STRING;
        }

        public ImageDescriptor createImageDescriptor() {
            return null;
        }

        public Object getObject() {
            return null;
        }

		public void createChildren() {
			// Files with no partner link types are already filtered out, so every file node here
			// has at least one child when built.
			List<IFile> files=BPELPropertyContentProvider.getFilesContainingPartnerLinkTypes(project);
			if (files!=null) {
				for(IFile file : files) {
					children.add(new WSDLFilePartnerLinkTypeNode(this,provider,file));
				}
			}
		}
	}
	
	private static class WSDLFilePartnerLinkTypeNode extends Nodes.Node 
	{
		private IFile wsdlfile=null;
		private IWSDLTypeSystem wsdlTypeSystem=null;

		public WSDLFilePartnerLinkTypeNode(INode parent,
				Nodes.INodeContext context,
				IFile file)  {
			super(parent,context);
			this.wsdlfile=file;
			this.wsdlTypeSystem=BPELTypeSystemCore.getWSDLTypeSystem(this.wsdlfile.getProject());
		}		
		
		public String getDefaultLabel() {
			return wsdlfile.getName();
		}

		public ImageDescriptor createImageDescriptor() {
			return null;
		}

		public Object getObject() {
			return wsdlfile;
		}

		public void createChildren() {
			Collection ptypes=wsdlTypeSystem.getDefinitions(wsdlfile).getPartnerLinkTypes();
			if (ptypes!=null && ptypes.size()>0) {
				addAll(ptypes);
			}
		}
	}

	public static class BPELPropertyLabelProvider extends TypeSystemLabelProvider {
	        public Image getImage(Object element) {
	            // Only type-system nodes get an icon; any other element gets null.
	            if (element instanceof ITypeSystemNode) {
	                ITypeSystemNode node = (ITypeSystemNode) element;
	                if (node.getObject() instanceof IBPELProperty) {
						// Properties use a fixed icon loaded from this plugin's bundle.
						return SWTImages.get().getImage("images/util/prop_ps.gif", true, bundle);
	                } else if (node.getObject() instanceof IPartnerLinkType) {
	                	// Partner link types use the inherited image; any other wrapped object
	                	// falls through to null.
	                	return super.getImage(element);
	                } 
	            }
	            return null;
	        }
	}

	
}
