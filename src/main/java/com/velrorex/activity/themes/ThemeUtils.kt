/*
 * Catalogs the keyboard themes: each Theme ties a display name to a style and a preview drawable,
 * and all but two of them also to a BackgroundItem that marks the theme as paid. BackgroundItem
 * pairs an item SKU string with text taken from a Backgrounds constant name, so Backgrounds
 * supplies the labels that BackgroundItem carries. The display-name constants at the top are the
 * keys everything matches on: KeyboardThemeManager stores them and looks themes up by them, and
 * isNeedHideOpacityForTheme checks them directly.
 */
package com.velrorex.activity.themes

import com.velrorex.R

/**
 * These display names are saved in settings and compared exactly, case included, by getTheme and
 * isNeedHideOpacityForTheme; if one changes, a name saved earlier no longer matches and resolves
 * to Default.
 */
private const val THEME_DEFAULT = "Default"
private const val THEME_BLUE = "Blue"
private const val THEME_NEXUS = "Nexus"
private const val THEME_RED_BACK = "Redback"
private const val THEME_VENOM = "Venom"
private const val THEME_IPHONE = "Iphone"
private const val THEME_SPIDER = "458 Spider"
private const val THEME_SPOT_LIGHT = "Spot light"
private const val THEME_ORCHARD = "Orchard"
private const val THEME_PERFECT_RAGE = "Perfect Rage"
private const val THEME_PERFECT_ORANGE = "Perfect Orange"
private const val THEME_PERFECT_PURPLE = "Perfect Purple"
private const val THEME_RIBBONS = "Ribbons"
private const val THEME_ROBOT = "Robot"
private const val THEME_FALL = "Fall"
private const val THEME_OCTOPUS = "Octopus"
private const val THEME_DROID = "Droid"
private const val THEME_CAT = "Cat"
private const val THEME_FIRSTE_APPS_3D = "Firste Apps 3D"
private const val THEME_OCTOPUS_2 = "Octopus II"
private const val THEME_XMAS = "Xmas"
private const val THEME_DESC = "Desc"
private const val THEME_SPACE = "Space"
private const val THEME_BIRDS = "Birds"
private const val THEME_OCTOPUS_3 = "Octopus III"
private const val THEME_CAT_2 = "Cat II"
private const val THEME_PEACEFUL = "Peaceful"
private const val THEME_MIDNIGHT_JUNGLE = "Midnight Jungle"
private const val THEME_DROID_2 = "Droid II"

object ThemeUtils {


    /**
     * True only when the name exactly equals one of six display names: "Cat II" gives true, while
     * "Cat" or "cat ii" gives false. It takes a display name, not an enum constant name, so
     * passing "Cat2" returns false. The list is rebuilt on each call.
     */
    fun isNeedHideOpacityForTheme(currentThemeName: String): Boolean {
        return listOf(
            THEME_PERFECT_RAGE,
            THEME_PERFECT_ORANGE,
            THEME_PERFECT_PURPLE,
            THEME_CAT_2,
            THEME_PEACEFUL,
            THEME_MIDNIGHT_JUNGLE
        ).contains(currentThemeName)
    }


