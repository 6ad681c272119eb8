/*
 * Backs a list of devices shown as single text rows. Selected devices get a bordered background
 * drawable and the others a plain container drawable. setDevices swaps in a new list and
 * refreshes, and each getView reuses a holder kept in the view tag.
 */
package dalsavia.com.weltelix.ui.bottom_menu.workout.workouts;

import app.ui.binding.TextRootBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import java.util.List;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.Device;

public class DeviceListAdapter extends BaseAdapter {
    private List devices;
    private LayoutInflater inflater;
    private final Context context;

    public DeviceListAdapter(Context context, List devices) {
        this.context = context;
        this.devices = devices;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps the list reference instead of copying it, then redraws every row.
     */
    public void setDevices(List devices) {
        this.devices = devices;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.devices.size();
    }

    @Override
    public Object getItem(int i) {
        return this.devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids change whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        Device device = (Device) this.getItem(i);

        // A null view means there is nothing to recycle; otherwise the holder stored in the tag is
        // reused.
        if(view == null) {
            TextRootBinding binding = TextRootBinding.inflate(this.inflater, viewGroup, false);
            view = binding.getRoot();
            holder = new ViewHolder(binding);
            view.setTag(holder);
        }
        else{
            holder = (ViewHolder)view.getTag();
        }

        // Set background
        Drawable drawable = device.isSelected() ?
            this.loadDrawable(R.drawable.border_field) :
            this.loadDrawable(R.drawable.container_background_v2);
        // Set on every bind because a recycled row keeps the background of the device it showed
        // before.
        holder.binding.root.setBackground(drawable);

        // Shows the name exactly as stored; unlike the grid adapter, no backslash-n conversion is
        // applied here.
        holder.binding.titleText.setText(device.getName());
        return view;
    }

    private Drawable loadDrawable(int resource) {
        return ContextCompat.getDrawable(this.context, resource);
    }

    protected class ViewHolder {
        private final TextRootBinding binding;

        public ViewHolder(TextRootBinding binding) {
            this.binding = binding;
        }
    }
}
