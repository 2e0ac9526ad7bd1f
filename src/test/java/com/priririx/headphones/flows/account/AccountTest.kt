/*
 * Walks the account screens as a user does, starting from the dashboard's drawer: registering and
 * verifying, signing in with a wrong and then the right password, registering an email that is
 * already known, refusing an empty email, asking for a password reset, renaming, signing out and
 * deleting the account. Helpers set up state first, either a verified account in `cloud.accounts`
 * or a session opened through the cloud API. After that the UI is driven only by focus, text and
 * taps, and each step waits through Host until its screen or text is shown. Results are read back
 * from `cloud`: its accounts, their profile maps and the mail it has sent.
 */
package com.priririx.headphones.flows.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ProfileBinding
import app.ui.fragment.AlertFragment
import cloud.CloudStandIn
import com.priririx.headphones.RunningApp
import com.priririx.headphones.ThroughTheApp
import com.priririx.headphones.RunningApp.component
import com.priririx.headphones.core.customviews.SpliceEditText
import com.priririx.headphones.flows.account.auth.forgottenpassword.ForgottenPasswordFragment
import com.priririx.headphones.flows.account.auth.intro.IntroFragment
import com.priririx.headphones.flows.account.auth.register.RegisterFragment
import com.priririx.headphones.flows.account.auth.signin.SignInFragment
import com.priririx.headphones.flows.account.auth.verifyemail.VerifyEmailFragment
import com.priririx.headphones.flows.account.profile.DeleteAccountFragment
import com.priririx.headphones.flows.account.profile.NameFragment
import com.priririx.headphones.flows.account.profile.ProfileFragment
import com.priririx.headphones.flows.customviews.NavigationDrawer
import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.tortenor.headphones.v2.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.Host

@RunWith(RobolectricTestRunner::class)
class AccountTest : ThroughTheApp() {
    /**
     * Waits for the first fragment of type T, so each step acts only once its screen is up.
     */
    private inline fun <reified T> shown() = Host.waitFor { Host.fragments().filterIsInstance<T>().firstOrNull() }

    /** The dashboard's drawer item "account", as the user chooses it. */
    private fun openAccountFromTheDrawer() {
        // Onboarding is marked done and Bluetooth is on, so the launch lands on the dashboard, as
        // StartTest shows, instead of onboarding or the discovery requirements.
        RunningApp.onboarded()
        RunningApp.bluetooth(true)
        Host.launch()
        shown<DashboardFragment>()
        // Runs the drawer's account item as if it had been chosen, without opening the drawer.
        Host.front.findViewById<NavigationDrawer>(R.id.navigationView).menu.performIdentifierAction(R.id.navAccount, 0)
    }

    /** An account in the cloud, verified, with [password]. */
    private fun account(email: String, password: String) =
        CloudStandIn.Account(email, password).apply { verified = true }.also { cloud.accounts[email] = it }

    /** The user's profile, opened from the drawer once the app is signed in to [email]'s account. */
    private fun profileOf(email: String, password: String = "Secret-Pass-42"): ProfileFragment {
        account(email, password)
        // The session is opened through the API before the app launches, so the account item leads
        // to the profile and not to the intro.
        runBlocking { component.cloudApiHolder.get().getApi().loginUser(email, password) }
        openAccountFromTheDrawer()
        // Waits until the profile shows the email, so callers get a profile already filled from
        // the account.
        return shown<ProfileFragment>().also { profile -> profile.showsText(email) }
    }

    /** Typing into a form field: it has the focus, as the user's tap gives it. */
    private fun SpliceEditText.type(text: String) {
        // Focus is given before the text, as a tap would give it, so a later requestFocus on
        // another field counts as leaving this one.
        editText.requestFocus()
        editText.setText(text)
    }

    /** A tap on a button the user can tap. */
    private fun View.tap() {
        // Waits until the view is enabled, because form buttons can stay disabled until the form's
        // checks pass; the assert fails if performClick reached no click listener.
        Host.waitFor { isEnabled.takeIf { it } }
        assertTrue(performClick())
    }