    /**
     * Declaration order is the order getTheme scans, and each themeName must stay unique because
     * the first match wins. style and previewRes are resource ids; the two unpaid entries use the
     * primary constructor and every other entry uses the secondary one.
     */
    enum class Theme(
        val themeName: String,
        val style: Int,
        val previewRes: Int
    ) {
        /**
         * Built without a background item, so isPaid stays false and premiumItem stays null; the
         * same holds for Blue.
         */
        Default(THEME_DEFAULT, R.style.default_theme, R.drawable.theme_default_preview),
        Blue(THEME_BLUE, R.style.blue_theme, R.drawable.theme_blue_preview),
        Nexus(
            THEME_NEXUS,
            R.style.nexus,
            R.drawable.theme_nexus_preview,
            BackgroundItem.BACKGROUND_NEXUS
        ),
        RedBack(
            THEME_RED_BACK,
            R.style.pumpkin,
            R.drawable.theme_redback_preview,
            BackgroundItem.BACKGROUND_RED_BACK
        ),
        Venom(
            THEME_VENOM,
            R.style.pitch,
            R.drawable.theme_venom_preview,
            BackgroundItem.BACKGROUND_VENOM
        ),
        Iphone(
            THEME_IPHONE,
            R.style.iphone_theme,
            R.drawable.theme_iphone_preview,
            BackgroundItem.BACKGROUND_IPHONE
        ),
        Spider(
            THEME_SPIDER,
            R.style.light_blue,
            R.drawable.theme_458_spider_preview,
            BackgroundItem.BACKGROUND_SPIDER
        ),
        SpotLight(
            THEME_SPOT_LIGHT,
            R.style.neon,
            R.drawable.theme_spot_light_preview,
            BackgroundItem.BACKGROUND_SPOT_LIGHT
        ),
        Orchard(
            THEME_ORCHARD,
            R.style.forest,
            R.drawable.theme_orchard_preview,
            BackgroundItem.BACKGROUND_ORCHARD
        ),
        /**
         * First of the six themes that isNeedHideOpacityForTheme matches; the others are
         * PerfectOrange, PerfectPurple, Cat2, Peaceful and Jungle, all of them paid.
         */
        PerfectRage(
            THEME_PERFECT_RAGE,
            R.style.turkus_pastel,
            R.drawable.theme_perfect_rage_preview,
            BackgroundItem.BACKGROUND_PERFECT_RAGE
        ),
        PerfectOrange(
            THEME_PERFECT_ORANGE,
            R.style.orange_pastel,
            R.drawable.theme_perfect_orange_preview,
            BackgroundItem.BACKGROUND_PERFECT_ORANGE
        ),
        PerfectPurple(
            THEME_PERFECT_PURPLE,
            R.style.purple_pastel,
            R.drawable.theme_perfect_purple_preview,
            BackgroundItem.BACKGROUND_PERFECT_PURPLE
        ),
        Ribbons(
            THEME_RIBBONS,
            R.style.ribbons,
            R.drawable.theme_ribbons_preview,
            BackgroundItem.BACKGROUND_RIBBONS
        ),
        Robot(
            THEME_ROBOT,
            R.style.robot,
            R.drawable.theme_robot_preview,
            BackgroundItem.BACKGROUND_ROBOT
        ),
        Fall(
            THEME_FALL,
            R.style.fall,
            R.drawable.theme_fall_preview,
            BackgroundItem.BACKGROUND_FALL
        ),
        Octopus(
            THEME_OCTOPUS,
            R.style.octopus,
            R.drawable.theme_octopus_preview,
            BackgroundItem.BACKGROUND_OCTOPUS
        ),
        Droid(THEME_DROID, R.style.droid, R.drawable.theme_droid_preview, BackgroundItem.BACKGROUND_DROID),
        Cat(THEME_CAT, R.style.cat, R.drawable.theme_cat_preview, BackgroundItem.BACKGROUND_CAT),
        /**
         * Its display name comes from THEME_FIRSTE_APPS_3D, so lookups use that string and not the
         * enum name RenriRix3D.
         */
        RenriRix3D(
            THEME_FIRSTE_APPS_3D,
            R.style.firste_apps3d,
            R.drawable.theme_firste_apps_3d_preview,
            BackgroundItem.BACKGROUND_RENRIRIX_3D
        ),
        Octopus2(
            THEME_OCTOPUS_2,
            R.style.octopus2,
            R.drawable.theme_octopus_2_preview,
            BackgroundItem.BACKGROUND_OCTOPUS_2
        ),
        Xmas(
            THEME_XMAS,
            R.style.christmas,
            R.drawable.theme_xmas_preview,
            BackgroundItem.BACKGROUND_XMAS
        ),
        Desc(THEME_DESC, R.style.desc_theme, R.drawable.theme_desc_preview, BackgroundItem.BACKGROUND_DESC),
        Space(THEME_SPACE, R.style.space_theme, R.drawable.theme_space_preview, BackgroundItem.BACKGROUND_SPACE),
        Birds(THEME_BIRDS, R.style.birds_theme, R.drawable.theme_birds_preview, BackgroundItem.BACKGROUND_BIRDS),
        Octopus3(
            THEME_OCTOPUS_3,
            R.style.octopus3_theme,
            R.drawable.theme_octopus3_preview,
            BackgroundItem.BACKGROUND_OCTOPUS3
        ),
        Cat2(THEME_CAT_2, R.style.cat2_theme, R.drawable.theme_cat2_preview, BackgroundItem.BACKGROUND_CAT2),
        Peaceful(
            THEME_PEACEFUL,
            R.style.peaceful_theme,
            R.drawable.theme_peaceful_preview,
            BackgroundItem.BACKGROUND_PEACEFUL
        ),
        /**
         * The enum name and the display name differ here: lookups and the opacity check use
         * "Midnight Jungle", not "Jungle".
         */
        Jungle(
            THEME_MIDNIGHT_JUNGLE,
            R.style.jungle_theme,
            R.drawable.theme_jungle_preview,
            BackgroundItem.BACKGROUND_JUNGLE
        ),
        Droid2(THEME_DROID_2, R.style.droid2_theme, R.drawable.theme_droid2_preview, BackgroundItem.BACKGROUND_DROID_2);

        /**
         * Only the secondary constructor sets this; private set keeps it fixed from outside, so
         * for each entry it shows whether a BackgroundItem was passed.
         */
        var isPaid = false
            private set

        /**
         * Null exactly for the entries built with three arguments (Default and Blue); otherwise it
         * holds the item whose SKU string belongs to the theme.
         */
        var premiumItem: BackgroundItem? = null
            private set

        // Themes tied to a background item are paid
        constructor(themeName: String, styleRes: Int, previewRes: Int, item: BackgroundItem): this(themeName, styleRes, previewRes) {
            // The delegated primary constructor, with its property initializers, runs first, so
            // these assignments replace the initial false and null.
            this.isPaid = true
            this.premiumItem = item
        }
    }

