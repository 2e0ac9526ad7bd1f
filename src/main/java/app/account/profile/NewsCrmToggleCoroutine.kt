/*
 * Passes the news CRM checkbox state straight to userDetails.updateCrm, suspending until that call
 * finishes.
 */
package app.account.profile

//------------------------------------------------------------------------------
suspend fun ProfileViewModel.toggleNewsCrm(isChecked: Boolean) {
    userDetails.updateCrm(isChecked)
}
//------------------------------------------------------------------------------
