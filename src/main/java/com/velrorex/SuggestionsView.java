/*
 * Renders keyboard suggestions: the first three go into fixed TextViews in a row, and any others
 * are split into rows of three inside a ListView shown in a drop-down PopupWindow. setSuggestions
 * fills the visible slots, then refills OtherSuggestionsAdapter and calls refreshPopup.
 * refreshPopup builds the popup at the view's width and a multiple of its height, but only once
 * the view has been laid out. Taps on either area go to SuggestionActionsListener.pickSuggestion.
 * Long presses go to editWord, which opens AddWordActivity with details from WordFactory. Theme
 * colours and resources are read into fields by initTheme, which must run before any view uses
 * them.
 */
package com.velrorex;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrorex.activity.mainsettings.dictionary.ui.AddWordActivity;
import com.velrorex.activity.themes.KeyboardThemeManager;
import com.velrorex.dictionaries.custom.TableWord;
import com.velrorex.dictionaries.custom.WordFactory;
import com.velrorex.keyboardExt.KeyboardTheme;
import com.velrorex.langs.KbdLang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Shows the first suggestions in a row and the remaining ones
 * in a 'Show more' popup.
 */
public class SuggestionsView extends LinearLayout {
    /**
     * Initial value of lastChars, also used when setCharacters is given null.
     */
    private final static char[] DEFAULT_CHARS = {'a', 'b', 'c'};
    private final static int MAX_VISIBLE_SUGGESTIONS = 3;
    private final static int SUGGESTIONS_PER_ROW = 3;
    /**
     * Multiplier on this view's height for the popup when there are no extra rows to show.
     */
    private static final int MIN_HEIGHT_MODIFIER = 2;
    /**
     * Multiplier used for more than three extra rows in the 3x4 modes, and by setMode for those
     * modes.
     */
    private static final int DEFAULT_HEIGHT_MODIFIER = 4;

    private final String TAG = "SuggestionsView";
    private final KeyboardThemeManager theme;
    private PopupWindow showMorePopup;
    private SuggestionActionsListener suggestionActionsListener;
    private LayoutInflater layoutInflater;
    private int firstTextColor;
    private int secondTextColor;
    private int keysTextColor;
    private int keysBackgroundRes;
    private int suggestionsButtonBackground;
    private int backgroundRes;
    private int showMoreBackgroundPressedRes;
    private int showMoreBackgroundNotPressedRes;
    private Consts.Mode mode = Consts.Mode.KBD_3x4;
    private OtherSuggestionsAdapter otherSuggestionsAdapter;
    /**
     * Starts equal to DEFAULT_HEIGHT_MODIFIER. refreshPopup skips a call with the current value
     * only once a popup exists. Until then, every call tries to build one, such as the
     * MIN_HEIGHT_MODIFIER call from the first setSuggestions.
     */
    private int heightModifier = DEFAULT_HEIGHT_MODIFIER;
    /**
     * Three fixed slots; separator k sits before slot k+1, so separator 0 goes with slot 1 and
     * separator 1 with slot 2.
     */
    private TextView[] suggestionTextViews;
    private View[] suggestionSeparators;
    private ImageButton showMoreImageButton;
    /**
     * Stored as a copy by setCharacters and stored again each time popup content is built.
     */
    private char[] lastChars = DEFAULT_CHARS;
    private SoftKeyboard softKeyboard;

    public SuggestionsView(Context context) {
        this(context, null);
    }

    public SuggestionsView(Context context, AttributeSet attrs) {
        // initTheme must run before init, because init applies backgroundRes and initViews reads
        // the text colours.
        super(context, attrs);
        theme = new KeyboardThemeManager(context);
        initTheme();
        init(context);

        Timber.tag(TAG).d("SuggestionsView initialized");
    }

    private void initTheme() {
        KeyboardTheme keyboardTheme = theme.getCurrentKeyboardTheme();
        keysBackgroundRes = keyboardTheme.mKeyBackgroundRes;
        keysTextColor = keyboardTheme.mKeyTextColor;
        firstTextColor = keyboardTheme.mFirstSuggestionTextColor;
        secondTextColor = keyboardTheme.mSecondSuggestionTextColor;
        suggestionsButtonBackground = keyboardTheme.suggestionsButtonBackground;
        backgroundRes = keyboardTheme.suggestionsBackgroundRes;
        showMoreBackgroundPressedRes = keyboardTheme.showMoreBackgroundPressedRes;
        showMoreBackgroundNotPressedRes = keyboardTheme.showMoreBackgroundNotPressedRes;
    }

