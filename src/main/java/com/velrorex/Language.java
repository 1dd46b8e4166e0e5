/*
 * Holds one keyboard language entry whose fields Gson fills from the JSON keys named in the
 * annotations, and it can be serialized. The short name drives most behaviour: getLocale rebuilds
 * the locale from it on every call, getDictionary returns it lowercased, and getLang resolves it
 * through KbdLang. Equality and hashing use only the name and the short name.
 */
package com.velrorex;

import com.velrorex.langs.KbdLang;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
 * represents available keyboard layout sets
 */
public class Language implements Serializable{
    @SerializedName("short")
    private String shortName;
    @SerializedName("locale")
    private String locale;
    @SerializedName("name")
    private String name;
    @SerializedName("dictionary")
    private String dictionary;
    @SerializedName("layout_qwerty")
    private String qwertyLayout;
    @SerializedName("layout_fourthree")
    private String fourLayout;

    @SerializedName("version")
    private int version;

    public Language(String shortName, String name, int version) {
        this.shortName = shortName;
        this.name = name;
        this.version = version;
    }

    /**
     * set android locale of the language
     */
    public void setLocale(){
        // Both branches need a non-null shortName. Example: "EN_us" has more than two characters,
        // so the locale becomes "en" + "_us" = "en_us". A plain "DE" becomes "de".
        if(shortName.length()>2){//string with country postfix code
            //only the first 2 letters are lowercased, the postfix is kept as is
            String lower = shortName.substring(0, 2).toLowerCase();
            locale = lower+shortName.substring(2, shortName.length());
        }else{//only the language code (i.e. en), just lowercase it
            locale = shortName.toLowerCase();
        }
    }

    public KbdLang.Lang getLang() {
        return KbdLang.Lang.getLang(shortName);
    }

    /**
     * Leaves every field at its default, including a version of 0, until setters or
     * deserialization fill them.
     */
    public Language() {

    }

    @Override
    public String toString() {
        return "name: "+name+", version: "+version;

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }
    // formats the given shortName into a form more readable in UI, e.g. "fr_1" -> "fr (1)"
    public static String formatShortName(String shortName) {
        // Each underscore becomes " (", but only one ")" is appended, so "a_b_c" gives "a (b (c)".
        if (shortName.contains("_"))
            return shortName.replace("_", " (") + ")";
        else return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The result comes from shortName; the dictionary field stored by setDictionary or read from
     * JSON is not consulted.
     */
    public String getDictionary() {
        return shortName.toLowerCase();
    }

    public void setDictionary(String dictionary) {
        this.dictionary = dictionary;
    }

    public String getQwertyLayout() {
        return qwertyLayout;
    }

    public void setQwertyLayout(String qwertyLayout) {
        this.qwertyLayout = qwertyLayout;
    }

    public String getFourLayout() {
        return fourLayout;
    }

    public void setFourLayout(String fourLayout) {
        this.fourLayout = fourLayout;
    }

    public String getLocale() {
        // Calling setLocale() first means a value stored through setLocale(String) or read from
        // JSON is replaced by one derived from shortName.
        setLocale();
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Language language = (Language) o;
        // name and shortName must be non-null or this throws; version, locale, dictionary and
        // layouts are ignored, so two entries that differ only in version are equal.
        if (!name.equals(language.name)) return false;
        return  shortName.equals(language.shortName);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal entries always hash alike.
        int result = name.hashCode();
        result = 31 * result + shortName.hashCode();
        return result;
    }
}
