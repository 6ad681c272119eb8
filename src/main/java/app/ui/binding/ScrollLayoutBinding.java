/*
 * Finds the views of the scroll_layout resource by id and keeps typed references to them, so
 * callers reach widgets through fields instead of repeated lookups. inflate builds the tree from
 * R.layout.scroll_layout, can add it to a parent, and passes the root to bind. bind looks up each
 * required id in a fixed order, wraps the included sub-layouts in their own binding objects, and
 * hands everything by position to the private constructor. The constructor stores each view, and
 * for some views it also copies the same reference into a second field under another name. A
 * binding can only come from bind or inflate, and bind throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.futured.donut.DonutProgressView;

import com.github.abdularis.civ.CircleImageView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Holds final references into one inflated scroll_layout tree. They are set once in the
 * constructor, so a binding stays tied to the tree it was built from. A freshly inflated or
 * different tree needs a new call to inflate or bind; an existing binding never follows it.
 */
public final class ScrollLayoutBinding {
  /**
   * The view that bind received, cast to ScrollView. Every lookup in bind searched under this
   * view. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the LinearLayout found under R.id.content_layout_2. The field name and the id name
   * differ, so searching the layout for "content_layout" alone will not match the id that bind
   * actually uses.
   */
  @NonNull
  public final LinearLayout contentLayout;
  public final LinearLayout summaryLayout;

  @NonNull
  public final ImageView iconImage1;

  @NonNull
  public final ImageView iconImage2;

  @NonNull
  public final ImageView iconImage3;

  @NonNull
  public final ImageView iconImage4;

  @NonNull
  public final ImageView iconImage5;

  @NonNull
  public final ImageView iconImage6;

  @NonNull
  public final ImageView iconImage7;

  /**
   * Uses the third-party CircleImageView type. bind's typed assignment therefore needs the view
   * under R.id.avatar_image1 to be an instance of that class, not just an ImageView.
   */
  @NonNull
  public final CircleImageView avatarImage1;
  /**
   * Same reference as avatarImage1, set in the constructor. The two fields are interchangeable,
   * and a layout change to avatar_image1 affects both.
   */
  public final CircleImageView avatarImage;

  /**
   * MaterialCalendarView comes from a third-party library. The view under R.id.calendar_view must
   * be of that class, or bind fails with a ClassCastException before any missing-view check can
   * report it.
   */
  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView titleText2;

  public final @NonNull LinearLayout linearLayout1;

  /**
   * Filled from R.id.content_frame, not from an id named after this field. Renaming the id in the
   * layout means changing the lookup in bind, not this field.
   */
  public final @NonNull ConstraintLayout constraintLayout1;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  /**
   * One of three donut views, each found under its own donut_progress_view id. Each has a second
   * field, donutChart1 to donutChart3, that holds the same reference.
   */
  @NonNull
  public final DonutProgressView donutProgressView1;
  /**
   * Points to the same view as donutProgressView1. Setting progress through either field updates
   * one on-screen donut.
   */
  public final DonutProgressView donutChart1;

  @NonNull
  public final TextView labelText4;

  @NonNull
  public final DonutProgressView donutProgressView2;
  /**
   * Same reference as donutProgressView2, assigned right after it in the constructor.
   */
  public final DonutProgressView donutChart2;

  @NonNull
  public final TextView labelText5;

  @NonNull
  public final DonutProgressView donutProgressView3;
  /**
   * Same reference as donutProgressView3. No donut view exists apart from these three pairs of
   * fields.
   */
  public final DonutProgressView donutChart3;

  @NonNull
  public final Guideline guideline1;

  /**
   * Found under R.id.constraint_layout2. It is also exposed as bannerLayout, so both names refer
   * to one container.
   */
  public final @NonNull ConstraintLayout constraintLayout2;
  /**
   * Second field for constraintLayout2. It is assigned from the already-set field, so it can never
   * hold a different container.
   */
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView imageView1;

  /**
   * RelativeLayout containers are bound like any other view here. A container with no direct use
   * still has to be present under its id, or bind fails.
   */
  public final @NonNull RelativeLayout relativeLayout1;

  @NonNull
  public final TextView textValue1;

  @NonNull
  public final TextView textValue2;

  @NonNull
  public final Guideline guideline7;

  public final @NonNull Guideline guideline8;

  public final @NonNull ImageView imageView2;

  public final @NonNull ImageView imageView3;

  public final @NonNull ImageView imageView4;

  public final @NonNull ImageView imageView5;

