/*
 * Wraps an EditText in a styled frame with a header, start and end icons, a strength icon and an
 * error label, all set up once in init from the SpliceEditText styleable attributes. The chosen
 * Mode decides the input type, the autofill hint and what the end icon does: toggle password
 * visibility, clear the text, or nothing extra. While attached, the widget listens to its own
 * inner EditText for text and focus changes. Each change can re-run onValidate and store the
 * result in validationError, whose setter passes it to handleValidationResult tagged with a fresh
 * UUID. updateContainerStyle picks the frame background and icon states from focus and the error
 * severity.
 */
package com.priririx.headphones.core.customviews

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.priririx.headphones.core.R

import app.core.viewmodel.ValidationResult
import app.core.viewmodel.Validator
import app.ui.edittext.ClearTextListener
import app.ui.edittext.PasswordVisibilityListener
import app.ui.edittext.handleValidationResult
import app.ui.util.setCursorDrawableColor
import app.cache.monitor.CoroutineErrorLogging

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.UUID

/**
 * Acts as the TextWatcher and focus listener for its own inner EditText; both are registered only
 * between attach and detach.
 */
class SpliceEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), TextWatcher, View.OnFocusChangeListener {

    /**
     * Mode is read by ordinal from the mode attribute, so the enum order must match the
     * attribute's integer values; for example, value 1 selects PasswordEntry.
     */
    enum class Mode {
        EmailEntry,
        PasswordEntry,
        ResetPassword,
        GeneralTextEntry,
    }

    /**
     * Called with the current text and the focus flag on each focus change, and on each edit while
     * focused; when it is null, validationError becomes null.
     */
    var onValidate: Validator? = null

    private var mode = Mode.EmailEntry

    /**
     * Read from the hideValidationMessageWhenFocused attribute, defaulting to true, and kept
     * internal so code in the same module can read it.
     */
    internal var hideValidationMessageWhenFocused = true

    /**
     * Applied to the inner EditText's cursor in init; errorColor below colours the error label.
     */
    internal val textCursorColor = ContextCompat.getColor(context, R.color.mainGrey)
    internal val errorColor = ContextCompat.getColor(context, R.color.accentRed)
    private val placeholderColor = ContextCompat.getColor(context, R.color.mainGrey72)

    // The views of widget_splice_edittext
    private val edittext_container: View get() = findViewById(R.id.edittext_container)
    /**
     * Each getter calls findViewById on every access, so it only finds a view after inflate in
     * init has run.
     */
    private val edittext_header: TextView get() = findViewById(R.id.edittext_header)
    private val edittext_input: EditText get() = findViewById(R.id.edittext_input)
    private val edittext_starticon: ImageView get() = findViewById(R.id.edittext_starticon)
    private val edittext_endicon: ImageView get() = findViewById(R.id.edittext_endicon)
    private val edittext_strength_icon: ImageView get() = findViewById(R.id.edittext_strength_icon)
    private val edittext_error: TextView get() = findViewById(R.id.edittext_error)

    /**
     * Starts false; the show/hide toggle itself is handed to PasswordVisibilityListener, which
     * receives this widget.
     */
    var isPasswordVisible = false

    /**
     * Replaced by a fresh UUID on each accepted validationError change, while each launched
     * handler keeps the UUID of its own change.
     */
    internal var currentValidationUuid: UUID? = null
    private var _validationError: ValidationResult? = null

    var validationError: ValidationResult?
        get() = _validationError
        set(value) {
            // The second test catches a result that compares equal but has a different strength,
            // so a strength change alone still updates. Otherwise equal results are dropped with
            // no new UUID and no launch.
            if (_validationError != value || _validationError?.strength != value?.strength) {
                _validationError = value
                val lastValidationUuid = UUID.randomUUID()
                currentValidationUuid = lastValidationUuid
                GlobalScope.launch(CoroutineErrorLogging.context) {
                    // Shows the result unless a newer one supersedes it
                    handleValidationResult(lastValidationUuid, value)
                }
            }
        }

    /**
     * setText here fires this widget's TextWatcher while it is attached, like a typed edit.
     */
    var text: String?
        get() = edittext_input.text?.toString()
        set(value) = edittext_input.setText(value)

    val editText: EditText
        get() = edittext_input

    init {

        // The frame is offered focus before its children; when it does not take it,
        // onRequestFocusInDescendants forwards focus to the inner EditText.
        descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS

        // Must run before any view getter is used, since they look up children of this inflated
        // layout.
        inflate(context, R.layout.widget_splice_edittext, this)

        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.SpliceEditText, 0, 0)
        // -1 marks an absent attribute and falls back to EmailEntry; any other value indexes
        // Mode.values() directly.
        val modeIndex = typedArray.getInt(R.styleable.SpliceEditText_mode, -1)
        mode = if (modeIndex >= 0) {
            Mode.values()[modeIndex]
        } else {
            Mode.EmailEntry
        }
        val headerText = typedArray.getText(R.styleable.SpliceEditText_headerText)
        val placeholderText = typedArray.getText(R.styleable.SpliceEditText_placeholderText)
        val cornerRadius =
            typedArray.getDimensionPixelSize(R.styleable.SpliceEditText_cornerRadius, 0)

        hideValidationMessageWhenFocused =
            typedArray.getBoolean(R.styleable.SpliceEditText_hideValidationMessageWhenFocused, true)

        edittext_input.apply {
            // Copies android:imeOptions from this widget's attributes to the inner EditText, using
            // IME_NULL when it is unset.
            imeOptions =
                typedArray.getInt(R.styleable.SpliceEditText_android_imeOptions, EditorInfo.IME_NULL)
        }

