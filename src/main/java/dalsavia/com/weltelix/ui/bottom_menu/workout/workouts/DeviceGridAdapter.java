/*
 * Backs a grid of device cards. Each cell shows a device's name, an image fetched with Glide and
 * sized to 80dp, and a card stroke that marks whether the device is selected. The adapter reads
 * the list it was given, and updateDevice writes one element back and triggers a full redraw, so
 * selection changes made by the caller appear on the next bind. Views are recycled through a
 * ViewHolder stored as the view tag.
 */
package dalsavia.com.weltelix.ui.bottom_menu.workout.workouts;

import app.ui.binding.ItemDeviceCardBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.Device;

public class DeviceGridAdapter extends BaseAdapter {
    /**
     * Holds the caller's list reference itself, not a copy, so updateDevice writes into the same
     * list the caller holds.
     */
    private List devices;
    private final LayoutInflater inflater;
    private final Context context;
    private List cachedItems = new ArrayList();
    /* Size in pixels of the device images (80dp) */
    private final int imageSizePx;

    public DeviceGridAdapter(Context context, List devices) {
        this.context = context;
        this.devices = devices;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Converts dp to px with rounding: at density 2.75, 80 * 2.75 + 0.5 = 220.5, which the int
        // cast truncates to 220.
        this.imageSizePx = (int) (80 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public Device getItem(int i) {
        return (Device) this.devices.get(i);
    }

    /**
     * Replaces position i and redraws every visible cell. i must be within the list size, or
     * List.set throws.
     */
    public void updateDevice(int i, Device device) {
        this.devices.set(i, device);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.devices.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with a device when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DeviceGridAdapter.ViewHolder holder = null;
        Device device = this.getItem(i);

        // Inflates only when there is no view to recycle; a recycled view already carries its
        // holder as its tag.
        if(view == null) {
            ItemDeviceCardBinding binding = ItemDeviceCardBinding.inflate(inflater, viewGroup, false);
            holder = new ViewHolder(binding, ""+device.getId());
            view = binding.getRoot();
            view.setTag(holder);
        }
        else{
            holder = (ViewHolder)view.getTag();
        }

        // Both branches set the stroke because a recycled card keeps the width it had for the
        // device it showed before.
        if(device.isSelected()){
            holder.binding.card.setStrokeWidth(5);
        }
        else{
            holder.binding.card.setStrokeWidth(0);
        }

        // Turns the two-character sequence backslash-n in stored names into a real line break, so
        // a name stored as Leg\nPress with a literal backslash shows on two lines.
        String newLineString = device.getName().replace("\\n", "\n");
        holder.binding.name.setText(newLineString);

        String imageUrl = "https://images.example/images/devices/" +device.getImage();

        // Glide loads the image name appended to a fixed base URL and shows the placeholder
        // drawable on error. It decodes the image to an imageSizePx square with fitCenter.
        Glide.with(this.context)
                .load(imageUrl)
                .error(R.drawable.placeholder)
                .fitCenter().override(this.imageSizePx, this.imageSizePx).into(holder.binding.image);
        return view;
    }

    protected class ViewHolder {
        private final ItemDeviceCardBinding binding;
        private final String deviceId;

        public ViewHolder(ItemDeviceCardBinding binding, String deviceId) {
            this.binding = binding;
            this.deviceId = deviceId;
        }
    }
}
