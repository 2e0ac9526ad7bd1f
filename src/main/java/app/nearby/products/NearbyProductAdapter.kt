/*
 * Shows nearby product groups in a RecyclerView, one data-bound row per ProductGroup, with the
 * primary device's image loaded by Glide. The products array is swapped in from outside, by
 * NearbyProductsObserver after dispatching a DiffUtil result. Taps go through
 * ProductClickListener, which reports the tapped group's name and devices to the listener.
 */
package app.nearby.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.device.Device
import app.ui.binding.ProductImageBindingBase
import app.util.mainProductImageRes
import com.bumptech.glide.Glide
import com.tortenor.headphones.v2.R

class NearbyProductAdapter(val listener: ProductSelectionListener, val lifeOwner: LifecycleOwner) :
    RecyclerView.Adapter<NearbyProductAdapter.ProductViewHolder>() {

    /**
     * Replaced as a whole, never mutated here, so whoever assigns it must also notify the adapter
     * of the changes.
     */
    var products = emptyArray<ProductGroup>()
    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]
        with(holder.binding) {
            // 6 is the binding variable id of the bound product
            setVariable(6, product)
            // The lifecycle owner lets bound LiveData, such as the group's name, keep updating the
            // row after binding.
            lifecycleOwner = lifeOwner
            // Applies the new group at once so a recycled row does not briefly show its previous
            // product.
            executePendingBindings()
        }
        Glide.with(holder.itemView).load(product.primaryDevice?.mainProductImageRes())
            .into(holder.itemView.findViewById<ImageView>(R.id.productImage))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_nearby_product, parent, false)
        // The inflated binding must be a ProductImageBindingBase, or the cast throws; the listener
        // reads the group from the binding at click time rather than capturing it here.
        binding.root.setOnClickListener(ProductClickListener(this, parent, binding as ProductImageBindingBase))
        return ProductViewHolder(binding)
    }

    interface ProductSelectionListener {
        fun onProductsSelected(name: String?, items: ArrayList<Device>)
    }

    class ProductViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        val containerView: View
            get() = itemView
    }
}
