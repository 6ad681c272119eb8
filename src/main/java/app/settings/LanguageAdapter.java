/*
 * Shows each Language in a spinner as one text row with its display name. The platform's dropdown
 * item layout is used both for the closed spinner and for its open list.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import dalsavia.com.weltelix.models.Language;

public class LanguageAdapter extends ArrayAdapter {

    private LayoutInflater inflater;

    public LanguageAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    /**
     * getView and getDropDownView both route here, so both states share one layout. A recycled
     * convertView is reused and only its text is rewritten.
     */
    public View getCustomView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        TextView tv = convertView.findViewById(android.R.id.text1);
        Language item = (Language) getItem(position);
        // A null item leaves the recycled row showing whatever text it held before.
        if (item!=null) {
            String label = item.getName();
            item.getShortName();
            tv.setText(label);
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

}
