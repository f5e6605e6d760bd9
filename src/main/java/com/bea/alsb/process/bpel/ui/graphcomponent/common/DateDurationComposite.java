/*
 * Edits the wait condition of an IForUntil model object: either a relative duration ("For") or an
 * absolute date and time ("Until"). A read-only combo picks the kind, and a StackLayout in the
 * group below shows the matching panel, which is built only the first time that kind is selected;
 * the Until panel holds a second StackLayout for its calendar or expression view. The constructor
 * builds the widgets and registers a model listener. It then loads any stored until value, then
 * any stored for value, so the For panel is shown when both are set. Duration keystrokes, spinner
 * steps and popup picks are each written back to the model as a separate change wrapped in
 * beginChanges and commitChanges; cleanup removes the listener when the composite is discarded.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.common;

import com.bea.alsb.process.bpel.core.design.common.IForUntil;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.PopupPanel;
import com.bea.alsb.process.bpel.ui.util.DatePicker;
import com.bea.alsb.process.bpel.ui.util.DatePickerCombo;
import com.bea.alsb.process.bpel.ui.util.SWTGuiFactory;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.swt.SWTImages;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.osgi.framework.Bundle;

/**
 * The class contains various Components to Edit a DateObject or Duration
 */
public class DateDurationComposite extends Composite {

	/**
	 * Shared bundle supplying the labels, the combo entries and the minimum, maximum and step of
	 * each time spinner, which are parsed as integers when the spinners are built.
	 */
	private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.common.datedurationcomposite");

    private ComboViewer mWaitKindComboViewer;
    /**
     * Switches the outer area between the For panel and the Until panel; mUntilLayout does the
     * same inside the Until panel for its calendar and expression views.
     */
    private StackLayout mStackLayout= new StackLayout();
    private StackLayout mUntilLayout= new StackLayout();
    private Composite   mStackComposite;
    private DatePickerCombo  mDatePickerCombo;
    private Composite   mDatePickerComposite;
    private Composite   mDurationComposite;
    private Spinner     mHour;
    private Spinner     mMinute;
    private Spinner     mSeconds;
	private Composite mUntilComposite;
	private Composite mForComposite;
    private Combo mExpressionCombo;
    private Composite mCalendarComposite;
	private Composite mExpressionComposite;
    private Composite mUntilImplementationComposite;

    private Text mDateExpression;
    private Text mYearText;
    private Text mMonthText;
    private Text mDayText;
	private IForUntil mForUntil;
    private Text mNYearText;
	private Text mNMonthText;
	private Text mNDayText;
	private Text mNHourText;
	private Text mNMinuteText;
	private Text mNSecondText;
    private Bundle bundle=BPMUi.getDefault().getBundle();
    private IProcessModelObjectListener mForUntilListener=new MyProcessModelObjectListener();
    private MySpinnerSelectionListener mySelectionListener=new MySpinnerSelectionListener();
    private MyDurationTextModifyListener mModifyListener=new MyDurationTextModifyListener();
    /**
     * True only while setDurationToUI is filling the duration fields from the model, so their
     * modify listener does not write the same value straight back.
     */
    private boolean mSettingDurationToUI;
    /**
     * Created once for all instances and used to parse and build every Duration and
     * XMLGregorianCalendar here; if creation fails, the error is logged and the field stays null.
     */
    private static DatatypeFactory mXMLDatatypeFactory;
    static {
        try {
            mXMLDatatypeFactory= DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            BPMUi.log("Error initializing xml datatype factory",e);
        }
    }
    /**
     * Requires a non-null wait object, since its listener is registered and its for and until
     * values are read here.
     */
    public DateDurationComposite(Composite parent,IForUntil wait) {
        super(parent,SWT.BORDER);
        mForUntil=wait;
        initGUI();
       
        mForUntil.addProcessModelObjectListener(mForUntilListener);
		// The until value is loaded first and the for value second, so when both are set, the For
		// panel ends up on top.
		refreshUntil();
		refreshFor();
    }
    
