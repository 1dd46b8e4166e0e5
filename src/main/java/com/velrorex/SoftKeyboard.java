/*
 * Runs an Android input method that builds a family of keyboard layouts (QWERTY, 3x4 with and
 * without T9, big-space variants, a numeric keyboard and paged numpads) for the current language
 * and orientation, shows one in a LatinKeyboardView with a SuggestionsView above it, and turns key
 * presses into edits on the current InputConnection. Typed letters collect in the shared
 * WordComposing mWord, which is mirrored into the editor as composing text and sent to the T9
 * engine asynchronously. onFind receives the results, recases them to match the caps mode and may
 * rewrite the composing word. onUpdateSelection watches cursor moves and, after a short delay,
 * parses the word under the cursor back into mWord so it can be edited in place; edits the
 * keyboard makes itself push a skip time forward so their own selection callbacks are ignored.
 * Caps state lives in mCapsLockMode, and the setAutoCaps* methods keep it in step with the
 * keyboard's shifted flag.
 */
package com.velrorex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import com.velrorex.activity.info.InfoOnBoardActivity;
import com.velrorex.activity.mainsettings.MainPreferencesActivity;
import com.velrorex.activity.shop.ui.ItemLockedActivity;
import com.velrorex.config.IKeyboardSettings;
import com.velrorex.config.KeyboardConfiguration;
import com.velrorex.config.KeyboardSettings;
import com.velrorex.dialogs.FirsteToast;
import com.velrorex.emoji.EmojiIconsView;
import com.velrorex.keyboardExt.KeyboardExt;
import com.velrorex.keyboardExt.LatinKeyboard;
import com.velrorex.langs.FileLangsHelper;
import com.velrorex.langs.KbdLang;
import com.velrorex.settings.SettingsManager;
import com.velrorex.sync.periodically.TickTimeReceiver;
import com.velrorex.utils.CharacterUtil;
import com.velrorex.utils.HardwareUtil;
import com.velrorex.utils.IMEUtil;
import com.velrorex.utils.IUserKeyboardPrefs;
import com.velrorex.utils.KeysUtils;
import com.velrorex.utils.ManageLanguages;
import com.velrorex.utils.Prefs;
import com.velrorex.utils.UserKeyboardPrefs;
import com.velrorex.voice.VoiceInput;
import com.velnenor.base.dictionaries.WordComposing;
import com.renririx.login.utils.ActiveDroidUtilsKt;
import com.renririx.login.utils.userprefs.IUserPrefs;
import com.renririx.login.utils.userprefs.UserPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

/**
 * Serves as the listener for four sources: key actions from the keyboard view, picks from the
 * suggestion strip, asynchronous T9 results, and language or top-row switches requested by
 * LatinKeyboardView.
 */
