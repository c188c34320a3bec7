/*
 * Gathers top-level Kotlin extension helpers into one class, which the JvmName annotation names
 * ViewUtilsKt so Java callers reach them as static methods. They cover view visibility, keyboard
 * and animation (delegating to KeyboardUtils, AnimationHelper and TextViewUtils), color and
 * dimension conversion, null-aware and collection utilities, BigDecimal money arithmetic, SHA-512
 * hashing, a six-way Flow combine and RxJava subscribe shortcuts. The functions keep no shared
 * state and need no call order; only parseDouble and the Java-facing setVisible call other helpers
 * here. Most of the RxJava shortcuts move their callbacks onto the Android main thread before
 * subscribing.
 */
@file:JvmName("ViewUtilsKt")

package app.core.optional

import android.animation.Animator
import android.app.Activity
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.gson.Gson
import com.judopay.judokit.android.Judo
import app.util2.AnimationHelper
import app.util2.KeyboardUtils
import app.util2.TextViewUtils
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import androidx.core.graphics.ColorUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Builds a new list on each access, so it is a snapshot of the children at that moment.
 */
inline val ViewGroup.childViews get() = (0 until childCount).map { getChildAt(it) }

fun View.isVisible() = visibility == View.VISIBLE

fun View.isViewLaidOut() = KeyboardUtils.isKeyboardVisible(this)

fun View.showViewKeyboard() = KeyboardUtils.showKeyboard(this)

fun View.hideViewKeyboard() = KeyboardUtils.hideKeyboard(this)

fun View.setPaddingXY(x: Int, y: Int) = setPadding(x, y, x, y)

fun View.setVisible(visible: Boolean) {
  // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
  this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Java-callable form of the extension above, under a distinct JVM name.
 */
@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun <T : CoordinatorLayout.Behavior<*>> View.getCoordinatorBehavior(): T {
  if (layoutParams !is CoordinatorLayout.LayoutParams) throw IllegalArgumentException("View's layout params should be CoordinatorLayout.LayoutParams")
  // The cast is checked only against the Behavior bound, so a behavior of another subtype fails
  // with ClassCastException where the result is used; a null behavior throws here.
  return ((layoutParams as CoordinatorLayout.LayoutParams).behavior as? T) ?: throw IllegalArgumentException("Layout's behavior is not current behavior")
}

inline fun <T> Iterable<T>.groupByComparator(crossinline comparator: (T, T) -> Boolean): List<List<T>> {
  // Each value joins the first group whose first element the comparator accepts, else starts a new
  // group; with a same-parity comparator, [1, 2, 3, 4] gives [[1, 3], [2, 4]].
  return fold(mutableListOf<MutableList<T>>()) { acc, v ->
    acc.firstOrNull { comparator(it[0], v) }?.add(v) ?: acc.add(mutableListOf(v))
    acc
  }
}

/** Maps this value from the [original] range onto the [target] range, clamped to [target]. */
fun Float.remapRange(original: ClosedFloatingPointRange<Float>, target: ClosedFloatingPointRange<Float>): Float {
  // Example: 5 in 0..10 onto 100..200 gives ratio 0.5 and 150; 15 gives ratio 1.5, which would be
  // 250, so the result is clamped to 200.
  val ratio = (this - original.start) / (original.endInclusive - original.start)
  return min(target.endInclusive, max(target.start, target.start + ratio * (target.endInclusive - target.start)))
}

fun View.animateScale(duration: Long = 250L, scale: Float = 1.1f): Animator {
  // Scales from 1.0 to scale and back to 1.0; the started animator is returned so callers can
  // cancel or listen to it.
  val animator = AnimationHelper.animateScale(this, duration, 1.0f, scale, 1.0f)
  animator.start()
  return animator
}

/** Returns this color with its alpha channel set to [alpha] (0-255). */
fun Int.withAlphaComponent(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)

/** Returns this color with its alpha channel set to [alpha] (0.0-1.0). */
fun Int.withAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha * 255).roundToInt())

/**
 * Build a [ColorStateList] from (stateSet, color) pairs.
 */
fun buildColorStateList(vararg mapping: Pair<IntArray, Int>): ColorStateList =
  mapping.unzip().let { (stateSets, colors) ->
    ColorStateList(stateSets.toTypedArray(), colors.toIntArray())
  }

/** Shorthand for `ColorStateList.valueOf(color)`. */
fun Int.colorStateListOf(): ColorStateList = ColorStateList.valueOf(this)

/** Convert dp to px using the display metrics of [resources]. */
fun Float.dpToPx(resources: Resources): Float =
  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics)

/**
 * Text with no letters, such as "123", counts as both upper case here and lower case below.
 */
fun Activity.hideKeyboard() = KeyboardUtils.hideKeyboardFromActivity(this)

// String helpers
val CharSequence.isUpperCaseText get() = toString().uppercase() == toString()

