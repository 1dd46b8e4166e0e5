/*
 * Resolves a keyboard's visual theme from Android style resources into public fields that
 * rendering code reads directly. The constructor reads the KeyboardTheme attributes of the given
 * style and takes from it the id of a suggestions style. It then reads that style's
 * SuggestionsTheme attributes. Last, it fills any colors or drawables still unset from related
 * ones; this step must come last, since those fallbacks use values from both styles. A static
 * lookup tells whether a key code belongs to a fixed set of functional keys.
 */
package com.velrorex.keyboardExt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.velrorex.R;

public class KeyboardTheme {
    /**
     * Key codes for which isKeyFunctional returns true; the array is searched linearly, so an
     * entry listed twice changes nothing.
     */
    private static final int[] functionalKeys = {KeyboardExt.KEYCODE_SHIFT,
            -102,
            10,
            -101,
            KeyboardExt.KEYCODE_MODE_CHANGE,
            KeyboardExt.KEYCODE_MODE_CHANGE,
            -1001,
            KeyboardExt.KEYCODE_DELETE,
            -1000,
            -1001,
            -1002,
            -1003,
            -1004
    };

    public Drawable
            mKeyBackground; //background for all keys
    public Drawable mPopupKeysBackground;//popup keys
    public Drawable mFunctionalKeyBackground; //only functional keys
    public int mPreviewHeight;

    /**
     * Zero in these colors means unset: after both styles are read, setupEmptyAttributes replaces
     * each zero with a related color. The two white defaults hold unless the theme sets textColor
     * or iconsColorFilter.
     */
    @ColorInt
    public int
            mKeyTextColor = Color.WHITE,
            mIconsColorFilter = Color.WHITE,
            mIconsPopupColorFilter = 0,
            mPopupTextColor = 0,
            mPreviewTextColor = 0,
            mFirstSuggestionTextColor = 0,
            mSecondSuggestionTextColor = 0,
            mFunctionalKeyTextColor = 0;

    @DrawableRes
    public int suggestionsButtonBackground;

    @ColorRes
    public int suggestionsBackgroundRes;

    @ColorRes
    public int showMoreBackgroundPressedRes;

    @ColorRes
    public int showMoreBackgroundNotPressedRes;
    public Drawable mPreviewBackground,
            mPopupKeysPreview;
    public int mKeyBackgroundRes,
            mKeySpaceBackgroundRes;
    public Drawable mKeySpaceBackground;
    public Drawable backgroundDrawable;

    public KeyboardTheme(Context context, int themeId) {
        // Reads the KeyboardTheme styleable from the given style. getIndexCount covers only
        // attributes the style actually sets, so unset ones keep their field initializers.
        TypedArray a = context.obtainStyledAttributes(themeId, R.styleable.KeyboardTheme);

        // Suggestion colors come from this default style unless the theme names another one
        // through suggestionsStyle.
        int suggestionsThemeId = R.style.default_suggestions;

        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            if (index == R.styleable.KeyboardTheme_keyboard_background) {
                backgroundDrawable = a.getDrawable(index);
            } else if (index == R.styleable.KeyboardTheme_keysBackground) {
                mKeyBackground = a.getDrawable(index);
                mKeyBackgroundRes = a.getResourceId(index, R.style.default_suggestions);
            } else if (index == R.styleable.KeyboardTheme_keySpaceBackground) {
                mKeySpaceBackground = a.getDrawable(index);
                mKeySpaceBackgroundRes = a.getResourceId(index, R.style.default_suggestions);
            } else if (index == R.styleable.KeyboardTheme_functionalKeysBackground) {
                mFunctionalKeyBackground = a.getDrawable(index);
            } else if (index == R.styleable.KeyboardTheme_popupBackground) {
                mPreviewBackground = a.getDrawable(index);
            } else if (index == R.styleable.KeyboardTheme_textColor) {
                mKeyTextColor = a.getColor(index, 0);
            } else if (index == R.styleable.KeyboardTheme_popupTextColor) {
                mPopupTextColor = a.getColor(index, 0);
            } else if (index == R.styleable.KeyboardTheme_functionalKeysTextColor) {
                mFunctionalKeyTextColor = a.getColor(index, 0);
            } else if (index == R.styleable.KeyboardTheme_iconsColorFilter) {
                mIconsColorFilter = a.getColor(index, Color.WHITE);
            } else if (index == R.styleable.KeyboardTheme_iconsPopupColorFilter) {
                mIconsPopupColorFilter = a.getColor(index, 0);
            } else if (index == R.styleable.KeyboardTheme_popupKeysBackground) {
                mPopupKeysBackground = a.getDrawable(index);
            } else if (index == R.styleable.KeyboardTheme_popupKeyPreview) {
                mPopupKeysPreview = a.getDrawable(index);
            } else if (index == R.styleable.KeyboardTheme_previewKeyHeight) {
                mPreviewHeight = a.getDimensionPixelSize(index, 0);
            } else if (index == R.styleable.KeyboardTheme_suggestionsStyle) {
                suggestionsThemeId = a.getResourceId(index, R.style.default_suggestions);
            } else {
                // Every attribute in the KeyboardTheme styleable needs a branch above: one the
                // loop doesn't handle stops construction with IllegalStateException.
                throw new IllegalStateException("Unexpected value: " + index);
            }
        }
        // Returns the array to the framework; it must not be read after this.
        a.recycle();