  /**
   * textValue3 to textValue6 are each also exposed under a timer name: days, hours, minutes and
   * seconds, in that order. Writing to textValue3 and to timerDays changes the same TextView.
   */
  @NonNull
  public final TextView textValue3;
  /**
   * Same TextView as textValue3. Code that formats a countdown may use either name, since the
   * constructor copies the reference.
   */
  public final TextView timerDays;

  @NonNull
  public final TextView textValue4;
  /**
   * Same TextView as textValue4.
   */
  public final TextView timerHours;

  @NonNull
  public final TextView textValue5;
  /**
   * Same TextView as textValue5.
   */
  public final TextView timerMinutes;

  @NonNull
  public final TextView textValue6;
  /**
   * Same TextView as textValue6. Of the four timer fields, this one takes its value last in the
   * constructor.
   */
  public final TextView timerSeconds;

  public final @NonNull LinearLayout linearLayout2;

  public final @NonNull LinearLayout linearLayout3;

  public final @NonNull LinearLayout linearLayout4;

  public final @NonNull LinearLayout linearLayout5;

  @NonNull
  public final TextView textValue7;

  public final @NonNull ImageView imageView6;

  @NonNull
  public final TextView textValue8;

  public final @NonNull Guideline guideline9;

  public final @NonNull Guideline guideline10;

  @NonNull
  public final TextView textValue9;

  public final @NonNull ImageView imageView7;

  public final @NonNull LinearLayout linearLayout6;

  @NonNull
  public final TextView textValue10;

  public final @NonNull ImageView imageView8;

  @NonNull
  public final TextView textValue11;

  /**
   * ProgressBar fields hold the plain android.widget.ProgressBar. Setting progress or visibility
   * on them acts directly on the inflated widget.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView textValue12;

  @NonNull
  public final TextView textValue13;

  public final @NonNull ImageView imageView9;

  @NonNull
  public final TextView textValue14;

  @NonNull
  public final TextView textValue15;

  /**
   * Found under R.id.constraint_layout3 and also exposed as cardLayout.
   */
  public final @NonNull ConstraintLayout constraintLayout3;
  /**
   * Same reference as constraintLayout3.
   */
  public final ConstraintLayout cardLayout;

  public final @NonNull ImageView imageView10;

  @NonNull
  public final TextView textValue16;

  public final @NonNull ProgressBar progressBar2;

  /**
   * Holds a nested binding object, not a View. The widgets of the included row are reached through
   * this object's own fields, which RowBinding.bind filled from the include's root.
   */
  @NonNull
  public final RowBinding include1;
  /**
   * Same RowBinding object as include1, so both names reach the same set of inner widgets.
   */
  public final RowBinding includedRow1;

  @NonNull
  public final RowBinding include2;
  /**
   * Same RowBinding object as include2. include1 and include2 share the RowBinding type, but each
   * was bound from its own include view.
   */
  public final RowBinding includedRow2;

  public final @NonNull RelativeLayout relativeLayout2;

  @NonNull
  public final TextView textValue17;

  @NonNull
  public final TextView textValue18;

  /**
   * Despite its name, this field holds an android.widget.Switch found under
   * R.id.relative_layout_switch1. toggleSwitch refers to the same widget.
   */
  public final @NonNull Switch relativeLayout_Switch1;
  /**
   * Same Switch as relativeLayout_Switch1. A listener set through either field is set on one
   * widget.
   */
  public final Switch toggleSwitch;

  public final @NonNull RelativeLayout relativeLayout3;

  @NonNull
  public final TextView textValue19;

  @NonNull
  public final TextView textValue20;

  public final @NonNull ImageView imageView11;

  @NonNull
  public final TextView textValue21;

  public final @NonNull RelativeLayout relativeLayout4;

  public final @NonNull ConstraintLayout constraintLayout4;
  /**
   * Same ConstraintLayout as constraintLayout4, found under R.id.constraint_layout4.
   */
  public final ConstraintLayout detailLayout;

  public final @NonNull Guideline guideline11;

  @NonNull
  public final TextView textValue22;

  @NonNull
  public final CircleImageView avatarImage2;

  public final @NonNull ImageView imageView12;

  @NonNull
  public final TextView textValue23;

  public final @NonNull ProgressBar progressBar3;

  @NonNull
  public final TextView textValue24;

  @NonNull
  public final TextView textValue25;

  public final @NonNull LinearLayout linearLayout7;

  @NonNull
  public final TextView textValue26;

  public final @NonNull RelativeLayout relativeLayout5;

