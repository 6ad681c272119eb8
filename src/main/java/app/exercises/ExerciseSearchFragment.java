package app.exercises;

import app.api.ApiClient;

import app.repository.SearchState;
import app.support.FragmentUtils;
import app.support.KeyboardUtils;
import app.support.MessageHelper;
import app.ui.binding.ProfileBinding;

import app.logging.Logger;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.Device;
import dalsavia.com.weltelix.models.workout.WorkoutCategory;
import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.DeviceListAdapter;

/**
 * Search screen that pairs a tab pager of workout categories with a grid of devices used as
 * filters. The query text and the selected device ids are kept in the SearchState singleton, so
 * they outlive this fragment and are read by the pages refreshed through refreshFragmentAt.
 */
public class ExerciseSearchFragment extends Fragment {

    private ProfileBinding binding; // Referencia a layout

    private Activity hostActivity = null;
    private ApiClient repository; // Repository para llamadas a la API
    private Call categoryCall;
    private Call deviceCall;
    private List<WorkoutCategory> exercises; // Categorías de ejercicios (pestañas)
    private List<Device> filteredExercises; // Lista de dispositivos
    private WorkoutPagerAdapter exerciseAdapter;
    private DeviceListAdapter deviceAdapter;
    private String callerSource; // Origen de la llamada
    private String callerData; // Datos del origen de la llamada
    private long lastSearchTime = 0; // Tiempo de la última búsqueda
    private long lastQueryLength = 0; // Longitud de la última búsqueda
    // Aplica la última consulta cuando termina el intervalo de 200 ms
    private final Runnable pendingSearch = new Runnable() {
        @Override
        public void run() {
            String q = getQuery();
            if (q.length() >= 3) {
                updateQueryFromText(q);
                lastSearchTime = System.currentTimeMillis();
            }
        }
    };


    // Constructor vacío por defecto
    public ExerciseSearchFragment() {
    }

    // Configura el ViewPager2
    private void configureViewPager() {
        // The fields are looked up by name. If a lookup fails, the exception is printed and the
        // pager keeps its defaults. The two try blocks are independent, so a failure here does not
        // skip the second adjustment.
        try {
            // Obtener acceso a los campos privados mFlingDistance y mMinimumVelocity usando reflexión
            Field mFlingDistanceField = ViewPager2.class.getDeclaredField("mFlingDistance");
            Field mMinimumVelocityField = ViewPager2.class.getDeclaredField("mMinimumVelocity");
            mFlingDistanceField.setAccessible(true);
            mMinimumVelocityField.setAccessible(true);

            // Modificar el valor de mFlingDistance y mMinimumVelocity
            mFlingDistanceField.set(binding.viewPager, 10); // Ajustar a un valor bajo (e.g., 10 píxeles)
            mMinimumVelocityField.set(binding.viewPager, 400); // Ajustar la velocidad mínima (e.g., 400)
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Obtener el campo privado mRecyclerView de ViewPager2
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(binding.viewPager);

            // Modificar el campo privado mTouchSlop de RecyclerView
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            // This runs once per onViewCreated through setupSearch. Each call multiplies the
            // current value again, so a second call on the same pager would give 16 times the
            // original.
            int originalTouchSlop = (int) touchSlopField.get(recyclerView);
            // For example, a read value of 8 becomes 32.
            touchSlopField.set(recyclerView, originalTouchSlop * 4); // Cuadruplicar el valor original
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private String getQuery() {
        return binding.searchInput.getText().toString();
    }

    // Configura la pestaña de búsqueda
    private void setupSearch() {
        // Read before the watcher is attached, so text already in the field at setup puts the
        // screen straight into search mode.
        String queryText = getQuery();
        repository = new ApiClient(getContext());
        configureViewPager();

        // Configurar categorías y dispositivos
        loadCategories();
        loadDevices();
        setOverlayVisible(false);
        if (queryText.length() > 0) {
            setSearchMode(true);
        }

        // Añadir listener para el campo de búsqueda
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newQuery = getQuery();

                // Si la nueva longitud es menor a tres y la última longitud era mayor o igual a tres, actualiza la UI
                if (newQuery.length() < 3) {
                    if (lastQueryLength >= 3) {
                        // Actualiza la UI con la lista vacía solo si la última búsqueda tenía tres o más caracteres
                        hostActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateQueryFromText("");
                            }
                        });
                    }

                    // Actualiza la última longitud
                    lastQueryLength = newQuery.length();
                    return;
                }

