/*
 * Extends the base keyboard with references to keys whose look changes at run time: enter, shift,
 * space, and the keys coded -1002, -102 and -101. As keys are created it records those roles and
 * gathers the letter keys. It also fills keys coded -900 to -940 with the label and icon stored in
 * user preferences. Later calls restyle the recorded keys: setImeOptions adapts enter to the
 * editor's action, updateShiftState swaps the shift icon and every letter's case, and setT9Enabled
 * toggles the -102 icon.
 */
package com.velrorex.keyboardExt;

import android.content.Context;
import android.content.res.Resources;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.res.ResourcesCompat;

import com.velrorex.Consts;
import com.velrorex.R;
import com.velrorex.langs.KbdLang;
import com.velrorex.utils.CharacterUtil;
import com.velrorex.utils.IUserKeyboardPrefs;
import com.velrorex.utils.KeysUtils;
import com.velrorex.utils.UserKeyboardPrefs;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import timber.log.Timber;

public class LatinKeyboard extends KeyboardExt {

    private Key mSpaceKey;
    private Key mShiftKey;
    private Key mNext3x4NumpadKey;
    private Key mT9Key;
    private Key optionsPopupKey;
    private Context mContext;
    private List<Key> mLetters;
    private Key mEnterKey;
    private List<Key> mProgrammableKeys;

    private boolean mQWERTY;
    KbdLang.Lang lang = KbdLang.Lang.NONE;

    IUserKeyboardPrefs userKeyboardPrefs;

    /**
     * Field initializers and the assignments here run only after super returns, so any
     * createKeyFromXml call made during the super constructor cannot rely on mContext or
     * userKeyboardPrefs.
     */
    public LatinKeyboard(Context context, String xmlLayoutResName, KbdLang.Lang lang) {
        super(context, xmlLayoutResName, lang, false);
        this.lang = lang;
        mContext = context;

        userKeyboardPrefs = new UserKeyboardPrefs(context);
    }

    @Override
    protected Key createKeyFromXml(Context context, Row parent, int x, int y, XmlPullParser parser) {
        // Wraps each key in LatinKey for its touch rule; the first code decides which role the key
        // plays.
        Key key = new LatinKey(context, parent, x, y, parser);
        final int code = key.codes[0];

        // Each case keeps only the latest key with that code, so a layout with two enter keys
        // leaves mEnterKey pointing at the one created later.
        switch (code) {
            case -1002:
                mNext3x4NumpadKey = key;
                break;
            case -102:
                mT9Key = key;
                break;
            case -101:
                optionsPopupKey = key;
                break;
            case 10:
                mEnterKey = key;
                break;
            case ' ':
                mSpaceKey = key;
                break;
            case KEYCODE_SHIFT:
                mShiftKey = key;
                break;
        }

        // Letters are collected for updateShiftState and findLetterByCode; mLetters stays null
        // when the layout has none.
        if (Character.isLetter(code)) {
            if (mLetters == null) {
                mLetters = new ArrayList<>();
            }
            mLetters.add(key);
        }

        // Programmable keys use codes -900..-940
        if (code >= -940 && code <= -900) {
            if (mProgrammableKeys == null)
                mProgrammableKeys = new ArrayList<>();


            // Maps the code to a slot index: -900 gives 0, -903 gives 3, -940 gives 40. ScrollKey
            // needs more values than the index, or the array access throws
            // ArrayIndexOutOfBoundsException.
            Consts.ScrollKey scrollKey = Consts.ScrollKey.values()[(code + 900) * -1];
            // Builds its own prefs instance and stores it in the field, so this works even before
            // the constructor body has assigned userKeyboardPrefs.
            key.text = (userKeyboardPrefs = new UserKeyboardPrefs(context)).getUserKeyLabel(scrollKey);

            final Consts.KeyIcons userKey = userKeyboardPrefs.getUserKey(scrollKey);
            final int resId = userKeyboardPrefs.getResId(userKey);
            // A resId of -1 means no icon, which leaves any icon the layout gave the key.
            if (resId != -1)
                key.icon = ResourcesCompat.getDrawable(context.getResources(), resId, null);

            final String label = String.valueOf((code + 900) * -1);
            Timber.d("label =%s", label);
            // KeysUtils receives the same slot index both as a number and as its decimal string.
            KeysUtils.setKey((code + 900) * -1, label, key, context);

            mProgrammableKeys.add(key);
        }

        return key;
    }

