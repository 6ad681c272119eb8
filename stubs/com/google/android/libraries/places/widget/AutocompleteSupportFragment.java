// Stand-in for the Places SDK's AutocompleteSupportFragment: a search field; a tap selects the place a test set with
// setResult, else the one in place.properties beside this file (the filters set by the app are not applied).
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AutocompleteSupportFragment extends Fragment {
    private static Place testResult;
    private PlaceSelectionListener listener;
    private TextView field;

    /** Test hook: the place the next search finds (null: the one in place.properties). */
    public static synchronized void setResult(Place place) {
        testResult = place;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        field = new TextView(inflater.getContext());
        field.setHint("Search");
        field.setPadding(24, 24, 24, 24);
        field.setOnClickListener(v -> search());
        return field;
    }

    public void setTypesFilter(List<String> types) {
    }

    public void setCountries(List<String> countries) {
    }

    /**
     * Every field comes back whatever is listed, unlike the Places SDK, which fills only the
     * requested fields.
     */
    public void setPlaceFields(List<Place.Field> fields) {
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private void search() {
        if (listener == null) return;
        Place place = result();
        if (place == null) {
            listener.onError(new Status(CommonStatusCodes.CANCELED, "No place found"));
            return;
        }
        field.setText(place.getName());
        listener.onPlaceSelected(place);
    }

    private static synchronized Place result() {
        if (testResult != null) return testResult;
        Properties p = new Properties();
        try (InputStream in = AutocompleteSupportFragment.class.getResourceAsStream("place.properties")) {
            if (in == null) return null;
            p.load(in);
        } catch (Exception e) {
            return null;
        }
        List<Place.Type> types = new ArrayList<>();
        // An unknown type name, or a missing lat or lng, throws here, after the catch above, so it
        // reaches the tap handler rather than onError.
        for (String t : p.getProperty("types", "").split(",")) if (!t.isBlank()) types.add(Place.Type.valueOf(t.trim()));
        LatLng latLng = new LatLng(Double.parseDouble(p.getProperty("lat")), Double.parseDouble(p.getProperty("lng")));
        return new Place(p.getProperty("id"), p.getProperty("name"), latLng, types);
    }
}
