/*
 * View model over LevelRepository. Construction calls loadConfig, which calls refreshConfig, which
 * calls fetchLevel. getConfig returns the repository's level LiveData, and refreshConfig can be
 * called again for a new fetch.
 */
package app.viewmodel;

import app.repository.LevelRepository;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class ConfigViewModel extends AndroidViewModel {

    private final LevelRepository configRepository;

    public ConfigViewModel(@NonNull Application application) {
        super(application);
        this.configRepository = new LevelRepository(application.getApplicationContext());

        // The fetch starts at construction, so observers of getConfig need no separate load call.
        loadConfig();
    }

    public LiveData getConfig() {
        return configRepository.getLevelData();
    }

    public void loadConfig() {
        refreshConfig();
    }

    public void refreshConfig() {
        configRepository.fetchLevel();
    }
}
