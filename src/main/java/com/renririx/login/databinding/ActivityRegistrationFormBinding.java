/*
 * Binds the views of the activity_registration_form layout to typed final fields, so callers can
 * reach each input, spinner, title and the button without their own lookups. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or pass an
 * already inflated view straight to bind. bind looks up every required view by its R.id in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names it.
 * Otherwise it hands all views to the private constructor. The resulting object holds no other
 * state, and getRoot returns the layout's top ScrollView.
 */
package com.renririx.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renririx.login.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding, whose single method getRoot gives any holder of a binding its top view.
 * The constructor is private and is called only from bind, so every instance has passed bind's
 * checks for all required views.
 */
public final class ActivityRegistrationFormBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is typed as ScrollView, so callers get the
   * concrete class without casting.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field below is final and non-null once the object exists, because bind refuses to
   * construct it with any lookup missing. The fields hold references to the inflated views
   * themselves, so changing one through a field changes the view in the hierarchy.
   */
  @NonNull
  public final AppCompatButton btnRegistrationComplete;

  @NonNull
  public final RelativeLayout countryLayout;

  @NonNull
  public final TextView earnGemTitle;

  @NonNull
  public final TextView hintRandomPasswordOption;

  @NonNull
  public final RelativeLayout langsLayout;

  /**
   * Text fields come in two kinds: TextInputLayout fields such as this one, and TextInputEditText
   * fields such as registrationFieldEmail. The code treats them as separate required views, each
   * with its own id and its own lookup in bind.
   */
  @NonNull
  public final TextInputLayout registrationEmailInput;

  @NonNull
  public final TextInputEditText registrationFacebookLink;

  @NonNull
  public final TextInputLayout registrationFacebookLinkInput;

  @NonNull
  public final TextInputEditText registrationFieldEmail;

  /**
   * The RelativeLayout fields are held as plain containers; nothing in this class reads or sets
   * their children, so any pairing between a container and an input exists only in the layout
   * resource.
   */
  @NonNull
  public final RelativeLayout registrationFieldEmailLayout;

  @NonNull
  public final RelativeLayout registrationFieldFacebookLinkLayout;

  @NonNull
  public final TextInputEditText registrationFieldFirstName;

  @NonNull
  public final RelativeLayout registrationFieldFirstNameLayout;

  @NonNull
  public final RelativeLayout registrationFieldInstagramLinkLayout;

  @NonNull
  public final TextInputEditText registrationFieldLastName;

  @NonNull
  public final RelativeLayout registrationFieldLastNameLayout;

  @NonNull
  public final TextInputEditText registrationFieldLogin;

  @NonNull
  public final RelativeLayout registrationFieldLoginLayout;

  @NonNull
  public final TextInputEditText registrationFieldNickName;

  @NonNull
  public final RelativeLayout registrationFieldNickNameLayout;

  @NonNull
  public final TextInputEditText registrationFieldPassword;

  /**
   * The password and its confirmation are bound as two independent fields; this class does no
   * comparison between their contents.
   */
  @NonNull
  public final TextInputEditText registrationFieldPasswordConfirm;

  @NonNull
  public final RelativeLayout registrationFieldPasswordConfirmLayout;

  @NonNull
  public final RelativeLayout registrationFieldPasswordLayout;

  @NonNull
  public final TextInputEditText registrationFieldPhone;

  @NonNull
  public final RelativeLayout registrationFieldPhoneLayout;

  @NonNull
  public final RelativeLayout registrationFieldTwitterLinkLayout;

  @NonNull
  public final RelativeLayout registrationFieldWebSiteLinkLayout;

  @NonNull
  public final RelativeLayout registrationFieldYouTubeLinkLayout;

  @NonNull
  public final TextInputLayout registrationFirstNameInput;

  @NonNull
  public final TextView registrationGroupCountryTitle;

  @NonNull
  public final TextView registrationGroupDetailTitle;

  @NonNull
  public final TextView registrationGroupLinkTitle;

  @NonNull
  public final TextView registrationGroupPasswordTitle;

  @NonNull
  public final TextInputEditText registrationInstagramLink;

  @NonNull
  public final TextInputLayout registrationInstagramLinkInput;

  @NonNull
  public final TextInputLayout registrationLastNameInput;

  @NonNull
  public final TextInputLayout registrationLoginInput;

  @NonNull
  public final TextInputLayout registrationNickNameInput;

  @NonNull
  public final TextInputLayout registrationPasswordConfirmInput;

  @NonNull
  public final TextInputLayout registrationPasswordInput;

  @NonNull
  public final TextInputLayout registrationPhoneInput;

  @NonNull
  public final TextInputEditText registrationTwitterLink;

  @NonNull
  public final TextInputLayout registrationTwitterLinkInput;

  @NonNull
  public final TextInputEditText registrationWebSiteLink;

  @NonNull
  public final TextInputLayout registrationWebSiteLinkInput;

  @NonNull
  public final TextInputEditText registrationYouTubeLink;

  @NonNull
  public final TextInputLayout registrationYouTubeLinkInput;

  /**
   * Holds the root view itself, not a descendant. bind assigns it by casting rootView instead of
   * searching for an id, so this field and getRoot always return the same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView1;

  /**
   * No adapter or selection is set on either Spinner in this class; whatever fills them has to do
   * so after binding returns.
   */
  @NonNull
  public final Spinner spCountries;

  @NonNull
  public final Spinner spLangs;

  @NonNull
  public final TextView spinnerCountryTitle;

  @NonNull
  public final TextView spinnerLanguageTitle;

  /**
   * Takes one argument per field, in the same order as the field list, and only stores them. Many
   * neighbouring parameters share a type, such as TextInputLayout or RelativeLayout, so swapping
   * two arguments in bind's call still compiles but wires the wrong view to a field. When adding a
   * view, keep the field, parameter, assignment, lookup and call argument in step.
   */
  private ActivityRegistrationFormBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnRegistrationComplete, @NonNull RelativeLayout countryLayout,
      @NonNull TextView earnGemTitle, @NonNull TextView hintRandomPasswordOption,
      @NonNull RelativeLayout langsLayout, @NonNull TextInputLayout registrationEmailInput,
      @NonNull TextInputEditText registrationFacebookLink,
      @NonNull TextInputLayout registrationFacebookLinkInput,
      @NonNull TextInputEditText registrationFieldEmail,
      @NonNull RelativeLayout registrationFieldEmailLayout,
      @NonNull RelativeLayout registrationFieldFacebookLinkLayout,
      @NonNull TextInputEditText registrationFieldFirstName,
      @NonNull RelativeLayout registrationFieldFirstNameLayout,
      @NonNull RelativeLayout registrationFieldInstagramLinkLayout,
      @NonNull TextInputEditText registrationFieldLastName,
      @NonNull RelativeLayout registrationFieldLastNameLayout,
      @NonNull TextInputEditText registrationFieldLogin,
      @NonNull RelativeLayout registrationFieldLoginLayout,
      @NonNull TextInputEditText registrationFieldNickName,
      @NonNull RelativeLayout registrationFieldNickNameLayout,
      @NonNull TextInputEditText registrationFieldPassword,
      @NonNull TextInputEditText registrationFieldPasswordConfirm,
      @NonNull RelativeLayout registrationFieldPasswordConfirmLayout,
      @NonNull RelativeLayout registrationFieldPasswordLayout,
      @NonNull TextInputEditText registrationFieldPhone,
      @NonNull RelativeLayout registrationFieldPhoneLayout,
      @NonNull RelativeLayout registrationFieldTwitterLinkLayout,
      @NonNull RelativeLayout registrationFieldWebSiteLinkLayout,
      @NonNull RelativeLayout registrationFieldYouTubeLinkLayout,
      @NonNull TextInputLayout registrationFirstNameInput,
      @NonNull TextView registrationGroupCountryTitle, @NonNull TextView registrationGroupDetailTitle,
      @NonNull TextView registrationGroupLinkTitle, @NonNull TextView registrationGroupPasswordTitle,
      @NonNull TextInputEditText registrationInstagramLink,
      @NonNull TextInputLayout registrationInstagramLinkInput,
      @NonNull TextInputLayout registrationLastNameInput,
      @NonNull TextInputLayout registrationLoginInput,
      @NonNull TextInputLayout registrationNickNameInput,
      @NonNull TextInputLayout registrationPasswordConfirmInput,
      @NonNull TextInputLayout registrationPasswordInput,
      @NonNull TextInputLayout registrationPhoneInput,
      @NonNull TextInputEditText registrationTwitterLink,
      @NonNull TextInputLayout registrationTwitterLinkInput,
      @NonNull TextInputEditText registrationWebSiteLink,
      @NonNull TextInputLayout registrationWebSiteLinkInput,
      @NonNull TextInputEditText registrationYouTubeLink,
      @NonNull TextInputLayout registrationYouTubeLinkInput, @NonNull ScrollView scrollView1,
      @NonNull Spinner spCountries, @NonNull Spinner spLangs, @NonNull TextView spinnerCountryTitle,
      @NonNull TextView spinnerLanguageTitle) {
    this.rootView = rootView;
    this.btnRegistrationComplete = btnRegistrationComplete;
    this.countryLayout = countryLayout;
    this.earnGemTitle = earnGemTitle;
    this.hintRandomPasswordOption = hintRandomPasswordOption;
    this.langsLayout = langsLayout;
    this.registrationEmailInput = registrationEmailInput;
    this.registrationFacebookLink = registrationFacebookLink;
    this.registrationFacebookLinkInput = registrationFacebookLinkInput;
    this.registrationFieldEmail = registrationFieldEmail;
    this.registrationFieldEmailLayout = registrationFieldEmailLayout;
    this.registrationFieldFacebookLinkLayout = registrationFieldFacebookLinkLayout;
    this.registrationFieldFirstName = registrationFieldFirstName;
    this.registrationFieldFirstNameLayout = registrationFieldFirstNameLayout;
    this.registrationFieldInstagramLinkLayout = registrationFieldInstagramLinkLayout;
    this.registrationFieldLastName = registrationFieldLastName;
    this.registrationFieldLastNameLayout = registrationFieldLastNameLayout;
    this.registrationFieldLogin = registrationFieldLogin;
    this.registrationFieldLoginLayout = registrationFieldLoginLayout;
    this.registrationFieldNickName = registrationFieldNickName;
    this.registrationFieldNickNameLayout = registrationFieldNickNameLayout;
    this.registrationFieldPassword = registrationFieldPassword;
    this.registrationFieldPasswordConfirm = registrationFieldPasswordConfirm;
    this.registrationFieldPasswordConfirmLayout = registrationFieldPasswordConfirmLayout;
    this.registrationFieldPasswordLayout = registrationFieldPasswordLayout;
    this.registrationFieldPhone = registrationFieldPhone;
    this.registrationFieldPhoneLayout = registrationFieldPhoneLayout;
    this.registrationFieldTwitterLinkLayout = registrationFieldTwitterLinkLayout;
    this.registrationFieldWebSiteLinkLayout = registrationFieldWebSiteLinkLayout;
    this.registrationFieldYouTubeLinkLayout = registrationFieldYouTubeLinkLayout;
    this.registrationFirstNameInput = registrationFirstNameInput;
    this.registrationGroupCountryTitle = registrationGroupCountryTitle;
    this.registrationGroupDetailTitle = registrationGroupDetailTitle;
    this.registrationGroupLinkTitle = registrationGroupLinkTitle;
    this.registrationGroupPasswordTitle = registrationGroupPasswordTitle;
    this.registrationInstagramLink = registrationInstagramLink;
    this.registrationInstagramLinkInput = registrationInstagramLinkInput;
    this.registrationLastNameInput = registrationLastNameInput;
    this.registrationLoginInput = registrationLoginInput;
    this.registrationNickNameInput = registrationNickNameInput;
    this.registrationPasswordConfirmInput = registrationPasswordConfirmInput;
    this.registrationPasswordInput = registrationPasswordInput;
    this.registrationPhoneInput = registrationPhoneInput;
    this.registrationTwitterLink = registrationTwitterLink;
    this.registrationTwitterLinkInput = registrationTwitterLinkInput;
    this.registrationWebSiteLink = registrationWebSiteLink;
    this.registrationWebSiteLinkInput = registrationWebSiteLinkInput;
    this.registrationYouTubeLink = registrationYouTubeLink;
    this.registrationYouTubeLinkInput = registrationYouTubeLinkInput;
    this.scrollView1 = scrollView1;
    this.spCountries = spCountries;
    this.spLangs = spLangs;
    this.spinnerCountryTitle = spinnerCountryTitle;
    this.spinnerLanguageTitle = spinnerLanguageTitle;
  }

  /**
   * Returns the stored root with no lookup. The covariant ScrollView return type narrows
   * ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container: the tree comes back detached, and the caller decides where
   * getRoot is placed.
   */
  @NonNull
  public static ActivityRegistrationFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes parent null with attachToParent false, so the addView branch in the other overload is
    // never taken on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, and then adds the root to
   * parent itself. This way LayoutInflater returns the layout's own root rather than parent, which
   * bind needs because it casts that root to ScrollView.
   */
  @NonNull
  public static ActivityRegistrationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is still used by LayoutInflater to build the root's layout parameters,
    // even though the root is not attached at this point.
    View root = inflater.inflate(R.layout.activity_registration_form, parent, false);
    // attachToParent true needs a non-null parent. With null, addView is called on null and throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only one from inflate, as long as it is a ScrollView
   * whose descendants include every required id. Each lookup stores its id in id before searching,
   * so when a check breaks out of the missingId block, id still names the view that was not found.
   * The code after the block turns that id into the exception message. Success always reaches the
   * return inside the block, so the throw runs only after a failed lookup.
   */
  @NonNull
  public static ActivityRegistrationFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and can be read
    // on the error path.
    int id;
    // A labeled block, not a loop: break missingId jumps to the first statement after its closing
    // brace, skipping every remaining lookup and the constructor call. For example, if
    // earnGemTitle is absent, the two lookups before it succeed and id is R.id.earnGemTitle at the
    // break. The message then names earnGemTitle, even if later views are also missing.
    missingId: {
      id = R.id.btnRegistrationComplete;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id. Its result type is inferred from the variable, so a view of another class under this
      // id throws ClassCastException at this assignment instead of being reported as missing.
      AppCompatButton btnRegistrationComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistrationComplete == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      RelativeLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.earnGemTitle;
      TextView earnGemTitle = ViewBindings.findChildViewById(rootView, id);
      if (earnGemTitle == null) {
        break missingId;
      }

      id = R.id.hintRandomPasswordOption;
      TextView hintRandomPasswordOption = ViewBindings.findChildViewById(rootView, id);
      if (hintRandomPasswordOption == null) {
        break missingId;
      }

      id = R.id.langsLayout;
      RelativeLayout langsLayout = ViewBindings.findChildViewById(rootView, id);
      if (langsLayout == null) {
        break missingId;
      }

      // Lookups follow the same order as the fields and constructor parameters; that order only
      // decides which id is reported when more than one view is missing.
      id = R.id.registrationEmailInput;
      TextInputLayout registrationEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationEmailInput == null) {
        break missingId;
      }

      id = R.id.registrationFacebookLink;
      TextInputEditText registrationFacebookLink = ViewBindings.findChildViewById(rootView, id);
      if (registrationFacebookLink == null) {
        break missingId;
      }

      id = R.id.registrationFacebookLinkInput;
      TextInputLayout registrationFacebookLinkInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationFacebookLinkInput == null) {
        break missingId;
      }

      id = R.id.registrationFieldEmail;
      TextInputEditText registrationFieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldEmail == null) {
        break missingId;
      }

      id = R.id.registrationFieldEmailLayout;
      RelativeLayout registrationFieldEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldEmailLayout == null) {
        break missingId;
      }

      id = R.id.registrationFieldFacebookLinkLayout;
      RelativeLayout registrationFieldFacebookLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldFacebookLinkLayout == null) {
        break missingId;
      }

      id = R.id.registrationFieldFirstName;
      TextInputEditText registrationFieldFirstName = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldFirstName == null) {
        break missingId;
      }

      id = R.id.registrationFieldFirstNameLayout;
      RelativeLayout registrationFieldFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.registrationFieldInstagramLinkLayout;
      RelativeLayout registrationFieldInstagramLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldInstagramLinkLayout == null) {
        break missingId;
      }

      id = R.id.registrationFieldLastName;
      TextInputEditText registrationFieldLastName = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldLastName == null) {
        break missingId;
      }

      id = R.id.registrationFieldLastNameLayout;
      RelativeLayout registrationFieldLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldLastNameLayout == null) {
        break missingId;
      }

      id = R.id.registrationFieldLogin;
      TextInputEditText registrationFieldLogin = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldLogin == null) {
        break missingId;
      }

      id = R.id.registrationFieldLoginLayout;
      RelativeLayout registrationFieldLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldLoginLayout == null) {
        break missingId;
      }

      id = R.id.registrationFieldNickName;
      TextInputEditText registrationFieldNickName = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldNickName == null) {
        break missingId;
      }

      id = R.id.registrationFieldNickNameLayout;
      RelativeLayout registrationFieldNickNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldNickNameLayout == null) {
        break missingId;
      }

      id = R.id.registrationFieldPassword;
      TextInputEditText registrationFieldPassword = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldPassword == null) {
        break missingId;
      }

      id = R.id.registrationFieldPasswordConfirm;
      TextInputEditText registrationFieldPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.registrationFieldPasswordConfirmLayout;
      RelativeLayout registrationFieldPasswordConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldPasswordConfirmLayout == null) {
        break missingId;
      }

      id = R.id.registrationFieldPasswordLayout;
      RelativeLayout registrationFieldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.registrationFieldPhone;
      TextInputEditText registrationFieldPhone = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldPhone == null) {
        break missingId;
      }

      id = R.id.registrationFieldPhoneLayout;
      RelativeLayout registrationFieldPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldPhoneLayout == null) {
        break missingId;
      }

      id = R.id.registrationFieldTwitterLinkLayout;
      RelativeLayout registrationFieldTwitterLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldTwitterLinkLayout == null) {
        break missingId;
      }

      id = R.id.registrationFieldWebSiteLinkLayout;
      RelativeLayout registrationFieldWebSiteLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldWebSiteLinkLayout == null) {
        break missingId;
      }

      id = R.id.registrationFieldYouTubeLinkLayout;
      RelativeLayout registrationFieldYouTubeLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFieldYouTubeLinkLayout == null) {
        break missingId;
      }

      id = R.id.registrationFirstNameInput;
      TextInputLayout registrationFirstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationFirstNameInput == null) {
        break missingId;
      }

      id = R.id.registrationGroupCountryTitle;
      TextView registrationGroupCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (registrationGroupCountryTitle == null) {
        break missingId;
      }

      id = R.id.registrationGroupDetailTitle;
      TextView registrationGroupDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (registrationGroupDetailTitle == null) {
        break missingId;
      }

      id = R.id.registrationGroupLinkTitle;
      TextView registrationGroupLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (registrationGroupLinkTitle == null) {
        break missingId;
      }

      id = R.id.registrationGroupPasswordTitle;
      TextView registrationGroupPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (registrationGroupPasswordTitle == null) {
        break missingId;
      }

      id = R.id.registrationInstagramLink;
      TextInputEditText registrationInstagramLink = ViewBindings.findChildViewById(rootView, id);
      if (registrationInstagramLink == null) {
        break missingId;
      }

      id = R.id.registrationInstagramLinkInput;
      TextInputLayout registrationInstagramLinkInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationInstagramLinkInput == null) {
        break missingId;
      }

      id = R.id.registrationLastNameInput;
      TextInputLayout registrationLastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationLastNameInput == null) {
        break missingId;
      }

      id = R.id.registrationLoginInput;
      TextInputLayout registrationLoginInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationLoginInput == null) {
        break missingId;
      }

      id = R.id.registrationNickNameInput;
      TextInputLayout registrationNickNameInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationNickNameInput == null) {
        break missingId;
      }

      id = R.id.registrationPasswordConfirmInput;
      TextInputLayout registrationPasswordConfirmInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationPasswordConfirmInput == null) {
        break missingId;
      }

      id = R.id.registrationPasswordInput;
      TextInputLayout registrationPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationPasswordInput == null) {
        break missingId;
      }

      id = R.id.registrationPhoneInput;
      TextInputLayout registrationPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationPhoneInput == null) {
        break missingId;
      }

      id = R.id.registrationTwitterLink;
      TextInputEditText registrationTwitterLink = ViewBindings.findChildViewById(rootView, id);
      if (registrationTwitterLink == null) {
        break missingId;
      }

      id = R.id.registrationTwitterLinkInput;
      TextInputLayout registrationTwitterLinkInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationTwitterLinkInput == null) {
        break missingId;
      }

      id = R.id.registrationWebSiteLink;
      TextInputEditText registrationWebSiteLink = ViewBindings.findChildViewById(rootView, id);
      if (registrationWebSiteLink == null) {
        break missingId;
      }

      id = R.id.registrationWebSiteLinkInput;
      TextInputLayout registrationWebSiteLinkInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationWebSiteLinkInput == null) {
        break missingId;
      }

      id = R.id.registrationYouTubeLink;
      TextInputEditText registrationYouTubeLink = ViewBindings.findChildViewById(rootView, id);
      if (registrationYouTubeLink == null) {
        break missingId;
      }

      id = R.id.registrationYouTubeLinkInput;
      TextInputLayout registrationYouTubeLinkInput = ViewBindings.findChildViewById(rootView, id);
      if (registrationYouTubeLinkInput == null) {
        break missingId;
      }

      // The root is the ScrollView itself, so it is cast here rather than searched for, since
      // findChildViewById looks only among descendants. If the root is some other class, the cast
      // throws ClassCastException at this point, after the earlier lookups have succeeded, and the
      // missing-view message is never produced.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.spCountries;
      Spinner spCountries = ViewBindings.findChildViewById(rootView, id);
      if (spCountries == null) {
        break missingId;
      }

      id = R.id.spLangs;
      Spinner spLangs = ViewBindings.findChildViewById(rootView, id);
      if (spLangs == null) {
        break missingId;
      }

      id = R.id.spinnerCountryTitle;
      TextView spinnerCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryTitle == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, every required id has been found and the block
      // can only end through the return below.
      id = R.id.spinnerLanguageTitle;
      TextView spinnerLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguageTitle == null) {
        break missingId;
      }

      // rootView is cast again here and scrollView1 is passed as well, so both constructor slots
      // receive the same object. Arguments are positional, so their order must match the parameter
      // list exactly.
      return new ActivityRegistrationFormBinding((ScrollView) rootView, btnRegistrationComplete,
          countryLayout, earnGemTitle, hintRandomPasswordOption, langsLayout, registrationEmailInput,
          registrationFacebookLink, registrationFacebookLinkInput, registrationFieldEmail,
          registrationFieldEmailLayout, registrationFieldFacebookLinkLayout,
          registrationFieldFirstName, registrationFieldFirstNameLayout,
          registrationFieldInstagramLinkLayout, registrationFieldLastName,
          registrationFieldLastNameLayout, registrationFieldLogin, registrationFieldLoginLayout,
          registrationFieldNickName, registrationFieldNickNameLayout, registrationFieldPassword,
          registrationFieldPasswordConfirm, registrationFieldPasswordConfirmLayout,
          registrationFieldPasswordLayout, registrationFieldPhone, registrationFieldPhoneLayout,
          registrationFieldTwitterLinkLayout, registrationFieldWebSiteLinkLayout,
          registrationFieldYouTubeLinkLayout, registrationFirstNameInput,
          registrationGroupCountryTitle, registrationGroupDetailTitle, registrationGroupLinkTitle,
          registrationGroupPasswordTitle, registrationInstagramLink, registrationInstagramLinkInput,
          registrationLastNameInput, registrationLoginInput, registrationNickNameInput,
          registrationPasswordConfirmInput, registrationPasswordInput, registrationPhoneInput,
          registrationTwitterLink, registrationTwitterLinkInput, registrationWebSiteLink,
          registrationWebSiteLinkInput, registrationYouTubeLink, registrationYouTubeLinkInput,
          scrollView1, spCountries, spLangs, spinnerCountryTitle, spinnerLanguageTitle);
    }
    // Converts the numeric id into its resource name, in the form "package:type/entry", for
    // example "com.renririx.login:id/spLangs". id always comes from R.id, so the name can be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The message is the fixed prefix followed by the resource name,
    // and the exception propagates unchanged out of bind and out of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