public class SoftKeyboard extends InputMethodService
        implements OnKeyboardActionListener, SuggestionsView.SuggestionActionsListener, T9.OnFindSuggestionsListener, LatinKeyboardView.OnSwitchKeyboardMode {

    /**
     * Result of parseWordUnderCursor. word is the letter-and-apostrophe run around the cursor;
     * offsetBefore and offsetAfter count its characters before and after the cursor, so their sum
     * equals word.length(). wordBefore and wordAfter hold the neighbouring letter runs and stay
     * null when there is none.
     */
    public static class CursorWord {
        public boolean isFirstWord = false;
        public boolean isLastWord = false;

        public StringBuilder word;

        public StringBuilder wordAfter;
        public StringBuilder wordBefore;

        public int offsetAfter;
        public int offsetBefore;
    }

    /**
     * Text read around the cursor: the text before it followed by the text after it, with
     * cursorPosition being the length of the before part, i.e. the cursor's index inside text.
     */
    public class CursorText {
        int cursorPosition;
        StringBuilder text;
    }

    private final String TAG = "SoftKeyboard";

    /**
     * Bound to the main looper; onFind posts the lock release and suggestion refresh through it,
     * and onFinishInput and onDestroy drop anything still queued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Plays the key press sounds.
     */
    private SoundThread soundThread;

    public boolean isAutoComplete = false;

    /**
     * Re-entry guard for init(); it is reset in a finally block so a failed build does not block
     * later builds.
     */
    boolean initKeyboardIsRunning = false;
    boolean isInitRunning = false;
    /**
     * Language and orientation of the last completed build. null and -1 mean nothing has been
     * built yet, which makes shouldReinitializeKeyboard return true on the first call.
     */
    KbdLang.Lang initLang = null;
    int initOrientation = -1;

    private SettingsManager settingsManager;

    /**
     * These wrappers are recreated by LogReceiver when a login broadcast arrives, so code reads
     * them from the fields each time rather than keeping its own references.
     */
    private IKeyboardSettings keyboardSettings;

    private KeyboardConfiguration keyboardConfiguration;

    private IUserKeyboardPrefs userKeyboardPrefs;

    private IUserPrefs userPrefs;


    /**
     * Both strings come from resources in onCreate. isWordSeparator tests one character against
     * the word set, and shouldAutoCapBasedOnEditor tests characters against the sentence set.
     */
    private String mWordSeparators;
    private String mSentenceSeparators;
    /**
     * Filled in onStartInputView and may be null; getLanguage and changeLanguage both tolerate
     * null and search it by short name.
     */
    private List<Language> mActiveLanguages;

    /**
     * Stores word which user is typing
     */
    public final WordComposing mWord = new WordComposing();

    /**
     * The editor's selection end as the keyboard tracks it. It is taken from onUpdateSelection's
     * newSelEnd and then moved by increment/decrementSelection as the keyboard commits or deletes
     * characters, so composing-region offsets can be computed before the editor reports back. -1
     * means unknown; ComposingRunnable then asks the editor for the real value.
     */
    private int mSelection = -1;

    /**
     * Time during which onUpdateSelection is ignored after a batch edit
     * made by the keyboard itself
     */
    private static final int SELECTION_SKIP_DELAY = 650;

    /**
     * Delay before the word under the cursor is turned into the composing word
     */
    private static final int SELECTION_COMPOSING_DELAY = 100;


    /**
     * Wall-clock millisecond time until which onUpdateSelection ignores changes. beginBatchEdit
     * sets it 650 ms ahead and stopBatchEdit sets it to now. Example: a key handled at t=10000
     * makes callbacks arriving before t=10650 count as the keyboard's own echo.
     */
    private long mOnUpdateSelectionSkipTime = 0;

    /**
     * Delay used when scheduling ComposingRunnable. fastBatchEdit sets it to 0 so the word reached
     * by a backspace is re-composed at once; each run of ComposingRunnable puts it back to 100 ms.
     */
    private int mOnUpdateSelectionDelay = SELECTION_COMPOSING_DELAY;

    /**
     * After picking suggestion we don't wanna consider previous autocorrected
     * word
     */
    private boolean mOnFindDisableAutocorrection = false;

    /**
     * Stores results from T9 engine
     */
    private final List<String> mSuggestions = new ArrayList<String>();

    private SuggestionsView mCandidateView;

    /**
     * Current request to T9 engine
     */
    private int mCurrentRequest = -1;

    private LatinKeyboardView mInputView;

    /**
     * Page lists built by createNumpads. The QWERTY list has three or four pages, depending on
     * whether the language has a page-0 file; the 3x4 list has nine. mNumpadIndex indexes into
     * whichever list is showing.
     */
    private final List<LatinKeyboard> mQwertyNumpads = new ArrayList<>();
    private final List<LatinKeyboard> m3x4Numpads = new ArrayList<>();

    private LatinKeyboard mNumberKeyboard;

    private LatinKeyboard mQwertyKeyboard;

    private LatinKeyboard mQwertyNumpads0;

    private LatinKeyboard m3x4KeyboardT9On;

    private LatinKeyboard m3x4KeyboardT9Off;

    private LatinKeyboard m3x4KeyboardT9OnBigSpace;

    private LatinKeyboard m3x4KeyboardT9OffBigSpace;

    /**
     * m3x4Keyboard and m3x4KeyboardBigSpace are aliases that chooseRightT9 points at either the
     * T9-on or the T9-off build. The big-space alias is null when the language has no big-space
     * file.
     */
    private LatinKeyboard m3x4Keyboard;

    private LatinKeyboard m3x4KeyboardBigSpace;

    /**
     * Keyboard chosen for the current field. onFinishInput sets it to null, and loadFieldType or
     * selectKeyboard chooses it again, which is why most users of this field check it for null.
     */
    private LatinKeyboard mCurKeyboard;

    /**
     * Index of the numpad page to show next. After a forward step it points one past the page on
     * screen, which the left and right handlers correct for using mLastDirectionWasRight.
     */
    private int mNumpadIndex = 0;

    /**
     * Copy of mWord's text taken when a T9 request is sent, so onFind works on the word that was
     * searched even if mWord has changed since. onFind sets it back to null.
     */
    private String mWordSearching;

    /**
     * Indicates whether the searched word starts with a capital letter
     */
    private boolean mWordSearchingIsCapital;

    /**
     * Direction of the last 3x4 numpad step. After a right step mNumpadIndex is one past the
     * current page; after a left step it equals the current page.
     */
    private boolean mLastDirectionWasRight;

    public Consts.Mode mMode;

    /**
     * DISABLED, ONCE (next letter upper case) or ALWAYS. It stays null until the first
     * setAutoCaps* call; onFind returns early while it is null, and getShifted treats null as not
     * shifted.
     */
    private Consts.CapsLockMode mCapsLockMode;

    EmojiIconsView emojis;

    /**
     * Controls whether suggestions are generated and whether the suggestion strip is shown.
     * setT9Enabled forces it to false when the features_t9 feature is not activated.
     */
    public boolean mIsT9Enabled;
    private boolean isAutoDotOn;
    private boolean isAutoCorrectionOn;
    /**
     * Per-field auto-caps permission. loadFieldType stores it through setAutoCapsPrefs, and
     * onStartInputView reads it back from the preferences into this field.
     */
    private boolean mAutoCapsNow;
    private boolean mAutoCaps;
    /**
     * When true, handleWordSeparator arms caps once after every separator, not only at sentence
     * starts.
     */
    private boolean mAutoCapsWord;
    /**
     * Set when caps was armed right after a separator. A following space keeps ONCE armed, while
     * any other separator clears both the flag and the caps state.
     */
    private boolean mAfterSentenceSeparator;
    private VoiceInput mVoiceRecognitionTrigger;

    /**
     * True after inputCharacter replaced the last letter. While set, getWord and onFind read the
     * word back from the editor text instead of trusting mWord, and same-length autocorrection is
     * skipped. handleCharacter and handleBackspace clear it.
     */
    private boolean mLastChangeFromChar;
    private LogReceiver logReceiver;
    private TickTimeReceiver receiver;
    private Handler mComposingHandler;
    private ComposingRunnable mComposingRunnable;

    /**
     * onKey compares the previous and current codes with 32, the space character, to detect the
     * double space that triggers the auto dot.
     */
    private int mLastKey = 0;

    private int mCurrentKey = 0;

    /**
     * True when the composing word was taken from existing text under the cursor; typing at the
     * end of a word clears it. handleWordSeparator then autocorrects to the second suggestion
     * rather than the first.
     */
    private boolean hasPreviousWord;
    private String mCurrentLanguage = "NONE";


    /**
     * Time of the last key press that was not a long press and was not consumed by the auto dot.
     * handleAutodot only acts if the second space comes within 1000 ms of it.
     */
    private long timeOfLastKeyPress;

    private Language mLanguage;

    /**
     * Loads the configuration first, then registers the broadcast receivers, loads the separator
     * strings, opens the T9 engine with this service as its result listener, and creates the
     * preference wrappers. Keyboards are not built here; onInitializeInterface does that.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        keyboardConfiguration = KeyboardApplication.getInstance().getKeyboardConfig();

        isInitRunning = false;
        initKeyboardIsRunning = false;
        initLang = null;
        initOrientation = -1;

        receiver = new TickTimeReceiver();
        logReceiver = new LogReceiver();
        // The time-tick filter feeds TickTimeReceiver and the custom login action feeds
        // LogReceiver; onDestroy unregisters both.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        IntentFilter logFilter = new IntentFilter("BROADCAST_USER_LOGGED");
        // RECEIVER_EXPORTED exists only from API 33, so older versions use the overload without
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_EXPORTED);
            registerReceiver(logReceiver, logFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
            registerReceiver(logReceiver, logFilter);
        }

        mWordSeparators = getResources().getString(R.string.word_separators);
        mSentenceSeparators = getResources().getString(R.string.sentence_separators);

        // The engine is closed in onDestroy. Registering this instance as the listener is what
        // routes findAsync results to onFind.
        mT9 = T9.getInstance(this);
        mT9.setOnFindSuggestionsListener(this);
        mT9.open();

        userPrefs = new UserPrefs(this);
        userKeyboardPrefs = new UserKeyboardPrefs(this);
        settingsManager = new SettingsManager(this);
        keyboardSettings = new KeyboardSettings(this);

        mVoiceRecognitionTrigger = KeyboardApplication.getDeviceSpecific().createVoiceInput(this);

        // A service is not an activity, so starting the onboarding screen needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (userKeyboardPrefs.getFirstLaunchState()) {
            Intent intent = new Intent(this, InfoOnBoardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        // The no-argument Handler binds to the looper of the thread running onCreate, which for a
        // service is the main thread. setComposingWord posts ComposingRunnable through it.
        mComposingHandler = new Handler();
        mComposingRunnable = new ComposingRunnable();
    }

    /**
     * The framework calls this when the interface has to be built or rebuilt, for example after a
     * configuration change, so the keyboards are rebuilt for the new orientation.
     */
    @Override
    public void onInitializeInterface() {
        Timber.tag(TAG).i("SoftKeyboard: onInitializeInterface");
        initKeyboards();
    }

    /**
     * Called from onInitializeInterface, onStartInputView, setT9Enabled, reloadkeyboard and
     * updatekeyboardLayout. Repeated calls are cheap because init rebuilds only when
     * shouldReinitializeKeyboard reports a change.
     */
    private void initKeyboards() {
        Timber.tag(TAG).i("SoftKeyboard: initKeyboards");
        // The build runs through the helper's performOperationWithMemRetry, with init as the
        // operation.
        IMEUtil.GCUtils.getInstance()
                .performOperationWithMemRetry(TAG, this::init, true);
    }

    /**
     * Builds every layout for the current language, then the numpads, and restarts the sound
     * thread. initLang and initOrientation are recorded only after the build succeeds, so a failed
     * build is retried on the next call.
     */
    private void init() {

        boolean reloadKeyboard = userKeyboardPrefs.getReloadKeyboardState();
        KbdLang.Lang newlang = KbdLang.getCurrentLang(SoftKeyboard.this);
        /*
         * Keyboards are only rebuilt when the language, the orientation or the
         * settings have changed since the last initialization
         */
        determineKeyboardMode();
        // determineKeyboardMode runs on every call, rebuild or not, so mMode follows rotations. On
        // the no-rebuild path chooseRightT9 still runs so that a changed mIsT9Enabled re-aliases
        // the 3x4 keyboards.
        if (!shouldReinitializeKeyboard(reloadKeyboard, newlang)) {
            chooseRightT9();
            return;
        }

        // A nested call, for example from a method invoked during the build, returns without
        // building a second time.
        if (initKeyboardIsRunning) {
            return;
        }

        initKeyboardIsRunning = true;

        try {
            // The reload request is cleared before building, so the next call rebuilds only if the
            // language, orientation or another request has changed.
            userKeyboardPrefs.setReloadKeyboardState(false);

            Timber.tag(TAG).i("SoftKeyboard: initKeyboard");
            // A settings-driven reload also re-themes the views that already exist, since they are
            // not recreated here.
            if (reloadKeyboard) {
                Timber.tag(TAG).i("Reloading theme due to settings change");
                if (mInputView != null) {
                    mInputView.reloadTheme();
                }
                if (mCandidateView != null) {
                    mCandidateView.updateTheme();
                }
            }

            FileLangsHelper fileLangsHelper = new FileLangsHelper(this.getApplicationContext());
            // A language without installed files is built as NONE, which createKeyboards and
            // createNumpads treat as having every optional layout.
            if (!fileLangsHelper.doesLangExists(newlang, true)) {
                newlang = KbdLang.Lang.NONE;
            }

            createKeyboards(fileLangsHelper, newlang);

            HapticFeedbackManager.init(this);

            // Must follow createKeyboards because it copies the freshly built T9-on and T9-off
            // instances into the 3x4 aliases.
            chooseRightT9();

            createNumpads(fileLangsHelper, newlang);

            initLang = newlang;
            initOrientation = getResources().getConfiguration().orientation;

            // The sound thread is replaced at the end of each rebuild.
            initializeSoundThread();
        } finally {
            initKeyboardIsRunning = false;
        }
    }

    public void chooseRightT9() {
        Timber.tag(TAG).d("chooseRightT9() mIsT9Enabled - %s", mIsT9Enabled);
        if (mIsT9Enabled) {
            m3x4Keyboard = m3x4KeyboardT9On;
            m3x4KeyboardBigSpace = m3x4KeyboardT9OnBigSpace;
        } else {
            m3x4Keyboard = m3x4KeyboardT9Off;
            m3x4KeyboardBigSpace = m3x4KeyboardT9OffBigSpace;
        }
    }

    // the portrait layout type decides the mode, landscape always uses QWERTY
    private void determineKeyboardMode() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            String portraitLayoutType = keyboardSettings.loadPortraitLayoutType();
            // A missing setting and any unrecognised value both end in QWERTY: null is replaced
            // here, and unknown strings reach the default branch.
            if (portraitLayoutType == null) {
                portraitLayoutType = "QWERTY";
            }
            switch (portraitLayoutType) {
                case "3x4":
                    mMode = Consts.Mode.KBD_3x4;
                    break;
                case "3x4 with big space":
                    mMode = Consts.Mode.KBD_3x4_BIG_SPACE;
                    break;
                default:
                    mMode = Consts.Mode.KBD_QWERTY;
                    break;
            }
        } else {
            mMode = Consts.Mode.KBD_QWERTY;
        }
    }

    /**
     * True on the first call (initLang null), on an explicit reload request, on a language change,
     * or on a rotation. Example: after building EN_US in portrait, turning to landscape makes the
     * orientation differ and forces a rebuild.
     */
    private boolean shouldReinitializeKeyboard(boolean reloadKeyboard,
                                               KbdLang.Lang newlang) {
        return reloadKeyboard || initLang == null
                || newlang != initLang
                || initOrientation != getResources().getConfiguration().orientation;
    }

    private void initializeSoundThread() {
        // The old thread is released before its replacement starts, so each rebuild leaves one
        // sound thread running.
        if (soundThread != null) {
            soundThread.release();
        }
        soundThread = new SoundThread(this);
        soundThread.start();
    }

    private void createKeyboards(FileLangsHelper fileLangsHelper,
                                KbdLang.Lang newlang) {


        // These four layouts are built for every language; only the big-space variants depend on a
        // file check.
        m3x4KeyboardT9Off = new LatinKeyboard(this, "kbd_3x4_t9_off.xml", newlang);
        mQwertyKeyboard = new LatinKeyboard(this, "kbd_qwerty.xml", newlang);
        mQwertyKeyboard.setQWERTY(true);
        m3x4KeyboardT9On = new LatinKeyboard(this, "kbd_3x4.xml", newlang);
        mNumberKeyboard = new LatinKeyboard(this, "numeric.xml", newlang);

        // The big-space variants are built only when their file exists, or for NONE and CUSTOM.
        // Otherwise the field is set to null, and selectKeyboard falls back to QWERTY when it is
        // null.
        if (fileLangsHelper.doesKbfFileExists("kbd_3x4_big_spacebar.xml", newlang)
                || newlang == KbdLang.Lang.NONE
                || newlang == KbdLang.Lang.CUSTOM) {
            // When this is null, selectKeyboard switches a big-space mode back to QWERTY.
            m3x4KeyboardT9OnBigSpace = new LatinKeyboard(this, "kbd_3x4_big_spacebar.xml", newlang);
        } else {
            m3x4KeyboardT9OnBigSpace = null;
        }
        if (fileLangsHelper.doesKbfFileExists("kbd_3x4_t9_off_big_spacebar.xml", newlang)
                || newlang == KbdLang.Lang.NONE
                || newlang == KbdLang.Lang.CUSTOM) {
            m3x4KeyboardT9OffBigSpace = new LatinKeyboard(this, "kbd_3x4_t9_off_big_spacebar.xml", newlang);
        } else {
            m3x4KeyboardT9OffBigSpace = null;
        }
    }

    private void createNumpads(FileLangsHelper fileLangsHelper, KbdLang.Lang newlang) {
        // Page 0 is optional. Without it the QWERTY list holds three pages, and the page at index
        // 0 is numpad_1_3.
        if (fileLangsHelper.doesKbfFileExists("kbd_qwerty_numpad_0_3.xml", newlang)
                || newlang == KbdLang.Lang.NONE
                || newlang == KbdLang.Lang.CUSTOM) {
            mQwertyNumpads0 = new LatinKeyboard(this, "kbd_qwerty_numpad_0_3.xml", newlang);
        } else {
            mQwertyNumpads0 = null;
        }

        // Pages 1 to 3 are built unconditionally.
        LatinKeyboard mQwertyNumpads1 = new LatinKeyboard(this, "kbd_qwerty_numpad_1_3.xml",
                newlang);
        LatinKeyboard mQwertyNumpads2 = new LatinKeyboard(this, "kbd_qwerty_numpad_2_3.xml",
                newlang);
        LatinKeyboard mQwertyNumpads3 = new LatinKeyboard(this, "kbd_qwerty_numpad_3_3.xml",
                newlang);

        // The lists are cleared first so a rebuild replaces the pages instead of appending a
        // second set.
        mQwertyNumpads.clear();
        if (mQwertyNumpads0 != null) {
            mQwertyNumpads.add(mQwertyNumpads0);
        }
        mQwertyNumpads.add(mQwertyNumpads1);
        mQwertyNumpads.add(mQwertyNumpads2);
        mQwertyNumpads.add(mQwertyNumpads3);

        for (LatinKeyboard latinKeyboard : mQwertyNumpads) {
            if (latinKeyboard != null) {
                latinKeyboard.setQWERTY(true);
            }
        }

        // The nine 3x4 numpad pages; the list order follows the file numbers 1 to 9, so page n
        // sits at index n-1.
        LatinKeyboard m3x4Numpads1 = new LatinKeyboard(this, "kbd_3x4_numpad_1_9.xml", newlang);
        LatinKeyboard m3x4Numpads2 = new LatinKeyboard(this, "kbd_3x4_numpad_2_9.xml", newlang);
        LatinKeyboard m3x4Numpads3 = new LatinKeyboard(this, "kbd_3x4_numpad_3_9.xml", newlang);
        LatinKeyboard m3x4Numpads4 = new LatinKeyboard(this, "kbd_3x4_numpad_4_9.xml", newlang);
        LatinKeyboard m3x4Numpads5 = new LatinKeyboard(this, "kbd_3x4_numpad_5_9.xml", newlang);
        LatinKeyboard m3x4Numpads6 = new LatinKeyboard(this, "kbd_3x4_numpad_6_9.xml", newlang);
        LatinKeyboard m3x4Numpads7 = new LatinKeyboard(this, "kbd_3x4_numpad_7_9.xml", newlang);
        LatinKeyboard m3x4Numpads8 = new LatinKeyboard(this, "kbd_3x4_numpad_8_9.xml", newlang);
        LatinKeyboard m3x4Numpads9 = new LatinKeyboard(this, "kbd_3x4_numpad_9_9.xml", newlang);

        m3x4Numpads.clear();
        m3x4Numpads.add(m3x4Numpads1);
        m3x4Numpads.add(m3x4Numpads2);
        m3x4Numpads.add(m3x4Numpads3);
        m3x4Numpads.add(m3x4Numpads4);
        m3x4Numpads.add(m3x4Numpads5);
        m3x4Numpads.add(m3x4Numpads6);
        m3x4Numpads.add(m3x4Numpads7);
        m3x4Numpads.add(m3x4Numpads8);
        m3x4Numpads.add(m3x4Numpads9);
    }

    @Override
    public View onCreateInputView() {
        Timber.tag(TAG).i("SoftKeyboard: onCreateInputView");
        return createInputView();
    }

    /**
     * Chooses the keyboard before inflating the view. If selectKeyboard returns null, for example
     * when no build has completed, the view is returned hidden with GONE.
     */
    public View createInputView() {
        final LatinKeyboard keyboard = selectKeyboard();

        // Inflation runs through the same memory-retry helper as init; mInputView is assigned
        // inside the lambda.
        IMEUtil.GCUtils.getInstance()
                .performOperationWithMemRetry(TAG, () -> {
                    mInputView = (LatinKeyboardView) this.getLayoutInflater().inflate(
                            R.layout.input, null);
                }, true);

        // The view keeps a back reference to this service and sends its key and mode-switch events
        // here.
        mInputView.softKeyboard = this;
        mInputView.setOnKeyboardActionListener(this);
        mInputView.setOnSwitchKeyboardModeListener(this);

        if (keyboard != null) {
            mInputView.setKeyboard(keyboard);
            mInputView.setVisibility(View.VISIBLE);
        } else {
            mInputView.setVisibility(View.GONE);
        }

        return mInputView;
    }

    @Override
    public View onCreateCandidatesView() {
        Timber.tag(TAG).i("SoftKeyboard: onCreateCandidateView");
        mCandidateView = new SuggestionsView(this);
        mCandidateView.setSuggestionActionsListener(this);
        mCandidateView.setMode(mMode);
        mCandidateView.setKeyboard(this);
        return mCandidateView;
    }

    /**
     * Making the content inset equal to the visible inset lets the application resize its content
     * to the top of everything the keyboard shows, including the suggestion strip, except in
     * fullscreen mode.
     */
    @Override
    public void onComputeInsets(Insets outInsets) {
        super.onComputeInsets(outInsets);
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
    }

    @Override
    public void onDestroy() {

        Timber.tag(TAG).i("onDestroy");

        // Queued callbacks are dropped first so nothing runs against the T9 engine or the views
        // after they are closed.
        handler.removeCallbacksAndMessages(null);

        if (mComposingHandler != null) {
            mComposingHandler.removeCallbacksAndMessages(null);
        }

        if (mT9 != null) {
            mT9.close();
        }

        // Unregistering a receiver that was never registered throws IllegalArgumentException; the
        // try keeps that from stopping the rest of the cleanup.
        try {
            unregisterReceiver(receiver);
            unregisterReceiver(logReceiver);
        } catch (Exception e) {
            Timber.tag(TAG).e("Receiver wasn't registered");
        }

        if (mInputView != null) {
            mInputView.closing();
        }

        if (soundThread != null) {
            soundThread.release();
        }
        super.onDestroy();
    }

    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);

        Timber.tag(TAG).i("SoftKeyboard: onStartInputView");
        // Drops the word and suggestions left over from the previous field before anything is
        // recomputed.
        mSuggestions.clear();
        mWord.clear();
        updateCandidates();

        // T9 starts from the saved configuration but is forced off when no language is installed
        // (NONE).
        final boolean isT9Enabled = keyboardConfiguration.isT9Enabled();
        Timber.tag(TAG).d("SoftKeyboard: onStartInputView keyboardConfiguration T9 - %s", isT9Enabled);

        mIsT9Enabled = isT9Enabled;
        if (keyboardConfiguration.getCurrentLang() == KbdLang.Lang.NONE) {
            Timber.tag(TAG).d("keyboardConfiguration.getCurrentLang() - %s", keyboardConfiguration.getCurrentLang());
            setT9Enabled(false, false);
        }
        isAutoCorrectionOn = keyboardConfiguration.isAutoCorrection();
        isAutoDotOn = keyboardConfiguration.isAutoDot();

        isInitRunning = true;

        // Resolves the language: the configured one if the user has it active, otherwise the first
        // active one. Example: configuration says "de" while only "en" and "fr" are active, so
        // "en" is used and saved.
        mActiveLanguages = ManageLanguages.getLanguagesActivatedForUser(this);
        mCurrentLanguage = keyboardConfiguration.getCurrentLang().toString();

        if (mActiveLanguages != null) {
            boolean isLanguageActive = false;
            for (Language language : mActiveLanguages) {
                if (mCurrentLanguage.equals(language.getShortName())) {
                    isLanguageActive = true;
                    break;
                }
            }

            // fall back to the first active language
            if (!isLanguageActive && mActiveLanguages.size() > 0) {
                mCurrentLanguage = mActiveLanguages.get(0).getShortName();
            }
        }

        mLanguage = getLanguage(mCurrentLanguage);
        // getLanguage returns null when the list is null or has no match; the default locale is
        // used then. The locale is written straight into the resources' Configuration object.
        final Locale locale = mLanguage != null ? new Locale(mLanguage.getLocale()) : Locale.getDefault();
        Configuration config = getResources().getConfiguration();
        config.locale = locale;

        // The resolved language is saved before initKeyboards runs.
        keyboardSettings.saveCurrentLanguage(mCurrentLanguage);

        initKeyboards();

        // loadFieldType decides both the keyboard and the caps preference for this field; without
        // a keyboard, the IME options and T9 flag cannot be applied.
        if (mCurKeyboard != null) {
            loadFieldType(attribute);

            mCurKeyboard.setImeOptions(getResources(), attribute.imeOptions);
            Timber.tag(TAG).d("onStartInputView mCurKeyboard != null mIsT9Enabled - %s", mIsT9Enabled);
            mCurKeyboard.setT9Enabled(mIsT9Enabled);
        }

        isInitRunning = false;

        // mAutoCaps is the user setting and mAutoCapsNow the per-field permission that
        // loadFieldType just stored.
        mAutoCaps = keyboardConfiguration.isAutoCapOn();
        mAutoCapsNow = userKeyboardPrefs.getAutoCapitalizationNowState();

        Timber.tag(TAG).d("Autocaps is: %s", String.valueOf(mAutoCapsNow));

        if (mAutoCapsWord) {
            Timber.d("Autocaps each word");
        }

        // A field requesting all-caps gets ALWAYS. Otherwise, with both auto-caps flags set, the
        // keyboard is shifted unless loadFieldType left mCapsLockMode at DISABLED. In every other
        // case caps is turned off.
        if ((attribute.initialCapsMode & TextUtils.CAP_MODE_CHARACTERS) != 0) {
            setAutoCapsAlways();
        } else if (mAutoCaps && mAutoCapsNow) {
            if (mCurKeyboard != null) {
                mCurKeyboard.setShifted(mCapsLockMode != Consts.CapsLockMode.DISABLED);
            }

            if (mInputView != null) {
                mInputView.invalidateAllKeys();
            }
        } else {
            setAutoCapsDisabled();
        }

        if (mInputView != null) {
            if (mCurKeyboard != null) {
                mInputView.setKeyboard(mCurKeyboard);
            }
        }

        // The voice input helper is told about each new input view.
        if (mVoiceRecognitionTrigger != null) {
            mVoiceRecognitionTrigger.onStartInputView();
        }

        if (mCandidateView != null) {
            mCandidateView.setAlpha(1);
            mCandidateView.setVisibility(mIsT9Enabled ? View.VISIBLE : View.GONE);
        }

        // While the database upgrade runs, the settings screen opens instead of normal startup.
        if (KeyboardApplication.isDbUpgrading()) {
            showOptions();
        } else {
            // isFirstComposingInit tells ComposingRunnable not to override the caps state just set
            // above when it finds no word under the cursor.
            isFirstComposingInit = true;
            // A synthetic selection update with newSelStart -1. Since -1 differs from oldSelStart
            // 0 and the old selection is collapsed, onUpdateSelection parses the text around the
            // cursor; if a word is found, ComposingRunnable gets selection -1 and asks the editor
            // for the real cursor position.
            onUpdateSelection(0, 0, -1, -1, 0, 0);
        }
    }

    /**
     * Hides the suggestion strip; the alpha of 0 is reset to 1 when input starts again.
     */
    @Override
    public void onFinishInputView(boolean finishingInput) {

        Timber.tag(TAG).d("onFinishInputView()");

        if (mCandidateView != null) {
            mCandidateView.setAlpha(0);
            mCandidateView.setVisibility(View.GONE);
        }

        super.onFinishInputView(finishingInput);
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        Timber.tag(TAG).i("onStartInput");
        loadFieldType(attribute);
        // Fields with TYPE_NULL get no keyboard; the IME asks to hide itself.
        if (attribute.inputType != EditorInfo.TYPE_NULL) {
            setCandidatesViewShown(mIsT9Enabled);
        } else {
            requestHideSelf(0);
        }
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        Timber.tag(TAG).i("onFinishInput");
        // Stops a pending onFind refresh from touching the next field.
        handler.removeCallbacksAndMessages(null);
        mSuggestions.clear();
        mWord.clear();
        updateCandidates();
        setCandidatesViewShown(false);
        // The next field picks its keyboard anew, after onStartInputView has let init() rebuild them.
        mCurKeyboard = null;

        if (mInputView != null) {
            mInputView.closing();
        }

        if (emojis != null) {
            emojis.dismiss(false);
        }
    }

    /**
     * Sets caps, T9 and mCurKeyboard from the field's input type. Caps is first allowed by
     * default, then each branch narrows it.
     */
    private void loadFieldType(EditorInfo attribute) {
        Timber.tag(TAG).i("loadFieldType");

        setAutoCapsPrefs(true);
        // True when the flag bits are empty or exactly AUTO_COMPLETE, exactly AUTO_CORRECT, or
        // exactly NO_SUGGESTIONS|MULTI_LINE|AUTO_COMPLETE. Any other mix is false; for example
        // AUTO_CORRECT|MULTI_LINE gives false.
        isAutoComplete =
                (attribute.inputType & InputType.TYPE_MASK_FLAGS) == 0
                        || (attribute.inputType & InputType.TYPE_MASK_FLAGS)
                        == InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
                        || (attribute.inputType & InputType.TYPE_MASK_FLAGS)
                        == InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                        || (attribute.inputType & InputType.TYPE_MASK_FLAGS)
                        == (InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        // Switches on the class bits only; variations and flags are examined inside the text
        // branch.
        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
            case InputType.TYPE_CLASS_PHONE:
                // Numbers, dates and phones use the numeric keyboard
                // without T9 and auto caps.
                setAutoCapsPrefs(false);
                // setT9Enabled also assigns mCurKeyboard from selectKeyboard, so the numeric
                // keyboard has to be assigned after it or it would be overwritten.
                setT9Enabled(false, false);
                mCurKeyboard = mNumberKeyboard;
                break;

            case InputType.TYPE_CLASS_TEXT:

                // General text editing uses the selected alphabetic keyboard.
                mCurKeyboard = selectKeyboard();

                // Password variations turn off both caps and T9; email, URI, filter and web-edit
                // variations turn off only caps.
                final int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                        variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ||
                        variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                    setAutoCapsPrefs(false);
                    setT9Enabled(false, false);
                } else if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                        || variation == InputType.TYPE_TEXT_VARIATION_URI
                        || variation == InputType.TYPE_TEXT_VARIATION_FILTER
                        || variation == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                    setAutoCapsPrefs(false);
                } else if ((attribute.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
                    // A field with no Enter action stops per-word capitalization.
                    mAutoCapsWord = false;
                }
                break;

            // Any other class gets the alphabetic keyboard with T9 requested on, although
            // setT9Enabled still refuses it without the feature, and caps turned off.
            default:
                mCurKeyboard = selectKeyboard();
                setT9Enabled(true, false);
                setAutoCapsPrefs(false);
                break;
        }
    }

    /**
     * Arms caps once when the cursor sits at the start of an empty word that begins a sentence,
     * and disables caps otherwise. It does nothing when auto-caps is off or caps lock is ALWAYS.
     */
    private void shiftBasedOnWordInSentence() {
        if (mAutoCaps && mCapsLockMode != Consts.CapsLockMode.ALWAYS) {
            // isFirstWord comes from parseWordUnderCursor (via ComposingRunnable) or from
            // handleWordSeparator's editor scan.
            if (mWord.isFirstWord && mWord.isCursorAtBegin() && mWord.isEmpty()) {
                try {
                    mCapsLockMode = Consts.CapsLockMode.ONCE;
                    mCurKeyboard.setShifted(true);
                    mCurKeyboard.updateShiftState(mCapsLockMode, true);
                    mInputView.invalidateAllKeys();
                } catch (Exception e) {
                    Timber.tag(TAG).e("Can't auto caps once in SoftKeyboard");
                }

                mAfterSentenceSeparator = true;
            } else {
                setAutoCapsDisabled();
            }
        }
    }

    public void setAutoCapsPrefs(boolean autoCapsState) {
        Timber.tag(TAG).i("setAutoCapsPrefs %s", autoCapsState);
        // Persists the per-field permission that onStartInputView reads back into mAutoCapsNow,
        // then applies it at once.
        userKeyboardPrefs.setAutoCapitalizationNowState(autoCapsState);

        if (!autoCapsState) {
            setAutoCapsDisabled();
        } else {
            setAutoCapsOnce();
        }
    }

    private void setAutoCapsOnce() {
        Timber.tag(TAG).i("setAutoCapsOnce");
        try {
            // The mode is set even when the keyboard is null or already shifted. Only a real
            // change of the shift flag updates the key states and redraws.
            mCapsLockMode = Consts.CapsLockMode.ONCE;
            if (mCurKeyboard != null && !mCurKeyboard.isShifted()) {
                mCurKeyboard.setShifted(true);
                mCurKeyboard.updateShiftState(mCapsLockMode, true);
                // If the view does not exist yet, the exception from this call is caught below,
                // after mCapsLockMode and the keyboard's shift flag have already changed.
                mInputView.invalidateAllKeys();
            }
        } catch (Exception e) {
            Timber.tag(TAG).e("Can't auto caps once in SoftKeyboard");
        }
    }

    private void setAutoCapsDisabled() {
        Timber.tag(TAG).i("setAutoCapsDisabled");
        try {
            mCapsLockMode = Consts.CapsLockMode.DISABLED;
            // The keyboard is only touched when it is currently shifted, and the redraw is skipped
            // while no view exists.
            if (mCurKeyboard != null && mCurKeyboard.isShifted()) {
                mCurKeyboard.setShifted(false);
                mCurKeyboard.updateShiftState(mCapsLockMode, false);
                if (mInputView != null) {
                    mInputView.invalidateAllKeys();
                }
            }
        } catch (Exception e) {
            Timber.tag(TAG).e("Can't auto caps disabled in SoftKeyboard");
        }
    }

    private void setAutoCapsAlways() {
        Timber.tag(TAG).i("setAutoCapsAlways");
        try {
            // Used when the field asks for all-caps input; handleCharacter and handleWordSeparator
            // leave ALWAYS untouched.
            mCapsLockMode = Consts.CapsLockMode.ALWAYS;
            if (mCurKeyboard != null && !mCurKeyboard.isShifted()) {
                mCurKeyboard.setShifted(true);
                mCurKeyboard.updateShiftState(mCapsLockMode, true);
                mInputView.invalidateAllKeys();
            }
        } catch (Exception e) {
            Timber.tag(TAG).e("Can't auto caps always in SoftKeyboard");
        }
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        // The skip-time check below keeps the keyboard's own edits from restarting composing.
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        Timber.tag(TAG).d("onUpdateSelection: oss=" + oldSelStart + ", ose=" + oldSelEnd + ", nss=" + newSelStart
                + ", nse=" + newSelEnd + ", cs=" + candidatesStart + ", ce=" + candidatesEnd);
        // Recorded before any filtering so mSelection follows the editor even during skipped
        // callbacks.
        mSelection = newSelEnd;

        // Acts only when the skip time has passed, something actually changed, and an editor is
        // connected.
        if (mOnUpdateSelectionSkipTime <= System.currentTimeMillis()
                && (mCandidatesStart != candidatesStart || mCandidatesEnd != candidatesEnd
                || newSelStart != oldSelStart || newSelEnd != oldSelEnd)
                && getCurrentInputConnection() != null) {
            // A collapsed cursor may start composing on the word it lands in. A range selection
            // falls through and just ends composing.
            if (newSelStart == newSelEnd) {
                // only a moved cursor without a previous selection starts composing
                if (oldSelStart != oldSelEnd || newSelStart == oldSelStart) {
                    // Returns when a selection collapsed or the cursor did not move, leaving the
                    // current composing state as it is.
                    return;
                }

                // Reads up to 128 characters on each side. Example: in "hello wor|ld" the parsed
                // word is "world" with offsetBefore 3 and offsetAfter 2.
                CursorText textUnderCursor = getTextUnderCursor(128, 128);
                CursorWord cursorWord = textUnderCursor != null
                        ? parseWordUnderCursor(this, textUnderCursor.text, textUnderCursor.cursorPosition)
                        : null;
                if (cursorWord != null) {
                    Timber.tag(TAG).d("set hasPreviousWord to true");
                    // Composing is deferred to ComposingRunnable, and the method returns before
                    // finishComposing so the current word stays intact until the runnable replaces
                    // it.
                    setComposingWord(cursorWord, newSelEnd);
                    hasPreviousWord = true;
                    return;
                }
                Timber.tag(TAG).d("set hasPreviousWord to false");
                hasPreviousWord = false;
            }

            // No word was found or a range is selected: any pending composing run is cancelled and
            // the current word committed as it stands.
            mComposingHandler.removeCallbacks(mComposingRunnable);
            if (!mWord.isEmpty()) {
                finishComposing();
            }
        }
    }

    /**
     * Debounces cursor moves: the runnable's fields are overwritten and any pending post is
     * removed, so only the last position within the delay gets composed.
     */
    private void setComposingWord(CursorWord cursorWord, int selection) {
        mComposingRunnable.cursorWord = cursorWord;
        mComposingRunnable.selection = selection;
        mComposingHandler.removeCallbacks(mComposingRunnable);
        mComposingHandler.postDelayed(mComposingRunnable, mOnUpdateSelectionDelay);
    }

    private void finishComposing() {
        Timber.tag(TAG).i("onUpdateSelection: finish composing");
        final InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {
            // The commit happens while holding mWord's monitor.
            synchronized (mWord) {
                inputConnection.finishComposingText();
            }
        }
        // Resets the candidate range that onUpdateSelection compares against, so the next report
        // of a composing range counts as a change.
        mCandidatesStart = mCandidatesEnd = 0;
        mWord.clear();
        mSuggestions.clear();
        updateCandidates();
    }

    private void beginBatchEdit() {
        // Marks the start of an edit made by the keyboard; selection updates during the next 650
        // ms are treated as its echo.
        mOnUpdateSelectionSkipTime = System.currentTimeMillis() + SELECTION_SKIP_DELAY;
    }

    private void stopBatchEdit() {
        // Lets the very next selection update be processed.
        mOnUpdateSelectionSkipTime = System.currentTimeMillis();
    }

    private void fastBatchEdit() {
        // Makes the next ComposingRunnable post run without delay.
        mOnUpdateSelectionDelay = 0;
    }

    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        Timber.tag(TAG).i("onDisplayCompletions()");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is offered first to the suggestion strip and then, on the first press only
                // (repeat count 0), to the keyboard view; unhandled presses go to the framework.
                if (mCandidateView != null && mCandidateView.onKeyDown(keyCode, event)) { // back
                    return true;
                }

                if (event.getRepeatCount() == 0 && mInputView != null) {
                    if (mInputView.handleBack()) {
                        return true;
                    }
                }
                break;

            case KeyEvent.KEYCODE_ENTER:
                // Returning false leaves a hardware Enter to the application.
                return false;

            case KeyEvent.KEYCODE_DEL:
                // The delete key goes through the keyboard's own backspace
                // handling so that the composing word is kept in sync.
                onKey(KeyboardExt.KEYCODE_DELETE, new int[]{}, false);
                // Routed through onKey so the composing word, selection tracking and caps state
                // follow hardware deletes exactly as on-screen ones.
                return true;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Commits the result of getWord, which in 3x4 mode may be a same-length suggestion rather than
     * the typed letters, then clears the word and the strip.
     */
    private void commitTyped(InputConnection inputConnection) {
        Timber.tag(TAG).i("commitTyped inputConnection");
        String word = getWord(false);
        inputConnection.commitText(word, word.length());
        mSuggestions.clear();
        mWord.clear();
        updateCandidates();
    }

    /**
     * Commits the given text; the word and suggestions are cleared even when no editor is
     * connected.
     */
    public void commitTyped(String newWord) {
        Timber.tag(TAG).i("commitTyped text");
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection != null) {
            inputConnection.commitText(newWord, newWord.length());
        }
        mSuggestions.clear();
        mWord.clear();
        updateCandidates();
    }

    public boolean getShifted() {
        // ONCE and ALWAYS both count as shifted; DISABLED and null do not.
        boolean shifted = mCapsLockMode == Consts.CapsLockMode.ONCE || mCapsLockMode == Consts.CapsLockMode.ALWAYS;
        Timber.tag(TAG).d("getShifted(): %s", shifted);
        return shifted;
    }

    private void keyDownUp(int keyEventCode) {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) {
            return;
        }

        // Sends a full down-and-up pair so the editor handles it as one key press.
        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    private void sendKey(int keyCode) {
        Timber.tag(TAG).d("sendKey: %s", keyCode);
        // A newline goes through handleEnterKey; any other code is committed as a single
        // character.
        switch (keyCode) {
            case '\n':
                handleEnterKey();
                break;
            default:
                InputConnection inputConnection = getCurrentInputConnection();
                if (inputConnection != null) {
                    inputConnection.commitText(String.valueOf((char) keyCode), 1);
                }
                break;
        }
    }

    private void handleEnterKey() {
        InputConnection ic = getCurrentInputConnection();
        EditorInfo ei = getCurrentInputEditorInfo();

        if (ic != null) {
            // The mask includes IME_FLAG_NO_ENTER_ACTION, so a field with an action plus that flag
            // matches no case and falls to a plain Enter. Example: IME_ACTION_SEND combined with
            // the flag sends KEYCODE_ENTER.
            switch (ei.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
                case EditorInfo.IME_ACTION_GO:
                    Timber.tag(TAG).i("IME_ACTION_GO");
                    ic.performEditorAction(EditorInfo.IME_ACTION_GO);
                    break;
                case EditorInfo.IME_ACTION_SEARCH:
                    Timber.tag(TAG).i("IME_ACTION_SEARCH");
                    ic.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                    break;
                case EditorInfo.IME_ACTION_SEND:
                    Timber.tag(TAG).i("IME_ACTION_SEND");
                    ic.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    break;
                case EditorInfo.IME_ACTION_NEXT:
                    Timber.tag(TAG).i("IME_ACTION_SEARCH");
                    ic.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                    break;
                case EditorInfo.IME_ACTION_DONE:
                    Timber.tag(TAG).i("IME_ACTION_DONE");
                    ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
                    break;
                default:
                    Timber.tag(TAG).i("IME_ACTION - DEFAULT HANDLING");
                    // KEYCODE_ENTER handling
                    keyDownUp(KeyEvent.KEYCODE_ENTER);
                    // Covers fields without an action and IME_ACTION_NONE or UNSPECIFIED.
                    break;
            }
        }
    }

    @Override
    public void onMultiTapStarted() {
        Timber.tag(TAG).i("onMultiTapStarted");
    }

    @Override
    public void onMultiTapEnded() {
        Timber.tag(TAG).i("onMultiTapEnded");
    }

    @Override
    public void onCancel() {
        Timber.tag(TAG).i("onCancel");

    }

    /**
     * Dispatches a key code: the double-space auto dot first, then the English "I" fix, then
     * special codes, digits, letters and, for everything else, word separators.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes, boolean isLongPressed) {

        // A click is played for every code that reaches onKey, including each character replayed
        // by onText.
        soundThread.playSound();

        Timber.tag(TAG).d("onKey: " + (char) primaryCode + ", CapsLock:" + mCapsLockMode + ", isLongPressed: "
                + isLongPressed + ", press time: " + timeOfLastKeyPress);
        // mCurrentKey holds this code while mLastKey still holds the previous one, which makes a
        // double space detectable.
        mCurrentKey = primaryCode;

        if (mCandidateView != null) {
            mCandidateView.hideShowMorePopup();
        }

        // A second space that is not a long press and that handleAutodot converts to ". " ends the
        // handling here; mLastKey stays 32 and timeOfLastKeyPress is not updated.
        if (!isLongPressed && mLastKey == 32 && mCurrentKey == 32 && handleAutodot()) {
            // a new sentence starts after the auto dot
            if (mAutoCaps && mCapsLockMode != Consts.CapsLockMode.ALWAYS) {
                setAutoCapsOnce();
            }
        } else {
            if (!isLongPressed) {
                // Long presses do not count as a press for the auto-dot timing.
                timeOfLastKeyPress = System.currentTimeMillis();
            }

            // a lone English "i" is capitalized before a space or an apostrophe
            if ((primaryCode == 32 || primaryCode == 39)
                    && mWord.length() == 1 && mWord.mWord.charAt(0) == 'i') {
                KbdLang.Lang curLang = KbdLang.getCurrentLang(this);
                // For the four English variants, a composing word that is exactly "i" is
                // capitalized before the space or apostrophe commits it, so "i " becomes "I ".
                if ((curLang == KbdLang.Lang.EN_EU || curLang == KbdLang.Lang.EN_AU
                        || curLang == KbdLang.Lang.EN_UK || curLang == KbdLang.Lang.EN_US)
                        && getCurrentInputConnection() != null) {
                    mWord.capitalize();
                }
            }

            mLastKey = primaryCode;
            // Any non-auto-dot key ends the after-separator state; handleWordSeparator may set it
            // again.
            mAfterSentenceSeparator = false;
            if (primaryCode == KeyboardExt.KEYCODE_DELETE) {
                handleBackspace();
            } else if (primaryCode == KeyboardExt.KEYCODE_CANCEL) {
                handleClose();
            } else if (primaryCode == KeyboardExt.KEYCODE_MODE_CHANGE) {
                if (mInputView != null) {
                    switchKeyboardLayout();
                }
            } else if (primaryCode == KeyboardExt.KEYCODE_SHIFT) {
                handleShift();
            } else if (primaryCode == -1000) {
                if (mInputView != null) {
                    gotoNextQwertyNumpad();
                }
            } else if (primaryCode == -1001) {
                if (mInputView != null) {
                    gotoNext3x4Numpad();
                }
            } else if (primaryCode == -1003) {
                if (mInputView != null) {
                    gotoNext3x4NumpadLeft();
                }
            } else if (primaryCode == -1004) {
                if (mInputView != null) {
                    gotoNext3x4NumpadRight();
                }
            } else if (primaryCode == -103) {
                handleT9();
            } else if (primaryCode == -100) {
                showOptions();
            } else if (primaryCode == -101) {
                startDefaultSettingsOperation();
            } else if (primaryCode == -102) {
                showEmojis();
            } else if (primaryCode == -3000) {
                selectText();
            } else if (primaryCode == -3001) {
                copyToClipboard();
            } else if (primaryCode == -3002) {
                pasteFromClipboard();
            } else if (primaryCode == -3003) {
                cutSelectedText();
            } else if (primaryCode == -1006) {

                // Without the key-heights feature the locked-item screen is shown. Otherwise the
                // height cycles SHORT to MEDIUM to TALL and back to SHORT (any other value also
                // goes to SHORT), and the reload flag makes init rebuild with it.
                if (!ActiveDroidUtilsKt.isActivatedFeature("features_key_heights")) {
                    ItemLockedActivity.show(getApplicationContext(), getString(R.string.activation_required), "activated002", false);
                } else {
                    Consts.KeyHeight keyHeight = keyboardConfiguration.getKeyHeight();
                    if (keyHeight == Consts.KeyHeight.SHORT) {
                        keyboardSettings.saveKeyHeightValue(Consts.KeyHeight.MEDIUM.toString());
                    } else if (keyHeight == Consts.KeyHeight.MEDIUM) {
                        keyboardSettings.saveKeyHeightValue(Consts.KeyHeight.TALL.toString());
                    } else {
                        keyboardSettings.saveKeyHeightValue(Consts.KeyHeight.SHORT.toString());
                    }
                    userKeyboardPrefs.setReloadKeyboardState(true);
                    reloadkeyboard();
                }
                // The options key icon is refreshed in both branches.
                updatePopupContainerKey();
            } else if (primaryCode == -1005) {
                // Toggles the saved portrait layout mode, then rebuilds and refreshes the options
                // key.
                Prefs.toggleKeyboardModePortrait(getApplicationContext());
                reloadkeyboard();
                updatePopupContainerKey();
            } else if (primaryCode == -109) {

                if (mVoiceRecognitionTrigger != null) {
                    // Recognition is started with the device default locale's language.
                    mVoiceRecognitionTrigger.startVoiceRecognition(Locale.getDefault().getLanguage());
                }

            } else if (primaryCode == -107) {
                // -107 and -108 renumber the programmable keys downward and upward; see
                // changeProgrammableKeys.
                changeProgrammableKeys(-107);
            } else if (primaryCode == -108) {
                changeProgrammableKeys(-108);
            } else if (primaryCode == -1020) {
                // numpad digit keys
                onText("0");
            } else if (primaryCode == -1011) {
                // The digit codes -1011 to -1019 and -1020 are replayed as the characters "1" to
                // "9" and "0", so they follow the normal character and separator path.
                onText("1");
            } else if (primaryCode == -1012) {
                onText("2");
            } else if (primaryCode == -1013) {
                onText("3");
            } else if (primaryCode == -1014) {
                onText("4");
            } else if (primaryCode == -1015) {
                onText("5");
            } else if (primaryCode == -1016) {
                onText("6");
            } else if (primaryCode == -1017) {
                onText("7");
            } else if (primaryCode == -1018) {
                onText("8");
            } else if (primaryCode == -1019) {
                onText("9");
            } else if (primaryCode == -1010 || primaryCode == -1002) {
                // key codes without an action

            } else if (WordComposing.isAlphabet(primaryCode)
                    || primaryCode == 39 && !mWord.isEmpty()
                    && !mWord.isCursorAtBegin() && !mWord.isApostropheNearCursor()) {
                // Caps ONCE uppercases here; handleCharacter then decides whether caps stays
                // armed.
                if (mCapsLockMode == Consts.CapsLockMode.ONCE) {
                    primaryCode = Character.toUpperCase(primaryCode);
                }
                // An apostrophe reaches this branch only inside a word (word not empty, cursor not
                // at its start, no apostrophe next to the cursor); otherwise it is a separator.
                handleCharacter(primaryCode, keyCodes);

            } else {
                // Digits and punctuation arrive here unless WordComposing.isAlphabet accepts them.
                handleWordSeparator(primaryCode);

            }
        }
    }

    /**
     * Decides whether the next word starts a sentence by scanning up to 64 characters backward
     * until a letter. Returns true when no letter is found, or when a sentence separator is
     * followed (to its right) by a non-separator, or when the separator is a newline.
     */
    private boolean shouldAutoCapBasedOnEditor() {
        final InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            // A null result is treated as empty text, which makes the scan find no letter and
            // return true.
            CharSequence letters = ic.getTextBeforeCursor(64, 0);
            StringBuilder textBeforeCursor = new StringBuilder(letters != null ? letters : "");
            int i = textBeforeCursor.length() - 1;
            boolean is_after_dot = false;
            boolean space_after_dot = false;
            for (; i >= 0; --i) {
                CharSequence ch = String.valueOf(textBeforeCursor.charAt(i));

                if (WordComposing.isAlphabet(textBeforeCursor.charAt(i))) {
                    break;
                }

                // Example: for "Hi. " the scan sees ' ' (not a separator, so space_after_dot),
                // then '.' (is_after_dot), then stops at 'i' and returns true. For "Hi." it meets
                // '.' with no space yet and returns false.
                if (mSentenceSeparators.contains(ch)) {
                    // A newline counts only when it is also one of the sentence separators, since
                    // this branch is reached only for those.
                    if (space_after_dot || textBeforeCursor.charAt(i) == '\n') {
                        is_after_dot = true;
                    }
                } else {
                    space_after_dot = true;
                }
            }
            // i < 0 means the scan never met a letter, for example an empty field or only
            // separators before the cursor.
            return i < 0 || is_after_dot;
        }
        return false;
    }

    /**
     * Replays the default action key stored for the current orientation through onKey, then
     * advances the text-editing default: select-all leads to copy, copy to paste, and paste and
     * cut to paste. The next action is written through setDefaultActionKey whichever orientation
     * was used.
     */
    private void startDefaultSettingsOperation() {
        int action;
        if(HardwareUtil.getScrOrientation(getApplicationContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            action = userKeyboardPrefs.getDefaultLandscapeActionKey();
        } else {
            action = userKeyboardPrefs.getDefaultActionKey();
        }

        onKey(action, new int[]{}, false);

        // The options key icon is refreshed only when the default was one of the four text-editing
        // actions.
        if(newDefaultOperationIfTextEditingKey(action)) {
            updatePopupContainerKey();
        }
    }

    private boolean newDefaultOperationIfTextEditingKey(int keyCode) {
        switch (keyCode) {
            case -3000:
                Timber.tag(TAG).i("Set default option operation after SELECT_ALL feature");
                userKeyboardPrefs.setDefaultActionKey(
                        -3001
                );
                return true;
            case -3001:
                Timber.tag(TAG).i("Set default option operation after COPY feature");
                userKeyboardPrefs.setDefaultActionKey(
                        -3002
                );
                return true;
            case -3002:
                Timber.tag(TAG).i("Set default option operation after PASTE feature");
                userKeyboardPrefs.setDefaultActionKey(
                        -3002
                );
                return true;
            case -3003:
                Timber.tag(TAG).i("Set default option operation after CUT feature");
                userKeyboardPrefs.setDefaultActionKey(
                        -3002
                );
                return true;
            default:
                return false;
        }
    }

    private void tryToAutoCorrect() {
        SpellingChecker spellingChecker = new SpellingChecker(getApplicationContext());
        boolean contains = spellingChecker.checkWordInDics(mWord.toString());
        if (!contains) {
            String correctedWord = spellingChecker.getMostAccurateSuggestion(mWord.toString());
            if (correctedWord != null && correctedWord.length() > 0) {
                getCurrentInputConnection().commitText(correctedWord, 1);
                mWord.clear();
                mSuggestions.clear();
            }
        }
    }

    /**
     * Renumbers the current keyboard's programmable keys by one page in either direction. A key's
     * number is -(codes[0] + 900); for example codes[0] == -905 gives 5.
     */
    private void changeProgrammableKeys(int primaryCode) {
        if (mCurKeyboard != null) {
            List<KeyboardExt.Key> programmableKeys = mCurKeyboard.getProgrammableKeys();
            if (programmableKeys != null && programmableKeys.size() != 0) {
                if (primaryCode != -107) {
                    // -108 (forward) starts after the last key's number, wrapping to 0 when it
                    // reaches 39. Example: five keys numbered 1 to 5 become 6 to 10, and a last
                    // number of 39 restarts them at 0 to 4.
                    int code = (programmableKeys.get(programmableKeys.size() - 1)
                            .codes[0] + 900)
                            * -1;
                    if (code >= 39) {
                        code = -1;
                    }
                    for (KeyboardExt.Key key : programmableKeys) {
                        KeysUtils.setKey(++code, String.valueOf(code), key,
                                getApplicationContext());
                    }
                } else {
                    // -107 (backward) starts below the first key's number and assigns from the
                    // last key back to the first, wrapping to 39 and down when the first number is
                    // 1 or less. Example: five keys numbered 6 to 10 become 1 to 5.
                    int code = (programmableKeys.get(0).codes[0] + 900) * -1;
                    if (code <= 1) {
                        code = 40;
                    }

                    for (int i = programmableKeys.size() - 1; i >= 0; i--) {
                        KeyboardExt.Key key = programmableKeys.get(i);
                        KeysUtils.setKey(--code, String.valueOf(code), key,
                                getApplicationContext());
                    }
                }

                // The keyboard is set again between the two invalidations so the view picks up the
                // new labels.
                if (mInputView != null) {
                    mInputView.invalidateAllKeys();
                    mInputView.setKeyboard(mCurKeyboard);
                    mInputView.invalidateAllKeys();
                }
            }

        }
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


    private void updateCandidates() {
        // An empty result sends an empty list rather than the backing list.
        if (!mSuggestions.isEmpty()) {
            Timber.tag(TAG).d("keyboard candidates mSuggestions size[" + mSuggestions.size() + "]");
            setSuggestions(mSuggestions);
        } else {
            setSuggestions(Collections.<String>emptyList());
        }
    }

    public void setSuggestions(List<String> suggestions) {
        if (mCandidateView != null) {
            // With T9 off the strip is cleared instead of filled.
            if (mIsT9Enabled) {
                mCandidateView.setSuggestions(suggestions);
            } else {
                mCandidateView.clear();
            }
        }
    }

    /**
     * Backspace for the 3x4 keyboard with T9 off. An empty word just sends DEL to the editor.
     * Otherwise the letter before the cursor is removed from mWord, and the editor also gets DEL
     * when the cursor is not at the word's end.
     */
    public void input3x4NoT9NextKeycodeBackspace() {
        if (mWord.isEmpty()) {
            beginBatchEdit();
            keyDownUp(KeyEvent.KEYCODE_DEL);
        } else {
            // Read before the backspace: was the letter being removed upper case?
            boolean isLetterUppercase = mWord.getCursor() > 0 && Character.isUpperCase(mWord.charAt(mWord.getCursor() - 1));

            mWord.backspace();

            if (!mWord.isCursorAtEnd()) {
                beginBatchEdit();
                keyDownUp(KeyEvent.KEYCODE_DEL);
            }

            // Removing an upper-case letter re-arms ONCE, so the letter typed in its place is
            // upper case again; ALWAYS is left alone.
            if(mCapsLockMode != Consts.CapsLockMode.ALWAYS && isLetterUppercase) {
                mCapsLockMode = Consts.CapsLockMode.ONCE;
                mCurKeyboard.setShifted(true);
                mCurKeyboard.updateShiftState(mCapsLockMode, true);
            }

        }
        // The tracked selection moves back one in both branches.
        decrementSelection();
    }

    /**
     * Deletes one character while keeping mWord, the composing region and mSelection in agreement.
     * Which path is taken depends on where the cursor sits in the composing word and on the word's
     * length.
     */
    public void handleBackspace() {
        mLastChangeFromChar = false;

        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) {
            return;
        }

        // Lets the selection update caused by this delete be processed.
        stopBatchEdit();

        // The cursor is before the composing word (or no word is composing): the character before
        // it belongs to other text, so a raw DEL is sent and the word reached there is re-composed
        // without delay.
        if (mWord.isCursorAtBegin()) {
            fastBatchEdit();
            keyDownUp(KeyEvent.KEYCODE_DEL);

        } else if (mWord.length() > 1) {
            // mWord.length()>1

            mWord.backspace();
            // Deleting at the end: the shorter word replaces the composing text and new
            // suggestions are requested.
            if (mWord.isCursorAtEnd()) {
                beginBatchEdit();
                inputConnection.setComposingText(getWord(false), 1);
                generateSuggestions(false);
            } else if (mWord.isCursorAtBegin()) {
                fastBatchEdit();
                keyDownUp(KeyEvent.KEYCODE_DEL);
            } else {
                // Deleting inside the word: composing ends, an empty region is placed at the
                // tracked selection, DEL removes the character there, and the region is set around
                // the whole shortened word again so composing continues.
                beginBatchEdit();
                inputConnection.finishComposingText();
                inputConnection.setComposingRegion(getSelection(), getSelection());
                keyDownUp(KeyEvent.KEYCODE_DEL);
                inputConnection.setComposingRegion(getSelection() - mWord.getCursor() - 1,
                        getSelection() + mWord.length() - mWord.getCursor());

                generateSuggestions(true);
            }
        } else {
            // mWord.length()<=1
            fastBatchEdit();
            // A word of length 1 or less: committing an empty string replaces the composing text,
            // so that single character disappears.
            inputConnection.commitText("", 0);
            mWord.clear();
            mSuggestions.clear();
            updateCandidates();
        }

        // A word emptied at the start of a sentence gets caps once again.
        if (mAutoCaps && mWord.isEmpty() && mWord.isFirstWord) {
            setAutoCapsOnce();
        }

        decrementSelection();
    }

    /**
     * These accessors synchronize on the service instance.
     */
    private synchronized int getSelection() {
        return mSelection;
    }

    private synchronized void setSelection(int selection) {
        mSelection = selection;
    }

    private synchronized void incrementSelection() {
        mSelection++;
    }

    private synchronized void decrementSelection() {
        mSelection--;
    }

    /**
     * Inserts a letter at mWord's cursor and mirrors it in the editor, either by replacing the
     * composing text (typing at the end) or by committing it in the middle of the word and marking
     * the word again.
     */
    private void handleCharacter(int primaryCode, int[] keyCodes) {

        mLastChangeFromChar = false;

        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) {
            return;
        }

        // Lets the selection update caused by this insertion be processed.
        stopBatchEdit();

        // A letter typed at the start of the word decides the word's capital flag, which onFind
        // uses to recase suggestions.
        if (mWord.isCursorAtBegin()) {
            mWord.isCapital = Character.isUpperCase(primaryCode);
        }

        char charCode = (char) primaryCode;

        // the upper-case code goes first, followed by the key's other codes
        final int[] capitalCode = new int[]{Character.toUpperCase(primaryCode)};

        // The key codes stored for this letter are its upper-case form followed by the key's own
        // codes; for example, keyCodes of length 3 give an array of length 4 whose first entry is
        // the upper-case letter.
        final int[] allKeyCodes = new int[keyCodes.length + 1];
        System.arraycopy(capitalCode, 0, allKeyCodes, 0, 1);
        System.arraycopy(keyCodes, 0, allKeyCodes, 1, keyCodes.length);

        mWord.insert(charCode, allKeyCodes);
        // Typing at the end means the word is new input rather than one found under the cursor, so
        // hasPreviousWord is cleared.
        if (mWord.isCursorAtEnd()) {
            hasPreviousWord = false;

            beginBatchEdit();
            inputConnection.setComposingText(getWord(false), 1);
            generateSuggestions(false);
        } else {
            beginBatchEdit();
            inputConnection.finishComposingText();
            // Example: "hllo" composing with the cursor after 'h' (cursor 1) and mSelection 5;
            // typing 'e' gives "hello" with cursor 2, and the region becomes 5+1-2 = 4 to 5+1+5-2
            // = 9, exactly the word's new span.
            inputConnection.setComposingRegion(mSelection, mSelection);
            inputConnection.commitText(String.valueOf(charCode), 1);
            inputConnection.setComposingRegion(mSelection + 1 - mWord.getCursor(), mSelection + 1 + mWord.length()
                    - mWord.getCursor());
            generateSuggestions(true);
        }

        // ONCE lasts for a single letter: unless the word is still empty at the start of a
        // sentence, caps is disabled after the letter; ALWAYS is left alone.
        if (mCapsLockMode != Consts.CapsLockMode.ALWAYS) {
            if (mWord.isFirstWord && mWord.isEmpty()) {
                setAutoCapsOnce();
            } else {
                setAutoCapsDisabled();
            }
        }

        // One character was added before the cursor.
        incrementSelection();
    }

    /**
     * Ends or splits the composing word at a separator, possibly autocorrecting it first, sends
     * the separator, and then decides the caps state for what follows.
     */
    private void handleWordSeparator(int primaryCode) {

        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) {
            return;
        }

        // Selection updates caused by the commit and separator below are ignored for 650 ms.
        beginBatchEdit();

        if (!mWord.isEmpty()) {
            if (mWord.isCursorAtEnd()) {
                // In 3x4 mode or with autocorrection on, the first suggestion whose length matches
                // the typed word is moved to the front, unless the last letter came from
                // inputCharacter.
                if ((Consts.Mode.is3x4(mMode) || isAutoCorrectionOn) && !mLastChangeFromChar) {
                    getWordForAutocorrection(mWord.toString(), 0);
                }

                // Autocorrection applies only when the top suggestion differs from the typed word
                // and the word is longer than one character.
                if (isAutoCorrectionOn && mSuggestions != null && mSuggestions.size() > 0
                        && !mSuggestions.get(0).equals(mWord.toString())
                        && mWord.length() > 1) {

                    // The lock is taken before the commit; onFind's posted runnable releases it.
                    threadLock();
                    Timber.tag(TAG).i("onKey: Autocorrection");

                    // For a word found under the cursor the second suggestion is used when there
                    // is one.
                    String correctedWord = hasPreviousWord && mSuggestions.size() > 1
                            ? mSuggestions.get(1) : mSuggestions.get(0);
                    // mSelection moves by the difference in length. Example: "helo" corrected to
                    // "hello" adds 1; "teh" to "the" adds 0.
                    mSelection += correctedWord.length() - mWord.length();

                    // pickSuggestion commits the correction and clears mWord, so the plain commit
                    // below is skipped.
                    pickSuggestion(correctedWord, false);
                }

                // Without a correction the word is committed as typed, and its weight is increased
                // in the dictionary.
                if (!mWord.isEmpty()) {
                    threadLock();
                    inputConnection.commitText(mWord.toString(), 1);
                    T9.getInstance(this).incrementWordWeightDelayed(mWord.toString());
                }
                mWord.clear();
                mSuggestions.clear();
                updateCandidates();

                // The separator follows the committed word; incrementSelection accounts for it.
                sendKey(primaryCode);
                incrementSelection();

            } else {
                // Separator typed inside the word: composing ends, the separator is inserted at
                // the cursor, and the remaining text is handled by position.
                inputConnection.finishComposingText();
                inputConnection.setComposingRegion(mSelection, mSelection);
                sendKey(primaryCode);
                incrementSelection();

                // Cursor at the word's start: the whole word now lies after the separator and is
                // marked again.
                if (mWord.isCursorAtBegin()) {
                    inputConnection.setComposingRegion(mSelection, mSelection + mWord.length());
                } else if (mWord.isApostropheAfterCursor()) {
                    // An apostrophe right after the cursor ends composing completely.
                    inputConnection.finishComposingText();
                    mWord.clear();
                    mSuggestions.clear();
                    updateCandidates();
                } else {
                    Timber.tag(TAG).d("divide word");
                    // Otherwise mWord.divide() reshapes mWord, and a region of its new length
                    // starting at the cursor is marked and searched.
                    mWord.divide();
                    inputConnection.setComposingRegion(mSelection, mSelection + mWord.length());
                    generateSuggestions(true);
                }
            }
        } else {
            sendKey(primaryCode);
            incrementSelection();

        }

        // Example: after "Hello." then a space, the editor scan returns true, caps is armed once
        // and mAfterSentenceSeparator is set. A comma typed instead of a letter next would then
        // disable it again.
        boolean shouldAutoCapBasedOnEditor = shouldAutoCapBasedOnEditor();

        if (mCapsLockMode != Consts.CapsLockMode.ALWAYS) {
            // Operator precedence makes this (mAutoCaps && mAutoCapsNow &&
            // shouldAutoCapBasedOnEditor) || mAutoCapsWord.
            if (mAutoCaps && mAutoCapsNow && shouldAutoCapBasedOnEditor || mAutoCapsWord) {
                setAutoCapsOnce();
                mAfterSentenceSeparator = true;
            } else if (mCapsLockMode == Consts.CapsLockMode.ONCE) {
                // Outside the after-sentence state a separator ends ONCE; inside it, only a space
                // keeps it armed.
                if (!mAfterSentenceSeparator) {
                    setAutoCapsDisabled();
                } else if (primaryCode != ' ') {
                    mAfterSentenceSeparator = false;
                    setAutoCapsDisabled();
                }
            }
        }

        // The editor scan decides whether the next word counts as the first of a sentence, which
        // handleCharacter and handleBackspace consult for caps.
        mWord.isFirstWord = shouldAutoCapBasedOnEditor;
    }

    /**
     * Turns a quick second space into ". " and returns true when it did. It needs the setting on,
     * the previous key within 1000 ms, and the last two characters, once trimmed, to be non-empty
     * and not ending in '.'.
     */
    private boolean handleAutodot() {
        // only when autodot is enabled
        if (isAutoDotOn == false) {
            return false;
        }

        // only for 1000 miliseconds
        long diff = System.currentTimeMillis() - timeOfLastKeyPress;
        // Example: at 800 ms the dot is added, at 1200 ms the space is typed normally.
        if (diff < 1000) {
            InputConnection inputConnection = getCurrentInputConnection();
            if (inputConnection != null) {

                // A null read gives up without changing anything.
                CharSequence last2 = inputConnection.getTextBeforeCursor(2, 0);
                String last2String = "";
                if (last2 != null) {
                    last2String = last2.toString();
                } else {
                    return false;
                }
                // Trimming removes the first space. Examples: "a " becomes "a" and gets a dot; ".
                // " becomes "." and does not; "  " becomes empty and does not.
                last2String = last2String.trim();
                int last2length = last2String.length();
                if (last2String != null && last2length > 0) {
                    if (last2String.charAt(last2length - 1) == '.') {
                        // last character is dot
                        return false;
                    } else {
                        // replace the space with a dot
                        beginBatchEdit();

                        // Composing ends first so the empty commit below does not replace the
                        // word.
                        inputConnection.finishComposingText();
                        // Committing an empty string with cursor position -1 moves the cursor one
                        // character back, in front of the existing space.
                        inputConnection.commitText("", -1);
                        // Inserting "." with cursor position 2 puts the cursor one past the dot,
                        // i.e. after the original space. "word |" becomes "word. |", and the
                        // second space is never sent.
                        inputConnection.commitText(".", 2);
                        // Counts the inserted dot.
                        incrementSelection();
                        // A word still in mWord is marked again at the new cursor.
                        if (!mWord.isEmpty()) {
                            inputConnection.setComposingRegion(mSelection, mSelection + mWord.length());
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void handleShift() {
        if (mInputView == null) {
            return;
        }

        // The keyboard currently on screen is updated, which can be a numpad page rather than
        // mCurKeyboard.
        LatinKeyboard currentKeyboard = (LatinKeyboard) mInputView.getKeyboard();
        // Cycles DISABLED to ONCE, ONCE to ALWAYS, and ALWAYS to DISABLED.
        checkToggleCapsLock();
        currentKeyboard.updateShiftState(mCapsLockMode, getShifted());
        mInputView.invalidateAllKeys();
    }


    private void handleClose() {
        Timber.tag(TAG).i("handleClose()");
        // Commits the pending word before hiding so typed text is not lost.
        commitTyped(getCurrentInputConnection());
        setCandidatesViewShown(false);
        requestHideSelf(0);

        if (mInputView != null) {
            mInputView.closing();
        }
    }

    private void checkToggleCapsLock() {
        // ONCE to ALWAYS only changes the mode; the other two transitions go through helpers that
        // also update the keyboard.
        switch (mCapsLockMode) {
            case DISABLED:
                setAutoCapsOnce();
                break;
            case ONCE:
                mCapsLockMode = Consts.CapsLockMode.ALWAYS;
                break;
            case ALWAYS:
                setAutoCapsDisabled();
                break;
        }

        if (mCurKeyboard != null) {
            mCurKeyboard.setShifted(getShifted());
        }
    }

    private String getWordSeparators() {
        return mWordSeparators;
    }

    public boolean isWordSeparator(int code) {
        // Tests one character, cast from the code, against the word-separator string.
        return getWordSeparators().contains(String.valueOf((char) code));
    }


    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeLeft() {
        Timber.tag(TAG).d("swipeLeft");
        // A left swipe deletes exactly as the delete key does.
        handleBackspace();
    }

    @Override
    public void swipeDown() {
        Timber.tag(TAG).d("swipeDown");
        // A downward swipe commits the word and hides the keyboard.
        handleClose();
    }

    @Override
    public void swipeUp() {
        Timber.tag(TAG).d("swipeUp");
    }

    @Override
    public void onPress(int primaryCode) {
        Timber.tag(TAG).d("onPress");
        hapticFeedback();
    }

    private void hapticFeedback() {
        // Vibration is applied to the keyboard view only when the saved setting is on.
        if (keyboardSettings.loadVibrationState()) {
            HapticFeedbackManager.Companion.getInstance().performHapticFeedback(mInputView);
        } else {
            Timber.tag(TAG).d("hapticFeedback vibro off");
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        Timber.tag(TAG).d("onRelease");

        if (primaryCode == KeyboardExt.KEYCODE_DELETE) {
            mWord.getCursor();
        }
    }

    /**
     * Returns the text to commit for the composing word, and may reorder mSuggestions or rewrite
     * mWord while doing so.
     */
    public String getWord(boolean generateSuggestion) {
        // In 3x4 mode the first suggestion as long as the number of keys typed is moved to the
        // front and returned. Example: 3 keys typed and suggestions ["a", "the", "then"] return
        // "the" with the list becoming ["the", "a", "then"].
        if (Consts.Mode.is3x4(mMode) && !mLastChangeFromChar) {
            int length = mWord.length();

            for (String w : mSuggestions) {
                if (w.length() == length) {
                    int index = mSuggestions.indexOf(w);
                    mSuggestions.add(0, mSuggestions.get(index));
                    mSuggestions.remove(index + 1);
                    return w;
                }
            }
        }

        // After inputCharacter the editor text is the truth: the last mWord.length() characters
        // before the cursor are read back into mWord.
        if (mLastChangeFromChar) {
            InputConnection inputConnection = getCurrentInputConnection();
            if (inputConnection != null) {
                String word = inputConnection.getTextBeforeCursor(mWord.length(), 0).toString();
                mWord.setWord(new StringBuilder(word));
                return word;
            }
        }
        // An empty word while caps is ONCE is capitalized before it is returned.
        if (mCapsLockMode != null && mWord != null && mWord.length() == 0 && mCapsLockMode == Consts.CapsLockMode.ONCE) {
            mWord.capitalize();
        }
        return mWord.toString();
    }


    private CursorText getTextUnderCursor(int beforeChars, int afterChars) {
        InputConnection inputConnection = getCurrentInputConnection();
        if (inputConnection == null) {
            return null;
        }

        // Either side may be null. Only when both are null is there nothing to parse; otherwise a
        // missing side counts as empty text.
        CharSequence textBefore = inputConnection.getTextBeforeCursor(beforeChars, 0);
        CharSequence textAfter = inputConnection.getTextAfterCursor(afterChars, 0);

        if (textBefore == null && textAfter == null) {
            return null;
        }

        CursorText text = new CursorText();
        text.text = new StringBuilder(textBefore != null ? textBefore : "");
        text.text.append(textAfter != null ? textAfter : "");
        text.cursorPosition = textBefore != null ? textBefore.length() : 0;
        return text;
    }

    /**
     * Finds the word containing the cursor in text. It walks backward over letters and
     * apostrophes, checks whether the word opens a sentence, collects the previous word, walks
     * forward for the rest of the word, checks whether it closes a sentence, and collects the next
     * word. Returns null for an empty or apostrophe-only word.
     */
    public static CursorWord parseWordUnderCursor(Context context, StringBuilder text, int cursorPosition) {
        if (text == null) {
            return null;
        }

        // A cursor beyond the text cannot be placed and gives null.
        if (cursorPosition > text.length()) {
            return null;
        }

        CursorWord cursorWord = new CursorWord();
        cursorWord.word = new StringBuilder();

        // A cursor sitting on an apostrophe that does not follow a letter is not inside a word.
        if (cursorPosition < text.length() && text.charAt(cursorPosition) == '\''
                && (cursorPosition == 0 || !WordComposing.isAlphabet(text.charAt(cursorPosition - 1)))) {
            return null;
        }

        // The backward walk appends characters in reverse order; the reverse below restores their
        // order.
        int i = cursorPosition - 1;
        boolean stoppedAtStrayApostrophe = false;
        // collect the part of the word before the cursor
        for (; i >= 0; i--) {
            // An apostrophe is kept only when a letter precedes it. A stray one stops the walk,
            // and the flag lets the final check trim a matching trailing apostrophe.
            if (WordComposing.isAlphabetOrApostrophe(text.charAt(i))) {

                // an apostrophe not preceded by a letter ends the word
                if (text.charAt(i) == '\'' && (i <= 0 || !WordComposing.isAlphabet(text.charAt(i - 1)))) {
                    stoppedAtStrayApostrophe = true;
                    break;
                }

                cursorWord.word.append(text.charAt(i));
            } else {
                break;
            }
        }

        // Counted before reversing: the number of the word's characters to the left of the cursor.
        cursorWord.offsetBefore = cursorWord.word.length();
        cursorWord.word.reverse();

        // The walk continues from where the word ended: sentence separators count only when a
        // non-separator lies between them and the word, or when they are a newline.
        boolean afterSeparator = false;
        boolean wasWord = false;

        // check whether the word starts a sentence
        for (; i >= 0 && !WordComposing.isAlphabet(text.charAt(i)); i--) {
            CharSequence ch = String.valueOf(text.charAt(i));

            if (WordComposing.isSentenceSeparator(context, ch.toString())) {
                if (wasWord || text.charAt(i) == '\n') {
                    afterSeparator = true;
                }
            } else {
                wasWord = true;
            }
        }
        // The word starts a sentence when the text start is reached or such a separator was seen.
        // Example, if '.' is a sentence separator and ' ' is not: in "Hi. don't" the space sets
        // wasWord, '.' sets afterSeparator, and the scan stops at 'i'.
        cursorWord.isFirstWord = i < 0 || (afterSeparator);

        // take the whole previous word
        while (i >= 0) {
            if (WordComposing.isAlphabet(text.charAt(i))) {
                if (cursorWord.wordBefore == null) {
                    cursorWord.wordBefore = new StringBuilder();
                }
                cursorWord.wordBefore.append(text.charAt(i));
                i--;
            } else {
                break;
            }
        }

        // the word before was collected backwards
        if (cursorWord.wordBefore != null) {
            cursorWord.wordBefore.reverse();
        }

        // collect the part of the word after the cursor
        for (i = cursorPosition; i < text.length() && WordComposing.isAlphabetOrApostrophe(text.charAt(i)); i++) {
            // two apostrophes in a row end the word
            if (text.charAt(i) == '\'' && (i + 1) < text.length() && (text.charAt(i + 1) == '\'')) {
                break;
            }
            cursorWord.word.append(text.charAt(i));
        }

        // Example: "'a|b'" with the cursor after 'a' gives word "ab'" with offsetBefore 1 and
        // offsetAfter 2; the trailing-apostrophe trim below turns that into "ab" with offsetAfter
        // 1.
        cursorWord.offsetAfter = cursorWord.word.length() - cursorWord.offsetBefore;

        // A cursor between two non-word characters gives null, so no composing starts.
        if (cursorWord.word.length() == 0) {
            return null;
        }

        // Any sentence separator between the word and the next letter marks the word as the last
        // one of its sentence.
        for (; i < text.length() && !WordComposing.isAlphabet(text.charAt(i)); i++) {
            CharSequence ch = String.valueOf(text.charAt(i));
            if (WordComposing.isSentenceSeparator(context, ch.toString())) {
                cursorWord.isLastWord = true;
            }
        }

        // Collects the following letter run into wordAfter, which stays null if a non-letter comes
        // first.
        while (i < text.length()) {
            if (WordComposing.isAlphabet(text.charAt(i))) {
                if (cursorWord.wordAfter == null) {
                    cursorWord.wordAfter = new StringBuilder();
                }
                cursorWord.wordAfter.append(text.charAt(i));
            } else {
                break;
            }
            i++;
        }

        // a word consisting only of an apostrophe is invalid
        if (cursorWord.word.length() > 1) {
            // A trailing apostrophe is dropped only when the backward walk also stopped at a stray
            // apostrophe. If the cursor sat right after it (offsetAfter 0), dropping it would put
            // the cursor outside the word, so the result is null.
            if (stoppedAtStrayApostrophe && cursorWord.word.charAt(cursorWord.word.length() - 1) == '\'') {
                if (cursorWord.offsetAfter == 0) {
                    return null;
                }

                cursorWord.word.deleteCharAt(cursorWord.word.length() - 1);
                cursorWord.offsetAfter -= 1;
            }
        } else if (cursorWord.word.length() == 1) {
            // A lone apostrophe is not a word.
            if (cursorWord.word.charAt(0) == '\'') {
                return null;
            }
        }

        return cursorWord;
    }

    /**
     * Refreshes suggestions for mWord. One letter in 3x4 mode uses that key's letters right away;
     * a longer word sends an asynchronous T9 request whose answer arrives in onFind; an empty word
     * just empties the list. The flag tells onFind not to autocorrect.
     */
    private void generateSuggestions(boolean disableAutocorrection) {

        // With T9 off nothing is computed and the existing list is left as it is.
        if (!mIsT9Enabled) {
            return;
        }

        if (mWord.length() == 1 && Consts.Mode.is3x4(mMode)) {

            // The key holding the letter supplies the candidates, upper-cased when the typed
            // letter is upper case. Without a matching key nothing changes.
            KeyboardExt.Key key = mCurKeyboard.findLetterByCode(mWord.charAt(0));
            if (key != null) {
                mSuggestions.clear();
                mSuggestions.addAll(LatinKeyboard.getKeyCodeList(key.codes,
                        Character.isUpperCase(mWord.charAt(0))));
                updateCandidates();
            }
            return;
        } else if (mWord.length() > 0) {
            // The snapshot and flags below are what onFind reads when the answer arrives.
            mWordSearching = mWord.toString();
            mWordSearchingIsCapital = mWord.isCapital;
            mOnFindDisableAutocorrection = disableAutocorrection;
            try {
                // If the request throws, for example because mLanguage is null, the error is
                // logged and no suggestions arrive.
                mCurrentRequest = mT9.findAsync(mLanguage.getLang(), mWord, SoftKeyboard.this, mMode);
            } catch (Exception e) {
                Timber.tag(TAG).e("Can't generate sugestion!!");
            }
        } else {
            // The view is not refreshed on this path.
            mSuggestions.clear();
        }
    }

    /**
     * Receives T9 results, recases them, optionally autocorrects the composing word, and then, on
     * the main looper, releases the separator lock and refreshes the strip.
     */
    @Override
    public void onFind(List<String> suggestions, int requestId) {

        // No caps state means no field has been prepared yet, so the results are dropped.
        if (mCapsLockMode == null) {
            return;
        }

        mSuggestions.clear();
        mSuggestions.addAll(suggestions);

        // A word that began with a capital is recased as ONCE even while caps is off. Example:
        // searching "Hel" with caps DISABLED turns "hello" into "Hello".
        Consts.CapsLockMode capsLock = mCapsLockMode;
        if (mWordSearchingIsCapital && capsLock == Consts.CapsLockMode.DISABLED) {
            capsLock = Consts.CapsLockMode.ONCE;
        }

        // The request is marked finished.
        mCurrentRequest = -1;
        // ONCE capitalizes the first letter of each suggestion, ALWAYS uppercases them whole,
        // DISABLED leaves them as they came.
        switch (capsLock) {
            case ONCE: {
                for (int i = 0; i < mSuggestions.size(); i++) {
                    String s = mSuggestions.get(i);
                    if (s.length() > 1) {
                        s = CharacterUtil.capitalize(s);
                        mSuggestions.set(i, s);
                    } else if (s.length() == 1) {
                        mSuggestions.set(i, s.toUpperCase());
                    }
                }
            }
            break;
            case ALWAYS:
                for (int i = 0; i < mSuggestions.size(); i++) {
                    String s = mSuggestions.get(i).toUpperCase();
                    mSuggestions.set(i, s);
                }
                break;
        }

        String autocorrectionWord = null;
        // In 3x4 mode, unless disabled or after inputCharacter, the first same-length suggestion
        // is moved to index 1 and becomes the composing text.
        if (Consts.Mode.is3x4(mMode) && !mLastChangeFromChar && !mOnFindDisableAutocorrection && mWordSearching != null) {
            autocorrectionWord = getWordForAutocorrection(mWordSearching, 1);
        }

        // After inputCharacter the editor text replaces both mWord and any autocorrection.
        if (mLastChangeFromChar) {
            InputConnection inputConnection = getCurrentInputConnection();
            if (inputConnection != null) {
                // Reads as many characters as mWord holds right now.
                String word = inputConnection.getTextBeforeCursor(mWord.length(), 0).toString();
                mWord.clear();
                if (!TextUtils.isEmpty(word)) {
                    mWord.setWord(new StringBuilder(word));
                    autocorrectionWord = word;
                }
            }
        }

        // The chosen word replaces the composing text, capitalized under ONCE, and selection
        // updates from this edit are skipped.
        if (autocorrectionWord != null) {
            mWord.setWord(new StringBuilder(autocorrectionWord));
            if (capsLock == Consts.CapsLockMode.ONCE) {
                mWord.capitalize();
            }
            InputConnection inputConnection = getCurrentInputConnection();
            if (inputConnection != null) {
                beginBatchEdit();
                inputConnection.setComposingText(mWord.toString(), 1);
            }
        }

        // The snapshot is cleared so a late result cannot reuse it.
        mWordSearching = null;
        mWordSearchingIsCapital = false;
        mOnFindDisableAutocorrection = false;

        // The lock release and the view refresh are posted to the main looper through handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                threadUnlock();
                updateCandidates();
            }
        });
    }

    /**
     * Finds the first suggestion matching the typed word's shape, moves it to index position in
     * mSuggestions, and returns it, or null when none matches.
     */
    private String getWordForAutocorrection(String word, int position) {
        String output = null;
        int i = -1;

        // Iterates over a copy because the original list is reordered afterwards.
        List<String> suggestionsTmp = new ArrayList<String>(mSuggestions);
        int indexOfApostrophe = word.lastIndexOf('\'');

        // A word with an apostrophe matches a suggestion of the same length whose first apostrophe
        // is at the word's last apostrophe index. Example: "don't" matches "can't" (index 3 in
        // both).
        if(indexOfApostrophe != -1) {
            for (String w : suggestionsTmp) {
                if (w.length() == word.length() && indexOfApostrophe == w.indexOf('\'')) {
                    output = w;
                    i = mSuggestions.indexOf(w);
                    break;
                }
            }

        } else {
            // Without an apostrophe, apostrophes in the suggestion are ignored for the length
            // check. Example: "dont" (4) matches "don't".
            for (String w : suggestionsTmp) {
                String strippedWithoutApostrophes = w.replace("'", "");
                if (strippedWithoutApostrophes.length()==word.length()) {
                    output = w;
                    i = mSuggestions.indexOf(w);
                    break;
                }
            }
        }

        // The match is inserted at position and its old entry removed. When the match already
        // comes after position, its old index shifts up by one, hence i + 1.
        if (output != null) {
            mSuggestions.add(position, mSuggestions.get(i));
            mSuggestions.remove(i + 1);
        }

        return output;
    }

    /**
     * Picks the alphabetic keyboard for the mode saved in Prefs, overwriting mMode, and tells the
     * suggestion strip the mode.
     */
    private LatinKeyboard selectKeyboard() {

        Timber.tag(TAG).i("selectKeyboard()");
        Consts.Mode mode = Prefs.getKeyboardMode(getApplicationContext());

        mMode = mode;
        if (mCandidateView != null) {
            mCandidateView.setMode(mode);
        }
        switch (mMode) {
            case KBD_3x4_BIG_SPACE:
                // A big-space mode without a big-space build is saved back as QWERTY so later
                // calls do not try it again, and QWERTY is returned.
                if (m3x4KeyboardBigSpace == null) {
                    Prefs.setKeyboardModePortrait(getApplicationContext(), Consts.Mode.KBD_QWERTY);
                    return mQwertyKeyboard;
                } else {
                    return m3x4KeyboardBigSpace;
                }
            case KBD_3x4:
                //fall through
            case KBD_3x4_LAND:
                return m3x4Keyboard;
            default:
                return mQwertyKeyboard;
        }
    }

    private void switchKeyboardLayout() {
        LatinKeyboard currentKeyboard = (LatinKeyboard) mInputView.getKeyboard();

        // Toggles between letters and numbers. An alphabetic layout opens page 0 of its numpad
        // list with mNumpadIndex at 1, and a numpad page returns to letters. Any other keyboard
        // leaves mCurKeyboard as it is.
        if (currentKeyboard == mQwertyKeyboard) {
            mCurKeyboard = mQwertyNumpads.get(0);
            mNumpadIndex = 1;
        } else if (mQwertyNumpads.contains(currentKeyboard)) {
            mCurKeyboard = mQwertyKeyboard;
        } else if (currentKeyboard == m3x4Keyboard) {
            mCurKeyboard = m3x4Numpads.get(0);
            mNumpadIndex = 1;
        } else if (currentKeyboard == m3x4KeyboardBigSpace) {
            mCurKeyboard = m3x4Numpads.get(0);
            mNumpadIndex = 1;
        } else if (m3x4Numpads.contains(currentKeyboard)) {
            // Leaving a 3x4 numpad reselects from the saved mode, so the T9 alias chosen by
            // chooseRightT9 is used.
            mCurKeyboard = selectKeyboard();
        }

        mInputView.setKeyboard(mCurKeyboard);
        // Caps and suggestions are refreshed for the layout now on screen.
        shiftBasedOnWordInSentence();
        generateSuggestions(true);
    }

    private void gotoNextQwertyNumpad() {
        // Wraps to the first page. Example with four pages: entering at page 0 (index 1), the key
        // shows pages 1, 2 and 3, then index 4 wraps and page 0 is shown.
        if (mNumpadIndex == mQwertyNumpads.size()) {
            mNumpadIndex = 0;
        }

        mCurKeyboard = mQwertyNumpads.get(mNumpadIndex++);
        mInputView.setKeyboard(mCurKeyboard);
    }

    private void gotoNext3x4Numpad() {
        // Wraps to index 1, not 0: cycling forward through nine pages shows pages 1 to 8 and then
        // page 1 again, so page 0 is reached only through switchKeyboardLayout.
        if (mNumpadIndex == m3x4Numpads.size()) {
            mNumpadIndex = 1;
        }

        mCurKeyboard = m3x4Numpads.get(mNumpadIndex++);
        mInputView.setKeyboard(mCurKeyboard);
        mLastDirectionWasRight = true;
    }

    private void gotoNext3x4NumpadLeft() {
        // After a right step the index is one past the current page; the decrement makes it equal
        // to the current page.
        if (mLastDirectionWasRight) {
            --mNumpadIndex;
        }

        // From page 1 the step wraps to the last page. Example with nine pages: on page 3 after a
        // right step (index 4) the result is page 2; from page 1 it is page 8.
        if (mNumpadIndex == 1) {
            mNumpadIndex = m3x4Numpads.size();
        } else if (mNumpadIndex == m3x4Numpads.size()) {
            mNumpadIndex = m3x4Numpads.size();
        }

        // Pre-decrement: the index ends up equal to the page now shown.
        mCurKeyboard = m3x4Numpads.get(--mNumpadIndex);
        mInputView.setKeyboard(mCurKeyboard);
        mLastDirectionWasRight = false;
    }

    private void handleT9() {
        KbdLang.Lang currentLang = KbdLang.getCurrentLang(SoftKeyboard.this);

        boolean isActivatedFeature = ActiveDroidUtilsKt.isActivatedFeature("features_t9");
        Timber.tag(TAG).d("handleT9() isActivatedFeature(FEATURES_T9) - %s", isActivatedFeature);
        // Without the T9 feature, T9 is saved as off and the locked-item screen is shown; in
        // landscape the keyboard is closed first.
        if (!isActivatedFeature) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                handleClose();
            }
            settingsManager.saveT9State(false);
            ItemLockedActivity.show(getApplicationContext(), getString(R.string.activation_required), "activated002", false);
            return;
        } else {

            // With no language installed T9 cannot run: a notice is shown and T9 is turned off.
            if (currentLang == KbdLang.Lang.NONE) {
                Timber.tag(TAG).i("User lang: " + KbdLang.Lang.NONE + " T9 OFF");
                FirsteToast.makeText(getApplicationContext(),
                        R.string.t9_install_language_notification, Toast.LENGTH_LONG,
                        FirsteToast.ToastType.Information);
                setT9Enabled(false, false);
            } else {
                // setT9Enabled receives the toggled value and re-selects the keyboard.
                mIsT9Enabled = !mIsT9Enabled;
                setT9Enabled(mIsT9Enabled, false);
            }
        }
        // The resulting state is saved, including the forced-off case for language NONE.
        settingsManager.saveT9State(mIsT9Enabled);
        shiftBasedOnWordInSentence();
        /*
         * when t9 is not active, the suggestions are dropped.
         */
        if (mIsT9Enabled) {
            // Turning T9 on searches the current word at once, without autocorrection.
            generateSuggestions(true);
        } else {
            mSuggestions.clear();
        }
    }

    private void gotoNext3x4NumpadRight() {
        // Index 0 only happens before any 3x4 paging step; it is moved to 1 to match
        // gotoNext3x4Numpad's range.
        if (mNumpadIndex == 0) {
            mNumpadIndex++;
        }

        // After a left step the index equals the current page, so it is advanced once more to
        // point past it. Example: on page 2 after a left step (index 2), the next right step shows
        // page 3.
        if (!mLastDirectionWasRight) {
            ++mNumpadIndex;
        }

        gotoNext3x4Numpad();
    }


    @Override
    public void pickSuggestion(String word, boolean appendSpace) {
        Timber.tag(TAG).d("pickSuggestion: %s", word);

        // An empty pick is ignored.
        if(word.isEmpty()) {
            return;
        }

        if (appendSpace) {
            word += " ";
        }

        InputConnection inputConnection = getCurrentInputConnection();
        // commitText replaces the current composing text, so the suggestion takes the place of the
        // typed word.
        inputConnection.commitText(word, 1);

        // Picked words gain weight in the dictionary, as words committed in handleWordSeparator
        // do.
        T9.getInstance(this).incrementWordWeightDelayed(word);

        // A pick uses up a pending ONCE.
        if (mCapsLockMode == Consts.CapsLockMode.ONCE) {
            setAutoCapsDisabled();
        }

        if (mCandidateView != null) {
            mCandidateView.clear();
        }
        mWord.clear();
        mSuggestions.clear();
    }

    @Override
    public void inputCharacter(char character, int[] keyCodes) {
        Timber.tag(TAG).d("inputCharacter: %s", character);

        // Replaces the letter before mWord's cursor with the chosen alternative.
        mWord.backspace();
        int[] capitalCode = new int[]{Character.toUpperCase(character)};

        final int[] allKeyCodes = new int[keyCodes.length + 1];
        System.arraycopy(capitalCode, 0, allKeyCodes, 0, 1);
        System.arraycopy(keyCodes, 0, allKeyCodes, 1, keyCodes.length);
        mWord.insert(character, capitalCode);

        // For words longer than one letter this request is asynchronous, so the loop below works
        // on the suggestions already in the list.
        generateSuggestions(false);
        String autocorrectionWord = null;
        // In the two 3x4 modes, the first suggestion as long as the word is promoted and its last
        // letter replaced by the chosen one. Example: "cat" with 'r' chosen becomes "car".
        if (mMode == Consts.Mode.KBD_3x4 || mMode == Consts.Mode.KBD_3x4_BIG_SPACE) {
            List<String> suggestionsTmp = new ArrayList<String>(mSuggestions);
            for (String word : suggestionsTmp) {
                if (word.length() == mWord.length()) {
                    int index = mSuggestions.indexOf(word);
                    mSuggestions.add(0, mSuggestions.get(index));
                    mSuggestions.remove(index + 1);
                    autocorrectionWord = word.substring(0, word.length() - 1) + character;
                    mWord.setWord(new StringBuilder(autocorrectionWord));
                    break;
                }
            }
        }

        // The result replaces the composing text, and mLastChangeFromChar makes later steps read
        // the word from the editor.
        String word = autocorrectionWord == null ? mWord.toString() : autocorrectionWord;
        getCurrentInputConnection().setComposingText(word, 1);
        mLastChangeFromChar = true;
    }

    @Override
    public void onText(CharSequence text) {
        Timber.tag(TAG).d("onText: %s", text);
        // Each character is replayed through onKey as a normal press, so text from the digit keys
        // follows the same path as typed characters, sound included.
        final int[] keyCodes = {};
        for (int i = 0; i < text.length(); i++) {
            onKey(text.charAt(i), keyCodes, false);
        }
    }

    public void reloadkeyboard() {
        Timber.tag(TAG).d("SoftKeyboard: reloadkeyboard");
        // Re-themes the views, rebuilds through init if anything changed, selects the keyboard
        // again, and re-applies T9 from the saved configuration.
        if (mInputView != null) {
            mInputView.reloadTheme();
        }
        if(mCandidateView != null) {
            mCandidateView.updateTheme();
        }
        initKeyboards();
        loadKeyboard();
        // setT9Enabled may still turn this off when the feature is not activated.
        mIsT9Enabled = keyboardConfiguration.isT9Enabled();
        setT9Enabled(mIsT9Enabled, false);
        shiftBasedOnWordInSentence();
    }

    public void loadKeyboard() {
        Timber.tag(TAG).d("SoftKeyboard: loadKeyboard");
        mCurKeyboard = selectKeyboard();
        if (mInputView != null) {
            mInputView.setKeyboard(mCurKeyboard);
        }
    }

    /**
     * Sets mIsT9Enabled (forced off without the features_t9 feature), rebuilds if needed so
     * chooseRightT9 points the 3x4 aliases at the right variant, then selects the keyboard and
     * shows or hides the strip to match.
     */
    private void setT9Enabled(boolean isT9Enabled, boolean isRotation) {
        boolean isActivatedFeature = ActiveDroidUtilsKt.isActivatedFeature("features_t9");

        if (!isActivatedFeature) {
            isT9Enabled = false;
        }

        Timber.tag(TAG).d("SoftKeyboard: setT9Enabled enabled: %s", isT9Enabled);

        mIsT9Enabled = isT9Enabled;

        // Must run before selectKeyboard: on the no-rebuild path it is this call's chooseRightT9
        // that switches the 3x4 alias to the T9 variant just requested.
        initKeyboards();

        // The strip is only shown or hidden while the input view is on screen.
        if (isInputViewShown()) {
            setCandidatesViewShown(mIsT9Enabled);
        }

        // mCurKeyboard is replaced here, which is why loadFieldType assigns the numeric keyboard
        // after calling this.
        mCurKeyboard = selectKeyboard();
        mCurKeyboard.setT9Enabled(isT9Enabled);
        if (mInputView != null) {
            mInputView.setKeyboard(mCurKeyboard);
        }

        if (mCandidateView != null) {
            mCandidateView.setAlpha(1);
            mCandidateView.setVisibility(mIsT9Enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void resetKeyboardView(boolean forced) {
        handleClose();
    }

    /**
     * Steps through the active languages by direction, wrapping at both ends. Example: three
     * languages with the current one at index 0 and direction -1 gives index 2.
     */
    private void changeLanguage(int direction) {
        if (mActiveLanguages == null || mActiveLanguages.isEmpty()) {
            return;
        }

        // A current language not in the list counts as index 0.
        int previous = 0;
        for (int i = 0; i < mActiveLanguages.size(); i++) {
            if (mActiveLanguages.get(i).getShortName().equals(mCurrentLanguage)) {
                previous = i;
                break;
            }
        }
        int nextIndex = previous + direction;

        if (nextIndex < 0) {
            nextIndex = mActiveLanguages.size() - 1;
        }

        if (nextIndex >= mActiveLanguages.size()) {
            nextIndex = 0;
        }

        // With a single language the index comes back to itself and nothing is saved, but caps and
        // suggestions are still refreshed.
        if (nextIndex != previous) {
            mCurrentLanguage = mActiveLanguages.get(nextIndex).getShortName();
            keyboardSettings.saveCurrentLanguage(mCurrentLanguage);
            updatekeyboardLayout();
            updateSpaceKey();
        }

        shiftBasedOnWordInSentence();
        generateSuggestions(true);
    }

    @Override
    public void onSwitchToTopNumbers() {
        Timber.tag(TAG).i("Switch to TR numbers");
        setTopNumberKeys();
    }

    @Override
    public void onSwitchToTopScroll() {
        Timber.tag(TAG).i("Switch to TR scroll");
        setTopScrollKeys();
    }

    @Override
    public void onSwitchToNextLanguage() {
        changeLanguage(1);
    }

    @Override
    public void onSwitchToPreviousLanguage() {
        changeLanguage(-1);
    }

    private void setTopScrollKeys() {
        // The saved top-row type and the reload flag make init rebuild the layouts with the new
        // top row.
        keyboardSettings.saveTopRowType("Scroll keys");
        userKeyboardPrefs.setReloadKeyboardState(true);
        reloadkeyboard();
    }

    private void setTopNumberKeys() {
        keyboardSettings.saveTopRowType("Number keys");
        userKeyboardPrefs.setReloadKeyboardState(true);
        reloadkeyboard();
    }

    private void updateSpaceKey() {
        Timber.tag(TAG).d("updateSpaceKey");
        // Saves the language again, then selects a fresh keyboard carrying over the shift and T9
        // state so the space key shows the new language.
        keyboardSettings.saveCurrentLanguage(mCurrentLanguage);
        LatinKeyboard newKeyboard = selectKeyboard();
        mCurKeyboard = newKeyboard;
        newKeyboard.setShifted(getShifted());
        newKeyboard.setT9Enabled(mIsT9Enabled);
        mInputView.setKeyboard(newKeyboard);
        mInputView.invalidateAllKeys();
    }

    public void updatePopupContainerKey() {
        Timber.tag(TAG).d("updatePopupContainerKey");
        LatinKeyboard newKeyboard = selectKeyboard();
        mCurKeyboard = newKeyboard;
        // The options key icon is refreshed on the newly selected keyboard before it is shown.
        newKeyboard.updateOptionsPopupKeyIcon();
        mInputView.setKeyboard(newKeyboard);
        mInputView.invalidateAllKeys();
    }

    public void updatekeyboardLayout() {
        // Updates mLanguage and the resources locale for the current language, then lets init
        // rebuild if it detects a change.
        if (mCurrentLanguage != null) {
            mLanguage = getLanguage(mCurrentLanguage);
            final Locale locale = mLanguage != null ? new Locale(mLanguage.getLocale()) : Locale.getDefault();
            Configuration config = getResources().getConfiguration();
            config.locale = locale;
            initKeyboards();
        }
    }

    private Language getLanguage(String lang) {
        // Matches by short name and returns null when the list is null or has no match.
        if (mActiveLanguages != null) {
            for (Language language : mActiveLanguages) {
                if (language.getShortName().equals(lang)) {
                    return language;
                }
            }
        }
        return null;
    }

    private void selectText() {
        // Each text-editing action uses the editor's standard context-menu ids. Without the
        // text-editing feature the locked-item screen is shown, and in landscape the keyboard is
        // closed first.
        if (ActiveDroidUtilsKt.isActivatedFeature("features_text_edition")) {
            InputConnection currentInputConnection = getCurrentInputConnection();
            if (currentInputConnection != null) {
                currentInputConnection.performContextMenuAction(android.R.id.selectAll);
            }
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                handleClose();
            }
            ItemLockedActivity.show(getApplicationContext(), getString(R.string.activation_required), "activated002", false);
        }
    }

    private void copyToClipboard() {
        if (ActiveDroidUtilsKt.isActivatedFeature("features_text_edition")) {
            InputConnection currentInputConnection = getCurrentInputConnection();
            if (currentInputConnection != null) {
                currentInputConnection.performContextMenuAction(android.R.id.copy);
            }
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                handleClose();
            }
            ItemLockedActivity.show(getApplicationContext(), getString(R.string.activation_required), "activated002", false);
        }
    }

    private void pasteFromClipboard() {
        if (ActiveDroidUtilsKt.isActivatedFeature("features_text_edition")) {
            InputConnection currentInputConnection = getCurrentInputConnection();
            if (currentInputConnection != null) {
                currentInputConnection.performContextMenuAction(android.R.id.paste);
            }
        } else {
            ItemLockedActivity.show(getApplicationContext(), getString(R.string.activation_required), "activated002", false);
        }
    }

    private void cutSelectedText() {
        if (ActiveDroidUtilsKt.isActivatedFeature("features_text_edition")) {
            InputConnection currentInputConnection = getCurrentInputConnection();
            if (currentInputConnection != null) {
                currentInputConnection.performContextMenuAction(android.R.id.cut);
            }
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                handleClose();
            }
            ItemLockedActivity.show(getApplicationContext(), getString(R.string.activation_required), "activated002", false);
        }
    }

    private void showEmojis() {
        // The emoji panel is created once and reattached to the current input view on later calls;
        // each time it is sized to match the keyboard view.
        if (ActiveDroidUtilsKt.isActivatedFeature("features_emojis")) {
            int width = mInputView.getWidth();
            int height = mInputView.getHeight();
            Timber.tag(TAG).d("dupa Current keyboard height: %s", height);
            if (emojis == null) {
                emojis = new EmojiIconsView(mInputView, getApplicationContext());
                emojis.setOnBackToKeyboardListener(() -> {
                    if (emojis.isShowing()) {
                        emojis.dismiss(true);
                    }
                });
                // Composing is finished before the emoji is committed, because commitText would
                // otherwise replace the composing word with the emoji.
                emojis.setOnEmojiClickedListener(emojiIcon -> {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        finishComposing();
                        ic.commitText(emojiIcon.getEmoji(), 1);
                    }
                });
                // The panel's backspace sends a raw DEL and does not touch mWord.
                emojis.setOnEmojiBackspaceClicked(() -> keyDownUp(KeyEvent.KEYCODE_DEL));
            } else {
                emojis.setRoot(mInputView);
            }
            emojis.setSize(width, height);
            if (!emojis.isShowing()) {
                emojis.showAtBottom();
            }
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                handleClose();
            }
            ItemLockedActivity.show(getApplicationContext(), getString(R.string.activation_required), "emoji_001", true);
        }
    }

    private void showOptions() {
        // Starting an activity from the service requires a new task.
        Intent intent = new Intent(this, MainPreferencesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The panel is sized to the old keyboard, so it is closed before the configuration
        // changes.
        if (emojis != null) {
            emojis.dismiss(false);
        }
        super.onConfigurationChanged(newConfig);
    }

    private T9 mT9;


    /**
     * On the login broadcast, reloads the configuration and recreates the preference and settings
     * wrappers with the receiver's context, so later reads use the logged-in user's data.
     */
    class LogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.tag(TAG).d("user changed");

            keyboardConfiguration = KeyboardApplication.getInstance().getKeyboardConfig();

            userPrefs = new UserPrefs(context);
            userKeyboardPrefs = new UserKeyboardPrefs(context);
            settingsManager = new SettingsManager(context);
            keyboardSettings = new KeyboardSettings(context);
        }
    }

    /**
     * Set by onStartInputView before its synthetic selection update and cleared after the first
     * ComposingRunnable run.
     */
    private boolean isFirstComposingInit;

    /**
     * Deferred step of onUpdateSelection: marks the word under the cursor as the composing region,
     * loads it into mWord and requests suggestions. selection and cursorWord are written by
     * setComposingWord just before each post.
     */
    private class ComposingRunnable implements Runnable {

        public int selection;
        public CursorWord cursorWord;

        @Override
        public void run() {
            Timber.tag(TAG).d("onUpdateSelection setWord: %s", cursorWord.word);
            InputConnection ic = getCurrentInputConnection();
            if (ic == null) {
                return;
            }

            // -1 comes from onStartInputView's synthetic update; the editor's extracted text
            // supplies the real selection end, or 0 if it gives none.
            if (selection == -1) {
                ExtractedText extractedText = ic.getExtractedText(new ExtractedTextRequest(), 0);
                selection = extractedText != null ? extractedText.selectionEnd : 0;
                mSelection = selection;
            }

            if (cursorWord.word.length() > 0) {
                // Example: selection 20 with offsets 2 and 3 marks 18 to 23. The start is clamped
                // to 0 in case the tracked selection is behind the real text.
                mCandidatesStart = Math.max(selection - cursorWord.offsetBefore, 0);
                mCandidatesEnd = selection + cursorWord.offsetAfter;
                ic.setComposingRegion(mCandidatesStart, mCandidatesEnd);
                // mWord's cursor is placed offsetBefore characters into the word, where the editor
                // cursor is.
                mWord.setWord(cursorWord.word, cursorWord.offsetBefore);
                mWord.isCapital = Character.isUpperCase(cursorWord.word.charAt(0));
                generateSuggestions(true);
            } else {
                finishComposing();
                mWord.clear();
            }
            // The neighbouring words and sentence flags are copied in both branches.
            mWord.wordBefore = cursorWord.wordBefore;
            mWord.wordAfter = cursorWord.wordAfter;
            mWord.isFirstWord = cursorWord.isFirstWord;
            mWord.isLastWord = cursorWord.isLastWord;
            // Caps is recalculated except on the first run after a field starts when no word was
            // found, so the caps state chosen by onStartInputView stays.
            if (!isFirstComposingInit || !mWord.isEmpty()) {
                shiftBasedOnWordInSentence();
            }
            isFirstComposingInit = false;
            // Undoes a fastBatchEdit so later cursor moves use the normal 100 ms delay again.
            mOnUpdateSelectionDelay = SELECTION_COMPOSING_DELAY;
        }
    }

    /**
     * Records that threadLock took the lock, so repeated threadLock calls within one separator do
     * not lock again, and threadUnlock only unlocks when it is set.
     */
    private boolean isThreadLocked;

    private void threadLock() {
        if (!isThreadLocked) {
            try {
                // Waits at most 700 ms for the lock.
                mThreadLock.tryLock(700, TimeUnit.MILLISECONDS);
                isThreadLocked = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from onFind's posted runnable on the main looper.
     */
    private void threadUnlock() {
        if (isThreadLocked) {
            mThreadLock.unlock();
            isThreadLocked = false;
        }
    }

    Lock mThreadLock = new ReentrantLock();

    /**
     * Composing region last set by ComposingRunnable. onUpdateSelection compares the editor's
     * reported candidate range against it, and finishComposing resets both to 0.
     */
    private int mCandidatesStart = 0,
            mCandidatesEnd = 0;
}
