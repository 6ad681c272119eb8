package app.braromex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import dalsavia.com.weltelix.models.workout.BraroMexTrackingUnit;

/** The unit types a set can be logged in, one row per unit with its display name. */
public class ExerciseSpinnerAdapter extends ArrayAdapter<BraroMexTrackingUnit> {

    public ExerciseSpinnerAdapter(Context context, List<BraroMexTrackingUnit> units) {
        super(context, android.R.layout.simple_list_item_1, units);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getUnitDisplayName());
        return row;
    }
}
