/*
 * Feeds a list widget from an ArrayList of llayout entries; each row is inflated once, reused when
 * passed back, and filled with the entry's name and an icon found by resource name.
 */
package english.up;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class adapter extends BaseAdapter {
	protected Activity activity;
	protected ArrayList<llayout> items;

	public adapter(Activity activity, ArrayList<llayout> items) {
		this.activity = activity;
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Reports the entry's own id, not its position.
		return items.get(position).id;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) vi = activity.getLayoutInflater().inflate(R.layout.llayout3, parent, false);
		llayout item = items.get(position);
		((ImageView) vi.findViewById(R.id.imagen)).setImageResource(imagen(item));
		((TextView) vi.findViewById(R.id.nombre)).setText(item.nombre);
		return vi;
	}
	// "@android:drawable/..." como en un layout; getIdentifier lo quiere sin la arroba
	public int imagen(llayout item) {
		// With null type and package the name must be fully qualified, so
		// "@android:drawable/star_on" becomes "android:drawable/star_on"; unknown names yield 0.
		return activity.getResources().getIdentifier(item.imagen.replace("@", ""), null, null);
	}
}
