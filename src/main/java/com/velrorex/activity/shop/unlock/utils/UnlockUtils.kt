/*
 * Builds two in-memory catalogs. setUnlockItems lists the purchasable items (sounds, themes, two
 * timed subscriptions and two activations) with their ids, labels and resources. setUnlockFeatures
 * maps purchasable ids to the string keys each one unlocks. The two lists are tied only by
 * matching strings: each id in the first list reappears as the key of an entry in the second, and
 * most unlock keys are either a sound or theme label from the first list or a "features_" key.
 * Both functions build a fresh list on every call and share no state, so the order in which they
 * are called does not matter.
 */
package com.velrorex.activity.shop.unlock.utils

import com.velrorex.R
import com.velrorex.activity.shop.unlock.models.ActivationItem
import com.velrorex.activity.shop.unlock.models.SoundItem
import com.velrorex.activity.shop.unlock.models.SubscriptionItem
import com.velrorex.activity.shop.unlock.models.ThemeItem
import com.velrorex.activity.shop.unlock.models.UnlockFeatureItem
import com.velrorex.activity.themes.ThemeUtils.Theme
import com.renririx.login.unlock.models.UnlockFeature
import com.renririx.login.unlock.models.UnlockItem

/**
 * Returns a new MutableList on every call, so a caller may sort or trim it without changing what
 * later calls return. Entries are appended in a fixed order: sounds, then themes, then
 * subscriptions and activations.
 */
fun setUnlockItems(): MutableList<UnlockItem> {
    val items: MutableList<UnlockItem> = mutableListOf()
    //  sounds
    items.add(SoundItem("sound_001", "Typewriter"))
    items.add(SoundItem("sound_002", "Bubbles"))
    items.add(SoundItem("sound_003", "Drum"))
    items.add(SoundItem("sound_004", "Wood"))
    items.add(SoundItem("sound_005", "Shaker"))
    //  themes
    items.add(ThemeItem("background_001", Theme.Nexus.themeName, "Nexus", R.drawable.theme_nexus_preview))
    items.add(ThemeItem("background_002", Theme.RedBack.themeName, "Redback", R.drawable.theme_redback_preview))
    items.add(ThemeItem("background_003", Theme.Venom.themeName, "Venom", R.drawable.theme_venom_preview))
    items.add(ThemeItem("background_004", Theme.Iphone.themeName, "Iphone", R.drawable.theme_iphone_preview))
    items.add(ThemeItem("background_005", Theme.Spider.themeName, "458 Spider", R.drawable.theme_458_spider_preview))
    items.add(ThemeItem("background_006", Theme.SpotLight.themeName, "Spot light", R.drawable.theme_spot_light_preview))
    items.add(ThemeItem("background_007", Theme.Orchard.themeName, "Orchard", R.drawable.theme_orchard_preview))
    items.add(ThemeItem("background_008", Theme.PerfectRage.themeName, "Perfect Rage", R.drawable.theme_perfect_rage_preview))
    items.add(ThemeItem("background_009", Theme.PerfectOrange.themeName, "Perfect Orange", R.drawable.theme_perfect_orange_preview))
    items.add(ThemeItem("background_010", Theme.PerfectPurple.themeName, "Perfect Purple", R.drawable.theme_perfect_purple_preview))
    // Ids are not contiguous: there is no 011 here, and 020 to 022 are absent below. An id
    // therefore cannot be computed from an item's position or from the item count.
    items.add(ThemeItem("background_012", Theme.Ribbons.themeName, "Ribbons", R.drawable.theme_ribbons_preview))
    items.add(ThemeItem("background_013", Theme.Robot.themeName, "Robot", R.drawable.theme_robot_preview))
    items.add(ThemeItem("background_014", Theme.Fall.themeName, "Fall", R.drawable.theme_fall_preview))
    items.add(ThemeItem("background_015", Theme.Octopus.themeName, "Octopus", R.drawable.theme_octopus_preview))
    items.add(ThemeItem("background_016", Theme.Droid.themeName, "Droid", R.drawable.theme_droid_preview))
    items.add(ThemeItem("background_017", Theme.Cat.themeName, "Cat", R.drawable.theme_cat_preview))
    // Label and enum differ here too: Theme.RenriRix3D is shown and unlocked under the label
    // "Firste Apps 3D".
    items.add(ThemeItem("background_018", Theme.RenriRix3D.themeName, "Firste Apps 3D", R.drawable.theme_firste_apps_3d_preview))
    items.add(ThemeItem("background_019", Theme.Octopus2.themeName, "Octopus II", R.drawable.theme_octopus_2_preview))
    items.add(ThemeItem("background_023", Theme.Xmas.themeName, "Xmas", R.drawable.theme_xmas_preview))
    items.add(ThemeItem("background_024", Theme.Desc.themeName, "Desc", R.drawable.theme_desc_preview))
    items.add(ThemeItem("background_025", Theme.Space.themeName, "Space", R.drawable.theme_space_preview))
    items.add(ThemeItem("background_026", Theme.Birds.themeName, "Birds", R.drawable.theme_birds_preview))
    items.add(ThemeItem("background_027", Theme.Octopus3.themeName, "Octopus III", R.drawable.theme_octopus3_preview))
    items.add(ThemeItem("background_028", Theme.Cat2.themeName, "Cat II", R.drawable.theme_cat2_preview))
    items.add(ThemeItem("background_029", Theme.Peaceful.themeName, "Peaceful", R.drawable.theme_peaceful_preview))
    // Likewise, Theme.Jungle is unlocked as "Midnight Jungle".
    items.add(ThemeItem("background_030", Theme.Jungle.themeName, "Midnight Jungle", R.drawable.theme_jungle_preview))
    items.add(ThemeItem("background_031", Theme.Droid2.themeName, "Droid II", R.drawable.theme_droid2_preview))

    // The duration is given in seconds: 14 * 24 * 60 * 60 = 1,209,600, well inside Int range. The
    // final integer is passed through unchanged.
    items.add(SubscriptionItem("pack_a_full_house_2_14", R.string.fullhouse_2weeks_title, 14 * 24 * 60 * 60, 5))
    // Thirty days give 30 * 24 * 60 * 60 = 2,592,000 seconds, still far below Int.MAX_VALUE, so
    // this Int multiplication cannot overflow.
    items.add(SubscriptionItem("pack_a_full_house_2_30", R.string.fullhouse_month_title, 30 * 24 * 60 * 60, 10))
    // The second argument is an unlock key. setUnlockFeatures maps "activated002" to a list that
    // begins with the same "features_activated" key.
    items.add(ActivationItem("activated002", "features_activated", R.string.activation_1, R.string.activates_all_features, 5))
    // Same pattern: "emoji_001" carries "features_emojis", and its entry in setUnlockFeatures
    // unlocks only that key.
    items.add(ActivationItem("emoji_001", "features_emojis", R.string.emoji, R.string.activates_emoji, 3))

    // The list holds 36 entries: 5 sounds, 27 themes, 2 subscriptions and 2 activations.
    return items
}

