/*
 * Builds the REST options part of a routing-options property section from four child properties:
 * verb, relative path, Accept media type and query parameters. Each child reads and writes the
 * RestOptions child of the source node's RoutingOptions element. Each child also reads the same
 * child of the template element for template values. Writers create the RestOptions element on
 * first use through addNewRestOptions. createProperties must run before initialize, because
 * initialize dereferences the four child fields. initialize shows the children only when the
 * target service is REST.
 */
package oracle.sb.tooling.ide.stages.transform.ui.properties.sections;

import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.transform.config.RestOptionsType;
import com.bea.wli.sb.stages.transform.config.RoutingOptionsDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.text.JTextComponent;

import oracle.sb.tooling.ide.process.messageflow.core.internal.i18n.MessageFlowStringTranslator;
import oracle.sb.tooling.ide.process.messageflow.core.properties.ModelUtils;
import oracle.sb.tooling.ide.process.messageflow.core.properties.sections.BaseActionPIProperty;
import oracle.sb.tooling.ide.process.messageflow.core.properties.sections.BaseVerbProperty;
import oracle.sb.tooling.ide.process.messageflow.core.properties.sections.ComboBoxPIProperty;
import oracle.sb.tooling.ide.process.messageflow.core.properties.sections.DataExprPIProperty;
import oracle.sb.tooling.ide.stages.transform.ui.TransformUiMessages;
import oracle.sb.tooling.ide.stages.transform.ui.properties.model.RoutingOptionsModel;
import oracle.sb.tooling.ide.stages.transform.ui.source.RoutingOptionsSourceNode;

public class RestOptionProperty extends BaseActionPIProperty<RoutingOptionsSourceNode, RoutingOptionsModel, RoutingOptionsPISection>
{
    /**
     * Label of the first verb choice; choosing it clears the stored verb rather than saving the
     * label text.
     */
    private final static String AUTOSELECT_OPTION_NAME = MessageFlowStringTranslator.getString("props.config.option.autoselected");
    private VerbProperty verbProperty;
    private PathProperty pathProperty;
    private AcceptProperty acceptProperty;
    private ParamProperty paramProperty;
	
	public RestOptionProperty(RoutingOptionsPISection section)
    {
        super(section);
    }
	
	@Override
    public String getPropertyName() 
    {
        return MessageFlowStringTranslator.getString("props.config.option");
    }
	
	@Override
    public void createProperties() 
    {
		verbProperty = new VerbProperty(_section);
		verbProperty.createProperties();
		pathProperty = new PathProperty(_section);
        pathProperty.createProperties();
        acceptProperty = new AcceptProperty(_section);
        acceptProperty.createProperties();
        // Editable so a media type outside the fixed list can be typed in.
        acceptProperty.setEditable(true);
        paramProperty = new ParamProperty(_section);
        paramProperty.createProperties();
    }

    @Override
    public void initialize() 
    {
        verbProperty.initialize();
        pathProperty.initialize();
        acceptProperty.initialize();
        paramProperty.initialize();
        // Visibility is set after every child is initialized, and all four are hidden together for
        // a non-REST target.
        boolean isRest = ModelUtils.isTargetServiceREST(getSource());
        _section.setVisible(verbProperty.getPropertyId(), isRest);
        _section.setVisible(pathProperty.getPropId(), isRest);
        _section.setVisible(acceptProperty.getPropertyId(), isRest);
        _section.setVisible(paramProperty.getPropertyId(), isRest);
    }

    public RestOptionsType getRestOptions()
    {
        // Returns null when the element has no RestOptions yet, so readers null-check it and
        // writers create it first.
        return ((RoutingOptionsDocument.RoutingOptions)getSource().getElement()).getRestOptions();
    }

    public RestOptionsType getTemplateRestOptions()
    {
        return ((RoutingOptionsDocument.RoutingOptions)getSource().getTemplateElement()).getRestOptions();
    }

    /**
     * Called only after getRestOptions returned null, so a second RestOptions element is not
     * added.
     */
    public void addNewRestOptions()
    {
        ((RoutingOptionsDocument.RoutingOptions)getSource().getElement()).addNewRestOptions();
    }
    
