/*
 * Narrows the receive operation section for a reply activity. It shows only the operation table,
 * with no browse button, binding or link. The operation is resolved from the receive info of the
 * process's first receive.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.flow.core.design.activities.IFlowReceive;
import com.bea.alsb.process.flow.core.design.activities.receive.IReceiveInfo;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class ReplyOperationComposite extends ReceiveOperationComposite {

  public ReplyOperationComposite(Composite inParent, ICommunication inActivity) {
    // The base constructor calls initGUI, which dispatches to this class's override.
    super(inParent, inActivity);
  }

  @Override
	public void initValues(Object inActivity) {
		if (inActivity != null && inActivity instanceof ICommunication) {
			this.mActivity = (ICommunication) inActivity;
			initValues();
		}		
	}
	
  @Override
	public void clearValues() {
		// Only the table is cleared, because the binding and link labels the base version blanks
		// are never created here; a disposed table is left alone.
		cleanup();
    if(!mOperationsViewer.getControl().isDisposed())
      mOperationsViewer.setInput(null);    
	}

  @Override
	protected void initGUI() {
		Color writableColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		setBackground(writableColor);
		// Two columns hold just the required label and the table; the placeholder input gives the
		// viewer something to show before initValues sets the operation.
		GridLayout layout1 = new GridLayout(2, false);
    layout1.verticalSpacing = 10;
    layout1.marginLeft = 10;
    layout1.marginTop = 5;
		setLayout(layout1);
		
		Composite operationLabel = ActivityPropertySection.createRequiredLabel(this, PROPS.getString("operation"), widgetFactory);

		GridData gd = new GridData(SWT.RIGHT,SWT.TOP, false, false);
		gd.horizontalSpan = 1;
		operationLabel.setLayoutData(gd);	
		
	
		mOperationsViewer = new TableViewer(this, SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData lyData = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
		lyData.widthHint = OPERVIEWER_WIDTH;
		lyData.heightHint = OPERVIEWER_HEIGHT;
		mOperationsViewer.getControl().setLayoutData(lyData);
		
		mOperationsContentProvider = new OperationsContentProvider();
		mOperationsViewer.setContentProvider(mOperationsContentProvider);
		mOperationsViewer.setLabelProvider(new OperationsLabelProvider());
    mOperationsViewer.setInput(new Object());
	}


  @Override
	protected void initValues(){
		initWSDLOperation();
    AlsbCore.getSynchronizerService().addSynchronizerListener(listener);
	}
 
  protected IReceiveInfo findReceiveInfo() {
    // Reads receive info from the first IFlowReceive in the process root's first sequence and
    // returns null when there is none.
    ISequence seq = mActivity.getProcessModel().getProcessRoot().getFirstChild(ISequence.class);
    if (seq != null) {            
      IFlowReceive receive = seq.getFirstChild(IFlowReceive.class);
      if(receive !=null)
        return receive.getReceiveInfo();
    }    
    return null;
  }

}
