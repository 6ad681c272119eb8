/*
 * Feeds a list of Level objects to an AdapterView, one row per level, and reuses row views through
 * a holder kept in each view's tag. Each row shows the level number, an image loaded by file name
 * from a remote folder, and a subtitle made from that file name.
 */
package app.quests;

import app.ui.binding.ContactItemBinding;
import app.support.ImageLoader2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import dalsavia.com.weltelix.services.webservices.Models.Level;

public class LevelAdapter extends BaseAdapter {
    private Context context;
    private List<Level> levels;
    private final LayoutInflater inflater;

    public LevelAdapter(Context context, List<Level> levels) {
        this.context = context;
        this.levels = levels;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Level getItem(int position) {
        return levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public int getCount() {
        return levels.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Level level = getItem(position);

        LevelViewHolder holder;

        // Only a fresh row is inflated; a recycled row already carries its holder in the tag set
        // below.
        if (convertView == null) {
            ContactItemBinding binding = ContactItemBinding.inflate(inflater, parent, false);
            holder = new LevelViewHolder(binding);
            convertView = binding.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (LevelViewHolder) convertView.getTag();
        }

        holder.binding.name.setText("Level " + level.getLevelID());
        ImageLoader2.loadUrlImage(context, "https://levels.example/images/level/" + level.getImage(), holder.binding.avatar);
        // Removes every ".png" from the file name, so "gold.png" shows as "gold"; getImage must
        // not return null, because it is used both here and in the image URL.
        holder.binding.subtitle.setText(level.getImage().replace(".png", ""));

        return convertView;
    }

    protected class LevelViewHolder {
        private final ContactItemBinding binding;

        public LevelViewHolder(ContactItemBinding binding) {
            this.binding = binding;
        }
    }
}
