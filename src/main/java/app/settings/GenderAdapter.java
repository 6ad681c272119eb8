/*
 * Spinner adapter that shows one text row per list entry but labels each row by its position
 * alone: 0 is male, 1 is female and anything higher is non binary. Each row's TextView also
 * carries a one-letter tag, M, F or N. ProfileFragment.readGender reads that tag back from the
 * selected view as the gender code to save.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import dalsavia.com.weltelix.R;

public class GenderAdapter extends BaseAdapter {
    private final Context context;
    private final List items;

    public GenderAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates a fresh row.
        View rowView = LayoutInflater.from(this.context).inflate(R.layout.spinner_text, parent, false);
        TextView field = rowView.findViewById(R.id.spinner_item_text);
        String label;
        String genderTag;

        // Row text comes from the position, not from items.get(position), so the list's contents
        // only set the row count.
        if (position == 0) {
            label = context.getString(R.string.male);
            genderTag = "M";
        } else if (position == 1) {
            label = context.getString(R.string.female);
            genderTag = "F";
        } else {
            label = "Non Binary";
            genderTag = "N";
        }

        field.setText(label);
        field.setTag(genderTag);
        // The tagged TextView is returned as the row, so the spinner's selected view is the
        // TextView that readGender casts and reads.
        return field;
    }
}
