/*
 * Draws one week as seven columns. Transparent horizontal grid lines and edge lines are cut into a
 * background colour, and each day whose load is above 0.5 gets a red bar topped by a dot.
 * Everything is painted on an offscreen bitmap sized in onSizeChanged and copied to the view in
 * onDraw. The owner supplies the week start, the seven daily loads (oldest first) and the scale
 * maximum through setters that each trigger a redraw. It reads isNewMonthStart and
 * getDayOfWeekStartOfNewMonth to place month dividers.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.CardioLoadBuildupPaints;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.ViewStyleables;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateOffsetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import userdata.UserData2;

import org.joda.time.LocalDate;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class WeeklyBuildupView extends View
{
	@EntryPoint
	@InstallIn(SingletonComponent.class)
	public interface UserPreferencesProvider
	{
		UserPreferencesRepository getUserPreferencesRepository();
	}

	/**
	 * Resolved at construction; its repository is read only on the attribute path of init.
	 */
	private final UserPreferencesProvider userPreferencesProvider = EntryPointAccessors
		.fromApplication(BaseApplication.instance, UserPreferencesProvider.class);
	/**
	 * Number of horizontal grid lines: 20 by default and at most 100. gridLinePoints holds four
	 * floats (x0, y0, x1, y1) per line for drawLines.
	 */
	private int gridLineCount;
	private float verticalLineWidth;

	private Canvas backCanvas;
	private Bitmap backBitmap;

	private Paint clearLinePaint;
	private Paint clearVerticalPaint;
	private Paint barPaint;
	private Paint dotPaint;

	private float trimpDotRadius;
	private float[] gridLinePoints;
	private boolean hasBitmap;

	private LocalDate weekStart;

	/**
	 * Daily loads for the seven columns, oldest first; starts empty, so a cell without data draws
	 * only its grid.
	 */
	private List<Double> trimpValues;
	/**
	 * Read from UserData2 only on the attribute path; otherwise it stays 0 until setGraphMaxValue
	 * is called.
	 */
	private float graphMaxValue;  // whole scale max value
	private int backgroundColor;

	/**
	 * Without attributes, the grid has 20 lines and the week starts today until setWeekStart is
	 * called.
	 */
	public WeeklyBuildupView(Context context)
	{
		super(context);
		init(null, 0);
	}

	/**
	 * Fills the bitmap with the background colour, then CLEAR-mode paints punch transparent lines
	 * into it so whatever lies behind shows through. With a 200 px height and 20 lines, the step
	 * is 10 and lines sit at 0, 10 … 190, none at the bottom edge. The two vertical lines are
	 * inset by half their width so the whole stroke stays inside the bitmap.
	 */
	private void drawGrid()
	{
		backCanvas.drawColor(backgroundColor);
		// Float division keeps the step exact, so the lines spread evenly over the height.
		float step = backCanvas.getHeight() / (float) gridLineCount;
		for (int line = 0; line < gridLineCount; ++line)
		{
			gridLinePoints[4 * line] = 0;
			gridLinePoints[4 * line + 1] = line * step;
			gridLinePoints[4 * line + 2] = backCanvas.getWidth();
			gridLinePoints[4 * line + 3] = line * step;
		}
		backCanvas.drawLines(gridLinePoints, clearLinePaint);
		backCanvas.drawLine(verticalLineWidth / 2, 0, verticalLineWidth / 2, backCanvas.getHeight(), clearVerticalPaint);
		backCanvas.drawLine(backCanvas.getWidth() - verticalLineWidth / 2, 0, backCanvas.getWidth() - verticalLineWidth / 2, backCanvas.getHeight(),
			clearVerticalPaint);
	}

	// Draws a bar topped by a dot for each day with cardio load
	private void drawTrimpBars()
	{
		// Each day takes a seventh of the width. On a 140 px by 200 px cell with a max of 100, day
		// 3 is centred at 3 × 20 + 10 = 70, and a load of 40 puts its dot at 200 × (1 − 0.4) =
		// 120.
		float columnWidth = backCanvas.getWidth() / 7f;
		float yPos;
		float center;
		int index = 0;
		for (double dayTrimp : trimpValues)
		{
			// Loads of 0.5 or less draw nothing, leaving that column empty.
			if (dayTrimp > 0.5f)
			{
				center = (index * columnWidth) + (columnWidth / 2f);
				yPos = (float) ((backCanvas.getHeight() * (1f - (dayTrimp / graphMaxValue))));
				backCanvas.drawLine(center, backCanvas.getHeight(), center, yPos, barPaint);
				backCanvas.drawCircle(center, yPos, trimpDotRadius, dotPaint);
			}
			index++;
		}
	}

	/**
	 * The attribute path reads the grid count and a date whose week start is used, falling back to
	 * 20 lines and the current week on any parse error. Both paths then size the grid buffer and
	 * load dimensions, colours and paints.
	 */
	private void init(AttributeSet attrs, int defStyle)
	{
		if (attrs != null)
		{
			StartDayOfWeek startDayOfWeek = userPreferencesProvider.getUserPreferencesRepository().getStartDayOfWeek();
			final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, ViewStyleables.weeklyBuildupStyleable, defStyle, 0);
			graphMaxValue = UserData2.getInstance().getGraphMaxValue();
			try
			{
				gridLineCount = a.getInteger(1, 20);
				if (gridLineCount > 100)
				{
					gridLineCount = 100;
					AppLogger.warning("WeeklyBuildupView",
						String.format(Locale.getDefault(), "Background grid is capped to %d units.",
							100));
				}
				String dateString = a.getString(0);
				LocalDate date = dateString != null ? LocalDate.parse(dateString) : LocalDate.now();
				weekStart = DateOffsetUtils.getWeekStart(date, startDayOfWeek);
			}
			catch (RuntimeException ex)
			{
				AppLogger.error("WeeklyBuildupView", "Error parsing styled attributes!", ex);
				gridLineCount = 20;
				weekStart = DateOffsetUtils.getWeekStart(LocalDate.now(), startDayOfWeek);
			}
			finally
			{
				a.recycle();
			}
		}
		else
		{
			gridLineCount = 20;
			weekStart = LocalDate.now();
		}

		// Allocated after gridLineCount is final, because drawGrid writes exactly four entries per
		// line.
		gridLinePoints = new float[gridLineCount * 4];

		trimpValues = new ArrayList<>();

		backCanvas = new Canvas();

		Resources res = getResources();
		verticalLineWidth = res.getDimension(R.dimen.cardio_load_weekly_buildup_vertical_line_width);
		trimpDotRadius = res.getDimension(R.dimen.cardio_load_weekly_buildup_trimp_dot_radius);
		backgroundColor = res.getColor(R.color.cardio_load_buildup_fullscreen_graph_week_background_color);

		initPaints(res);
	}

	private void initPaints(Resources res)
	{
		// Only paints the style did not supply are created, so the style constructor's paints
		// survive init.
		if (clearLinePaint == null) {
			clearLinePaint = new Paint();
			clearLinePaint.setStrokeWidth(res.getDimension(R.dimen.cardio_load_weekly_buildup_horizontal_line_width));
			clearLinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		}

		if (clearVerticalPaint == null) {
			clearVerticalPaint = new Paint();
			clearVerticalPaint.setStrokeWidth(verticalLineWidth);
			clearVerticalPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		}

		if (barPaint == null) {
			barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			barPaint.setStrokeCap(Paint.Cap.BUTT);
			barPaint.setStrokeWidth(res.getDimension(R.dimen.cardio_load_weekly_buildup_horizontal_line_width));
			barPaint.setColor(res.getColor(R.color.polar_red));
		}

		if (dotPaint == null) {
			dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			dotPaint.setStrokeCap(Paint.Cap.BUTT);
			dotPaint.setStrokeWidth(res.getDimension(R.dimen.cardio_load_buildup_trimp_bar_thickness));
			dotPaint.setColor(res.getColor(R.color.polar_red));
		}
	}

	/**
	 * True when the week contains the first of a month: either it starts on day 1, or the day of
	 * month drops within the next six days, as from the 29th to the 4th.
	 */
	public boolean isNewMonthStart()
	{
		// First day of a month isn't necessarily the week start.
		if (weekStart.getDayOfMonth() == 1 || weekStart.dayOfMonth().get() > weekStart
			.plusDays(6).dayOfMonth().get())
		{
			return true;
		}
		return false;
	}

	/**
	 * Column index where the new month begins, counting the days left in weekStart's month from
	 * weekStart on. A week starting on the 29th of a 31-day month gives 31 − 29 + 1 = 3, so the
	 * 1st is the fourth column. Meaningful only when isNewMonthStart is true; otherwise the value
	 * can exceed 6.
	 */
	public int getDayOfWeekStartOfNewMonth()
	{
		if (weekStart.getDayOfMonth() == 1)
		{
			return 0;
		}
		return weekStart.dayOfMonth().getMaximumValue() - weekStart.getDayOfMonth() + 1;
	}

	public LocalDate getWeekStart()
	{
		return weekStart;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (hasBitmap)
		{
			// Cleared to transparent each frame before the grid and bars are redrawn.
			backBitmap.eraseColor(0);

			drawGrid();
			drawTrimpBars();

			// Now draw the bitmap on the view
			canvas.drawBitmap(backBitmap, 0, 0, null);
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
	{
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		// The old bitmap is released on each resize; a zero dimension leaves hasBitmap false and
		// onDraw draws nothing of its own.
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

	public void setCardioLoadDataList(List<Double> trimpValues)
	{
		// Keeps the given list itself and redraws; values map to columns in list order.
		this.trimpValues = trimpValues;
		invalidate();
	}

	/**
	 * Set maximum value for graphs
	 */
	public void setGraphMaxValue(float newMaxValue) {
		graphMaxValue = newMaxValue;
		invalidate();
	}

	public void setWeekStart(LocalDate weekStart)
	{
		this.weekStart = new LocalDate(weekStart);
		invalidate();
	}

	public WeeklyBuildupView(Context context, CardioLoadBuildupPaints style)
	{
		super(context);

		// Paints are taken from the style before init, so initPaints leaves them alone; style must
		// not be null here.
		barPaint = style.getBarPaint();
		dotPaint = style.getDotPaint();
		clearLinePaint = style.getClearLinePaint();
		clearVerticalPaint = style.getClearVerticalPaint();
		init(null, 0);
	}
}
