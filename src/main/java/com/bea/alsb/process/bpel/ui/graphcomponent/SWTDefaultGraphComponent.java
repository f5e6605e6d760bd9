/*
 * An SWT panel that shows one BPEL process model object inside a bordered composite. It has a
 * header with an image label and a bold or italic name label, a center area for other content, and
 * an optional Close button row. The constructor only makes the root composite, and initialize must
 * then be called once to register this object as a model listener, build the controls and set the
 * label text. Later display-name or ID changes refresh the label, and cleanup removes the
 * listener.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.BaseGraphComponent;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.util.GraphModelUtilities;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class SWTDefaultGraphComponent extends BaseGraphComponent implements IProcessModelObjectListener 
{

    protected Composite mRootComposite = null;
    protected IBPELProcessModelObject mModel = null;

    private CLabel mTextLabel = null;
    private CLabel mImageLabel = null;
    
    protected Composite mCenterComposite = null;
    /**
     * Both fonts are created once, when the class is loaded, and shared by all instances;
     * propertyChanged tells the italic style apart by comparing font references.
     */
    private static Font LABEL_FONT = null;
    private static Font ITALIC_LABEL_FONT = null;
    protected boolean createCloseButton = true;
    
    
    static
    {
        // The same FontData is reused, so the two fonts differ only in style: bold first, then
        // italic, both at height 11.
        FontData fontData = new FontData();
        
        fontData.setHeight(11);
        fontData.setStyle(SWT.BOLD);
        
        LABEL_FONT = new Font(Display.getCurrent(), fontData);
     
        fontData.setHeight(11);
        fontData.setStyle(SWT.ITALIC);
        
        ITALIC_LABEL_FONT = new Font(Display.getCurrent(), fontData);
    }
    

    public SWTDefaultGraphComponent(IGraphObject graphObject, Composite containerComposite)
    {
        super(graphObject);
        
        mRootComposite = new Composite(containerComposite, SWT.BORDER);
        
        listeners = new ArrayList<>();
    }

    public void initialize(IBPELProcessModelObject model)
    {
        mModel = model;
        mModel.addProcessModelObjectListener(this);

        // initControls must run before updateLabel, because updateLabel writes into mTextLabel and
        // reads the model stored above.
        initControls();
        updateLabel();
    }

    public Composite getComposite()
    {
        return mRootComposite;
    }
    
    private void updateLabel()
    {
        GraphModelUtilities.DisplayText displayText = GraphModelUtilities.getDisplayText(mModel);
        
        // When there is no display text, the label is left as it is.
        if (displayText == null)
            return;

        String str = displayText.getText();
        
        // A null text shows "untitled", so the label is never set to null.
        if (str == null)
        {
            str = "untitled";
        }
                
        mTextLabel.setText(str);
        mTextLabel.setFont(displayText.isItalic() ? ITALIC_LABEL_FONT : LABEL_FONT);
        // Laying out the header again lets the label resize to fit the new text.
        mTextLabel.getParent().layout();
    }

    public void cleanup()
    {
        super.cleanup();
        
        // mModel is null if initialize was never called, in which case no listener was added.
        if (mModel != null)
        {
            mModel.removeProcessModelObjectListener(this);
        }
    }
    
    public void propertyChanged(ProcessObjectPropertyChangeEvent event)
    {
        // Only name and ID changes can alter the displayed text, so other property changes are
        // ignored.
        if (event.getPropType() == ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME ||
            event.getPropType() == ProcessObjectPropertyChangeEvent.PropType.ID)
        {
            String oldText = mTextLabel.getText();
            boolean isItalic = (mTextLabel.getFont() == ITALIC_LABEL_FONT);

            GraphModelUtilities.DisplayText displayText = GraphModelUtilities.getDisplayText(mModel);

            if (displayText != null)
            {
                String newText = displayText.getText();
                boolean newItalic = displayText.isItalic();
                
                // The label is rebuilt only when the text or style differs, or when the new text
                // is null. For example, renaming Assign1 to Assign2 updates it, while a change
                // that yields the same text and style does nothing.
                if (newText == null || !newText.equals(oldText) || isItalic != newItalic)
                {
                    updateLabel();
                }
            }
            else
            {
                updateLabel();
            }
        }
    }

    public void childInserted(IProcessModelObject parent, IProcessModelObject child, IProcessModelObject sibling)
    {
    }

    public void childRemoved(IProcessModelObject parent, IProcessModelObject child)
    {
    }

    public void childReplaced(IProcessModelObject parent, IProcessModelObject oldChild, IProcessModelObject newChild)
    {
    }

    public void fireGraphComponentSizeChanged()
    {
        super.fireGraphComponentSizeChanged();
    }
    
    private void initControls()
    {
        // The root uses a single column: the header row fills the width only, the center composite
        // takes all remaining space, and the optional buttons row fills the width at the bottom.
        GridLayout layout = new GridLayout(1, false);
        mRootComposite.setLayout(layout);
        
        // The header composite
        Composite mHeaderComposite = new Composite(mRootComposite, SWT.NONE);
        mHeaderComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
        FormLayout headerLayout = new FormLayout();
        mHeaderComposite.setLayout(headerLayout);

        mImageLabel = new CLabel(mHeaderComposite, SWT.CENTER);
        FormData mImageLabelFD = new FormData();
        mImageLabelFD.left = new FormAttachment(0);
        
        mImageLabel.setLayoutData(mImageLabelFD);

        mTextLabel = new CLabel(mHeaderComposite, SWT.CENTER);
        mTextLabel.setFont(LABEL_FONT);
        FormData mLabelFD = new FormData();
        // The text label sits to the right of the image label and is vertically centered on it.
        mLabelFD.left = new FormAttachment(mImageLabel);
        mLabelFD.top = new FormAttachment(mImageLabel, 0, SWT.CENTER);
        
        mTextLabel.setLayoutData(mLabelFD);
        
        
        mCenterComposite = new Composite(mRootComposite, SWT.NONE);
        GridData centerCompositeData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        mCenterComposite.setLayoutData(centerCompositeData);

        if (createCloseButton)
        {

            // The buttons row composite
            Composite mButtonsComposite = new Composite(mRootComposite, SWT.NONE);
            mButtonsComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1,
                1));
            FormLayout buttonsCompositeLayout = new FormLayout();
            mButtonsComposite.setLayout(buttonsCompositeLayout);
            
            Button closeButton = new Button(mButtonsComposite, SWT.PUSH);
            closeButton.setText("Close");
            closeButton.addSelectionListener(new SelectionListener() {

                public void widgetSelected(SelectionEvent e) {
                    // Listeners are notified while the widgets still exist; disposing the root
                    // then removes the header, center and button composites with it.
                    fireGraphComponentClosed();
                    mRootComposite.dispose();
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }
            });

            FormData closeButtonFD = new FormData();
            // Anchors the button to the right edge with a fixed width of 75 pixels.
            closeButtonFD.right = new FormAttachment(100);
            closeButtonFD.width = 75;
            closeButton.setLayoutData(closeButtonFD);
        }
        
    }
    

    /**
     * call before initialize()
     */
    public void setCreateCloseButton(boolean createCloseButton)
    {
        // initControls reads this flag, so changing it after initialize does not change the
        // controls already shown.
        this.createCloseButton = createCloseButton;
    }
}
