package app.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dalsavia.com.weltelix.R;

/**
 * Contact screen (settings and league): shows the support address and opens a mail to it.
 */
public class ContactFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_contact, container, false);
        root.findViewById(R.id.contact_button).setOnClickListener(view -> writeMail());
        return root;
    }

    private void writeMail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_subject));
        // The chooser lets the user pick a mail app, and does not fail when none is installed.
        startActivity(Intent.createChooser(intent, getString(R.string.contact_button_text)));
    }
}
