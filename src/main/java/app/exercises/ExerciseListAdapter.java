package app.exercises;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.repository.AppState;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import enums.MembershipType;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.Exercise;

/**
 * Grid adapter over a raw list whose items are cast to Exercise.
 */
public class ExerciseListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List items;
    private final Context context;

    public ExerciseListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(List i) {
        items = i;
        notifyDataSetChanged();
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
        // The id is the position, not the exercise id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (convertView == null) {
            // Views are recycled, so every view below must be set on each call, including both
            // branches of the border and the premium badge.
            itemView = inflater.inflate(R.layout.grid_item_exercise_learning, null);
        }
        // Obtén el TextView para mostrar el nombre del ejercicio
        TextView textView = itemView.findViewById(R.id.exercise_name);

        // Obtén el ImageView para mostrar la imagen del ejercicio
        ImageView imageView = itemView.findViewById(R.id.exercise_image);

        // Obtén el RelativeLayout para el borde de selección
        RelativeLayout borderLayout = itemView.findViewById(R.id.border_layout);

        RelativeLayout premiumLayout = itemView.findViewById(R.id.premium_icon);

        // Obtén el objeto Exercise
        Exercise exercise = (Exercise) getItem(position);

        // Establece el nombre del ejercicio
        textView.setText(exercise.getName());

        // Convertir 170dp a píxeles
        int imageSize = (int) (170 * context.getResources().getDisplayMetrics().density + 0.5f);

        // Establece la imagen del ejercicio
        RequestBuilder<android.graphics.Bitmap> requestOptions = Glide.with(context).asBitmap().load(exercise.getImage())
                .placeholder(R.drawable.placeholder_exercise_gym)  // Imagen por defecto mientras carga
                .error(R.drawable.placeholder_exercise_error)  // Imagen por defecto si hay error
                .fitCenter()
                .override(imageSize, imageSize);  // Tamaño deseado
        requestOptions.into(imageView);

        ((RelativeLayout) borderLayout).getLayoutParams().width = imageSize + 5; // Añadir margen para que no se corte un poco la imagen
        ((RelativeLayout) borderLayout).getLayoutParams().height = imageSize + 5; // Añadir margen para que no se corte un poco la imagen

        // Aplica el borde verde si está seleccionado
        if (exercise.isSelected()) {
            borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.green_border));
        } else {
            borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.white_border));
        }

        // The premium badge shows for premium exercises unless the user level is PREMIUM.
        if (exercise.isPremium() && AppState.getInstance().getLevel() != MembershipType.PREMIUM) {
            premiumLayout.setVisibility(View.VISIBLE);
        } else {
            premiumLayout.setVisibility(View.GONE);
        }
        return itemView;
    }
}