        // Every attribute needed is read above, because the TypedArray must not be used after
        // recycling.
        typedArray.recycle()

        edittext_header.text = headerText
        // A blank header is hidden with GONE so it takes no space in the layout.
        if (headerText.isNullOrBlank()) {
            edittext_header.visibility = View.GONE
        }

        if (!placeholderText.isNullOrBlank()) {
            edittext_input.apply {
                // The span covers the whole hint, from 0 to length, so the placeholder is drawn in
                // sans-serif whatever typeface the input uses.
                hint = SpannableString(placeholderText).apply {
                    setSpan(TypefaceSpan("sans-serif"), 0, length, 0)
                }
                setHintTextColor(placeholderColor)
            }
        }

        when (mode) {
            // ResetPassword keeps the input type and end icon exactly as the layout defines them.
            Mode.ResetPassword -> {}

            Mode.EmailEntry -> {
                edittext_input.apply {
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                        setAutofillHints(AUTOFILL_HINT_EMAIL_ADDRESS)
                    }
                }
            }

            Mode.PasswordEntry -> {
                edittext_input.apply {
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    // The transformation masks each character, and the end icon starts with the
                    // show-password image.
                    transformationMethod = PasswordTransformationMethod()
                }

                edittext_endicon.apply {
                    setImageResource(R.drawable.show_password)
                    setOnClickListener(PasswordVisibilityListener(this@SpliceEditText))
                }

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    edittext_input.setAutofillHints(AUTOFILL_HINT_PASSWORD)
                }
            }

            Mode.GeneralTextEntry -> {
                edittext_input.apply {
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
                }

                // The clear button starts hidden; onTextChanged shows it once there is text.
                edittext_endicon.apply {
                    visibility = View.GONE
                    setOnClickListener(ClearTextListener(this@SpliceEditText))
                }
            }
        }

        edittext_input.setCursorDrawableColor(textCursorColor)

        // Sets the initial background and icon state before any focus change happens.
        updateContainerStyle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered here and removed on detach, so the inner EditText does not call back into
        // this widget while it is detached.
        edittext_input?.addTextChangedListener(this)
        edittext_input?.onFocusChangeListener = this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        edittext_input?.removeTextChangedListener(this)
        edittext_input?.onFocusChangeListener = null
    }

    /**
     * Moves focus to the inner EditText, runs the focus handler directly as if focus had been
     * gained, and asks the input method to show the keyboard with SHOW_FORCED. It always returns
     * true, reporting that a descendant took focus.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        edittext_input?.requestFocus()
        onFocusChange(this, true)
        edittext_input?.let {
            it.requestFocus()
            val inputMethodManager =
                it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(
                it,
                InputMethodManager.SHOW_FORCED
            )
        }
        return true
    }

    /**
     * Outside GeneralTextEntry the end icon is shown only while focused. The strength icon always
     * copies the end icon's visibility, so in GeneralTextEntry it follows the clear button.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        updateContainerStyle()
        if (mode != Mode.GeneralTextEntry) {
            edittext_endicon.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        edittext_strength_icon.visibility = edittext_endicon.visibility

        GlobalScope.launch(CoroutineErrorLogging.context) {
            // Clearing the backing field first stops the setter's equality test from dropping a
            // repeated non-null result, so the same error returned on blur still gets a new UUID
            // and is handled again.
            _validationError = null
            validationError = onValidate?.validate(edittext_input.text.toString(), hasFocus)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Only edits made while focused are revalidated, so setText on an unfocused field leaves
        // validationError as it was, apart from the GeneralTextEntry reset in onTextChanged.
        if (edittext_input.hasFocus()) {
            validationError = onValidate?.validate(edittext_input.text.toString(), true)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * In GeneralTextEntry each edit clears validationError and hides the error label, and the
     * clear button shows only while there is text; other modes do nothing here.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (mode == Mode.GeneralTextEntry) {
            edittext_endicon.visibility = if (text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            validationError = null
            edittext_error.visibility = View.GONE
        }
    }

    /**
     * The cases are checked in order. An error while unfocused gets the error background and a red
     * label. Any focused state gets the normal background, even with an error. Unfocused without
     * an error gets the normal background. Severities other than Error never get the error
     * background, and the error branch leaves the start icon's alpha as it was.
     */
    internal fun updateContainerStyle() {
        val isError = validationError?.severity == ValidationResult.Severity.Error
        val isFocussed = edittext_input?.hasFocus() ?: false
        when {
            isError && !isFocussed -> {
                edittext_container.background =
                    ContextCompat.getDrawable(context, R.drawable.edittext_container_background_error)
                edittext_error.setTextColor(errorColor)
            }
            isFocussed -> {
                edittext_container.background =
                    ContextCompat.getDrawable(context, R.drawable.edittext_container_background)
                if (mode == Mode.PasswordEntry) {
                    edittext_endicon?.visibility = View.VISIBLE
                    edittext_strength_icon?.visibility = View.VISIBLE
                } else if (mode == Mode.GeneralTextEntry) {
                    edittext_endicon.setColorFilter(solidColor)
                }
                edittext_starticon.alpha = 1f
            }
            else -> {
                edittext_container.background =
                    ContextCompat.getDrawable(context, R.drawable.edittext_container_background)
                if (mode == Mode.PasswordEntry) {
                    edittext_endicon?.visibility = View.GONE
                }
                // When unfocused, the start icon is dimmed to 0.5 only while the field is empty,
                // e.g. alpha 1 once any text is entered.
                edittext_starticon.alpha = if (edittext_input.text.isEmpty()) 0.5f else 1f
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
