package app.exercises;

import app.repository.AppState;

import app.support.ImageLoader;

import app.ui.binding.ExerciseItemBinding;

import listeners.OnItemClickListener;

import enums.MembershipType;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.Exercise;

// Adaptador para el RecyclerView que muestra los elementos en una lista
public class ExerciseRecyclerAdapter extends RecyclerView.Adapter {
    // Lista de elementos que se mostrarán en el RecyclerView
    private List exercises = new ArrayList<>();
    private Context context;
    private OnItemClickListener clickListener;
    private final int cardWidth;

    private String filterQuery; // Filtro para los elementos  de checbox
    private int mode; // Modo de filtro
    // Definición de una clase interna ExerciseViewHolder que extiende de ViewHolder
    public class ExerciseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener clickListener; // Listener para clicks en los elementos
        private final ExerciseItemBinding binding; // Referencia a la interfaz de usuario

        public ExerciseViewHolder(final ExerciseItemBinding b, OnItemClickListener listener) {
            super(b.getRoot()); // Inicializamos el ViewHolder con la vista raíz de nuestro layout
            binding = b; // Almacenamos la referencia de nuestro layout
            clickListener = listener; // Establecemos el listener para los clicks en los elementos
            b.card.setOnClickListener(this); // Establecemos el onClickListener en la tarjeta
            b.favouriteButton.setOnClickListener(this); // Establecemos el onClickListener en el botón de favoritos
            b.checkBox.setOnClickListener(this); // Establecemos el onClickListener en el botón de checkBox
        }

        @Override
        public void onClick(View v) {
            // The tag holds the exercise id and is set only in filter mode. If no exercise has
            // that id, getAsInt throws NoSuchElementException.
            if (v.getId() == R.id.btAddWorkout) { // Si se hace click en el botón de checkBox
                // Obtener la referencia del CheckBox
                CheckBox checkBox = (CheckBox) v;

                // Obtener el ID del ejercicio
                int id = (int) checkBox.getTag();

                // Buscar el índice del ejercicio
                int index = IntStream.range(0, exercises.size())
                        .filter(i -> ((Exercise) exercises.get(i)).getId() == id)
                        .findFirst()
                        .getAsInt();

                // Cambiar el estado de selección del ejercicio
                ((Exercise) exercises.get(index)).setSelected(checkBox.isChecked());
            }
            // Utilizamos el clickListener para manejar los clicks en los elementos
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
    // Constructor del adaptador
    public ExerciseRecyclerAdapter(Context c, OnItemClickListener listener, List list, int fType) {
        this.context = c; // Asignar contexto
        this.exercises = list; // Asignar lista de ejercicios
        this.clickListener = listener; // Asignar listener para los clicks
        this.mode = fType; // Asignar tipo de filtro
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts 80 dp to pixels. Density 2.5 gives 200.5, so 200 px.
        cardWidth = (int) (80 * metrics.density + 0.5f);
    }

    // Método para crear el ViewHolder
    @Override
    public ExerciseViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType)
    {
        // Obtenemos nuestra referencia para luego pasarla como argumento al view holder
        final ExerciseItemBinding itemBinding = ExerciseItemBinding.inflate(
                LayoutInflater.from(context), parent, false);
        return new ExerciseViewHolder(itemBinding, clickListener); // Creamos el ViewHolder
    }

    // Método para obtener el ID del elemento en la posición especificada
    @Override
    public long getItemId(int position) {
        // Returns the exercise id. RecyclerView uses this only when stable ids are enabled.
        return ((Exercise) exercises.get(position)).getId(); // Devuelve el ID del elemento en la posición especificada
    }

    // Método para obtener el contador de elementos
    @Override
    public int getItemCount() {
        // A null list gives a count of 0. bindItem and getItemId read the list without a null
        // check.
        return exercises == null ? 0 : exercises.size();
    }

    // Método para establecer una nueva lista de elementos
    public void setExercises( List tl) {
        exercises = tl;
        notifyDataSetChanged();
    }

    // Método para establecer un filtro
    public void setFilter( String filter) {
        // Any non-null filter other than "" switches the rows to checkbox mode at the next bind.
        // This method does not notify the adapter.
        filterQuery = filter;
    }

    // Método para enlazar los datos con el ViewHolder
    public void bindItem(ExerciseViewHolder holder, int position)
    {
        // Obtenemos el objeto Exercise en la posición especificada
        Exercise ex = (Exercise) exercises.get(position);
        // Establecemos el nombre del ejercicio en el texto del TextView
        holder.binding.nameText.setText(ex.getName());
        // Con filtro se muestra el checkBox; sin él, el botón de favoritos según el estado del ejercicio
        if (filterQuery != null && !filterQuery.isEmpty()) {
            holder.binding.checkBox.setVisibility(View.VISIBLE);
            holder.binding.favouriteButton.setVisibility(View.GONE);
            holder.binding.checkBox.setTag(ex.getId());
            holder.binding.checkBox.setChecked(ex.isSelected());
        } else {
            holder.binding.checkBox.setVisibility(View.GONE);
            holder.binding.favouriteButton.setVisibility(View.VISIBLE);
            int favRes = (ex.isFavouriteEx() ? R.drawable.baseline_bookmark_24 : R.drawable.baseline_bookmark_border_24);
            holder.binding.favouriteButton.setImageDrawable(context.getDrawable(favRes));
            // The tag holds the drawable resource id currently shown.
            holder.binding.favouriteButton.setTag(favRes);
        }
        // Si el ejercicio es PREMIUM y el usuario no lo es, o el elemento está bloqueado, se muestra el icono de PREMIUM
        if (ex.isPremium() && AppState.getInstance().getLevel() != MembershipType.PREMIUM || isLocked(position)) {
            holder.binding.premiumBadge.setVisibility(View.VISIBLE);
        } else {
            holder.binding.premiumBadge.setVisibility(View.GONE);
        }

        // Cargamos la imagen del ejercicio
        ImageLoader.loadThumbnail(context, holder.binding.image, ex.getImage(), ex.getLastUpdated());
    }
    private boolean isLocked(int position) {
        // Rows are locked for BASIC users in mode -1 from index 5 onward, so rows 0 to 4 stay
        // open.
        return AppState.getInstance().getLevel() == MembershipType.BASIC && mode == -1 && position >= 5 ;
    }
    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, int position) {
        bindItem((ExerciseViewHolder) holder, position);
    }
}