  /**
   * Dividers are typed as plain View, so only the View API is available on them. The layout may
   * use any view class under these ids, because bind makes no narrower assignment.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView textValue27;

  @NonNull
  public final TextView textValue28;

  @NonNull
  public final TextView textValue29;

  public final @NonNull ConstraintLayout constraintLayout5;
  /**
   * Same reference as constraintLayout5.
   */
  public final ConstraintLayout footerLayout;

  /**
   * Nested SectionBinding created from the view under R.id.include3, not the included View itself.
   */
  public final @NonNull SectionBinding include3;
  /**
   * Same SectionBinding object as include3.
   */
  public final SectionBinding headerSection;

  public final @NonNull SectionRowBinding include4;
  /**
   * Same SectionRowBinding object as include4. Each of the four include fields has its own binding
   * class.
   */
  public final SectionRowBinding headerSection2;

  public final @NonNull SectionDetailBinding include5;
  /**
   * Same SectionDetailBinding object as include5.
   */
  public final SectionDetailBinding footerSection;

  public final @NonNull SectionFooterBinding include6;
  /**
   * Same SectionFooterBinding object as include6.
   */
  public final SectionFooterBinding footerSection2;

  public final @NonNull LinearLayout linearLayout8;

  public final @NonNull RelativeLayout relativeLayout6;

  public final @NonNull ConstraintLayout constraintLayout6;

  @NonNull
  public final TextView textValue30;

  @NonNull
  public final TextView textValue31;

  public final @NonNull Guideline guideline12;

  public final @NonNull Guideline guideline13;

  @NonNull
  public final TextView textValue32;

  @NonNull
  public final View divider3;

  public final @NonNull TextView textValue33;

  public final @NonNull TextView textValue34;

  @NonNull
  public final View divider4;

  public final @NonNull TextView textValue35;

  public final @NonNull TextView textValue36;

  public final @NonNull LinearLayout linearLayout9;

  public final @NonNull LinearLayout linearLayout10;

  public final @NonNull LinearLayout linearLayout11;

