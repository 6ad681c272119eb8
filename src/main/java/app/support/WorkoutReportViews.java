/*
 * Builds workout report views in code: the expand and collapse of a RecyclerView section, tag
 * chips inside a FlexboxLayout, and one row per report message. Both populate methods clear their
 * container first, so a repeat call replaces the views instead of appending. dp sizes go through
 * ViewUtils.dpToPx and backgrounds through ViewUtils.applyDrawable.
 */
package app.support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.WorkoutReportMessage;
import dalsavia.com.weltelix.models.WorkoutReportMessageType;

public abstract class WorkoutReportViews {
	
	/**
	 * Calorie, distance, exercise, weight and repeat messages each get their own icon, and every
	 * other type gets the success icon. A null type throws, because a switch on an enum
	 * dereferences it.
	 */
	private static int getMessageIcon(WorkoutReportMessageType type) {

		switch (type) {
			case CALORIE:
				return R.drawable.workout_report_flame;
			case TOTAL_DISTANCE:
				return R.drawable.workout_report_distance;
			case TOTAL_EXERCISE:
				return R.drawable.workout_report_exercise;
			case TOTAL_WEIGHT:
				return R.drawable.workout_report_weight;
			case TOTAL_REPEATS:
				return R.drawable.workout_report_repeats;
			default:
				return R.drawable.workout_report_success;
		}
	}
	
	public static void toggleExpandableView(RecyclerView recyclerView, ImageView viewImage) {
		// Only GONE counts as collapsed, so VISIBLE and INVISIBLE both lead to a collapse. The
		// arrow turns up on expand and down on collapse, with 200 passed to AnimationHelper each
		// time.
		if (recyclerView.getVisibility() == View.GONE) {
			AnimationHelper.slideInWhenLaidOut(recyclerView);
			AnimationHelper.rotateArrowUp(viewImage, 200);
		} else {
			AnimationHelper.slideOutToBottom(recyclerView);
			AnimationHelper.rotateArrowDown(viewImage, 200);
		}
	}

	public static void populateTagViews(Context context, FlexboxLayout tags, List<String> tagNameList) {

		// Spacing is converted once, before the loop: 5 dp above and to the left of each chip,
		// none to the right or below, and 3 by 8 dp of padding inside.
		int marginTop = ViewUtils.dpToPx(context, 5);
		int marginBottom = ViewUtils.dpToPx(context, 0);
		int marginLeft = ViewUtils.dpToPx(context, 5);
		int marginRight = ViewUtils.dpToPx(context, 0);

		int paddingTop = ViewUtils.dpToPx(context, 3);
		int paddingBottom = ViewUtils.dpToPx(context, 3);
		int paddingLeft = ViewUtils.dpToPx(context, 8);
		int paddingRight = ViewUtils.dpToPx(context, 8);

		tags.removeAllViews();
		for (String tagName : tagNameList) {

			// Each tag is wrapped in a LinearLayout that carries the rounded background and the
			// margins, with the TextView as its only child.
			LinearLayout linearLayout = new LinearLayout(context);
			TextView tagView = new TextView(context);

			tagView.setText(tagName);
			// The text is 12 sp, so it follows the user's font scale.
			tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tagView.setTextColor(Color.BLACK);

			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			p.setMargins(marginLeft, marginTop, marginRight, marginBottom);
			tagView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			linearLayout.setLayoutParams(p);
			tagView.setGravity(Gravity.CENTER);
			linearLayout.addView(tagView);
			ViewUtils.applyDrawable(context, linearLayout, R.drawable.round_box_color);

			tags.addView(linearLayout);
		}
	}

	public static void populateMessageViews(Context context, LinearLayout messages, List<WorkoutReportMessage> messageList) {

		messages.removeAllViews();
		for (WorkoutReportMessage message : messageList) {

			LinearLayout baseLayout = new LinearLayout(context);
			ViewUtils.applyDrawable(context, baseLayout, R.drawable.round_box_blue);
			TextView textView = new TextView(context);
			textView.setText(message.getMessage());
			// setTextSize without a unit also uses sp, so this is 14 sp.
			textView.setTextSize(14);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(Color.parseColor("#ffffff"));
			textView.setTypeface(null, Typeface.BOLD);

			// Rows are full width and a fixed 50 dp high, with 3 dp of margin above and below.
			LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewUtils.dpToPx(context, 50));

			parameters.setMargins(0, ViewUtils.dpToPx(context, 3), 0, ViewUtils.dpToPx(context, 3));
			baseLayout.setLayoutParams(parameters);
			baseLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);

			ImageView img = new ImageView(context);
			img.setAdjustViewBounds(true);
			ViewUtils.applyDrawable(context, img, getMessageIcon(message.getReportMessageType()));

			// The icon sits centered in a 60 dp wide box. It is added before the text, so in the
			// horizontal LinearLayout it appears to the left.
			int width = ViewUtils.dpToPx(context, 60);
			LinearLayout innerLayout = new LinearLayout(context);
			innerLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
			innerLayout.setGravity(Gravity.CENTER);
			innerLayout.addView(img);

			baseLayout.addView(innerLayout);
			baseLayout.addView(textView);

			messages.addView(baseLayout);
		}
	}
}
