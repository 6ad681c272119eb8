/*
 * Inflates or binds the form layout and holds its submit button, title, input field, three
 * guidelines and five text views as final fields. inflate delegates to inflateWithParent with no
 * parent. inflateWithParent inflates R.layout.form_layout without attaching it, adds it to the
 * parent if asked, and then runs bind. bind looks up each required ID below the root in a fixed
 * order and throws a NullPointerException that names the first missing one. The root is exposed
 * twice, through getRoot and through formLayout.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

/** 레이아웃 XML에서 자동 생성되는 바인딩 클래스. findViewById 없이 UI 요소에 접근 가능. */
public final class FormLayoutBinding {

    /**
     * Returned by getRoot. bind also stores this same object in formLayout.
     */
    private final ConstraintLayout rootView;
    public final Button submitButton;
    /**
     * Not found by ID: bind casts the root view itself, because findChildViewById only searches
     * the children and could never return the root.
     */
    public final ConstraintLayout formLayout;
    public final TextView titleText;
    public final EditText inputField;
    public final Guideline guidelineStart;
    public final Guideline guidelineMiddle;
    public final Guideline guidelineEnd;
    public final TextView hintText;
    public final TextView errorText;
    public final TextView helperText;
    /**
     * Looked up under R.id.caption_text.
     */
    public final TextView counterText;
    public final TextView footerText;

    /**
     * Private, so instances exist only after every lookup in bind has succeeded.
     */
    private FormLayoutBinding(ConstraintLayout rootView, Button submitButton, ConstraintLayout formLayout,
                              TextView titleText, EditText inputField, Guideline guidelineStart,
                              Guideline guidelineMiddle, Guideline guidelineEnd, TextView hintText,
                              TextView errorText, TextView helperText, TextView counterText,
                              TextView footerText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.inputField = inputField;
        this.guidelineStart = guidelineStart;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineEnd = guidelineEnd;
        this.hintText = hintText;
        this.errorText = errorText;
        this.helperText = helperText;
        this.counterText = counterText;
        this.footerText = footerText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a parent and is never attached.
     */
    public static FormLayoutBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static FormLayoutBinding inflateWithParent(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // The parent is still passed, but with attachToRoot false. This lets the inflater build
        // layout params that suit parent, and it returns the layout's own root rather than parent.
        // bind needs that root; passing true would hand it parent instead.
        View view = inflater.inflate(R.layout.form_layout, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException. inflate always passes false, so it never reaches this branch.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The caller must pass the layout's ConstraintLayout root. Any other root type fails with
     * ClassCastException at the formLayout cast, which runs right after the submit button lookup.
     */
    public static FormLayoutBinding bind(View rootView) {
        // viewId is overwritten before each lookup, so the shared error branch names the ID that
        // failed.
        int viewId = R.id.submit_button;
        Button submitButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (submitButton == null) {
            // The message carries the full resource name, package:id/entry, of the missing view.
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Cast before the remaining lookups, so a root that is not a ConstraintLayout stops bind
        // early, after only one child was searched.
        ConstraintLayout formLayout = (ConstraintLayout) rootView;

        viewId = R.id.form_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (titleText == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.input_field;
        EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, viewId);
        if (inputField == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Guidelines are found and checked like visible children. A layout without them fails to
        // bind even though a Guideline only serves as a ConstraintLayout anchor.
        viewId = R.id.guideline_start;
        Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
        if (guidelineStart == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.guideline_middle;
        Guideline guidelineMiddle = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
        if (guidelineMiddle == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.guideline_end;
        Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
        if (guidelineEnd == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.hint_text;
        TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (hintText == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.error_text;
        TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (errorText == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.helper_text;
        TextView helperText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (helperText == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.caption_text;
        TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (counterText == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.footer_text;
        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (footerText == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The arguments follow the constructor's parameter order. Several neighbours share a type,
        // such as the three Guidelines and the run of TextViews, so swapping two of them would
        // compile but bind the wrong views.
        return new FormLayoutBinding((ConstraintLayout) rootView, submitButton, formLayout,
                titleText, inputField, guidelineStart, guidelineMiddle, guidelineEnd,
                hintText, errorText, helperText, counterText, footerText);
    }
}
