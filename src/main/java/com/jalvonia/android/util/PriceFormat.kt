package com.jalvonia.android.util

import java.util.Currency
import java.util.Locale

/** A store price in micro-units (1/1 000 000) as an amount in the currency's units. */
fun nanosToMillis(amountMicros: Long): Double = amountMicros / 1_000_000.0

fun microsPrice(amountMicros: Long): Double = nanosToMillis(amountMicros)

@JvmName("microsPriceExt")
fun Long.microsPrice(): Double = nanosToMillis(this)

/** The symbol of an ISO 4217 code ("USD" gives "$"); anything else, such as "$", stays as given. */
private fun currencySymbol(currency: String): String =
    try {
        Currency.getInstance(currency).getSymbol(Locale.getDefault())
    } catch (e: IllegalArgumentException) {
        currency
    }

private fun formatAmount(amount: Double): String = String.format(Locale.getDefault(), "%.2f", amount)

/** "9.99 $": the amount with two decimals, then the currency symbol. */
fun formatAmountSuffixCurrency(amount: Double, currency: String): String =
    "${formatAmount(amount)} ${currencySymbol(currency)}"

@JvmName("formatAmountSuffixCurrencyExt")
fun Double.formatAmountSuffixCurrency(currency: String): String = formatAmountSuffixCurrency(this, currency)

/** "$9.99": the currency symbol, then the amount with two decimals. */
fun formatAmountPrefixCurrency(amount: Double, currency: String): String =
    "${currencySymbol(currency)}${formatAmount(amount)}"

@JvmName("formatAmountPrefixCurrencyExt")
fun Double.formatAmountPrefixCurrency(currency: String): String = formatAmountPrefixCurrency(this, currency)

fun formatPrice(price: Double, currencyCode: String): String = formatAmountPrefixCurrency(price, currencyCode)

@JvmName("formatPriceExt")
fun Double.formatPrice(currencyCode: String): String = formatPrice(this, currencyCode)

@JvmName("nanosToMillisExt")
fun Long.nanosToMillis(): Double = nanosToMillis(this)