  /**
   * Private, so instances come only from bind, and that happens only after every argument has been
   * found non-null. The parameters are positional and many share a type, such as the long runs of
   * TextView. Their order must match the argument list in bind exactly: swapping two arguments of
   * the same type still compiles and silently binds the wrong widgets.
   */
  private ScrollLayoutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconImage1,
      @NonNull ImageView iconImage2, @NonNull ImageView iconImage3, @NonNull ImageView iconImage4,
      @NonNull ImageView iconImage5, @NonNull ImageView iconImage6, @NonNull ImageView iconImage7,
      @NonNull CircleImageView avatarImage1, @NonNull MaterialCalendarView calendarView,
      @NonNull TextView titleText1, @NonNull TextView titleText2,
      @NonNull LinearLayout linearLayout1, @NonNull ConstraintLayout constraintLayout1,
      @NonNull TextView labelText1, @NonNull TextView labelText2, @NonNull TextView labelText3,
      @NonNull DonutProgressView donutProgressView1, @NonNull TextView labelText4,
      @NonNull DonutProgressView donutProgressView2, @NonNull TextView labelText5,
      @NonNull DonutProgressView donutProgressView3, @NonNull Guideline guideline1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull ImageView imageView1,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView textValue1,
      @NonNull TextView textValue2, @NonNull Guideline guideline7, @NonNull Guideline guideline8,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull TextView textValue3, @NonNull TextView textValue4,
      @NonNull TextView textValue5, @NonNull TextView textValue6,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull TextView textValue7, @NonNull ImageView imageView6, @NonNull TextView textValue8,
      @NonNull Guideline guideline9, @NonNull Guideline guideline10, @NonNull TextView textValue9,
      @NonNull ImageView imageView7, @NonNull LinearLayout linearLayout6,
      @NonNull TextView textValue10, @NonNull ImageView imageView8, @NonNull TextView textValue11,
      @NonNull ProgressBar progressBar1, @NonNull TextView textValue12,
      @NonNull TextView textValue13, @NonNull ImageView imageView9, @NonNull TextView textValue14,
      @NonNull TextView textValue15, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ImageView imageView10, @NonNull TextView textValue16,
      @NonNull ProgressBar progressBar2, @NonNull RowBinding include1,
      @NonNull RowBinding include2, @NonNull RelativeLayout relativeLayout2,
      @NonNull TextView textValue17, @NonNull TextView textValue18,
      @NonNull Switch relativeLayout_Switch1, @NonNull RelativeLayout relativeLayout3,
      @NonNull TextView textValue19, @NonNull TextView textValue20, @NonNull ImageView imageView11,
      @NonNull TextView textValue21, @NonNull RelativeLayout relativeLayout4,
      @NonNull ConstraintLayout constraintLayout4, @NonNull Guideline guideline11,
      @NonNull TextView textValue22, @NonNull CircleImageView avatarImage2,
      @NonNull ImageView imageView12, @NonNull TextView textValue23,
      @NonNull ProgressBar progressBar3, @NonNull TextView textValue24,
      @NonNull TextView textValue25, @NonNull LinearLayout linearLayout7,
      @NonNull TextView textValue26, @NonNull RelativeLayout relativeLayout5,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextView textValue27,
      @NonNull TextView textValue28, @NonNull TextView textValue29,
      @NonNull ConstraintLayout constraintLayout5, @NonNull SectionBinding include3,
      @NonNull SectionRowBinding include4, @NonNull SectionDetailBinding include5,
      @NonNull SectionFooterBinding include6, @NonNull LinearLayout linearLayout8,
      @NonNull RelativeLayout relativeLayout6, @NonNull ConstraintLayout constraintLayout6,
      @NonNull TextView textValue30, @NonNull TextView textValue31, @NonNull Guideline guideline12,
      @NonNull Guideline guideline13, @NonNull TextView textValue32, @NonNull View divider3,
      @NonNull TextView textValue33, @NonNull TextView textValue34, @NonNull View divider4,
      @NonNull TextView textValue35, @NonNull TextView textValue36,
      @NonNull LinearLayout linearLayout9, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout linearLayout11) {
    // Each second-name field is assigned by reading the field set just before it, for example
    // this.summaryLayout from this.contentLayout. That line must therefore stay after its source:
    // reading a blank final field through this before it is assigned does not compile.
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    // Copies the reference, not the view. summaryLayout == contentLayout holds for the life of the
    // binding.
    this.summaryLayout = this.contentLayout;
    this.iconImage1 = iconImage1;
    this.iconImage2 = iconImage2;
    this.iconImage3 = iconImage3;
    this.iconImage4 = iconImage4;
    this.iconImage5 = iconImage5;
    this.iconImage6 = iconImage6;
    this.iconImage7 = iconImage7;
    this.avatarImage1 = avatarImage1;
    // Reads the field, not the parameter; both hold the same value, so the outcome is the same
    // reference either way.
    this.avatarImage = this.avatarImage1;
    this.calendarView = calendarView;
    this.titleText1 = titleText1;
    this.titleText2 = titleText2;
    this.linearLayout1 = linearLayout1;
    this.constraintLayout1 = constraintLayout1;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.donutProgressView1 = donutProgressView1;
    // The three donutChart assignments each follow their source assignment directly, which keeps
    // the read-after-assign order that final fields require.
    this.donutChart1 = this.donutProgressView1;
    this.labelText4 = labelText4;
    this.donutProgressView2 = donutProgressView2;
    this.donutChart2 = this.donutProgressView2;
    this.labelText5 = labelText5;
    this.donutProgressView3 = donutProgressView3;
    this.donutChart3 = this.donutProgressView3;
    this.guideline1 = guideline1;
    this.constraintLayout2 = constraintLayout2;
    // bannerLayout becomes the same container as constraintLayout2.
    this.bannerLayout = this.constraintLayout2;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.imageView1 = imageView1;
    this.relativeLayout1 = relativeLayout1;
    this.textValue1 = textValue1;
    this.textValue2 = textValue2;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.textValue3 = textValue3;
    this.timerDays = this.textValue3;
    this.textValue4 = textValue4;
    this.timerHours = this.textValue4;
    this.textValue5 = textValue5;
    this.timerMinutes = this.textValue5;
    this.textValue6 = textValue6;
    this.timerSeconds = this.textValue6;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.textValue7 = textValue7;
    this.imageView6 = imageView6;
    this.textValue8 = textValue8;
    this.guideline9 = guideline9;
    this.guideline10 = guideline10;
    this.textValue9 = textValue9;
    this.imageView7 = imageView7;
    this.linearLayout6 = linearLayout6;
    this.textValue10 = textValue10;
    this.imageView8 = imageView8;
    this.textValue11 = textValue11;
    this.progressBar1 = progressBar1;
    this.textValue12 = textValue12;
    this.textValue13 = textValue13;
    this.imageView9 = imageView9;
    this.textValue14 = textValue14;
    this.textValue15 = textValue15;
    this.constraintLayout3 = constraintLayout3;
    // cardLayout takes its value from constraintLayout3, which was set on the line above.
    this.cardLayout = this.constraintLayout3;
    this.imageView10 = imageView10;
    this.textValue16 = textValue16;
    this.progressBar2 = progressBar2;
    this.include1 = include1;
    // Copies the nested binding reference, so includedRow1 and include1 share one RowBinding.
    this.includedRow1 = this.include1;
    this.include2 = include2;
    this.includedRow2 = this.include2;
    this.relativeLayout2 = relativeLayout2;
    this.textValue17 = textValue17;
    this.textValue18 = textValue18;
    this.relativeLayout_Switch1 = relativeLayout_Switch1;
    // toggleSwitch becomes the same Switch as relativeLayout_Switch1.
    this.toggleSwitch = this.relativeLayout_Switch1;
    this.relativeLayout3 = relativeLayout3;
    this.textValue19 = textValue19;
    this.textValue20 = textValue20;
    this.imageView11 = imageView11;
    this.textValue21 = textValue21;
    this.relativeLayout4 = relativeLayout4;
    this.constraintLayout4 = constraintLayout4;
    // detailLayout becomes the same container as constraintLayout4.
    this.detailLayout = this.constraintLayout4;
    this.guideline11 = guideline11;
    this.textValue22 = textValue22;
    this.avatarImage2 = avatarImage2;
    this.imageView12 = imageView12;
    this.textValue23 = textValue23;
    this.progressBar3 = progressBar3;
    this.textValue24 = textValue24;
    this.textValue25 = textValue25;
    this.linearLayout7 = linearLayout7;
    this.textValue26 = textValue26;
    this.relativeLayout5 = relativeLayout5;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.textValue27 = textValue27;
    this.textValue28 = textValue28;
    this.textValue29 = textValue29;
    this.constraintLayout5 = constraintLayout5;
    // footerLayout becomes the same container as constraintLayout5.
    this.footerLayout = this.constraintLayout5;
    this.include3 = include3;
    // The four include fields each get a second name here, in order: headerSection,
    // headerSection2, footerSection, footerSection2. Each is set from the nested binding stored
    // just before it.
    this.headerSection = this.include3;
    this.include4 = include4;
    this.headerSection2 = this.include4;
    this.include5 = include5;
    this.footerSection = this.include5;
    this.include6 = include6;
    this.footerSection2 = this.include6;
    this.linearLayout8 = linearLayout8;
    this.relativeLayout6 = relativeLayout6;
    this.constraintLayout6 = constraintLayout6;
    this.textValue30 = textValue30;
    this.textValue31 = textValue31;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.textValue32 = textValue32;
    this.divider3 = divider3;
    this.textValue33 = textValue33;
    this.textValue34 = textValue34;
    this.divider4 = divider4;
    this.textValue35 = textValue35;
    this.textValue36 = textValue36;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
  }

  /**
   * Returns the ScrollView that bind received. When the binding came from inflate, this is the
   * newly inflated view, and it is the one added to the parent when attachToParent was true.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds in one step. parent may be null only when attachToParent is false. With
   * true, the code calls parent.addView, which throws a NullPointerException on a null parent.
   */
  @NonNull
  public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when attaching is wanted. A non-null
    // parent still lets the inflater build layout params for the root. Because nothing is attached
    // here, inflate returns the ScrollView itself rather than the parent, and that is what bind
    // has to receive.
    View root = inflater.inflate(R.layout.scroll_layout, parent, false);
    // The root is added before bind runs. If bind then throws for a missing id, the root is
    // already a child of parent, and no binding object is returned to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root must be the scroll_layout ScrollView for the cast in bind to succeed,
    // which holds because it comes from R.layout.scroll_layout.
    return bind(root);
  }

  /**
   * Accepts any View, but expects the root of scroll_layout. Each id is looked up under rootView.
   * Only after every lookup succeeds is rootView cast to ScrollView, so a root of another type
   * that still contains all the ids gets through every lookup and then fails with a
   * ClassCastException.
   */
  @NonNull
  public static ScrollLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a miss reports the right resource name
    int id;
    // The labeled block gives every miss one exit. break missingId skips the remaining lookups and
    // the return, and lands on the exception code after the block. The block can only finish
    // normally by returning, so the code after it runs only when a view is missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If several ids are absent, only
      // the earliest in this sequence is reported. For example, if both icon_image3 and
      // text_value7 are missing, the message names icon_image3.
      id = R.id.content_layout_2;
      // findChildViewById returns a generic type, so assigning to a LinearLayout adds a cast. A
      // view that exists under this id but has a different class raises a ClassCastException here,
      // not the missing-view error.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        // Leaving the block at this point keeps id equal to R.id.content_layout_2, and that is the
        // value the message after the block reports.
        break missingId;
      }

      id = R.id.icon_image1;
      ImageView iconImage1 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage1 == null) {
        break missingId;
      }

      id = R.id.icon_image2;
      ImageView iconImage2 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage2 == null) {
        break missingId;
      }

      id = R.id.icon_image3;
      ImageView iconImage3 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage3 == null) {
        break missingId;
      }

      id = R.id.icon_image4;
      ImageView iconImage4 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage4 == null) {
        break missingId;
      }

      id = R.id.icon_image5;
      ImageView iconImage5 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage5 == null) {
        break missingId;
      }

      id = R.id.icon_image6;
      ImageView iconImage6 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage6 == null) {
        break missingId;
      }

      id = R.id.icon_image7;
      ImageView iconImage7 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage7 == null) {
        break missingId;
      }

      // The view under avatar_image1 must be a CircleImageView. A plain ImageView there would pass
      // the null check and then fail on the typed assignment.
      id = R.id.avatar_image1;
      CircleImageView avatarImage1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage1 == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.title_text1;
      TextView titleText1 = ViewBindings.findChildViewById(rootView, id);
      if (titleText1 == null) {
        break missingId;
      }

      id = R.id.title_text2;
      TextView titleText2 = ViewBindings.findChildViewById(rootView, id);
      if (titleText2 == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // The lookup uses R.id.content_frame for the variable constraintLayout1. This id is listed
      // here and not under any constraint_layout name.
      id = R.id.content_frame;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.label_text1;
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = R.id.label_text2;
      TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = R.id.label_text3;
      TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      // The three donut lookups alternate with label lookups: label_text3, donut 1, label_text4,
      // donut 2, label_text5, donut 3. That interleaving decides which id is reported first when
      // more than one is missing.
      id = R.id.donut_progress_view1;
      DonutProgressView donutProgressView1 = ViewBindings.findChildViewById(rootView, id);
      if (donutProgressView1 == null) {
        break missingId;
      }

      id = R.id.label_text4;
      TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }

      id = R.id.donut_progress_view2;
      DonutProgressView donutProgressView2 = ViewBindings.findChildViewById(rootView, id);
      if (donutProgressView2 == null) {
        break missingId;
      }

      id = R.id.label_text5;
      TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
      if (labelText5 == null) {
        break missingId;
      }

      id = R.id.donut_progress_view3;
      DonutProgressView donutProgressView3 = ViewBindings.findChildViewById(rootView, id);
      if (donutProgressView3 == null) {
        break missingId;
      }

      // Guidelines are required lookups like every other view. A layout that drops a guideline
      // makes bind fail even though a Guideline draws nothing.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.constraint_layout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.image_view1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.relative_layout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.text_value1;
      TextView textValue1 = ViewBindings.findChildViewById(rootView, id);
      if (textValue1 == null) {
        break missingId;
      }

      id = R.id.text_value2;
      TextView textValue2 = ViewBindings.findChildViewById(rootView, id);
      if (textValue2 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image_view3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.image_view4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.image_view5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // The four TextViews found from here to text_value6 are the ones the constructor also
      // exposes under the timer names.
      id = R.id.text_value3;
      TextView textValue3 = ViewBindings.findChildViewById(rootView, id);
      if (textValue3 == null) {
        break missingId;
      }

      id = R.id.text_value4;
      TextView textValue4 = ViewBindings.findChildViewById(rootView, id);
      if (textValue4 == null) {
        break missingId;
      }

      id = R.id.text_value5;
      TextView textValue5 = ViewBindings.findChildViewById(rootView, id);
      if (textValue5 == null) {
        break missingId;
      }

      id = R.id.text_value6;
      TextView textValue6 = ViewBindings.findChildViewById(rootView, id);
      if (textValue6 == null) {
        break missingId;
      }

      id = R.id.linear_layout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linear_layout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linear_layout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linear_layout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.text_value7;
      TextView textValue7 = ViewBindings.findChildViewById(rootView, id);
      if (textValue7 == null) {
        break missingId;
      }

      id = R.id.image_view6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.text_value8;
      TextView textValue8 = ViewBindings.findChildViewById(rootView, id);
      if (textValue8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.text_value9;
      TextView textValue9 = ViewBindings.findChildViewById(rootView, id);
      if (textValue9 == null) {
        break missingId;
      }

      id = R.id.image_view7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.linear_layout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.text_value10;
      TextView textValue10 = ViewBindings.findChildViewById(rootView, id);
      if (textValue10 == null) {
        break missingId;
      }

      id = R.id.image_view8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.text_value11;
      TextView textValue11 = ViewBindings.findChildViewById(rootView, id);
      if (textValue11 == null) {
        break missingId;
      }

      // The three ProgressBar lookups are spread across the sequence, under progress_bar1,
      // progress_bar2 and progress_bar3. Each one is checked where it appears, not together.
      id = R.id.progress_bar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.text_value12;
      TextView textValue12 = ViewBindings.findChildViewById(rootView, id);
      if (textValue12 == null) {
        break missingId;
      }

      id = R.id.text_value13;
      TextView textValue13 = ViewBindings.findChildViewById(rootView, id);
      if (textValue13 == null) {
        break missingId;
      }

      id = R.id.image_view9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.text_value14;
      TextView textValue14 = ViewBindings.findChildViewById(rootView, id);
      if (textValue14 == null) {
        break missingId;
      }

      id = R.id.text_value15;
      TextView textValue15 = ViewBindings.findChildViewById(rootView, id);
      if (textValue15 == null) {
        break missingId;
      }

      id = R.id.constraint_layout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.image_view10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.text_value16;
      TextView textValue16 = ViewBindings.findChildViewById(rootView, id);
      if (textValue16 == null) {
        break missingId;
      }

      id = R.id.progress_bar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // The include is found as a plain View. Only its presence is checked here, and the typed
      // widgets inside it come from RowBinding.bind.
      id = R.id.include1;
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      // Passing include1 rather than rootView gives RowBinding that subtree as its root. The
      // binding object, not the View, is what reaches the constructor.
      RowBinding binding_include1 = RowBinding.bind(include1);

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // The second include uses the same RowBinding type, and it is bound from its own include
      // view, include2.
      RowBinding binding_include2 = RowBinding.bind(include2);

      id = R.id.relative_layout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.text_value17;
      TextView textValue17 = ViewBindings.findChildViewById(rootView, id);
      if (textValue17 == null) {
        break missingId;
      }

      id = R.id.text_value18;
      TextView textValue18 = ViewBindings.findChildViewById(rootView, id);
      if (textValue18 == null) {
        break missingId;
      }

      // The Switch lookup uses the id relative_layout_switch1. A view of another class under this
      // id fails on the typed assignment.
      id = R.id.relative_layout_switch1;
      Switch relativeLayout_Switch1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout_Switch1 == null) {
        break missingId;
      }

      id = R.id.relative_layout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.text_value19;
      TextView textValue19 = ViewBindings.findChildViewById(rootView, id);
      if (textValue19 == null) {
        break missingId;
      }

      id = R.id.text_value20;
      TextView textValue20 = ViewBindings.findChildViewById(rootView, id);
      if (textValue20 == null) {
        break missingId;
      }

      id = R.id.image_view11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.text_value21;
      TextView textValue21 = ViewBindings.findChildViewById(rootView, id);
      if (textValue21 == null) {
        break missingId;
      }

      id = R.id.relative_layout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.constraint_layout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.text_value22;
      TextView textValue22 = ViewBindings.findChildViewById(rootView, id);
      if (textValue22 == null) {
        break missingId;
      }

      id = R.id.avatar_image2;
      CircleImageView avatarImage2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage2 == null) {
        break missingId;
      }

      id = R.id.image_view12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.text_value23;
      TextView textValue23 = ViewBindings.findChildViewById(rootView, id);
      if (textValue23 == null) {
        break missingId;
      }

      id = R.id.progress_bar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.text_value24;
      TextView textValue24 = ViewBindings.findChildViewById(rootView, id);
      if (textValue24 == null) {
        break missingId;
      }

      id = R.id.text_value25;
      TextView textValue25 = ViewBindings.findChildViewById(rootView, id);
      if (textValue25 == null) {
        break missingId;
      }

      id = R.id.linear_layout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.text_value26;
      TextView textValue26 = ViewBindings.findChildViewById(rootView, id);
      if (textValue26 == null) {
        break missingId;
      }

      id = R.id.relative_layout5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      // Dividers are assigned to plain View, so any view class under these ids passes. Only
      // absence makes bind fail here.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.text_value27;
      TextView textValue27 = ViewBindings.findChildViewById(rootView, id);
      if (textValue27 == null) {
        break missingId;
      }

      id = R.id.text_value28;
      TextView textValue28 = ViewBindings.findChildViewById(rootView, id);
      if (textValue28 == null) {
        break missingId;
      }

      id = R.id.text_value29;
      TextView textValue29 = ViewBindings.findChildViewById(rootView, id);
      if (textValue29 == null) {
        break missingId;
      }

      id = R.id.constraint_layout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      // The four includes from here on each use a different binding class. Each class is handed
      // its own include view as the root of its lookups.
      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // Builds the SectionBinding for include3. This runs before include4 is looked up, so a
      // problem inside include3's binding surfaces before any check on include4.
      SectionBinding binding_include3 = SectionBinding.bind(include3);

      id = R.id.include4;
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }
      // Builds the SectionRowBinding from the view under R.id.include4.
      SectionRowBinding binding_include4 = SectionRowBinding.bind(include4);

      id = R.id.include5;
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      // Builds the SectionDetailBinding from the view under R.id.include5.
      SectionDetailBinding binding_include5 = SectionDetailBinding.bind(include5);

      id = R.id.include6;
      View include6 = ViewBindings.findChildViewById(rootView, id);
      if (include6 == null) {
        break missingId;
      }
      // Builds the SectionFooterBinding from the view under R.id.include6. It is the last nested
      // binding created in this method.
      SectionFooterBinding binding_include6 = SectionFooterBinding.bind(include6);

      id = R.id.linear_layout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.relative_layout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.constraint_layout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.text_value30;
      TextView textValue30 = ViewBindings.findChildViewById(rootView, id);
      if (textValue30 == null) {
        break missingId;
      }

      id = R.id.text_value31;
      TextView textValue31 = ViewBindings.findChildViewById(rootView, id);
      if (textValue31 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.text_value32;
      TextView textValue32 = ViewBindings.findChildViewById(rootView, id);
      if (textValue32 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.text_value33;
      TextView textValue33 = ViewBindings.findChildViewById(rootView, id);
      if (textValue33 == null) {
        break missingId;
      }

      id = R.id.text_value34;
      TextView textValue34 = ViewBindings.findChildViewById(rootView, id);
      if (textValue34 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.text_value35;
      TextView textValue35 = ViewBindings.findChildViewById(rootView, id);
      if (textValue35 == null) {
        break missingId;
      }

      id = R.id.text_value36;
      TextView textValue36 = ViewBindings.findChildViewById(rootView, id);
      if (textValue36 == null) {
        break missingId;
      }

      id = R.id.linear_layout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.linear_layout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      // Last lookup in the sequence. Only if it succeeds does control reach the constructor call.
      id = R.id.linear_layout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The arguments follow the
      // constructor's parameter order exactly, and the include slots take the nested bindings
      // built above, not the include views. The cast on rootView is the only check on the root's
      // own type.
      return new ScrollLayoutBinding((ScrollView) rootView, contentLayout, iconImage1,
          iconImage2, iconImage3, iconImage4, iconImage5, iconImage6, iconImage7, avatarImage1,
          calendarView, titleText1, titleText2, linearLayout1, constraintLayout1, labelText1,
          labelText2, labelText3, donutProgressView1, labelText4, donutProgressView2, labelText5,
          donutProgressView3, guideline1, constraintLayout2, guideline2, guideline3, guideline4,
          guideline5, guideline6, imageView1, relativeLayout1, textValue1, textValue2, guideline7,
          guideline8, imageView2, imageView3, imageView4, imageView5, textValue3, textValue4,
          textValue5, textValue6, linearLayout2, linearLayout3, linearLayout4, linearLayout5,
          textValue7, imageView6, textValue8, guideline9, guideline10, textValue9, imageView7,
          linearLayout6, textValue10, imageView8, textValue11, progressBar1, textValue12,
          textValue13, imageView9, textValue14, textValue15, constraintLayout3, imageView10,
          textValue16, progressBar2, binding_include1, binding_include2, relativeLayout2,
          textValue17, textValue18, relativeLayout_Switch1, relativeLayout3, textValue19,
          textValue20, imageView11, textValue21, relativeLayout4, constraintLayout4, guideline11,
          textValue22, avatarImage2, imageView12, textValue23, progressBar3, textValue24,
          textValue25, linearLayout7, textValue26, relativeLayout5, divider1, divider2,
          textValue27, textValue28, textValue29, constraintLayout5, binding_include3,
          binding_include4, binding_include5, binding_include6, linearLayout8, relativeLayout6,
          constraintLayout6, textValue30, textValue31, guideline12, guideline13, textValue32,
          divider3, textValue33, textValue34, divider4, textValue35, textValue36, linearLayout9,
          linearLayout10, linearLayout11);
    }
    // id still holds the id of the failed lookup, because each step assigns id before searching
    // and breaks right after its null check. getResourceName turns it into the package:type/name
    // form, so a miss on R.id.text_value7 gives a name ending in id/text_value7.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in a NullPointerException whose message is the fixed prefix
    // followed by the resource name. Callers that catch it can read which id was absent from the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
