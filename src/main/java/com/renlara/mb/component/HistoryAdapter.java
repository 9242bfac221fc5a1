/*
 * List adapter that turns each Transaction into a row showing phone, formatted date, formatted
 * amount and label, with the code view filled but hidden. Row ids come from each transaction's own
 * id, not its position. The list is kept as passed, not copied.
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

import java.text.SimpleDateFormat;
import java.util.List;

public final class HistoryAdapter extends BaseAdapter
{
	private List<Transaction> items;
	private Context context;
	
	public HistoryAdapter(List<Transaction> items, Context context)
	{
		this.items = items;
		this.context = context;
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return (Transaction) items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Uses the transaction id, so a row keeps its id even if its position changes.
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent)
	{
		Transaction tx = items.get(position);

		LayoutInflater inflater = LayoutInflater.from(context);
		// Each call inflates a fresh row and ignores the recycled view v. Passing parent with
		// false gives the row its layout params without attaching it.
		LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.cw, parent, false);
		
		TextView label = (TextView) ll.findViewById(R.id.a31);
		label.setText(tx.getCode());
		// The code is set, but GONE removes the view from layout, so it takes no space.
		label.setVisibility(View.GONE);
		
		TextView phone = (TextView) ll.findViewById(R.id.by);
		phone.setText(tx.getPhone());
		
		TextView date = (TextView) ll.findViewById(R.id.bz);
		// A new SimpleDateFormat is built from the pattern for every row that is drawn.
		SimpleDateFormat sdf = DateFormatter.createFormat(StringTableDecoder.decodeString(9797));
		date.setText(sdf.format(tx.getDate()));
		
		TextView amount = (TextView) ll.findViewById(R.id.au);
		amount.setText(CurrencyFormatter.format(tx.getAmount()));
		
		TextView description = (TextView) ll.findViewById(R.id.a06);
		description.setText(tx.getLabel());
		
		return ll;
	}
}
