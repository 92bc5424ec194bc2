/*
 * Drives MainActivity through Robolectric as a user would: it types into EditTexts, clicks
 * buttons, then checks toasts, visibility, the equation text, the chart data and the intents that
 * menu items start. The helpers build on each other. submitPoints calls submitCount first so that
 * the point fields exist before it fills them, and interpolate only gives a result after points
 * are submitted. Point fields are found by ids counting up from 2000 in x1, y1, x2, y2 order.
 * Tests that try several bad inputs call start() again for each one, so the grid, toasts or views
 * left by one try never decide the next.
 */
package com.lanvarix.cubicsplineinterpolation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import io.github.kexanie.library.MathView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The web form of the store link: rate starts it when the market link cannot be opened, and
     * the share text must contain it.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.lanvarix.cubicsplineinterpolation";

    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any test touches them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void submitCount(String count) {
        ((EditText) activity.findViewById(R.id.numberDataPointsCubicSpline)).setText(count);
        activity.findViewById(R.id.submitDataPointsNumberCubicSpline).performClick();
    }

    /**
     * Values alternate x and y, so six strings ask for 3 points, and field 2000+i receives
     * values[i].
     */
    private void submitPoints(String... values) {
        submitCount(String.valueOf(values.length / 2));
        for (int i = 0; i < values.length; i++) {
            ((EditText) activity.findViewById(2000 + i)).setText(values[i]);
        }
        activity.findViewById(R.id.submitDataPointsCubicSpline).performClick();
    }

    private String interpolate(String x) {
        ((EditText) activity.findViewById(R.id.editTextCubicSplineXValue)).setText(x);
        activity.findViewById(R.id.submitXValueCubicSpline).performClick();
        // Gives the result text only; refused input shows up as a toast, which callers read
        // separately.
        return ((TextView) activity.findViewById(R.id.textViewCubicSplineInterpolatedValue)).getText().toString();
    }

    private Menu menu() {
        // onCreateOptionsMenu needs a Menu to inflate into, and a PopupMenu supplies one; the
        // chart view serves only as its anchor.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.cubicSplineChart)).getMenu();
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    private Intent select(int id) {
        activity.onOptionsItemSelected(menu().findItem(id));
        // Gives the intent that the item passed to startActivity, or null if it started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsWithItsViewsAndMenu() {
        assertNotNull(activity.cubicSplineDataPointsGrid);
        assertNotNull(activity.cubicSplineEquations);
        assertNotNull(activity.chart);
        assertNotNull(activity.textViewCubicSplineInterpolatedValue);
        Menu menu = menu();
        assertEquals(3, menu.size());
        assertNotNull(menu.findItem(R.id.action_rate));
        assertNotNull(menu.findItem(R.id.action_shareapp));
        assertNotNull(menu.findItem(R.id.action_about));
    }

    @Test
    public void countBuildsTheGridOrWarns() {
        submitCount("3");
        // Three points give six fields, one x and one y per row of the two-column grid.
        assertEquals(6, activity.cubicSplineDataPointsGrid.getChildCount());
        assertEquals(2, activity.cubicSplineDataPointsGrid.getColumnCount());
        String[] hints = {"x1", "y1", "x2", "y2", "x3", "y3"};
        for (int i = 0; i < hints.length; i++) {
            EditText field = (EditText) activity.cubicSplineDataPointsGrid.getChildAt(i);
            assertEquals(2000 + i, field.getId());
            assertEquals(hints[i], field.getHint().toString());
        }
        assertEquals(View.VISIBLE, activity.submitDataPointsCubicSpline.getVisibility());

        // Each pair is the typed count and the toast it must raise, and then no fields appear and
        // the submit button stays hidden.
        String[][] refused = {{"", "Input Field is Empty"}, {"0", "No. of data-points can't be less than 2"},
                {"1", "No. of data-points can't be less than 2"},
                {"31", "Please try a lower number!"}};
        for (String[] count : refused) {
            start();
            submitCount(count[0]);
            assertEquals(count[1], ShadowToast.getTextOfLatestToast());
            assertEquals(0, activity.cubicSplineDataPointsGrid.getChildCount());
            assertEquals(View.GONE, activity.submitDataPointsCubicSpline.getVisibility());
        }
    }

    @Test
    public void pointsGiveTheSplineEquationsAndChart() {
        // Points (0,0), (1,1) and (2,0) give two pieces, so there are two equation lines, and data
        // set 1 holds one entry per point.
        submitPoints("0", "0", "1", "1", "2", "0");
        String equations = ((MathView) activity.findViewById(R.id.cubicSplineEquations)).getText();
        assertEquals(2, equations.split("\n").length);
        assertTrue(equations.startsWith("$$P_{0}(x) \\in [0.0,1.0] = "));
        assertTrue(equations.contains("$$P_{1}(x) \\in [1.0,2.0] = "));
        LineChart chart = activity.findViewById(R.id.cubicSplineChart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals(2, chart.getData().getDataSets().size());
        assertEquals(3, chart.getData().getDataSets().get(1).getEntries().size());
        assertEquals(View.VISIBLE, activity.editTextCubicSplineXValue.getVisibility());
        assertEquals(View.VISIBLE, activity.submitXValueCubicSpline.getVisibility());

        // None of "", "-" or "." parses as a number, so the middle y aborts the whole submission
        // and the equations stay empty.
        for (String notANumber : new String[] {"", "-", "."}) {
            start();
            submitPoints("0", "0", "1", notANumber, "2", "0");
            assertEquals("Please enter all data-points", ShadowToast.getTextOfLatestToast());
            assertEquals("", ((MathView) activity.findViewById(R.id.cubicSplineEquations)).getText());
            assertEquals(View.GONE, activity.editTextCubicSplineXValue.getVisibility());
        }
    }

    @Test
    public void interpolatesInsideTheRangeOnly() {
        submitPoints("0", "0", "1", "1", "2", "0");
        // Traced through Math: sig1 = -12/4 = -3, so piece 0 has a=-0.5, b=0, c=1.5, d=0. At x=0.5
        // this gives -0.0625 + 0.75 = 0.6875.
        assertEquals("The interpolated value is:\n0.6875", interpolate("0.5"));
        // 2.5 lies beyond the last knot at 2, so no value is computed.
        assertEquals("Cannot extrapolate outside the given range.", interpolate("2.5"));
        interpolate("");
        assertEquals("Input Field is Empty", ShadowToast.getTextOfLatestToast());
        // A lone minus sign is refused with the same toast as an empty field.
        interpolate("-");
        assertEquals("Input Field is Empty", ShadowToast.getTextOfLatestToast());

        start();
        // The same points given out of x order must give the same first piece, value and chart
        // start, so the activity orders the points by x before solving.
        submitPoints("1", "1", "2", "0", "0", "0");
        assertTrue(activity.cubicSplineEquations.getText().startsWith("$$P_{0}(x) \\in [0.0,1.0] = "));
        assertEquals("The interpolated value is:\n0.6875", interpolate("0.5"));
        assertEquals(0, activity.chart.getData().getDataSets().get(0).getEntries().get(0).getX(), 0);
    }

    @Test
    public void rateOpensTheStoreOrItsWebPage() {
        Intent rate = select(R.id.action_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.lanvarix.cubicsplineinterpolation", rate.getDataString());

        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // nothing resolves. The market link has no handler, so rate must fall back to the web
        // page, which the browser ResolveInfo below makes resolvable.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "browser";
        handler.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browser, handler);
        assertEquals(STORE_PAGE, select(R.id.action_rate).getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() {
        // Share wraps a plain-text ACTION_SEND in a chooser titled "Share App".
        Intent chooser = select(R.id.action_shareapp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));
    }

    @Test
    public void aboutOpensItsScreen() {
        Intent about = select(R.id.action_about);
        assertEquals(About.class.getName(), about.getComponent().getClassName());
        About screen = Robolectric.buildActivity(About.class, about).setup().get();
        // The first child of android.R.id.content is the root of activity_about, which is expected
        // to be the TextView with about_text.
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.about_text), text.getText().toString());
    }
}