val CharSequence.isLowerCaseText get() = toString().lowercase() == toString()

/** Prefixes this text with "<count>x " when [count] is greater than one. */
fun String.withQuantityPrefix(count: Int): String = if (count > 1) "${count}x $this" else this

// Nullable helpers
fun <T> Collection<T>?.sizeExceeds(count: Int): Boolean = this != null && size > count

/**
 * Whitespace-only strings become null as well as empty ones.
 */
fun String?.nullIfBlank(): String? = this?.takeIf { !it.isBlank() }

fun <T> List<T>?.nullIfEmpty(): List<T>? = this?.takeIf { it.isNotEmpty() }

fun String?.toColorOrDefault(default: Int): Int {
  if (this != null) {
    try {
      // An unparseable string makes parseColor throw, which is swallowed so the default is
      // returned.
      return Color.parseColor(this)
    } catch (e: Exception) {
    }
  }
  return default
}

// Collection helpers
fun <T> T.repeatedList(count: Int): List<T> = when (count) {
  // A negative count reaches the ArrayList constructor, which throws IllegalArgumentException.
  0 -> emptyList()
  1 -> listOf(this)
  else -> ArrayList<T>(count).also { list -> repeat(count) { list.add(this) } }
}

/** Merges both lists by position: first items of each, then second items of each, and so on. */
fun <T> List<T>.interleave(another: List<T>): List<T> =
  (mapIndexed { index, item -> index to item } + another.mapIndexed { index, item -> index to item })
    .sortedBy { it.first }
    .map { it.second }

/** Groups by [selector] and returns each group's size paired with its first element. */
fun <T, K> List<T>.groupCountsBy(selector: (T) -> K): List<Pair<Int, T>> =
  groupBy(selector).map { (_, items) -> items.size to items[0] }

/**
 * Duplicate counts are not compared, so [a, a, b] and [a, b, b] count as the same elements.
 */
fun <T> Collection<T>.hasSameElements(other: Collection<T>): Boolean =
  size == other.size && containsAll(other) && other.containsAll(this)

fun <T> List<T>.hasSameListElements(other: List<T>): Boolean =
  size == other.size && containsAll(other) && other.containsAll(this)

/**
 * Copies every listed property into a fresh builder so callers can change a few fields and build a
 * new Judo.
 */
fun Judo.toBuilder(): Judo.Builder =
  Judo.Builder(paymentWidgetType)
    .setAddress(address)
    .setAmount(amount)
    .setAuthorization(authorization)
    .setGooglePayConfiguration(googlePayConfiguration)
    .setIsSandboxed(isSandboxed)
    .setJudoId(judoId)
    .setPBBAConfiguration(pbbaConfiguration)
    .setPaymentMethods(paymentMethods)
    .setPrimaryAccountDetails(primaryAccountDetails)
    .setReference(reference)
    .setSupportedCardNetworks(supportedCardNetworks)
    .setUiConfiguration(uiConfiguration)

fun EditText.setOnDoneListener(listener: () -> Unit) {
  // Runs the listener when the done action fires on this field.
  TextViewUtils.setOnDoneAction(this) { listener() }
}

fun TextView.addTextChangeListener(listener: (String) -> Unit) {
  addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    // Only the after-change callback reports, and a null Editable arrives as an empty string.
    override fun afterTextChanged(s: Editable?) = listener(s?.toString() ?: "")
  })
}

fun <T> SharedPreferences.Editor.putJson(
  gson: Gson,
  key: String,
  value: T?
): SharedPreferences.Editor = apply {
  // putString hands back the editor, so a non-null value stops here; a null value removes the key
  // instead of storing JSON.
  if (value != null && putString(key, gson.toJson(value)) != null) return@apply
  remove(key)
}

/**
 * BigDecimal.valueOf goes through the decimal string, so 2.675.roundTo(2) rounds half to even and
 * gives 2.68.
 */
fun Double.roundTo(decimals: Int): Double =
  BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_EVEN).toDouble()

/**
 * Building from toString avoids binary float error; 12.345 becomes 1234.500, and HALF_EVEN rounds
 * it to 1234.
 */
fun Double.toCents(): Long =
  BigDecimal(toString())
    .multiply(BigDecimal.valueOf(100))
    .setScale(0, RoundingMode.HALF_EVEN)
    .toLong()

/**
 * The scale of 2 is kept through the division, so 1234 gives "12.34" and 5 gives "0.05".
 */
fun Long.formatCents(): String =
  (BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_EVEN) /
    BigDecimal.valueOf(100)).toString()

/**
 * Always yields two decimals: 1.5 gives "1.50" and 2.345 gives "2.34".
 */
fun Double.formatTwoDecimals(): String =
  BigDecimal(toString()).setScale(2, RoundingMode.HALF_EVEN).toString()