    public void setImeOptions(Resources res, int options) {
        // Layouts without an enter key (code 10) are left unchanged.
        if (mEnterKey == null) {
            return;
        }

        // Masking in IME_FLAG_NO_ENTER_ACTION sends any flagged field to the default enter icon:
        // search (3) with the flag yields 0x40000003, which matches no case. Cases that show text
        // clear both icons so the label is drawn; icon cases clear the label.
        switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getString(android.R.string.ok);
                break;
            case EditorInfo.IME_ACTION_NEXT:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.label_next_key);
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                mEnterKey.icon = ResourcesCompat.getDrawable(res, R.drawable.sym_keyboard_search, null);
                mEnterKey.iconPreview = ResourcesCompat.getDrawable(res, R.drawable.sym_keyboard_search, null);
                mEnterKey.label = null;
                break;
            case EditorInfo.IME_ACTION_SEND:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.label_send_key);
                break;

            case EditorInfo.IME_ACTION_DONE:
                mEnterKey.icon = ResourcesCompat.getDrawable(res, R.drawable.ic_menu_done, null);
                mEnterKey.iconPreview = ResourcesCompat.getDrawable(res, R.drawable.ic_menu_done, null);
                mEnterKey.label = null;
                break;
            default:
                mEnterKey.icon = ResourcesCompat.getDrawable(res, R.drawable.sym_keyboard_enter, null);
                mEnterKey.iconPreview = ResourcesCompat.getDrawable(res, R.drawable.sym_keyboard_enter, null);
                mEnterKey.label = null;
                break;
        }
    }

    public List<Key> getProgrammableKeys() {
        return mProgrammableKeys;
    }

    /**
     * Does nothing unless letters, context, shift key and mode are all present. The shift icon
     * follows the mode alone, except that ONCE also depends on isCaps.
     */
    public void updateShiftState(Consts.CapsLockMode capsLockMode, boolean isCaps) {
        Timber.d("capsLockMode[" + capsLockMode + "] isCaps[" + isCaps + "]");
        if (mLetters != null && mContext != null && mShiftKey != null && capsLockMode != null) {

            switch (capsLockMode) {
                case ONCE:
                    if (isCaps)
                        mShiftKey.icon = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.sym_keyboard_my_shift, null);
                    else
                        mShiftKey.icon = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.sym_keyboard_my_shift_empty, null);
                    break;
                case ALWAYS:
                    mShiftKey.icon = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.sym_keyboard_my_shift_on, null);
                    break;
                case DISABLED:
                    mShiftKey.icon = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.sym_keyboard_my_shift_empty, null);
                    break;
            }

            // Labels and codes are rebuilt from labelOrg and codesOrg each time, so repeated calls
            // never compound case changes; codes must be at least as long as codesOrg.
            for (Key k : mLetters) {
                k.label = isCaps
                        ? k.labelOrg.toString().toUpperCase()
                        : k.labelOrg.toString().toLowerCase();

                for (int i = 0; i < k.codesOrg.length; i++) {
                    k.codes[i] =
                            isCaps
                                    ? CharacterUtil.toUpperCase(k.codesOrg[i])
                                    : CharacterUtil.toLowerCase(k.codesOrg[i]);
                }
            }
        }
    }

    public Key getNext3x4NumpadKey() {
        return mNext3x4NumpadKey;
    }

    public List<Key> getLetters() {
        return mLetters;
    }

    public boolean isQWERTY() {
        return mQWERTY;
    }

    public void setQWERTY(boolean b) {
        mQWERTY = b;
    }

    public Key getSpaceKey() {
        return mSpaceKey;
    }

    /**
     * No-op when the layout has no -102 key.
     */
    public void setT9Enabled(boolean t9Enabled) {
        if (mT9Key != null)
            if (t9Enabled)
                mT9Key.icon = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.sym_keyboard_xt9_on, null);
            else
                mT9Key.icon = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.sym_keyboard_xt9, null);
    }

    @Override
    public boolean setShifted(boolean shiftState) {
        Timber.d("SoftKeyboard setShifted: %s", shiftState);
        return super.setShifted(shiftState);
    }

    /**
     * Needs a -101 key in the layout; otherwise optionsPopupKey is null and this throws
     * NullPointerException.
     */
    public void updateOptionsPopupKeyIcon() {
        optionsPopupKey.setSettingsIcon(mContext);
    }

    static class LatinKey extends Key {

        public LatinKey(Context context, Row parent, int x, int y, XmlPullParser parser) {
            super(parent, x, y, parser, context);
        }

        /**
         * Shifts the touch point up by 10 pixels for keys with code -3.
         */
        @Override
        public boolean isInside(int x, int y) {
            return super.isInside(x, codes[0] == KEYCODE_CANCEL ? y - 10 : y);
        }
    }

    /**
     * Letter codes hold the case set by the last updateShiftState, so the search code is first
     * converted to the case isShifted reports. Returns the first letter key with a matching code,
     * or null when none matches or the layout has no letters.
     */
    public Key findLetterByCode(int code) {
        final boolean isShifted = isShifted();
        code = isShifted ? CharacterUtil.toUpperCase(code) : CharacterUtil.toLowerCase(code);
        List<Key> keyslist = getLetters();
        if (keyslist != null) {
            for (Key k : keyslist) {
                int[] keyCodes = k.codes;
                if (keyCodes.length > 0) {
                    for (int value : keyCodes)
                        if (value == code)
                            return k;
                }
            }
        }
        return null;
    }

    /**
     * Turns each non-negative code into a one-character string in the requested case and skips
     * negative special codes. Null or empty input gives an empty list.
     */
    public static List<String> getKeyCodeList(int[] codes, boolean upperCase) {
        List<String> list = new ArrayList<>();

        if (codes != null && codes.length > 0)
            for (int value : codes)
                if (value >= 0)
                    if (upperCase)
                        list.add(String.valueOf(CharacterUtil.toUpperCase((char) value)));
                    else
                        list.add(String.valueOf(CharacterUtil.toLowerCase((char) value)));
        return list;
    }
}