    /** The visible text view of [this] screen that reads [text], once it shows. */
    private fun androidx.fragment.app.Fragment.showsText(text: String): TextView = Host.waitFor {
        // Collects a view and its descendants, skipping any subtree that is not shown, so only
        // text the user can see is matched.
        fun all(view: View): List<View> = if (!view.isShown) emptyList()
            else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())
        // Yields null until a shown TextView reads exactly [text], which keeps the wait going.
        all(requireView()).filterIsInstance<TextView>().find { it.text.toString() == text }
    }

    /** The app's alert, once it shows. */
    private fun alert() = Host.waitFor {
        (Host.front as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AlertFragment>().firstOrNull { it.view != null }
    }

    /**
     * Resolves strings through the front activity, so the expected messages come from the same
     * resources the app shows.
     */
    private fun string(id: Int, vararg args: Any): String = Host.front.getString(id, *args)

    @Test
    fun registerThenVerifyWithTheMailedCodeReachesTheProfile() {
        val email = "new@example.com"
        openAccountFromTheDrawer()
        // On the intro, the secondary button leads to registration and the primary button to
        // sign-in, as the other tests rely on.
        shown<IntroFragment>().requireView().findViewById<View>(R.id.secondaryButton).tap()
        val form = shown<RegisterFragment>().binding
        form.firstNameInput.type("Ada")
        form.lastNameInput.type("Lovelace")
        form.emailInput.type(email)
        form.passwordInput.type("Analytical-Engine-1843")
        // a confirmation that differs keeps its message once the user leaves the field
        form.confirmPasswordInput.type("Analytical-Engine-1842")
        Host.follow() // the field's check is drawn while the user pauses
        // Moving focus to another field is the user leaving the confirmation field.
        form.firstNameInput.editText.requestFocus()
        val mismatch = string(R.string.auth_register_validation_confirmpasswordincorrect)
        // The mismatch message must still be shown after the user has left the field.
        Host.waitFor { form.confirmPasswordInput.findViewById<TextView>(R.id.edittext_error).takeIf { it.isShown && it.text.toString() == mismatch } }
        // Retyping a matching confirmation lets the form pass its checks, so the register button
        // can be tapped.
        form.confirmPasswordInput.type("Analytical-Engine-1843")
        form.registerButton.tap()

        shown<VerifyEmailFragment>()
        // The code mailed for this email is opened as a view intent, as tapping the emailed link
        // would open it.
        Host.start(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://api.audio-vendor.example/v1/headphones/verify?code=${cloud.mail.getValue(email)}&email=$email")))
        // Verifying signs the user in and opens the profile, and the cloud keeps the first name
        // typed into the form under firstname.
        shown<ProfileFragment>().showsText(email)
        assertTrue(cloud.accounts.getValue(email).verified)
        assertEquals("Ada", cloud.accounts.getValue(email).profile["firstname"])
    }

    @Test
    fun signInWithAWrongPasswordGetsTheAppsMessageThenTheRightOneReachesTheProfile() {
        val email = "known@example.com"
        // The account exists and is already verified, so only the password decides the outcome.
        account(email, "Right-Pass-42")
        openAccountFromTheDrawer()
        shown<IntroFragment>().requireView().findViewById<View>(R.id.primaryButton).tap()
        val form = shown<SignInFragment>().binding
        form.usernameInput.type(email)
        form.passwordInput.type("Wrong-Pass-42")
        form.signInButton.tap()

        val message = alert()
        // A wrong password shows the app's auth_signin_failure_body text in an alert.
        assertEquals(string(R.string.auth_signin_failure_body), message.requireView().findViewById<TextView>(R.id.alertText).text.toString())
        // Dismissing the alert leaves the sign-in form with the email still typed in, so only the
        // password is retyped.
        message.requireView().findViewById<View>(R.id.primaryButton).tap()
        form.passwordInput.type("Right-Pass-42")
        form.signInButton.tap()
        shown<ProfileFragment>()
    }

    @Test
    fun registeringAKnownEmailOffersSignInWithTheEmailFilledIn() {
        val email = "known@example.com"
        account(email, "Right-Pass-42")
        openAccountFromTheDrawer()
        shown<IntroFragment>().requireView().findViewById<View>(R.id.secondaryButton).tap()
        val register = shown<RegisterFragment>().binding
        register.firstNameInput.type("Ada")
        register.lastNameInput.type("Lovelace")
        register.emailInput.type(email)
        register.passwordInput.type("Analytical-Engine-1843")
        register.confirmPasswordInput.type("Analytical-Engine-1843")
        register.registerButton.tap()
        // Registering an email that already has an account raises an alert whose primary button
        // leads to sign-in.
        alert().requireView().findViewById<View>(R.id.primaryButton).tap()

        val form = shown<SignInFragment>().binding
        // The sign-in form arrives with the email from the registration form already filled in.
        assertEquals(email, form.usernameInput.editText.text.toString())
        form.passwordInput.type("Right-Pass-42")
        form.signInButton.tap()
        shown<ProfileFragment>()
    }

    @Test
    fun anEmptyEmailFieldIsRefusedByTheSignInForm() {
        openAccountFromTheDrawer()
        shown<IntroFragment>().requireView().findViewById<View>(R.id.primaryButton).tap()
        val signIn = shown<SignInFragment>()
        signIn.binding.usernameInput.type("someone@example.com")
        signIn.binding.passwordInput.type("Some-Pass-42")
        // The email is filled and then cleared, so the error comes from emptying a field that had
        // text, not from a form that was never touched.
        signIn.binding.usernameInput.type("")
        signIn.binding.passwordInput.editText.requestFocus()

        signIn.showsText(string(R.string.auth_signin_validation_emailmissing))
        // While the email is missing, the sign-in button stays disabled.
        assertFalse(signIn.binding.signInButton.isEnabled)
    }

    @Test
    fun theForgottenPasswordFormSendsTheResetLink() {
        val email = "forgetful@example.com"
        account(email, "Lost-Pass-42")
        openAccountFromTheDrawer()
        shown<IntroFragment>().requireView().findViewById<View>(R.id.primaryButton).tap()
        val signIn = shown<SignInFragment>()
        signIn.binding.usernameInput.type(email)
        signIn.binding.forgotButton.tap()

        // The reset button is found by its visible label.
        shown<ForgottenPasswordFragment>().showsText(string(R.string.auth_forgotpw_button)).tap()
        // Mail for this email appearing in `cloud.mail` shows that the reset request reached the
        // cloud; the app's alert follows.
        Host.waitFor { cloud.mail[email] }
        alert()
    }

    @Test
    fun theNameIsChangedFromTheProfile() {
        val email = "renamed@example.com"
        val profile = profileOf(email)
        (profile.binding as ProfileBinding).nameText.tap()
        val form = shown<NameFragment>().binding
        form.firstNameInput.type("Grace")
        Host.follow() // the form publishes each field's check to the main thread, as a user's next keystroke lets it
        form.lastNameInput.type("Hopper")
        form.saveButton.tap()

        shown<ProfileFragment>()
        // The profile shows again once saving ends, and the cloud profile must then hold both new
        // names.
        Host.waitFor { cloud.accounts.getValue(email).profile.takeIf { it["firstname"] == "Grace" && it["lastname"] == "Hopper" } }
    }

    @Test
    fun signOutFromTheProfileLeadsBackToTheAccountIntro() {
        // The sign-out button is found by its label, and the alert's primary button confirms it.
        profileOf("leaving@example.com").showsText(string(R.string.settings_account_signout_button)).tap()
        alert().requireView().findViewById<View>(R.id.primaryButton).tap()

        shown<IntroFragment>()
        // Back on the intro, the API must report that no user is signed in.
        assertFalse(component.cloudApiHolder.get().getApi().isUserLoggedIn())
    }

    @Test
    fun theAccountIsDeletedOnceItsPasswordIsCheckedAgain() {
        val email = "gone@example.com"
        profileOf(email, "Delete-Me-42").showsText(string(R.string.settings_profile_delete_button)).tap()
        val form = shown<DeleteAccountFragment>().binding
        // The account's password goes into the form's emailInput field, which is the field this
        // form checks.
        form.emailInput.type("Delete-Me-42")
        form.submitButton.tap()

        // Deleting the account removes it from `cloud.accounts`; the app then returns to the
        // dashboard.
        Host.waitFor { (cloud.accounts[email] == null).takeIf { it } }
        assertNull(cloud.accounts[email])
        shown<DashboardFragment>()
    }
}