    /**
     * Supplies labels for BackgroundItem: each item stores its constant's toString(), which for
     * this enum is the constant name, so NEXUS gives "NEXUS". No BackgroundItem takes CLEAR or
     * DEFAULT.
     */
    enum class Backgrounds {
        CLEAR,
        DEFAULT,
        NEXUS,
        REDBACK,
        VENOM,
        IPHONE,
        SPIDER,
        SPOT_LIGHT,
        ORCHARD,
        PERFECT_RAGE,
        PERFECT_ORANGE,
        PERFECT_PURPLE,
        RIBBONS,
        ROBOT,
        FALL,
        OCTOPUS,
        DROID,
        CAT,
        RENRIRIX_3D,
        OCTOPUS_2,
        XMAS,
        DESC,
        SPACE,
        BIRDS,
        OCTOPUS3,
        CAT2,
        PEACEFUL,
        JUNGLE,
        DROID2
    }

    /**
     * itemSku is the only public constructor value; the not-allowed text resource id and the raw
     * text are private, and only the raw text is exposed, through itemNotAllowedText. Within this
     * file each entry is reached from exactly one Theme through premiumItem.
     */
    enum class BackgroundItem(
        val itemSku: String,
        private val itemNotAllowedTextRes: Int,
        private val rawItemNotAllowedText: String
    ) {
        /**
         * The text comes from Backgrounds.NEXUS.toString(), so itemNotAllowedText here is "NEXUS";
         * every entry uses the same string resource id.
         */
        BACKGROUND_NEXUS("background_001", R.string.background_not_allowed, Backgrounds.NEXUS.toString()),
        BACKGROUND_RED_BACK("background_002", R.string.background_not_allowed, Backgrounds.REDBACK.toString()),
        BACKGROUND_VENOM("background_003", R.string.background_not_allowed, Backgrounds.VENOM.toString()),
        BACKGROUND_IPHONE("background_004", R.string.background_not_allowed, Backgrounds.IPHONE.toString()),
        BACKGROUND_SPIDER("background_005", R.string.background_not_allowed, Backgrounds.SPIDER.toString()),
        BACKGROUND_SPOT_LIGHT(
            "background_006",
            R.string.background_not_allowed,
            Backgrounds.SPOT_LIGHT.toString()
        ),
        BACKGROUND_ORCHARD("background_007", R.string.background_not_allowed, Backgrounds.ORCHARD.toString()),
        BACKGROUND_PERFECT_RAGE(
            "background_008",
            R.string.background_not_allowed,
            Backgrounds.PERFECT_RAGE.toString()
        ),
        BACKGROUND_PERFECT_ORANGE(
            "background_009",
            R.string.background_not_allowed,
            Backgrounds.PERFECT_ORANGE.toString()
        ),
        BACKGROUND_PERFECT_PURPLE(
            "background_010",
            R.string.background_not_allowed,
            Backgrounds.PERFECT_PURPLE.toString()
        ),
        BACKGROUND_RIBBONS("background_012", R.string.background_not_allowed, Backgrounds.RIBBONS.toString()),
        BACKGROUND_ROBOT("background_013", R.string.background_not_allowed, Backgrounds.ROBOT.toString()),
        BACKGROUND_FALL("background_014", R.string.background_not_allowed, Backgrounds.FALL.toString()),
        BACKGROUND_OCTOPUS("background_015", R.string.background_not_allowed, Backgrounds.OCTOPUS.toString()),
        BACKGROUND_DROID("background_016", R.string.background_not_allowed, Backgrounds.DROID.toString()),
        BACKGROUND_CAT("background_017", R.string.background_not_allowed, Backgrounds.CAT.toString()),
        BACKGROUND_RENRIRIX_3D(
            "background_018",
            R.string.background_not_allowed,
            Backgrounds.RENRIRIX_3D.toString()
        ),
        BACKGROUND_OCTOPUS_2(
            "background_019",
            R.string.background_not_allowed,
            Backgrounds.OCTOPUS_2.toString()
        ),
        BACKGROUND_XMAS("background_023", R.string.background_not_allowed, Backgrounds.XMAS.toString()),
        BACKGROUND_DESC("background_024", R.string.background_not_allowed, Backgrounds.DESC.toString()),
        BACKGROUND_SPACE("background_025", R.string.background_not_allowed, Backgrounds.SPACE.toString()),
        BACKGROUND_BIRDS("background_026", R.string.background_not_allowed, Backgrounds.BIRDS.toString()),
        BACKGROUND_OCTOPUS3(
            "background_027",
            R.string.background_not_allowed,
            Backgrounds.OCTOPUS3.toString()
        ),
        BACKGROUND_CAT2("background_028", R.string.background_not_allowed, Backgrounds.CAT2.toString()),
        BACKGROUND_PEACEFUL(
            "background_029",
            R.string.background_not_allowed,
            Backgrounds.PEACEFUL.toString()
        ),
        BACKGROUND_JUNGLE("background_030", R.string.background_not_allowed, Backgrounds.JUNGLE.toString()),
        BACKGROUND_DROID_2(
            "background_031",
            R.string.background_not_allowed,
            Backgrounds.DROID2.toString()
        );

        /**
         * For every entry above, the raw text is a non-empty Backgrounds name, so the first branch
         * is taken; for example, BACKGROUND_CAT2 yields "CAT2" and BACKGROUND_SPOT_LIGHT yields
         * "SPOT_LIGHT".
         */
        val itemNotAllowedText: String
            get() {
                return if (rawItemNotAllowedText.isNotEmpty()) rawItemNotAllowedText else ""
            }
    }
}
