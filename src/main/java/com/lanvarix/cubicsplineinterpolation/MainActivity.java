package com.lanvarix.cubicsplineinterpolation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    //Variables
    int n;

    /**
     * Coordinates of the points, indexed in ascending x order.
     */
    double x[],y[];

    /**
     * Per-interval cubic coefficients, so piece i is a(x-x[i])^3 + b(x-x[i])^2 + c(x-x[i]) + d.
     */
    double a[], b[], c[], d[];
    /**
     * Interval widths, with h[i] = x[i+1] - x[i]. For x = 1, 2, 4 this gives h = 1, 2.
     */
    double h[];
    /**
     * Second derivative at each point. The first and last entries stay zero.
     */
    double sig[];
    /**
     * Solved second derivatives at the interior points only.
     */
    double sigTemp[];


    EditText numberOfDataPoints;
    Button submitDataPointsNumberCubicSpline;
    Button submitDataPointsCubicSpline;
    GridLayout cubicSplineDataPointsGrid;

    TextView textViewCubicSplineXValue;
    EditText editTextCubicSplineXValue;
    Button submitXValueCubicSpline;
    TextView textViewCubicSplineInterpolatedValue;

    MathView cubicSplineEquations;

    LineChart chart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Set Default value of no. of datapoints
        n=5;

        //Initialize variables
        numberOfDataPoints=(EditText) findViewById(R.id.numberDataPointsCubicSpline);
        submitDataPointsNumberCubicSpline=(Button) findViewById(R.id.submitDataPointsNumberCubicSpline);
        submitDataPointsCubicSpline=(Button) findViewById(R.id.submitDataPointsCubicSpline);
        cubicSplineDataPointsGrid=(GridLayout) findViewById(R.id.cubicSplineDataPointsGrid);

        textViewCubicSplineXValue=(TextView) findViewById(R.id.textViewCubicSplineXValue);
        editTextCubicSplineXValue=(EditText) findViewById(R.id.editTextCubicSplineXValue);
        submitXValueCubicSpline=(Button) findViewById(R.id.submitXValueCubicSpline);
        textViewCubicSplineInterpolatedValue=(TextView) findViewById(R.id.textViewCubicSplineInterpolatedValue);

        //rendering the mathjax equations here
        cubicSplineEquations=(MathView) findViewById(R.id.cubicSplineEquations);
        // Automatic line breaking lets long piece equations wrap inside the view instead of
        // overflowing it.
        cubicSplineEquations.config("MathJax.Hub.Config({\n" +
                "  CommonHTML: { linebreaks: { automatic: true } },\n" +
                "  \"HTML-CSS\": { linebreaks: { automatic: true } },\n" +
                "         SVG: { linebreaks: { automatic: true } }\n" +
                "});");

        chart=(LineChart) findViewById(R.id.cubicSplineChart);
        // An empty text keeps the chart blank until the first spline has been computed.
        chart.setNoDataText("");






        //Set the functionality of Submit buttons here
        //On submitting the number of datapoints a matrix appears where the user enters all the coordinates
        //After all the values are filled, the user clicks the final submission button, after which everything is done with the polynomial
        //and the user is asked to input the value of x to get the interpolated value eventually
        submitDataPointsNumberCubicSpline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check if the entry is valid

                //Checking if entered number of data-points is null or not. If it's null it doesn't carry on with printing the coefficient field matrix.
                if(numberOfDataPoints.getText().toString() == null || numberOfDataPoints.getText().toString().trim().equals("")){
                    Toast.makeText(MainActivity.this,"Input Field is Empty",Toast.LENGTH_LONG).show();
                    YoYo.with(Techniques.Tada).duration(700).repeat(1).playOn(numberOfDataPoints);
                }
                else if(Double.parseDouble(numberOfDataPoints.getText().toString())<2)
                {
                    Toast.makeText(MainActivity.this,"No. of data-points can't be less than 2",Toast.LENGTH_LONG).show();
                    YoYo.with(Techniques.Tada).duration(700).repeat(1).playOn(numberOfDataPoints);
                }

                //If number of data-points entered is more than 30, warn the user not to enter such a high value, as the matrix
                //shown will be too large

                else if(Double.parseDouble(numberOfDataPoints.getText().toString())>30){
                    Toast.makeText(MainActivity.this,"Please try a lower number!",Toast.LENGTH_LONG).show();
                    YoYo.with(Techniques.Tada).duration(700).repeat(1).playOn(numberOfDataPoints);
                }

                else{

                    // n holds the number of intervals, one less than the number of points. For
                    // example, 5 points give n=4 intervals, and every array below is sized from
                    // this.
                    n=Integer.parseInt(numberOfDataPoints.getText().toString())-1;


                    printDataPointsGrid(n+1,2,cubicSplineDataPointsGrid,2000); //Print the table to enter the datapoints
                    submitDataPointsCubicSpline.setVisibility(View.VISIBLE); //Make the submit button visible

                    //Clear the old stuff if the numberofdatapoints are changed
                    cubicSplineEquations.setText("");
                    // The arrays are reallocated below for the new size, so an old plot or set of
                    // equations would no longer match them.
                    chart.clear();


                    //Reinitialize the arrays
                    x=new double[n+1];
                    y=new double[n+1];
                    a=new double[n];
                    b=new double[n];
                    c=new double[n];
                    d=new double[n];
                    h=new double[n];
                    sig=new double[n+1];
                    sigTemp=new double[n-1];

                }
            }
        });

        //After all the data-points have been entered by the user, the final submit button will be pressed and
        //the validation is done, to ensure that no grid is left empty.
        //The arrays of x and y values is created and corresponding results are calculated.
        submitDataPointsCubicSpline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id base 2000 and the shape (n+1 rows by 2 columns) must match the call to
                // printDataPointsGrid.
                if(coeffCheck(n+1,2,2000)) {

                    //Store the values of the grid matrix in the arrays defined in the beginning
                    double storeNum[][];
                    storeNum=storeCoeffMatrix(n+1,2,2000);
                    //Sort the points by their x values, so that every interval runs upward
                    Arrays.sort(storeNum, new Comparator<double[]>() {
                        @Override
                        public int compare(double[] p, double[] q) {
                            return Double.compare(p[0], q[0]);
                        }
                    });

                    for(int i=0;i<n+1;i++)
                    {
                        // Row i of storeNum is point i: column 0 is x and column 1 is
                        // y. The points are sorted by x above.
                        x[i]=storeNum[i][0];
                        y[i]=storeNum[i][1];
                    }

                    //Clear the old stuff if re-submitted
                    cubicSplineEquations.setText("");
                    chart.clear();


                    //Calculate h array
                    for(int i=0;i<n;i++)
                        h[i]=x[i+1]-x[i];

                    //Calculating the second derivatives at each point; sigma0 and sigmaN are taken to be zero
                    sig[0]=0;
                    sig[n]=0;

                    // The system is stored as an augmented matrix: n-1 equations in n-1 unknowns
                    // plus one right-hand column, giving n columns. With 5 points that is 3 rows
                    // by 4 columns.
                    double tempMatrix[][]=new double[n-1][n];

                    //Generate the tridiagonal matrix, and then solve it using Gauss Elimination Method
                    tempMatrix=Math.tridiagonalCubicSplineGen(n,h,y);
                    sigTemp=Math.gaussEliminationLS(n-1,n,tempMatrix);

                    //Calculate the remaining second derivatives at interior points only
                    for(int i=1;i<n;i++)
                    {
                        // sigTemp is indexed from 0 for the first interior point, so its values
                        // shift up by one into sig[1]..sig[n-1].
                        sig[i]=sigTemp[i-1];
                    }

                    //Calculate the coefficients a[], b[], c[] and d[]
                    Math.cSCoeffCalc(n,h,sig,y,a,b,c,d);

                    //Store the interpolating polynomials in string variables
                    String interpolatingPolynomials="";
                    for(int i=0;i<n;i++)
                    {
                        // Each piece is written in powers of (x - x[i]) and is valid only on
                        // [x[i], x[i+1]]. The backslash is doubled so that LaTeX receives \in.
                        interpolatingPolynomials+="$$P_{"+Integer.toString(i)+"}(x) \\in ["+Double.toString(x[i])+","+Double.toString(x[i+1])+"] = "+Double.toString(a[i])+"(x-"+Double.toString(x[i])+")^3+"+Double.toString(b[i])+"(x-"+Double.toString(x[i])+")^2+"+Double.toString(c[i])+"(x-"+Double.toString(x[i])+")+"+Double.toString(d[i])+"$$\n";
                    }

                    //setting the textview having the interpolating polynomials
                    cubicSplineEquations.setText(interpolatingPolynomials);

                    // Make the textViewCubicSplineXValue visible for the user to enter the value of x to calculate the interpolated value
                    textViewCubicSplineXValue.setVisibility(View.VISIBLE);

                    // Make the editTextCubicSplineXValue visible for the user to enter the value of x to calculate the interpolated value
                    editTextCubicSplineXValue.setVisibility(View.VISIBLE);

                    //Make the button to submit x value visible
                    submitXValueCubicSpline.setVisibility(View.VISIBLE);

                    //Make the graph visible
                    chart.setVisibility(View.VISIBLE);

                    //Adding the line Data
                    List<Entry> entries1 = new ArrayList<Entry>();
                    for(int i=0;i<n;i++) {
                        // Each interval is sampled upward from x[i] in steps of 0.01, so an
                        // interval of width 1 gives about 101 samples. Accumulated rounding can make
                        // the last sample fall just short of x[i+1].
                        for (double xVal = x[i]; xVal <= x[i + 1]; xVal+=0.01) {
                            entries1.add(new Entry((float) xVal, (float) (a[i]*(xVal-x[i])*(xVal-x[i])*(xVal-x[i])+b[i]*(xVal-x[i])*(xVal-x[i])+c[i]*(xVal-x[i])+d[i])));
                        }
                    }

                    LineDataSet dataSet1 = new LineDataSet(entries1, "CubicSpline Interpolating Poynomial");

                    //Specify the line data properties
                    //Enable or disable the values
                    dataSet1.setDrawValues(false);
                    dataSet1.setDrawCircles(false);

                    //Line width
                    dataSet1.setLineWidth(2.2f);

                    //Line color
                    dataSet1.setColor(getResources().getColor(R.color.colorAccent));

                    //Adding the data points
                    List<Entry> entries2 = new ArrayList<Entry>();
                    for(int i=0;i<n+1;i++) {
                        entries2.add(new Entry((float) x[i], (float) y[i]));
                    }
                    //Sort the data as per the x values
                    Collections.sort(entries2, new EntryXComparator());
                    LineDataSet dataSet2 = new LineDataSet(entries2, "Given Data-Points");

                    //Specify the data set properties
                    //Hide the line inbetween the data points
                    dataSet2.setLineWidth(0.000001f);
                    //Show the values around each data point
                    dataSet2.setDrawValues(true);
                    //Change the line color
                    dataSet2.setColor(getResources().getColor(R.color.colorPrimaryDark));
                    //Change the circle color
                    dataSet2.setCircleColor(getResources().getColor(R.color.colorPrimaryDark));

                    //Merge all the datasets
                    List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                    dataSets.add(dataSet1); // add the datasets
                    dataSets.add(dataSet2);

                    // create a data object with the datasets
                    LineData lineData = new LineData(dataSets);

                    // set data
                    chart.setData(lineData);

                    //Refresh the graph
                    chart.invalidate();

                    //Set Interaction settings
                    chart.setTouchEnabled(true);
                    chart.setDragEnabled(true);
                    chart.setScaleEnabled(true);
                    chart.setScaleXEnabled(true);
                    chart.setScaleYEnabled(true);
                    chart.setPinchZoom(true);
                    chart.setDoubleTapToZoomEnabled(true);
                    chart.requestFocus();



                }
                else{
                    Toast.makeText(MainActivity.this,"Please enter all data-points",Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Ask the user to input the value of x and output is the interpolated value
        submitXValueCubicSpline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check if the user entered value is empty or not, if it is empty display a warning message. Otherwise calculate the interpolated value and display.
                if(editTextCubicSplineXValue.getText().toString() == null || !editTextCubicSplineXValue.getText().toString().matches(".*[0-9].*")){
                    Toast.makeText(MainActivity.this,"Input Field is Empty",Toast.LENGTH_LONG).show();
                    YoYo.with(Techniques.Tada).duration(700).repeat(1).playOn(editTextCubicSplineXValue);
                }
                else{
                    double xVal=Double.parseDouble(editTextCubicSplineXValue.getText().toString());
                    int xValIndex=0;
                    // Math here is this package's own class, since java.lang.Math has no min or
                    // max over an array. Values outside the smallest and largest x are refused
                    // rather than extrapolated.
                    if(xVal>=Math.min(x) && xVal<=Math.max(x)) {

                        //Check which polynomial has the xval entered
                        for (int i = 0; i < n; i++) {
                            // The last matching interval wins. A value equal to an interior knot
                            // x[i+1] is therefore evaluated with polynomial i+1.
                            if (xVal >= x[i] && xVal <= x[i + 1])
                                xValIndex = i;
                        }
                        // This uses the same cubic form as the chart samples and the displayed
                        // equations.
                        textViewCubicSplineInterpolatedValue.setText("The interpolated value is:\n" + Double.toString(a[xValIndex]*(xVal-x[xValIndex])*(xVal-x[xValIndex])*(xVal-x[xValIndex])+b[xValIndex]*(xVal-x[xValIndex])*(xVal-x[xValIndex])+c[xValIndex]*(xVal-x[xValIndex])+d[xValIndex]));

                    }
                    else{
                        textViewCubicSplineInterpolatedValue.setText("Cannot extrapolate outside the given range.");
                    }
                    //Make the textview visible
                    textViewCubicSplineInterpolatedValue.setVisibility(View.VISIBLE);

                    //Request the focus
                    textViewCubicSplineInterpolatedValue.requestFocus();
                }
            }
        });

    }


    //Defining a function that dynamically prints a GridLayout's grid
    public void printDataPointsGrid(int m, int n, GridLayout grid, int uniqueID){
        //grid points to our main Layout wherein our grid is to be placed
        //m is the number of rows and n is the number of columns.

        grid.removeAllViews();
        grid.setColumnCount(n);
        grid.setRowCount(m);

        // Field ids run row by row from uniqueID. With 3 points the ids are 2000 to 2005, and x2
        // and y2 sit at 2002 and 2003. coeffCheck and storeCoeffMatrix read the fields back by
        // this same numbering, so the same uniqueID must be passed to all three.
        int idCount=uniqueID;
        int fieldIndex=0;
        for(int i = 0; i < m; i++){
            for(int j = 0; j < n; j++){
                final AppCompatEditText coefficient_edit = new AppCompatEditText(this);
                //AppCompatEditText() Constructs a new EditText with the default style for the current Theme.
                coefficient_edit.setId(idCount);
                coefficient_edit.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // This key listener allows both a sign and a decimal point, so negative and
                // fractional coordinates can be typed.
                coefficient_edit.setKeyListener(DigitsKeyListener.getInstance(true, true));

                coefficient_edit.setWidth(200);

                if(j==0){
                coefficient_edit.setHint("x"+String.valueOf(i+1));}
                else{
                    coefficient_edit.setHint("y"+String.valueOf(i+1));
                }

                //Keyboard will have next option if it's not the last field in the grid of coefficients
                //Keyboard will have done option if it's the last grid space
                if(fieldIndex == m*n-1){
                    coefficient_edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
                }
                else{
                    coefficient_edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }
                GridLayout.Spec row =  GridLayout.spec(i);
                GridLayout.Spec col = GridLayout.spec(j, GridLayout.CENTER); //the field is centered in its column j

                GridLayout.LayoutParams lp = new  GridLayout.LayoutParams(row, col);
                coefficient_edit.setLayoutParams(lp);
                grid.addView(coefficient_edit);
                idCount++;
                fieldIndex++;
            }

        }
    }


    public boolean coeffCheck(int row, int col, int uniqueID){
        boolean coeffFilled=true;
        int countCoeff=0;

        EditText tempEditText;

        //Check that none of the coefficient field is empty. The key listener lets only a sign, a
        //decimal point and digits in, so a field that holds a digit holds a number.
        for(int i=uniqueID;i<row*col+uniqueID;i++){
            tempEditText=(EditText)findViewById(i);
            if(tempEditText.getText().toString() == null || !tempEditText.getText().toString().matches(".*[0-9].*")){
                //Do nothing here
            }
            else{
                countCoeff++;
            }
        }
        for(int i=uniqueID;i<row*col+uniqueID;i++) {
            tempEditText = (EditText) findViewById(i);
            if (tempEditText.getText().toString() == null || !tempEditText.getText().toString().matches(".*[0-9].*")) {
                YoYo.with(Techniques.Tada).duration(700).repeat(1).playOn(tempEditText);
            }
        }

        // The grid is accepted only when every one of its row*col fields holds a number.
        if(countCoeff!=row*col) {
            coeffFilled = false;
        }
        return coeffFilled;
    }

    //Function to store the data from the coefficient matrix to a double array
    public double[][] storeCoeffMatrix(int row, int col, int uniqueID){

        ArrayList<String> coeff = new ArrayList<String>();
        EditText tempEditText;

        int counter=0;
        for(int i=uniqueID;i<row*col+uniqueID;i++){
            tempEditText=(EditText) findViewById(i);

            // Strings are collected in id order, which is row-major. This lets the counter below
            // map index k to row k/col and column k%col.
            coeff.add(counter,tempEditText.getText().toString());
            counter++;
        }


        double x[][]=new double[row][col];
        counter=0;

        for(int i=0;i<row;i++)
            for(int j=0;j<col;j++)
            {
                x[i][j]=Double.parseDouble(coeff.get(counter));
                counter++;
            }
        return x;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal=true;
        final String appPackageName=getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object
        // Handle action bar item clicks here.
        switch(item.getItemId()){
            case R.id.action_rate:
                // The market: scheme opens the store app directly. If no app handles it,
                // startActivity throws ActivityNotFoundException and the web page is opened
                // instead.
                final Uri uri_playstore = Uri.parse("market://details?id=" + appPackageName);
                final Uri uri_browser = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                try {
                    Intent rateintent = new Intent(Intent.ACTION_VIEW, uri_playstore);
                    startActivity(rateintent);
                } catch (ActivityNotFoundException e) {
                    Intent rateintent = new Intent(Intent.ACTION_VIEW, uri_browser);
                    startActivity(rateintent);
                }
                break;

            case R.id.action_shareapp:
                String shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Loving this app. Download it from: " + shareBody);
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share App"));
                break;

            case R.id.action_about:
                Intent aboutIntent = new Intent(this, About.class);
                startActivity(aboutIntent);
                break;


            default:
                // Items not handled here are passed to the superclass, whose result is returned.
                returnVal = super.onOptionsItemSelected(item);
                break;
        }
        return returnVal;
    }
}
