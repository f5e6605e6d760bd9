package com.bea.alsb.console.dashboard.ui;

import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.console.common.exceptions.UIRenderException;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.jchart.ChartType;
import com.bea.alsb.console.common.taglibs.jchart.JChart;
import com.bea.alsb.console.common.taglibs.jchart.dataset.AxisChartDataset;
import com.bea.alsb.console.common.taglibs.jchart.dataset.ChartDataSet;
import com.bea.alsb.console.common.taglibs.jchart.dataset.KeyPaintPair;
import com.bea.alsb.console.common.taglibs.jchart.dataset.PieJChartDataset;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;
import com.bea.alsb.console.dashboard.ConsoleMessageResources;
import com.bea.alsb.console.dashboard.DashboardUtils;
import com.bea.alsb.console.dashboard.SeverityTypes;
import com.bea.alsb.console.oam.dashboard.util.Util;
import com.bea.alsb.console.oam.dashboard.vo.JMXServerMonitoringEntity;

import java.awt.Color;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.jCharts.properties.util.ChartFont;

/**
 * This is a utility class which helps in rendering different types of charts.
 * It builds the chart datasets and legend data from the supplied collection.
 * 
 */
public class ChartUIRenderHelper implements UIRenderHelper {
	ChartType chartType;
	Collection data = null;
	PageType jspPage;
	Class clazz;
	ConsoleMessageResources resources;
	public static final String DEFAULT_LABEL_FORMAT = "{0} = {1}";
	protected String labelFormat;

	/**
	 * These index constants are the inputs to LabelColor.lookupCSSStyle. MINOR and MAJOR have no
	 * case there, so they fall to the default "minor" style.
	 */
	public static final int INDEX_HEALTH_OK = 0;
	public static final int INDEX_HEALTH_CRITICAL = 1;
	public static final int INDEX_HEALTH_FAILED = 2;
	public static final int INDEX_HEALTH_OVERLOADED = 3;
	public static final int INDEX_HEALTH_WARN = 4;
	public static final int INDEX_HEALTH_UNKNOWN = 5;
	public static final int INDEX_HEALTH_MINOR = 6;
	public static final int INDEX_HEALTH_MAJOR = 7;

	HttpServletRequest request;
	/**
	 * Each row holds a label, a Color and a CSS key, in the order given by LABEL_INDEX,
	 * COLOR_INDEX and CSS_INDEX. Labels are matched case-insensitively and the first match wins,
	 * so row order matters if two rows share a label.
	 */
	public static Object[][] colorLabels = {
			{ SeverityTypes.OK.toString(), KeyPaintPair.Normal.getColor(), KeyPaintPair.Normal.getKey() },
			{ Util.HealthStateType.OKNP.toString(), KeyPaintPair.Normal_np.getColor(), KeyPaintPair.Normal_np.getKey() },
			{ SeverityTypes.Fatal.toString(), KeyPaintPair.Fatal.getColor(), KeyPaintPair.Fatal.getKey() },
			{ Util.HealthStateType.Failed.toString(), KeyPaintPair.Fatal.getColor(), KeyPaintPair.Fatal.getKey() },
			{ SeverityTypes.Critical.toString(), KeyPaintPair.Critical.getColor(), KeyPaintPair.Critical.getKey() },
			{ SeverityTypes.Overloaded.toString(), KeyPaintPair.Major.getColor(), KeyPaintPair.Major.getKey() },
			{ SeverityTypes.Warning.toString(), KeyPaintPair.Warning.getColor(), KeyPaintPair.Warning.getKey() },
			{ SeverityTypes.Unknown.toString(), KeyPaintPair.Minor.getColor(), KeyPaintPair.Minor.getKey() },
			{ SeverityTypes.Minor.toString(), KeyPaintPair.Minor.getColor(), KeyPaintPair.Minor.getKey() },
			{ SeverityTypes.Major.toString(), KeyPaintPair.Major.getColor(), KeyPaintPair.Major.getKey() },
			{ SeverityTypes.Normal.toString(), KeyPaintPair.Normal.getColor(), KeyPaintPair.Normal.getKey() },
			{ "Severity", KeyPaintPair.LEGEND_SEVERITY.getColor(), KeyPaintPair.LEGEND_SEVERITY.getKey() },
			{ "Alerts", KeyPaintPair.ALERT_SEVERITY.getColor(), KeyPaintPair.ALERT_SEVERITY.getKey() },
			{ Util.HealthStateType.Shutdown.toString(), KeyPaintPair.Shutdown.getColor(), KeyPaintPair.Shutdown.getKey() } };

