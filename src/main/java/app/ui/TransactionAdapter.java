package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlara.mb.R;

import java.util.List;

/**
 * RecyclerView adapter over the CustomerDetails rows of one order: each row shows every field the
 * rows expose. The list is held by reference.
 */
public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.RowHolder> {

    /**
     * Handed in by the list screen; the rows call nothing on it.
     */
    public interface ItemListener {
    }

    private final Context context;
    private final List<CustomerDetails> items;
    final ItemListener listener;

    public TransactionAdapter(Context context, List<CustomerDetails> items, ItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.row_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        CustomerDetails item = items.get(position);
        holder.reference.setText(item.getReferenceNumber());
        holder.account.setText(item.getAccountName());
        holder.merchant.setText(item.getMerchantName());
        holder.merchantCode.setText(item.getMerchantCode());
        holder.terminal.setText(item.getTerminalId());
        holder.channel.setText(item.getChannel());
        holder.currency.setText(item.getCurrency());
        holder.message.setText(item.getMessage());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView reference;
        final TextView account;
        final TextView merchant;
        final TextView merchantCode;
        final TextView terminal;
        final TextView channel;
        final TextView currency;
        final TextView message;

        RowHolder(View view) {
            super(view);
            reference = view.findViewById(R.id.order_reference);
            account = view.findViewById(R.id.order_account);
            merchant = view.findViewById(R.id.order_merchant);
            merchantCode = view.findViewById(R.id.order_merchant_code);
            terminal = view.findViewById(R.id.order_terminal);
            channel = view.findViewById(R.id.order_channel);
            currency = view.findViewById(R.id.order_currency);
            message = view.findViewById(R.id.order_message);
        }
    }
}
