/*
 * Shows a list of AddedProduct rows in a RecyclerView. Each row is inflated with data binding,
 * gets its product through a binding variable, and has its device image loaded with Glide.
 * setProducts swaps in a new list and uses DiffUtil to send only the changed positions to the
 * view.
 */
package app.shared.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductHeaderBaseBinding
import app.device.image.DeviceImage
import app.device.image.ImageType
import addedproducts.AddedProduct
import domain.devices.ProductDiffCallback
import com.tortenor.headphones.v2.R
import com.bumptech.glide.Glide

class UnregisteredProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var products: List<AddedProduct> = ArrayList()

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Casting to ProductHeaderBaseBinding throws ClassCastException if the layout produces a
        // different binding class.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_unregistered_product,
            parent,
            false
        ) as ProductHeaderBaseBinding

        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates ProductViewHolder.
        val product = (holder as ProductViewHolder)
        val header = products[position]

        // Binding variable id 3 holds the product
        product.binding.setVariable(3, header)

        val deviceImage = DeviceImage.fromModelName(header.model)
        // Throws IllegalArgumentException with this message when the model name maps to no
        // DeviceImage or the image has no resource, so an unknown model fails the bind.
        val imageResource = requireNotNull(deviceImage?.getImageResource(ImageType.StandardProductImage, header.cmf)) {
            "Invalid model has been provided"
        }

        Glide.with(product.containerView).load(imageResource)
            .into(product.containerView.findViewById<ImageView>(com.priririx.headphones.R.id.productImage))
    }

    fun setProducts(value: List<AddedProduct>) {
        // The diff is computed on the calling thread against the old list. products is replaced
        // before dispatching, so getItemCount already reports the new size when the notifications
        // arrive.
        DiffUtil.calculateDiff(ProductDiffCallback(products, value)).also { diff ->
            products = value
            diff.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }
    }

    class ProductViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Gives Glide its lifecycle anchor and a root view for finding the image view.
         */
        val containerView: View
            get() = itemView
    }
}