/**
 * Returns a new list of id-to-keys pairs on each call. Every id produced by setUnlockItems has one
 * entry here, while activated001 and the pack ids have no item there. An item added to
 * setUnlockItems is paired with nothing here until a matching entry is added.
 */
fun setUnlockFeatures(): MutableList<UnlockFeature> {
    val items: MutableList<UnlockFeature> = mutableListOf()
    // Holds the ten keys of "activated002" below, in a different order, plus the Typewriter sound
    // and the Robot and Fall themes.
    items.add(UnlockFeatureItem("activated001",
            listOf(
                    "Typewriter",
                    "Robot",
                    "Fall",
                    "features_activated",
                    "features_t9",
                    "features_key_heights",
                    "features_number_keys",
                    "features_scrollable_keys",
                    "features_srollable_icon",
                    "features_text_edition",
                    "Second",
                    "features_second_key_tone",
                    "features_languages",
            )))
    // These ten keys are exactly those of the two full-house packs, minus each pack's own duration
    // key and "features_emojis". "features_srollable_icon" is spelled the same way in every list
    // that includes it, so a rename has to touch each occurrence.
    items.add(UnlockFeatureItem("activated002",
            listOf(
                    "features_activated",
                    "features_number_keys",
                    "features_key_heights",
                    "features_scrollable_keys",
                    "features_srollable_icon",
                    "features_text_edition",
                    "features_t9",
                    "Second",
                    "features_second_key_tone",
                    "features_languages",
            )))
    // Differs from the 30-day pack only in its first key, "features_fullhouse_2_weeks"; the other
    // eleven keys are identical. Keeping the two packs in step means editing both lists.
    items.add(UnlockFeatureItem("pack_a_full_house_2_14",
            listOf(
                    "features_fullhouse_2_weeks",
                    "features_activated",
                    "features_emojis",
                    "features_number_keys",
                    "features_key_heights",
                    "features_scrollable_keys",
                    "features_srollable_icon",
                    "features_text_edition",
                    "features_t9",
                    "Second",
                    "features_second_key_tone",
                    "features_languages",
            )))
    // The month pack's own key is "features_fullhouse_1_month"; the remaining eleven keys repeat
    // the 14-day entry.
    items.add(UnlockFeatureItem("pack_a_full_house_2_30",
            listOf(
                    "features_fullhouse_1_month",
                    "features_activated",
                    "features_emojis",
                    "features_number_keys",
                    "features_key_heights",
                    "features_scrollable_keys",
                    "features_srollable_icon",
                    "features_text_edition",
                    "features_t9",
                    "Second",
                    "features_second_key_tone",
                    "features_languages",
            )))
    // Bundle lists mix "features_" keys with theme and sound labels. The labels are written
    // exactly as the display labels in setUnlockItems ("Spot light", not the enum's SpotLight).
    items.add(UnlockFeatureItem("pack_a_bundle_001",
            listOf(
                    "Typewriter",
                    "features_activated",
                    "features_number_keys",
                    "features_scrollable_keys",
                    "features_srollable_icon",
                    "features_text_edition",
                    "Second",
                    "features_second_key_tone",
                    "features_languages",
                    "features_t9",
                    "features_key_heights",
                    "Robot",
                    "Fall",
                    "Orchard",
                    "Spot light",
            )))
    // Includes "Robot", as all three bundles do, although Robot is absent from the theme set
    // shared by the pack_a entries below.
    items.add(UnlockFeatureItem("pack_a_bundle_002",
            listOf(
                    "features_emojis",
                    "Firste Apps 3D",
                    "Wood",
                    "Robot",
                    "Shaker",
                    "Redback",
                    "Venom",
                    "Iphone",
                    "458 Spider",
            )))
    // "Second" appears here without "features_second_key_tone", unlike in the activation and
    // full-house lists, so the two keys are granted independently.
    items.add(UnlockFeatureItem("pack_a_bundle_003",
            listOf(
                    "Second",
                    "Bubbles",
                    "Drum",
                    "Robot",
                    "features_scrollable_keys",
                    "features_srollable_icon",
                    "Venom",
                    "Iphone",
                    "Xmas",
                    "features_text_edition",
                    "Octopus",
                    "Droid",
                    "Cat",
                    "features_number_keys",
            )))
    // pack_a_001 through pack_a_005 contain the same 18 themes: every theme from background_001 to
    // background_023 except Robot, in varying order. They differ only in any extra keys, which
    // come first in each list; here these are the second-key and scrolling keys. Themes from
    // background_024 on are in none of these packs, so a new theme does not join them
    // automatically.
    items.add(UnlockFeatureItem("pack_a_001",
            listOf(
                    "Second",
                    "features_second_key_tone",
                    "features_number_keys",
                    "features_scrollable_keys",
                    "features_srollable_icon",
                    "Venom",
                    "Iphone",
                    "Octopus",
                    "Droid",
                    "Cat",
                    "Nexus",
                    "Redback",
                    "458 Spider",
                    "Spot light",
                    "Orchard",
                    "Perfect Rage",
                    "Perfect Orange",
                    "Perfect Purple",
                    "Ribbons",
                    "Fall",
                    "Firste Apps 3D",
                    "Octopus II",
                    "Xmas",
            )))
    // Adds only "features_text_edition" to the shared 18 themes.
    items.add(UnlockFeatureItem("pack_a_002",
            listOf(
                    "features_text_edition",
                    "Octopus",
                    "Droid",
                    "Cat",
                    "Nexus",
                    "Redback",
                    "Venom",
                    "Iphone",
                    "458 Spider",
                    "Spot light",
                    "Orchard",
                    "Perfect Rage",
                    "Perfect Orange",
                    "Perfect Purple",
                    "Ribbons",
                    "Fall",
                    "Firste Apps 3D",
                    "Octopus II",
                    "Xmas",
            )))
    // Adds "features_emojis" and the Wood and Shaker sounds to the shared 18 themes.
    items.add(UnlockFeatureItem("pack_a_003",
            listOf(
                    "features_emojis",
                    "Wood",
                    "Shaker",
                    "Firste Apps 3D",
                    "Venom",
                    "Iphone",
                    "Octopus",
                    "Droid",
                    "Cat",
                    "Nexus",
                    "Redback",
                    "458 Spider",
                    "Spot light",
                    "Orchard",
                    "Perfect Rage",
                    "Perfect Orange",
                    "Perfect Purple",
                    "Ribbons",
                    "Fall",
                    "Octopus II",
                    "Xmas",
            )))
    // Holds just the shared 18 themes, the same set as pack_a_005 below, in a different order.
    items.add(UnlockFeatureItem("pack_a_004",
            listOf(
                    "Redback",
                    "Venom",
                    "Iphone",
                    "458 Spider",
                    "Firste Apps 3D",
                    "Octopus",
                    "Droid",
                    "Cat",
                    "Nexus",
                    "Spot light",
                    "Orchard",
                    "Perfect Rage",
                    "Perfect Orange",
                    "Perfect Purple",
                    "Ribbons",
                    "Fall",
                    "Octopus II",
                    "Xmas",
            )))
    items.add(UnlockFeatureItem("pack_a_005",
            listOf(
                    "Perfect Rage",
                    "Perfect Orange",
                    "Perfect Purple",
                    "Orchard",
                    "Spot light",
                    "Redback",
                    "Venom",
                    "Iphone",
                    "458 Spider",
                    "Firste Apps 3D",
                    "Octopus",
                    "Droid",
                    "Cat",
                    "Nexus",
                    "Ribbons",
                    "Fall",
                    "Octopus II",
                    "Xmas",
            )))
    // Unlocks the same single key as "background_023", so the Xmas theme is reachable through
    // either id.
    items.add(UnlockFeatureItem("pack_xmas",
            listOf("Xmas")))
    // From here on, each id maps to a one-element list holding the one label or key it sells.
    items.add(UnlockFeatureItem("emoji_001",
            listOf("features_emojis")))
    // Per-theme entries cover all 27 theme ids from setUnlockItems but are not sorted by id;
    // nothing in this file depends on their order.
    items.add(UnlockFeatureItem("background_001",
            listOf("Nexus")))
    items.add(UnlockFeatureItem("background_017",
            listOf("Cat")))
    items.add(UnlockFeatureItem("background_016",
            listOf("Droid")))
    items.add(UnlockFeatureItem("background_014",
            listOf("Fall")))
    items.add(UnlockFeatureItem("background_018",
            listOf("Firste Apps 3D")))
    items.add(UnlockFeatureItem("background_004",
            listOf("Iphone")))
    items.add(UnlockFeatureItem("background_015",
            listOf("Octopus")))
    items.add(UnlockFeatureItem("background_019",
            listOf("Octopus II")))
    items.add(UnlockFeatureItem("background_007",
            listOf("Orchard")))
    items.add(UnlockFeatureItem("background_012",
            listOf("Ribbons")))
    items.add(UnlockFeatureItem("background_023",
            listOf("Xmas")))
    items.add(UnlockFeatureItem("background_003",
            listOf("Venom")))
    items.add(UnlockFeatureItem("background_006",
            listOf("Spot light")))
    items.add(UnlockFeatureItem("background_005",
            listOf("458 Spider")))
    items.add(UnlockFeatureItem("background_013",
            listOf("Robot")))
    items.add(UnlockFeatureItem("background_002",
            listOf("Redback")))
    items.add(UnlockFeatureItem("background_008",
            listOf("Perfect Rage")))
    items.add(UnlockFeatureItem("background_009",
            listOf("Perfect Orange")))
    items.add(UnlockFeatureItem("background_010",
            listOf("Perfect Purple")))
    // Themes from background_024 onward are unlocked only through these single entries, since none
    // of the packs above lists them.
    items.add(UnlockFeatureItem("background_024",
            listOf("Desc")))
    items.add(UnlockFeatureItem("background_025",
            listOf("Space")))
    items.add(UnlockFeatureItem("background_027",
            listOf("Octopus III")))
    items.add(UnlockFeatureItem("background_026",
            listOf("Birds")))
    items.add(UnlockFeatureItem("background_028",
            listOf("Cat II")))
    items.add(UnlockFeatureItem("background_029",
            listOf("Peaceful")))
    items.add(UnlockFeatureItem("background_030",
            listOf("Midnight Jungle")))
    items.add(UnlockFeatureItem("background_031",
            listOf("Droid II")))
    // Sound entries map each sound id to its SoundItem's label, for example "sound_002" to
    // "Bubbles".
    items.add(UnlockFeatureItem("sound_002",
            listOf("Bubbles")))
    items.add(UnlockFeatureItem("sound_003",
            listOf("Drum")))
    items.add(UnlockFeatureItem("sound_005",
            listOf("Shaker")))
    items.add(UnlockFeatureItem("sound_004",
            listOf("Wood")))
    items.add(UnlockFeatureItem("sound_001",
            listOf("Typewriter")))
    // The list holds 46 entries: 4 activation and full-house entries, 3 bundles, 5 pack_a entries,
    // pack_xmas, emoji_001, 27 themes and 5 sounds.
    return items
}