	private static int LABEL_INDEX = 0;
	private static int COLOR_INDEX = 1;
	private static int CSS_INDEX = 2;

	/**
	 * makeBarChartDataset reads the length of this array, so bar charts need the constructor that
	 * sets it.
	 */
	String[] axisLegendLabels = null;
	String xaxisTitle = "";
	String yaxisTitle = "";

	/**
	 * Creates a ChartUIRenderHelper object for the specified Type of chart
	 * requested.
	 */
	public ChartUIRenderHelper(HttpServletRequest request, ChartType type, Collection data, PageType jspPage,
			ConsoleMessageResources resources) {
		// Uses DEFAULT_LABEL_FORMAT unless a longer constructor overrides it.
		this.chartType = type;
		this.data = data;
		this.jspPage = jspPage;
		this.resources = resources;
		this.request = request;
		labelFormat = DEFAULT_LABEL_FORMAT;
	}

	/**
	 * This custructor is used to create a ChartUIRenderHelper in which a label
	 * format is to be supplied to show the legend labels.
	 * 
	 * @param request -
	 *            HttpServletRequest
	 * @param type -
	 *            ChartType
	 * @param data -
	 *            Collection
	 * @param jspPage -
	 *            PageType of the jsp page where chart is being rendered
	 * @param resources -
	 *            message resources
	 * @param labelFormat
	 *            Format used for legend rendering .
	 */
	public ChartUIRenderHelper(HttpServletRequest request, ChartType type, Collection data, PageType jspPage,
			ConsoleMessageResources resources, String labelFormat) {
		this(request, type, data, jspPage, resources);
		this.labelFormat = labelFormat;
	}

	/**
	 * This custructor is used to create a ChartUIRenderHelper in which a label
	 * format is to be supplied to show the legend labels.
	 * 
	 * @param request -
	 *            HttpServletRequest
	 * @param type -
	 *            ChartType
	 * @param data -
	 *            Collection
	 * @param jspPage -
	 *            PageType of the jsp page where chart is being rendered
	 * @param resources -
	 *            message resources
	 * @param labelFormat
	 *            Format used for legend rendering .
	 */
	public ChartUIRenderHelper(HttpServletRequest request, ChartType type, Collection data, PageType jspPage,
			ConsoleMessageResources resources, String labelFormat, String[] legendLabels, String xaxisTitle,
			String yaxisTitle) {
		this(request, type, data, jspPage, resources, labelFormat);
		this.axisLegendLabels = legendLabels;
		this.xaxisTitle = xaxisTitle;
		this.yaxisTitle = yaxisTitle;
	}

	/**
	 * Creates a ChartUIRenderHelper object for the specified Type of chart
	 * requested.
	 */
	public ChartUIRenderHelper(ChartType type, PageType jspPage) {
		// Leaves request, resources and labelFormat null, while dataset building reads request.
		// data is null until setCollection is called.
		this.chartType = type;
		data = null;
		this.jspPage = jspPage;
	}

	/*
	 * (non-Javadoc) @see com.bea.alsb.console.dashboard.ui.UIRenderHelper#getDataset()
	 */
	public ChartDataSet getDataset() throws UIRenderException {
		// The chart type name is matched case-insensitively. Any type other than pie or vertical
		// bar throws.
		if (chartType.getChartType().equalsIgnoreCase("PIE_CHART")) {
			return makePieChartDataset();
		} else if (chartType.getChartType().equalsIgnoreCase("VERTICAL_BAR_CHART")) {
			return makeBarChartDataset();
		} else {
			throw new UIRenderException("Chart type " + chartType.getChartType() + " is not supported");
		}
	}

