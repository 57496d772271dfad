/*
 * Reuses the parent adapter's list, recycling and icon lookup but fills a different row layout
 * that also shows each entry's info text.
 */
package english.up;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class adapter3 extends adapter {
	public adapter3(Activity activity, ArrayList<llayout> items) {
		super(activity, items);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Inflated against parent for layout parameters but not attached, since the list attaches
		// rows itself.
		if (vi == null) vi = activity.getLayoutInflater().inflate(R.layout.listlayout, parent, false);
		llayout item = items.get(position);
		((TextView) vi.findViewById(R.id.nombreopciones)).setText(item.nombre);
		((TextView) vi.findViewById(R.id.seleccionado)).setText(item.info);
		((ImageView) vi.findViewById(R.id.imagen1)).setImageResource(imagen(item));
		return vi;
	}
}
