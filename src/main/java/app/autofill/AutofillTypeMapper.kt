/*
 * Converts a hint string to a Compose autofill ContentType and reads its hints back out.
 */
package app.autofill

import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.autofill.contentHints

fun String.toContentType(): ContentType = ContentType(this)

fun ContentType.toStringArray(): Array<String> = contentHints
