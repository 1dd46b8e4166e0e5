/*
 * Holds app-wide constants and small enums for the keyboard. These include the log tag, timeouts,
 * server endpoints built from one root, a clock helper, keyboard modes, key settings and word-sync
 * states. The endpoint strings are fixed when the class loads. ScrollKeyDefault lines up with
 * ScrollKey by ordinal.
 */
package com.velrorex;

import java.util.TimeZone;

public class Consts {

    public static final String LOG_TAG = "Velrorex: ";

    public static final int LONGPRESS_TIMEOUT = 500;

    /**
     * Inputs whose suggestions T9.regenerate prepares ahead.
     */
    public static final String[] PRE_GENERATED_LETTERS = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};

    /**
     * Server root; the system property "velrorex.server" points it at another host.
     */
    public static final String SERVER = System.getProperty("velrorex.server", "https://service.example");
    public static final String APP_PSW = "velrorex-dictionaries";
    /**
     * Endpoints are joined once at class initialization, so the server property must be set before
     * Consts is first used.
     */
    public static final String GET_DICTIONARY_URL = SERVER + "/dictionaries/get-dictionary";
    public static final String URL_UPLOAD_DIC = SERVER + "/dictionaries/upload-custom";
    public static final String URL_DOWNLOAD_DIC = SERVER + "/dictionaries/download-custom";
    public static final String URL_SHOULD_DOWNLOAD_DIC = SERVER + "/dictionaries/should-download";

    /**
     * Seconds since the epoch; with local, shifted by the default time zone's offset.
     */
    public static long getCurrentDateSec(boolean local) {
        // With local, the offset for the current instant is added, which counts daylight saving.
        // At UTC+2 that adds 7,200,000 ms, or 7200 seconds, and the division drops any leftover
        // milliseconds.
        long now = System.currentTimeMillis();
        if (local) {
            now += TimeZone.getDefault().getOffset(now);
        }
        return now / 1000;
    }

    public enum Mode {
        KBD_QWERTY, KBD_3x4, KBD_3x4_BIG_SPACE, KBD_3x4_LAND;

        /**
         * True for the three 3x4 layouts: the normal one, the big-space one and the landscape one.
         */
        public static boolean is3x4(Mode mode) {
            return mode == KBD_3x4 || mode == KBD_3x4_BIG_SPACE || mode == KBD_3x4_LAND;
        }

        public static Mode getPrimaryMode(Mode mode) {
            // Reduces any variant to its base layout: the 3x4 kinds become KBD_3x4 and every other
            // mode becomes KBD_QWERTY.
            return is3x4(mode) ? KBD_3x4 : KBD_QWERTY;
        }
    }

    public enum CapsLockMode {
        DISABLED, ONCE, ALWAYS
    }

    public enum KeyHeight {
        TALL, MEDIUM, SHORT
    }

    public enum KeyIcons {
        TXT, AWAY, MINION, CAR, COMPLAIN, CRY, EYE, INSTAGRAM, MAIL, ONE_MIN, PHONE, PHONE_ICON, QUESTION, SMALEY, TIME,
        TWITTER, WHATSAPP, YOUTUBE, EMAIL, ANDROID, BASKETBALL, STANDARD_EMAIL
    }

    /**
     * The programmable top-row keys; key n has the code -900 - n.
     */
    public enum ScrollKey {
        /**
         * There are 41 keys, from KEY_1 at ordinal 0 through KEY_41 at ordinal 40, matching the 41
         * default texts below.
         */
        KEY_1, KEY_2, KEY_3, KEY_4, KEY_5, KEY_6, KEY_7, KEY_8, KEY_9, KEY_10, KEY_11, KEY_12, KEY_13, KEY_14, KEY_15,
        KEY_16, KEY_17, KEY_18, KEY_19, KEY_20, KEY_21, KEY_22, KEY_23, KEY_24, KEY_25, KEY_26, KEY_27, KEY_28, KEY_29,
        KEY_30, KEY_31, KEY_32, KEY_33, KEY_34, KEY_35, KEY_36, KEY_37, KEY_38, KEY_39, KEY_40, KEY_41
    }

    /**
     * Default text of each ScrollKey, by ordinal.
     */
    public static final String[] ScrollKeyDefault = {".com", "@", "#", "&", "%", "$", "€", "+", "=", "*",
            "OK", "Yes", "No", "Thanks", "Hello", "Bye", "Please", "Sorry", "Call me", "On my way",
            "See you", "Later", "Love", "Why?", "When?", "Where?", "Who?", "What?", "How?", "Now",
            "Today", "Tomorrow", "Home", "Work", "Busy", "Free", "Great", "Cool", "LOL", ":)", ";)"};

    public enum WordsAction {
        NONE, ADD, REMOVE, CHANGED_WORD, CHANGED_VALUE;

        /**
         * Matches the exact constant name, case-sensitive. Null, unknown or differently cased
         * input gives NONE, so "add" gives NONE while "ADD" gives ADD.
         */
        public static WordsAction parse(String value) {
            for (WordsAction action : values()) {
                if (action.toString().equals(value)) {
                    return action;
                }
            }
            return NONE;
        }
    }

    public enum Identifiers {
        None, Added, Contact
    }

    public enum Importance {
        OFTEN, MODERATE, RARELY
    }

    public enum BoolSync {
        FALSE, SHOULD_DOWNLOAD, SHOULDNT_DOWNLOAD, NO_CONNECTION
    }
}
