/*
 * Click handler created for each bound row. It takes the record at its saved position from the
 * adapter's list and passes it to the adapter's selection listener.
 */
package c.s.m.a;

import android.view.View;

final class TransactionClickListener implements View.OnClickListener {
	final TransactionAdapter2	owner;

	final int					position;

	TransactionClickListener(TransactionAdapter2 transactionAdapter, int index) {
		owner = transactionAdapter;
		position = index;
	}

	@Override
	public final void onClick(View view) {
		// Both the list and the listener are read at click time, so an index no longer in range
		// throws.
		owner.listener.onTransactionSelected(owner.transactions.get(position));
	}
}