	/**
	 * Removes the listener registered on the wait model object.
	 */
	public void cleanup() {
		// Undoes the registration made in the constructor; the constructor is the only place the
		// listener is added.
		mForUntil.removeProcessModelObjectListener(mForUntilListener);
		
	}
    /**
     * setXMLGregorianCalendarToUI writes into the date texts and spinners, which exist only after
     * handleComboSelection has built the Until panel.
     */
    private void refreshUntil() {
		if(mForUntil.getUntil() != null) {
	    	mWaitKindComboViewer.setSelection(new StructuredSelection("Until"));
	        setXMLGregorianCalendarToUI();
		}
	}
    /**
     * Same pattern for the duration: select the For entry, then copy the parsed duration into the
     * six text fields.
     */
    private void refreshFor() {
    	if(mForUntil.getFor() != null) {
	    	mWaitKindComboViewer.setSelection(new StructuredSelection("For"));
	        setDurationToUI();
    	}
	}
    
    
    /**
     * Two-column grid: the label and combo share the first row, and the wait group spans both
     * columns below them.
     */
    private void initGUI() {
        setLayout(new GridLayout(2,false));
        Label kindOfWaitLabel=new Label(this,SWT.NONE);
        kindOfWaitLabel.setText("Kind of Wait");
        GridData labelGridData=new GridData(SWT.CENTER,SWT.TOP,false,false,1,1);
        labelGridData.horizontalIndent=8;
        kindOfWaitLabel.setLayoutData(labelGridData);
        mWaitKindComboViewer=new ComboViewer(
        		this,SWT.BORDER|SWT.READ_ONLY);
        // One WaitKindComboProvider instance supplies the elements and a second supplies their
        // labels, which are the strings' own text.
        mWaitKindComboViewer.setContentProvider(new WaitKindComboProvider());
        mWaitKindComboViewer.setLabelProvider(new WaitKindComboProvider());
        GridData gdCombo=new GridData(SWT.LEFT,SWT.TOP,true,false,1,1);
        gdCombo.widthHint=80;
        gdCombo.horizontalIndent=10;
        mWaitKindComboViewer.getControl().setLayoutData(gdCombo);
        // The entries come from the bundle, but handleComboSelection and the selections set in
        // code compare against the literal strings "For" and "Until".
        List combolist=new ArrayList();
        combolist.add(PROPS.getString("for"));
        combolist.add(PROPS.getString("until"));
        mWaitKindComboViewer.setInput(combolist);
        final Group duringOrUntil = new Group(this, SWT.NONE);
        GridData grdDateWaitComposite=
            new GridData(SWT.FILL,SWT.FILL,true,true,2,1);
        duringOrUntil.setLayoutData(grdDateWaitComposite);
        duringOrUntil.setText(PROPS.getString("setWaitGroupText"));
        duringOrUntil.setLayout(new GridLayout(2, false));
        mStackComposite = new Composite(duringOrUntil,SWT.NONE);
        mStackComposite.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true,2,1));

        mStackComposite.setLayout(mStackLayout);
        // Each selection change passes the chosen string to handleComboSelection, which builds the
        // panel if needed and raises it in the stack.
        mWaitKindComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                if (event.getSelection() instanceof IStructuredSelection) {
                    IStructuredSelection sel=
                        (IStructuredSelection) event.getSelection();
                    String selected=(String)sel.getFirstElement();
                    handleComboSelection(selected);
                }
            }
        });
        // Set after the listener is attached, so the selection goes through the same
        // handleComboSelection path as a user choice.
        mWaitKindComboViewer.setSelection(new StructuredSelection("Until"));
        
    }

    /**
     * Builds the calendar view of the Until panel: read-only year, month and day texts plus a
     * popup button in the first row, and hour, minute and second spinners in the second.
     */
    private Composite createDatePickerComposite(Composite parent) {
        Calendar now = Calendar.getInstance();
        Group s=new Group(parent, SWT.NONE);
        // Seven columns fit three label/text pairs plus the button in the first row, and three
        // label/spinner pairs plus the trailing empty label in the second.
        s.setLayout(new GridLayout(7,false));
        Composite datePicker=new Composite(s,SWT.NONE);
        datePicker.setLayoutData(
            new GridData(SWT.FILL,SWT.FILL,true,true,7,1));
        datePicker.setLayout(new GridLayout(7,false));

        Label label=new Label(datePicker,SWT.WRAP);
        label.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,true,1,1));
        label.setText(PROPS.getString("year"));
        GridData textGridData=new GridData(SWT.LEFT,SWT.CENTER,true,true,1,1);
        textGridData.widthHint=40;
        mYearText=new Text(datePicker,SWT.BORDER|SWT.READ_ONLY);
        mYearText.setLayoutData(textGridData);
        // The date fields start at today's date until refreshUntil or the popup overwrites them.
        mYearText.setText(Integer.toString(now.get(Calendar.YEAR)));

        label=new Label(datePicker,SWT.WRAP);
        label.setLayoutData(
            new GridData(SWT.RIGHT,SWT.CENTER,true,true,1,1));
        label.setText(PROPS.getString("month"));
        mMonthText=new Text(datePicker,SWT.BORDER|SWT.READ_ONLY);
        // Calendar.MONTH counts from zero, so the value is shifted to the 1 to 12 range that
        // XMLGregorianCalendar.setMonth expects when the field is read back.
        mMonthText.setText(Integer.toString(now.get(Calendar.MONTH)+1));
        mMonthText.setLayoutData(textGridData);

        label=new Label(datePicker,SWT.WRAP);
        label.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,true,true,1,1));
        label.setText(PROPS.getString("day"));
        mDayText=new Text(datePicker,SWT.BORDER|SWT.READ_ONLY);
        mDayText.setText(Integer.toString(now.get(Calendar.DATE)));
        mDayText.setLayoutData(textGridData);
        final Button calendarButton = new Button(datePicker, SWT.FLAT);
        calendarButton.setImage(
        SWTImages.get().getImage(
        		"resources/images/util/binary_root.gif", true, bundle));
        calendarButton.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,false,true,1,1));
        // The date texts are read-only, so this popup is the only way to change the day, month or
        // year from the panel.
        calendarButton.addListener(SWT.Selection,new Listener() {

            public void handleEvent(Event event) {
              DateChooserPopUp chooser= new DateChooserPopUp(
            		  calendarButton.getShell());
              chooser.showPopUp(calendarButton);
            }});

        label=new Label(datePicker,SWT.NONE);
        label.setText(PROPS.getString("Hour"));
        label.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,true,1,1));
        textGridData=new GridData(SWT.LEFT,SWT.CENTER,true,true,1,1);
        textGridData.widthHint=30;
        // Each spinner reports to the shared listener, and adjustClock tells them apart by widget
        // identity.
        mHour=SWTGuiFactory.createSpinner(datePicker);
        mHour.setMaximum(Integer.parseInt(PROPS.getString("MAX_HOUR")));
        mHour.setMinimum(Integer.parseInt(PROPS.getString("MIN_HOUR")));
        mHour.setIncrement(Integer.parseInt(PROPS.getString("INCREMENT")));
        mHour.setLayoutData(textGridData);
        mHour.addSelectionListener(mySelectionListener);
        label=new Label(datePicker,SWT.NONE);
        label.setText(PROPS.getString("Minute"));
        label.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,true,true,1,1));
        mMinute=SWTGuiFactory.createSpinner(datePicker);
        mMinute.setMaximum(Integer.parseInt(PROPS.getString("MAX_MINUTE")));
        mMinute.setMinimum(Integer.parseInt(PROPS.getString("MIN_MINUTE")));
        mMinute.setIncrement(Integer.parseInt(PROPS.getString("INCREMENT")));
        mMinute.addSelectionListener(mySelectionListener);
        mMinute.setLayoutData(textGridData);
        label=new Label(datePicker,SWT.NONE);
        label.setText(PROPS.getString("Seconds"));
        label.setLayoutData(
            new GridData(SWT.RIGHT,SWT.CENTER,true,true,1,1));
        mSeconds=SWTGuiFactory.createSpinner(datePicker);
        mSeconds.setMaximum(Integer.parseInt(PROPS.getString("MAX_SECOND")));
        mSeconds.setMinimum(Integer.parseInt(PROPS.getString("MIN_SECOND")));
        mSeconds.setIncrement(Integer.parseInt(PROPS.getString("INCREMENT")));
        mSeconds.setLayoutData(textGridData);
        mSeconds.addSelectionListener(mySelectionListener);
        // Fills the seventh column of the spinner row so the grid stays aligned.
        Label empty=new Label(datePicker,SWT.NONE);
        empty.setLayoutData(
            new GridData(SWT.LEFT,SWT.CENTER,true,true,1,1));
        return s;
    }

    /**
     * Builds the duration view: six integer entry fields for years, months, days, hours, minutes
     * and seconds, laid out three label/field pairs to a row.
     */
    private Composite createForComposite(
            Composite parent) {
        Composite duration=new Composite(parent,SWT.NONE);
        duration.setLayout(new GridLayout(6,false));
        Label label=createLabel(duration,PROPS.getString("year"));
        // The label is created with the singular key and then relabelled with the plural one.
        label.setText(PROPS.getString("years"));
        GridData gdLabel=new GridData(SWT.RIGHT,SWT.CENTER,false,true,1,1);
        gdLabel.horizontalIndent=2;
        
        GridData gdText=new GridData(SWT.LEFT,SWT.CENTER,true,true,1,1);
        gdText.widthHint=40;
        label.setLayoutData(gdLabel);
        mNYearText=SWTGuiFactory.createBigIntegerEntryText(duration);
        // Every keystroke in any duration field fires mModifyListener, which commits the whole
        // duration to the model unless setDurationToUI is filling the fields.
        mNYearText.addModifyListener(mModifyListener);
        mNYearText.setLayoutData(gdText);
        label=createLabel(duration,PROPS.getString("months"));
        label.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,true,true,1,1));
        mNMonthText=SWTGuiFactory.createBigIntegerEntryText(duration);
        mNMonthText.setLayoutData(gdText);
        mNMonthText.addModifyListener(mModifyListener);
        label=createLabel(duration,PROPS.getString("days"));
        label.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,true,true,1,1));
        mNDayText=SWTGuiFactory.createBigIntegerEntryText(duration);
        mNDayText.setLayoutData(gdText);
        mNDayText.addModifyListener(mModifyListener);
        
        GridData gdHour=new GridData(SWT.RIGHT,SWT.CENTER,false,true,1,1);
        gdHour.horizontalIndent=2;
        label=createLabel(duration,PROPS.getString("hours"));
        label.setLayoutData(gdHour);
        mNHourText=SWTGuiFactory.createBigIntegerEntryText(duration);
        mNHourText.setLayoutData(gdText);
        mNHourText.addModifyListener(mModifyListener);
        label=createLabel(duration,PROPS.getString("minutes"));
        label.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,true,true,1,1));
        mNMinuteText=SWTGuiFactory.createBigIntegerEntryText(duration);
        mNMinuteText.setLayoutData(gdText);
        mNMinuteText.addModifyListener(mModifyListener);
        label=createLabel(duration,PROPS.getString("seconds"));
        label.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,true,true,1,1));
        mNSecondText=SWTGuiFactory.createBigIntegerEntryText(duration);
        mNSecondText.setLayoutData(gdText);
        mNSecondText.addModifyListener(mModifyListener);
        return duration;
        
    }

    /**
     * Builds the Until panel: a radio group choosing between the calendar view and the expression
     * view, above a stacked area that shows the chosen one.
     */
    private Composite createUntilComposite(Composite parent) {
        Composite until=new Composite(parent,SWT.NONE);
        until.setLayout(new GridLayout(3,false));
        GridData gdLabel=new GridData(SWT.CENTER,SWT.CENTER,false,false,1,1);
        
        Group choose=new Group(until,SWT.NONE);
        choose.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false,4,1));
        choose.setLayout(new GridLayout(4,false));
        Label label=new Label(choose,SWT.NONE);
        label.setText(PROPS.getString("Choose"));
        label.setLayoutData(gdLabel);
        GridData gd=new GridData(SWT.CENTER,SWT.CENTER,true,false,1,1);
        final Button b1=new Button(choose,SWT.RADIO);
        b1.setText(PROPS.getString("Calendar"));
        b1.setLayoutData(gd);
        gd=new GridData(SWT.CENTER,SWT.CENTER,true,false,1,1);
        final Button b2=new Button(choose,SWT.RADIO);
        b2.setText(PROPS.getString("ExpressionEditor"));
        b2.setLayoutData(gd);
        
        mUntilImplementationComposite=new Composite(until,SWT.NONE);
        mUntilImplementationComposite.setLayout(mUntilLayout);
        mUntilImplementationComposite.setLayoutData(new GridData(
        	    SWT.FILL,SWT.FILL,true,true,4,1));
        SelectionAdapter radioSelectionAdapter = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
              handleButtonSelection((Button) e.widget);
            }
          };
        b1.addSelectionListener(radioSelectionAdapter);
        b2.addSelectionListener(radioSelectionAdapter);
        // The expression radio is disabled, so only the calendar view can be chosen from this
        // panel.
        b2.setEnabled(false);
        // Raising the calendar view here builds the date fields as soon as the Until panel exists,
        // before refreshUntil writes into them.
        handleButtonSelection(b1);
        b1.setSelection(true);
        return until;
    }
    /**
     * Holds a single free-text field; no listener is attached to it, so its text is never written
     * to the model.
     */
    private Composite createDateExpressionComposite(Composite parent) {
        Composite newComposite=new Composite(parent,SWT.NONE);
        newComposite.setLayout(new GridLayout());
        mDateExpression=new Text(newComposite,SWT.BORDER);
        mDateExpression.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true,1,1));
        return newComposite;
    }
	/**
	 * Builds each panel on its first selection and reuses it afterwards; any string other than
	 * "For" or "Until" leaves the top control unchanged.
	 */
	private void handleComboSelection(String selected) {
    	if(selected.equals("For")) {
    		if(mDurationComposite == null)
        	mDurationComposite =createForComposite(mStackComposite);
        	mStackLayout.topControl=mDurationComposite;
    	} else if(selected.equals("Until")) {
    		if(mDatePickerComposite==null)
    			mDatePickerComposite = createUntilComposite(mStackComposite);	
    		mStackLayout.topControl=mDatePickerComposite;
    	}
        // StackLayout shows a new topControl only after the parent is laid out again.
        mStackComposite.layout();
    }
	
    /**
     * Chooses the view by matching the button's text against the bundle labels, building each view
     * at most once.
     */
    private void handleButtonSelection(Button b) {
    	
    	if(b.getText().equals(
    			PROPS.getString("Calendar"))) {
    		if(mCalendarComposite == null) {
    		 	mCalendarComposite = createDatePickerComposite(mUntilImplementationComposite);
    		}
    		mUntilLayout.topControl=mCalendarComposite;
    	} else if(b.getText().equals(
    			PROPS.getString("ExpressionEditor"))) {
    		if(mExpressionComposite == null) {
        		mExpressionComposite = createDateExpressionComposite(
        				mUntilImplementationComposite);	
    		} 
    		mUntilLayout.topControl=mExpressionComposite;
    	}
    	mUntilImplementationComposite.layout();
	}

	private Label createLabel(Composite parent,String labeltext) {
        Label label=new Label(parent,SWT.WRAP);
        label.setText(labeltext);
        return label;
    }
    /**
     * Reads the six duration fields as a positive Duration, with empty fields counted as zero. For
     * example, years "2" with every other field empty gives two years and zero in every other
     * field. Text that is not a whole number makes the BigInteger or BigDecimal constructor throw
     * NumberFormatException.
     */
    private Duration getDurationFromUI() {
        return mXMLDatatypeFactory.newDuration(
                true,
                new BigInteger(spaceToInt(mNYearText.getText())),
                new BigInteger(spaceToInt(mNMonthText.getText())),
                new BigInteger(spaceToInt(mNDayText.getText())),
                new BigInteger(spaceToInt(mNHourText.getText())),
                new BigInteger(spaceToInt(mNMinuteText.getText())),
                new BigDecimal(spaceToInt(mNSecondText.getText())));
    }
    /**
     * Starts from a calendar with every field undefined and fills only the date and the time to
     * the second, so the timezone and fractional seconds stay undefined. The month text must
     * already be in the 1 to 12 range.
     */
    private XMLGregorianCalendar getXMLGregorianCalendarFromUI() {
        XMLGregorianCalendar gc=mXMLDatatypeFactory.newXMLGregorianCalendar();
        gc.setYear(Integer.parseInt(mYearText.getText()));
        gc.setMonth(Integer.parseInt(mMonthText.getText()));
        gc.setDay(Integer.parseInt(mDayText.getText()));
        gc.setHour(mHour.getSelection());
        gc.setMinute(mMinute.getSelection());
        gc.setSecond(mSeconds.getSelection());
        return gc;
    }
    /**
     * Parses the stored lexical duration and shows each field. Fields absent from the string show
     * as "0", so "PT5M" fills minutes with 5 and every other field with 0.
     */
    private void setDurationToUI() {
    	if(mForUntil.getFor() != null) {
        // Each setText below fires mModifyListener, which skips the model while the fields are
        // being filled from it.
        mSettingDurationToUI=true;
        Duration duration=mXMLDatatypeFactory.newDuration(mForUntil.getFor());
        mNYearText.setText(
                fieldText(duration, DatatypeConstants.YEARS));
        mNMonthText.setText(
                fieldText(duration, DatatypeConstants.MONTHS));
        mNDayText.setText(
                fieldText(duration, DatatypeConstants.DAYS));
        mNHourText.setText(
                fieldText(duration, DatatypeConstants.HOURS));
        mNMinuteText.setText(
                fieldText(duration, DatatypeConstants.MINUTES));
        mNSecondText.setText(
                fieldText(duration, DatatypeConstants.SECONDS));
        mSettingDurationToUI=false;
    	}
    }
    /**
     * Duration.getField returns null for a field that was not set, which is shown as "0" rather
     * than left blank.
     */
    private String fieldText(Duration duration, DatatypeConstants.Field field) {
        Number value=duration.getField(field);
        return value == null ? "0" : value.toString();
    }
    /**
     * Stores the UI duration in its lexical form as one named change, so each keystroke becomes a
     * separate committed change.
     */
    private void setDurationToProcessModel() {
	    mForUntil.getChangeManager().beginChanges("changeFor");
	    mForUntil.setFor(this.getDurationFromUI().toString());
	    mForUntil.getChangeManager().commitChanges();
	}

    /**
     * Rebuilds the until value from the current date texts and spinners, then stores its lexical
     * form as one change.
     */
    private void setXMLGregorianCalendarToModel() {
	    mForUntil.getChangeManager().beginChanges("changeUntil");
	    mForUntil.setUntil(this.getXMLGregorianCalendarFromUI().toString());
	    mForUntil.getChangeManager().commitChanges();
	}
    /**
     * Parses the stored until string and copies its date into the texts and its time into the
     * spinners; the month comes back in the 1 to 12 range used by the month text.
     */
    private void setXMLGregorianCalendarToUI() {
    	if(mForUntil.getUntil()!=null){
    		XMLGregorianCalendar gregorianCalendar= 
    			mXMLDatatypeFactory.newXMLGregorianCalendar(mForUntil.getUntil());
    		mYearText.setText(
    				Integer.toString(gregorianCalendar.getYear()));
    		mMonthText.setText(
    				Integer.toString(gregorianCalendar.getMonth()));
    		mDayText.setText(
    				Integer.toString(gregorianCalendar.getDay()));
    		mHour.setSelection(gregorianCalendar.getHour());
    		mMinute.setSelection(gregorianCalendar.getMinute());
    		mSeconds.setSelection(gregorianCalendar.getSecond());
    	}
    }
    /**
     * Stores a calendar already computed by the caller, used when a carry or the popup has just
     * produced it.
     */
    private void setXMLGregorianCalendarToModel(XMLGregorianCalendar gregorianCalendar) {
	    mForUntil.getChangeManager().beginChanges("changeUntil");
	    mForUntil.setUntil(gregorianCalendar.toString());
	    mForUntil.getChangeManager().commitChanges();
	}
    
    /**
     * Maps only the empty string to "0"; any other text, including spaces, is returned unchanged.
     */
    private String spaceToInt(String input) {
    	
    	if("".equals(input))
    		return "0";
    	return input;
    }
    /**
     * Same copy as the no-argument version, but from a calendar the caller already holds instead
     * of the model.
     */
    private void setXMLGregorianCalendarToUI(XMLGregorianCalendar gregorianCalendar) {
    		mYearText.setText(
    				Integer.toString(gregorianCalendar.getYear()));
    		mMonthText.setText(
    				Integer.toString(gregorianCalendar.getMonth()));
    		mDayText.setText(
    				Integer.toString(gregorianCalendar.getDay()));
    		mHour.setSelection(gregorianCalendar.getHour());
    		mMinute.setSelection(gregorianCalendar.getMinute());
    		mSeconds.setSelection(gregorianCalendar.getSecond());
    }

    // When a time spinner reaches its wrap value, reset it and carry one unit into the next field.
    private void adjustClock(Widget e) {
    	// Which field carries is chosen by comparing the event's widget with each spinner; the
    	// carry happens only if the spinner's configured maximum lets it reach 60, or 24 for
    	// hours.
    	if(e==mSeconds) {
    		if(mSeconds.getSelection()==60){
				// The spinner is reset before the calendar is read, so the read sees second 0;
				// adding one minute then turns 10:59 plus 60 seconds into 11:00:00.
				mSeconds.setSelection(0);
				XMLGregorianCalendar gregorianCalendar=getXMLGregorianCalendarFromUI();
				// The arguments are years, months, days, hours, minutes and seconds, so this is
				// one minute; XMLGregorianCalendar.add carries any overflow into the hour, day and
				// month.
				Duration duration =mXMLDatatypeFactory.newDuration(true,0,0,0,0,1,0);
				gregorianCalendar.add(duration);
				this.setXMLGregorianCalendarToUI(gregorianCalendar);
				this.setXMLGregorianCalendarToModel(gregorianCalendar);
			}
			else
				setXMLGregorianCalendarToModel();
    	} else if(e==mMinute) {
			
    		if(mMinute.getSelection()==60){
				mMinute.setSelection(0);
				XMLGregorianCalendar gregorianCalendar=getXMLGregorianCalendarFromUI();
				// One hour: minute 60 at hour 7 becomes 08:00 once the minute spinner has been
				// reset to 0.
				Duration duration =mXMLDatatypeFactory.newDuration(true,0,0,0,1,0,0);
				gregorianCalendar.add(duration);
				this.setXMLGregorianCalendarToUI(gregorianCalendar);
				this.setXMLGregorianCalendarToModel(gregorianCalendar);
			}
			else
				setXMLGregorianCalendarToModel();
    	} else if(e==mHour) {
			
    		if(mHour.getSelection()==24){
				mHour.setSelection(0);
				XMLGregorianCalendar gregorianCalendar=getXMLGregorianCalendarFromUI();
				// One day: hour 24 becomes hour 0 of the next day, and the date texts are
				// rewritten with the carried day, month and year.
				Duration duration =mXMLDatatypeFactory.newDuration(true,0,0,1,0,0,0);
				gregorianCalendar.add(duration);
				this.setXMLGregorianCalendarToUI(gregorianCalendar);
				this.setXMLGregorianCalendarToModel(gregorianCalendar);
			}
			else
				setXMLGregorianCalendarToModel();
		}	
    }
    /**
     * Shared by the hour, minute and second spinners; every selection change goes through
     * adjustClock, which writes the model.
     */
    private class MySpinnerSelectionListener extends SelectionAdapter {
		@Override
		public void widgetSelected(SelectionEvent e) {
				Widget widget = e.widget;
				adjustClock(widget);	
		}
    }

    /**
     * Every callback is empty, so model changes made elsewhere after construction do not refresh
     * these fields.
     */
    private class MyProcessModelObjectListener implements IProcessModelObjectListener
    {

		
		public void childInserted(IProcessModelObject parent,
				IProcessModelObject child, IProcessModelObject previousSibling) {
			
		}

		
		public void childRemoved(IProcessModelObject parent,
				IProcessModelObject child) {
			
		}

		
		public void childReplaced(IProcessModelObject parent,
				IProcessModelObject oldChild, IProcessModelObject newChild) {
			
		}

		
		public void propertyChanged(ProcessObjectPropertyChangeEvent event) {
			
		}

		
    }

    /**
     * Attached to all six duration fields; each change commits the full duration rebuilt from all
     * six.
     */
    private class MyDurationTextModifyListener implements ModifyListener {

		
		public void modifyText(ModifyEvent e) {
			if(!mSettingDurationToUI)
			DateDurationComposite.this.setDurationToProcessModel();
			
		}

		
    }

    /**
	 * Popup panel for picking a date.
	 */
	private class DateChooserPopUp extends PopupPanel {
		

		public DateChooserPopUp(Shell owner) {
			super(owner);
			
		}
		/**
		 * Created in createPopupArea and read when the close button is pressed.
		 */
		DatePicker dayChooser;
		/**
		 * Takes the picked day but keeps the hour, minute and second from the spinners, then
		 * updates both the fields and the model. If the picker has no calendar, nothing is changed
		 * and the popup just closes.
		 */
		protected void closeButtonPressed() {
			
			GregorianCalendar c = dayChooser.getCalendar();
			if (c != null) {			
				c.set(Calendar.HOUR_OF_DAY,mHour.getSelection());
				c.set(Calendar.MINUTE,mMinute.getSelection());
				c.set(Calendar.SECOND,mSeconds.getSelection());
				XMLGregorianCalendar newDate=
					DateDurationComposite.mXMLDatatypeFactory.newXMLGregorianCalendar(c);
				DateDurationComposite.this
						.setXMLGregorianCalendarToUI(newDate);
				DateDurationComposite.this.setXMLGregorianCalendarToModel(newDate);
			} 
			super.closeButtonPressed();
			
		}

		/**
		 * Seeds the picker with the date and time currently shown, so it opens on the stored until
		 * value or on today's date.
		 */
		protected void createPopupArea(Composite parent) {
			
			dayChooser = new DatePicker(parent, SWT.NONE);
			dayChooser.setLayoutData(
				new GridData(SWT.FILL,SWT.FILL,true,false,1,1));
			dayChooser.setCalendar(
					DateDurationComposite.this.getXMLGregorianCalendarFromUI().toGregorianCalendar());
		}
		
		/**
		 * Converts the button's position to display coordinates and places the popup shell at the
		 * button's lower-right corner before opening it.
		 */
		public void showPopUp(Button button) {
			
			Point p=button.getParent().toDisplay(button.getLocation());
			mShell.setBounds(
				p.x + button.getSize().x,
				p.y + button.getSize().y,
				10,
				8);
				super.open();
			}
		}

	/**
	 * Serves as both content and label provider for the wait-kind combo; labels are the elements'
	 * own string form.
	 */
	private class WaitKindComboProvider
	extends LabelProvider
	implements IStructuredContentProvider {

public String getText(Object element) {
	return super.getText(element); 
}

public void inputChanged(
	Viewer viewer,
	Object oldInput,
	Object newInput) {

		
}

/**
 * A collection input becomes its array of elements; any other input gives an empty combo.
 */
public Object[] getElements(Object inputElement) {
	if(inputElement instanceof Collection) {
		return ((List)inputElement).toArray();
	} else return new Object[]{};
}
	}
}
