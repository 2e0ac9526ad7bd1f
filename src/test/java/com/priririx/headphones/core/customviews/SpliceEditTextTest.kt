package com.priririx.headphones.core.customviews

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.cache.provider.StringProviderImpl
import app.core.viewmodel.ValidationResult
import app.core.viewmodel.Validator
import app.shared.ui.PasswordValidator
import com.nulabinc.zxcvbn.Zxcvbn
import com.priririx.headphones.core.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The password field of the register screen: a SpliceEditText that checks what is typed with PasswordValidator. */
@RunWith(RobolectricTestRunner::class)
class SpliceEditTextTest {

    private lateinit var activity: Activity
    private lateinit var field: SpliceEditText
    private lateinit var nextField: EditText

    /**
     * Built once per test instance and handed to every validation the field runs.
     */
    private val zxcvbn = Zxcvbn()

    @Before
    fun passwordField() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The mode is given through an attribute set, as a layout would give it, because it is
        // passed to the constructor.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.mode, "passwordEntry").build()
        field = SpliceEditText(activity, attrs)
        // Only a focus target: moving focus here is how a test leaves the password field.
        nextField = EditText(activity)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(field, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(nextField, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        })
        // Lets the layout and any work it posts run before the validator is set.
        shadowOf(Looper.getMainLooper()).idle()
        // as RegisterViewModel.validatePassword: empty is allowed while typing
        val strings = StringProviderImpl(activity)
        // The field chooses strict. The tests see no error text while typing and the rule's
        // message once focus leaves.
        field.onValidate = object : Validator {
            override fun validate(value: String, strict: Boolean): ValidationResult =
                PasswordValidator.validatePassword(strings, zxcvbn, value, strict)
        }
    }

    @Test
    fun theStrengthOfThePasswordShowsWhileItIsTyped() {
        enterField()
        field.editText.setText("abc")
        awaitIcon(R.drawable.pw_weak)
        assertEquals(View.GONE, view<TextView>(R.id.edittext_error).visibility)

        field.editText.setText("Correct-Horse-Battery-7")
        awaitIcon(R.drawable.pw_strong)
        assertEquals(View.VISIBLE, view<ImageView>(R.id.edittext_strength_icon).visibility)
    }

    @Test
    fun leavingTheFieldShowsTheFirstRuleThePasswordBreaks() {
        enterField()
        // lowercase only: fails uppercase, digit and symbol, so it is refused with the uppercase message
        field.editText.setText("horsebattery")
        // Leaving the field starts the check that shows the refusal.
        nextField.requestFocus()
        awaitIcon(R.drawable.warning_icon)
        val error = view<TextView>(R.id.edittext_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.auth_register_validation_passworduppercase), error.text.toString())

        // a missing symbol alone is allowed (three rules of four are enough)
        enterField(R.drawable.pw_error)
        field.editText.setText("HorseBattery7")
        nextField.requestFocus()
        // An accepted password shows no icon once the field is left, so the wait is for the icon
        // to disappear.
        await("the icon hidden") { view<ImageView>(R.id.edittext_strength_icon).visibility == View.GONE }
        assertEquals(View.GONE, error.visibility)
    }

    /** Focuses the field and waits for the check that entering it makes, which shows [icon]. */
    private fun enterField(icon: Int = R.drawable.pw_empty) {
        field.editText.requestFocus()
        awaitIcon(icon)
    }

    private fun <T : View> view(id: Int): T = field.findViewById(id)

    private fun awaitIcon(drawable: Int) = await("icon ${activity.resources.getResourceEntryName(drawable)}") {
        val icon = view<ImageView>(R.id.edittext_strength_icon)
        // Compares the drawable's resource id, because each load gives a new Drawable object.
        icon.visibility == View.VISIBLE && icon.drawable != null && shadowOf(icon.drawable).createdFromResId == drawable
    }

    /** Waits for the validation, which runs off the main thread and then draws on it, to reach [state]. */
    private fun await(state: String, reached: () -> Boolean) {
        // 500 rounds of 10 ms sleeps give about 5 s before the wait fails.
        repeat(500) {
            // The result is posted to the main looper, and a Robolectric test runs that looper
            // only when it is idled.
            shadowOf(Looper.getMainLooper()).idle()
            if (reached()) return
            Thread.sleep(10)
        }
        throw AssertionError("never shown: $state")
    }
}
