/*
 * Shows and edits the routing options of a transform stage element in a tabbed property sheet: a
 * URI expression, quality of service, mode, retry interval, retry count and a priority expression.
 * Each option pairs a check box, which decides whether the value is present in the element, with a
 * control that holds the value. createControls builds and lays out the widgets, clearControls
 * resets them, and initControls fills them from the element supplied through setSource. The
 * listener fields write each user change straight back to that element. Every listener and init
 * step reads the element through the shared source field, so setSource has to run before any
 * control is filled or any listener fires.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.source.RoutingOptionsSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.viewer.ccombo.CComboContentProvider;
import com.bea.alsb.ui.viewer.ccombo.CComboItem;
import com.bea.alsb.ui.viewer.ccombo.CComboLabelProvider;
import com.bea.alsb.ui.viewer.ccombo.CComboList;
import com.bea.alsb.ui.viewer.ccombo.CComboViewer;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.transform.config.ModeType;
import com.bea.wli.sb.stages.transform.config.QoSType;

import java.util.Vector;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertyConstants;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Property section for the routing options, built on the stage section base; the base's
 * controlFactory and widget factory create every widget here.
 */
public class RoutingOptionsSection extends MessageFlowStagePropertySection {
    /**
     * Source node whose element every listener and init step reads and writes; it is only assigned
     * by setSource, so it stays null until then and any earlier listener call would fail.
     */
    RoutingOptionsSourceNode source;

    /**
     * Each option has a check box field followed by its value control; the check box state mirrors
     * whether the element has that value set.
     */
    Button uriButton;
    Hyperlink uriLink;
    Button qosButton;
    CCombo qosCombo;
    /**
     * Viewer over qosCombo; the listeners read the chosen QoSComboItem from it rather than from
     * the raw combo index.
     */
    CComboViewer qosViewer;
    /**
     * Item list behind qosViewer, replaced with a fresh list on each initControls call;
     * initControls searches it to find the index of the element's current value.
     */
    CComboList qosList;
    Button modeButton;
    CCombo modeCombo;
    CComboViewer modeViewer;
    CComboList modeList;
    Button retryIntervalButton;
    Text retryIntervalText;
    Button retryCountButton;
    Text retryCountText;
    Button priorityButton;
    Hyperlink priorityLink;

    /**
     * Binds the URI hyperlink to the element's URI expression; the inherited XQuery link listener
     * gets, sets, adds and unsets the expression only through these five callbacks.
     */
    private MessageFlowPropertySection.XQueryHyperlinkListener uriLinkListener = new MessageFlowPropertySection.XQueryHyperlinkListener() {
		protected DataExprType getExpression() {
			return source.getElement().getUriExpr();
		}

		protected void setExpression(DataExprType dataExpr) {
			source.getElement().setUriExpr(dataExpr);
		}

		protected void addNewExpression() {
			source.getElement().addNewUriExpr();
		}

		protected void unsetExpression() {
			source.getElement().unsetUriExpr();
		}

		protected Hyperlink getHyperlink() {
			return uriLink;
		}
    };

    /**
     * Ticking the URI box creates an empty URI expression only if none exists, so an expression
     * that is already there survives; unticking removes it from the element.
     */
    private DefaultSelectionListener uriButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            boolean newState = uriButton.getSelection();
            if (newState) {
                if (!source.getElement().isSetUriExpr()) {
                    source.getElement().addNewUriExpr();
                }
            } else {
                source.getElement().unsetUriExpr();
            }

