/*
 * Fills an exercise detail panel from the in-memory exercise store and slides it into view.
 * Binding happens only while the panel's root is GONE, so a panel that is already showing is left
 * as it is. The name, image, category tags and description caption are all set before the slide-in
 * animation starts. Tapping the top pane slides the panel back out.
 */
package app.support;

import app.repository.ExerciseStore;

import app.ui.binding.FlexTagsBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.stream.Collectors;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.Exercise;

public abstract class ExerciseViewBinder {


    public static void bindExerciseItem(Context context, FlexTagsBinding binding, int exerciseId) {
        if (binding.getRoot().getVisibility() == View.GONE) {
            Exercise exercise = ExerciseStore.getInstance().getExercise(exerciseId);

            binding.labelText.setText(exercise.getName());
            ImageLoader.loadImage(context, binding.icon, exercise.getImage(), exercise.getLastUpdated(), true);
            // Tags from an earlier binding are removed first, so opening the panel again does not
            // stack duplicates.
            binding.tagsLayout.removeAllViews();

            // distinct() keeps the first occurrence of each category in list order, so [Arms,
            // Core, Arms] shows two tags, Arms then Core.
            List<String> categories = exercise.getCategories().stream()
                    .distinct()
                    .collect(Collectors.toList());

            for (String category : categories) {
                TextView tagView = new TextView(context);
                tagView.setText(category);
                tagView.setTextSize(16);

                // Each tag gets a grey top-to-bottom gradient with rounded corners and padding
                // taken from dimension resources; the end margin of 10 is in raw pixels.
                int startColor = Color.parseColor("#6A6A6A");  // Top
                int endColor = Color.parseColor("#353535");    // Bottom
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{startColor, endColor}
                );
                gradientDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.tag_corner_radius));
                tagView.setBackground(gradientDrawable);

                tagView.setTextColor(Color.WHITE);
                int paddingVertical = (int) context.getResources().getDimension(R.dimen.tag_padding_vertical);
                int paddingHorizontal = (int) context.getResources().getDimension(R.dimen.tag_padding_horizontal);
                tagView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.setMarginEnd(10);
                tagView.setLayoutParams(params);

                binding.tagsLayout.addView(tagView);
            }

            StringBuilder captionText = new StringBuilder();
            // A single description entry is shown as it is. Two or more become a numbered list,
            // e.g. "1. a" and "2. b", each followed by a blank line. No entries leave the caption
            // empty.
            if (exercise.getDescription().size() == 1) {
                captionText.append(exercise.getDescription().get(0));
            } else if (exercise.getDescription().size() > 1) {
                int counter = 0;
                for (String desc : exercise.getDescription()) {
                    captionText.append(String.format("%d. %s\n\n", ++counter, desc));
                }
            }

            binding.captionText.setText(captionText.toString());

            AnimationHelper.slideInWhenLaidOut(binding.getRoot());

            // The click listener is set again on every binding and replaces the earlier one.
            binding.topPane.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnimationHelper.slideOutToBottom(binding.getRoot());
                }
            });

        }
    }
}
