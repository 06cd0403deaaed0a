/*
 * Draws one month of cardio load as a row of week cells with status markers beneath. On an
 * offscreen bitmap laid over the children, it also draws dashed dividers where a new month begins,
 * the acute load line and the filled chronic load area. populateWeeks builds the paired
 * WeeklyBuildupView and WeeklyStatusView lists that later methods index in step, so it must run
 * before data is set or the view draws. setTrainingSessionSnapshots gives each week seven daily
 * sums through computeRollingLoads. setCardioLoadStatuses keeps the statuses for the graph and
 * gives each status cell its weekly level.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.CardioLoadStatusUtils;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.CardioLoadBuildupPaints;
import fi.velvotro.polarflow.models.cardioload.CardioLoadWithDailyLoad;
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.ViewStyleables;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateOffsetUtils;
import fi.velvotro.polarflow.util.DateTimeUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

import dagger.hilt.android.EntryPointAccessors;

public class MonthlyBuildupView extends LinearLayout
{
	/**
	 * Looked up from the application component with EntryPointAccessors, because this view is
	 * created directly rather than injected.
	 */
	public interface UserPreferencesProvider
	{
		UserPreferencesRepository getUserPreferencesRepository();
	}

	@BindView(R.id.horizontal_week_layout)
	LinearLayout mWeekLinearLayout;

	@BindView(R.id.horizontal_status_layout)
	LinearLayout mStatusLinearLayout;

	@BindView(R.id.month_header)
	TextView mMonthHeader;

	/**
	 * Filled together by populateWeeks, so index i of both lists is the same week;
	 * setCardioLoadStatuses relies on this when it advances one row counter over both.
	 */
	private final List<WeeklyBuildupView> weeklyBuildupViews = new ArrayList<>();
	private final List<WeeklyStatusView> weeklyStatusViews = new ArrayList<>();
	/**
	 * Copies of the last non-empty lists passed to the setters; lookups scan them linearly by
	 * date.
	 */
	private final List<DailyCardioLoadStatus> cardioLoadStatuses = new ArrayList<>();
	private final List<TrainingSessionSnapshot> trainingSessionSnapshots = new ArrayList<>();

	/**
	 * Resolved when the view is constructed, so BaseApplication.instance must already be set by
	 * then.
	 */
	private final UserPreferencesProvider userPreferencesProvider = EntryPointAccessors
		.fromApplication(BaseApplication.instance, UserPreferencesProvider.class);

	/**
	 * Offscreen surface sized to the view in onSizeChanged; the canvas is created once in init and
	 * only re-targeted at each new bitmap.
	 */
	private Bitmap backBitmap;
	private Canvas backCanvas;

	/**
	 * Scratch rectangle reused on every draw instead of being allocated per frame.
	 */
	private Rect clipRect;

	/**
	 * First and last dates covered by the week cells, set by populateWeeks and null until it runs.
	 */
	private LocalDate startDate;
	private LocalDate endDate;

	private float verticalLineWidth;
	private float horizontalLineWidth;

	private Paint dividerPaint;

	private Paint chronicLinePaint;
	private Paint chronicFillPaint;
	private Paint acuteLinePaint;

	/**
	 * False until a non-zero size has produced a bitmap; dispatchDraw skips the overlay while it
	 * is false.
	 */
	private boolean hasBitmap;
	private CardioLoadBuildupPaints style;
	/**
	 * Load value that maps to the top of the graph; 100 until setGraphMaxValue changes it.
	 */
	private float graphMaxValue = 100;

	public MonthlyBuildupView(Context context, CardioLoadBuildupPaints style)
	{
		super(context);

		// Paints taken from the style are kept, because initPaints only builds the ones still
		// null. With no attributes, init does not populate weeks, so the caller must call
		// populateWeeks.
		this.style = style;
		if (this.style != null) {
			dividerPaint = style.getDividerPaint();
			chronicLinePaint = style.getChronicLinePaint();
			chronicFillPaint = style.getChronicFillPaint();
			acuteLinePaint = style.getAcuteLinePaint();
		}
		init(null, 0);
	}

	/**
	 * For each week cell that contains the first of a month, draws a dashed line at that day's
	 * column. The cell's bounds are mapped into this view's coordinates, and x = left + width / 7
	 * × column index + half the line width. For example, a cell at left 280 with width 140, a
	 * month starting at column 3 and a 2 px line give 280 + 60 + 1 = 341. The line stops above the
	 * status row.
	 */
	private void drawWeekDividers()
	{
		for (WeeklyBuildupView buildupView : weeklyBuildupViews)
		{
			if (buildupView.isNewMonthStart())
			{
				int dayOfWeekStartOfNewMonth = buildupView.getDayOfWeekStartOfNewMonth();
				int statusViewHeight = weeklyStatusViews.get(0).getHeight();
				float offset = horizontalLineWidth / 2;

				buildupView.getDrawingRect(clipRect);
				offsetDescendantRectToMyCoords(buildupView, clipRect);
				float startX = clipRect.left + (clipRect.width() / 7f) * dayOfWeekStartOfNewMonth + offset;
				backCanvas.drawLine(startX, 0, startX, backCanvas.getHeight() - statusViewHeight, dividerPaint);
			}
		}
	}

	/**
	 * Plots one point per calendar day at the centre of its column, from the day before startDate
	 * through the day after endDate, so both curves enter from and leave past the view edges.
	 * Column −1, the day before, lands at x = −dayWidth / 2, the same as the start point on the
	 * baseline. y = graphMaxHeight × (1 − load / graphMaxValue): with a 200 px graph, a max of 100
	 * and a load of 25, the point is at 150. Days without a status fall to the baseline.
	 */
	private void drawLoadGraph()
	{
		Path acutePath = new Path();
		Path chronicPath = new Path();

		getDrawingRect(clipRect);

		int headerHeight = mMonthHeader.getHeight();
		// Requires populateWeeks to have run; with no status cells, get(0) throws.
		int statusViewHeight = weeklyStatusViews.get(0).getHeight();
		int graphMaxHeight = backCanvas.getHeight() - headerHeight - statusViewHeight;
		float dayWidth = getDayWidth();
		float startX = -dayWidth / 2;
		acutePath.moveTo(startX, graphMaxHeight);
		chronicPath.moveTo(startX, graphMaxHeight);

		double acuteLoad;
		double chronicLoad;

		int column = -1;
		LocalDate calendarDayDate = startDate.minusDays(1);
		while (calendarDayDate.isBefore(endDate.plusDays(2)))
		{
			DailyCardioLoadStatus dayStatus = findCardioLoadStatus(calendarDayDate);

			if (dayStatus != null)
			{
				acuteLoad = dayStatus.getAcuteCardioLoad();
				// Chronic load is clamped at zero so its point is never below the baseline; acute
				// load is used as it is.
				chronicLoad = Math.max(0, dayStatus.getChronicCardioLoad());
			}
			else
			{
				acuteLoad = 0f;
				chronicLoad = 0f;
			}

			float x = column * dayWidth + dayWidth / 2;
			acutePath.lineTo(x - verticalLineWidth, graphMaxHeight * (1f - (float) acuteLoad / graphMaxValue));
			chronicPath.lineTo(x - verticalLineWidth, graphMaxHeight * (1 - (float) chronicLoad / graphMaxValue));

			++column;
			calendarDayDate = calendarDayDate.plusDays(1);
		}
		// Drops the chronic outline to the baseline past the last point, so close() returns along
		// the baseline and encloses a fillable area.
		chronicPath.lineTo(column * dayWidth, graphMaxHeight);

		// Stroked before close(), so the closing edge back along the baseline gets no outline; the
		// closed path is then filled.
		backCanvas.drawPath(chronicPath, chronicLinePaint);
		chronicPath.close();
		backCanvas.drawPath(chronicPath, chronicFillPaint);
		// Acute line goes last so it sits above the chronic fill.
		backCanvas.drawPath(acutePath, acuteLinePaint);
	}

	/**
	 * Returns the first stored status on that date, or null when none matches.
	 */
	private DailyCardioLoadStatus findCardioLoadStatus(LocalDate localDate)
	{
		for (DailyCardioLoadStatus cardioLoadStatus : cardioLoadStatuses)
		{
			if (cardioLoadStatus.getLocalDate().equals(localDate))
			{
				return cardioLoadStatus;
			}
		}
		return null;
	}

	/**
	 * Computes the cardio load sum of each of the seven days starting from startDate
	 *
	 * @param trimpSnapshots TrainingSessionSnapshots to be summed up, consumed from the front
	 * @param startDate      start date for the buildup
	 * @return Their daily cardio load sums in date order
	 */
	static List<Double> computeRollingLoads(List<TrainingSessionSnapshot> trimpSnapshots, LocalDate startDate)
	{
		// Walks backwards from the week's last day to startDate and only ever looks at the head of
		// the list. While the head falls on the current day, it is removed and added to that day's
		// sum. Otherwise the sum is stored and the walk steps back one day. Snapshots must
		// therefore be newest first, and a head that matches no remaining day leaves every entry
		// behind it uncounted. Each day is stored once, giving seven values, which are then
		// reversed to oldest first. For a Monday start with Sun 30, Sun 20 and Fri 10, the result
		// is [0, 0, 0, 0, 10, 0, 50].
		LocalDate weekEnd = startDate.plusDays(6);
		LocalDate currentDay = new LocalDate(weekEnd);

		List<Double> rollingLoads = new ArrayList<>();

		double currentLoadSum = 0.0;

		// Comparing against the day before startDate makes startDate itself the last day visited.
		while (currentDay.isAfter(startDate.minusDays(1)))
		{
			if (!trimpSnapshots.isEmpty()
				&& DateTimeUtils.toLocalDate(trimpSnapshots.get(0).getDateTime().toString()).isEqual(currentDay))
			{
				TrainingSessionSnapshot trimpSnapshot = trimpSnapshots.remove(0);
				currentLoadSum += trimpSnapshot.getCardioLoad();
			}
			else
			{
				rollingLoads.add(currentLoadSum);
				currentLoadSum = 0.0;
				currentDay = currentDay.minusDays(1);
			}
		}
		Collections.reverse(rollingLoads);
		return rollingLoads;
	}

	/**
	 * Sums the load of every stored snapshot on that date, whatever their order; returns 0 when
	 * none match.
	 */
	private double getDailyCardioLoad(LocalDate date)
	{
		double result = 0;
		for (TrainingSessionSnapshot trainingSessionSnapshot : trainingSessionSnapshots)
		{
			String dateTimeStr = trainingSessionSnapshot.getDateTime().toString();
			LocalDate localDate = DateTimeUtils.toLocalDate(dateTimeStr);
			if (localDate.equals(date))
			{
				result += trainingSessionSnapshot.getCardioLoad();
			}
		}
		return result;
	}

	private void init(AttributeSet attrs, int defStyle)
	{
		Resources resources = getResources();
		// Inflation and binding come first, because populateWeeks below uses the bound layouts.
		LayoutInflater.from(getContext()).inflate(R.layout.monthly_buildup_layout, this, true);
		ButterKnife.bind(this);

		backCanvas = new Canvas();
		clipRect = new Rect();
		// Only attribute-based construction fills the weeks here. A missing date attribute means
		// the current month, and any parse failure falls back to it too.
		if (attrs != null)
		{
			StartDayOfWeek startDayOfWeek = userPreferencesProvider.getUserPreferencesRepository().getStartDayOfWeek();
			final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, ViewStyleables.monthlyBuildupStyleable, defStyle, 0);
			try
			{
				String dateString = a.getString(0);
				LocalDate date = dateString != null ? LocalDate.parse(dateString) : LocalDate.now();
				populateWeeks(date, startDayOfWeek);
			}
			catch (RuntimeException ex)
			{
				AppLogger.error("MonthlyBuildupView", "Parsing of styled attributes failed!", ex);
				populateWeeks(LocalDate.now(), startDayOfWeek);
			}
			finally
			{
				a.recycle();
			}
		}

		// Read before initPaints, which uses horizontalLineWidth for the divider stroke.
		horizontalLineWidth = resources.getDimension(R.dimen.cardio_load_weekly_buildup_horizontal_line_width);
		verticalLineWidth = resources.getDimension(R.dimen.cardio_load_weekly_buildup_vertical_line_width);

		initPaints(resources);
	}

	/**
	 * Builds default paints only for those the style did not supply: a dashed divider, the chronic
	 * outline and fill, and the acute line.
	 */
	private void initPaints(Resources resources)
	{
		if (dividerPaint == null) {
			// DashPathEffect intervals alternate drawn and skipped lengths: 15 on, 8 off.
			float[] intervals = {15, 8};
			dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			dividerPaint.setStrokeWidth(horizontalLineWidth);
			dividerPaint.setPathEffect(new DashPathEffect(intervals, 0));
			dividerPaint.setColor(resources.getColor(R.color.default_black));
		}

		if (chronicLinePaint == null) {
			chronicLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			chronicLinePaint.setStyle(Paint.Style.STROKE);
			chronicLinePaint.setStrokeCap(Paint.Cap.SQUARE);
			chronicLinePaint.setStrokeWidth(resources.getDimension(R.dimen.cardio_load_buildup_black_line_thickness));
			chronicLinePaint.setColor(resources.getColor(R.color.cardio_load_buildup_slightly_transparent_tolerance_color));
		}

		if (chronicFillPaint == null) {
			chronicFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			chronicFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			chronicFillPaint.setStrokeCap(Paint.Cap.SQUARE);
			chronicFillPaint.setStrokeWidth(resources.getDimension(R.dimen.cardio_load_buildup_black_line_thickness));
			chronicFillPaint.setColor(resources.getColor(R.color.cardio_load_buildup_heavily_transparent_tolerance_color));
		}

		if (acuteLinePaint == null) {
			acuteLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			acuteLinePaint.setStyle(Paint.Style.STROKE);
			acuteLinePaint.setStrokeCap(Paint.Cap.SQUARE);
			acuteLinePaint.setStrokeWidth(resources.getDimension(R.dimen.cardio_load_buildup_black_line_thickness));
			acuteLinePaint.setColor(resources.getColor(R.color.cardio_load_buildup_slightly_transparent_strain_color));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		// Children draw first, so the overlay lands on top of the week cells.
		super.dispatchDraw(canvas);
		if (hasBitmap)
		{
			// Clears the previous frame to transparent. Dividers are drawn before the graph, so
			// the graph covers them.
			backBitmap.eraseColor(0);

			// Draw the vertical lines that start a new month
			drawWeekDividers();

			// Draw the graphs for the view
			drawLoadGraph();

			// Now draw the bitmap on the view
			canvas.drawBitmap(backBitmap, 0, 0, null);
		}
	}

	/**
	 * Maps a column index across the whole month to a date: column / 7 picks the week row and
	 * column % 7 the day within it. Column 16 gives the third week's start plus 2 days. Columns
	 * past 7 × weeks − 1 throw from the list lookup.
	 */
	public CardioLoadWithDailyLoad getCardioLoadWithDailyLoad(int column)
	{
		int day = column % 7;
		int row = (int) Math.floor(column / 7f);

		LocalDate currentDate = weeklyBuildupViews.get(row).getWeekStart().plusDays(day);
		double dailyCardioLoad = getDailyCardioLoad(currentDate);

		return new CardioLoadWithDailyLoad(currentDate, dailyCardioLoad, findCardioLoadStatus(currentDate));
	}

	/**
	 * Splits the view width into one column per day of every week, so 700 px over 5 weeks gives 20
	 * px. Returns 0 before any weeks exist.
	 */
	public float getDayWidth()
	{
		float dayWidth;
		if (weeklyBuildupViews.size() > 0)
		{
			dayWidth = getWidth() / (7f * weeklyBuildupViews.size());
		}
		else
		{
			dayWidth = 0f;
		}
		return dayWidth;
	}

	public LocalDate getEndDate()
	{
		return endDate;
	}

	public LocalDate getStartDate()
	{
		return startDate;
	}

	/**
	 * Rebuilds the month from scratch. It clears both layouts and lists and takes the first and
	 * last covered dates from DateOffsetUtils. It then adds one buildup cell and one status cell
	 * per week while the week start is before endDate. The new cells get no loads or levels until
	 * the setters are called again.
	 */
	public void populateWeeks(LocalDate startingDay, StartDayOfWeek startDayOfWeek)
	{
		mWeekLinearLayout.removeAllViews();
		mStatusLinearLayout.removeAllViews();
		weeklyBuildupViews.clear();
		weeklyStatusViews.clear();
		startDate = DateOffsetUtils.getStartOfMonthWeeks(startingDay, startDayOfWeek);
		endDate = DateOffsetUtils.getEndOfMonthWeeks(startingDay, startDayOfWeek);

		LocalDate newMonthDate = new LocalDate(startDate);
		while (newMonthDate.isBefore(endDate))
		{
			WeeklyBuildupView weeklyBuildupView;
			if (style != null) {
				weeklyBuildupView = new WeeklyBuildupView(getContext(), style);
			}
			else {
				weeklyBuildupView = new WeeklyBuildupView(getContext());
			}
			weeklyBuildupView.setWeekStart(newMonthDate);
			weeklyBuildupView.setGraphMaxValue(graphMaxValue);
			// Buildup cells get a fixed width from resources, while status cells below share their
			// row by equal weight.
			weeklyBuildupView.setLayoutParams(new LinearLayout.LayoutParams(
				(int) getResources().getDimension(R.dimen.cardio_load_weekly_buildup_cell_width),
				LinearLayout.LayoutParams.MATCH_PARENT));
			mWeekLinearLayout.addView(weeklyBuildupView);
			weeklyBuildupViews.add(weeklyBuildupView);

			WeeklyStatusView weeklyStatusView;
			if (style != null) {
				weeklyStatusView = new WeeklyStatusView(getContext(), style);
			}
			else {
				weeklyStatusView = new WeeklyStatusView(getContext());
			}
			weeklyStatusView.setWeekStart(newMonthDate);

			LayoutParams layoutParams = new LinearLayout
				.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
			weeklyStatusView.setLayoutParams(layoutParams);
			mStatusLinearLayout.addView(weeklyStatusView);
			weeklyStatusViews.add(weeklyStatusView);

			newMonthDate = newMonthDate.plusWeeks(1);
		}

		// The header names the month of startingDay, not of startDate, which can fall in the
		// previous month; month names come from the default locale.
		DateFormatSymbols symbols = new DateFormatSymbols();
		String[] monthNames = symbols.getMonths();
		String monthName = monthNames[startingDay.getMonthOfYear() - 1];

		String header = monthName + " " + startingDay.getYear();
		mMonthHeader.setText(header);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
	{
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		// The old bitmap is released on every resize; a zero width or height leaves hasBitmap
		// false, so the overlay is skipped.
		if (backBitmap != null && !backBitmap.isRecycled())
		{
			backBitmap.recycle();
			hasBitmap = false;
		}

		if (width > 0 && height > 0)
		{
			backBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			backCanvas.setBitmap(backBitmap);
			hasBitmap = true;
		}
	}

	/**
	 * An empty list is ignored and the previous statuses stay. For each week, the statuses
	 * strictly between the day before weekStart and weekStart + 7 (that is, weekStart through
	 * weekStart + 6) are collected in input order. They are reversed and turned into the level of
	 * the status cell at the same index.
	 */
	public void setCardioLoadStatuses(List<DailyCardioLoadStatus> cardioLoadStatuses)
	{
		if (!cardioLoadStatuses.isEmpty())
		{
			this.cardioLoadStatuses.clear();
			this.cardioLoadStatuses.addAll(cardioLoadStatuses);

			int row = 0;
			for (WeeklyBuildupView view : weeklyBuildupViews)
			{
				LocalDate startDate = view.getWeekStart().minusDays(1);
				LocalDate endDate = view.getWeekStart().plusDays(7);
				List<DailyCardioLoadStatus> weeklyDataList = new ArrayList<>();
				for (DailyCardioLoadStatus status : cardioLoadStatuses)
				{
					LocalDate day = status.getLocalDate();
					if (day.isAfter(startDate) && day.isBefore(endDate))
					{
						weeklyDataList.add(status);
					}
				}
				Collections.reverse(weeklyDataList);

				// row advances with the loop over weeklyBuildupViews, which relies on both lists
				// having the same length and order.
				weeklyStatusViews.get(row++).setCardioLoadLevel(CardioLoadStatusUtils.calculateStatus(weeklyDataList).getLevel());
			}
		}
	}

	/**
	 * Sets new max value for graphs
	 */
	public void setGraphMaxValue(float newMaxValue) {
		// Passed on to every week cell so the bars and the month curve share one scale; invalidate
		// redraws the curve.
		graphMaxValue = newMaxValue;
		for (WeeklyBuildupView weeklyBuildupView : weeklyBuildupViews)
			weeklyBuildupView.setGraphMaxValue(graphMaxValue);
		invalidate();
	}

	/**
	 * An empty list is ignored. Each week gets the snapshots dated within its seven days, kept in
	 * input order, so the input must be newest first for computeRollingLoads. That call consumes
	 * the filtered per-week list, not the stored one.
	 */
	public void setTrainingSessionSnapshots(List<TrainingSessionSnapshot> trainingSessionSnapshots)
	{
		if (!trainingSessionSnapshots.isEmpty())
		{
			this.trainingSessionSnapshots.clear();
			this.trainingSessionSnapshots.addAll(trainingSessionSnapshots);

			for (WeeklyBuildupView view : weeklyBuildupViews)
			{
				LocalDate startDate = view.getWeekStart().minusDays(1);
				LocalDate endDate = view.getWeekStart().plusDays(7);
				List<TrainingSessionSnapshot> weeklyDataList = new ArrayList<>();
				for (TrainingSessionSnapshot snapshot : trainingSessionSnapshots)
				{
					LocalDate day = DateTimeUtils.toLocalDate(snapshot.getDateTime().toString());
					if (day.isAfter(startDate) && day.isBefore(endDate))
					{
						weeklyDataList.add(snapshot);
					}
				}
				view.setCardioLoadDataList(computeRollingLoads(weeklyDataList, view.getWeekStart()));
			}
		}
	}
}
