/*
 * Top-level compile-time string constants naming purchasable items and unlockable features. SKU_
 * values are lowercase product identifiers, while FEATURES_ values are either lowercase keys or
 * capitalized display names for sounds and backgrounds. Each const val is inlined where it is
 * used, so a changed value reaches dependents only after they are recompiled, and stored data
 * holding the old string no longer matches.
 */
package com.velrorex.activity.shop.unlock.utils

/**
 * Bundle identifiers share the "pack_a_" prefix with the SKU_PACK_ values, so a test on that
 * prefix alone matches both groups.
 */
const val SKU_Bundle_1 = "pack_a_bundle_001"
const val SKU_Bundle_2 = "pack_a_bundle_002"
const val SKU_Bundle_3 = "pack_a_bundle_003"

const val SKU_ACTIVATED = "activated001"
const val SKU_ACTIVATED_2 = "activated002"

/**
 * Sound SKUs run from 001 to 005; they pair with the display names below only by constant name,
 * not through any link in the code.
 */
const val SKU_SOUND_TYPEWRITER = "sound_001"
const val SKU_SOUND_BUBBLES = "sound_002"
const val SKU_SOUND_DRUM = "sound_003"
const val SKU_SOUND_WOOD = "sound_004"
const val SKU_SOUND_SHAKER = "sound_005"

/**
 * Background suffixes are neither contiguous nor declared in numeric order across the groups (004
 * to 030 here, then 003, 013 and 002 later), so search by value rather than by position before
 * adding one.
 */
const val SKU_BACKGROUND_IPHONE = "background_004"
const val SKU_BACKGROUND_SPIDER = "background_005"
const val SKU_BACKGROUND_SPOT_LIGHT = "background_006"
const val SKU_BACKGROUND_ORCHARD = "background_007"
const val SKU_BACKGROUND_PERFECT_RAGE = "background_008"
const val SKU_BACKGROUND_PERFECT_ORANGE = "background_009"
const val SKU_BACKGROUND_PERFECT_PURPLE = "background_010"
const val SKU_BACKGROUND_RIBBONS = "background_012"
const val SKU_BACKGROUND_CAT = "background_017"
const val SKU_BACKGROUND_DESC = "background_024"
const val SKU_BACKGROUND_SPACE = "background_025"
const val SKU_BACKGROUND_BIRDS = "background_026"
const val SKU_BACKGROUND_OCTOPUS_3 = "background_027"
const val SKU_BACKGROUND_CAT2 = "background_028"
const val SKU_BACKGROUND_PEACEFUL = "background_029"
const val SKU_BACKGROUND_JUNGLE = "background_030"

/**
 * Packs follow "pack_a_" plus a three-digit number, while SKU_PACK_XMAS uses a pattern with no
 * number.
 */
const val SKU_PACK_1 = "pack_a_001"
const val SKU_PACK_2 = "pack_a_002"
const val SKU_PACK_3 = "pack_a_003"
const val SKU_PACK_4 = "pack_a_004"
const val SKU_PACK_5 = "pack_a_005"
const val SKU_PACK_XMAS = "pack_xmas"

const val SKU_BACKGROUND_VENOM = "background_003"
const val SKU_BACKGROUND_ROBOT = "background_013"
const val SKU_BACKGROUND_RED_BACK = "background_002"
const val SKU_BACKGROUND_DROID = "background_016"
const val SKU_BACKGROUND_DROID_2 = "background_031"
const val SKU_BACKGROUND_XMAS = "background_023"

const val SKU_BACKGROUND_OCTOPUS = "background_015"
const val SKU_BACKGROUND_OCTOPUS_2 = "background_019"
const val SKU_BACKGROUND_RENRIRIX_3D = "background_018"
const val SKU_BACKGROUND_FALL = "background_014"
const val SKU_BACKGROUND_NEXUS = "background_001"

const val SKU_EMOJI_1 = "emoji_001"

