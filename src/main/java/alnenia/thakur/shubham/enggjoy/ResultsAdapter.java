/*
 * Shows each result string in the platform's one-line row, whose root TextView the results test
 * reads back through getView.
 */
package alnenia.thakur.shubham.enggjoy;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows one list row per result string.
 */
public class ResultsAdapter extends ArrayAdapter<String> {

    public ResultsAdapter(Context context, ArrayList<String> results) {
        super(context, android.R.layout.simple_list_item_1, results);
    }
}
