package com.renlara.mb.ui;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.renlara.mb.R;

import java.util.List;
import java.util.Map;

/**
 * Binds ItemListActivity's report rows: the value under from[i] goes to the view to[i] of the row.
 */
final class ReportRowAdapter extends SimpleAdapter {
    final ItemListActivity owner;
    final List<Map<String, String>> rows;

    ReportRowAdapter(ItemListActivity owner, Context context, List<Map<String, String>> data, String[] from, int[] to, List<Map<String, String>> rows) {
        super(context, data, R.layout.report_row, from, to);
        this.owner = owner;
        this.rows = rows;
    }
}
