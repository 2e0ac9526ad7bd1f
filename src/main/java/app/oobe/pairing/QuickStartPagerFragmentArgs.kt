/*
 * Navigation arguments holding two required strings, productModel and productCmf, rebuilt from a
 * Bundle by fromBundle.
 */
package app.oobe.pairing

import android.os.Bundle
import androidx.navigation.NavArgs

data class QuickStartPagerFragmentArgs(
  val productModel: String,
  val productCmf: String
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuickStartPagerFragmentArgs {
      // Setting the class loader first lets the bundle unparcel its contents with this app's
      // classes.
      bundle.setClassLoader(QuickStartPagerFragmentArgs::class.java.classLoader)
      val __productModel : String?
      if (bundle.containsKey("productModel")) {
        __productModel = bundle.getString("productModel")
        if (__productModel == null) {
          throw IllegalArgumentException("Argument \"productModel\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productModel\" is missing and does not have an android:defaultValue")
      }
      val __productCmf : String?
      if (bundle.containsKey("productCmf")) {
        __productCmf = bundle.getString("productCmf")
        if (__productCmf == null) {
          throw IllegalArgumentException("Argument \"productCmf\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productCmf\" is missing and does not have an android:defaultValue")
      }
      return QuickStartPagerFragmentArgs(__productModel, __productCmf)
    }
  }
}
