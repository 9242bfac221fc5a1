/*
 * RecyclerView adapter over ReportItem rows. Each bind shows the label joined to the reference,
 * the code parsed as a number and price-formatted, and the title after a status prefix. Tapping a
 * row hands that row's item to the OrderSelectListener given at construction.
 */
package c.s.m.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public final class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
	private Context									context;

	/**
	 * The list is stored as passed, with no copy, so the caller's later changes appear on the next
	 * bind once the adapter is notified.
	 */
	private List<ReportItem>	orders;

	OrderAdapter.OrderSelectListener				listener;

	public OrderAdapter(Context context, List<ReportItem> orders, OrderSelectListener listener) {
		this.context	= context;
		this.orders		= orders;
		this.listener	= listener;
	}

	/**
	 * The view argument is not used; the item is looked up in the list by position when the click
	 * happens.
	 */
	private void notifyItemClicked(int position, View v) {
		this.listener.onOrderSelected(orders.get(position));
	}

	@Override
	public int getItemCount() {
		return orders.size();
	}

	@Override
	public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.gj, parent, false);
		return new OrderViewHolder(v);
	}

	@Override
	public void onBindViewHolder(OrderViewHolder holder, int position) {
		holder.descriptionText.setText(	this.orders.get(position).getLabel() + StringTableDecoder.decodeString(6743) + this.orders.get(position).getReference());

		// A new DecimalFormat is built on every bind, from the same fixed pattern each time.
		NumberFormat priceFormat = new DecimalFormat(StringTableDecoder.decodeString(6744));
		String orderTotal = this.orders.get(position).getCode();
		// getCode must hold numeric text. For example, "1500" formats through the pattern, while
		// an empty or non-numeric string throws NumberFormatException and a null throws
		// NullPointerException.
		double amount = Double.parseDouble(orderTotal);
		holder.priceText.setText(StringTableDecoder.decodeString(6745) + priceFormat.format(amount));
		holder.statusText.setText(StringTableDecoder.decodeString(6746) + this.orders.get(position).getTitle());

		// The lambda captures the position from bind time, so a click reports whatever item sits
		// at that index in the list when it is clicked.
		holder.itemView.setOnClickListener(v -> {
			notifyItemClicked(position, v);
		});
	}

	public class OrderViewHolder extends RecyclerView.ViewHolder {
		private TextView				descriptionText;

		private TextView				statusText;

		private TextView				priceText;

		/**
		 * containerLayout is looked up here but never read by the adapter.
		 */
		private LinearLayout			containerLayout;

		public OrderViewHolder(View view) {
			super(view);
			this.descriptionText	= (TextView) view.findViewById(R.id.a41);
			this.statusText			= (TextView) view.findViewById(R.id.a48);
			this.priceText			= (TextView) view.findViewById(R.id.a46);
			this.containerLayout	= (LinearLayout) view.findViewById(R.id.pz);
		}

	}

	/**
	 * Callback through which a tapped row's ReportItem leaves the adapter.
	 */
	public interface OrderSelectListener {

		void onOrderSelected(ReportItem reportItem);

	}

}
