/*
 * Pairs each supported app language with a string resource for its display name and a two-letter
 * language code. Entries keep declaration order, so any list built from entries starts with
 * ENGLISH and ends with URDU.
 */
package com.jalvonia.android.model

import androidx.annotation.StringRes
import app.res.StringResources

/**
 * languageName is a resource ID, not text, so it must be resolved through Resources before
 * display. languageCode carries no region part.
 */
enum class Languages(
    @StringRes val languageName: Int,
    val languageCode: String
) {
    ENGLISH(
        StringResources.label_lang_english,
        "en"
    ),
    ARABIC(
        StringResources.label_lang_arabic,
        "ar"),
    GERMAN(
        StringResources.label_lang_germany,
        "de"),
    SPANISH(
        StringResources.label_lang_spanish,
        "es"),
    FRANCHE(
        StringResources.label_lang_french,
        "fr"),
    ITALIAN(
        StringResources.label_lang_italian,
        "it"),
    DUTCH(
        StringResources.label_lang_dutch,
        "nl"),
    POLISH(
        StringResources.label_lang_polish,
        "pl"),
    PORTUGUESE(
        StringResources.label_lang_portuguese,
        "pt"),
    RUSSIAN(
        StringResources.label_lang_russian,
        "ru"),
    TURKISH(
        StringResources.label_lang_turkish,
        "tr"),
    UKRAINIAN(
        StringResources.label_lang_ukrainian,
        "uk"),
    CHINESE(
        StringResources.label_lang_chinese,
        "zh"),
    /**
     * Uses "in" rather than "id", the older Indonesian code that Java's Locale has long used, so
     * matching on this code must expect "in".
     */
    INDONESIAN(
        StringResources.label_lang_indonesian,
        "in"),
    JAPANESE(
        StringResources.label_lang_japanese,
        "ja"),
    KOREAN(
        StringResources.label_lang_korean,
        "ko"),
    SLOVAK(
        StringResources.label_lang_slovak,
        "sk"),
    GREEK(
        StringResources.label_lang_greek,
        "el"),
    PERSIAN(
        StringResources.label_lang_persian,
        "fa"),
    HINDI(
        StringResources.label_lang_hindi,
        "hi"),
    URDU(
        StringResources.label_lang_urdu,
        "ur"),
}
