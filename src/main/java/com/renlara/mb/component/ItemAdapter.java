/*
 * Turns a list of Transaction objects into one list row each. A row shows the code, phone,
 * formatted date, email, prefixed start time, amount and label. The label given to the constructor
 * prefixes every amount. When its trimmed value equals one particular decoded string, another
 * decoded string is shown in its place.
 */
package com.renlara.mb.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.Transaction;

import com.renlara.mb.R;
import com.renlara.mb.util.CurrencyFormatter;
import com.renlara.mb.util.DateFormatter;

import io.codec.StringTableDecoder;

import java.util.List;

public final class ItemAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Must be non-null. Its size is the row count, and positions index straight into it.
	 */
	private List<Transaction> items;
	private String label;
	
	public ItemAdapter(List<Transaction> items, String label, Context context) {
		this.items = items;
		this.context = context;
		this.label = label;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Each row id comes from the transaction's own id rather than its position.
		return items.get(position).getId();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Transaction mt = items.get(position);
		// Each call inflates a new row. Passing parent with attachToRoot false lets the row take
		// layout params from the list without being attached to it.
		LinearLayout itemView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.gu, parent, false);
		((TextView)itemView.findViewById(R.id.a31)).setText(mt.getCode());
		((TextView)itemView.findViewById(R.id.by)).setText(mt.getPhone());
		((TextView)itemView.findViewById(R.id.bz)).setText(DateFormatter.forPattern(StringTableDecoder.decodeString(9798)).format(mt.getDate()));
		((TextView)itemView.findViewById(R.id.c0)).setText(mt.getEmail());
		((TextView)itemView.findViewById(R.id.gh)).setText(StringTableDecoder.decodeString(9799)+DateFormatter.forPattern(StringTableDecoder.decodeString(9800)).format(mt.getStartTime()));
		// The label is trimmed only for the comparison. When no swap happens it is shown as given,
		// including any spaces.
		String paymentMethodLabel = label;
		if(label.trim().equals(StringTableDecoder.decodeString(9801))){
			paymentMethodLabel = StringTableDecoder.decodeString(9802);
		}
		((TextView)itemView.findViewById(R.id.c1)).setText(paymentMethodLabel+StringTableDecoder.decodeString(9803)+CurrencyFormatter.format(mt.getAmount()));
		((TextView)itemView.findViewById(R.id.c2)).setText(mt.getLabel());
		
		return itemView;
	}

}