	/**
	 * Generates dataset for a Pie Chart.
	 * 
	 * @return ChartDataSet
	 * @throws UIRenderException
	 */
	private PieJChartDataset makePieChartDataset() throws UIRenderException {
		// A LinkedHashMap keeps the order in which keys were first seen until the sort below.
		Map values = new LinkedHashMap();
		if (data == null) {
			throw new UIRenderException("Collection cannot be null");
		}
		double value = -1;
		String key = "";
		// Counts the elements per health or severity key. For example, two Critical alerts and one
		// Warning alert give {Critical=2.0, Warning=1.0}.
		for (Iterator itr = data.iterator(); itr.hasNext();) {
			Object component = itr.next();
			if (jspPage.getType().equalsIgnoreCase("WLSServerSummary")) {
				if (component instanceof JMXServerMonitoringEntity) {
					key = ((JMXServerMonitoringEntity) component).getServerMonitoringHealth();
				} else {
					throw new UIRenderException("Class " + component.getClass().getName() + " does not match class "
							+ "JMXServerMonitoringEntity");
				}
			} else if (jspPage.getType().equalsIgnoreCase("AlertSummaryDetail")) {
				if (component instanceof AlertSummary) {
					key = Utils.getAlertSeverityTypeString(((AlertSummary) component).getAlertSeverity());
				} else {
					throw new UIRenderException("Class " + component.getClass().getName() + " does not match class "
							+ "AlertSummary");
				}
			} else if (jspPage.getType().equalsIgnoreCase("ServiceSummay")) {
				if (component instanceof AlertSummary) {
					key = Utils.getAlertSeverityTypeString(((AlertSummary) component).getAlertSeverity());
				} else {
					throw new UIRenderException("Class " + component.getClass().getName() + " does not match class "
							+ "AlertSummary");
				}
			}
			if (values.containsKey(key)) {
				value = ((Double) values.get(key)).doubleValue();
				value += 1;
			} else {
				value = 1;
			}
			values.put(key, new Double(value));
		}
		// Sorting applies only to these page types. Any other page type keeps the order in which
		// keys were first seen.
		if (jspPage.getType().equalsIgnoreCase("AlertSummaryDetail")
				|| jspPage.getType().equalsIgnoreCase("ServiceSummay")) {
			values = DashboardUtils.sortAlertValueCollection(values);
		} else if (jspPage.getType().equalsIgnoreCase("WLSServerSummary")) {
			values = DashboardUtils.sortServerValueCollection(values);
		}
		return getChartDataSet(values);
	}

	/**
	 * Generates the jCharts dataset from the values supplied.
	 * 
	 * @param values -
	 *            hashmap to generate dataset
	 * @return ChartDataSet
	 */
	private PieJChartDataset getChartDataSet(Map values) {
		// These three arrays run in parallel and are filled in map iteration order, so index i
		// describes the same slice in each.
		String[] pieLabels = new String[values.size()];
		double[] pieValues = new double[values.size()];
		KeyPaintPair[] pieColors = new KeyPaintPair[values.size()];

		int itrIndex = 0;
		Set<Map.Entry> entries = values.entrySet();
		JChart.LocalizedFont localizedFont = null;
		// the font is chosen from the first entry only
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			String l10Str = WLIConsoleUtils.getI18nStringForSeverityType(request, (String) entry.getKey());
			localizedFont = JChart.getLocalizedFont(l10Str);
			break;
		}

