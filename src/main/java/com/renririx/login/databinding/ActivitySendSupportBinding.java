/*
 * Wraps the view tree of the activity_send_support layout: a ScrollView root and thirteen child
 * views, which include a Spinner, an EditText and two RelativeLayouts. Both inflate overloads
 * build the tree and pass it to bind, which is also the entry point for a tree that is already
 * inflated. bind checks every child in a fixed order and returns a binding only if all of them
 * exist. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * fields are final, so each binding stays tied to the tree it was built from.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class ActivitySendSupportBinding implements ViewBinding {
  /**
   * A ScrollView holds at most one direct child, so all thirteen bound views sit somewhere inside
   * that child.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout btnProblemSend;

  @NonNull
  public final TextView btnProblemSendTitle;

  @NonNull
  public final RelativeLayout btnReportSend;

  @NonNull
  public final TextView btnReportSendTitle;

  /**
   * The only EditText here; a view of another type under this id makes bind throw
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final EditText problemDescription;

  @NonNull
  public final TextView problemDescriptionTitle;

  @NonNull
  public final TextView problemTypeTitle;

  @NonNull
  public final TextView reportDescription;

  @NonNull
  public final ConstraintLayout reportHeader;

  @NonNull
  public final TextView reportTitle;

  /**
   * A Spinner, which bind finds separately from its enclosing spProblemTypeLayout and its title;
   * each of the three must be present.
   */
  @NonNull
  public final Spinner spProblemType;

  @NonNull
  public final RelativeLayout spProblemTypeLayout;

  @NonNull
  public final TextView spProblemTypeTitle;

  private ActivitySendSupportBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout btnProblemSend, @NonNull TextView btnProblemSendTitle,
      @NonNull RelativeLayout btnReportSend, @NonNull TextView btnReportSendTitle,
      @NonNull EditText problemDescription, @NonNull TextView problemDescriptionTitle,
      @NonNull TextView problemTypeTitle, @NonNull TextView reportDescription,
      @NonNull ConstraintLayout reportHeader, @NonNull TextView reportTitle,
      @NonNull Spinner spProblemType, @NonNull RelativeLayout spProblemTypeLayout,
      @NonNull TextView spProblemTypeTitle) {
    this.rootView = rootView;
    this.btnProblemSend = btnProblemSend;
    this.btnProblemSendTitle = btnProblemSendTitle;
    this.btnReportSend = btnReportSend;
    this.btnReportSendTitle = btnReportSendTitle;
    this.problemDescription = problemDescription;
    this.problemDescriptionTitle = problemDescriptionTitle;
    this.problemTypeTitle = problemTypeTitle;
    this.reportDescription = reportDescription;
    this.reportHeader = reportHeader;
    this.reportTitle = reportTitle;
    this.spProblemType = spProblemType;
    this.spProblemTypeLayout = spProblemTypeLayout;
    this.spProblemTypeTitle = spProblemTypeTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the XML layout parameters of the ScrollView root are not
    // applied for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build layout parameters; attaching is left to the next
    // lines, so the ScrollView itself is returned.
    View root = inflater.inflate(R.layout.activity_send_support, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendSupportBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in alphabetical order of the id names, and each failure breaks out to the throw
    // below. If both problemDescription and spProblemType are missing, only problemDescription is
    // reported, because it is checked fifth and the search stops there.
    missingId: {
      id = R.id.btnProblemSend;
      // findChildViewById searches below the root but never tests the root itself, so a root
      // carrying one of these ids does not count as a match.
      RelativeLayout btnProblemSend = ViewBindings.findChildViewById(rootView, id);
      if (btnProblemSend == null) {
        break missingId;
      }

      id = R.id.btnProblemSendTitle;
      TextView btnProblemSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnProblemSendTitle == null) {
        break missingId;
      }

      id = R.id.btnReportSend;
      RelativeLayout btnReportSend = ViewBindings.findChildViewById(rootView, id);
      if (btnReportSend == null) {
        break missingId;
      }

      id = R.id.btnReportSendTitle;
      TextView btnReportSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnReportSendTitle == null) {
        break missingId;
      }

      id = R.id.problemDescription;
      EditText problemDescription = ViewBindings.findChildViewById(rootView, id);
      if (problemDescription == null) {
        break missingId;
      }

      id = R.id.problemDescriptionTitle;
      TextView problemDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (problemDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.problemTypeTitle;
      TextView problemTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (problemTypeTitle == null) {
        break missingId;
      }

      id = R.id.reportDescription;
      TextView reportDescription = ViewBindings.findChildViewById(rootView, id);
      if (reportDescription == null) {
        break missingId;
      }

      id = R.id.reportHeader;
      ConstraintLayout reportHeader = ViewBindings.findChildViewById(rootView, id);
      if (reportHeader == null) {
        break missingId;
      }

      id = R.id.reportTitle;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.spProblemType;
      Spinner spProblemType = ViewBindings.findChildViewById(rootView, id);
      if (spProblemType == null) {
        break missingId;
      }

      id = R.id.spProblemTypeLayout;
      RelativeLayout spProblemTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spProblemTypeLayout == null) {
        break missingId;
      }

      id = R.id.spProblemTypeTitle;
      TextView spProblemTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (spProblemTypeTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException instead of the NullPointerException below.
      return new ActivitySendSupportBinding((ScrollView) rootView, btnProblemSend,
          btnProblemSendTitle, btnReportSend, btnReportSendTitle, problemDescription,
          problemDescriptionTitle, problemTypeTitle, reportDescription, reportHeader, reportTitle,
          spProblemType, spProblemTypeLayout, spProblemTypeTitle);
    }
    // getResourceName turns the last id tried into text such as package:id/spProblemType, and that
    // text becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
