/*
 * Builds the FAQ list by hand from two string arrays, with no adapter. It adds a styled question
 * view and then a plain answer view for each index, so the list reads in pairs.
 */
package app.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import dalsavia.com.weltelix.R;

/**
 * The settings' FAQ screen: each entry of faq_questions, followed by the entry of faq_answers at
 * the same index.
 */
public class FaqFragment extends Fragment {

    public static FaqFragment newInstance() {
        return new FaqFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_faq, container, false);
        LinearLayout list = root.findViewById(R.id.faq_list);
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);

        // The loop runs over the questions, so faq_answers needs at least as many entries. Extra
        // answers are never shown.
        for (int i = 0; i < questions.length; i++) {
            TextView question = new TextView(getContext());
            question.setTextAppearance(R.style.title2);
            question.setText(questions[i]);
            TextView answer = new TextView(getContext());
            answer.setText(answers[i]);
            // Order matters: the question view is added before its answer.
            list.addView(question);
            list.addView(answer);
        }
        return root;
    }
}
