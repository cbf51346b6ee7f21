/*
 * Adapts Android's TextWatcher to lambdas. LambdaTextWatcher forwards all three callbacks, and
 * addTextWatcher fills in the unset ones with no-ops. Each do* function runs one action and leaves
 * the other two callbacks empty. Every helper registers its watcher on the TextView and returns
 * it.
 */
package ui.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * The constructor takes the callbacks in the order after, before, on. This differs from the order
 * used by addTextWatcher.
 */
class LambdaTextWatcher constructor(
	val afterAction: (Editable?) -> Unit,
	val beforeAction: (CharSequence?, Int, Int, Int) -> Unit,
	val onAction: (CharSequence?, Int, Int, Int) -> Unit
) : TextWatcher {
	override fun afterTextChanged(s: Editable?) =
		afterAction(s)

	/**
	 * For example, typing "b" after "a" calls this with ("a", 1, 0, 1), where count is the length
	 * about to be replaced and after the new length. onTextChanged then gets ("ab", 1, 0, 1).
	 */
	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
		beforeAction(s, start, count, after)

	/**
	 * Arguments pass through by position: the third is the length replaced and the fourth the
	 * length inserted, as the names say.
	 */
	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
		onAction(s, start, before, count)
}

//TextWatcher DSL

inline fun TextView.addTextWatcher(
	noinline beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
	noinline onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
	noinline afterTextChanged: (Editable?) -> Unit = { }
): TextWatcher {
	// Arguments are passed in constructor order, not in the order addTextWatcher declares them.
	val watcher = LambdaTextWatcher(
		afterTextChanged,
		beforeTextChanged,
		onTextChanged
	)
	// The TextView keeps a list of watchers, so calling this twice registers two, and both run.
	addTextChangedListener(watcher)
	// The watcher is returned so the caller can later pass it to removeTextChangedListener.
	return watcher
}

/**
 * The action receives the Editable after the change. Editing it there fires all watchers again, so
 * the action must stop at some point.
 */
inline fun TextView.doAfterTextChanged(crossinline action: (text: Editable?) -> Unit): TextWatcher {
	// The action is crossinline because it runs inside this object, where a non-local return is
	// not allowed.
	val watcher = object : TextWatcher {
		override fun afterTextChanged(s: Editable?) {
			action(s)
		}

		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
	}
	addTextChangedListener(watcher)
	return watcher
}

/**
 * The action sees the text before the change, so it cannot observe the new characters yet.
 */
inline fun TextView.doBeforeTextChanged(crossinline action: (text: CharSequence?, start: Int, count: Int, after: Int) -> Unit): TextWatcher {
	val watcher = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			action(s, start, count, after)
		}

		override fun afterTextChanged(s: Editable?) {}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
	}
	addTextChangedListener(watcher)
	return watcher
}

/**
 * The action runs after the text has changed but before afterTextChanged.
 */
inline fun TextView.doOnTextChanged(crossinline action: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit): TextWatcher {
	val watcher = object : TextWatcher {
		// The action gets the platform's before and count in that order, so its before parameter
		// holds the replaced length and count holds the inserted length.
		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			action(s, start, before, count)
		}

		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun afterTextChanged(s: Editable?) {}
	}
	addTextChangedListener(watcher)
	return watcher
}