/**
 * The 64-byte digest becomes 128 lowercase hex characters, two per byte.
 */
fun String.sha512Hex(): String =
  MessageDigest
    .getInstance("SHA-512")
    .digest(toByteArray(Charsets.UTF_8))
    .joinToString(separator = "") { "%02x".format(it) }

fun String.parseLenientDouble(): Double? =
  this
    .filter { it.isDigit() || it == '.' || it == ',' || it == '-' }
    .toDoubleOrNull()

/**
 * Falls back to 0.0 whenever the lenient parse yields null.
 */
fun String.parseDouble(): Double =
  parseLenientDouble() ?: 0.0

inline fun <T> T?.toOptionalValue(): Optional<T> = Optional.of(this)

fun View.applySelectableBackground() {
  val typedValue = TypedValue()
  // resolveRefs is true so resourceId holds the final drawable id rather than another attribute
  // reference.
  context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)
  this.setBackgroundResource(typedValue.resourceId)
}

// Reactive stream helper for Flow
fun <T1, T2, T3, T4, T5, T6, R> combineSixFlows(
  flow: Flow<T1>,
  flow2: Flow<T2>,
  flow3: Flow<T3>,
  flow4: Flow<T4>,
  flow5: Flow<T5>,
  flow6: Flow<T6>,
  transform: suspend (T1, T2, T3, T4, T5, T6) -> R
): Flow<R> {
  // The combined flow emits only after all six sources have emitted once, then on every later
  // emission; array slots follow the argument order.
  return combine(
    flow,
    flow2,
    flow3,
    flow4,
    flow5,
    flow6
  ) { array ->
    @Suppress("UNCHECKED_CAST")
    transform(
      array[0] as T1,
      array[1] as T2,
      array[2] as T3,
      array[3] as T4,
      array[4] as T5,
      array[5] as T6
    )
  }
}

// RxJava helpers
fun Completable.subscribeCompletableEmpty(): Disposable = subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer())

/**
 * Callbacks run on the Android main thread because of observeOn; the same holds for each non-empty
 * helper below.
 */
fun Completable.subscribeCompletableOnComplete(onComplete: (() -> Unit)?): Disposable =
  observeOn(AndroidSchedulers.mainThread()).subscribe(
    onComplete?.let { listener -> Action { listener() } }
  )

fun Completable.subscribeCompletableOnCompleteOrError(
  onComplete: (() -> Unit)?,
  onError: ((Throwable) -> Unit)?
): Disposable = observeOn(AndroidSchedulers.mainThread()).subscribe(
  onComplete?.let { listener -> Action { listener() } },
  onError?.let { listener -> Consumer<Throwable> { listener(it) } }
)

/**
 * The empty consumers ignore both the value and any error, and no thread switch is made.
 */
fun <T> Maybe<T>.subscribeMaybeEmpty(): Disposable = subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())

fun <T> Maybe<T>.subscribeMaybeOnSuccessOrError(
  onSuccess: ((T) -> Unit)?,
  onError: ((Throwable) -> Unit)?
): Disposable =
  observeOn(AndroidSchedulers.mainThread()).subscribe(
    onSuccess?.let { listener -> Consumer<T> { listener(it) } },
    onError?.let { listener -> Consumer<Throwable> { listener(it) } }
  )

/**
 * Values and errors are dropped, as in the other empty helpers.
 */
fun <T> Observable<T>.subscribeObservableEmpty(): Disposable = subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())

fun <T> Observable<T>.subscribeObservableOnNext(onNext: ((T) -> Unit)?): Disposable =
  observeOn(AndroidSchedulers.mainThread()).subscribe(
    onNext?.let { listener -> Consumer<T> { listener(it) } }
  )

fun <T> Observable<T>.subscribeObservableOnNextOrError(
  onNext: ((T) -> Unit)?,
  onError: ((Throwable) -> Unit)?
): Disposable =
  observeOn(AndroidSchedulers.mainThread()).subscribe(
    onNext?.let { listener -> Consumer<T> { listener(it) } },
    onError?.let { listener -> Consumer<Throwable> { listener(it) } }
  )

fun <T> Single<T>.subscribeSingleEmpty(): Disposable = subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())

fun <T> Single<T>.subscribeSingleOnSuccess(onSuccess: ((T) -> Unit)?): Disposable =
  observeOn(AndroidSchedulers.mainThread()).subscribe(
    onSuccess?.let { listener -> Consumer<T> { listener(it) } }
  )

fun <T> Single<T>.subscribeSingleOnSuccessOrError(
  onSuccess: ((T) -> Unit)?,
  onError: ((Throwable) -> Unit)?
): Disposable =
  observeOn(AndroidSchedulers.mainThread()).subscribe(
    onSuccess?.let { listener -> Consumer<T> { listener(it) } },
    onError?.let { listener -> Consumer<Throwable> { listener(it) } }
  )