    private class VerbProperty extends ComboBoxPIProperty<RoutingOptionsSourceNode, RoutingOptionsModel, RoutingOptionsPISection, String>
    {
        private List<String> VERBS = Arrays.asList(AUTOSELECT_OPTION_NAME, "GET", "PUT", "POST", "DELETE", "PATCH");
        
        private VerbProperty(RoutingOptionsPISection section)
        {
            super(section);
        }

        @Override
        public String getPropertyName()
        {
            return MessageFlowStringTranslator.getString("RestBranch_verb");
        }

        @Override
        protected boolean isRequired() 
        {
            return false;
        }

        @Override
        public List<String> getOptions() 
        {
            return VERBS;
        }

        @Override
        public String getOption() 
        {
            // With no RestOptions the combo shows an empty string instead of failing on a null
            // element.
            return (RestOptionProperty.this.getRestOptions() != null) ? RestOptionProperty.this.getRestOptions().getVerb() : "";
        }

        @Override
        public String getTemplateOption()
        {
            return (RestOptionProperty.this.getTemplateRestOptions() != null) ? RestOptionProperty.this.getTemplateRestOptions().getVerb() : "";
        }

        @Override
        protected void setOption(String option)
        {
            // The element is created before any write, so setting a verb on a fresh routing node
            // works.
            if (RestOptionProperty.this.getRestOptions() == null)
            {
                RestOptionProperty.this.addNewRestOptions();
            }
            
            // Picking "POST" stores POST, while null or the autoselect label leaves the verb
            // unset, so the element carries no verb at all.
            if (option == null || option.equals(AUTOSELECT_OPTION_NAME))
            {
                 RestOptionProperty.this.getRestOptions().unsetVerb();
            }
            else
            {
                RestOptionProperty.this.getRestOptions().setVerb(option.toString());
            }
        }

	    @Override
	    protected void reset() 
	    {
            // Does not create RestOptions just to clear a verb that cannot exist.
            if (RestOptionProperty.this.getRestOptions() != null)
            {
                RestOptionProperty.this.getRestOptions().unsetVerb();
            }
	    }

		@Override
		public boolean isConfigured() 
		{	
			// Judged from the combo's current selection rather than the stored model, so any
			// choice other than autoselect counts as configured.
			String op = _optionCombo.getSelectedItem().toString();
			return (op != null && !op.equals(AUTOSELECT_OPTION_NAME));
		}
	
	}
    
    private class PathProperty extends DataExprPIProperty<RoutingOptionsSourceNode, RoutingOptionsModel, RoutingOptionsPISection>
    {
        public PathProperty(RoutingOptionsPISection section)
        {
            super(section);
        }

        @Override
        protected boolean isRequired()
        {
            return false;
        }

        @Override
        public String getPropName()
        {
            return  TransformUiMessages.RoutingOptionsSection_path_prop_name;
        }

        @Override
        public DataExprType getDataExpr()
        {
            if (RestOptionProperty.this.getRestOptions() != null)
            {
                return RestOptionProperty.this.getRestOptions().getRelPath();
            }

            return null;
        }

        @Override
        public DataExprType getTemplateDataExpr()
        {
            if (RestOptionProperty.this.getTemplateRestOptions() != null)
            {
                return RestOptionProperty.this.getTemplateRestOptions().getRelPath();
            }

            return null;
        }

        @Override
        protected void setDataExpr(DataExprType expr)
        {
            if (RestOptionProperty.this.getRestOptions() == null)
            {
                RestOptionProperty.this.addNewRestOptions();
            }

            RestOptionProperty.this.getRestOptions().setRelPath(expr);
        }
    }
    
    private class AcceptProperty extends BaseVerbProperty<RoutingOptionsSourceNode, RoutingOptionsModel, RoutingOptionsPISection, String>
    {

        private List<String> MEDIAS = Arrays.asList(
        "application/json",
        "application/xml",
        "text/xml",
        "text/plain",
        "application/text"
        );
        
        public AcceptProperty(RoutingOptionsPISection section)
        {
            super(section);
        }

        @Override
        protected boolean isRequired()
        {
            return false;
        }

        @Override
        public String getPropertyName()
        {
            return TransformUiMessages.RoutingOptionsSection_accept_prop_name;
        }
        
