/*
 * Gives typed access to the views of the dialog_not_enough_currency layout, so callers need no
 * lookups of their own. Either inflate overload builds the view tree and hands it to bind, or a
 * caller passes an existing tree straight to bind. bind looks up all eighteen child views by id in
 * a fixed order. Only when every lookup succeeds does it call the private constructor, which
 * stores the results in final fields that never change afterwards.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;

public final class DialogNotEnoughCurrencyBinding implements ViewBinding {
  /**
   * Root of the bound tree, obtained in bind by casting the view it was given; kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final, and the constructor is private, so bind is the only way to build
   * an instance; bind passes a value only after its lookup returned non-null.
   */
  @NonNull
  public final RelativeLayout btnBuyFirst;

  @NonNull
  public final TextView btnBuyFirstCaption;

  @NonNull
  public final RelativeLayout btnBuySecond;

  @NonNull
  public final TextView btnBuySecondCaption;

  @NonNull
  public final TextView btnCloseNotEnough;

  @NonNull
  public final TextView btnGetMoreGems;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ConstraintLayout layoutBestOfferFirst;

  @NonNull
  public final ConstraintLayout layoutBestOfferSecond;

  @NonNull
  public final RelativeLayout layoutBuyGems;

  @NonNull
  public final TextView priceBestOfferFirst;

  @NonNull
  public final TextView priceBestOfferFirstTitle;

  @NonNull
  public final TextView priceBestOfferSecond;

  @NonNull
  public final TextView priceBestOfferSecondTitle;

  /**
   * Typed as plain View, so bind accepts any view class under this id, but callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final TextView topDealsTitle;

  /**
   * Stores its arguments unchecked; the non-null guarantee comes entirely from the checks in bind.
   */
  private DialogNotEnoughCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnBuyFirst, @NonNull TextView btnBuyFirstCaption,
      @NonNull RelativeLayout btnBuySecond, @NonNull TextView btnBuySecondCaption,
      @NonNull TextView btnCloseNotEnough, @NonNull TextView btnGetMoreGems,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
      @NonNull ConstraintLayout layoutBestOfferFirst,
      @NonNull ConstraintLayout layoutBestOfferSecond, @NonNull RelativeLayout layoutBuyGems,
      @NonNull TextView priceBestOfferFirst, @NonNull TextView priceBestOfferFirstTitle,
      @NonNull TextView priceBestOfferSecond, @NonNull TextView priceBestOfferSecondTitle,
      @NonNull View separatorOne, @NonNull View separatorTwo, @NonNull TextView topDealsTitle) {
    this.rootView = rootView;
    this.btnBuyFirst = btnBuyFirst;
    this.btnBuyFirstCaption = btnBuyFirstCaption;
    this.btnBuySecond = btnBuySecond;
    this.btnBuySecondCaption = btnBuySecondCaption;
    this.btnCloseNotEnough = btnCloseNotEnough;
    this.btnGetMoreGems = btnGetMoreGems;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.layoutBestOfferFirst = layoutBestOfferFirst;
    this.layoutBestOfferSecond = layoutBestOfferSecond;
    this.layoutBuyGems = layoutBuyGems;
    this.priceBestOfferFirst = priceBestOfferFirst;
    this.priceBestOfferFirstTitle = priceBestOfferFirstTitle;
    this.priceBestOfferSecond = priceBestOfferSecond;
    this.priceBestOfferSecondTitle = priceBestOfferSecondTitle;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.topDealsTitle = topDealsTitle;
  }

  /**
   * Returns the same ConstraintLayout on every call; the narrowed return type lets callers use
   * ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
   * from a container and is attached nowhere.
   */
  @NonNull
  public static DialogNotEnoughCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotEnoughCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can generate the root's layout parameters for that
    // container; attachment is always left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_not_enough_currency, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the root is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogNotEnoughCurrencyBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      // Each step sets id before its lookup, and the first null result breaks out, so only the
      // first absent view in this order is named even when several are missing. The lookup
      // searches the root's children and their descendants, not the root itself. A view found
      // under an id but of another class fails the assignment's implicit cast with
      // ClassCastException instead of being reported as missing.
      id = R.id.btnBuyFirst;
      RelativeLayout btnBuyFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyFirst == null) {
        break missingId;
      }

      id = R.id.btnBuyFirstCaption;
      TextView btnBuyFirstCaption = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyFirstCaption == null) {
        break missingId;
      }

      id = R.id.btnBuySecond;
      RelativeLayout btnBuySecond = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySecond == null) {
        break missingId;
      }

      id = R.id.btnBuySecondCaption;
      TextView btnBuySecondCaption = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySecondCaption == null) {
        break missingId;
      }

      id = R.id.btnCloseNotEnough;
      TextView btnCloseNotEnough = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNotEnough == null) {
        break missingId;
      }

      id = R.id.btnGetMoreGems;
      TextView btnGetMoreGems = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMoreGems == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layoutBestOfferFirst;
      ConstraintLayout layoutBestOfferFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutBestOfferFirst == null) {
        break missingId;
      }

      id = R.id.layoutBestOfferSecond;
      ConstraintLayout layoutBestOfferSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutBestOfferSecond == null) {
        break missingId;
      }

      id = R.id.layoutBuyGems;
      RelativeLayout layoutBuyGems = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyGems == null) {
        break missingId;
      }

      id = R.id.priceBestOfferFirst;
      TextView priceBestOfferFirst = ViewBindings.findChildViewById(rootView, id);
      if (priceBestOfferFirst == null) {
        break missingId;
      }

      id = R.id.priceBestOfferFirstTitle;
      TextView priceBestOfferFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceBestOfferFirstTitle == null) {
        break missingId;
      }

      id = R.id.priceBestOfferSecond;
      TextView priceBestOfferSecond = ViewBindings.findChildViewById(rootView, id);
      if (priceBestOfferSecond == null) {
        break missingId;
      }

      id = R.id.priceBestOfferSecondTitle;
      TextView priceBestOfferSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceBestOfferSecondTitle == null) {
        break missingId;
      }

      id = R.id.separatorOne;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.separatorTwo;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.topDealsTitle;
      TextView topDealsTitle = ViewBindings.findChildViewById(rootView, id);
      if (topDealsTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogNotEnoughCurrencyBinding((ConstraintLayout) rootView, btnBuyFirst,
          btnBuyFirstCaption, btnBuySecond, btnBuySecondCaption, btnCloseNotEnough, btnGetMoreGems,
          dialogMessage, dialogTitle, layoutBestOfferFirst, layoutBestOfferSecond, layoutBuyGems,
          priceBestOfferFirst, priceBestOfferFirstTitle, priceBestOfferSecond,
          priceBestOfferSecondTitle, separatorOne, separatorTwo, topDealsTitle);
    }
    // Turns the failing id into its full resource name, in the form package:type/entry, for the
    // message; a missing view therefore ends in a NullPointerException carrying that name, never
    // in a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
