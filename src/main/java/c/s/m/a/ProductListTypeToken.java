package c.s.m.a;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The element type Gson reads TabbedListActivity's pending list as.
 */
final class ProductListTypeToken extends TypeToken<List<ItemRecord>> {
	final Activity owner;

	ProductListTypeToken(Activity activity) {
		this.owner = activity;
	}
}
