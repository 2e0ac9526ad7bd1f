package app.account.profile

//------------------------------------------------------------------------------
// On any change to the unregistered products, update the unregistered state
suspend fun ProfileViewModel.onUnregisteredProductsChanged() {
    // All unregistered state is recomputed, whatever changed.
    updateUnregisteredState()
}
//------------------------------------------------------------------------------
