/*
 * Callable returning the owner fragment's hardware-confirmation-animation flag, read afresh on
 * each call.
 */
package app.addproduct.apppairing

internal class ActiveFlowCheck (val owner: ConfirmationAnimationObserver) : Function0<Boolean>
        {
    override operator fun invoke() = owner.fragment.shouldShowHardwareConfirmationAnimation
}