            // The link text and tooltip are refreshed from the element after the change, so they
            // show the new empty expression or whatever getExpressionText gives for a removed one.
            uriLink.setText(getExpressionText(source.getElement().getUriExpr()));
            uriLink.setToolTipText(getRawExpressionText(source.getElement().getUriExpr()));
            uriLink.setEnabled(newState);
        }
    };

    /**
     * Ticking the QoS box writes whatever item the combo currently shows, so the element gets a
     * value at once; unticking removes the value while the combo keeps its visible choice.
     */
    private DefaultSelectionListener qosButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            boolean newState = qosButton.getSelection();
            if (newState) {
                // The combo's first element is cast to QoSComboItem, which holds because
                // initQoSCombo fills the list with QoSComboItem entries only.
                QoSComboItem selected = (QoSComboItem) ((StructuredSelection) qosViewer.getSelection()).getFirstElement();
                source.getElement().setQualityOfService(selected.getQoS());
            } else {
                source.getElement().unsetQualityOfService();
            }
            qosCombo.setEnabled(newState);
        }
    };

    /**
     * A new combo choice is written straight to the element; the combo can only be used while it
     * is enabled, and it is only enabled while the QoS box is ticked.
     */
    private DefaultSelectionListener qosComboListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            QoSComboItem selected = (QoSComboItem) ((StructuredSelection) qosViewer.getSelection()).getFirstElement();
            source.getElement().setQualityOfService(selected.getQoS());
        }
    };

    /**
     * Same pattern as the QoS check box: ticking writes the mode shown in the combo, unticking
     * unsets the mode and disables the combo.
     */
    private DefaultSelectionListener modeButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            boolean newState = modeButton.getSelection();
            if (newState) {
                ModeComboItem selected = (ModeComboItem) ((StructuredSelection) modeViewer.getSelection()).getFirstElement();
                source.getElement().setMode(selected.getMode());
            } else {
            	source.getElement().unsetMode();
            }
            modeCombo.setEnabled(newState);
        }
    };

    /**
     * Writes each newly chosen ModeComboItem's mode into the element.
     */
    private DefaultSelectionListener modeComboListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            ModeComboItem selected = (ModeComboItem) ((StructuredSelection) modeViewer.getSelection()).getFirstElement();
            source.getElement().setMode(selected.getMode());
        }
    };

    /**
     * Ticking the retry-interval box only enables the field and writes nothing by itself; the
     * value reaches the element through the text listener once the user types.
     */
    private DefaultSelectionListener retryIntervalButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            boolean newState = retryIntervalButton.getSelection();
            if (newState) {
                // The field is cleared only when the element has no interval, so an interval that
                // is already set stays in the field.
                if (!source.getElement().isSetRetryInterval()) {
                    retryIntervalText.setText("");
                }
            } else {
                // Clearing comes before the unset: if clearing the text fires the modify listener
                // and writes an empty value, the unset that follows still leaves the element
                // without an interval.
                retryIntervalText.setText("");
                source.getElement().unsetRetryInterval();
            }
            retryIntervalText.setEnabled(newState);
        }
    };

    /**
     * Copies the raw field text into the element on every change, without parsing or checking it,
     * so the element stores exactly what was typed.
     */
    private ModifyListener retryIntervalTextListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            source.getElement().setRetryInterval(retryIntervalText.getText());
        }
    };

    /**
     * Retry-count box, the same scheme as the retry interval: ticking enables the field and keeps
     * an existing value, unticking clears the field first and then unsets the count.
     */
    private DefaultSelectionListener retryCountButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            boolean newState = retryCountButton.getSelection();
            if (newState) {
                if (!source.getElement().isSetRetryCount()) {
                    retryCountText.setText("");
                }
            } else {
                retryCountText.setText("");
                source.getElement().unsetRetryCount();
            }
            retryCountText.setEnabled(newState);
        }
    };

    /**
     * Stores each keystroke's full text as the retry count string, unparsed.
     */
    private ModifyListener retryCountTextListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            source.getElement().setRetryCount(retryCountText.getText());
        }
    };

	/**
	 * Binds the priority hyperlink to the element's priority expression through the same five
	 * callbacks as the URI link.
	 */
	private MessageFlowPropertySection.XQueryHyperlinkListener priorityLinkListener = new MessageFlowPropertySection.XQueryHyperlinkListener() {
		protected DataExprType getExpression() {
			return source.getElement().getPriority();
		}

		protected void setExpression(DataExprType dataExpr) {
			source.getElement().setPriority(dataExpr);
		}

		protected void addNewExpression() {
			source.getElement().addNewPriority();
		}

		protected void unsetExpression() {
			source.getElement().unsetPriority();
		}

		protected Hyperlink getHyperlink() {
			return priorityLink;
		}
	};

    /**
     * Ticking adds an empty priority expression only when none exists; unticking removes it, and
     * the link text, tooltip and enabled state are then refreshed from the element.
     */
    private DefaultSelectionListener priorityButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            boolean newState = priorityButton.getSelection();
            if (newState) {
                if (!source.getElement().isSetPriority()) {
                	source.getElement().addNewPriority();
                }
            } else {
                source.getElement().unsetPriority();
            }

            priorityLink.setText(getExpressionText(source.getElement().getPriority()));
            priorityLink.setToolTipText(getRawExpressionText(source.getElement().getPriority()));
            priorityLink.setEnabled(newState);
        }
    };

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        // The base class sets up its own state first; controlFactory, used below, is inherited
        // from it.
        super.createControls(parent, tabbedPropertySheetPage);

        // All widgets share one flat form composite, so every FormData below is relative to it.
        Composite composite = getWidgetFactory().createFlatFormComposite(parent);

        uriButton = controlFactory.createButton(composite, SWT.CHECK | SWT.WRAP);
        uriButton.setText(TransformUiMessages.RoutingOptionsSection_uri_button_text);
        // Each check box gets a required-marker label from FormUtils right after it is created.
        FormUtils.createRequiredLabel(controlFactory, composite, uriButton);
        uriLink = controlFactory.createHyperlink(composite, SWT.NULL);

        qosButton = controlFactory.createButton(composite, SWT.CHECK | SWT.WRAP);
        qosButton.setText(TransformUiMessages.RoutingOptionsSection_qos_button_text);
        FormUtils.createRequiredLabel(controlFactory, composite, qosButton);
        qosCombo = controlFactory.createCCombo(composite, SWT.FLAT | SWT.READ_ONLY);
        // The viewer wraps the combo; its content and label providers are set here, but its input
        // list is only supplied later by initQoSCombo.
        qosViewer = new CComboViewer(qosCombo);
        qosViewer.setContentProvider(new CComboContentProvider(qosViewer));
        qosViewer.setLabelProvider(new CComboLabelProvider());

        modeButton = controlFactory.createButton(composite, SWT.CHECK | SWT.WRAP);
        modeButton.setText(TransformUiMessages.RoutingOptionsSection_mode_button_text);
        FormUtils.createRequiredLabel(controlFactory, composite, modeButton);
        modeCombo = controlFactory.createCCombo(composite, SWT.FLAT | SWT.READ_ONLY);
        modeViewer = new CComboViewer(modeCombo);
        modeViewer.setContentProvider(new CComboContentProvider(modeViewer));
        modeViewer.setLabelProvider(new CComboLabelProvider());

        retryIntervalButton = controlFactory.createButton(composite, SWT.CHECK | SWT.WRAP);
        retryIntervalButton.setText(TransformUiMessages.RoutingOptionsSection_retyr_interval_button_text);
        FormUtils.createRequiredLabel(controlFactory, composite, retryIntervalButton);
        retryIntervalText = controlFactory.createText(composite, SWT.SINGLE);
        // The unit label after the retry-interval field; the field's right edge is attached to it
        // further down.
        Label secondLabel = controlFactory.createLabel(composite, SWT.NULL);
        secondLabel.setText(TransformUiMessages.RoutingOptionsSection_second_label);

        retryCountButton = controlFactory.createButton(composite, SWT.CHECK | SWT.WRAP);
        retryCountButton.setText(TransformUiMessages.RoutingOptionsSection_retry_count_button_text);
        FormUtils.createRequiredLabel(controlFactory, composite, retryCountButton);
        retryCountText = controlFactory.createText(composite, SWT.SINGLE);

        priorityButton = controlFactory.createButton(composite, SWT.CHECK | SWT.WRAP);
        priorityButton.setText(TransformUiMessages.RoutingOptionsSection_priority_button_text);
        FormUtils.createRequiredLabel(controlFactory, composite, priorityButton);
        priorityLink = controlFactory.createHyperlink(composite, SWT.NULL);

        // Left offset in pixels where the value column starts; every value control's left edge
        // uses it.
        final int labelColumn = 170;
        // Percentage of the composite width where the value column ends; for a 600-pixel-wide
        // composite, the value controls span from x=170 to x=300.
        final int split = 50;

        // Check boxes sit at the left edge; the first row starts at the top of the composite.
        FormData data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(0, 0);
        uriButton.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, labelColumn);
        data.right = new FormAttachment(split, 0);
        data.top = new FormAttachment(0, 0);
        data.bottom = new FormAttachment(uriLink, getHyperlinkHeight());
        uriLink.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, 0);
        // Each row's top is attached to the check box of the row above plus VSPACE, and the value
        // control in that row uses the same attachment, so the box and its control line up.
        data.top = new FormAttachment(uriButton, ITabbedPropertyConstants.VSPACE);
        qosButton.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, labelColumn);
        data.right = new FormAttachment(split, 0);
        data.top = new FormAttachment(uriButton, ITabbedPropertyConstants.VSPACE);
        qosCombo.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(qosButton, ITabbedPropertyConstants.VSPACE);
        modeButton.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, labelColumn);
        data.right = new FormAttachment(split, 0);
        data.top = new FormAttachment(qosButton, ITabbedPropertyConstants.VSPACE);
        modeCombo.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(modeButton, ITabbedPropertyConstants.VSPACE);
        retryIntervalButton.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, labelColumn);
        // The interval field ends HSPACE pixels before the unit label, and the label's right edge
        // sits at the 50% split, so the field plus label fill the same width as the other value
        // controls.
        data.right = new FormAttachment(secondLabel, -ITabbedPropertyConstants.HSPACE);
        data.top = new FormAttachment(modeButton, ITabbedPropertyConstants.VSPACE);
        retryIntervalText.setLayoutData(data);

        data = new FormData();
        data.right = new FormAttachment(split, 0);
        data.top = new FormAttachment(modeButton, ITabbedPropertyConstants.VSPACE);
        secondLabel.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(retryIntervalButton, ITabbedPropertyConstants.VSPACE);
        retryCountButton.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, labelColumn);
        data.right = new FormAttachment(split, 0);
        data.top = new FormAttachment(retryIntervalButton, ITabbedPropertyConstants.VSPACE);
        retryCountText.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(retryCountButton, ITabbedPropertyConstants.VSPACE);
        priorityButton.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, labelColumn);
        data.right = new FormAttachment(split, 0);
        data.top = new FormAttachment(retryCountButton, ITabbedPropertyConstants.VSPACE);
        data.bottom = new FormAttachment(priorityLink, getHyperlinkHeight());
        priorityLink.setLayoutData(data);

        // Registers the context help ID on the composite that holds all the controls.
        TransformPlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewRoutingOptionsPage");
    }

    /**
     * Returns every control to the unset state: boxes unticked, text and links empty, value
     * controls disabled.
     */
    protected void clearControls() {
        uriButton.setSelection(false);
        uriLink.setText("");
        uriLink.setToolTipText("");
        uriLink.setEnabled(false);
        qosButton.setSelection(false);
        qosCombo.setEnabled(false);
        modeButton.setSelection(false);
        modeCombo.setEnabled(false);
        retryIntervalButton.setSelection(false);
        retryIntervalText.setText("");
        retryIntervalText.setEnabled(false);
        retryCountButton.setSelection(false);
        retryCountText.setText("");
        retryCountText.setEnabled(false);
        priorityButton.setSelection(false);
        priorityLink.setText("");
        priorityLink.setToolTipText("");
        priorityLink.setEnabled(false);
    }

    /**
     * Only switches controls on for values the element has, so it relies on the controls starting
     * from the state clearControls leaves them in.
     */
    protected void initControls() {
        if (source.getElement().isSetUriExpr()) {
            uriButton.setSelection(true);
            uriLink.setEnabled(true);
        }
        // The link text and tooltip are filled even when no URI is set, so the link reflects
        // whatever getExpressionText returns for a missing expression.
        uriLink.setText(getExpressionText(source.getElement().getUriExpr()));
        uriLink.setToolTipText(getRawExpressionText(source.getElement().getUriExpr()));

        // The QoS list is rebuilt before searching it; the index defaults to 0 (best effort) when
        // the element has no QoS or none of the items matches.
        initQoSCombo();
        int qosIndex = 0;
        if (source.getElement().isSetQualityOfService()) {
            qosButton.setSelection(true);
            qosCombo.setEnabled(true);
            int k = 0;
            // The double cast turns the list's untyped contents into QoSComboItem entries, which
            // initQoSCombo guarantees.
            Vector<QoSComboItem> qoss = (Vector<QoSComboItem>) (Vector) qosList.getList();
            for (QoSComboItem qos : qoss) {
                // Example: an element set to EXACTLY_ONCE matches at k=1, so the combo selects the
                // second item; an unset element leaves the index at 0.
                if (qos.getQoS() == source.getElement().getQualityOfService()) {
                    qosIndex = k;
                    break;
                }
                k++;
            }
        }
        // A combo item is selected even when QoS is unset, so the listener that ticks the box
        // always finds a current item to write.
        qosCombo.select(qosIndex);

        // Mode follows the same steps as QoS: rebuild the list, default to index 0 (request), and
        // pick the item whose mode equals the element's mode.
        initModeCombo();
        int modeIndex = 0;
        if (source.getElement().isSetMode()) {
            modeButton.setSelection(true);
            modeCombo.setEnabled(true);
            int k = 0;
            Vector<ModeComboItem> modes = (Vector<ModeComboItem>) (Vector) modeList.getList();
            for (ModeComboItem mode : modes) {
                if (mode.getMode() == source.getElement().getMode()) {
                    modeIndex = k;
                    break;
                }
                k++;
            }
        }
        modeCombo.select(modeIndex);

        // When the element has a retry interval the box is ticked and the field enabled; a null
        // value leaves the field with the empty text clearControls gave it.
        if (source.getElement().isSetRetryInterval()) {
            retryIntervalButton.setSelection(true);
            retryIntervalText.setEnabled(true);
            if (source.getElement().getRetryInterval() != null) {
                retryIntervalText.setText(source.getElement().getRetryInterval());
            }
        }
        if (source.getElement().isSetRetryCount()) {
            retryCountButton.setSelection(true);
            retryCountText.setEnabled(true);
            if (source.getElement().getRetryCount() != null) {
                retryCountText.setText(source.getElement().getRetryCount());
            }
        }

        // Priority is handled like the URI: the box and link are switched on only when set, while
        // the text and tooltip are always refreshed.
        if (source.getElement().isSetPriority()) {
            priorityButton.setSelection(true);
            priorityLink.setEnabled(true);
        }
        priorityLink.setText(getExpressionText(source.getElement().getPriority()));
        priorityLink.setToolTipText(getRawExpressionText(source.getElement().getPriority()));
    }

    /**
     * Builds a new QoS list in a fixed order, best effort then exactly once; initControls relies
     * on this order for its default index of 0.
     */
    private void initQoSCombo() {
        qosList = new CComboList();
        qosList.add(new QoSComboItem(QoSType.BEST_EFFORT, TransformUiMessages.RoutingOptionsSection_best_effort_qos_item_text), false);
        qosList.add(new QoSComboItem(QoSType.EXACTLY_ONCE, TransformUiMessages.RoutingOptionsSection_exactly_once_qos_item_text), false);
        qosViewer.setInput(qosList);
    }

    /**
     * Builds the mode list in a fixed order, request then request-response, and hands it to the
     * viewer as its input.
     */
    private void initModeCombo() {
        modeList = new CComboList();
        modeList.add(new ModeComboItem(ModeType.REQUEST, TransformUiMessages.RoutingOptionsSection_request_mode_item_text), false);
        modeList.add(new ModeComboItem(ModeType.REQUEST_RESPONSE, TransformUiMessages.RoutingOptionsSection_request_response_item_text), false);
        modeViewer.setInput(modeList);
    }

    /**
     * Removes the same listeners that enableListeners adds, one for one; keeping both lists
     * identical lets callers switch off all writing back to the element and switch it on again.
     */
    protected void disableListeners() {
        uriButton.removeSelectionListener(uriButtonListener);
        uriLink.removeHyperlinkListener(uriLinkListener);
        qosButton.removeSelectionListener(qosButtonListener);
        qosCombo.removeSelectionListener(qosComboListener);
        modeButton.removeSelectionListener(modeButtonListener);
        modeCombo.removeSelectionListener(modeComboListener);
        retryIntervalButton.removeSelectionListener(retryIntervalButtonListener);
        retryIntervalText.removeModifyListener(retryIntervalTextListener);
        retryCountButton.removeSelectionListener(retryCountButtonListener);
        retryCountText.removeModifyListener(retryCountTextListener);
        priorityButton.removeSelectionListener(priorityButtonListener);
        priorityLink.removeHyperlinkListener(priorityLinkListener);

        // selection and modify events are also routed to this section
        uriButton.removeListener(SWT.Selection, this);
        // Only buttons, combos and text fields are in this second set; the two hyperlinks are not
        // registered with the section.
        qosButton.removeListener(SWT.Selection, this);
        qosCombo.removeListener(SWT.Selection, this);
        modeButton.removeListener(SWT.Selection, this);
        modeCombo.removeListener(SWT.Selection, this);
        retryIntervalButton.removeListener(SWT.Selection, this);
        retryIntervalText.removeListener(SWT.Modify, this);
        retryCountButton.removeListener(SWT.Selection, this);
        retryCountText.removeListener(SWT.Modify, this);
        priorityButton.removeListener(SWT.Selection, this);
    }

    /**
     * Attaches the field listeners that write into the element, then registers the section itself
     * for selection and modify events on the same controls.
     */
    protected void enableListeners() {
        uriButton.addSelectionListener(uriButtonListener);
        uriLink.addHyperlinkListener(uriLinkListener);
        qosButton.addSelectionListener(qosButtonListener);
        qosCombo.addSelectionListener(qosComboListener);
        modeButton.addSelectionListener(modeButtonListener);
        modeCombo.addSelectionListener(modeComboListener);
        retryIntervalButton.addSelectionListener(retryIntervalButtonListener);
        retryIntervalText.addModifyListener(retryIntervalTextListener);
        retryCountButton.addSelectionListener(retryCountButtonListener);
        retryCountText.addModifyListener(retryCountTextListener);
        priorityButton.addSelectionListener(priorityButtonListener);
        priorityLink.addHyperlinkListener(priorityLinkListener);

        // selection and modify events are also routed to this section
        uriButton.addListener(SWT.Selection, this);
        qosButton.addListener(SWT.Selection, this);
        qosCombo.addListener(SWT.Selection, this);
        modeButton.addListener(SWT.Selection, this);
        modeCombo.addListener(SWT.Selection, this);
        retryIntervalButton.addListener(SWT.Selection, this);
        retryIntervalText.addListener(SWT.Modify, this);
        retryCountButton.addListener(SWT.Selection, this);
        retryCountText.addListener(SWT.Modify, this);
        priorityButton.addListener(SWT.Selection, this);
    }

    /**
     * The cast throws ClassCastException for any node that is not a RoutingOptionsSourceNode, so
     * this section only accepts routing-option nodes.
     */
    protected void setSource(SourceNode source) {
        this.source = (RoutingOptionsSourceNode) source;
    }

    /**
     * Combo entry pairing a QoS enum value with its display text; the listeners read the enum back
     * from the selected entry.
     */
    private class QoSComboItem extends CComboItem {
        private QoSType.Enum qos;

        public QoSComboItem(QoSType.Enum qos, String text) {
            super(text);
            this.qos = qos;
        }

        /**
         * Returns no image, so these entries have no icon.
         */
        public Image getImage() {
            return null;
        }

        public QoSType.Enum getQoS() {
            return qos;
        }

        public void setQoS(QoSType.Enum qos) {
            this.qos = qos;
        }

    }

    /**
     * Combo entry pairing a mode enum value with its display text, used the same way as
     * QoSComboItem.
     */
    private class ModeComboItem extends CComboItem {
        private ModeType.Enum mode;

        public ModeComboItem(ModeType.Enum mode, String text) {
            super(text);
            this.mode = mode;
        }

        public Image getImage() {
            return null;
        }

        public ModeType.Enum getMode() {
            return mode;
        }

        public void setMode(ModeType.Enum mode) {
            this.mode = mode;
        }

    }

}