    /**
     * Reloads the theme into the fields and reapplies it to the row. The popup content keeps its
     * old background and button colours until refreshPopup builds a new one.
     */
    public void updateTheme() {
        initTheme();

        if (showMoreImageButton != null) {
            showMoreImageButton.setBackgroundResource(showMoreBackgroundNotPressedRes);
        }

        if (suggestionTextViews != null) {
            for (int i = 0; i < suggestionTextViews.length; i++) {
                TextView textView = suggestionTextViews[i];
                textView.setTextColor(i == 0 ? firstTextColor : secondTextColor);
                textView.setBackgroundResource(suggestionsButtonBackground);
            }
        }
        setBackgroundResource(backgroundRes);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.suggestions_view, this);

        setBackgroundResource(backgroundRes);

        initViews();
        setupClickListeners();

        otherSuggestionsAdapter = new OtherSuggestionsAdapter(context);
    }

    private void initViews() {
        showMoreImageButton = findViewById(R.id.suggestions_show_more_button);

        // The three lookups are tied to MAX_VISIBLE_SUGGESTIONS being 3; changing the constant
        // alone would leave slots null.
        suggestionTextViews = new TextView[MAX_VISIBLE_SUGGESTIONS];
        suggestionTextViews[0] = findViewById(R.id.suggestion_view_first_suggestion);
        suggestionTextViews[1] = findViewById(R.id.suggestion_view_second_suggestion);
        suggestionTextViews[2] = findViewById(R.id.suggestion_view_third_suggestion);

        suggestionSeparators = new View[MAX_VISIBLE_SUGGESTIONS - 1];
        suggestionSeparators[0] = findViewById(R.id.suggestions_separator_1);
        suggestionSeparators[1] = findViewById(R.id.suggestions_separator_2);

        for (int i = 0; i < suggestionTextViews.length; i++) {
            TextView textView = suggestionTextViews[i];
            textView.setTextColor(i == 0 ? firstTextColor : secondTextColor);
            textView.setBackgroundResource(suggestionsButtonBackground);
        }

        // Separators start hidden; updateVisibleSuggestions shows one only when the slot after it
        // has text.
        for (View separator : suggestionSeparators) {
            separator.setVisibility(GONE);
        }
    }

    private void setupClickListeners() {
        showMoreImageButton.setOnClickListener(this::onShowMoreClicked);

        for (TextView textView : suggestionTextViews) {
            textView.setOnClickListener(this::onSuggestionClicked);
            textView.setOnLongClickListener(this::onSuggestionLongClicked);
        }
    }

    private void onShowMoreClicked(View v) {
        // refreshPopup returns early when heightModifier already equals MIN_HEIGHT_MODIFIER and a
        // popup exists, so this rebuilds only when the height differs or no popup was built yet.
        if (showMorePopup == null || otherSuggestionsAdapter.getCount() == 0) {
            refreshPopup(MIN_HEIGHT_MODIFIER);
        }
        // The popup may still be missing when the view had no size yet
        if (showMorePopup == null) {
            return;
        }
        if (showMorePopup.isShowing()) {
            hideShowMorePopup();
        } else {
            showShowMorePopup();
        }
    }

    /**
     * A slot cleared by updateVisibleSuggestions has empty text, so tapping it only closes an open
     * popup.
     */
    private void onSuggestionClicked(View v) {
        TextView tv = (TextView) v;
        String suggestion = tv.getText().toString();
        if (suggestionActionsListener != null && !suggestion.isEmpty()) {
            suggestionActionsListener.pickSuggestion(suggestion, true);
        }

        if (showMorePopup != null && showMorePopup.isShowing()) {
            hideShowMorePopup();
        }
    }

    /**
     * Returning true consumes the long press, so the tap handler does not also fire.
     */
    private boolean onSuggestionLongClicked(View v) {
        TextView tv = (TextView) v;
        String suggestion = tv.getText().toString();
        if (!suggestion.isEmpty()) {
            editWord(suggestion);
        }
        return true;
    }

    private void showShowMorePopup() {
        showMoreImageButton.setImageResource(R.drawable.arrow_button_up);
        showMoreImageButton.setBackgroundResource(showMoreBackgroundPressedRes);
        showMorePopup.showAsDropDown(this);
    }

    public void hideShowMorePopup() {
        if (showMorePopup != null && showMorePopup.isShowing()) {
            showMorePopup.dismiss();
            showMoreImageButton.setBackgroundResource(showMoreBackgroundNotPressedRes);
            showMoreImageButton.setImageResource(R.drawable.arrow_button_down);
        }
    }

    /**
     * Looks the word up as typed, then in lower case, so "Paris" tries "Paris" and then "paris".
     * If either is found, the stored spelling, id and weight are passed on. FROM_NORMAL_DICS is
     * true only for a word found outside the CUSTOM dictionary. FLAG_ACTIVITY_NEW_TASK is required
     * to start an activity from a context that is not an Activity.
     */
    public void editWord(String word) {
        if (word == null || word.trim().isEmpty()) {
            return;
        }

        Context context = getContext();
        KbdLang.Lang lang = KbdLang.getCurrentLang(context);
        word = word.trim();

        TableWord existingWord = WordFactory.loadWord(context, word, lang);
        if (existingWord == null) {
            existingWord = WordFactory.loadWord(context, word.toLowerCase(), lang);
        }

        Intent intent = new Intent(context, AddWordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_WORD", existingWord != null ? existingWord.word : word);

        if (existingWord != null) {
            intent.putExtra("WORD_ID", existingWord.id);
            intent.putExtra("EXTRA_WORD_WEIGHT", existingWord.weight);
            intent.putExtra("FROM_NORMAL_DICS", existingWord.factoryLang != KbdLang.Lang.CUSTOM);
            Timber.tag(TAG).d("Editing existing word: %s (%s)", word, existingWord.factoryLang);
        } else {
            intent.putExtra("FROM_NORMAL_DICS", false);
            Timber.tag(TAG).d("Adding new word: %s", word);
        }

        context.startActivity(intent);
    }

    /**
     * Commits an empty string through the keyboard.
     */
    public void clearBuffer() {
        if (softKeyboard != null) {
            softKeyboard.commitTyped("");
        }
    }

    public void setCharacters(char[] chars) {
        // Clones the array so later changes by the caller do not reach lastChars.
        this.lastChars = chars != null ? chars.clone() : DEFAULT_CHARS;
        Timber.tag(TAG).d("Characters set: %s", Arrays.toString(lastChars));
    }

    public void setSuggestions(List<String> suggestions) {
        if (suggestions == null) {
            // Null is treated as an empty list, which clears every slot and the popup rows.
            suggestions = Collections.emptyList();
        }

        Timber.tag(TAG).d("Setting suggestions, count: %d", suggestions.size());
        updateVisibleSuggestions(suggestions);
        updateAdditionalSuggestions(suggestions);
    }

    /**
     * With two suggestions, slots 0 and 1 get text and separator 0 shows, while slot 2 is blanked
     * and separator 1 hidden.
     */
    private void updateVisibleSuggestions(List<String> suggestions) {
        int suggestionCount = Math.min(suggestions.size(), MAX_VISIBLE_SUGGESTIONS);

        for (int i = 0; i < MAX_VISIBLE_SUGGESTIONS; i++) {
            if (i < suggestionCount) {
                suggestionTextViews[i].setText(suggestions.get(i));
                if (i > 0) suggestionSeparators[i - 1].setVisibility(VISIBLE);
            } else {
                suggestionTextViews[i].setText("");
                if (i > 0) suggestionSeparators[i - 1].setVisibility(GONE);
            }
        }
    }

    private void updateAdditionalSuggestions(List<String> suggestions) {
        // Cleared first so rows from the previous call never linger in the popup.
        otherSuggestionsAdapter.clear();

        // Three or fewer suggestions leave the adapter empty, and the popup is rebuilt at the
        // minimum height.
        if (suggestions.size() <= MAX_VISIBLE_SUGGESTIONS) {
            refreshPopup(MIN_HEIGHT_MODIFIER);
            return;
        }

        // Only suggestions past the first three go to the popup; for eight suggestions that is
        // five, grouped into two rows.
        List<String[]> groupedSuggestions = groupSuggestions(suggestions.subList(MAX_VISIBLE_SUGGESTIONS, suggestions.size()));

        for (String[] group : groupedSuggestions) {
            otherSuggestionsAdapter.add(group);
        }

        refreshPopup(calculatePopupHeight(groupedSuggestions.size()));
        Timber.tag(TAG).d("Additional suggestions grouped into %d rows", groupedSuggestions.size());
    }

    private List<String[]> groupSuggestions(List<String> suggestions) {
        List<String[]> groupedSuggestions = new ArrayList<>();
        // Ceiling division: five items give (5 + 2) / 3 = 2 groups, the second holding two strings
        // and a trailing null.
        int groupCount = (suggestions.size() + SUGGESTIONS_PER_ROW - 1) / SUGGESTIONS_PER_ROW;

        for (int i = 0; i < groupCount; i++) {
            String[] group = new String[SUGGESTIONS_PER_ROW];
            for (int j = 0; j < SUGGESTIONS_PER_ROW; j++) {
                int index = i * SUGGESTIONS_PER_ROW + j;
                if (index < suggestions.size()) {
                    group[j] = suggestions.get(index);
                } else {
                    // Slots left after the last item stay null; ViewHolder.bind skips them.
                    break;
                }
            }
            groupedSuggestions.add(group);
        }
        return groupedSuggestions;
    }

    /**
     * In the 3x4 modes, four or more rows give 4 and up to three rows give 3; other modes always
     * give 3. For two rows in KBD_3x4 the result is 3.
     */
    private int calculatePopupHeight(int groupCount) {
        if (mode == Consts.Mode.KBD_3x4 || mode == Consts.Mode.KBD_3x4_BIG_SPACE) {
            return groupCount > 3 ? DEFAULT_HEIGHT_MODIFIER : 3;
        }
        return 3;
    }

    public void clear() {
        setSuggestions(Collections.emptyList());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open popup and is consumed; otherwise the key goes to the default
        // handling.
        if (showMorePopup != null && keyCode == KeyEvent.KEYCODE_BACK && showMorePopup.isShowing()) {
            hideShowMorePopup();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void setSuggestionActionsListener(SuggestionActionsListener suggestionActionsListener) {
        this.suggestionActionsListener = suggestionActionsListener;
    }

    /**
     * Setting the same mode does nothing. A new mode reapplies the theme, closes the popup and
     * rebuilds it at 4 times the row height for the 3x4 modes, or 3 times otherwise.
     */
    public void setMode(Consts.Mode mode) {
        if (this.mode == mode) {
            return;
        }

        this.mode = mode;
        updateTheme();

        if (showMorePopup != null && showMorePopup.isShowing()) {
            hideShowMorePopup();
        }

        int height = (mode == Consts.Mode.KBD_3x4 || mode == Consts.Mode.KBD_3x4_BIG_SPACE) ?
                DEFAULT_HEIGHT_MODIFIER : 3;
        refreshPopup(height);
    }

    public void setKeyboard(SoftKeyboard softKeyboard) {
        this.softKeyboard = softKeyboard;
    }

    private void onAddWordClicked() {
        // Rebuilds the popup at minimum height if the current height differs; refreshPopup hides
        // the showing popup before replacing it.
        refreshPopup(MIN_HEIGHT_MODIFIER);
        // Falls back to an empty word when no keyboard is attached or it holds no word.
        String word = softKeyboard != null && softKeyboard.mWord != null ? softKeyboard.mWord.toString() : "";

        Context context = getContext();
        Intent intent = new Intent(context, AddWordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_WORD", word.trim());
        context.startActivity(intent);
    }

    /**
     * Each build inflates fresh content and a new PopupWindow, but reuses the same adapter, so its
     * rows carry over. The showing window is hidden first, so it is not left on screen after the
     * field is replaced.
     */
    private void refreshPopup(int newHeightModifier) {
        // Callers rely on this to keep the current popup when one has already been built.
        if (newHeightModifier == heightModifier && showMorePopup != null) {
            return;
        }

        // Stored before the size check, so a failed build still records the new value.
        heightModifier = newHeightModifier;
        if (showMorePopup != null && showMorePopup.isShowing()) {
            hideShowMorePopup();
        }

        try {
            View popupContentView = layoutInflater.inflate(
                    R.layout.suggestions_view_show_more_popup, null, false);
            popupContentView.setBackgroundResource(backgroundRes);

            int width = getWidth();
            // For a row 40 px tall and a multiplier of 3, the popup is 120 px tall.
            int height = getHeight() * heightModifier;

            // Before layout, the size is 0. No popup is built, so a later call with the same
            // value tries again.
            if (width <= 0 || height <= 0) {
                Timber.tag(TAG).w("Invalid popup dimensions: %dx%d", width, height);
                return;
            }

            // Built as not focusable, so the keyboard window keeps input focus while the popup is
            // open.
            showMorePopup = new PopupWindow(popupContentView, width, height, false);
            setupPopupContent(popupContentView);

            Timber.tag(TAG).d("Popup refreshed with dimensions: %dx%d", width, height);

        } catch (Exception e) {
            // Any failure is only logged, and showMorePopup keeps whatever popup it held before.
            Timber.tag(TAG).e(e, "Failed to refresh popup");
        }
    }

    private void setupPopupContent(View popupContentView) {
        ListView otherSuggestionsListView = popupContentView.findViewById(R.id.other_suggestions_list_view);
        // The listener is set again on the shared adapter for each build; picking a row item
        // closes the popup, and a long press opens editWord.
        otherSuggestionsAdapter.setOnItemPickedListener(new OtherSuggestionsAdapter.OnItemPickedListener() {
            @Override
            public void onItemPicked(String item) {
                if (suggestionActionsListener != null) {
                    suggestionActionsListener.pickSuggestion(item, true);
                }
                hideShowMorePopup();
            }

            @Override
            public void onItemLongPressed(String item) {
                editWord(item);
            }
        });
        otherSuggestionsListView.setAdapter(otherSuggestionsAdapter);

        popupContentView.findViewById(R.id.suggestions_view_characters)
                .setVisibility(mode == Consts.Mode.KBD_QWERTY ? GONE : VISIBLE);

        Button addButton = popupContentView.findViewById(R.id.suggestions_view_add_word);
        addButton.setBackgroundResource(keysBackgroundRes);
        addButton.setTextColor(keysTextColor);
        addButton.setOnClickListener(v -> onAddWordClicked());

        // Stores a copy of the last character set again each time new content is built.
        setCharacters(lastChars);
    }

    public interface SuggestionActionsListener {
        /**
         * Every call in this view passes true for appendSpace.
         */
        void pickSuggestion(String word, boolean appendSpace);

        void inputCharacter(char character, int[] keyCodes);
    }

    /**
     * Each item is one popup row holding up to three suggestions, with null for unused slots.
     */
    private static class OtherSuggestionsAdapter extends ArrayAdapter<String[]> {
        private final static int LAYOUT_RES = R.layout.suggestions_other_suggestion_item;

        private final LayoutInflater layoutInflater;
        private OnItemPickedListener onItemPickedListener;

        OtherSuggestionsAdapter(Context context) {
            super(context, 0);
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // A new row inflates the layout and keeps its lookups in a ViewHolder tag; a recycled
            // row reuses its tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LAYOUT_RES, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String[] item = getItem(position);
            if (item == null) {
                // A null row is returned as it is, without rebinding.
                return convertView;
            }

            viewHolder.bind(item, onItemPickedListener);
            return convertView;
        }

        void setOnItemPickedListener(OnItemPickedListener onItemPickedListener) {
            this.onItemPickedListener = onItemPickedListener;
        }

        interface OnItemPickedListener {
            void onItemPicked(String item);

            void onItemLongPressed(String item);
        }

        private static class ViewHolder {
            final TextView[] textViews = new TextView[SUGGESTIONS_PER_ROW];
            final View[] separators = new View[2];

            ViewHolder(View layoutView) {
                textViews[0] = layoutView.findViewById(R.id.text1);
                textViews[1] = layoutView.findViewById(R.id.text2);
                textViews[2] = layoutView.findViewById(R.id.text3);
                separators[0] = layoutView.findViewById(R.id.suggestions_separator_1);
                separators[1] = layoutView.findViewById(R.id.suggestions_separator_2);
            }

            /**
             * Every view and listener is reset first, because a recycled row may still show the
             * texts and listeners of another row. For ["d", "e", null], text1, text2 and separator
             * 1 show, while text3 and separator 2 stay hidden.
             */
            void bind(String[] items, OnItemPickedListener listener) {
                for (TextView textView : textViews) {
                    textView.setVisibility(GONE);
                    textView.setOnClickListener(null);
                    textView.setOnLongClickListener(null);
                }

                for (View separator : separators) {
                    separator.setVisibility(GONE);
                }

                for (int i = 0; i < items.length && i < textViews.length; i++) {
                    if (items[i] == null || items[i].isEmpty()) {
                        continue;
                    }

                    TextView textView = textViews[i];
                    String item = items[i];

                    textView.setText(item);
                    textView.setVisibility(VISIBLE);
                    // Each lambda captures its own item, so a tap reports the string bound to that
                    // slot and not a later one.
                    textView.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onItemPicked(item);
                        }
                    });
                    textView.setOnLongClickListener(v -> {
                        if (listener != null) {
                            listener.onItemLongPressed(item);
                        }
                        return true;
                    });

                    // A separator shows only before a non-empty slot after the first, the same
                    // layout as the visible row.
                    if (i > 0 && i - 1 < separators.length) {
                        separators[i - 1].setVisibility(VISIBLE);
                    }
                }
            }
        }
    }
}
