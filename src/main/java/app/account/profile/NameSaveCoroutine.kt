/*
 * Saves the entered names, with null stored as empty, then navigates back.
 */
package app.account.profile

suspend fun NameViewModel.doSave() {
        userDetails.updateName(firstname.value ?: "", lastname.value ?: "")
        navigateBack()
    }
