/*
 * A BaseModel built from a SettingsDelegate, which the constructor passes up as its delegate.
 */
package app.model;

import app.delegate.SettingsDelegate;

public class SettingsModel extends BaseModel {
    public SettingsModel(SettingsDelegate delegate) {
        super(delegate);
    }
}
