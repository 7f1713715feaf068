/*
 * Holds the project key as a mutable static string that defaults to "tem".
 */
package com.template.android.base;

public class Project {
    public static String projectKey = "tem";


}
