package app.delegate;

/**
 * The delegate of the settings model.
 */
public interface SettingsDelegate extends ModelDelegate {
}