        @SuppressWarnings("unchecked")
	 	@Override
        public List getOptions()
        {
           // A fresh list is built on each call. A stored custom value is appended:
           // "application/pdf" yields six entries with it last. A stored "application/json" is
           // already listed, so it yields the five fixed entries with no duplicate.
           ArrayList list = new ArrayList();
           list.addAll(MEDIAS);
           String op = getOption();
           if (op != null && !op.isEmpty() && !MEDIAS.contains(op)) 
           {
	           list.add(op);
           }
           return (List) list;
        }

        @Override
        public String getOption()
        {
            return (RestOptionProperty.this.getRestOptions() != null) ? RestOptionProperty.this.getRestOptions().getAccept() : "";
        }

        @Override
        public String getTemplateOption()
        {
            return (RestOptionProperty.this.getTemplateRestOptions() != null) ? RestOptionProperty.this.getTemplateRestOptions().getAccept() : "";
        }

        @Override
        protected void setOption(String option)
        {
            // An empty or null entry removes the Accept value instead of storing an empty string.
            if (option == null || option.isEmpty())
            {
                reset();
            }
            else
            {
	            if (RestOptionProperty.this.getRestOptions() == null)
	            {
	                RestOptionProperty.this.addNewRestOptions();
	            }
	            
                RestOptionProperty.this.getRestOptions().setAccept(option);
            }
        }


	    @Override
		protected void reset() 
		{
	        // isSetAccept is checked so unsetAccept is only called when a value is present.
	        if (RestOptionProperty.this.getRestOptions() != null && RestOptionProperty.this.getRestOptions().isSetAccept())
	        {
			    RestOptionProperty.this.getRestOptions().unsetAccept();
	        }
		}

	    protected void populate(String option) 
	    {
	    	// Listeners are detached while the model and editor text are replaced, so rebuilding
	    	// the combo does not fire onValueChanged and write the value back. They are reattached
	    	// once the combo is filled.
	    	_optionCombo.removeActionListener(_listener);
	    	((JTextComponent) _optionCombo.getEditor().getEditorComponent()).getDocument()
	    	.removeDocumentListener(_listener);
	    	List<String> optionNames = this.getOptionNames();
	    	_optionCombo.setModel(new DefaultComboBoxModel<String>(optionNames.toArray(new String[optionNames.size()])));
	    	_optionCombo.getEditor().setItem(option);
	        _optionCombo.addActionListener(_listener);
	        ((JTextComponent)_optionCombo.getEditor().getEditorComponent()).getDocument().addDocumentListener(_listener);
	    }

	    public void onValueChanged() 
	    { 
	    	// Editor text is preferred over the selection so that typed media types are picked up.
	    	String oldOp = getOption();
	    	String optionName;
	    	if (_optionCombo.getEditor() != null)
	    	   optionName = _optionCombo.getEditor().getItem().toString();
	    	else
	    	   optionName = _optionCombo.getSelectedItem().toString();
	    	// An unchanged value returns before any write, refresh or commit: stored "text/xml"
	    	// with editor "text/xml" does nothing.
	    	if (oldOp != null && oldOp.equals(optionName))
	    	{
	    		return;
	    	}
	        // Non-empty text is stored, and empty text clears Accept through reset. Only then are
	        // refresh and commit run.
	        if (optionName != null && !optionName.isEmpty()) 
	        {
	            setOption(optionName);
	        } 
	        else 
	        {
                reset();
	        }
	        refreshNotify();
	        validateAndCommit();
	    }
    }
    
    /**
     * Points the shared query-parameter editor at this section's RestOptions by delegating its
     * read, template and create accessors to the outer class.
     */
    private class ParamProperty extends RestQueryParamProperty
    {
        public ParamProperty(RoutingOptionsPISection section)
        {
            super(section);
        }

        public RestOptionsType getRestOptionsType()
        {
            return RestOptionProperty.this.getRestOptions();
        }

        public RestOptionsType getTemplateRestOptionsType()
        {
            return RestOptionProperty.this.getTemplateRestOptions();
        }

        public void addNewRestOptionsType()
        {
            RestOptionProperty.this.addNewRestOptions();
        }
    }
}
