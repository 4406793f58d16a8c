package app.util2

import java.util.NoSuchElementException

import kotlin.collections.CharIterator

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
class CharRangeIterator(first: Char, last: Char, step: Int) : CharIterator() {
  private val finalElement = last.code

  private var hasNext = if (step > 0) first.compareTo(last) <= 0 else first.compareTo(last) >= 0

  // An empty progression starts at its final element
  private var next = if (hasNext) first.code else finalElement

  private val step = step

  override fun hasNext(): Boolean = hasNext

  override fun nextChar(): Char {
    val value = next
    // The last reachable element is returned once and clears hasNext; another call then throws.
    if (value == finalElement || (if (step > 0) value.toLong() + step > finalElement else value.toLong() + step < finalElement)) {
      if (!hasNext) throw NoSuchElementException()
      hasNext = false
    } else {
      // For 'a' to 'e' with step 2 this yields a, c, e.
      next += step
    }
    return value.toChar()
  }
}
