/*
 * Computes a natural cubic spline in three calls that must come in this order.
 * tridiagonalCubicSplineGen builds the system for the interior second derivatives from the gaps h
 * and the values y. gaussEliminationLS solves that system. cSCoeffCalc then turns the second
 * derivatives into coefficients for each piece. Between the last two calls the caller puts the
 * solution into sig[1..n-1] of an n+1 array whose two ends stay zero. For n pieces, h and a to d
 * hold n entries while y and sig hold n+1; min and max give the range of an array.
 */
package com.lanvarix.cubicsplineinterpolation;

/**
 * The numerical routines behind the natural cubic spline. Inside this package the name Math
 * stands for this class, so java.lang.Math is named in full where it is needed.
 */
public class Math {

    //Generate the augmented (n-1) by n matrix for the interior second derivatives sig[1]..sig[n-1];
    //sig[0] and sig[n] are zero, so their terms drop out and the last column holds the right side
    public static double[][] tridiagonalCubicSplineGen(int n, double h[], double y[]){
        double tempMatrix[][]=new double[n-1][n];
        for(int i=0;i<n-1;i++){
            // Row i is the equation at knot i+1, with sig[i], sig[i+1] and sig[i+2] in columns
            // i-1, i and i+1; the first and last rows lose their outer term because that sig is
            // zero.
            tempMatrix[i][i]=2*(h[i]+h[i+1]);
            if(i>0){
                tempMatrix[i][i-1]=h[i];
            }
            if(i<n-2){
                tempMatrix[i][i+1]=h[i+1];
            }
            tempMatrix[i][n-1]=6*((y[i+2]-y[i+1])/h[i+1]-(y[i+1]-y[i])/h[i]);
        }
        return tempMatrix;
    }

    //Solve the augmented system of m rows and n=m+1 columns by Gauss elimination with partial pivoting
    public static double[] gaussEliminationLS(int m, int n, double a[][]){
        // With m=0 no loop runs and an empty array comes back, which is the two-point case.
        double x[]=new double[m];
        for(int i=0;i<m-1;i++){
            //Bring up the row with the largest pivot
            for(int k=i+1;k<m;k++){
                if(java.lang.Math.abs(a[i][i])<java.lang.Math.abs(a[k][i])){
                    // Rows are swapped and reduced in place, so the caller's matrix is changed.
                    double temp[]=a[i];
                    a[i]=a[k];
                    a[k]=temp;
                }
            }
            //Eliminate the entries below the pivot
            for(int k=i+1;k<m;k++){
                double term=a[k][i]/a[i][i];
                for(int j=0;j<n;j++){
                    a[k][j]=a[k][j]-term*a[i][j];
                }
            }
        }
        //Back-substitution
        for(int i=m-1;i>=0;i--){
            x[i]=a[i][n-1];
            // j stops before column n-1 because that column holds the right side.
            for(int j=i+1;j<n-1;j++){
                x[i]=x[i]-a[i][j]*x[j];
            }
            x[i]=x[i]/a[i][i];
        }
        return x;
    }

    //Calculate the coefficients of each piece a[i](x-x[i])^3+b[i](x-x[i])^2+c[i](x-x[i])+d[i]
    public static void cSCoeffCalc(int n, double h[], double sig[], double y[], double a[], double b[], double c[], double d[]){
        for(int i=0;i<n;i++){
            a[i]=(sig[i+1]-sig[i])/(6*h[i]);
            b[i]=sig[i]/2;
            // Example with h=2, y=1 and 5, and sig all zero: c=(5-1)/2=2, d=1, a=b=0, which is a
            // straight line.
            c[i]=(y[i+1]-y[i])/h[i]-h[i]*(2*sig[i]+sig[i+1])/6;
            d[i]=y[i];
        }
    }

    public static double min(double values[]){
        // An empty array throws ArrayIndexOutOfBoundsException here, and max does the same.
        double min=values[0];
        for(int i=1;i<values.length;i++){
            if(values[i]<min){
                min=values[i];
            }
        }
        return min;
    }

    public static double max(double values[]){
        double max=values[0];
        for(int i=1;i<values.length;i++){
            if(values[i]>max){
                max=values[i];
            }
        }
        return max;
    }
}
