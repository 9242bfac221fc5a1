package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.s.m.a.ItemRecord;

import com.renlara.mb.R;

import java.util.List;

/**
 * Binds ItemRecord rows, one description each. Tapping the text opens it in WebViewActivity
 * (DetailOpenListener); tapping the row reaches ItemPositionClickListener.
 */
public final class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {
	Context								context;

	List<ItemRecord>					items;

	ContentAdapter.ContentItemListener	listener;

	public ContentAdapter(Context context, List<ItemRecord> items, ContentItemListener listener) {
		this.context	= context;
		this.items		= items;
		this.listener	= listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.content_row, parent, false);
		return new ContentViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ContentViewHolder holder, int position) {
		holder.contentView.setText(items.get(position).getDescription());
		holder.contentView.setOnClickListener(new DetailOpenListener(this, holder));
		holder.itemView.setOnClickListener(new ItemPositionClickListener(this, position));
	}

	public class ContentViewHolder extends RecyclerView.ViewHolder {
		TextView	contentView;

		public ContentViewHolder(View view) {
			super(view);
			this.contentView = (TextView) view.findViewById(R.id.content_text);
		}
	}

	/**
	 * What the list's owner hands in for its rows; it declares no methods.
	 */
	public interface ContentItemListener {
	}
}