        // Second pass, over the chosen suggestions style; unlike the first loop, attributes with
        // no branch are ignored here.
        TypedArray aSuggestions = context.obtainStyledAttributes(suggestionsThemeId, R.styleable.SuggestionsTheme);

        for (int i = 0; i < aSuggestions.getIndexCount(); i++) {
            int index = aSuggestions.getIndex(i);

            if (index == R.styleable.SuggestionsTheme_firstTextColor) {
                mFirstSuggestionTextColor = aSuggestions.getColor(index, Color.WHITE);
            } else if (index == R.styleable.SuggestionsTheme_secondTextColor) {
                mSecondSuggestionTextColor = aSuggestions.getColor(index, Color.WHITE);
            } else if (index == R.styleable.SuggestionsTheme_suggestionButtonBackground) {
                suggestionsButtonBackground = aSuggestions.getResourceId(index, R.drawable.theme_default_suggestion_button);
            } else if (index == R.styleable.SuggestionsTheme_suggestionBackground) {
                suggestionsBackgroundRes = aSuggestions.getResourceId(index, R.color.black);
            } else if (index == R.styleable.SuggestionsTheme_showMoreBackgroundPressed) {
                showMoreBackgroundPressedRes = aSuggestions.getResourceId(index, R.color.transparent);
            } else if (index == R.styleable.SuggestionsTheme_showMoreBackgroundNotPressed) {
                showMoreBackgroundNotPressedRes = aSuggestions.getResourceId(index, R.color.transparent);
            }
        }
        aSuggestions.recycle();

        // Runs last, so the fallbacks see values from both styles.
        setupEmptyAttributes();
    }

    /**
     * Fills unset values from related ones, in an order that lets a chain resolve in one pass:
     * popup text before preview text, first suggestion before second. Example: a theme that sets
     * only textColor to red, with a suggestions style that sets neither text color, ends with red
     * popup, functional, preview and both suggestion texts.
     */
    private void setupEmptyAttributes() {
        if (mIconsPopupColorFilter == 0) mIconsPopupColorFilter = mIconsColorFilter;
        if (mPopupTextColor == 0) mPopupTextColor = mKeyTextColor;
        if (mFunctionalKeyTextColor == 0) mFunctionalKeyTextColor = mKeyTextColor;
        // mPreviewTextColor is not read from either style, so it takes the popup text color here.
        if (mPreviewTextColor == 0) mPreviewTextColor = mPopupTextColor;
        if (mFirstSuggestionTextColor == 0) mFirstSuggestionTextColor = mKeyTextColor;
        if (mSecondSuggestionTextColor == 0) mSecondSuggestionTextColor = mFirstSuggestionTextColor;

        // Drawables use null rather than zero for unset; both fall back to the shared key
        // background, which may itself be null.
        if (mFunctionalKeyBackground == null) mFunctionalKeyBackground = mKeyBackground;
        if (mPopupKeysBackground == null) mPopupKeysBackground = mKeyBackground;
    }

    /**
     * Returns true when code equals any entry of functionalKeys.
     */
    public static boolean isKeyFunctional(int code) {
        for (int key : functionalKeys) if (code == key) return true;
        return false;
    }
}