/**
 * Both identifiers share the "pack_a_full_house_2_" prefix and differ only in the final number.
 */
const val SKU_FULLHOUSE_1_month_new = "pack_a_full_house_2_30"
const val SKU_FULLHOUSE_2_weeks_new = "pack_a_full_house_2_14"

const val FEATURES_NUMBER_KEYS = "features_number_keys"
const val FEATURES_EMOJIS = "features_emojis"
const val FEATURES_FULLHOUSE_1_MONTH = "features_fullhouse_1_month"
const val FEATURES_FULLHOUSE_2_WEEKS = "features_fullhouse_2_weeks"
const val FEATURES_TEXT_EDITION = "features_text_edition"
const val FEATURES_KEY_HEIGHTS = "features_key_heights"
const val FEATURES_SCROLLABLE_KEYS = "features_scrollable_keys"

const val FEATURES_SCROLLABLE_ICON = "features_srollable_icon"

const val FEATURES_ACTIVATED = "features_activated"

const val FEATURES_T9 = "features_t9"
const val FEATURES_SECOND_KEY_TONE = "features_second_key_tone"
const val FEATURES_LANGUAGES = "features_languages"

/**
 * Sound names are capitalized display strings, and String equality is case-sensitive, so "Wood"
 * and "wood" are different keys.
 */
const val FEATURES_SOUND_SECOND = "Second"
const val FEATURES_SOUND_TYPEWRITER = "Typewriter"
const val FEATURES_SOUND_BUBBLES = "Bubbles"
const val FEATURES_SOUND_WOOD = "Wood"
const val FEATURES_SOUND_DRUM = "Drum"
const val FEATURES_SOUND_SHAKER = "Shaker"

/**
 * Background names may contain spaces and digits, as in "458 Spider" and "Spot light", so they
 * cannot be treated as single identifier-like tokens.
 */
const val FEATURES_BACKGROUND_IPHONE = "Iphone"
const val FEATURES_BACKGROUND_SPIDER = "458 Spider"
const val FEATURES_BACKGROUND_SPOT_LIGHT = "Spot light"
const val FEATURES_BACKGROUND_ORCHARD = "Orchard"
const val FEATURES_BACKGROUND_PERFECT_PURPLE = "Perfect Purple"
const val FEATURES_BACKGROUND_PERFECT_ORANGE = "Perfect Orange"
const val FEATURES_BACKGROUND_PERFECT_RAGE = "Perfect Rage"
const val FEATURES_BACKGROUND_CAT = "Cat"
const val FEATURES_BACKGROUND_DESC = "Desc"
const val FEATURES_BACKGROUND_SPACE = "Space"
const val FEATURES_BACKGROUND_BIRDS = "Birds"
const val FEATURES_BACKGROUND_OCTOPUS3 = "Octopus III"
const val FEATURES_BACKGROUND_CAT2 = "Cat II"
const val FEATURES_BACKGROUND_PEACEFUL = "Peaceful"
const val FEATURES_BACKGROUND_JUNGLE = "Midnight Jungle"

const val FEATURES_BACKGROUND_VENOM = "Venom"
const val FEATURES_BACKGROUND_ROBOT = "Robot"
const val FEATURES_BACKGROUND_RED_BACK = "Redback"
const val FEATURES_BACKGROUND_DROID = "Droid"
const val FEATURES_BACKGROUND_DROID_2 = "Droid II"
const val FEATURES_BACKGROUND_XMAS = "Xmas"

const val FEATURES_BACKGROUND_OCTOPUS = "Octopus"
const val FEATURES_BACKGROUND_OCTOPUS_2 = "Octopus II"
const val FEATURES_BACKGROUND_FALL = "Fall"
const val FEATURES_BACKGROUND_RIBBONS = "Ribbons"
const val FEATURES_BACKGROUND_RENRIRIX_3D = "Firste Apps 3D"
const val FEATURES_BACKGROUND_NEXUS = "Nexus"
