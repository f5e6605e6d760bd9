/*
 * Abstract base for the message flow editor's tabbed property sections. setInput turns the
 * selected graph or tree edit part into a graph node, its source node, the process model's source
 * manager and the project's container, then hands the source node to the subclass through
 * setSource. refresh drives the subclass hooks in a fixed order, and handleEvent is the shared
 * Modify handler that revalidates the source node inside a change batch. Also provides layout and
 * text helpers, plus abstract listeners for synchronizer events, for XQuery, condition and XPath
 * hyperlinks that edit an expression in a dialog, and a field that completes variable names.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerDelta;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerListener;
import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.TextUtils;
import com.bea.alsb.process.common.core.editpart.AbstractGraphModelEditPart;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.control.EditorControlUtils;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.expression.builders.ConditionExpressionDialog;
import com.bea.alsb.ui.common.expression.builders.XPathExpressionDialog;
import com.bea.alsb.ui.common.expression.builders.XQueryExpressionDialog;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.xmlbeans.impl.values.XmlValueDisconnectedException;
import org.eclipse.core.resources.IFile;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

abstract public class MessageFlowPropertySection extends AbstractPropertySection
		implements Listener {

	/**
	 * These four fields are filled by setInput; if the selection is neither kind of edit part,
	 * they keep their earlier values.
	 */
	protected IDefaultGraphNode node = null;
	protected ISourceManager 	manager = null;
	protected IContainer 			container = null;
	protected SourceNode 			abstractSource     = null;
	
	protected TabbedPropertySheetPage	tabbedPropertySheetPage = null;
	protected ScrolledComposite 				scrolledComposite 	= null;
	
	protected Composite parent = null;
	
	/**
	 * Shared by every section: -1 means the height has not been measured yet, see
	 * getHyperlinkHeight.
	 */
	protected static int hyperlinkHeight = -1;
	protected static final int VSPACE = 5;
	
	protected TabbedPropertySheetControlFactory controlFactory;

	public void setInput(IWorkbenchPart part, ISelection selection) {
    super.setInput(part, selection);
    try{
  		// The cast assumes the tabbed page always passes a structured selection.
  		Object selectedEditPart = ((IStructuredSelection) selection)
  				.getFirstElement();
  		
  		if (selectedEditPart instanceof AbstractGraphModelEditPart) {
  		  node = (IDefaultGraphNode)((AbstractGraphModelEditPart)selectedEditPart).getModel();
  		}
  		// The two checks are independent, so a tree edit part is handled the same way as a graph
  		// edit part.
  		if (selectedEditPart instanceof AbstractTreeEditPart) {
        node = (IDefaultGraphNode)((AbstractTreeEditPart)selectedEditPart).getModel();      
  		}

  		if (node != null) {
  		  // The source node comes from the selected model object, while the manager comes from the
  		  // source info of the whole process model that contains it.
  		  abstractSource = (SourceNode)((IProcessModelObject)node.getModel()).getSourceInfo().getSourceNode();
  		  manager = (ISourceManager)((IProcessModelObject)node.getModel()).getProcessModel().getSourceInfo().getSourceNode();
  		  container = AlsbCore.getResourceMetadataService().getContainer(manager.getProject());
  		  
  		  // Reached only if getContainer does not throw; on NotInContainerException,
  		  // abstractSource and manager are already updated but the subclass never receives the new
  		  // source.
  		  setSource(abstractSource);
  		}
      
    } catch(NotInContainerException e) {
      CommonPlugin.logError ("com.bea.alsb.process.messageflow.core", 
          "Resource is not asscociated with an ALSB Container", e);
      e.printStackTrace();
      
    }
  }
  
	/**
	 * refresh widgets 
	 * 
	 */

	public void refresh() {
		// Listeners go off first so that the setText calls in clearControls and initControls do
		// not write back into the model or trigger revalidation.
		disableListeners();
		clearControls();
		try {
		  initControls();
      
      // Runs only after initControls succeeds; on a disconnected model, the controls stay cleared
      // and have no listeners attached.
      enableListeners();
		} catch (XmlValueDisconnectedException e) {
			// model was disconnected; leave the controls cleared
		}
	}

	protected abstract	void clearControls();
	protected abstract void initControls();
	protected abstract void enableListeners();
	protected abstract void disableListeners();

	@Override
	public void createControls(Composite composite, 
                              TabbedPropertySheetPage aTabbedPropertySheetPage) {
    super.createControls(composite, aTabbedPropertySheetPage);
    this.parent = composite;
    this.tabbedPropertySheetPage = aTabbedPropertySheetPage;


    // Walks up the parents until it reaches the ScrolledComposite that the tabbed page hosts its
    // sections in; handleResize relies on it.
    while (!(composite instanceof ScrolledComposite))
      composite = composite.getParent();

    scrolledComposite = (ScrolledComposite) composite;
    scrolledComposite.setExpandVertical(true);
    controlFactory = new TabbedPropertySheetControlFactory(getWidgetFactory());
	}

	public boolean shouldUseExtraSpace() {
		// Tells the tabbed page that this section may take up the remaining vertical space.
		return true;
	}

	protected void handleResize() {
		// Sets the minimum size to the content's preferred size (-1 is SWT.DEFAULT), so the
		// scrolled composite shows scrollbars when shrunk below it.
		Composite scrolled = (Composite) scrolledComposite.getContent();
		scrolledComposite.setMinSize(scrolled.computeSize(-1, -1));
	}

	/*
	 * get the modify events
	 * 
	 */
	public void handleEvent(Event event) {
	  // The event itself is ignored, and hyperlink listeners pass null. Validation runs between
	  // beginChanges and commitChanges so diagnostics update as one change, and
	  // labelProviderChanged refreshes the page's labels.
	  manager.getChangeManager().beginChanges("");
	  abstractSource.updateDiagnostics(abstractSource.validate());
    tabbedPropertySheetPage.labelProviderChanged(null);
    manager.getChangeManager().commitChanges();
  }

	protected Listener nameVerifyListener = new Listener() {
		public void handleEvent(Event event) {
			String newValue = event.text;
			// In a Verify event, text is only the inserted fragment and is empty for deletions, so
			// deletions always pass. Each typed or pasted fragment, not the whole resulting name,
			// goes to isNameValid, and doit = false cancels the insertion.
			if (newValue.equals(""))
				return;

			if (!TextUtils.isNameValid(newValue))
				event.doit = false;
		}
	};

	// //////////////////////////////////////////////////////////////////////////
	// Methods
	// //////////////////////////////////////////////////////////////////////////

	protected FormAttachment getTopAttachment(boolean isTop,
			Control topControl, Control bottomControl) {
		// Example: with isTop true and topControl null, the result is 5 pixels from the top edge;
		// with a control, it is 4 pixels (VSPACE - 1) below that control.
		Control control = isTop ? topControl : bottomControl;

		if (control == null)
			return new FormAttachment(0, VSPACE);

		return new FormAttachment(control, VSPACE - 1);
	}
	
	abstract protected void setSource(SourceNode source);
	  
	/**
	 * Resolves the service ref to the workspace file within the project's container; any
	 * exception, including one from a missing ref, yields null.
	 */
	public IFile getSourceFile() {
	  IFile sourceFile = null;
	  try {
	    Ref ref = getSourceRef();
	    sourceFile = (IFile) AlsbCore.getResourceMetadataService().getResource(
          ref, container);
	  } catch(Exception e) {}
	  return sourceFile;
	}

  public Ref getSourceRef() {
    Ref ref = null;
    // A ref exists only when the manager's model is a ServiceObject; otherwise, or if
    // getServiceRef throws, the result is null.
    if (manager.getModel() instanceof ServiceObject) {
      try {
        ref = ((ServiceObject) manager.getModel()).getServiceRef();
      } catch (Exception e) {}
    } 
    return ref;
  }
  
  protected String getExpressionText(DataExprType expression) {
    // The display form is shown as hyperlink text, while the raw form from getRawExpressionText is
    // used for tooltips.
    return StageActionSourceNodeUtils.getExpressionText(expression, -1);
  }
  
  protected String getRawExpressionText(DataExprType expression) 
  {
    return StageActionSourceNodeUtils.getRawExpressionText(expression);
  }

  // //////////////////////////////////////////////////////////////////////////
  // XPath Expression
  // //////////////////////////////////////////////////////////////////////////

  protected String getXpathText(XpathExprType xpathExpression) {
    return StageActionSourceNodeUtils.getXpathText(xpathExpression, -1);
  }
  
  protected String getRawXpathText(XpathExprType xpathExpression) 
  {
    return StageActionSourceNodeUtils.getRawXpathText(xpathExpression);
  }
  
  // //////////////////////////////////////////////////////////////////////////
  // Condition Expression
  // //////////////////////////////////////////////////////////////////////////
  
  protected String getConditionText(ConditionExprType expression) {
    return StageActionSourceNodeUtils.getConditionText(expression, -1);
  }
  
  protected String getRawConditionText(ConditionExprType expression) 
  {
    return StageActionSourceNodeUtils.getRawConditionText(expression);
  }
  
  // //////////////////////////////////////////////////////////////////////////
  // Methods
  // //////////////////////////////////////////////////////////////////////////
  
  protected int getHyperlinkHeight() {
    // Measured once and cached in the static field; the temporary Shell and GC are SWT resources,
    // so both are disposed straight after use.
    if (hyperlinkHeight == -1) {
      Shell shell = new Shell();
      GC gc = new GC(shell);
      gc.setFont(shell.getFont());
      // The height is the shell font's text extent height plus 10 pixels of padding.
      hyperlinkHeight = gc.textExtent("").y + 10;
      gc.dispose();
      shell.dispose();
    }

    return hyperlinkHeight;
  }

  protected int getButtonHeight() {
    return EditorControlUtils.getButtonHeight();
  }
  
  protected Shell getShell() {
    // Used as the parent shell for the expression dialogs opened by the hyperlink listeners.
    return getPart().getSite().getShell();
  }
  
  // //////////////////////////////////////////////////////////////////////////
  // Synchronizer Listener
  // //////////////////////////////////////////////////////////////////////////
  
  protected abstract class SynchronizerListener
  implements ISynchronizerListener {
    
    /**
     * Subclasses return the full ref name they depend on; null makes every completed sync refresh
     * the section.
     */
    abstract protected String getRefName();
    
    public void syncStarted(ISynchronizerEvent event) { }
    
    public void syncCompleted(ISynchronizerEvent event) {
      
      // asyncExec moves the work onto the UI thread, where widgets may be touched; by the time it
      // runs the section may be gone, hence the disposal check.
      PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() { public void run() {
        if (parent.isDisposed())
          return;
        
        String refName = getRefName();
        if (refName != null) {
          // The labeled break stops at the first ref whose full name matches, across all deltas,
          // so a sync refreshes the section at most once.
          search:
          for (Iterator deltas = event.getDelta().iterator(); 
              deltas.hasNext(); ) 
          {
            ISynchronizerDelta delta = (ISynchronizerDelta) deltas.next();
            for (Iterator refs = delta.getRefs().iterator(); refs.hasNext(); ) {
              Ref ref = (Ref) refs.next();
              if (ref.getFullName().equals(refName)) 
              {
                tabbedPropertySheetPage.labelProviderChanged(null);
                refresh();
                break search;
              }
            }
          }
        } else {
          // With no ref name to filter on, every completed sync refreshes the labels and controls.
          tabbedPropertySheetPage.labelProviderChanged(null);
          refresh();
        }
      }});
    }
    
  }
  
  // //////////////////////////////////////////////////////////////////////////
  // XQuery Hyperlink Listener
  // //////////////////////////////////////////////////////////////////////////
  
  protected abstract class XQueryHyperlinkListener
  implements IHyperlinkListener {
    
    abstract protected Hyperlink getHyperlink();
    abstract protected DataExprType getExpression();
    
    abstract protected void addNewExpression();
    abstract protected void setExpression(DataExprType expression);
    abstract protected void unsetExpression();
    
    /**
     * The cast limits these listeners to sections whose source is a StageActionSourceNode.
     */
    protected IExpressionContext getContext() {
      return ((StageActionSourceNode) abstractSource).getContext();
    }
    
    public void linkActivated(HyperlinkEvent event) {
      if (getExpression() == null) {
        // An empty expression is created first, so there is always something to copy into the
        // dialog and compare against afterwards.
        addNewExpression();
      }

      // Prepare XQuery expression
      DataExprType expression = getExpression();

      // Get context
      IExpressionContext context = getContext();

      // Copy the stage context
      StageContextType stageContext = (StageContextType) XBeanUtils
          .getCopyOf(context.getStageContext());

      // Open dialog
      XQueryExpressionDialog dialog = new XQueryExpressionDialog(
          getShell(), context, getSourceFile(),
          (DataExprType) expression.copy());
      // The dialog edits a copy, so cancelling leaves the model's expression untouched; the
      // hyperlink text and tooltip are updated before the change check.
      if (dialog.open() == Window.OK) {

        // Get expression text
        DataExprType resultExpr = dialog.getXQueryExpression();
        String resultExprText = getExpressionText(resultExpr);
        getHyperlink().setText(resultExprText);
        getHyperlink().setToolTipText(getRawExpressionText(resultExpr));

        // Only push changes down if there is something different
        if ((resultExpr != null || ((!getExpressionText(expression)
            .equals(getExpressionText(null)))))
            && (!XBeanUtils.lenientlyCompare(resultExpr, expression, null, new StringBuilder()))) {

          // A result whose display text matches that of a null expression counts as empty, and the
          // expression is unset instead of being stored.
          if (!resultExprText.equals(getExpressionText(null))) {
            setExpression(resultExpr);
          } else {
            unsetExpression();
          }
          
          // Update UI
          handleEvent(null);
        }

      } else {

        // Reset tooltip
        getHyperlink().setToolTipText(getHyperlink().getToolTipText());        
        
      }

      // Synchronize context
      if (!XBeanUtils.lenientlyCompare(stageContext, context.getStageContext(), null, new StringBuilder())) {
        // The stage context is compared with the snapshot taken before the dialog opened, because
        // the dialog is given the live context. A change there is reported through handleEvent
        // even if the dialog was cancelled or the expression did not change.
        handleEvent(null);
      }
    }
    
    public void linkEntered(HyperlinkEvent e) {}
    public void linkExited(HyperlinkEvent e) {}
    
  };

  // //////////////////////////////////////////////////////////////////////////
  // Conditional Hyperlink Listener
  // //////////////////////////////////////////////////////////////////////////
  
  protected abstract class ConditionalHyperlinkListener
  implements IHyperlinkListener {
    
    abstract protected Hyperlink getHyperlink();
    abstract protected ConditionExprType getExpression();
    
    abstract protected void addNewExpression();
    abstract protected void setExpression(ConditionExprType expression);
    abstract protected void unsetExpression();
    
    protected IExpressionContext getContext() {
      return ((StageActionSourceNode) abstractSource).getContext();
    }

    /**
     * Follows the same steps as the XQuery listener, but uses a ConditionExpressionDialog and
     * condition text.
     */
    public void linkActivated(HyperlinkEvent event) {
      if (getExpression() == null) {
        addNewExpression();
      }

      // Prepare conditional expression
      ConditionExprType expression = getExpression();

      // Get context
      IExpressionContext context = getContext();

      // Copy the stage context
      StageContextType stageContext = (StageContextType) XBeanUtils
          .getCopyOf(context.getStageContext());

      // Open dialog
      ConditionExpressionDialog dialog = new ConditionExpressionDialog(
          getShell(), context, getSourceFile(),
          (ConditionExprType) expression.copy());
      if (dialog.open() == Window.OK) {

        // Get expression text
        ConditionExprType resultExpr = dialog.getConditionExpression();
        String resultExprText = getConditionText(resultExpr);
        getHyperlink().setText(resultExprText);
        getHyperlink().setToolTipText(getRawConditionText(resultExpr));

        // Only push changes down if there is something different
        if ((resultExpr != null || ((!getConditionText(expression)
            .equals(getConditionText(null)))))
            && (!XBeanUtils.lenientlyCompare(resultExpr, expression, null, new StringBuilder()))) {

          // Display text equal to that of a null condition means the condition was cleared, so it
          // is unset.
          if (!resultExprText.equals(getConditionText(null))) {
            setExpression(resultExpr);
          } else {
            unsetExpression();
          }
          
          // Update UI
          handleEvent(null);
        }

      } else {

        // Reset tooltip
        getHyperlink().setToolTipText(getHyperlink().getToolTipText());        
        
      }
      
      // Synchronize context
      if (!XBeanUtils.lenientlyCompare(stageContext, context.getStageContext(), null, new StringBuilder())) {
        // A context edited inside the dialog is still reported, whatever the dialog's result.
        handleEvent(null);
      }
    }
    
    public void linkEntered(HyperlinkEvent e) {}
    public void linkExited(HyperlinkEvent e) {}
    
  };
  
  protected abstract class XPathHyperlinkListener
  implements IHyperlinkListener {
    
    abstract protected Hyperlink getHyperlink();
    abstract protected XpathExprType getExpression();
    
    abstract protected void addNewExpression();
    abstract protected void setExpression(XpathExprType expression);
    abstract protected void unsetExpression();

    /**
     * Passed to the XPath dialog together with the expression copy.
     */
    abstract protected String getVariableName();
    
    protected IExpressionContext getContext() {
      return ((StageActionSourceNode) abstractSource).getContext();
    }
    
    /**
     * Follows the same steps as the XQuery listener, with the variable name from getVariableName
     * passed to the dialog.
     */
    public void linkActivated(HyperlinkEvent event) {
      if (getExpression() == null) {
        addNewExpression();
      }

      // Prepare XPath expression
      XpathExprType expression = getExpression();

      // Get context
      IExpressionContext context = getContext();

      // Copy the stage context
      StageContextType stageContext = (StageContextType) XBeanUtils
          .getCopyOf(context.getStageContext());

      // Open dialog
      XPathExpressionDialog dialog = new XPathExpressionDialog(
          getShell(), context, getSourceFile(),
          (XpathExprType) expression.copy(),
            getVariableName());
      if (dialog.open() == Window.OK) {

        // Get expression text
        XpathExprType resultExpr = dialog.getXPathExpression();
        String resultExprText = getXpathText(resultExpr);
        getHyperlink().setText(resultExprText);
        getHyperlink().setToolTipText(getRawXpathText(resultExpr));

        // Only push changes down if there is something different
        if ((resultExpr != null || ((!getXpathText(expression)
            .equals(getExpressionText(null)))))
            && (!XBeanUtils.lenientlyCompare(resultExpr, expression, null, new StringBuilder()))) {

          // An XPath whose display text equals that of a null XPath is unset instead of being
          // stored.
          if (!resultExprText.equals(getXpathText(null))) {
            setExpression(resultExpr);
          } else {
            unsetExpression();
          }
          
          // Update UI
          handleEvent(null);
        }

      } else {

        // Reset tooltip
        getHyperlink().setToolTipText(getHyperlink().getToolTipText());        
        
      }

      // Synchronize context
      if (!XBeanUtils.lenientlyCompare(stageContext, context.getStageContext(), null, new StringBuilder())) {
        // Reports context changes made in the dialog even when the XPath itself is not written.
        handleEvent(null);
      }
    }
    
    public void linkEntered(HyperlinkEvent e) {}
    public void linkExited(HyperlinkEvent e) {}
    
  };
  
  // //////////////////////////////////////////////////////////////////////////
  // Variable Field
  // //////////////////////////////////////////////////////////////////////////

  protected class VariableField
  extends AssistedField {
    
    /**
     * The stage action node whose context supplies the variables each time proposals are
     * requested.
     */
    StageActionSourceNode node = null;
    
    public VariableField(ControlDecoration decoration, 
        final Control control, 
        final IControlContentAdapter adapter,
        final StageActionSourceNode node) 
    {
      super(decoration, control, adapter);
      this.node = node;
    }

    // //////////////////////////////////////////////////////////////////////////
    // AssistedField Methods
    // //////////////////////////////////////////////////////////////////////////

    public boolean isValid(boolean isFinal) {
      // No validation: the field always counts as valid, never warns, and is not required.
      return true;
    }

    public boolean isWarning(boolean isFinal) {
      return false;
    }

    public boolean hasContentAssist() {
      return true;
    }

    public IContentProposalProvider getContentProposalProvider() {
      // Variables are read from the node's current context on every request; any failure is logged
      // and gives an empty proposal list.
      return new IContentProposalProvider() {
        public IContentProposal[] getProposals(String contents, int position) 
        {
          try {
            IVariableContext variableContext = node.getContext().getVariableContext();
            return getVariableProposals(variableContext);
          } catch(Exception e) {
            CommonPlugin.logError("com.bea.alsb.process.messageflow.core",
                "Unable to load variables", e);
            return new IContentProposal[0];
          }
        }
      };
    }

    public boolean isRequiredField() {
      return false;
    }
    
    // //////////////////////////////////////////////////////////////////////////
    // Methods
    // //////////////////////////////////////////////////////////////////////////
    
    protected IContentProposal[] getVariableProposals(IVariableContext context) 
    {
      // A missing variable context gives no proposals rather than an error.
      if (context == null) {
        return new IContentProposal[0];
      }

      Collection<IVariable> variables = context.getVariables();
      
      List<IContentProposal> proposals = new ArrayList<IContentProposal>();
      
      for (final IVariable variable : variables) 
      {
        // Stops building proposals as soon as the control loses focus, and returns the ones
        // already collected.
        if (!getControl().isFocusControl()) {
          break;
        }
        
        // Matches against the field's current contents, not the contents argument. Empty contents
        // list every variable; otherwise only names that start with the contents and differ from
        // them. Example: contents "bo" with variables "body" and "bo" gives only "body".
        if (getContents().length() == 0 || 
            (variable.getName().startsWith(getContents()) 
                && !variable.getName().equals(getContents()))) 
        {
          proposals.add(new IContentProposal() {
            public String getContent() {
              return variable.getName();
            }
  
            public String getLabel() {
              return variable.getName();
            }
  
            public String getDescription() {
              return null;
            }
  
            // Puts the cursor at the end of the inserted variable name.
            public int getCursorPosition() {
              return variable.getName().length();
            }
          });
        }
      }
      
      return proposals.toArray(
          new IContentProposal[proposals.size()]);
    }
    
  };
  
}
