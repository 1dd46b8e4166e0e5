package com.velnenor.nextword;

public final class R {

    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int auto_pick_suggestion_aggressiveness_values = 2130903043;

        public static int next_word_dictionary_type_values = 2130903058;

        public static int next_word_suggestion_aggressiveness_values = 2130903060;
    }

    public static final class string {
        private string() {
        }

        public static int settings_default_auto_pick_suggestion_aggressiveness = 2131952466;

        public static int settings_default_next_word_suggestion_aggressiveness = 2131952477;

        public static int settings_default_next_words_dictionary_type = 2131952478;

        public static int settings_key_auto_pick_suggestion_aggressiveness = 2131952489;

        public static int settings_key_next_word_dictionary_type = 2131952516;

        public static int settings_key_next_word_suggestion_aggressiveness = 2131952517;
    }
}
