/*
 * Static shared state, one mutable quote list and a preferences name, visible to every class in
 * the process.
 */
package com.zaldavia.gujaratistatus.utility;

import com.zaldavia.gujaratistatus.Model.GujaratiQuote;

import java.util.ArrayList;
import java.util.List;

public class Global {
    public static List<GujaratiQuote> quoteList = new ArrayList<GujaratiQuote>();
    public static String sharedPreferences = "LoveGujaratiShayari";
}