                // Actualiza la última longitud
                lastQueryLength = newQuery.length();
                // Si han pasado al menos 200 ms desde la última búsqueda, actualiza la UI
                long currentTime = System.currentTimeMillis();
                // Changes arriving within 200 ms of the last search are deferred until the
                // 200 ms have passed, and then the current text is searched.
                binding.searchInput.removeCallbacks(pendingSearch);
                if (currentTime - lastSearchTime >= 200) {
                    updateQueryFromText(newQuery);
                    lastSearchTime = System.currentTimeMillis(); // Actualiza el tiempo de la última búsqueda
                } else {
                    binding.searchInput.postDelayed(pendingSearch, 200 - (currentTime - lastSearchTime));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Cierra la búsqueda
    public void closeSearch() {
        // Limpiar el estado de búsqueda
        SearchState.getInstance().clearAll();

        // Needs an attached activity. The shared search state is cleared before the back stack is
        // popped.
        FragmentUtils.clearBackStack(getActivity().getSupportFragmentManager());
    }

    // Muestra el overlay de filtros
    public void showOverlay() {
        setOverlayVisible(true);
    }

    // Limpia la selección de dispositivos
    public void clearSelection() {
        // filteredExercises and deviceAdapter are set only in loadDevices, so they may still be
        // null. The Device objects are modified in place.
        if (filteredExercises != null) {
            filteredExercises.forEach(device -> deselectDevice(device));
        }
        SearchState.getInstance().clearResults();
        if (deviceAdapter != null && filteredExercises != null) {
            deviceAdapter.setDevices(filteredExercises);
        }
        refreshSelectionCount();
    }

    // Aplica los filtros y refresca la página actual
    public void resetSearch() {
        refreshSelectionCount();
        setOverlayVisible(false);
        // Only the page currently shown is refreshed.
        if (exerciseAdapter != null) {
            exerciseAdapter.refreshFragmentAt(binding.viewPager.getCurrentItem());
        }
    }

    // Muestra el campo de búsqueda
    public void focusSearchField() {
        setSearchMode(true);
        binding.searchInput.requestFocus();
        KeyboardUtils.showKeyboard(binding.searchInput, getContext());
    }

    // Limpia el campo de búsqueda
    public void clearQuery() {
        setSearchMode(false);
        binding.searchInput.setText("");
        // Called explicitly because the watcher clears the shared query only when the previous
        // text had 3 or more characters.
        updateQueryFromText("");
    }

    // Inicializa el adaptador de ejercicios
    private void initExerciseAdapter() {
        exerciseAdapter = new WorkoutPagerAdapter(this, exercises, callerSource, callerData);
        binding.viewPager.setAdapter(exerciseAdapter);
    }

    // Carga los dispositivos y marca los ya seleccionados
    private void loadDevices() {
        deviceCall = repository.workoutService.getDevices();
        deviceCall.enqueue(new Callback<List<Device>>() {
            @Override
            public void onResponse(Call<List<Device>> call, Response<List<Device>> response) {
                if (response.isSuccessful()) {
                    filteredExercises = response.body();
                    // Restores the selection by matching the device ids saved in SearchState
                    // against the freshly loaded devices.
                    if (!SearchState.getInstance().getResults().isEmpty()) {
                        filteredExercises.forEach(saved -> {
                            if (SearchState.getInstance().getResults().contains(saved.getId())) {
                                saved.setSelected(true);
                            }
                        });
                        refreshSelectionCount();
                    }
                    populateDevices(filteredExercises);
                }
            }

            @Override
            public void onFailure(Call<List<Device>> call, Throwable t) {
                Logger.exception(t);
            }
        });
    }

    // Puebla la cuadrícula de dispositivos
    private void populateDevices(List<Device> devices) {
        if (getActivity() == null) {
            return;
        }
        deviceAdapter = new DeviceListAdapter(getActivity(), devices);
        binding.gridView.setAdapter(deviceAdapter);
        // Configura el listener para manejar el clic en un dispositivo
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the Device in place. The grid adapter was built on filteredExercises
                // itself, so the grid position indexes the same list.
                Device device = (Device) parent.getItemAtPosition(position);
                if (device.isSelected()) {
                    device.setSelected(false);
                } else {
                    device.setSelected(true);
                }
                filteredExercises.set(position, device);
                // Results are rebuilt from every selected device on each click, so their order
                // follows the list order, not the click order.
                List<Integer> devices = filteredExercises.stream()
                        .filter(x -> x.isSelected())
                        .map(x -> x.getId())
                        .collect(Collectors.toList());

                SearchState.getInstance().setResults(devices);
                deviceAdapter.notifyDataSetChanged();
            }
        });
    }

    private static void deselectDevice(Device d) {
        d.setSelected(false);
    }

    // Carga las categorías de ejercicios
    private void loadCategories() {
        categoryCall = repository.workoutService.getBodyparts();
        categoryCall.enqueue(new Callback<List<WorkoutCategory>>() {
            @Override
            public void onResponse(Call<List<WorkoutCategory>> call, Response<List<WorkoutCategory>> response) {
                // Both checks stop work on a response that arrives after the fragment has
                // detached, because getString needs an attached fragment.
                if (getContext() == null) {
                    return;
                }
                if (!ExerciseSearchFragment.this.isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    exercises = response.body();
                    // These inserts shift the server categories to index 2 onward, leaving two
                    // local tabs with ids 0 and -1. The list returned by body() must accept
                    // insertion.
                    exercises.add(0, new WorkoutCategory(0, getString(R.string.popular)));
                    exercises.add(1, new WorkoutCategory(-1, getString(R.string.my_exercises))); // -1 para mis ejercicios
                    initExerciseAdapter();
                    setupTabTitles();
                } else {
                    MessageHelper.showToast(getActivity(), getString(R.string.error_load_bodyparts));
                    Logger.error("Failed to get bodyparts" + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<WorkoutCategory>> call, Throwable t) {
                if (!ExerciseSearchFragment.this.isAdded()) {
                    return;
                }
                Logger.exception(t);
                MessageHelper.showToast(getContext(), getString(R.string.error_load_bodyparts));
            }
        });
    }

    // Asigna los nombres de las categorías a las pestañas
    private void setupTabTitles() {
        // Tab titles are read from exercises by position, so this must follow initExerciseAdapter
        // built on the same list.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            tab.setText(exercises.get(position).getName());
        }).attach();
    }

    // Controla la visibilidad del overlay de filtros
    private void setOverlayVisible(boolean isVisible) {
        int vc = isVisible ? View.VISIBLE : View.GONE;
        binding.contentLayout.setVisibility(vc);
    }

    // Controla los botones del menú
    private void setSearchMode(boolean isSearch) {
        if (isSearch) {
            binding.layoutRight.setVisibility(View.VISIBLE);
            binding.imageBottom.setVisibility(View.VISIBLE);
            binding.imageTop.setVisibility(View.GONE);

            binding.toolbar.getRoot().setVisibility(View.GONE);
            binding.primaryButton.setVisibility(View.GONE);
            binding.footer.container.setVisibility(View.GONE);
        } else {
            binding.layoutRight.setVisibility(View.GONE);
            binding.imageBottom.setVisibility(View.GONE);
            binding.imageTop.setVisibility(View.VISIBLE);

            binding.toolbar.getRoot().setVisibility(View.VISIBLE);
            binding.primaryButton.setVisibility(View.VISIBLE);
            binding.footer.container.setVisibility(View.VISIBLE);

        }
    }

    // Actualiza el contador de selección
    private void refreshSelectionCount() {
        // Mostrar el número de selecciones
        long selectedItems = SearchState.getInstance().getResults().size();
        // The count comes from the ids in SearchState, not from the device list.
        binding.titleText.setText(String.format("%d", selectedItems));
        // Ocultar el texto si no hay elementos seleccionados
        binding.titleLayout.setVisibility(selectedItems > 0 ? View.VISIBLE : View.GONE);
    }

    // Actualiza la búsqueda
    private void updateQueryFromText(String query) {
        SearchState.getInstance().setQuery(query);
        // The adapter is null until the categories load, so until then only the query is stored.
        if (exerciseAdapter != null) {
            exerciseAdapter.refreshFragmentAt(binding.viewPager.getCurrentItem());
        }
    }

    void setCountVisible(boolean isVisible) {
        int vc = isVisible ? View.VISIBLE : View.GONE;
        binding.imageLeft.setVisibility(vc);
    }

    void setFilterVisible(boolean isVisible) {
        int vc = isVisible ? View.VISIBLE : View.GONE;
        binding.progressBar.setVisibility(vc);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();

        // Leer los argumentos
        Bundle args = getArguments();
        if (args != null) {
            // The empty defaults apply only when arguments exist; without them both fields stay
            // null.
            callerSource = args.getString("caller_src", ""); // Valor por defecto
            callerData = args.getString("caller_data", ""); // Valor por defecto
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelar las llamadas Retrofit si existen
        if (categoryCall != null) {
            categoryCall.cancel();
            categoryCall = null;
        }
        if (deviceCall != null) {
            deviceCall.cancel();
            deviceCall = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Replaces the client built in setupSearch on every resume.
        repository = new ApiClient(getContext());
        // Vuelve a lanzar las llamadas canceladas en onPause que no llegaron a completarse
        if (categoryCall == null && exercises == null) {
            loadCategories();
        }
        if (deviceCall == null && filteredExercises == null) {
            loadDevices();
        }
        refreshSelectionCount();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Configurar la búsqueda
        setupSearch();
        // Resets the shared query to empty on every view creation, after setupSearch has run.
        updateQueryFromText("");
        binding.toolbar.getRoot().setOnClickListener(v -> closeSearch());
        binding.imageRight.setOnClickListener(v -> showOverlay());
        binding.clearButton.setOnClickListener(v -> clearSelection());
        binding.secondaryButton.setOnClickListener(v -> resetSearch());
        binding.imageTop.setOnClickListener(v -> focusSearchField());
        binding.imageBottom.setOnClickListener(v -> clearQuery());
    }


}
