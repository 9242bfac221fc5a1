/*
 * RecyclerView adapter for ItemRecord rows. Each bind fills the title from the description and the
 * subtitle from the category joined to the reference. It shows the label parsed as a number and
 * price-formatted, the status after a prefix, and a fixed action text. A row click goes to a
 * TransactionClickListener that holds the bound position, looks up the record and passes it to the
 * listener.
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

/**
 * Binds ItemRecord rows. Taps reach TransactionSelectListener through TransactionClickListener.
 */
public final class TransactionAdapter2 extends RecyclerView.Adapter<TransactionAdapter2.TransactionViewHolder> {
	private Context context;
	/**
	 * The list is package-visible so that TransactionClickListener can read it directly at click
	 * time.
	 */
	List<ItemRecord> transactions;
	/**
	 * The listener is package-visible so that TransactionClickListener can call it.
	 */
	TransactionAdapter2.TransactionSelectListener listener;

	public TransactionAdapter2(Context context, List<ItemRecord> transactions, TransactionSelectListener listener) {
		this.context		= context;
		this.transactions	= transactions;
		this.listener		= listener;
	}

	@Override
	public int getItemCount() {
		return transactions.size();
	}

	@Override
	public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.dd, parent, false);
		return new TransactionViewHolder(v);
	}

	@Override
	public void onBindViewHolder(TransactionViewHolder holder, int position) {
		holder.titleText.setText(this.transactions.get(position).getDescription());
		holder.subtitleText.setText(this.transactions.get(position).getCategory() + StringTableDecoder.decodeString(6867) + this.transactions.get(position).getReference());

		NumberFormat priceFormat = new DecimalFormat(StringTableDecoder.decodeString(6868));
		String orderTotal = this.transactions.get(position).getLabel();
		// getLabel must hold numeric text. For example, "2500.5" formats through the pattern,
		// while empty or non-numeric text throws NumberFormatException during bind.
		double amount = Double.parseDouble(orderTotal);
		holder.amountText.setText(StringTableDecoder.decodeString(6869) + priceFormat.format(amount));
		holder.statusText.setText(StringTableDecoder.decodeString(6870) + this.transactions.get(position).getStatus());
		holder.actionText.setText(StringTableDecoder.decodeString(6871));

		// Each bind sets a new listener, which replaces the one on a recycled view, so every click
		// uses the position from the most recent bind.
		holder.itemView.setOnClickListener(new TransactionClickListener(this, position));
	}

	/**
	 * Its views are looked up once per inflated row and reused across every later bind of that
	 * row.
	 */
	final class TransactionViewHolder extends RecyclerView.ViewHolder {
		private TextView		titleText;

		private TextView		subtitleText;

		private TextView		statusText;

		private TextView		amountText;

		private LinearLayout	containerLayout;

		private TextView		actionText;

		public TransactionViewHolder(View view) {
			super(view);
			this.titleText			= (TextView) view.findViewById(R.id.a3u);
			this.subtitleText		= (TextView) view.findViewById(R.id.a40);
			this.statusText			= (TextView) view.findViewById(R.id.a47);
			this.amountText			= (TextView) view.findViewById(R.id.a45);
			// containerLayout is looked up but never read by the adapter.
			this.containerLayout	= (LinearLayout) view.findViewById(R.id.pz);
			this.actionText			= (TextView) view.findViewById(R.id.bt);
		}
	}

	/**
	 * Callback through which a tapped row's ItemRecord leaves the adapter.
	 */
	public interface TransactionSelectListener {

		void onTransactionSelected(ItemRecord orderData);

	}
}