		// Labels are localized with the request locale only when the chosen font can display them.
		// Otherwise a null locale is passed.
		Locale localeVal = (localizedFont != null && localizedFont.canDisplay) ? request.getLocale() : null;
		for (Map.Entry entry : entries) {
			// The raw key is kept as the slice label, and the color is looked up by that raw key,
			// because colorLabels holds unlocalized names.
			pieLabels[itrIndex] = (String) entry.getKey();
			pieValues[itrIndex] = ((Double) entry.getValue()).doubleValue();
			String localizedStr = WLIConsoleUtils.getI18nStringForSeverityType(localeVal, (String) entry.getKey());
			pieColors[itrIndex] = new KeyPaintPair(localizedStr, LabelColor.lookupColor((String) entry.getKey(),
					colorLabels));
			itrIndex++;
		}
		ChartFont chartFont = null;
		if (localizedFont != null) {
			chartFont = localizedFont.localizedFont;
		}
		return new PieJChartDataset(pieLabels, pieValues, "", pieColors, chartFont);
	}

	private AxisChartDataset makeBarChartDataset() throws UIRenderException {
		AxisChartDataset dataset = null;
		// A HashMap gives no defined order, so the order of the x-axis bars is unspecified.
		Map values = new HashMap();
		if (data == null) {
			throw new UIRenderException("Collection cannot be null");
		}
		double value = -1;
		String key = "";
		for (Iterator itr = data.iterator(); itr.hasNext();) {
			Object component = itr.next();
			if (jspPage.getType().equalsIgnoreCase("WLSServerSummary")) {
				if (component instanceof JMXServerMonitoringEntity) {
					key = ((JMXServerMonitoringEntity) component).getServerMonitoringHealth();
				} else {
					throw new UIRenderException("Class " + component.getClass().getName() + " does not match class "
							+ "JMXServerMonitoringEntity");
				}
			}else if (jspPage.getType().equalsIgnoreCase("AlertSummaryDetail")) {
				if (component instanceof AlertSummary) {
					key = Utils.getAlertSeverityTypeString(((AlertSummary) component).getAlertSeverity());
				} else {
					throw new UIRenderException("Class " + component.getClass().getName() + " does not match class "
							+ "AlertSummary");
				}
			}
			if (values.containsKey(key)) {
				value = ((Double) values.get(key)).doubleValue();
				value += 1;
			} else {
				value = 1;
			}
			values.put(key, new Double(value));
		}
		String[] xaxisLabels = new String[values.size()];
		// There is a single data series: data[0][i] is the count for xaxisLabels[i].
		double[][] data = new double[1][];
		data[0] = new double[values.size()];
		// One color per legend label, not per bar, so the array is sized from axisLegendLabels.
		KeyPaintPair[] barColors = new KeyPaintPair[axisLegendLabels.length];

		int itrIndex = 0;
		Set<Map.Entry> entries = values.entrySet();
		JChart.LocalizedFont localizedFont = null;
		// the font is chosen from the first entry only
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			String l10Str = WLIConsoleUtils.getI18nStringForSeverityType(request, (String) entry.getKey());
			localizedFont = JChart.getLocalizedFont(l10Str);
			break;
		}

		Locale localeVal1 = (localizedFont != null && localizedFont.canDisplay) ? request.getLocale() : null;
		for (Map.Entry entry : entries) {
			String localizedStr = WLIConsoleUtils.getI18nStringForSeverityType(localeVal1, (String) entry.getKey());
			xaxisLabels[itrIndex] = localizedStr;
			data[0][itrIndex] = ((Double) entry.getValue()).doubleValue();
			itrIndex++;
		}
		itrIndex = 0;
		for (String label : axisLegendLabels) {
			barColors[itrIndex] = new KeyPaintPair(label, LabelColor.lookupColor(label, colorLabels));
			itrIndex++;
		}
		
		ChartFont chartFont = null;
		if (localizedFont != null) {
			chartFont = localizedFont.localizedFont;
		}

		dataset = new AxisChartDataset(xaxisLabels, data, axisLegendLabels, xaxisTitle, yaxisTitle, barColors, chartFont);
		return dataset;
	}

	public static class LabelColor {

		/**
		 * Method to lookup the CSS style to render for a health state
		 * 
		 * @param healthstate
		 * @return Style
		 */
		public static String lookupCSSStyle(int healthstate) {

			// Builds the style as "message" plus a suffix. For example, INDEX_HEALTH_FAILED gives
			// "messagecritical".
			StringBuffer style = new StringBuffer("message");

			switch (healthstate) {
			case INDEX_HEALTH_OK:
				style.append("normal");
				break;

			case INDEX_HEALTH_CRITICAL:
				style.append("warning");
				break;

			case INDEX_HEALTH_FAILED:
				style.append("critical");
				break;

			case INDEX_HEALTH_OVERLOADED:
				style.append("fatal");
				break;

			case INDEX_HEALTH_WARN:
				style.append("major");
				break;

			case INDEX_HEALTH_UNKNOWN:
				style.append("minor");
				break;

			default:
				style.append("minor");
				break;
			}
			return style.toString();
		}

		/**
		 * Method to lookup the color to render on the legend
		 * 
		 * @param label
		 * @param repository
		 * @return Color
		 */
		public static Color lookupColor(String label, Object repository[][]) {
			/** default color to return */
			Color color = Color.CYAN;

			// The first case-insensitive label match wins. A label with no match gets cyan. The
			// first column of every row must be a String.
			for (Object[] arry : repository) {
				String key = (String) arry[LABEL_INDEX];
				if (key.equalsIgnoreCase(label)) {

					color = (Color) arry[COLOR_INDEX];
					break;
				}
			}

			return color;
		}

		/**
		 * Method to lookup the CSS to render on the legend
		 * 
		 * @param label
		 * @param repository
		 * @return Style
		 */
		public static String lookupStyle(String label, Object repository[][]) {
			/** default style to return */
			String style = "messageminor";

			// The first case-insensitive match gives "message" plus the row's CSS key. A label
			// with no match gets "messageminor".
			for (Object[] arry : repository) {
				String key = (String) arry[LABEL_INDEX];
				if (key.equalsIgnoreCase(label)) {

					style = "message" + (String) arry[CSS_INDEX];
					break;
				}
			}

			return style;
		}

	}

	/*
	 * (non-Javadoc) @see com.bea.alsb.console.dashboard.ui.UIRenderHelper#getChartLabelData()
	 */
	public List<ChartLabelData> getChartLabelData() throws UIRenderException {

		// Always builds a pie dataset, whatever chartType is set.
		PieJChartDataset dataset = makePieChartDataset();
		return getChartLabelData(dataset);

	}

	/**
	 * Returns a List of ChartLabelData objects that contains legend labels and
	 * color info
	 * 
	 * @param dataset
	 *            pie dataset whose legend labels are formatted
	 * @return List containing ChartLabelData objects
	 */
	public List<ChartLabelData> getChartLabelData(PieJChartDataset dataset) throws UIRenderException {

		DefaultPieLabelGenerator labelGenerator = new DefaultPieLabelGenerator(request.getLocale(), labelFormat);

		String[] keys = dataset.getLegendLabels();
		List<ChartLabelData> sectiondata = new ArrayList<ChartLabelData>(keys.length);
		String[] sectionLabels = null;
		try {
			sectionLabels = labelGenerator.generatePieSectionLabels(request.getLocale(), dataset, keys);
			// This changes the dataset passed in: its legend labels are replaced by the formatted
			// ones.
			dataset.setLegendLabels(sectionLabels);
		} catch (ParseException pe) {
			throw new UIRenderException(pe.getMessage(), pe);
		}

		// Categories are paired with sectionLabels by index, so both must have the same length.
		// The style is looked up by the category key, not by the formatted label.
		String[] categoryKeys = dataset.getCategories();
		if (categoryKeys != null && categoryKeys.length > 0) {
			for (int i = 0; i < categoryKeys.length; i++) {
				sectiondata.add(new ChartLabelData(sectionLabels[i], LabelColor.lookupStyle(categoryKeys[i],
						colorLabels)));
			}
		}

		return sectiondata;
	}

	/**
	 * returns the collection for which the dataset is generated
	 * 
	 * @return Collection
	 */
	public Collection getCollection() {
		return data;
	}

	/**
	 * Resets the Collection to calculate the dataset
	 * 
	 * @param c
	 */
	public void setCollection(Collection c) {
		// Nothing is cached, so the next getDataset or getChartLabelData call recomputes from this
		// collection.
		this.data = c;
	}

}
