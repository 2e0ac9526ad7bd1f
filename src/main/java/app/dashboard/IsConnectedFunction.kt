/*
 * Reports true only while the view model's connection state is CONNECTED.
 */
package app.dashboard

import addedproducts.AddedProductViewModel

class IsConnectedFunction(private val viewModel: AddedProductViewModel) : () -> Boolean {
    override fun invoke() = viewModel.connectionState.value == ConnectionState.CONNECTED
}
